/*
 * Non-cancelable dialog for sending a correction, made of caller-supplied tag titles and a
 * free-text field. Each title becomes a chip in a flex layout. Tapping a chip adds or removes its
 * title from selectedTags and swaps the chip's colours to match. Confirm submits only when the
 * text is non-empty and at least one tag is chosen: it passes the selection list and the text to
 * the listener, then dismisses. Cancel only dismisses. Back presses and outside taps do not close
 * it.
 */
package app.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;

import app.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class CorrectionDialog {

    public interface OnCorrectionSubmitListener {

        void onSubmit(List<String> selectedTags, String correctionContent);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public FlexboxLayout tagContainer;
        public EditText inputView;

        /**
         * Ordered by tap time and keyed by chip text; the toggle removes a title already present,
         * so each title appears at most once.
         */
        public List<String> selectedTags = new ArrayList<>();

        public OnCorrectionSubmitListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.exam_dialog_question_correction);
            setAnimStyle(android.R.style.Animation_Toast);

            setBackgroundDimEnabled(true);
            setCancelable(false);

            bindViews();
        }

        private void bindViews() {
            tagContainer = findViewById(R.id.flexbox_layout_type_container);
            inputView = findViewById(R.id.et_content);

            /* bind single click listener for bottom buttons. */
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.btn_confirm).setOnClickListener(this);
        }

        public Builder setListener(OnCorrectionSubmitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Null or empty input leaves the container unchanged. Otherwise chips are appended after
         * any added earlier, so two calls show both sets.
         */
        public Builder setTags(List<String> tags) {
            if (tags == null) return this;
            if (tags.size() == 0) return this;

            for (int i = 0; i < tags.size(); i++) {
                String tagTitle = tags.get(i);
                // Inflated against the container but not attached, so the flexbox layout params
                // are applied before addView.
                TextView tag = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.flexbox_item_textview, tagContainer, false);
                tag.setText(tagTitle);
                tag.setOnClickListener(tagClickListener);
                tagContainer.addView(tag);
            }
            return this;
        }

        public View.OnClickListener tagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tag = (TextView) view;
                String tagName = tag.getText().toString();
                // Selection state lives only in selectedTags, and the chip's look follows from
                // whether its text is a member.
                if (selectedTags.contains(tagName)) {
                    selectedTags.remove(tagName);
                    tag.setTextColor(getColor(R.color.textColorHelper));
                    tag.setBackgroundResource(R.drawable.bg_flexbox_item_normal);
                } else {
                    selectedTags.add(tagName);
                    tag.setTextColor(getColor(R.color.colorMain));
                    tag.setBackgroundResource(R.drawable.bg_flexbox_item_focus);
                }
            }
        };

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_cancel) {
                dismiss();
            } else if (view.getId() == R.id.btn_confirm) {
                String text = ViewUtils.getText(inputView);
                // Both checks return without dismissing, so the dialog stays open until there is
                // text and at least one tag.
                if (TextUtils.isEmpty(text)) return;
                if (selectedTags.size() == 0) return;

                if (listener != null) {
                    // The listener receives the builder's own list, not a copy.
                    listener.onSubmit(selectedTags, text);
                }
                dismiss();
            }
        }
    }
}
