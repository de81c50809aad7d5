/*
 * A builder for a centered loading dialog using the wait layout and the default animation. Its
 * message view is looked up once in the constructor. setMessage shows the view for non-empty text
 * and hides it for null or empty text, leaving the spinner alone.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;

/**
 * The loading dialog: a spinner with an optional message.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final TextView messageView;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(AnimAction.DEFAULT);
            setGravity(Gravity.CENTER);
            // The lookup must follow setContentView, which inflates the layout holding this view.
            messageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            // Resolves the resource and goes through the text overload, so the same visibility
            // rule applies.
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // GONE rather than INVISIBLE, so an empty message takes no space and the spinner stays
            // centered.
            messageView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
