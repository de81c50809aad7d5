/*
 * Shows the HTML explanation of a knowledge point in a WebView. start passes the title as "name"
 * and the point id as "id". initData sets the title, stores the id and calls loadPointDetail,
 * which fetches the detail and shows either an empty state or the HTML. PointPageClient switches
 * the progress bar and the hint states as the page loads, and PointChromeClient passes load
 * progress to the bar. The lifecycle methods pause, resume and destroy the WebView along with the
 * activity.
 */
package com.talrozo.medical.project.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.ExamPointDetailEntity;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;
import com.rxjava.rxlife.RxLife;

import com.talrozo.medical.action.PageView;
import app.common.util.ViewUtils;

import rxhttp.RxHttp;

/**
 * <p>描述：题库知识点答案解析</p>
 */
public class ExamPointDetailActivity extends MyActivity implements PageView {

    @BindView(R.id.hl_browser_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.pb_browser_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.wv_browser_view)
    public WebView mBrowserView;

    /**
     * Read from the "id" extra and put into the request path with %d; for example 42 gives
     * "/app/question/point/detail/42".
     */
    public int pointId;

    /**
     * These static helpers are the retry actions passed to showError.
     */
    public static void retryReload(ExamPointDetailActivity activity) {
        activity.reloadBrowser();
    }

    public static void retryLoadDetail(ExamPointDetailActivity activity) {
        activity.loadPointDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_activity_exam_point_detail;
    }

    @Override
    public void initView() {
        mBrowserView.setWebViewClient(new PointPageClient());
        // PointChromeClient needs a BrowserView, so this cast requires wv_browser_view in the
        // layout to be a BrowserView, or a ClassCastException is thrown.
        mBrowserView.setWebChromeClient(new PointChromeClient((BrowserView) mBrowserView));
    }

    @Override
    public void initData() {
        setTitle(getString("name"));
        pointId = getInt("id");
        loadPointDetail();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, while the bound view reference is still set.
        ViewUtils.destroyWebView(mBrowserView);
        super.onDestroy();
    }

    /**
     * Reloads the content already in the WebView; it is the retry for page errors, not for a
     * failed request.
     */
    private void reloadBrowser() {
        mBrowserView.reload();
    }

    /**
     * 加载题库知识点细节
     */
    @SuppressLint("CheckResult")
    private void loadPointDetail() {
        // Shows the loading state until the request ends in content, empty or error.
        showLoading();
        RxHttp.get(String.format("/app/question/point/detail/%d", pointId))
                .asResponse(ExamPointDetailEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // Null or empty content shows the empty state and never touches the WebView.
                    if (TextUtils.isEmpty(entity.getContent())) {
                        showEmpty();
                        return;
                    }
                    // The HTML is loaded as a string with the UTF-8 encoding declared, not read as
                    // a URL. Any failure of the request offers a retry of this request.
                    mBrowserView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "UTF-8", null);
                    showComplete();
                }, e -> showError(v -> retryLoadDetail(this)));
    }

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param title   标题
     * @param id      知识点id
     */
    public final static void start(Context context, String title, int id) {
        Intent starter = new Intent(context, ExamPointDetailActivity.class);
        starter.putExtra("name", title);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity and resumed before it in onResume, keeping its
        // timers and media in step with the page.
        mBrowserView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mBrowserView.onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when there is none does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onPageStarted shows the progress bar, and onPageFinished hides it and marks the page
     * complete.
     */
    public class PointPageClient extends BrowserView.BrowserPageClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error state is shown through post, and its retry reloads the WebView rather than
            // fetching the detail again.
            post(() -> showError(v -> retryReload(ExamPointDetailActivity.this)));
        }
    }

    public class PointChromeClient extends BrowserView.BrowserChromeClient {

        public PointChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        /**
         * Overridden empty without calling super, so the base client's handling of the page title
         * is skipped.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

}
