/*
 * Tests the course goods detail screen: the audition that plays when the screen is opened from a
 * free video on the home screen, a styled HTML description, and the buy button's text and target
 * by sale type and ownership. The course(id, fromWhere) helper passes "id" and "fromWhere" extras
 * and waits until getCourseDetail() is non-null. Tests switch users with login and record
 * purchases with buy before opening a detail screen, because the screen reads ownership when it
 * loads.
 */
package com.talrozo.medical.goods;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.goods.activity.ConfirmOrderActviity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExchangeAddTeacherActivity;
import com.talrozo.medical.project.goods.fragment.GoodsCourseDetailFragment;
import com.talrozo.medical.project.goods.fragment.GoodsCourseResourceFragment;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * G5 course goods detail with its audition.
 */
public class CourseDetailTest extends GoodsTestCase {

    /**
     * Returns only once the detail has loaded, so callers can assert on the screen straight away.
     */
    static GoodsCourseDetailActivity course(int courseId, int fromWhere) {
        GoodsCourseDetailActivity course = launch(GoodsCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsCourseDetailActivity.class)
                        .putExtra("id", courseId).putExtra("fromWhere", fromWhere));
        waitFor("course detail", () -> course.getCourseDetail() != null);
        return course;
    }

    @Test
    public void freeVideoOnHomePlaysItsAuditionInTheCourseDetail() {
        // The active network is set to a connected Wi-Fi before the home screen opens; the test
        // then expects the audition to start without a tap.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = main();
        HomeFragment home = home(main);
        waitFor("free videos", () -> home.llFreeVideoContainer.getChildCount() == 2);
        tap(home.llFreeVideoContainer.getChildAt(0));
        GoodsCourseDetailActivity course = next(main, GoodsCourseDetailActivity.class);
        waitFor("course detail", () -> course.getCourseDetail() != null);

        // Reached from a free video, the detail opens on pager item 1 rather than on the first
        // item.
        assertEquals(1, course.vpContent.getCurrentItem());
        assertEquals("内科学精讲班", page(course, GoodsCourseDetailFragment.class, 0).tvGoodsName.getText().toString());
        GoodsCourseResourceFragment resources = page(course, GoodsCourseResourceFragment.class, 0);
        // Both conditions are needed: playing alone could be true for a different resource.
        waitFor("audition playing", () -> resources.adapter.playing && resources.adapter.playingResourceId == 4011);
        assertEquals(GoodsCourseDetailActivity.PLAYER_STATE_STARTED, course.playerView.getPlayerState());
        assertEquals(View.GONE, course.ivCover.getVisibility());

        // Tapping a second, non-audition resource shows the look-video-limit toast, and resource
        // 4011 keeps playing.
        tap(row(resources.rvContent, 1));
        assertEquals(string(R.string.goods_course_look_video_limit), toast());
        assertEquals(4011, course.playingResourceId);

        // Tapping the play-status icon of the playing row pauses playback, and the player leaves
        // the started state.
        tap(row(resources.rvContent, 0).findViewById(R.id.iv_play_status));
        waitFor("paused", () -> !resources.adapter.playing);
        assertFalse(course.playerView.getPlayerState() == GoodsCourseDetailActivity.PLAYER_STATE_STARTED);
    }

    @Test
    public void descriptionWithAColourIsShownWhole() {
        // The inline colour style must come through unchanged: the test expects the exact same
        // HTML string back.
        String description = "<p style=\"color:#d33\">内科学精讲班：高频考点。</p>";
        server.seed.getAsJsonArray("courses").get(0).getAsJsonObject().addProperty("description", description);
        GoodsCourseDetailFragment about = page(course(401, GoodsCourseDetailActivity.FROM_LIST), GoodsCourseDetailFragment.class, 0);
        waitFor("description", () -> html(about.webviewDetail) != null);
        assertEquals(description, html(about.webviewDetail));
    }

    /**
     * User 1002 sees a buy button for paid course 401 and an exchange button for course 402. User
     * 1001, after buying 401, gets a button that opens the course player.
     */
    @Test
    public void buyButtonFollowsSaleTypeAndOwnership() {
        login(1002);
        GoodsCourseDetailActivity paid = course(401, GoodsCourseDetailActivity.FROM_LIST);
        assertEquals(string(R.string.goods_im_buy), paid.btnBuy.getText().toString());
        tap(paid.btnBuy);
        // The order entity passed to ConfirmOrderActviity carries goods id, price, outline year
        // and expire date, all taken from course 401's seed data.
        ConfirmOrderActviity.GoodsOrderEntity order =
                started(paid, ConfirmOrderActviity.class).getParcelableExtra("entity");
        assertEquals(401, order.getGoodsId());
        assertEquals(199.0, order.getPrice(), 0);
        assertEquals(2026, order.getOutlineYear());
        assertEquals("2027-12-31", order.getExpireDate());

        GoodsCourseDetailActivity exchange = course(402, GoodsCourseDetailActivity.FROM_LIST);
        assertEquals(string(R.string.goods_exchange_get), exchange.btnBuy.getText().toString());
        tap(exchange.btnBuy);
        assertEquals(402, started(exchange, GoodsExchangeAddTeacherActivity.class).getIntExtra("id", 0));

        // The purchase is recorded after login and before the screen opens, so the detail loads
        // already owned.
        login(1001);
        buy(1001, 401, 4);
        GoodsCourseDetailActivity owned = course(401, GoodsCourseDetailActivity.FROM_SHARE);
        // When opened from a share, the bottom operation container is hidden, yet btnBuy still
        // reads "buyed go" and leads to PlayCourseActivity.
        assertEquals(View.GONE, owned.llBottomOperationContainer.getVisibility());
        assertEquals(string(R.string.goods_course_buyed_go), owned.btnBuy.getText().toString());
        tap(owned.btnBuy);
        assertEquals(401, started(owned, PlayCourseActivity.class).getIntExtra("id", 0));
    }
}
