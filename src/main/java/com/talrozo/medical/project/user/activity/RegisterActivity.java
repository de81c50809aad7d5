/*
 * Screen for two flows that share one form, account registration and password reset by SMS code,
 * chosen by the mode that start writes into the "fromWhere" Intent extra. initData reads that mode
 * and sets the titles and the tip's visibility. initView wires input validation, focus
 * highlighting and the agreement links. Clicks on the countdown view request a code, and clicks on
 * the confirm button post either the register or the reset request; a successful request toasts
 * and closes the screen. Agreement links open URLs from a config cached in the shared static
 * AppConstants.wapConfig, which is fetched on demand when empty.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.UserInfoEntity;
import com.talrozo.medical.http.entity.WapConfigEntity;
import com.talrozo.medical.project.common.BrowserActivity;

import app.common.AppConstants;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class RegisterActivity extends MyActivity {
    /**
     * Values stored in the "fromWhere" extra; initData, onViewClicked and sendSmsCode all branch
     * on them, so any other value leaves those branches doing nothing.
     */
    public static final int FROM_REGISTER = 1; //注册
    public static final int FROM_FORGET_PASSWORD = 2; //忘记密码

    /**
     * Both shortcuts go through start, the only place in this class that writes the mode extra.
     */
    public static final void startForgetPassword(Context owner) { start(owner, FROM_FORGET_PASSWORD); }

    public static final void startRegister(Context owner) { start(owner, FROM_REGISTER); }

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
    @BindView(R.id.tv_pwd_title)
    public TextView tvPwdTitle;
    @BindView(R.id.et_pwd)
    public PasswordEditText etPwd;
    @BindView(R.id.view_pwd)
    public View viewPwd;
    @BindView(R.id.tv_pwd_confirm_title)
    public TextView tvPwdConfirmTitle;
    @BindView(R.id.et_pwd_confirm)
    public PasswordEditText etPwdConfirm;
    @BindView(R.id.view_pwd_confirm)
    public View viewPwdConfirm;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.tv_tips)
    public TextView tvTips;

    /**
     * Mode read from the Intent in initData and compared against FROM_REGISTER and
     * FROM_FORGET_PASSWORD in every later decision.
     */
    public int fromWhere;


    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }


    @Override
    public void initData() {
        // A value other than the two constants matches neither branch below, so the titles and the
        // tip keep what the layout declares.
        fromWhere = getInt("fromWhere");

        if(fromWhere == FROM_REGISTER) {
            getTitleBar().setTitle(R.string.register_enter);
            tvPwdTitle.setText(R.string.pwd_set);
            tvPwdConfirmTitle.setText(R.string.pwd_set_confirm);
            // The agreement tip is shown only for registration, though setupAgreementText fills
            // its text in both modes.
            tvTips.setVisibility(View.VISIBLE);

        } else if(fromWhere == FROM_FORGET_PASSWORD) {
            getTitleBar().setTitle(R.string.forget_pwd_enter);
            tvPwdTitle.setText(R.string.pwd_set_confirm_new);
            tvPwdConfirmTitle.setText(R.string.pwd_set_confirm);
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

        // Registers the four fields and the confirm button with the helper; the lambda is the
        // condition evaluated over them. Example: phone "12345678901" (11 chars), code "123456",
        // password " abc123" and confirm "abc123 " pass, because both passwords trim to "abc123"
        // of length 6. A 10-digit phone or a 5-char password fails.
        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etSmscode)
                .addView(etPwd)
                .addView(etPwdConfirm)
                .setMain(btnConfirm)
                .setListener(helper -> etPhone.getText().toString().length() == 11
                        && etSmscode.getText().toString().length() == 6
                        && etPwd.getText().toString().trim().length() >= 6
                        && etPwd.getText().toString().trim().equals(etPwdConfirm.getText().toString().trim())
                )
                .build();

        // Each focus listener colours the underline view beneath its field, main colour while
        // focused and line colour otherwise. The four listeners differ only in which field and
        // underline they pair.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhone.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });

        etSmscode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewSmscode.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPwd.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });

        etPwdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPwdConfirm.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorLine));
            }
        });

        setupAgreementText();
    }

    @OnClick({R.id.cv_countdown, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The @OnClick binding routes both ids here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.cv_countdown:
                // 发送短信验证码
                sendSmsCode();
                break;
            case R.id.btn_confirm:
                // 注册
                if(fromWhere == FROM_REGISTER) {
                    register(
                            etPhone.getText().toString().trim(),
                            etSmscode.getText().toString().trim(),
                            etPwd.getText().toString().trim()
                    );

                // 重置密码
                } else if(fromWhere == FROM_FORGET_PASSWORD) {
                    resetPassword(
                            etPhone.getText().toString().trim(),
                            etSmscode.getText().toString().trim(),
                            etPwd.getText().toString().trim()
                        );

                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(){
        // Only emptiness after trimming is checked; the length is not, so a short number still
        // reaches the server.
        String phone = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            toast(R.string.phone_number_hint);
            return;
        }

        // 短信验证码业务类型
        int type = 0;
        // type stays 0 when the mode is neither constant, and that 0 is then placed in the request
        // path.
        if(fromWhere == FROM_REGISTER) {
            type = 5;
        } else if(fromWhere == FROM_FORGET_PASSWORD) {
            type = 15;
        }

        showLoadingDialog();
        // Example: phone 12345678901 in registration mode builds
        // /app/sms/send/verify/12345678901/5. The countdown starts only after a successful
        // response, so a failed send leaves it unstarted.
        RxHttp
            .get(String.format("/app/sms/send/verify/%s/%d", phone, type))
            .setAssemblyEnabled(false)
            .asResponse(String.class)
            .to(RxLife.toMain(this))
            .subscribe(textResult -> {
                dismissLoadingDialog();
                toast(R.string.phone_smscode_sent);
                cvCountdown.start();
            }, throwable -> {
                dismissLoadingDialog();
                ErrorHelper.dealReturnError(throwable);
            });
    }

    /**
     * 注册
     */
    private void register(String phone, String smsCode, String pwd) {
        // The returned UserInfoEntity is not used. Success toasts and closes this screen, and
        // failure toasts the throwable's message directly rather than going through ErrorHelper.
        showLoadingDialog();
        RxHttp
                .postJson("/app/user/register")
                .add("phone", phone)
                .add("smsCode", smsCode)
                .add("password", pwd)
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(userInfoEntity -> {
                    dismissLoadingDialog();
                    toast(R.string.register_success);
                    finish();
                }, throwable -> {
                    dismissLoadingDialog();
                    toast(throwable.getMessage());
                });
    }

    /**
     * 重置密码
     */
    private void resetPassword(String phone, String smsCode, String pwd) {
        // The response body is read as a String and ignored. Success toasts and closes the screen,
        // and failure toasts the throwable's message.
        RxHttp
            .postJson("/app/user/reset/password")
                .setAssemblyEnabled(false)
                .add("phone", phone)
                .add("smsCode", smsCode)
                .add("password", pwd)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(textResult -> {
                    toast(R.string.password_reset_success);
                    finish();
                    dismissLoadingDialog();
                }, throwable -> {
                    toast(throwable.getMessage());
                    dismissLoadingDialog();
                });
    }


    /**
     * The mode is written under "fromWhere", the same key initData reads back, so the two keys
     * must stay in sync.
     */
    public static final void start(Context owner, int fromWhere) {
        Intent intent = new Intent(owner, RegisterActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        owner.startActivity(intent);
    }

    /**
     * 打开用户协议或者隐私政策
     * @param type 1:用户协议 2:隐私政策
     */
    public void openAgreement(int type) {
        // AppConstants.wapConfig is a static cache shared beyond this screen. When it is set, the
        // URL opens at once. When it is null, the config is fetched and stored there, so later
        // calls take the cached branch. A type other than 1 or 2 opens nothing, but on the null
        // path it still fetches and stores the config.
        WapConfigEntity wapConfigEntity = AppConstants.wapConfig;
        if(wapConfigEntity != null) {
            if(type == 1) {
                BrowserActivity.start(this, wapConfigEntity.getUserContractUrl());

            } else if(type == 2) {
                BrowserActivity.start(this, wapConfigEntity.getPrivacyServiceUrl());
            }

        } else {
            showLoadingDialog();
            RxHttp
                    .get("/app/sit/config/wap/url/query")
                    .setAssemblyEnabled(false)
                    .asResponse(WapConfigEntity.class)
                    .to(RxLife.toMain(this))
                    .subscribe(loadedConfig -> {
                        dismissLoadingDialog();
                        // Stored before the URL is opened, so the next call skips the request.
                        AppConstants.wapConfig = loadedConfig;
                        if(type == 1) {
                            BrowserActivity.start(this, AppConstants.wapConfig.getUserContractUrl());

                        } else if(type == 2) {
                            BrowserActivity.start(this, AppConstants.wapConfig.getPrivacyServiceUrl());
                        }
                    }, throwable -> {
                        dismissLoadingDialog();
                        ErrorHelper.dealReturnError(throwable);
                    });
        }
    }

    private void setupAgreementText() {
        // The span offsets below index into this literal, so any edit to the text means
        // recomputing them.
        SpannableStringBuilder builder = new SpannableStringBuilder("确认注册即视为同意《用户协议》和《隐私政策》");

        // 用户协议
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreement(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then overrides it to use the main colour without
                // an underline; the privacy span does the same.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        };
        // Offsets 9 to 15, end exclusive, cover the six characters 《用户协议》, brackets included.
        builder.setSpan(agreement, 9, 15, 0);

        // 隐私政策
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreement(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        };
        // Offsets 16 to 22 cover 《隐私政策》 and end at the literal's length of 22; the 和 at index 15
        // stays plain text.
        builder.setSpan(privacy, 16, 22, 0);

        // LinkMovementMethod lets taps on the TextView reach the spans' onClick; without it the
        // spans would only be drawn. BufferType.SPANNABLE keeps the spans attached to the text.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(builder, TextView.BufferType.SPANNABLE);
    }

}
