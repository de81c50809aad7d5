package com.talrozo.medical.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.util.ConfigSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.AppConstants;
import app.common.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home area's tests start where a returning user starts: major 11 chosen, terms agreed,
 * storage and camera allowed, MainActivity on the home tab.
 */
public abstract class HomeTestCase extends AppTestCase {

    public static MainActivity startMain() {
        // The web page addresses are cached for the whole process once fetched.
        AppConstants.wapConfig = null;
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(MainActivity.class, null);
    }

    public static HomeFragment homeTab(MainActivity main) {
        return (HomeFragment) main.fragments.get(MainActivity.TAB_HOME);
    }

    public static MineFragment mineTab(MainActivity main) {
        main.onImageAction(MainActivity.TAB_MINE, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.fragments.get(MainActivity.TAB_MINE);
    }

    /** The next screen of the app started from the given one; system pages (permission requests) are passed over. */
    public static Intent nextScreen(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The screen the given one started last, created as the system would (like next(), past system pages). */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap; the looper then runs so the next tap is not taken for a double tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
