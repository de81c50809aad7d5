package com.talrozo.medical.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (usually a submit button) only while every watched input has text and the
 * optional listener accepts the input.
 */
public final class InputTextHelper implements TextWatcher {

    public final List<TextView> views = new ArrayList<>();
    public View main;
    public OnInputTextListener listener;

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Re-evaluates the main view's enabled state.
     */
    public void notifyChanged() {
        if (main == null) {
            return;
        }
        for (TextView view : views) {
            if (view.getText().toString().isEmpty()) {
                main.setEnabled(false);
                return;
            }
        }
        main.setEnabled(listener == null || listener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public interface OnInputTextListener {
        /**
         * @return whether the input is acceptable, so the main view may be enabled
         */
        boolean onInputChange(InputTextHelper helper);
    }

    public static final class Builder {

        public final InputTextHelper helper = new InputTextHelper();

        public Builder addView(TextView view) {
            helper.views.add(view);
            return this;
        }

        public Builder setMain(View main) {
            helper.main = main;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            helper.listener = listener;
            return this;
        }

        /**
         * Starts watching the inputs and sets the initial state.
         */
        public InputTextHelper build() {
            for (TextView view : helper.views) {
                view.addTextChangedListener(helper);
            }
            helper.notifyChanged();
            return helper;
        }
    }
}
