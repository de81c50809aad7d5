/*
 * Exercises the three ways of logging in through Robolectric: phone and password, phone and SMS
 * code, and WeChat through UMShareAPI's test hooks. When the WeChat account is unknown, the login
 * is sent on to a phone-binding screen. Success is judged by UserSession holding the expected user
 * and by server.tokens mapping the session's token to that same server record. Failures must leave
 * the login screen open and nobody logged in. An Events instance registered before the tap records
 * the LoginEvent the app posts.
 */
package com.talrozo.medical.user;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.http.Url;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.project.user.activity.ThirdLoginActivity;
import com.talrozo.medical.project.user.fragment.LoginByAccountFragment;
import com.talrozo.medical.project.user.fragment.LoginByPhoneFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import app.common.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1-A3: login by password, by SMS code and by WeChat (with phone binding), from the Mine and Exam tabs.
 */
public class LoginTest extends UserTestCase {

    private static LoginActivity openLoginFromMine() {
        // No login is done here, so the Mine tab's avatar opens the login screen.
        MineFragment mine = openMineTab();
        click(mine.ivAvatar);
        return next(mine.getAttachActivity(), LoginActivity.class);
    }

    @Test
    public void passwordLoginFromMineTab() {
        LoginActivity login = openLoginFromMine();
        // The login screen opens on the phone/SMS fragment; its account link switches the pager to
        // TAB_ACCOUNT.
        click(fragment(login, LoginByPhoneFragment.class).tvLoginByAccount);
        assertEquals(LoginActivity.TAB_ACCOUNT, login.vpContent.getCurrentItem());
        LoginByAccountFragment tab = fragment(login, LoginByAccountFragment.class);
        // Registered before the tap, so the LoginEvent posted on success is recorded.
        Events events = new Events();

        tab.etPhone.setText("13800000000");
        tab.etPwd.setText("abc123");
        click(tab.btnLogin);

        waitFor("login closes", login::isFinishing);
        assertEquals(1001, UserSession.getUserId());
        assertEquals("学员小王", UserSession.getUserName());
        // The token saved in the session is the one the server issued for user 1001.
        assertEquals(server.userById(1001), server.tokens.get(UserSession.getUserToken()));
        assertTrue(events.has(LoginEvent.class));
    }

    @Test
    public void passwordLoginRules() {
        LoginActivity login = launch(LoginActivity.class, null);
        LoginByAccountFragment tab = fragment(login, LoginByAccountFragment.class);
        tab.etPhone.setText("1380000000");
        tab.etPwd.setText("abc123");
        // The button stays disabled for a 10-digit phone and for a 5-character password, so no
        // request goes out for either.
        assertFalse("10-digit phone", tab.btnLogin.isEnabled());
        tab.etPhone.setText("13800000000");
        tab.etPwd.setText("abc12");
        assertFalse("5-character password", tab.btnLogin.isEnabled());

        tab.etPwd.setText("abc124");
        // abc124 passes the form checks but is not user 1001's password, so the rejection comes
        // from the server.
        click(tab.btnLogin);
        waitForToast("手机号或密码错误");
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
        // The server issued no token.
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void smsLoginFromExamTab() {
        MainActivity main = launch(MainActivity.class, null);
        // The Exam tab also needs a login, so tapping it while logged out opens the login screen.
        click(main.bottomNavigationView.getChildAt(MainActivity.TAB_EXAM));
        LoginActivity login = next(main, LoginActivity.class);
        LoginByPhoneFragment tab = fragment(login, LoginByPhoneFragment.class);

        tab.etPhone.setText("13900000000");
        click(tab.cvCountdown);
        waitFor("countdown", () -> !tab.cvCountdown.isEnabled());
        assertEquals("验证码已发送", toast());
        // The code is read from the server seed under 13900000000:20 and must be six digits.
        String code = smsCode("13900000000", SMS_LOGIN);
        assertTrue(code.matches("\\d{6}"));

        tab.etSmscode.setText(code);
        assertTrue(tab.btnLogin.isEnabled());
        click(tab.btnLogin);
        waitFor("login closes", login::isFinishing);
        // 13900000000 belongs to user 1002.
        assertEquals(1002, UserSession.getUserId());
        assertEquals(server.userById(1002), server.tokens.get(UserSession.getUserToken()));
    }

    @Test
    public void smsLoginRules() {
        LoginActivity login = launch(LoginActivity.class, null);
        LoginByPhoneFragment tab = fragment(login, LoginByPhoneFragment.class);
        CharSequence sendText = tab.cvCountdown.getText();

        // A number that is not 11 digits asks for no code.
        tab.etPhone.setText("1390000000");
        click(tab.cvCountdown);
        // The phone check happens before any request: the server holds no issued codes at all.
        assertEquals("手机号格式不正确", toast());
        assertEquals(0, server.seed.getAsJsonObject("smsCodes").size());

        tab.etPhone.setText("13900000000");
        click(tab.cvCountdown);
        waitFor("countdown", () -> !tab.cvCountdown.isEnabled());
        String code = smsCode("13900000000", SMS_LOGIN);
        // Types 000000 unless that is the real code, in which case it types 000001, so the typed
        // code never matches. For example, a real 000000 gives typed 000001.
        tab.etSmscode.setText(code.equals("000000") ? "000001" : "000000");
        click(tab.btnLogin);
        waitForToast("验证码错误或已失效");
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());

        // The send button comes back after the 60 s countdown.
        advance(61_000);
        // Advancing 61000 ms outlasts the 60 s countdown by one second, and the label returns to
        // the text saved before any send.
        assertTrue(tab.cvCountdown.isEnabled());
        assertEquals(sendText.toString(), tab.cvCountdown.getText().toString());
    }

