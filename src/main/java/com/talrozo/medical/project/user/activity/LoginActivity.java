/*
 * Hosts the login screen: a pager that cannot be swiped, with an SMS-code page and an
 * account-password page, plus actions for registration, password recovery, agreement pages and
 * third-party login. Each login path posts a form through RxHttp tied to this activity's
 * lifecycle. On success it stores the returned UserInfoEntity with UserSession, posts a LoginEvent
 * on the default EventBus and finishes. Third-party login first gets profile data and a token from
 * UMShareAPI, then sends them to the server; error code 7018 hands the same data to
 * ThirdLoginActivity instead. Agreement URLs come from the shared AppConstants.wapConfig, which is
 * fetched and cached only while it is still null.
 */
package com.talrozo.medical.project.user.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.hjq.widget.layout.NoScrollViewPager;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.UserInfoEntity;
import com.talrozo.medical.http.entity.WapConfigEntity;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.user.fragment.LoginByAccountFragment;
import com.talrozo.medical.project.user.fragment.LoginByPhoneFragment;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.AppConstants;
import app.common.ui.login.ThirdLoginCallback;
import app.common.util.UserSession;
import org.greenrobot.eventbus.EventBus;
import com.rxjava.rxlife.RxLife;

import java.util.Map;

import rxhttp.RxHttp;

import rxhttp.wrapper.exception.ParseException;

/**
 * 登录功能
 */
public class LoginActivity extends MyActivity {

    /** 手机登录（验证码登录） */
    public final static int TAB_PHONE = 0;
    /** 账号登录 */
    public final static int TAB_ACCOUNT = 1;

    /**
     * Filled in by LoginActivity_ViewBinding and set back to null by unbind, which is why the tab
     * switchers check it for null.
     */
    @BindView(R.id.vp_content) public NoScrollViewPager vpContent;

    @Override public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override public void initView() {
        // The adapter creates pages on demand as child fragments; page 0 is the SMS page and page
        // 1 the account page, matching TAB_PHONE and TAB_ACCOUNT.
        vpContent.setAdapter(new LoginPagerAdapter(getSupportFragmentManager()));
    }

    @Override public void initData() {
    }

    // 第三方登录
    public static void startThirdLogin(LoginActivity activity, String nickname, String headimgurl, String accessToken, String unionId) {
        // 通过第三方登录
        activity.loginByThirdParty(nickname, headimgurl, accessToken, unionId);
    }

    /** 登录/注册成功事件 */
    private void postLoginEvent() {
        // Posted only after UserSession.saveUser has run, so LoginEvent subscribers on the default
        // EventBus that read the session get the new user.
        EventBus.getDefault().post(new LoginEvent());
    }

