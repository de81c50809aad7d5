package com.talrozo.medical.user;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.eventbus.LogoutEvent;
import com.talrozo.medical.project.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: taps, the SMS code the server "texted", the last toast, the Mine tab.
 */
public abstract class UserTestCase extends AppTestCase {

    /** SMS business types the screens send. */
    static final int SMS_REGISTER = 5, SMS_MODIFY = 10, SMS_FORGET = 15, SMS_LOGIN = 20;

    /** A tap: the click, then the main-looper work it posts (and the click debounce reset). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the server issued to the phone for the type, or null. */
    static String smsCode(String phone, int type) {
        JsonElement code = server.seed.getAsJsonObject("smsCodes").get(phone + ":" + type);
        return code == null ? null : code.getAsString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The user the server holds for the phone, or null. */
    static JsonObject serverUser(String phone) {
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static CharSequence rightText(SettingBar bar) {
        return ((TextView) bar.getChildAt(1)).getText();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** The app's main screen, on its Mine tab. */
    static MineFragment openMineTab() {
        MainActivity main = launch(MainActivity.class, null);
        click(main.bottomNavigationView.getChildAt(MainActivity.TAB_MINE));
        return (MineFragment) main.fragments.get(MainActivity.TAB_MINE);
    }

    /** Records the login and logout events the app posts. */
    public static final class Events {
        public final List<Object> seen = new ArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onLogin(LoginEvent event) {
            seen.add(event);
        }

        @Subscribe
        public void onLogout(LogoutEvent event) {
            seen.add(event);
        }

        boolean has(Class<?> type) {
            for (Object event : seen) {
                if (type.isInstance(event)) {
                    return true;
                }
            }
            return false;
        }
    }
}
