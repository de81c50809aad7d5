/*
 * Tests the course centre (GoodsHomeActivity) and the recommended-goods lists on the home screen
 * against the seeded test server. Each test reaches a screen either by tapping through from
 * MainActivity or by launching GoodsHomeActivity directly, with an optional "position" extra. It
 * then finds the GoodsFragment page whose type matches (4 for courses, 2 for papers here) and
 * waits for its rows before asserting. The paging tests first grow a server.seed array with twelve
 * deep copies of its first entry, so that a second page exists. The text(DslTabLayout, int) helper
 * reads a tab's label.
 */
package com.talrozo.medical.goods;

import android.content.Intent;
import android.view.View;


import com.angcyo.tablayout.DslTabLayout;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.goods.fragment.GoodsFragment;
import com.talrozo.medical.project.goods.fragment.HomeRecommendGoodsFragment;
import com.talrozo.medical.project.util.ConfigSession;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * G1 course centre and G2 recommended goods on Home.
 */
public class CourseCentreTest extends GoodsTestCase {

    /**
     * Opened from the home tile, the centre shows three tabs, the first labelled "优选课程". Its
     * course list holds a priced row and an exchange row.
     */
    @Test
    public void courseCentreFromHomeTileListsServedTypesAndGoods() {
        MainActivity main = main();
        click(main, R.id.ll_select_course_center);
        GoodsHomeActivity centre = next(main, GoodsHomeActivity.class);

        // Pages are told apart by their type field rather than by position, so this keeps working
        // if the tab order changes.
        GoodsFragment courses = page(centre, GoodsFragment.class, f -> f.type == 4);
        waitRows(courses.rvContent, 2);
        DslTabLayout tabs = centre.tlCategory;
        assertEquals(3, tabs.getChildCount());
        assertEquals("优选课程", text(tabs, 0));
        assertEquals("内科学精讲班", text(row(courses.rvContent, 0), R.id.tv_goods_name));
        assertEquals("199.0", text(row(courses.rvContent, 0), R.id.tv_price));
        // A goods row sold by exchange shows the goods_exchange_get text where a paid row shows
        // its price.
        assertEquals(string(R.string.goods_exchange_get), text(row(courses.rvContent, 1), R.id.tv_price));
    }

    /**
     * The home screen holds one recommended list per content type: 4 for courses, 2 for papers. A
     * list's "more" footer opens the centre at that type's tab.
     */
    @Test
    public void homeRecommendsGoodsAndItsMoreFooterOpensTheMatchingTab() {
        MainActivity main = main();
        HomeFragment home = home(main);
        HomeRecommendGoodsFragment courses = page(main, HomeRecommendGoodsFragment.class, f -> f.contentType == 4);
        HomeRecommendGoodsFragment papers = page(main, HomeRecommendGoodsFragment.class, f -> f.contentType == 2);
        waitRows(courses.rvContent, 2);
        // Both footers are tapped below, so the test waits until both adapters have them; they can
        // appear later than the rows.
        waitFor("footers", () -> courses.adapter.hasFooterLayout() && papers.adapter.hasFooterLayout());

        tap(row(courses.rvContent, 0));
        Intent detail = started(main, GoodsCourseDetailActivity.class);
        // The first course row carries goods id 401 into the detail screen's "id" extra.
        assertEquals(401, detail.getIntExtra("id", 0));

        tap(courses.adapter.getFooterLayout().getChildAt(0));
        // The course footer sends position 0 and the paper footer sends position 1, which are the
        // course and paper tabs in the centre.
        assertEquals(0, started(main, GoodsHomeActivity.class).getIntExtra("position", -1));
        tap(papers.adapter.getFooterLayout().getChildAt(0));
        assertEquals(1, started(main, GoodsHomeActivity.class).getIntExtra("position", -1));
        assertEquals(3, home.vpContent.getAdapter().getCount());
    }

