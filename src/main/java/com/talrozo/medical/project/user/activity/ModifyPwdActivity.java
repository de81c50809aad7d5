/*
 * Resets the logged-in user's password with an SMS code. The code is sent to, and the reset is
 * submitted for, the phone number stored in UserSession, which is shown at the top. The modify
 * button depends on a 6-character code, a password of 6 or more characters and a matching
 * confirmation. Success shows a toast and closes the screen; no result is returned to the caller.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;

import app.common.util.PhoneUtils;
import app.common.util.UserSession;
import app.common.util.ViewUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * 更改密码
 */
public class ModifyPwdActivity extends MyActivity {

    @BindView(R.id.tv_current_phone) public TextView tvCurrentPhone; // 手机号
    @BindView(R.id.et_smscode) public AppCompatEditText etSmscode;
    @BindView(R.id.cv_countdown) public CountdownView cvCountdown;
    @BindView(R.id.et_pwd) public PasswordEditText etPwd;
    @BindView(R.id.et_pwd_confirm) public PasswordEditText etPwdConfirm;
    @BindView(R.id.btn_modify) public Button btnModify;

    @Override public int getLayoutId() {
        return R.layout.user_activity_modify_pwd;
    }

    @Override public void initView() {
        InputTextHelper.with(this)
                .addView(etSmscode)
                .addView(etPwd)
                .addView(etPwdConfirm)
                .setMain(btnModify)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override public boolean onInputChange(InputTextHelper helper) {
                        // Example: code "123456", password "abcdef" and confirmation "abcdeg" give
                        // false because the strings differ; changing the confirmation to "abcdef"
                        // gives true.
                        if (ViewUtils.getText(etSmscode).length() == 6
                                && ViewUtils.getText(etPwd).length() >= 6
                                && ViewUtils.getText(etPwdConfirm).equals(ViewUtils.getText(etPwd))) {
                            return true;
                        }
                        return false;
                    }
                }).build();
    }

    @Override public void initData() {
        String phone = UserSession.getUserPhone();
        tvCurrentPhone.setText(PhoneUtils.format(phone));
    }

    @OnClick({ R.id.cv_countdown, R.id.btn_modify })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                sendSmsCode();
                break;
            case R.id.btn_modify:
                submitPasswordReset();
                break;
        }
    }

    // 修改密码
    private void submitPasswordReset() {
        // The phone is not typed on this screen; UserSession.getUserPhone() is read again when the
        // request is built.
        String smsCode = ViewUtils.getText(etSmscode); // 验证码
        String pwd = ViewUtils.getText(etPwd); // 新密码

        // 重置密码
        RxHttp.postForm("/app/user/reset/password")
                .setAssemblyEnabled(false)
                .add("phone", UserSession.getUserPhone()) // 手机号
                .add("smsCode", smsCode) // 验证码
                .add("password", pwd)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    dismissLoadingDialog();
                    // 提示重置成功
                    toastRes(R.string.pwd_modify_success);
                    // No setResult before finish; start uses plain startActivity, so nothing waits
                    // for a result.
                    finish();
                }, error -> {
                    dismissLoadingDialog();
                    // On failure the error's message is shown as the title, instead of passing the
                    // error to ErrorHelper.
                    toastObject(error.getMessage());
                });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // The number comes from the session, so there is no format check before the request.
        showLoadingDialog();

        // Same verify path as in ModifyAccountActivity, built from the session phone and the fixed
        // 10.
        RxHttp.get(String.format("/app/sms/send/verify/%s/%d", UserSession.getUserPhone(), 10))
                .setAssemblyEnabled(false)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(function -> {
                    dismissLoadingDialog();
                    toastRes(R.string.phone_smscode_sent);
                    // The countdown starts only after a successful send.
                    cvCountdown.start();
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * A plain start; nothing is returned.
     */
    public static final void start(Context context) {
        Intent mIntent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(mIntent);
    }
}
