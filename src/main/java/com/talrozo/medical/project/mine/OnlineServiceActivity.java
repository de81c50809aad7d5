/*
 * Hosts the online service web page in a BrowserView and connects the page's file inputs to the
 * Matisse image picker. When the page asks for a file, the activity stores WebView's callback,
 * checks permissions and opens the picker for one image. onActivityResult or cancelFileChooser
 * then answers that callback and clears it. The page client drives the progress bar and the
 * loading, complete and error states. The lifecycle methods pass pause, resume and destroy on to
 * the browser view.
 */
package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.AndroidBug5497Workaround;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;

import java.io.File;
import java.util.List;

/**
 * 在线客服页
 */
public class OnlineServiceActivity extends MyActivity implements PageView {

    @BindView(R.id.hl_browser_hint)
    public HintLayout mHintLayout;
    @BindView(R.id.pb_browser_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.wv_browser_view)
    public BrowserView mBrowserView;

    /**
     * Passed to forResult in openMatisse and compared in onActivityResult; it is a separate field
     * from the one in FeedbackActivity, though it has the same value.
     */
    public static int requestCode = 1003;

    /**
     * Single-file callback stored by openFileChooser; it is answered only when no
     * uploadCallbackArray is waiting.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Callback stored by onShowFileChooser; it is answered ahead of uploadCallback and set to null
     * afterwards.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;

    public static final void start(Context context) {
        context.startActivity(new Intent(context, OnlineServiceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.online_service_activity;
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // The loading state stays until onPageFinished in OnlinePageClient calls showComplete.
        showLoading();
        mBrowserView.setBrowserViewClient(new OnlinePageClient());
        mBrowserView.setBrowserChromeClient(new OnlineChromeClient(mBrowserView));
        mBrowserView.loadUrl("https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN");
    }

    @Override
    public void initData() {

    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OnlineServiceActivity.requestCode
                && resultCode == RESULT_OK
                && data != null) {

            List<String> paths = Matisse.obtainPathResult(data);
            // Only the first path is used, which matches maxSelectable(1) in openMatisse. An empty
            // result shows a toast and answers the stored callback with null.
            if (paths.size() > 0) {
                // Uri.fromFile gives a file-scheme URI for the picked path.
                Uri uri = Uri.fromFile(new File(paths.get(0)));
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(new Uri[]{uri});
                    uploadCallbackArray = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri);
                    uploadCallback = null;
                }
            } else {
                toast(R.string.error_unknow);
                cancelFileChooser();
            }
        } else if (requestCode == OnlineServiceActivity.requestCode) {
            // A cancelled pick answers null, so the page can open the chooser again.
            cancelFileChooser();
        }
    }

    /**
     * Answers a waiting file chooser with no file; WebView opens no other chooser until then.
     */
    private void cancelFileChooser() {
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        // Gives the browser view its own destroy step before the activity is torn down; onPause
        // and onResume are passed on in the same way.
        mBrowserView.onDestroy();
        super.onDestroy();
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

    public boolean hasPermissions() {
        return XXPermissions.hasPermission(this,
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE);
    }

    private void chooseFile() {
        // Without the permissions, the picker opens only after requestPermissions sees every one
        // of them granted.
        if (hasPermissions()) {
            openMatisse();
        } else {
            requestPermissions();
        }
    }

    private void openMatisse() {
        try {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    // 是否只显示选择的类型的缩略图，就不会把所有图片视频都放在一起，而是需要什么展示什么
                    .showSingleMediaType(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.talrozo.medical.provider"))
                    // 有序选择图片
                    .countable(true)
                    // 最大选择数
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        } catch (Exception e) {
        }
    }

    private void reloadBrowser() {
        // Reloads the current page; this is the retry action for the error state.
        mBrowserView.reload();
    }

    private void requestPermissions() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.CAMERA
                )
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant opens the picker; a partial grant leaves the stored
                        // callback waiting.
                        if (isAll) {
                            openMatisse();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // On denial the waiting callback is answered with null first, and then the
                        // user is sent to the permission settings.
                        cancelFileChooser();
                        XXPermissions.startPermissionActivity(OnlineServiceActivity.this);
                    }
                });
    }

    @Override
    public void showLoading() {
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

    public class OnlinePageClient extends BrowserView.BrowserPageClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar and swaps the loading or error overlay for the page once
            // loading ends.
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // showError is posted rather than called directly, and its retry reloads the page
            // through reloadBrowser.
            post(() -> showError(v -> reloadBrowser()));
        }
    }

    public class OnlineChromeClient extends BrowserView.BrowserChromeClient {

        public OnlineChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored before chooseFile so that onActivityResult or
            // cancelFileChooser can answer it later; returning true tells WebView this app will
            // answer it.
            uploadCallbackArray = filePathCallback;
            chooseFile();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which the progress bar shows directly.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // A null title leaves the current screen title as it is.
            if (title != null) {
                setTitle(title);
            }
        }

        /**
         * Takes the older single-Uri callback form and otherwise follows the same path as
         * onShowFileChooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            chooseFile();
        }
    }
}
