/*
 * Covers the register and forgot-password modes of RegisterActivity, both opened from the login
 * screen's phone fragment. fill requests a code, waits for it to be issued, reads it from the
 * server seed and types matching passwords, leaving the confirm tap to each test. Results are
 * checked in the toast, in the server's user record and in whether the screen closes.
 */
package com.talrozo.medical.user;

import android.view.View;

import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.project.user.activity.RegisterActivity;
import com.talrozo.medical.project.user.fragment.LoginByPhoneFragment;

import org.junit.Test;

import app.common.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A4 register and A5 forgot password: RegisterActivity in its two modes, opened from the login screen.
 */
public class RegisterTest extends UserTestCase {

    private static RegisterActivity openFromLogin(boolean register) {
        LoginActivity login = launch(LoginActivity.class, null);
        LoginByPhoneFragment tab = fragment(login, LoginByPhoneFragment.class);
        // tvRegister opens register mode and tvForgetPwd opens the reset mode of the same
        // activity.
        click(register ? tab.tvRegister : tab.tvForgetPwd);
        return next(login, RegisterActivity.class);
    }

    private static void fill(RegisterActivity screen, String phone, int smsType, String password) {
        screen.etPhone.setText(phone);
        click(screen.cvCountdown);
        // The countdown disabling marks the issued code; reading it any earlier could give null.
        waitFor("code sent", () -> !screen.cvCountdown.isEnabled());
        screen.etSmscode.setText(smsCode(phone, smsType));
        screen.etPwd.setText(password);
        screen.etPwdConfirm.setText(password);
    }

    @Test
    public void registerFromLogin() {
        RegisterActivity register = openFromLogin(true);
        // tvTips is visible in register mode, while the reset test finds it gone.
        assertEquals(View.VISIBLE, register.tvTips.getVisibility());
        fill(register, "13700000000", SMS_REGISTER, "pass99");
        click(register.btnConfirm);

        waitFor("register closes", register::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("pass99", serverUser("13700000000").get("password").getAsString());
        assertFalse("registering does not log in", UserSession.isLoggedIn());
    }

    @Test
    public void registerRules() {
        RegisterActivity register = openFromLogin(true);
        click(register.cvCountdown);
        // Sending a code with an empty phone is refused with a toast.
        assertEquals("请输入手机号", toast());

        fill(register, "13800000000", SMS_REGISTER, "pass99");
        register.etPwdConfirm.setText("pass98");
        assertFalse("passwords differ", register.btnConfirm.isEnabled());
        register.etPwdConfirm.setText(" pass99 ");
        // Spaces around the confirmation are ignored, so " pass99 " matches pass99.
        assertTrue("compared trimmed", register.btnConfirm.isEnabled());

        click(register.btnConfirm);
        // 13800000000 already belongs to user 1001, so the server refuses and the existing
        // password abc123 stays.
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
        assertEquals("abc123", serverUser("13800000000").get("password").getAsString());
    }

    @Test
    public void forgotPasswordFromLogin() {
        RegisterActivity reset = openFromLogin(false);
        assertEquals(View.GONE, reset.tvTips.getVisibility());
        fill(reset, "13800000000", SMS_FORGET, "newpw1");
        // Only a forget-type code was issued for this phone, which shows reset mode asks for
        // SMS_FORGET, type 15.
        assertNull("no register code is asked for", smsCode("13800000000", SMS_REGISTER));
        click(reset.btnConfirm);

        waitFor("reset closes", reset::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals("newpw1", serverUser("13800000000").get("password").getAsString());
    }

    @Test
    public void forgotPasswordShowsServerError() {
        RegisterActivity reset = openFromLogin(false);
        fill(reset, "13800000000", SMS_FORGET, "newpw1");
        String code = reset.etSmscode.getText().toString();
        // fill typed the issued code; swapping in 000000, or 000001 if that was the code,
        // guarantees a mismatch.
        reset.etSmscode.setText(code.equals("000000") ? "000001" : "000000");
        click(reset.btnConfirm);

        waitForToast("验证码错误或已失效");
        assertFalse(reset.isFinishing());
        assertEquals("abc123", serverUser("13800000000").get("password").getAsString());
    }
}
