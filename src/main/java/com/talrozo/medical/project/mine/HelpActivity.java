/*
 * Shows the help centre. It fetches all help groups once and flattens each non-empty group into a
 * header row followed by that group's entries. Tapping an entry opens its detail URL in
 * BrowserActivity. The loading, empty and error states go through PageViewHelper, which reaches
 * the hint layout through getHintLayout. The error state retries the same request, and
 * pull-to-refresh is turned off, so the list loads only from initData.
 */
package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.HelpEntity;
import com.talrozo.medical.project.adapter.HelpAdapter;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 帮助中心
 */
public class HelpActivity extends MyActivity implements PageView {

    public static final void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Holds header rows and entry rows in one list; the click handler reads rows from it by
     * position.
     */
    public HelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_recyclerview;
    }

    @Override
    public void initView() {
        setTitle(R.string.mine_help);

        // Refresh is disabled and no refresh handler is set, so the data is loaded only once.
        refreshLayout.setEnableRefresh(false);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new HelpAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MultiItemEntity item = HelpActivity.this.adapter.getItem(position);
                // The row type is checked before the cast, so taps on header rows do nothing.
                if (item.getItemType() == HelpAdapter.TYPE_CONTENT) {
                    HelpEntity.HelpListBean bean = ((HelpAdapter.HelpContentItem) item).getHelpBean();
                    String url = bean.getDetailUrl();
                    // An entry without a detail URL does nothing when tapped.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    BrowserActivity.start(HelpActivity.this, url);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The loading state covers the list until showComplete, showEmpty or showError replaces
        // it.
        showLoading();
        loadHelpList();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    private void loadHelpList() {
        // setAssemblyEnabled(false) turns off RxHttp's common-parameter assembly for this request.
        RxHttp.get("/app/help/center/all/query")
                .setAssemblyEnabled(false)
                .asResponseList(HelpEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // 获取成功
                    if (result.size() == 0) {
                        // An empty response goes straight to the empty state; showHelpList can
                        // still end up empty if every group has no entries.
                        showEmpty();
                        return;
                    }

                    showHelpList(result);
                }, error -> {
                    // 获取失败，点击后重新加载
                    showError(view -> loadHelpList());
                });
    }

    private void showHelpList(List<HelpEntity> result) {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            HelpEntity helpEntity = result.get(i);
            // Skips a group whose list is null or empty, so no header is ever shown alone; for
            // example, groups with 2, 0 and 1 entries give header, 2 entries, header, 1 entry,
            // which is five rows.
            if (helpEntity.getHelpList() == null || helpEntity.getHelpList().size() == 0) {
                continue;
            }

            HelpAdapter.HelpHeaderItem headerItem = new HelpAdapter.HelpHeaderItem(helpEntity.getTypeName());
            itemEntities.add(headerItem);

            for (int j = 0; j < helpEntity.getHelpList().size(); j++) {
                HelpEntity.HelpListBean helpBean = helpEntity.getHelpList().get(j);
                HelpAdapter.HelpContentItem contentItem = new HelpAdapter.HelpContentItem(helpBean);
                itemEntities.add(contentItem);
            }
        }

        if (itemEntities.size() == 0) {
            showEmpty();
            return;
        }

        // setNewData replaces any earlier rows, and showComplete removes the loading state.
        adapter.setNewData(itemEntities);
        showComplete();
    }

    @Override
    public void showLoading() {
        // The PageView methods all hand this activity to PageViewHelper, which finds the hint
        // layout through getHintLayout.
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showError(View.OnClickListener l) {
        PageViewHelper.showError(this, l);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    @Override
    public void showLoading(@RawRes int resId) {
        PageViewHelper.showLoading(this, resId);
    }

    @Override
    public void showLayout(@DrawableRes int resId, @StringRes int strResId, View.OnClickListener l) {
        PageViewHelper.showLayout(this, resId, strResId, l);
    }

    @Override
    public void showLayout(Drawable topDrawable, CharSequence str, View.OnClickListener l) {
        PageViewHelper.showLayout(this, topDrawable, str, l);
    }
}
