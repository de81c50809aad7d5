/*
 * Changes the logged-in user's phone number. The user requests an SMS code for a new number; the
 * number is checked for 11 characters and kept in the phone field. Submitting sends that stored
 * number together with the code and the current password. On success the new number is written to
 * UserSession and returned to the caller as the "phone" extra with RESULT_OK, through the callback
 * given to start.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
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
 * 修改账号（手机号）
 */
public class ModifyAccountActivity extends MyActivity {

    @BindView(R.id.tv_current_phone) public TextView tvCurrentPhone;
    @BindView(R.id.et_phone) public RegexEditText etPhone;
    @BindView(R.id.et_pwd) public PasswordEditText etPwd;
    @BindView(R.id.et_smscode) public AppCompatEditText etSmscode;
    @BindView(R.id.cv_countdown) public CountdownView cvCountdown;
    @BindView(R.id.btn_modify) public Button btnModify;

    /**
     * Set only by sendSmsCode and read by submitPhoneChange. It holds the number the last code
     * request used, not what etPhone shows at submit time, and it is null until a code has been
     * requested.
     */
    public String phone; // 接收用户输入的手机号

    @Override public int getLayoutId() {
        return R.layout.user_activity_modify_account;
    }

    @Override public void initView() {
        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etPwd)
                .addView(etSmscode)
                .setMain(btnModify)
                .setListener(helper -> {
                    // The helper uses this result for btnModify. It is true only for an
                    // 11-character phone, a password of 6 or more characters and a 6-character
                    // code; for example, a 10-digit phone keeps it false whatever the other fields
                    // hold.
                    if (etPhone.getText().toString().length() == 11
                            && etPwd.getText().toString().length() >= 6
                            && etSmscode.getText().toString().length() == 6) {
                        return true;
                    }
                    return false;
                })
                .build();
    }

    @Override public void initData() {
        String phone = UserSession.getUserPhone();
        tvCurrentPhone.setText(PhoneUtils.format(phone));
    }

    @OnClick({ R.id.tv_forget_pwd, R.id.cv_countdown, R.id.btn_modify })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                // Opens password recovery in RegisterActivity, for a user who cannot supply the
                // password this screen requires.
                RegisterActivity.startForgetPassword(this);
                break;
            case R.id.cv_countdown:
                sendSmsCode();
                break;
            case R.id.btn_modify:
                submitPhoneChange();
                break;
        }
    }

    // 通过新的手机号码修改账号
    private void submitPhoneChange() {
        // Password and code are read at submit time, while the phone comes from the field set when
        // the code was requested. This request leaves RxHttp's global parameter assembly on.
        String pwd = ViewUtils.getText(etPwd); // 密码
        String smsCode = ViewUtils.getText(etSmscode); // 验证码

        // 提交修改
        RxHttp.postForm("/app/user/center/change/phone")
                .add("phone", phone)
                .add("smsCode", smsCode) // 验证码
                .add("password", pwd)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    dismissLoadingDialog();

                    // 提示修改成功
                    toastRes(R.string.user_modify_account_success);

                    // 保存用户手机号
                    UserSession.setUserPhone(phone);

                    // 传回手机号
                    Intent intent = new Intent();
                    // The result carries the same number just saved to UserSession, under the key
                    // "phone".
                    intent.putExtra("phone", phone);
                    // setResult must come before finish for the result to reach the caller's
                    // callback.
                    setResult(RESULT_OK,  intent);
                    finish();
                }, error -> {
                    dismissLoadingDialog();

                    // 提示错误
                    ErrorHelper.dealReturnError(error);
                });
    }

    private void sendSmsCode() {
        // Captured here because this is the value submitPhoneChange will send.
        phone = ViewUtils.getText(etPhone);
        // Only the length is checked. Example: "12345" is rejected with a toast and no request is
        // made, yet it still stays in phone because the assignment comes before the check; any 11
        // characters pass.
        if (phone.length() != 11) {
            toastRes(R.string.phone_format_error);
            return;
        }

        showLoadingDialog();
        // Example: 12345678901 gives the path /app/sms/send/verify/12345678901/10.
        RxHttp.get(String.format("/app/sms/send/verify/%s/%d", phone, 10))
                .setAssemblyEnabled(false)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(function -> {
                    dismissLoadingDialog();
                    toastRes(R.string.phone_smscode_sent);
                    // The countdown starts only after the server accepts the send, so a failed
                    // send does not start it.
                    cvCountdown.start();
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * Uses the activity's startActivityForResult overload that takes an OnActivityCallback; the
     * callback receives the "phone" extra.
     */
    public static final void start(MyActivity activity, BaseActivity.OnActivityCallback callback) {
        Intent mIntent = new Intent(activity, ModifyAccountActivity.class);
        activity.startActivityForResult(mIntent, callback);
    }
}
