/*
 * Drives the account screens reached from a logged-in user's profile through Robolectric: changing
 * the password, the phone number, the avatar and the nickname. Each test starts from login(1001)
 * and opens the profile from the Mine tab's avatar. It then fills a screen and checks the toast,
 * the server's seeded user record and UserSession. For screens started for a result, nextForResult
 * keeps the request intent, so the test can hand the child's result back to the profile with
 * receiveResult and check that the profile row updates.
 */
package com.talrozo.medical.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrozo.medical.http.Url;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.user.activity.ModifyAccountActivity;
import com.talrozo.medical.project.user.activity.ModifyNicknameActivity;
import com.talrozo.medical.project.user.activity.ModifyPwdActivity;
import com.talrozo.medical.project.user.activity.UserInfoActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import app.common.util.PhoneUtils;
import app.common.util.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6 change password, A7 change phone, A8 profile (avatar and nickname), from the Mine tab's profile.
 */
public class AccountTest extends UserTestCase {

    @Before
    public void loggedIn() {
        // User 1001 has phone 13800000000 and password abc123 in the seeded server data, and the
        // rules tests rely on this when checking that nothing changed.
        login(1001);
    }

    private static UserInfoActivity openProfile() {
        MineFragment mine = openMineTab();
        // With a user logged in, the avatar tap opens the profile rather than the login screen
        // that LoginTest reaches the same way.
        click(mine.ivAvatar);
        UserInfoActivity info = next(mine.getAttachActivity(), UserInfoActivity.class);
        // The profile fills the nickname row from the server after it opens, so waiting for user
        // 1001's name makes sure the screen has loaded before any row is tapped. contentEquals is
        // used because rightText returns a CharSequence.
        waitFor("profile", () -> "学员小王".contentEquals(rightText(info.sbNickname)));
        return info;
    }

