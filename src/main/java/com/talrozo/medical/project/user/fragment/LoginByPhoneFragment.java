/*
 * Builds the phone-number login screen. The user enters an 11-character number, asks for an SMS
 * code, types the 6-character code and submits, while other links hand off to the host
 * LoginActivity. initView wires the input watching, the focus underlines and the tappable
 * agreement text, and onViewClicked routes every bound tap to a private handler or to an activity
 * method. requestSmsCode talks to the server itself and starts the countdown only after a
 * successful send. The actual SMS login, WeChat login, registration and password recovery are all
 * passed to the activity.
 */
package com.talrozo.medical.project.user.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.project.user.activity.LoginActivity;

import app.common.core.base.BaseFragment;
import app.common.util.ViewUtils;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class LoginByPhoneFragment extends BaseFragment<LoginActivity> {

    @BindView(R.id.et_phone)
    public RegexEditText etPhone;
    @BindView(R.id.view_phone)
    public View viewPhone;
    @BindView(R.id.et_smscode)
    public AppCompatEditText etSmscode;
    @BindView(R.id.cv_countdown)
    public CountdownView cvCountdown;
    @BindView(R.id.view_smscode)
    public View viewSmscode;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @BindView(R.id.iv_login_by_wechat)
    public ImageView ivLoginByWechat;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_login_by_account)
    public TextView tvLoginByAccount;
    @BindView(R.id.tv_register)
    public TextView tvRegister;

    public static final LoginByPhoneFragment newInstance() {
        return new LoginByPhoneFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_by_phone;
    }

    /**
     * Rejects any number whose text is not exactly 11 characters before any network call, so a
     * 10-character entry only shows a toast.
     */
    private void requestSmsCode() {
        String phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            toast(R.string.phone_format_error);
            return;
        }

        // The loading dialog shown here is dismissed in both the success and the error callback,
        // so every outcome of the request closes it.
        showLoadingDialog();
        // The phone is placed into the request path next to a fixed 20. RxLife.toMain delivers the
        // callbacks on the main thread and ties the subscription to this fragment's lifecycle, so
        // the view updates inside run on the UI thread.
        RxHttp.get(String.format("/app/sms/send/verify/%s/%d", phone, 20)).setAssemblyEnabled(false).asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    dismissLoadingDialog();
                    toast(R.string.phone_smscode_sent);

                    // The countdown starts only after the server accepts the send; on error it
                    // stays idle, so the user can tap it again to retry.
                    cvCountdown.start();
                }, error -> {
                    dismissLoadingDialog();
                    // Telling the user about the failure is left to ErrorHelper.
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Does no length check of its own; the 11/6 character rule lives in the InputTextHelper
     * listener in initView. Both raw texts go to the activity, which performs the login.
     */
    private void submitLogin() {
        String phone = ViewUtils.getText(etPhone);
        String smscode = ViewUtils.getText(etSmscode);

        getAttachActivity().loginBySms(phone, smscode);
    }

    /**
     * The span offsets are character indexes into this exact string: 9 to 15 covers the first
     * bracketed title including its brackets, and 16 to 22 covers the second. Any change to the
     * wording must recompute both ranges.
     */
    private void setupAgreementText() {
        String text = "确认注册即视为同意《用户协议》和《隐私政策》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first link asks the activity for agreement 1; the second link below uses 2.
                getAttachActivity().openAgreement(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super sets the link colour and turns on underlining, and the next two lines
                // override both, so the link shows in the main colour with no underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 9, 15, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getAttachActivity().openAgreement(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 16, 22, 0);

        // Without LinkMovementMethod a TextView does not pass touches to its ClickableSpans, so
        // neither link would respond.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void initView() {
        // Watches both fields with btnLogin as the main view. The listener below is the only place
        // that judges whether the input is complete.
        InputTextHelper.with(getAttachActivity())
                .addView(etPhone)
                .addView(etSmscode)
                .setMain(btnLogin)
                .setListener(helper -> {
                    // Example: an 11-character phone with a 5-character code yields false; with a
                    // 6-character code it yields true.
                    return etPhone.getText().toString().length() == 11
                            && etSmscode.getText().toString().length() == 6;
                })
                .build();

        // Each input has an underline view that takes the main colour while its field has focus
        // and the line colour otherwise.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhone.setBackgroundColor(hasFocus ? getColor(R.color.colorMain) : getColor(R.color.colorLine));
            }
        });
        etSmscode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewSmscode.setBackgroundColor(hasFocus ? getColor(R.color.colorMain) : getColor(R.color.colorLine));
            }
        });

        setupAgreementText();
    }

    /**
     * tv_tips is bound but has no case, so a tap outside its links falls through and does nothing.
     * Taps on the links reach the ClickableSpans instead.
     */
    @OnClick({R.id.cv_countdown, R.id.btn_login, R.id.tv_forget_pwd, R.id.iv_login_by_wechat, R.id.tv_tips, R.id.tv_login_by_account, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                requestSmsCode();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_forget_pwd:
                getAttachActivity().goToForgetPassword();
                break;
            case R.id.iv_login_by_wechat:
                getAttachActivity().loginByWeixin();
                break;
            case R.id.tv_login_by_account:
                getAttachActivity().showAccountTab();
                break;
            case R.id.tv_register:
                getAttachActivity().goToRegisterAccount();
                break;
        }
    }
}
