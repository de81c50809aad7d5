/*
 * Robolectric tests of the app shell: the splash route, picking a major, the tabs that need a
 * login, the privacy consent dialog, the version check, an expired token, sharing and the storage
 * permission request. The main helper sets what MainActivity needs to skip the first-run paths: a
 * stored major and consent already given. The test object itself subscribes to the EventBus to
 * record SwitchMajorEvent posts. started drains an activity's queue of started intents, so each
 * call sees only intents no earlier call has taken.
 */
package com.talrozo.medical.shell;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.FairyApplication;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.SplashActivity;
import com.talrozo.medical.eventbus.SwitchMajorEvent;
import com.talrozo.medical.project.major.SelectMajorActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.project.util.ConfigSession;
import com.umeng.socialize.ShareAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.util.PrefsStore;
import app.common.util.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start and shell: S1-S7 of the scope.
 */
public class ShellTest extends AppTestCase {

    /**
     * Collects each SwitchMajorEvent delivered while this object is registered on the default
     * EventBus.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onSwitchMajor(SwitchMajorEvent event) {
        events.add(event);
    }

    /**
     * Builds the intent the launcher sends, from the package manager's launch entry for this
     * package.
     */
    private static Intent launcher() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
    }

    /**
     * Lets the splash finish by itself, so the next started activity shows where its route went.
     */
    private static SplashActivity splashThroughTimer() {
        SplashActivity splash = launch(SplashActivity.class, launcher());
        waitFor("the splash timer", splash::isFinishing);
        return splash;
    }

    /**
     * Without consent the privacy dialog appears, as privacyDialogShowsUntilAgreed shows.
     */
    private static MainActivity main() {
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
        return launch(MainActivity.class, null);
    }

    /**
     * The always-true waitFor only gives queued work a turn before the caller asserts.
     */
    private static void tab(MainActivity main, int index) {
        main.bottomNavigationView.getChildAt(index).performClick();
        waitFor("tab " + index, () -> true);
    }

    @Test
    public void startOpensMajorSelectionOnFirstRunElseMain() {
        assertNotNull("video.db is opened at start", FairyApplication.getDaoSession());
        // With no major stored, the splash leads to major selection.
        next(splashThroughTimer(), SelectMajorActivity.class);

        ConfigSession.setMajor(11, "临床执业医师");
        // With a major stored, the same splash route opens main.
        next(splashThroughTimer(), MainActivity.class);
    }

    @Test
    public void pickingAMajorStoresItAnnouncesItAndOpensMain() {
        // Registering lets onSwitchMajor record the event that the pick posts. The size check
        // below expects exactly one.
        EventBus.getDefault().register(this);
        SelectMajorActivity select = launch(SelectMajorActivity.class, null);
        waitFor("the major tree", () -> select.childAdapter.getData().size() == 2);
        RecyclerView children = select.findViewById(R.id.rv_major_child);
        // Position 1 of the child list is major 12, as the asserts below expect.
        children.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(12, ConfigSession.getMajorId());
        assertEquals("临床助理医师", ConfigSession.getMajorName());
        assertEquals(1, events.size());
        next(select, MainActivity.class);

        // Switching later (from Home) goes back instead of opening another main screen.
        SelectMajorActivity again = launch(SelectMajorActivity.class, null);
        waitFor("the major tree", () -> again.childAdapter.getData().size() == 2);
        ((RecyclerView) again.findViewById(R.id.rv_major_child)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(11, ConfigSession.getMajorId());
        assertTrue(again.isFinishing());
        // started drains the queue, so false means this pick started no main screen.
        assertFalse(started(again, MainActivity.class.getName()));
    }

    @Test
    public void examAndLearnTabsNeedALogin() {
        MainActivity main = main();
        assertEquals(4, main.vpMainPager.getAdapter().getCount());
        // Without a login the exam tab opens LoginActivity and the pager stays on home.
        tab(main, MainActivity.TAB_EXAM);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.TAB_HOME, main.vpMainPager.getCurrentItem());

        // The Mine tab opens without a login.
        tab(main, MainActivity.TAB_MINE);
        assertEquals(MainActivity.TAB_MINE, main.vpMainPager.getCurrentItem());
        login(1001);
        tab(main, MainActivity.TAB_LEARN);
        assertEquals(MainActivity.TAB_LEARN, main.vpMainPager.getCurrentItem());
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        ConfigSession.setMajor(11, "临床执业医师");
        launch(MainActivity.class, null);
        // advance(1000) runs the first second of scheduled work, after which the latest dialog is
        // the consent dialog.
        advance(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back leaves the dialog open and stores no consent.
        dialog.onBackPressed();
        assertTrue("Back leaves the consent open", dialog.isShowing());
        assertFalse(PrefsStore.getInstance("spAppName").getBoolean("isAgreeUserContractAndPrivacyService"));

        // Resetting clears the latest dialog, so each launch is judged alone. The third launch,
        // after confirm stored true, shows none.
        ShadowDialog.reset();
        launch(MainActivity.class, null);
        advance(1000);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsStore.getInstance("spAppName").getBoolean("isAgreeUserContractAndPrivacyService"));

        ShadowDialog.reset();
        launch(MainActivity.class, null);
        advance(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionCheckRunsTheUpgradeCheckOnlyWhenTheServerKnowsANewerVersion() {
        // The app is 1.0.0, the newest version the seed knows: the server says current (type 1).
        MainActivity current = main();
        // Each always-true wait only gives queued work a turn. Twenty turns give the version
        // answer time to arrive before the negative check.
        for (int i = 0; i < 20; i++) {
            waitFor("the version answer", () -> true);
        }
        assertFalse(started(current, INSTALL_SETTINGS));

        // Any update type but 1 asks for the install permission before the upgrade check.
        server.seed.getAsJsonObject("version").addProperty("newVersionNo", "1.0.10");
        MainActivity main = main();
        // The install permission screen is the visible sign that the upgrade path ran, matched by
        // its action.
        waitFor("the install permission request", () -> started(main, INSTALL_SETTINGS));
    }

    /**
     * Settings action for allowing installs from unknown sources, matched against the actions of
     * started intents.
     */
    private static final String INSTALL_SETTINGS = android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;

    /** Whether an activity was started (taking the started intents off the list) for the class name or action. */
    private static boolean started(android.app.Activity activity, String classOrAction) {
        boolean found = false;
        // found |= keeps looping after a match, so the queue is always emptied. An intent matches
        // by action, or by class name when it has a component, since && binds before ||.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            found |= classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName());
        }
        return found;
    }

    @Test
    public void expiredTokenLogsOutAndOffersLoginOrMine() {
        MainActivity main = main();
        login(1001);
        // Clearing the server's tokens leaves the logged-in token unknown, so the next request the
        // Mine tab makes finds the login invalid.
        server.tokens.clear();
        tab(main, MainActivity.TAB_MINE);
        waitFor("the login-invalid dialog", () -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_title)).getText()
                .toString().equals(main.getString(R.string.login_invalid_title)));
        // Seeing the dialog means the session was already logged out.
        assertFalse(UserSession.isLoggedIn());
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Confirm leads to the login screen.
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab(main, MainActivity.TAB_HOME);
        // The same dialog, shown again from Home: cancel switches the pager to the Mine tab.
        dialog.show();
        dialog.findViewById(R.id.tv_ui_cancel).performClick();
        waitFor("the Mine tab", () -> main.vpMainPager.getCurrentItem() == MainActivity.TAB_MINE);
    }

    @Test
    public void shareFromMineGoesThroughTheShareQueryToWeChat() {
        MainActivity main = main();
        tab(main, MainActivity.TAB_MINE);
        main.findViewById(R.id.sb_share_to_friend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wechat = dialog.findViewById(R.id.tv_wechat);
        // With the default share answer, sharing to WeChat ends as cancelled.
        wechat.performClick();
        waitFor("the cancelled share", () -> main.getString(R.string.share_cancel).equals(ShadowToast.getTextOfLatestToast()));

        // ANSWER_ERROR makes the next share, to the circle target, fail instead.
        ShareAction.setTestAnswer(ShareAction.ANSWER_ERROR);
        main.findViewById(R.id.sb_share_to_friend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_we_circle).performClick();
        waitFor("the failed share", () -> main.getString(R.string.share_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** S2: a denied storage request is not asked again each time the main screen comes back. */
    @Test
    public void deniedStorageIsNotAskedAgainOnResume() {
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
        // Built through a controller so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        advance(1000);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // Every requested permission is denied, delivered through the activity's own callback.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitFor("the answer", () -> true);
        controller.pause().resume();
        advance(1000);
        // assertSame holds only when no new request replaced the recorded one, so resuming did not
        // ask again.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }
}
