/*
 * Checks the settings screen reached from the Mine tab: logout through a confirm dialog, three
 * playback and download switches, cache clearing, the version line and the switch to the debug
 * server. Each effect is checked where other code reads it: keys in the spAppName and spUserName
 * PrefsStore files, UserSession, Url.BASE_URL and the server's token map. answerDialog taps a
 * button in the most recent dialog, so it must come right after the tap that opens that dialog.
 */
package com.talrozo.medical.user;

import android.app.Dialog;
import android.view.View;

import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.LogoutEvent;
import com.talrozo.medical.http.Url;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.common.util.PrefsStore;
import app.common.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A9 logout and H5 settings: switches, cache, version line, environment switch.
 */
public class SettingsTest extends UserTestCase {

    private static SettingActivity openSettings() {
        MineFragment mine = openMineTab();
        click(mine.sbSetting);
        return next(mine.getAttachActivity(), SettingActivity.class);
    }

    private static void answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Requires the dialog to still be showing, so a tap on an already dismissed dialog cannot
        // pass unnoticed.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(button));
    }

    @Test
    public void logoutFromSettings() {
        login(1001);
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.sbLogout.getVisibility());
        // Registered before the logout, so the LogoutEvent is recorded.
        Events events = new Events();

        click(settings.sbLogout);
        answerDialog(R.id.btnConfirm);

        assertEquals("已退出登录", toast());
        assertEquals(View.GONE, settings.sbLogout.getVisibility());
        assertFalse(UserSession.isLoggedIn());
        // The token stored under userToken in spUserName is emptied.
        assertEquals("", PrefsStore.getInstance("spUserName").getString("userToken", ""));
        assertTrue(events.has(LogoutEvent.class));
        // The server's token removal completes asynchronously, so the test waits for it instead of
        // asserting at once.
        waitFor("the server ends the session", () -> !server.tokens.containsKey("token-1001"));
    }

    @Test
    public void logoutCancelledAndHiddenWhenLoggedOut() {
        login(1001);
        SettingActivity settings = openSettings();
        click(settings.sbLogout);
        answerDialog(R.id.btnCancel);
        assertTrue(UserSession.isLoggedIn());
        // Cancelling keeps both the session and the server's token.
        assertTrue(server.tokens.containsKey("token-1001"));

        PrefsStore.getInstance("spUserName").clear();
        // Clearing spUserName is enough for a newly opened settings screen to hide the logout row.
        assertEquals(View.GONE, openSettings().sbLogout.getVisibility());
    }

    @Test
    public void switchesAreStoredForTheirReaders() {
        SettingActivity settings = openSettings();
        // Defaults: play limit off, download limit and auto-play on.
        assertFalse(settings.switchPlayLimit.isChecked());
        assertTrue(settings.switchDownloadLimit.isChecked());
        assertTrue(settings.switchAutoPlayNext.isChecked());

        click(settings.switchPlayLimit);
        click(settings.switchDownloadLimit);
        click(settings.switchAutoPlayNext);

        // The keys the player and the download chooser read.
        PrefsStore prefs = PrefsStore.getInstance("spAppName");
        assertTrue(prefs.getBoolean("isAllow4GPlay", false));
        assertFalse(prefs.getBoolean("isOnluWifiDownload", true));
        assertFalse(prefs.getBoolean("isAutoPlayNext", true));
        // A new settings screen reads the stored values back.
        SettingActivity again = launch(SettingActivity.class, null);
        assertTrue(again.switchPlayLimit.isChecked());
        assertFalse(again.switchDownloadLimit.isChecked());
        assertFalse(again.switchAutoPlayNext.isChecked());
    }

    @Test
    public void clearCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file in the cache directory makes the reported cache size non-zero.
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings();
        String size = rightText(settings.sbClearCache).toString();
        assertFalse(size, "0KB".equals(size));

        click(settings.sbClearCache);
        // The toast repeats the size shown before clearing.
        assertEquals("清除了" + size + "缓存", toast());
        assertEquals("0KB", rightText(settings.sbClearCache).toString());
        assertFalse(cached.exists());

        click(settings.sbClearCache);
        // With nothing left to clear, a second tap gives a different message.
        assertEquals("您的手机缓存很干净，请勿重复清理。", toast());
    }

    @Test
    public void versionLine() {
        // The seed's version record advertises 1.1.0, so once the check returns the screen marks a
        // new version and shows its number.
        server.seed.getAsJsonObject("version").addProperty("newVersionNo", "1.1.0");
        SettingActivity settings = openSettings();
        waitFor("new version shown", () -> settings.viewNewVersion.getVisibility() == View.VISIBLE);
        assertEquals("1.1.0", settings.tvVersionName.getText().toString());

        server.seed.getAsJsonObject("version").addProperty("newVersionNo", "1.0.0");
        // With 1.0.0 advertised, the screen shows that number, reports no update on tap and hides
        // the new-version marker.
        SettingActivity newest = launch(SettingActivity.class, null);
        assertEquals("1.0.0", newest.tvVersionName.getText().toString());
        click(newest.sbVersionCheck);
        assertEquals("已是最新版本", toast());
        assertEquals(View.GONE, newest.viewNewVersion.getVisibility());
    }

    @Test
    public void environmentSwitch() {
        login(1001);
        SettingActivity settings = openSettings();
        click(settings.switchDebug);
        answerDialog(R.id.btnConfirm);

        // Confirming the switch stores isDebug, points Url.BASE_URL at DEBUG_BASE_URL, logs the
        // user out and closes the settings screen.
        assertTrue(PrefsStore.getInstance("spAppName").getBoolean("isDebug", false));
        assertEquals(Url.DEBUG_BASE_URL, Url.BASE_URL);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
