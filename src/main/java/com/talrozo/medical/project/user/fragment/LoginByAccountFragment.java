/*
 * Collects a phone number and password for account login and hands them to the LoginActivity it is
 * attached to, which performs the login and also handles the switch to phone login, registration,
 * password reset, the other login option and the agreement pages. InputTextHelper keeps the login
 * button tied to the two fields. The underline view under each field changes colour with focus,
 * and the agreement line is built from two tappable spans.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.project.user.activity.LoginActivity;

import app.common.core.base.BaseFragment;
import app.common.util.ViewUtils;

public class LoginByAccountFragment extends BaseFragment<LoginActivity> {

    @BindView(R.id.tv_login_by_phone)
    public TextView tvLoginByPhone;
    @BindView(R.id.et_phone)
    public RegexEditText etPhone;
    @BindView(R.id.view_phone)
    public View viewPhone;
    @BindView(R.id.et_pwd)
    public PasswordEditText etPwd;
    @BindView(R.id.view_pwd)
    public View viewPwd;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @BindView(R.id.iv_login_by_wechat)
    public ImageView ivLoginByWechat;
    @BindView(R.id.tv_tips)
    public TextView tvTips;

    public static final LoginByAccountFragment newInstance() {
        return new LoginByAccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_by_account;
    }

    @Override
    public void initView() {
        // btnLogin follows this rule through InputTextHelper: true only for exactly 11 characters
        // in the phone field and at least 6 in the password, so 11 digits with "abc123" pass,
        // while 10 digits or a 5-character password do not. Only lengths are checked here.
        InputTextHelper.with(getAttachActivity())
                .addView(etPhone)
                .addView(etPwd)
                .setMain(btnLogin)
                .setListener(helper -> etPhone.getText().toString().length() == 11
                        && etPwd.getText().toString().length() >= 6)
                .build();

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline shows the main colour while its field has focus and the line
                // colour otherwise; the password field below works the same way.
                viewPhone.setBackgroundColor(hasFocus ? getColor(R.color.colorMain) : getColor(R.color.colorLine));
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPwd.setBackgroundColor(hasFocus ? getColor(R.color.colorMain): getColor(R.color.colorLine));
            }
        });

        setupAgreementText();
    }

    /**
     * 设置用户协议和隐私政策
     */
    private void setupAgreementText() {
        // Span offsets count characters of this exact text: 《 at 9 to 》 at 14 gives the user
        // agreement span 9 to 15, and 《 at 16 to 》 at 21 gives the privacy policy span 16 to 22,
        // the string's end; rewording means recomputing both.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder("确认注册即视为同意《用户协议》和《隐私政策》");

        // 用户协议
        textBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The user agreement span passes 1 and the privacy span below passes 2.
                getAttachActivity().openAgreement(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link paint, then sets the main colour and drops the underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 9, 15, 0);

        // 隐私政策
        textBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getAttachActivity().openAgreement(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, 16, 22, 0);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(textBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_login_by_phone, R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.iv_login_by_wechat, R.id.tv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_by_phone:
                getAttachActivity().showPhoneTab();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                // 注册
                getAttachActivity().goToRegisterAccount();
                break;
            case R.id.tv_forget_pwd:
                // 忘记密码
                getAttachActivity().goToForgetPassword();
                break;
            case R.id.iv_login_by_wechat:
                // 微信登录
                getAttachActivity().loginByWeixin();
                break;
            default:
                break;
        }
    }

    /**
     * Both values go to the activity unchanged; the only check is the button rule set in initView.
     */
    private void login() {
        String phone = ViewUtils.getText(etPhone);
        String pwd = ViewUtils.getText(etPwd);
        getAttachActivity().loginByPassword(phone, pwd);
    }
}
