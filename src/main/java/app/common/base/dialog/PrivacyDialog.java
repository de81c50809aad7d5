/*
 * A builder for a consent dialog on the app's message layout. The constructor builds the message
 * from the content string plus two clickable labels, each opening a browser screen. onAgree stores
 * the action, and onClick later runs it. onClick always dismisses first, then either runs that
 * action for the confirm view or finishes every activity on the stack for the cancel view.
 */
package app.common.base.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrozo.medical.R;
import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.project.common.WabConfigBrowserActivity;

import app.common.dialog.UiDialog;

/**
 * Asks the user to agree to the user contract and the privacy policy, both linked. Agreeing runs
 * the given action; disagreeing closes the app. It can't be dismissed otherwise.
 */
public final class PrivacyDialog {

    public static final class Builder extends UiDialog.Builder<Builder> {

        public Runnable agreeAction;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.dialog_message);
            setCancelable(false);
            setTitleRes(R.string.privacy_dialog_title);
            setCancelRes(R.string.privacy_dialog_disagree);
            setConfirmRes(R.string.privacy_dialog_agree);
            // This lookup only works because setContentLayout ran first and put the message layout
            // in place.
            TextView messageView = findViewById(R.id.tv_message_message);
            SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.privacy_dialog_content));
            appendLink(text, getString(R.string.privacy_dialog_user_contract), v -> WabConfigBrowserActivity.startUserContract(getContext()));
            text.append(getString(R.string.privacy_dialog_and));
            appendLink(text, getString(R.string.privacy_dialog_privacy), v -> WabConfigBrowserActivity.startPrivacy(getContext()));
            messageView.setText(text);
            // Without LinkMovementMethod the ClickableSpans receive no touch events, so the two
            // links would show but not respond.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Returns the builder so it can be chained; calling it again replaces the earlier action.
         */
        public Builder onAgree(Runnable action) {
            agreeAction = action;
            return this;
        }

        private static void appendLink(SpannableStringBuilder text, String label, View.OnClickListener listener) {
            // The length before appending is where the label starts. For example, a 10-character
            // text plus a 4-character label gives a span from 10 to 14 that covers only the label.
            int start = text.length();
            text.append(label);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onClick(View view) {
            // Dismissing before the id checks means a click on any other view just closes the
            // dialog.
            dismiss();
            if (view.getId() == R.id.tv_ui_confirm) {
                // If onAgree was never called, agreeing only closes the dialog.
                if (agreeAction != null) {
                    agreeAction.run();
                }
            } else if (view.getId() == R.id.tv_ui_cancel) {
                ActivityStackManager.getInstance().finishAllActivities();
            }
        }
    }
}
