/*
 * Shows one of four web pages, chosen by the int extra "type", and takes its URL from a web config
 * cached in AppConstants.wapConfig. initData installs the WebView clients, shows loading and calls
 * fetchUrlAndLoad. That method uses the cached config, or requests it once and caches it, before
 * loadUrlByType resolves the URL. Page callbacks drive the progress bar, the title, the end of
 * pull-to-refresh and the hint layout that shows loading, content or an error. Each error view
 * offers a retry, and the back key steps through web history before closing the screen.
 */
package com.talrozo.medical.project.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.WapConfigEntity;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.AppConstants;
import app.config.listener.ConfigBrowserClickListener;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import com.talrozo.medical.project.util.ConfigSession;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import rxhttp.RxHttp;

public final class WabConfigBrowserActivity extends MyActivity implements PageView, OnRefreshListener {

    @BindView(R.id.hl_browser_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.pb_browser_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.sl_browser_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.wv_browser_view)
    public BrowserView mBrowserView;

    /**
     * Values for the "type" extra; loadUrlByType maps each one to a single URL from the config.
     */
    public static final int TYPE_EXAM_GUIDE = 1;
    public static final int TYPE_COMPANY_INTRO = 2;
    public static final int TYPE_USER_CONTRACT = 3;
    public static final int TYPE_PRIVACY = 4;


    /**
     * Needs wapConfig to be non-null, since the getters are called on it directly. The exam guide
     * URL gets ConfigSession's suffix appended, while the other three use the config value as it
     * is. A type outside 1–4, or an empty config URL, leaves targetUrl empty and shows the error
     * view instead of loading.
     */
    private void loadUrlByType() {
        final int type = getInt("type");

        String targetUrl = "";

        if (type == TYPE_EXAM_GUIDE) {
            targetUrl = AppConstants.wapConfig.getExamGuideUrl() + ConfigSession.getUrlSuffix();
        }

        if (type == TYPE_COMPANY_INTRO) {
            targetUrl = AppConstants.wapConfig.getCompanyIntroUrl();
        }

        if (type == TYPE_USER_CONTRACT) {
            targetUrl = AppConstants.wapConfig.getUserContractUrl();
        }

        if (type == TYPE_PRIVACY) {
            targetUrl = AppConstants.wapConfig.getPrivacyServiceUrl();
        }

        if (TextUtils.isEmpty(targetUrl)) {
            // The retry goes back through fetchUrlAndLoad. With the config already cached, this
            // simply reruns the URL lookup without another request.
            showError(v -> WabConfigBrowserActivity.this.fetchUrlAndLoad());
            return;
        }
        mBrowserView.loadUrl(targetUrl);
    }

    private void reloadBrowser() {
        mBrowserView.reload();
    }

    /**
     * The request is made only while AppConstants.wapConfig is null. Once it is stored, later
     * calls from this or any other instance go straight to loadUrlByType.
     */
    private void fetchUrlAndLoad() {
        if (AppConstants.wapConfig != null) {
            loadUrlByType();
            return;
        }
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the view calls in the callbacks run on the UI thread.
        RxHttp.get("/app/sit/config/wap/url/query").setAssemblyEnabled(false)
                .asResponse(WapConfigEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(wapConfigEntity -> {
                    // Cached in the shared static first, so loadUrlByType and any later retry can
                    // read it.
                    AppConstants.wapConfig = wapConfigEntity;
                    loadUrlByType();
                }, throwable -> {
                    // On failure the retry fetches the config again, and the error is also passed to
                    // ErrorHelper.
                    showError(new ConfigBrowserClickListener(this));
                    ErrorHelper.dealReturnError(throwable);
                });
    }

    /**
     * Retry of ConfigBrowserClickListener: shows loading and fetches the config again.
     */
    public static void retryLoad(WabConfigBrowserActivity activity) {
        activity.showLoading();
        activity.fetchUrlAndLoad();
    }

    @Override
    public void initData() {
        // The clients are set before any URL loads, so the first page's progress, title and finish
        // callbacks reach this activity.
        mBrowserView.setBrowserViewClient(new ViewClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));
        // The loading view stays until onPageFinished calls showComplete or an error view replaces
        // it.
        showLoading();
        fetchUrlAndLoad();
    }

    @Override
    public void initView() {
        // Pull-to-refresh reloads the current page, and onPageFinished ends the refresh animation.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the view is still attached.
        mBrowserView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 表示按返回键时的操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 后退
            if (mBrowserView.canGoBack()) {
                mBrowserView.goBack();
                // Returning true consumes the back key, so the activity only closes once there is
                // no web history left.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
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

    public class ChromeClient extends BrowserView.BrowserChromeClient {

        public ChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title keeps the current title rather than clearing it.
            if (title != null) {
                setTitle(title);
            }
        }
    }

    public class ViewClient extends BrowserView.BrowserPageClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar, ends any pull-to-refresh, and swaps the loading or error view for the
            // page content.
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            WabConfigBrowserActivity.this.showComplete();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view is queued through post rather than shown inside the WebView callback.
            // Its retry reloads the WebView and does not fetch the config again.
            WabConfigBrowserActivity.this.post(() -> WabConfigBrowserActivity.this.showError(v -> WabConfigBrowserActivity.this.reloadBrowser()));
        }
    }

    /**
     * Each start method differs only in the "type" value it puts in the Intent.
     */
    public static final void startCompanyIntro(Context context) {
        Intent intent = new Intent(context, WabConfigBrowserActivity.class);
        intent.putExtra("type", TYPE_COMPANY_INTRO);
        context.startActivity(intent);
    }

    public static final void startExamGuide(Context context) {
        Intent intent = new Intent(context, WabConfigBrowserActivity.class);
        intent.putExtra("type", TYPE_EXAM_GUIDE);
        context.startActivity(intent);
    }

    public static final void startPrivacy(Context context) {
        Intent intent = new Intent(context, WabConfigBrowserActivity.class);
        intent.putExtra("type", TYPE_PRIVACY);
        context.startActivity(intent);
    }

    public static final void startUserContract(Context context) {
        Intent intent = new Intent(context, WabConfigBrowserActivity.class);
        intent.putExtra("type", TYPE_USER_CONTRACT);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mBrowserView.reload();
    }

    /**
     * These PageView methods all hand off to PageViewHelper with this activity, which supplies
     * mHintLayout through getHintLayout.
     */
    @Override
    public void showLayout(@DrawableRes int icon, @StringRes int text, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, icon, text, listener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence text, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, icon, text, listener);
    }

    @Override
    public void showLoading(@RawRes int resId) {
        PageViewHelper.showLoading(this, resId);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }
}