    /**
     * @desc: 手机号短信登录
     */
    public void loginBySms(String phone, String smsCode) {
        // setAssemblyEnabled(false) keeps RxHttp's global parameter assembly out of this request.
        // RxLife.toMain delivers both callbacks on the main thread and disposes them with the
        // activity's lifecycle, so finish and toasts do not run against a destroyed screen.
        RxHttp.postForm("/app/user/login/sms")
                .setAssemblyEnabled(false)
                .add("phone", phone)
                .add("smsCode", smsCode)
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    // 关闭 Loading 效果
                    dismissLoadingDialog();
                    // 保存用户信息
                    UserSession.saveUser(response);
                    // 刷新个人信息
                    postLoginEvent();
                    // Finishing comes last, so the session is saved and the event is posted before
                    // control returns to the previous screen.
                    finish();
                }, error -> {
                    // 关闭 Loading 效果
                    dismissLoadingDialog();
                    // 提示错误的信息
                    toastText(error.getMessage());
                });
    }

    /**
     * @desc: 账号密码登录
     */
    public void loginByPassword(String phone, String password) {
        // Same flow as loginBySms; only the endpoint and the second form field, password instead
        // of smsCode, differ.
        RxHttp.postForm("/app/user/login")
                .setAssemblyEnabled(false)
                .add("phone", phone)
                .add("password", password)
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    // 关闭 Loading 效果
                    dismissLoadingDialog();
                    // 保存用户信息
                    UserSession.saveUser(response);
                    // 刷新个人信息
                    postLoginEvent();
                    finish();
                }, error -> {
                    // 关闭 Loading 效果
                    dismissLoadingDialog();
                    // 提示错误的信息
                    toastText(error.getMessage());
                });
    }

    // 通过第三方登录
    private void loginByThirdParty(String nickname, String headimgurl, String accessToken, String unionId) {
        // Shown before the request and dismissed in both callbacks below.
        showLoadingDialog();

        // Unlike the SMS and password logins, global parameter assembly is left on here. thirdType
        // and userTerminalType are fixed for every call. The nickname and avatar are not sent;
        // they are kept in the closure only for the 7018 branch.
        RxHttp.postForm("/app/user/third/login")
                .add("thirdType", 2)
                .add("userTerminalType", 3)
                .add("accessToken", accessToken)
                .add("unionId", unionId)
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    // 保存用户信息
                    UserSession.saveUser(response);
                    postLoginEvent();
                    // 关闭 Loading 效果
                    dismissLoadingDialog();
                    finish();
                }, error ->  {
                    // 关闭 Loading 效果
                    dismissLoadingDialog();

                    // RxHttp reports a response that the server marked as failed as a
                    // ParseException, which carries the server's code. Any other Throwable goes to
                    // the else branch and is shown as a toast.
                    if (error instanceof ParseException) {
                        ParseException exception = (ParseException) error;
                        String errorCode = exception.getErrorCode();
                        // The code is compared as a string. For 7018, ThirdLoginActivity opens
                        // with the same profile data and token instead of an error message; every
                        // other code goes to ErrorHelper. Any other failure shows its message.
                        if ("7018".equals(errorCode)) {
                            // 错误码 7018 时转到第三方登录页面
                            ThirdLoginActivity.start(this, nickname, headimgurl, accessToken, unionId, new ThirdLoginCallback(this));
                        } else {
                            ErrorHelper.dealReturnError(error);
                        }
                    } else {
                        toastText(error.getMessage());
                    }
                });
    }

    /**
     * 通过验证码登录
     */
    public void showPhoneTab() {
        // Guards against a call made while the pager is not bound; setCurrentItem on null would
        // throw a NullPointerException.
        if (vpContent == null) {
            return;
        }
        vpContent.setCurrentItem(TAB_PHONE);
    }

    /**
     * 通过手机号登录
     */
    public void showAccountTab() {
        if (vpContent == null) {
            return;
        }
        vpContent.setCurrentItem(TAB_ACCOUNT);
    }

    /**
     * 打开用户协议和隐私政策
     * 1：用户协议 2：隐私政策
     */
    public void openAgreement(int type) {
        // Cached path: the matching URL opens at once and the method returns without a request. A
        // type other than 1 or 2 opens nothing.
        if (AppConstants.wapConfig != null) {
            if (type == 1) {
                BrowserActivity.start(LoginActivity.this, AppConstants.wapConfig.getUserContractUrl());
            } else if (type == 2) {
                BrowserActivity.start(LoginActivity.this, AppConstants.wapConfig.getPrivacyServiceUrl());
            }
            return;
        }

        // Uncached path: fetch the config, store it for every later call, then open the page.
        // Example: the first tap with type 2 costs one request, and a later tap with type 1 opens
        // the cached user contract URL directly.
        showLoadingDialog();
        // 先查询配置信息
        RxHttp.get("/app/sit/config/wap/url/query")
                .setAssemblyEnabled(false)
                .asResponse(WapConfigEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    dismissLoadingDialog();
                    // Cached even when type is neither 1 nor 2, so the next call takes the fast
                    // path.
                    AppConstants.wapConfig = response;
                    if (type == 1) {
                        BrowserActivity.start(LoginActivity.this, AppConstants.wapConfig.getUserContractUrl());
                    } else if (type == 2) {
                        BrowserActivity.start(LoginActivity.this, AppConstants.wapConfig.getPrivacyServiceUrl());
                    }
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * 忘记密码
     */
    public void goToForgetPassword() {
        RegisterActivity.startForgetPassword(this);
    }

    /**
     * 跳转到注册账号界面
     */
    public void goToRegisterAccount() {
        RegisterActivity.startRegister(this);
    }

    /**
     * 微信登录
     */
    public void loginByWeixin() {
        // 微信登录
        UMShareAPI.get(this)
                .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override public void onStart(SHARE_MEDIA platform) {
                    }

                    // The SDK hands the profile over as a string map. A key it omits yields null,
                    // and that null is passed on unchanged into the server request.
                    @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String name = data.get("screen_name"); // 昵称
                        String headimgurl = data.get("profile_image_url"); // 头像
                        String accessToken = data.get("accessToken");
                        String unionId = data.get("unionid");
                        // Goes through the static startThirdLogin, which shows the loading dialog
                        // and posts the third-party login.
                        LoginActivity.startThirdLogin(LoginActivity.this, name, headimgurl, accessToken, unionId);
                    }

                    @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        toastText(t.getMessage());
                    }

                    @Override public void onCancel(SHARE_MEDIA platform, int action) {
                        toastRes(R.string.user_third_login_cancel);
                    }
                });
    }

    /**
     * 登录适配器
     */
    public class LoginPagerAdapter extends FragmentPagerAdapter {

        public LoginPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach RESUMED,
            // while the other page stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than TAB_PHONE gets the account page; because getCount is fixed
            // at 2, that is only position 1.
            if (position == TAB_PHONE) {
                return LoginByPhoneFragment.newInstance();
            }
            return LoginByAccountFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and the TAB_ constants; adding a page means changing
            // all three.
            return 2;
        }
    }

    /**
     * A plain start with no extras and no result; success is reported through LoginEvent rather
     * than an activity result.
     */
    public static final void start(Context context) {
        Intent mIntent = new Intent(context, LoginActivity.class);
        context.startActivity(mIntent);
    }
}
