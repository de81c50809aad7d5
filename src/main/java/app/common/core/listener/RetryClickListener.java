/*
 * Retry click for a learning-center fragment. It shows the fragment's loading view, then triggers
 * its refresh layout's auto refresh, which runs the reload.
 */
package app.common.core.listener;

import android.view.View;

import com.talrozo.medical.project.LearnCenterFragment;

/**
 * 学习中心加载失败后的重试：显示加载中，再经下拉刷新重新加载
 */
public class RetryClickListener implements View.OnClickListener {

    private final LearnCenterFragment fragment;

    public RetryClickListener(LearnCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.refreshLayout.autoRefresh();
    }
}
