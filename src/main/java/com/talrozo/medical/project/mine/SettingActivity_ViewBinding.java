/*
 * Connects SettingActivity's ten view fields to views in a view tree and sends clicks on seven of
 * them to onViewClicked. The one-argument constructor uses the activity's window decor view as the
 * tree. The two-argument form looks up each id, throwing if the id is missing or the view has the
 * wrong type, and puts a debouncing click listener on the clickable views. Those seven views are
 * kept in fields so unbind can remove their listeners and clear every reference, and unbind may
 * run only once.
 */
package com.talrozo.medical.project.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Kept apart from the activity's fields because unbind sets those to null first but still needs
   * these views to remove their listeners.
   */
  public View switchPlayLimitView;
  public View switchDownloadLimitView;
  public View switchAutoPlayNextView;
  public View sbClearCacheView;
  public View sbVersionCheckView;
  public View sbLogoutView;
  public View switchDebugView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the window's root, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Switch; the message string names the field in that error.
    view = Utils.findRequiredView(source, R.id.switch_play_limit, "field 'switchPlayLimit' and method 'onViewClicked'");
    target.switchPlayLimit = Utils.castView(view, R.id.switch_play_limit, "field 'switchPlayLimit'", Switch.class);
    switchPlayLimitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_download_limit, "field 'switchDownloadLimit' and method 'onViewClicked'");
    target.switchDownloadLimit = Utils.castView(view, R.id.switch_download_limit, "field 'switchDownloadLimit'", Switch.class);
    switchDownloadLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_auto_play_next, "field 'switchAutoPlayNext' and method 'onViewClicked'");
    target.switchAutoPlayNext = Utils.castView(view, R.id.switch_auto_play_next, "field 'switchAutoPlayNext'", Switch.class);
    switchAutoPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_clear_cache, "field 'sbClearCache' and method 'onViewClicked'");
    target.sbClearCache = Utils.castView(view, R.id.sb_clear_cache, "field 'sbClearCache'", SettingBar.class);
    sbClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound without a listener, so no field keeps it for unbind.
    target.viewNewVersion = Utils.findRequiredView(source, R.id.view_new_version, "field 'viewNewVersion'");
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_version_check, "field 'sbVersionCheck' and method 'onViewClicked'");
    target.sbVersionCheck = Utils.castView(view, R.id.sb_version_check, "field 'sbVersionCheck'", SettingBar.class);
    sbVersionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_logout, "field 'sbLogout' and method 'onViewClicked'");
    target.sbLogout = Utils.castView(view, R.id.sb_logout, "field 'sbLogout'", SettingBar.class);
    sbLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // sbDebug gets no listener; only switchDebug forwards clicks for the debug row.
    target.sbDebug = Utils.findRequiredViewAsType(source, R.id.sb_debug, "field 'sbDebug'", SettingBar.class);
    view = Utils.findRequiredView(source, R.id.switch_debug, "field 'switchDebug' and method 'onViewClicked'");
    target.switchDebug = Utils.castView(view, R.id.switch_debug, "field 'switchDebug'", Switch.class);
    switchDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SettingActivity code that reads these fields gets null.
    target.switchPlayLimit = null;
    target.switchDownloadLimit = null;
    target.switchAutoPlayNext = null;
    target.sbClearCache = null;
    target.viewNewVersion = null;
    target.tvVersionName = null;
    target.sbVersionCheck = null;
    target.sbLogout = null;
    target.sbDebug = null;
    target.switchDebug = null;

    // Each listener captures target, so removing it stops the view from holding on to the
    // activity.
    switchPlayLimitView.setOnClickListener(null);
    switchPlayLimitView = null;
    switchDownloadLimitView.setOnClickListener(null);
    switchDownloadLimitView = null;
    switchAutoPlayNextView.setOnClickListener(null);
    switchAutoPlayNextView = null;
    sbClearCacheView.setOnClickListener(null);
    sbClearCacheView = null;
    sbVersionCheckView.setOnClickListener(null);
    sbVersionCheckView = null;
    sbLogoutView.setOnClickListener(null);
    sbLogoutView = null;
    switchDebugView.setOnClickListener(null);
    switchDebugView = null;
  }
}
