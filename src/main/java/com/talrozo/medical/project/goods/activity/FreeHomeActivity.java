/*
 * Shows a two-tab screen whose tab strip gets one inflated text view per entry in tabTitles and is
 * linked to a ViewPager fed by FreeCoursePagerAdapter. launch passes a starting tab index as the
 * "position" extra. initView reads that index only after the tabs and pager are connected, and
 * applies it only when it is below the tab count.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;

import app.ui.adapter.FreeCoursePagerAdapter;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public class FreeHomeActivity extends MyActivity {
  /**
   * Index values follow the order of tabTitles, so 0 is the first tab and 1 the second.
   */
  public static final int TAB_COURSE = 0;
  public static final int TAB_EXAM = 1;
  @BindView(R.id.tl_category) public DslTabLayout tlCategory;
  @BindView(R.id.vp_content) public ViewPager vpContent;
  public String[] tabTitles = { "免费好课", "免费试卷" };

  public static final void launch(Context context, int position) {
    Intent intent = new Intent(context, FreeHomeActivity.class);
    intent.putExtra("position", position);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_titlebar_tablayout_viewpager;
  }

  @Override public void initView() {
    setTitle(R.string.home_free_title);

    tlCategory.setItemAutoEquWidth(true);
    // Each title gets its own inflated item view; passing false with tlCategory as parent keeps
    // its layout params without attaching it twice.
    for (int i = 0; i < tabTitles.length; i++) {
      TextView titleTab =
          (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
      titleTab.setText(tabTitles[i]);
      tlCategory.addView(titleTab);
    }
    // The page count comes from tabTitles.length, so pages and tabs stay one to one.
    vpContent.setAdapter(new FreeCoursePagerAdapter(getSupportFragmentManager(), tabTitles.length));
    // The delegate keeps tab selection and pager swiping in step.
    tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));

    int position = getInt("position");
    // An index of 2 or more with two tabs is ignored, and the pager stays on page 0.
    if (position < tabTitles.length) {
      vpContent.setCurrentItem(position);
    }
  }

  @Override public void initData() {

  }
}
