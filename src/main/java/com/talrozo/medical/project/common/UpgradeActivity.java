/*
 * Shows a pending app upgrade from Bugly's Beta and runs its download. initView fills the version
 * name and feature text from Beta.getUpgradeInfo and decides whether the upgrade is forced.
 * initData registers a download listener that drives the progress bar, and onDestroy unregisters
 * it. A forced upgrade hides the close button and ignores back, and it stays on screen showing
 * progress while downloading. Otherwise the screen closes and the download carries on in the
 * background.
 */
package com.talrozo.medical.project.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;
import com.talrozo.medical.common.MyActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 升级
 */
public class UpgradeActivity extends MyActivity {

  @BindView(R.id.tv_update_name) public AppCompatTextView tvUpdateName;
  @BindView(R.id.tv_update_content) public AppCompatTextView tvUpdateContent;
  @BindView(R.id.pb_update_progress) public ProgressBar pbUpdateProgress;
  @BindView(R.id.tv_update_close) public AppCompatTextView tvUpdateClose;
  @BindView(R.id.tv_update_update) public AppCompatTextView tvUpdateUpdate;

  /**
   * True when upgradeType equals 2. Both the back handling and the update click read it.
   */
  public boolean forceUpgrade;

  @Override
  public int getLayoutId() {
    return R.layout.upgrade_activity;
  }

  @Override
  public void initData() {
    Beta.registerDownloadListener(new DownloadListener() {
      @Override
      public void onReceive(DownloadTask downloadTask) {
        double savedLen = downloadTask.getSavedLength();
        double totalLen = downloadTask.getTotalLength();
        // Percentage of bytes saved so far. For example, 512 of 2048 gives 0.25 × 100 = 25, and
        // the cast drops any fraction. A total of 0 gives NaN or infinity, which cast to 0 or
        // Integer.MAX_VALUE, and ProgressBar clamps the value to its max.
        int progress = (int) (savedLen / (totalLen * 1.0) * 100);
        pbUpdateProgress.setProgress(progress);
      }

      @Override
      public void onCompleted(DownloadTask downloadTask) {
        pbUpdateProgress.setProgress(100);
      }

      @Override
      public void onFailed(DownloadTask downloadTask, int code, String message) {
      }
    });
  }

  @Override
  public void initView() {
    // This screen assumes an upgrade is pending, because the returned info is read without a null
    // check.
    UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();

    tvUpdateName.setText(upgradeInfo.versionName);

    tvUpdateContent.setText(upgradeInfo.newFeature);

    forceUpgrade = upgradeInfo.upgradeType == 2;
    if (forceUpgrade) {
      tvUpdateClose.setVisibility(View.GONE);
    }

    // Matches the 0–100 percentages computed in onReceive.
    pbUpdateProgress.setMax(100);
  }

  @Override
  public void onBackPressed() {
    // Back is swallowed so that a forced upgrade cannot be dismissed.
    if (forceUpgrade) {
      return;
    }
    super.onBackPressed();
  }

  @OnClick({R.id.tv_update_close, R.id.tv_update_update})
  @SingleClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_update_close:
        //取消下载
        Beta.cancelDownload();
        finish();
        break;
      case R.id.tv_update_update:
        //下载
        Beta.startDownload();
        // For a forced upgrade the screen stays open and shows the bar. Otherwise a toast is shown
        // and the screen closes while Beta keeps downloading.
        if (forceUpgrade) {
          pbUpdateProgress.setVisibility(View.VISIBLE);
        } else {
          toastRes(R.string.upgrade_downloading_background);
          finish();
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Beta.unregisterDownloadListener();
  }
}
