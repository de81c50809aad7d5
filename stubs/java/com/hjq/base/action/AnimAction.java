// Stand-in for the AndroidProject template "base" module (com.hjq.base.action): window animation styles for
// BaseDialog.Builder.setAnimStyle, mapped to framework styles; written from the app's calls.
package com.hjq.base.action;

public interface AnimAction {

    /** Keeps the dialog theme's own window animation. */
    int DEFAULT = 0;

    /** Fade and zoom, as a centred alert. */
    int IOS = android.R.style.Animation_Dialog;

    /** Slides in from the bottom edge; a dialog with no gravity of its own is then placed at the bottom. */
    int BOTTOM = android.R.style.Animation_InputMethod;
}
