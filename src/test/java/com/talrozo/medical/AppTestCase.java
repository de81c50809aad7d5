package com.talrozo.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.http.Url;
import com.talrozo.medical.server.StubServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.common.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real FairyApplication under Robolectric, talking to the server
 * stand-in on a loopback port, which is reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        server.reset();
        Url.BASE_URL = server.baseUrl();
        // Process-wide state of the previous test's application.
        PrefsStore.instances.clear();
        app.common.AppConstants.wapConfig = null;
        com.talrozo.medical.helper.download.AliyunDatabaseManager.mInstance = null;
        com.talrozo.medical.helper.download.AliyunDownloadManager.mInstance = null;
        com.aliyun.downloader.AliMediaDownloader.setTestError(null);
        ActivityStackManager.getInstance().activities.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife ignores taps until a posted runnable re-enables them; one left queued by the
        // previous test's looper would swallow this test's first tap.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ShareAction.setTestAnswer(ShareAction.ANSWER_CANCEL);
        UMShareAPI.setTestProfile(null);
        UMShareAPI.setTestError(null);
        Matisse.setTestSelection(null);
    }

    /**
     * Logs a seed user in as a finished login leaves it: a token the server knows, and the
     * session that UserSession reads.
     */
    public static void login(int userId) {
        com.google.gson.JsonObject user = server.userById(userId);
        String token = "token-" + userId;
        server.tokens.put(token, user);
        PrefsStore store = PrefsStore.getInstance("spUserName");
        store.putValue("userId", userId);
        store.putValue("userName", user.get("userName").getAsString());
        store.putValue("userToken", token);
        store.putValue("userPhone", user.get("phone").getAsString());
    }

    /**
     * Makes the user own the goods as a paid order or a claim does. A fresh server knows no
     * purchase: the tests that need bought content set it in the server's state here.
     */
    public static void buy(int userId, int goodsId, int goodsType) {
        com.google.gson.JsonObject purchase = new com.google.gson.JsonObject();
        purchase.addProperty("userId", userId);
        purchase.addProperty("goodsId", goodsId);
        purchase.addProperty("goodsType", goodsType);
        server.seed.getAsJsonArray("purchases").add(purchase);
    }

    /** Runs the main looper until the condition holds (requests run on other threads), or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the hint layout covers its content with a status page (spinner, empty, error). */
    public static boolean shown(com.talrozo.medical.widget.HintLayout hint) {
        return hint.statusView != null && hint.statusView.getVisibility() == android.view.View.VISIBLE;
    }

    /** Lets delayed main-looper work of the next millis run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * The next screen of the app the given activity started, created and shown as the system
     * would; system pages (permission requests, settings) are passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(from.getPackageName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts an activity of the app as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