    /** The screen the profile started for a result, created, with the intent to answer it. */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> type, Intent[] intent) {
        // Taking the started-for-result record removes it from the shadow's queue. The intent goes
        // into intent[0] because the caller needs the same request intent later for receiveResult,
        // and the method can only return the activity.
        intent[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // The child screen is built from that intent, so it sees the extras the profile put in it.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    @Test
    public void changePassword() {
        UserInfoActivity info = openProfile();
        click(info.sbModifyPwd);
        ModifyPwdActivity screen = next(info, ModifyPwdActivity.class);
        // The password screen shows the account's own phone, formatted by PhoneUtils.format,
        // instead of asking for one.
        assertEquals(PhoneUtils.format("13800000000"), screen.tvCurrentPhone.getText().toString());

        click(screen.cvCountdown);
        // The countdown button disabling itself marks that the send request returned and a code
        // was issued; smsCode then reads it from the seed under 13800000000:10.
        waitFor("code sent", () -> !screen.cvCountdown.isEnabled());
        screen.etSmscode.setText(smsCode("13800000000", SMS_MODIFY));
        screen.etPwd.setText("newpw1");
        screen.etPwdConfirm.setText("newpw1");
        click(screen.btnModify);

        waitFor("screen closes", screen::isFinishing);
        assertEquals("密码修改成功", toast());
        // The server record now holds the new password, so the request reached the server with the
        // confirmed value.
        assertEquals("newpw1", serverUser("13800000000").get("password").getAsString());
    }

    @Test
    public void changePasswordRules() {
        // Opened directly with no profile in between, so only the field checks and the server's
        // answer are under test.
        ModifyPwdActivity screen = launch(ModifyPwdActivity.class, null);
        assertFalse("nothing typed", screen.btnModify.isEnabled());
        // No code was requested in this test, so the typed 123456 cannot match an issued one.
        screen.etSmscode.setText("123456");
        screen.etPwd.setText("newpw1");
        screen.etPwdConfirm.setText("newpw2");
        // Filling all three fields is not enough: the confirmation must equal the new password
        // before the button enables.
        assertFalse("confirmation differs", screen.btnModify.isEnabled());
        screen.etPwdConfirm.setText("newpw1");
        assertTrue(screen.btnModify.isEnabled());

        click(screen.btnModify);
        waitForToast("验证码错误或已失效");
        // The screen stays open and the seeded password abc123 is unchanged.
        assertFalse(screen.isFinishing());
        assertEquals("abc123", serverUser("13800000000").get("password").getAsString());
    }

    @Test
    public void changePhone() {
        UserInfoActivity info = openProfile();
        click(info.sbPhone);
        // One-slot array that nextForResult fills with the request intent.
        Intent[] intent = new Intent[1];
        ModifyAccountActivity screen = nextForResult(info, ModifyAccountActivity.class, intent);

        // The code is requested for the new number, and the current password is asked for as well.
        screen.etPhone.setText("13700000000");
        click(screen.cvCountdown);
        waitFor("code sent", () -> !screen.cvCountdown.isEnabled());
        screen.etPwd.setText("abc123");
        screen.etSmscode.setText(smsCode("13700000000", SMS_MODIFY));
        click(screen.btnModify);

        waitFor("screen closes", screen::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals("13700000000", server.userById(1001).get("phone").getAsString());
        // Both the server and the local session hold the new number before the profile is told
        // about it.
        assertEquals("13700000000", UserSession.getUserPhone());
        // Hands the child's result code and data to the profile, as a return to it would; the
        // profile's phone row only changes after this.
        shadowOf(info).receiveResult(intent[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("13700000000", rightText(info.sbPhone).toString());
    }

    @Test
    public void changePhoneRules() {
        ModifyAccountActivity screen = launch(ModifyAccountActivity.class, null);
        // 13900000000 belongs to user 1002, as the SMS login test shows, so the server refuses the
        // change even with a valid code and the right password.
        screen.etPhone.setText("13900000000");
        click(screen.cvCountdown);
        waitFor("code sent", () -> !screen.cvCountdown.isEnabled());
        screen.etSmscode.setText(smsCode("13900000000", SMS_MODIFY));
        screen.etPwd.setText("abc123");
        click(screen.btnModify);
        waitForToast("该手机号已被其他账号使用");

        // A wrong password on the same request is reported as a password error instead.
        screen.etPwd.setText("abc999");
        click(screen.btnModify);
        waitForToast("登录密码错误");
        // Neither failure closes the screen or changes the server record or the session.
        assertFalse(screen.isFinishing());
        assertEquals("13800000000", server.userById(1001).get("phone").getAsString());
        assertEquals("13800000000", UserSession.getUserPhone());
    }

    @Test
    public void changeAvatar() throws Exception {
        // Grants camera and storage permissions up front, so any permission check the avatar tap
        // makes already passes.
        grantPickerPermissions();
        UserInfoActivity info = openProfile();
        // Presets the picker's answer, so the avatar tap yields this single file as the chosen
        // image.
        Matisse.setTestSelection(Collections.singletonList(photo().getPath()));
        click(info.ivAvatar);

        waitForToast("头像修改成功");
        // The loading dialog shown during the upload is closed by the time the success toast is
        // up.
        assertFalse(info.isLoadingDialogShowing());
        String avatarKey = server.userById(1001).get("avatarKey").getAsString();
        assertFalse(avatarKey.isEmpty());

        // The profile now gives a URL the server serves the compressed picture at.
        OkHttpClient http = new OkHttpClient();
        JsonObject detail;
        // Asks the server directly for the profile detail, sending user 1001's token in
        // x-access-token.
        try (Response response = http.newCall(new Request.Builder().url(Url.BASE_URL + "app/user/center/query/detail")
                .header("x-access-token", "token-1001").build()).execute()) {
            detail = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        String avatarUrl = detail.get("avatarUrl").getAsString();
        // The URL points at the local test server and ends with the stored key.
        assertTrue(avatarUrl, avatarUrl.startsWith("http://127.0.0.1:") && avatarUrl.endsWith(avatarKey));
        // The compressor writes into luban_disk_cache under the app's cache directory, so exactly
        // one file there means one picture was compressed.
        File[] compressed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache").listFiles();
        assertEquals(1, compressed.length);
        try (Response response = http.newCall(new Request.Builder().url(avatarUrl).build()).execute()) {
            // The served bytes equal the compressed file, not the original PNG, so the upload sent
            // the compressed output.
            assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), response.body().bytes());
        }
    }

    @Test
    public void failedAvatarUploadClosesTheLoadingDialog() throws Exception {
        grantPickerPermissions();
        UserInfoActivity info = openProfile();
        Matisse.setTestSelection(Collections.singletonList(photo().getPath()));
        // Nothing listens on port 1 of the loopback address, so the upload's connection fails
        // after compression has run.
        Url.BASE_URL = "http://127.0.0.1:1/api/medexam-app/";
        click(info.ivAvatar);

        // The picture is compressed, then the upload fails: the loading dialog it opened must not stay up.
        waitFor("dialog closes", () -> info.loadingDialog != null && !info.isLoadingDialogShowing());
        // The wait above required loadingDialog to be non-null, which shows the dialog was opened.
        // Together with the activity's dialogCount being back to 0, this shows it was closed
        // rather than never shown.
        assertEquals(0, info.dialogCount);
        // Compression still left one file, while the server's avatar key stays empty because
        // nothing was stored.
        assertEquals(1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache").list().length);
        assertEquals("", server.userById(1001).get("avatarKey").getAsString());
    }

    @Test
    public void changeNickname() {
        UserInfoActivity info = openProfile();
        click(info.sbNickname);
        Intent[] intent = new Intent[1];
        ModifyNicknameActivity screen = nextForResult(info, ModifyNicknameActivity.class, intent);
        // The nickname screen opens with the current name filled in.
        assertEquals("学员小王", screen.etNickname.getText().toString());

        screen.etNickname.setText("王医生");
        click(screen.btnSave);
        waitFor("screen closes", screen::isFinishing);

        // The new name reaches both the server's userName and UserSession.
        assertEquals("王医生", server.userById(1001).get("userName").getAsString());
        assertEquals("王医生", UserSession.getUserName());
        // Delivering the result is what updates the profile's nickname row.
        shadowOf(info).receiveResult(intent[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("王医生", rightText(info.sbNickname).toString());
    }

    private static void grantPickerPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A picture as the picker would hand back. */
    private static File photo() throws Exception {
        // A 400 by 300 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. The file goes to the files
            // directory, not the cache directory the compressor writes to, so it is not counted
            // among the compressed files.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
