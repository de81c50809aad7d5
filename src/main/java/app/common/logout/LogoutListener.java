/*
 * Dialog listener for the settings screen's logout prompt. Confirm calls the activity's
 * onLogoutConfirmed.
 */
package app.common.logout;

import app.common.dialog.TitleDialog;

import com.talrozo.medical.project.mine.SettingActivity;

/**
 * 设置页退出登录对话框：确认后退出登录，取消时不做任何事
 */
public class LogoutListener implements TitleDialog.OnTitleDialogListener {

    private final SettingActivity activity;

    public LogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.onLogoutConfirmed();
    }

    /**
     * Cancel deliberately does nothing; the dialog only closes.
     */
    @Override
    public void onCancel() {
    }
}
