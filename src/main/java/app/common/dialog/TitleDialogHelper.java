/*
 * Holds one static onCancel hook that takes a TitleDialog listener.
 */
package app.common.dialog;

public final class TitleDialogHelper {

    // Does nothing.
    public static void onCancel(TitleDialog.OnTitleDialogListener listener) {
    }
}
