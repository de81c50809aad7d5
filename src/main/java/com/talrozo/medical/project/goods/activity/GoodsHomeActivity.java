/*
 * Shows the course center as tabs, one per goods type. The type list is fetched for the current
 * major id, and each entry becomes a tab and a pager page. A failed or empty response falls back
 * to three built-in types, so the screen ends with content rather than an error view. After
 * binding, the pager jumps to the position passed to startAt when that position is in range.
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
import com.talrozo.medical.http.entity.GoodsTypeEntity;
import com.talrozo.medical.widget.HintLayout;

import app.ui.adapter.GoodsTypePagerAdapter;
import com.talrozo.medical.project.util.ConfigSession;
import com.talrozo.medical.action.PageView;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 商品
 */
public class GoodsHomeActivity extends MyActivity implements PageView {

    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;
    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    /**
     * Opens on the first tab.
     */
    public static final void start(Context context) {
        startAt(context, 0);
    }

    /**
     * position is a tab index, read back in bindCategories.
     */
    public static final void startAt(Context context, int position) {
        Intent intent = new Intent(context, GoodsHomeActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_tablayout_viewpager;
    }

    @Override
    public void initView() {
        setTitle(R.string.home_select_course_center);
        tlCategory.setItemAutoEquWidth(true);
    }

    @Override
    public void initData() {
        loadCategories();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    private void loadCategories() {
        showLoading();
        // Errors are routed into bindCategories(null) so the fallback list is shown instead of an
        // error.
        RxHttp.get(String.format("/index/config/query/%d", ConfigSession.getMajorId())).setAssemblyEnabled(false)
                .asResponseList(GoodsTypeEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> bindCategories(list), e -> bindCategories(null));
    }

    private void bindCategories(List<GoodsTypeEntity> list) {
        // Three fallback tabs with their type codes, used for a null or empty list.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(new GoodsTypeEntity("优选课程", 4));
            list.add(new GoodsTypeEntity("热销试卷", 2));
            list.add(new GoodsTypeEntity("组合套餐", 6));
        }
        // Removes any old tabs before adding one per type.
        tlCategory.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tab.setText(list.get(i).getGoodsTypeName());
            tlCategory.addView(tab);
        }
        vpContent.setAdapter(new GoodsTypePagerAdapter(getSupportFragmentManager(), list));
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));
        // Only an index below the tab count moves the pager; for example, position 4 with the
        // three fallback tabs leaves it on the first page.
        int position = getInt("position");
        if (position < list.size()) {
            vpContent.setCurrentItem(position);
        }
        showComplete();
    }

}
