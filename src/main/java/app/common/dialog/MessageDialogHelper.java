/*
 * Holds one static onCancel hook that takes a MessageDialog listener and a dialog.
 */
package app.common.dialog;

import com.hjq.base.BaseDialog;

public final class MessageDialogHelper {

    // Does nothing.
    public static void onCancel(MessageDialog.OnMessageListener listener, BaseDialog dialog) {
    }
}
