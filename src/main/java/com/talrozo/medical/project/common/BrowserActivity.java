/*
 * Shows a URL in a BrowserView under a pull-to-refresh layout. initData attaches a page client and
 * a chrome client before loading. Their callbacks then drive the progress bar, the refresh
 * indicator and the hint layout's loading, complete and error states. Lifecycle calls are
 * forwarded to the web view before the superclass runs.
 */
package com.talrozo.medical.project.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.talrozo.medical.R;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 浏览器页：加载传入的网址，页面标题作为标题栏文字，下拉刷新重新加载，返回键先后退网页历史
 */
public final class BrowserActivity extends MyActivity implements PageView, OnRefreshListener {

    /**
     * start stores the URL under this key, and initData reads it back with the same key.
     */
    public static final String INTENT_KEY_URL = "url";

    @BindView(R.id.hl_browser_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.pb_browser_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.sl_browser_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.wv_browser_view)
    public BrowserView mBrowserView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Both clients go in before loadUrl, so the first page already reports its progress, title
        // and errors.
        mBrowserView.setBrowserViewClient(new ViewClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));
        // 加载中，直到页面加载完成或出错
        showLoading();
        mBrowserView.loadUrl(getString(INTENT_KEY_URL));
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * Used by the error retry; unlike onRefresh it shows the loading state, because no pull header
     * is visible at that point.
     */
    private void reloadBrowser() {
        showLoading();
        mBrowserView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先后退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            // Returning true consumes the key, so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the page at once and skips the web history.
        finish();
    }

    @Override
    public void onPause() {
        mBrowserView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mBrowserView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mBrowserView.onDestroy();
        super.onDestroy();
    }

    /**
     * 下拉刷新：重新加载当前网页
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No showLoading here: the pull header shows progress until onPageFinished calls
        // finishRefresh.
        mBrowserView.reload();
    }

    public class ChromeClient extends BrowserView.BrowserChromeClient {

        public ChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports 0 to 100, which matches the bar's default maximum.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title leaves the previous title in place.
            if (title != null) {
                setTitle(title);
            }
        }
    }

    public class ViewClient extends BrowserView.BrowserPageClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Called on every finished load, whether or not a pull started it.
            mRefreshLayout.finishRefresh();
            // A failed load also ends here, so onReceivedError posts its showError; if it were
            // called directly, this showComplete would replace it.
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 出错页面在页面结束回调之后显示，点击重新加载
            post(() -> showError(v -> reloadBrowser()));
        }
    }
}