    @Test
    public void wechatLoginCancelledByDefault() {
        LoginActivity login = launch(LoginActivity.class, null);
        // With no test profile or error set on UMShareAPI, the tap ends as a cancel: a toast, and
        // no screen started.
        click(fragment(login, LoginByPhoneFragment.class).ivLoginByWechat);
        assertEquals("已取消微信登录", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wechatLoginOfBoundAccount() {
        // wx-union-1002 is bound to user 1002 in the server data, so the login completes without a
        // binding step.
        UMShareAPI.setTestProfile(profile("wx-union-1002"));
        LoginActivity login = launch(LoginActivity.class, null);
        click(fragment(login, LoginByPhoneFragment.class).ivLoginByWechat);
        waitFor("login closes", login::isFinishing);
        assertEquals(1002, UserSession.getUserId());
    }

    @Test
    public void wechatLoginBindsPhoneOnCode7018() {
        // An unknown union id makes the login screen start ThirdLoginActivity for a result, with
        // the WeChat profile in its intent.
        UMShareAPI.setTestProfile(profile("wx-union-new"));
        LoginActivity login = launch(LoginActivity.class, null);
        click(fragment(login, LoginByPhoneFragment.class).ivLoginByWechat);
        waitFor("bind screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // Built from the captured intent, so entity carries the union id from profile().
        ThirdLoginActivity bind = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        assertEquals("wx-union-new", bind.entity.unionId);

        bind.etPhone.setText("13700000000");
        click(bind.cvCountdown);
        waitFor("countdown", () -> !bind.cvCountdown.isEnabled());
        // The bind screen's code is issued under SMS_FORGET, type 15, not under the login or
        // register type.
        bind.etSmscode.setText(smsCode("13700000000", SMS_FORGET));
        click(bind.btnBind);
        waitFor("bind closes", bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // 13700000000 had no account, so binding creates one with the WeChat union id and
        // profile()'s screen_name as its name, and logs it in.
        JsonObject user = serverUser("13700000000");
        assertEquals("wx-union-new", user.get("wxUnionId").getAsString());
        assertEquals("微信学员", user.get("userName").getAsString());
        assertEquals(user.get("userId").getAsInt(), UserSession.getUserId());
        // Passing RESULT_OK back to the login screen makes it finish.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    /** A WeChat login that fails, in the SDK or in the request, says so and keeps the screen open. */
    @Test
    public void wechatLoginFailureIsShown() {
        // The SDK error's message becomes the toast text as it stands.
        UMShareAPI.setTestError(new Throwable("授权失败"));
        LoginActivity login = launch(LoginActivity.class, null);
        click(fragment(login, LoginByPhoneFragment.class).ivLoginByWechat);
        assertEquals("授权失败", toast());

        UMShareAPI.setTestError(null);
        UMShareAPI.setTestProfile(profile("wx-union-1002"));
        // The second attempt gets past the SDK, but its request to port 1 on the loopback address
        // fails, and the error toast includes that address.
        Url.BASE_URL = "http://127.0.0.1:1/api/medexam-app/";
        click(fragment(login, LoginByPhoneFragment.class).ivLoginByWechat);
        waitFor("failure shown", () -> toast().contains("127.0.0.1:1"));
        assertFalse(login.isLoadingDialogShowing());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    private static Map<String, String> profile(String unionId) {
        // Keys as the WeChat profile map carries them: screen_name becomes the new user's name,
        // and unionid identifies the WeChat account to the server.
        Map<String, String> profile = new HashMap<>();
        profile.put("screen_name", "微信学员");
        profile.put("profile_image_url", "https://wx.example/head.png");
        profile.put("accessToken", "wx-access-token");
        profile.put("unionid", unionId);
        return profile;
    }
}
