/*
 * Shows the user's orders in three fixed tabs (all, pending payment and completed), with a pager
 * behind them. Everything is set up in initView, and initData has nothing to load.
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

import app.ui.adapter.MyOrderPagerAdapter;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

/**
 * 我的订单
 */
public class MyOrderActivity extends MyActivity {

    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    /**
     * Tab labels; their count is also passed to the pager adapter.
     */
    public String[] tabTitles = new String[]{"全部订单", "待支付", "已完成"};

    public static final void start(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    public void initView() {
        setTitle(R.string.order_mine);
        tlCategory.setItemAutoEquWidth(true);
        for (int i = 0; i < tabTitles.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tab.setText(tabTitles[i]);
            tlCategory.addView(tab);
        }
        // Passes the tab count so the adapter is built for the same three entries as the tab
        // strip.
        vpContent.setAdapter(new MyOrderPagerAdapter(getSupportFragmentManager(), tabTitles.length));
        // Links tab selection and paging so they stay in step.
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_tablayout_viewpager;
    }
}
