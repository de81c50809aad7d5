/*
 * Robolectric tests of MainActivity's home tab for major 11. They cover the content loaded from
 * the seed (banners, sign-in days, recommended goods tabs, free videos and papers) and the screen
 * each tile or banner starts. They also check the login gate for a visitor and the reload after
 * pull to refresh or a major switch. Each started screen is read through nextScreen, which takes
 * the next started intent that has a component, so every check follows its own tap in order.
 */
package com.talrozo.medical.home;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.common.WabConfigBrowserActivity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.goods.activity.ExamPointDetailActivity;
import com.talrozo.medical.project.goods.activity.FreeHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamPointHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.major.SelectMajorActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.news.NewsHomeActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends HomeTestCase {

    /** H1: the home tab shows the major's banners, sign-in days, recommended goods tabs, free videos and papers; each opens its target. */
    @Test
    public void homeTabShowsBannersAndSignInDaysAndBannersOpenTheirTargets() {
        // Logged in so that user 1001's sign-in statistics give the 3 days checked below.
        login(1001);
        MainActivity main = startMain();
        HomeFragment home = homeTab(main);
        // Six banners in seed order: five with targets and one that is not clickable.
        waitFor("banners of major 11", () -> home.bannerView.getData().size() == 6);
        waitFor("3 days signed in", () -> "3天".equals(home.arcView.text));
        assertEquals("临床执业医师", home.tvMajorName.getText().toString());
        // The pager's adapter may still be null when the wait begins, hence the null check. Its
        // three pages match the three category tabs.
        waitFor("recommended goods tabs", () -> home.vpContent.getAdapter() != null && home.vpContent.getAdapter().getCount() == 3);
        assertEquals(3, home.tlCategory.getChildCount());
        assertEquals("优选课程", ((TextView) home.tlCategory.getChildAt(0)).getText().toString());
        // Audition videos 4011 and 4021, free paper 202.
        waitFor("free videos and papers", () -> home.llFreeVideoContainer.getChildCount() == 2
                && home.llFreeExamContainer.getChildCount() == 1);
        // Each tap's intent is taken before the next tap, so each assertion sees the screen
        // started by its own tap.
        click(home.llFreeVideoContainer.getChildAt(0));
        assertEquals(GoodsCourseDetailActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        click(home.llFreeExamContainer.getChildAt(0));
        assertEquals(DoQuestionActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        // Seed order: link, course 401, paper 201, bundle 601, exam point 801, not clickable.
        Class<?>[] targets = {BrowserActivity.class, GoodsCourseDetailActivity.class, GoodsExamDetailActivity.class,
                GoodsGroupDetailActivity.class, ExamPointDetailActivity.class};
        // onPageClick is called directly with the banner position, so position i must start
        // targets[i].
        for (int i = 0; i < targets.length; i++) {
            home.bannerClickListener.onPageClick(i);
            Intent intent = nextScreen(main);
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            // Only the link banner carries a URL extra to check.
            if (i == 0) {
                assertEquals("https://wap.medexam.example/activity/spring", intent.getStringExtra(BrowserActivity.INTENT_KEY_URL));
            }
        }
        // Position 5 is the banner that is not clickable, so it starts nothing.
        home.bannerClickListener.onPageClick(5);
        assertNull(nextScreen(main));
    }

    /** H1 entries: each tile opens its screen; exam points and sign-in ask a visitor to log in; tv_record does nothing. */
    @Test
    public void entryTilesOpenTheirScreensAndAskVisitorsToLogIn() {
        // No login here, so the exam point and sign-in tiles start LoginActivity while the others
        // open their screens.
        MainActivity main = startMain();
        HomeFragment home = homeTab(main);
        // Pairs of a view and the screen its tap must start, walked in this order below.
        Object[][] tiles = {
                {home.flSelectMajor, SelectMajorActivity.class}, {home.tvFreeVideoMore, FreeHomeActivity.class},
                {home.tvFreeExamMore, FreeHomeActivity.class}, {home.ivServicer, OnlineServiceActivity.class},
                {home.llExamGuide, WabConfigBrowserActivity.class}, {home.llSelectCourseCenter, GoodsHomeActivity.class},
                {home.llNews, NewsHomeActivity.class}, {home.llExamPoint, LoginActivity.class},
                {home.llSignIn, LoginActivity.class}};
        for (Object[] tile : tiles) {
            click((android.view.View) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), nextScreen(main).getComponent().getClassName());
        }
        assertEquals(R.id.tv_record, 2131231532);
        click(home.tvRecord);
        // The record view starts no screen.
        assertNull(nextScreen(main));

        // Login happens with the tab already shown, and the same two tiles now open their own
        // screens. This shows the login state is read at tap time, not when the tab loaded.
        login(1001);
        click(home.llExamPoint);
        assertEquals(GoodsExamPointHomeActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        click(home.llSignIn);
        assertEquals(DoQuestionActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    /** H1: pull to refresh shows what the server now holds; choosing another major reloads the tab for it. */
    @Test
    public void pullToRefreshAndMajorSwitchReloadTheTab() {
        login(1001);
        MainActivity main = startMain();
        HomeFragment home = homeTab(main);
        waitFor("3 days signed in", () -> "3天".equals(home.arcView.text));

        // The seed row is edited in place, so the next fetch reports 5 sign-in days.
        JsonObject statistics = server.seed.getAsJsonArray("signStatistics").get(0).getAsJsonObject();
        statistics.addProperty("weekSignDay", 5);
        // autoRefresh starts the refresh, and a second is advanced before waiting for the new
        // count.
        home.refreshLayout.autoRefresh();
        advance(1000);
        waitFor("5 days signed in", () -> "5天".equals(home.arcView.text));

        click(home.flSelectMajor);
        SelectMajorActivity select = opened(main, SelectMajorActivity.class);
        waitFor("majors", () -> select.childAdapter.getData().size() == 2);
        // Picking child item 1 switches to major 12, as the waits below show. The home tab, still
        // alive in main, reloads for it.
        select.selectMajor(select.childAdapter.getItem(1));
        waitFor("major 12 name", () -> "临床助理医师".equals(home.tvMajorName.getText().toString()));
        waitFor("banners of major 12", () -> home.bannerView.getData().size() == 1);
        // Major 12 has one banner and no sign-in record, so the arc reads 0 days.
        waitFor("no sign-in for major 12", () -> "0天".equals(home.arcView.text));
    }
}
