/*
 * Tests the bundle (meal) detail. From the course centre's meal list, the detail shows three tabs,
 * the bundle's name and price, and its parts. Its buy button passes all included goods and the
 * expiry to order confirmation as one entity. A part opens as a course detail. A description
 * holding a colour loads unchanged, and an owned bundle's button leads to the learning centre
 * instead of buying.
 */
package com.talrozo.medical.goods;

import android.content.Intent;
import android.view.View;

import com.talrozo.medical.R;
import com.talrozo.medical.project.goods.activity.ConfirmOrderActviity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.goods.fragment.GoodsFragment;
import com.talrozo.medical.project.goods.fragment.GoodsGroupCoursesFragment;
import com.talrozo.medical.project.goods.fragment.GoodsGroupDetailFragment;
import com.talrozo.medical.project.learncenter.activity.LearnCenterGroupDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * G4 bundle (meal) goods detail.
 */
public class MealDetailTest extends GoodsTestCase {

    @Test
    public void mealFromTheCourseCentreShowsItsPartsAndOrdersThemTogether() {
        login(1002);
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsHomeActivity.class).putExtra("position", 2));
        GoodsFragment meals = page(centre, GoodsFragment.class, f -> f.type == 6);
        waitRows(meals.rvContent, 1);
        tap(row(meals.rvContent, 0));
        GoodsGroupDetailActivity meal = next(centre, GoodsGroupDetailActivity.class);
        // The detail entity stays null until the server's answer has been applied.
        waitFor("meal detail", () -> meal.getDetailEntity() != null);

        // The category tab layout holds three tabs.
        assertEquals(3, meal.tlCategory.getChildCount());
        GoodsGroupDetailFragment about = page(meal, GoodsGroupDetailFragment.class, 0);
        assertEquals("执业医师全程套餐", about.tvGoodsName.getText().toString());
        // The price shows as the double's plain form, "299.0".
        assertEquals("299.0", about.tvPrice.getText().toString());
        GoodsGroupCoursesFragment courses = page(meal, GoodsGroupCoursesFragment.class, 0);
        waitRows(courses.rvContent, 2);
        assertEquals("外科学冲刺班", text(row(courses.rvContent, 1), R.id.tv_goods_name));

        assertEquals(string(R.string.goods_im_buy), meal.btnBuy.getText().toString());
        tap(meal.btnBuy);
        ConfirmOrderActviity.GoodsOrderEntity order =
                started(meal, ConfirmOrderActviity.class).getParcelableExtra("entity");
        assertEquals(601, order.getGoodsId());
        assertEquals(299.0, order.getPrice(), 0);
        // The included goods keep the bundle's order: two courses, then the paper.
        assertEquals(Arrays.asList("内科学精讲班", "外科学冲刺班", "临床执业医师模拟卷（一）"), order.getIncludeGoods());
        assertEquals("2027-12-31", order.getExpireDate());

        // A part opened from the bundle is marked FROM_SHARE as its origin, not FROM_LIST.
        tap(row(courses.rvContent, 0));
        Intent course = started(meal, GoodsCourseDetailActivity.class);
        assertEquals(401, course.getIntExtra("id", 0));
        assertEquals(GoodsCourseDetailActivity.FROM_SHARE, course.getIntExtra("fromWhere", 0));
    }

    @Test
    public void descriptionWithAColourIsShownWhole() {
        // The colour adds a '#', so matching the whole string below shows the description was not
        // cut at that character.
        String description = "<p style=\"color:#d33\">全程套餐：精讲与模拟卷。</p>";
        server.seed.getAsJsonArray("meals").get(0).getAsJsonObject().addProperty("description", description);
        GoodsGroupDetailActivity meal = launch(GoodsGroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsGroupDetailActivity.class).putExtra("id", 601));
        GoodsGroupDetailFragment about = page(meal, GoodsGroupDetailFragment.class, 0);
        waitFor("description", () -> html(about.webviewDetail) != null);
        assertEquals(description, html(about.webviewDetail));
    }

    @Test
    public void ownedMealLeadsToLearning() {
        login(1001);
        // Recording user 1001's purchase of 601 with goods type 6 makes the bundle owned before
        // the detail loads.
        buy(1001, 601, 6);
        GoodsGroupDetailActivity meal = launch(GoodsGroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsGroupDetailActivity.class).putExtra("id", 601));
        waitFor("meal detail", () -> meal.getDetailEntity() != null);
        // For an owned bundle the button reads goods_course_buyed_go, and tapping it opens the
        // learning centre's group detail with the same id.
        assertEquals(string(R.string.goods_course_buyed_go), meal.btnBuy.getText().toString());
        tap(meal.btnBuy);
        assertEquals(601, started(meal, LearnCenterGroupDetailActivity.class).getIntExtra("id", 0));
    }
}