    /**
     * The first page brings 10 rows. One load-more raises the total to 14, after which the list
     * reports End with its page counter at 2.
     */
    @Test
    public void goodsListAsksForTheNextPageUntilTheLast() {
        JsonArray papers = server.seed.getAsJsonArray("papers");
        for (int i = 1; i <= 12; i++) {
            // deepCopy keeps each added paper a separate JsonObject, so setting its id and name
            // leaves the source entry unchanged.
            JsonObject paper = papers.get(0).getAsJsonObject().deepCopy();
            paper.addProperty("examinationId", 2100 + i);
            paper.addProperty("examinationName", "模拟卷 " + i);
            papers.add(paper);
        }
        // The position extra of 1 opens the centre on the papers tab, as the assertion on
        // vpContent below checks.
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsHomeActivity.class).putExtra("position", 1));
        GoodsFragment list = page(centre, GoodsFragment.class, f -> f.type == 2);
        waitRows(list.rvContent, 10);
        assertEquals(1, centre.vpContent.getCurrentItem());
        assertEquals(10, list.adapter.getData().size());

        // Starts the load-more request by hand; in the app it would come from scrolling to the
        // bottom.
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        waitRows(list.rvContent, 14);
        assertEquals(LoadMoreStatus.End, list.adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(2, list.page);
    }

    /**
     * After a second page has been loaded, leaving the tab and coming back shows only the first 10
     * rows, with the hint layout hidden.
     */
    @Test
    public void aRevisitedTabShowsItsFirstPageComplete() {
        JsonArray courses = server.seed.getAsJsonArray("courses");
        for (int i = 1; i <= 12; i++) {
            JsonObject course = courses.get(0).getAsJsonObject().deepCopy();
            course.addProperty("courseId", 4100 + i);
            courses.add(course);
        }
        // With a null intent the centre starts on its first tab, the courses.
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class, null);
        GoodsFragment list = page(centre, GoodsFragment.class, f -> f.type == 4);
        waitRows(list.rvContent, 10);
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        waitRows(list.rvContent, 14);

        // The pager drops the first tab's view two tabs away and makes it anew on return.
        centre.vpContent.setCurrentItem(2, false);
        // The view must be gone before switching back; otherwise the return would reuse the old
        // view and test nothing.
        waitFor("third tab", () -> list.getView() == null);
        centre.vpContent.setCurrentItem(0, false);
        waitFor("first page, complete", () -> list.getView() != null && !shown(list.hintLayout)
                && list.adapter.getData().size() == 10);
    }

    /**
     * Row views are recycled. Binding a paper hides the teacher block, so binding a course into
     * the same row must make it visible again.
     */
    @Test
    public void aRowThatShowedAPaperShowsTheTeacherOfTheCourseBoundNext() {
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class, null);
        GoodsFragment list = page(centre, GoodsFragment.class, f -> f.type == 4);
        waitRows(list.rvContent, 2);
        Object course = list.adapter.getData().get(0);
        // An empty GoodsExamEntity is enough to make the row take the paper branch.
        list.adapter.setNewData(new ArrayList<>(Arrays.asList(new GoodsExamEntity())));
        assertEquals(View.GONE, row(list.rvContent, 0).findViewById(R.id.ll_teacher_container).getVisibility());

        list.adapter.setNewData(new ArrayList<>(Arrays.asList(course)));
        View row = row(list.rvContent, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_teacher_container).getVisibility());
        assertEquals("王老师", text(row, R.id.tv_teacher_name));
    }

    @Test
    public void majorWithoutServedTypesFallsBackToTheThreeKinds() {
        // Major 12 is set before launch because the centre reads its tabs from the chosen major.
        // This major has no served types, so the three default kinds are shown.
        ConfigSession.setMajor(12, "临床助理医师");
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class, null);
        GoodsFragment courses = page(centre, GoodsFragment.class, f -> f.type == 4);
        // Empty and finished means the hint layout is shown while its progress view is gone.
        // Asserting earlier could see the loading state instead.
        waitFor("empty page", () -> shown(courses.hintLayout) && courses.hintLayout.progressView.getVisibility() == View.GONE);
        assertEquals(3, centre.tlCategory.getChildCount());
        assertEquals("组合套餐", text(centre.tlCategory, 2));
        assertEquals(0, courses.adapter.getData().size());
    }

    /**
     * Casts each tab child to TextView, so a tab built from any other view would throw
     * ClassCastException.
     */
    static String text(DslTabLayout tabs, int index) {
        return ((android.widget.TextView) tabs.getChildAt(index)).getText().toString();
    }
}
