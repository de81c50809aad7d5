/*
 * Runs the download center screen: a tab strip with one tab for each entry of tabTitles, linked to
 * a pager with the same number of pages, and a right title button that toggles manage mode. Each
 * toggle updates the button text and posts a ManageEvent on the default EventBus, carrying the new
 * mode and the fragment class of the page now shown. setManageMode changes the mode and the button
 * text without posting anything.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.ManageEvent;
import com.talrozo.medical.project.learncenter.fragment.DownloadCompleteCourseFragment;
import com.talrozo.medical.project.learncenter.fragment.DownloadingFragment;
import com.talrozo.medical.widget.HintLayout;

import app.ui.adapter.DownloadPagerAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载中心，展示所有下载
 */
public class DownloadCenterActivity extends MyActivity {

    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Its length sets both the number of tabs added in initView and the page count given to the
     * pager adapter.
     */
    public String[] tabTitles = {"\u5df2\u5b8c\u6210", "\u4e0b\u8f7d\u4e2d"};

    /**
     * Toggled by the right title button. The right title text follows it through updateManageTitle.
     */
    public boolean manageMode = false;

    /**
     * 下载中的tab索引
     */
    public static final int TAB_DOWNLOADING = 1;

    /**
     * 下载完成的tab索引
     */
    public static final int TAB_COMPLETED = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_tablayout_viewpager;
    }

    @Override
    public void initView() {
        setTitle(R.string.download_center);
        // Called here so the right button shows its text before the first click.
        updateManageTitle();
        getTitleBar().setRightColor(getResources().getColor(R.color.colorMain));
        tlCategory.setItemAutoEquWidth(true);
        TextView tvTab;
        for (int i = 0; i < tabTitles.length; i++) {
            // attachToRoot is false, so each inflated tab is added to the strip only once, by the
            // explicit addView call.
            tvTab = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tvTab.setText(tabTitles[i]);
            tlCategory.addView(tvTab);
        }
        vpContent.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(), tabTitles.length));
        // All tabs exist before the strip is linked to the pager, so each page has a matching tab.
        tlCategory.setupViewPager(new com.angcyo.tablayout.delegate.ViewPager1Delegate(vpContent, tlCategory));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        if (vpContent == null) {
            return;
        }
        manageMode = !manageMode;
        updateManageTitle();
        // Page TAB_COMPLETED maps to DownloadCompleteCourseFragment, and every other page maps to
        // DownloadingFragment.
        Class fragment = vpContent.getCurrentItem() == TAB_COMPLETED
                ? DownloadCompleteCourseFragment.class : DownloadingFragment.class;
        ManageEvent event = new ManageEvent(manageMode, fragment);
        EventBus.getDefault().post(event);
    }

    public void updateManageTitle() {
        setRightTitleRes(manageMode ? R.string.manage_finish : R.string.manage);
    }

    /**
     * Unlike onRightClick, this posts no ManageEvent.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        updateManageTitle();
    }

}
