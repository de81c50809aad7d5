/*
 * Callback for the result of the third-party phone-binding screen started from the login page.
 * Only RESULT_OK closes the login page.
 */
package app.common.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;

/**
 * 第三方账号绑定手机号的结果：绑定成功时 ThirdLoginActivity 已保存用户并发出登录事件，这里关闭登录页
 */
public class ThirdLoginCallback implements BaseActivity.OnActivityCallback {

    private final LoginActivity activity;

    public ThirdLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        // Any other result code, including a cancel, leaves the login page open so the user can
        // try again.
        if (resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
