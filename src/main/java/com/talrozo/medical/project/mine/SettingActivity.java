/*
 * Settings screen that stores playback, download and debug switches in the "spAppName" preference
 * store, shows cache size and app version, and offers cache clearing, upgrade checks and logout.
 * initData loads stored values into the views and starts a version query. That query's result
 * fills upgradeInfo, which onViewClicked later reads to pick between an upgrade check and a toast
 * saying the version is newest. Each switch click writes the new state back under the key it was
 * read from.
 */
package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.LogoutEvent;
import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.http.entity.VersionUpgradeEntity;
import com.tencent.bugly.beta.Beta;

import com.talrozo.medical.project.util.ConfigSession;
import app.common.dialog.TitleDialog;
import app.common.logout.LogoutListener;
import app.common.util.AppUtils;
import app.common.util.CacheUtils;
import app.common.util.PrefsStore;
import app.common.util.UserSession;
import com.rxjava.rxlife.RxLife;
import org.greenrobot.eventbus.EventBus;
import rxhttp.RxHttpJsonParam;
import rxhttp.RxHttp;

import java.util.List;

/**
 *    @desc   : 设置 Activity
 */
public class SettingActivity extends MyActivity {

  /**
   * SettingActivity_ViewBinding fills these fields and sets them to null on unbind, so they are
   * usable only between those two calls.
   */
  @BindView(R.id.switch_play_limit)
  public Switch      switchPlayLimit;
  @BindView(R.id.switch_download_limit)
  public Switch      switchDownloadLimit;
  @BindView(R.id.switch_auto_play_next)
  public Switch      switchAutoPlayNext;
  @BindView(R.id.sb_clear_cache)
  public SettingBar  sbClearCache;
  @BindView(R.id.view_new_version)
  public View        viewNewVersion;
  @BindView(R.id.tv_version_name)
  public TextView    tvVersionName;
  @BindView(R.id.sb_version_check)
  public SettingBar  sbVersionCheck;
  @BindView(R.id.sb_logout)
  public SettingBar  sbLogout;
  @BindView(R.id.sb_debug)
  public SettingBar  sbDebug;
  @BindView(R.id.switch_debug)
  public Switch      switchDebug;

  /**
   * Set only when the version query reports an update; it stays null when no update is needed or
   * the request fails.
   */
  public VersionUpgradeEntity upgradeInfo;

