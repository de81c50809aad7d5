/*
 * Screen that loads the news categories from the server and shows one tab per category over a
 * pager, with the hint layout covering the loading, empty and error states. initData calls
 * fetchCategories, which shows loading, fetches the list and, on success, builds the tabs and
 * pager in setupTabs. A failed call shows an error layout whose click runs ActivityRetryAction.
 * The pager's pages come from NewsPagerAdapter, built from the same category list as the tabs.
 */
package com.talrozo.medical.project.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.NewsCategoryEntity;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.core.common.project.retry.ActivityRetryAction;
import app.common.util.DensityUtil;
import app.ui.adapter.NewsPagerAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

public class NewsHomeActivity extends MyActivity implements PageView {

    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Takes no extras, because the categories are fetched after the screen starts.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, NewsHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(R.string.home_news);
    }

    @Override
    public void initData() {
        fetchCategories();
    }

    private void fetchCategories() {
        showLoading();
        RxHttp.get("/app/news/type/query")
                .setAssemblyEnabled(false)
                .asResponseList(NewsCategoryEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(datas -> {
                    // An empty list leaves the tabs and pager unset and shows the empty layout.
                    // Only a non-empty list builds the tabs before the hint layout is cleared.
                    if (datas.size() == 0) {
                        showEmpty();
                    } else {
                        setupTabs(datas);
                        showComplete();
                    }
                }, throwable -> {
                    showError(new ActivityRetryAction(this));
                });
    }

    private void setupTabs(List<NewsCategoryEntity> categories) {
        for (int i = 0; i < categories.size(); i++) {
            NewsCategoryEntity entity = categories.get(i);
            // Each tab is inflated with tlCategory as the parent for its layout params but not
            // attached (false), then added once it is padded and labelled.
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            // 8 dp converted to pixels, applied to the left and right sides only, with no vertical
            // padding.
            int padding = DensityUtil.dp2px(this, 8);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setText(entity.getNewsTypeName());
            tlCategory.addView(tabView);
        }
        // The delegate links tlCategory and vpContent only after both are filled, so selecting a
        // tab and swiping pages stay in step.
        vpContent.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), categories));
        tlCategory.setupViewPager(new com.angcyo.tablayout.delegate.ViewPager1Delegate(vpContent, tlCategory));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_tablayout_viewpager;
    }

    /**
     * The show methods below each forward to PageViewHelper with this activity as the PageView.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    @Override
    public void showLayout(@DrawableRes int icon, @StringRes int text, View.OnClickListener onClickListener) {
        PageViewHelper.showLayout(this, icon, text, onClickListener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence text, View.OnClickListener onClickListener) {
        PageViewHelper.showLayout(this, icon, text, onClickListener);
    }

    @Override
    public void showError(View.OnClickListener onClickListener) {
        PageViewHelper.showError(this, onClickListener);
    }

    @Override
    public void showLoading(@RawRes int rawRes) {
        PageViewHelper.showLoading(this, rawRes);
    }
}
