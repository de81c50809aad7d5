/*
 * Robolectric tests of the mine tab. The first checks the profile name and watch records a
 * logged-in user sees. The second checks the screen each row starts, first as a visitor and then
 * after login. The server's user record is edited before MainActivity starts, and row taps are
 * checked one at a time through nextScreen.
 */
package com.talrozo.medical.home;

import android.content.Intent;
import android.view.View;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.goods.activity.MyOrderActivity;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.learncenter.activity.LearnCourseLookRecordActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.project.mine.AboutUsActivity;
import com.talrozo.medical.project.mine.ExchangeHomeActivity;
import com.talrozo.medical.project.mine.FeedbackActivity;
import com.talrozo.medical.project.mine.HelpActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.mine.SettingActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.project.user.activity.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends HomeTestCase {

    /** H4: a logged-in user sees the name the server holds (as text, not as a grey hint) and the latest watch records. */
    @Test
    public void mineTabShowsTheServersProfileAndWatchRecords() {
        // Login and the name change come before startMain, so the tab's first load already returns
        // them.
        login(1001);
        server.userById(1001).addProperty("userName", "王医生");
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        waitFor("server's name", () -> "王医生".equals(mine.tvNickName.getText().toString()));
        // For a logged-in user the login tips line is gone.
        assertEquals(View.GONE, mine.tvLoginTips.getVisibility());

        // User 1001 watched resources 4012 (today), 4011 and 4021.
        waitFor("watch records", () -> mine.llLearnRecordInnerContainer.getChildCount() == 3);
        assertEquals(View.VISIBLE, mine.llLearnRecordContainer.getVisibility());
        // The first child is the newest record, resource 4012 of goods 401, and the extras carry
        // both ids.
        click(mine.llLearnRecordInnerContainer.getChildAt(0));
        Intent play = nextScreen(main);
        assertEquals(PlayCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(401, play.getIntExtra("id", 0));
        assertEquals(4012, play.getIntExtra("resouceId", 0));
    }

    /** H4 entries: the screens each row opens; orders, downloads, exchange and profile ask a visitor to log in. */
    @Test
    public void entriesOpenTheirScreensAndAskVisitorsToLogIn() {
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        // A visitor sees the login prompt in place of a name, and no record container.
        assertEquals(main.getString(R.string.mine_im_login), mine.tvNickName.getText().toString());
        assertEquals(View.GONE, mine.llLearnRecordContainer.getVisibility());
        // The first four rows need a login. The others open for anyone.
        Object[][] rows = {
                {mine.llMyOrder, LoginActivity.class}, {mine.llDownloadManage, LoginActivity.class},
                {mine.llExchangeCenter, LoginActivity.class}, {mine.ivAvatar, LoginActivity.class},
                {mine.sbSetting, SettingActivity.class}, {mine.sbHelp, HelpActivity.class},
                {mine.sbServicer, OnlineServiceActivity.class}, {mine.sbFeedback, FeedbackActivity.class},
                {mine.sbAboutUs, AboutUsActivity.class}, {mine.tvLearnRecordMore, LearnCourseLookRecordActivity.class}};
        for (Object[] row : rows) {
            click((View) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), nextScreen(main).getComponent().getClassName());
        }
        // The rating row starts a VIEW intent. Intents started ahead of it, such as permission
        // pages, are skipped until it appears.
        click(mine.sbGodPleaseGiveMeLove);
        Intent store;
        do {
            store = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(store.getAction()));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI names this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        // After login the same fragment's rows open their screens. The profile is reached through
        // ll_user_click rather than the avatar.
        login(1001);
        Object[][] loggedIn = {
                {mine.llMyOrder, MyOrderActivity.class}, {mine.llDownloadManage, DownloadCenterActivity.class},
                {mine.llExchangeCenter, ExchangeHomeActivity.class},
                {mine.getView().findViewById(R.id.ll_user_click), UserInfoActivity.class}};
        for (Object[] row : loggedIn) {
            click((View) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), nextScreen(main).getComponent().getClassName());
        }
    }
}