  public static final void start(Context context) {
    context.startActivity(new Intent(context, SettingActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.mine_activity_setting;
  }

  @Override
  public void initData() {
    // Defaults apply to keys never stored: 4G play off, Wi-Fi-only download on, auto-play-next on.
    // onViewClicked writes these same key strings, so changing one here alone loses the saved
    // value.
    PrefsStore preference = PrefsStore.getInstance("spAppName");

    boolean allow4GPlay = preference.getBoolean("isAllow4GPlay", false);
    switchPlayLimit.setChecked(allow4GPlay);

    boolean onlyWifiDownload = preference.getBoolean("isOnluWifiDownload", true);
    switchDownloadLimit.setChecked(onlyWifiDownload);

    boolean autoPlayNext = preference.getBoolean("isAutoPlayNext", true);
    switchAutoPlayNext.setChecked(autoPlayNext);

    // clearCache compares this size text with "0KB", so that value means there is nothing to
    // clear.
    String cacheSize = CacheUtils.getInstance(this).getCacheSize();
    sbClearCache.setRightText(cacheSize);

    String versionName = AppUtils.getVersionName(this);
    tvVersionName.setText(versionName);

    // The query runs asynchronously, and tvVersionName keeps the installed version until a
    // response reports an update.
    requestVersionInfo();

    // The logout row appears only for a logged-in session, and logout hides it again.
    sbLogout.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initView() {
  }

  @OnClick({R.id.switch_play_limit, R.id.switch_download_limit, R.id.switch_auto_play_next, R.id.sb_clear_cache,
             R.id.sb_version_check, R.id.sb_logout, R.id.switch_debug})
  public void onViewClicked(View view) {
    // A switch click arrives after the switch has toggled, so isChecked returns the state the user
    // just chose, and that state is saved.
    switch (view.getId()) {
      case R.id.switch_play_limit:
        PrefsStore.getInstance("spAppName")
                  .putValue("isAllow4GPlay", switchPlayLimit.isChecked());
        break;
      case R.id.switch_download_limit:
        PrefsStore.getInstance("spAppName")
                  .putValue("isOnluWifiDownload", switchDownloadLimit.isChecked());
        break;
      case R.id.switch_auto_play_next:
        PrefsStore.getInstance("spAppName")
                  .putValue("isAutoPlayNext", switchAutoPlayNext.isChecked());
        break;
      case R.id.sb_clear_cache:
        clearCache();
        break;
      case R.id.sb_version_check:
        // Clicks before a response arrives, or after a failed request, find upgradeInfo null and
        // only show the newest-version toast.
        if (upgradeInfo != null) {
          checkUpgradeWithPermission();
        } else {
          toastRes(R.string.version_newest);
        }
        break;
      case R.id.sb_logout:
        showLogoutDialog();
        break;
      case R.id.switch_debug:
        boolean isDebug = switchDebug.isChecked();
        PrefsStore.getInstance("spAppName").putValue("isDebug", isDebug);
        // The new flag is stored before the dialog appears, so cancelling the dialog keeps it.
        TitleDialog.Builder builder = new TitleDialog.Builder(this).setMessage("环境切换后必须重启应用才能生效")
                                                                   .setCancelable(false)
                                                                   .setAutoDismiss(false)
                                                                   .setListener(new TitleDialog.OnTitleDialogListener() {
                                                                     @Override
                                                                     public void onConfirm() {
                                                                       // Confirming empties the "spUserName" store, sets
                                                                       // the environment to 0 and finishes every activity
                                                                       // that ActivityStackManager tracks.
                                                                       PrefsStore.getInstance("spUserName")
                                                                                 .clear();
                                                                       ConfigSession.setEnvironment(0);
                                                                       ActivityStackManager.getInstance()
                                                                                           .finishAllActivities();
                                                                     }

                                                                     @Override
                                                                     public void onCancel() {
                                                                     }
                                                                   });
        builder.show();
        break;
      default:
        break;
    }
  }

  public void onLogoutConfirmed() {
    logout();
  }

  /**
   * 退出登录
   */
  private void logout() {
    // The session ends and "spUserName" is emptied before LogoutEvent is posted, so a subscriber
    // that checks the session on the event finds it ended.
    UserSession.logout();
    PrefsStore.getInstance("spUserName").clear();
    EventBus.getDefault().post(new LogoutEvent());
    toastRes(R.string.logout_success);
    sbLogout.setVisibility(View.GONE);
  }

  private void requestVersionInfo() {
    int productId = 1;
    RxHttpJsonParam request = RxHttp.postJson("/app/version/record/query")
                                       .add("platformType", 1)
                                       .add("productId", productId)
                                       .add("versionNo", AppUtils.getVersionName(this));

    // RxLife.toMain delivers the result on the main thread and ties the subscription to this
    // activity, so the view updates below run on the UI thread.
    request.asResponse(VersionUpgradeEntity.class)
           .to(RxLife.toMain(this))
           .subscribe(version -> {
             // Any update type other than 1 counts as an upgrade. Type 1 leaves the screen as it
             // is. Type 2 stores the entity, shows the new-version marker and replaces the version
             // text with getNewVersionNo.
             boolean upgrade = version.getAppUserUpdateType() != 1;
             if (upgrade) {
               upgradeInfo = version;
               viewNewVersion.setVisibility(View.VISIBLE);
               tvVersionName.setText(version.getNewVersionNo());
             }
           }, throwable -> {
             // request errors are ignored
           });
  }

  /**
   * Shows the debug row and sets the switch and its test-or-production label from the stored flag,
   * which defaults to true here.
   */
  private void updateDebugState() {
    sbDebug.setVisibility(View.VISIBLE);
    boolean isDebug = PrefsStore.getInstance("spAppName").getBoolean("isDebug", true);
    switchDebug.setChecked(isDebug);
    sbDebug.setLeftText(isDebug ? "当前环境是测试环境" : "当前环境是正式环境");
  }

  private void checkUpgradeWithPermission() {
    // If the install-packages permission is already held, the upgrade check runs at once;
    // otherwise the permission is requested first.
    boolean hasPermission = XXPermissions.hasPermission(this, "android.permission.REQUEST_INSTALL_PACKAGES");
    if (hasPermission) {
      Beta.checkAppUpgrade();
      return;
    }
    XXPermissions.with(this).permission("android.permission.REQUEST_INSTALL_PACKAGES").request(new OnPermission() {
      @Override
      public void hasPermission(List<String> granted, boolean isAll) {
        // isAll is true only when every requested permission was granted, so a partial grant runs
        // no check.
        if (isAll) {
          Beta.checkAppUpgrade();
        }
      }

      @Override
      public void noPermission(List<String> denied, boolean quick) {
        // A denial still runs the upgrade check.
        Beta.checkAppUpgrade();
      }
    });
  }

  private void clearCache() {
    String cacheSize = CacheUtils.getInstance(this).getCacheSize();
    // Example: a size of "12.5MB" clears the cache, shows "清除了12.5MB缓存" and sets the row to "0KB".
    // A later click that reads "0KB" only shows the already-clean toast.
    if ("0KB".equals(cacheSize)) {
      ToastUtils.show("您的手机缓存很干净，请勿重复清理。");
    } else {
      CacheUtils.getInstance(this).clearCache();
      ToastUtils.show("清除了" + cacheSize + "缓存");
      sbClearCache.setRightText("0KB");
    }
  }

  private void showLogoutDialog() {
    // LogoutListener, given this activity, handles the dialog's buttons; this method only shows
    // the prompt.
    new TitleDialog.Builder(this).setMessage("确定退出登录？").setListener(new LogoutListener(this)).show();
  }
}
