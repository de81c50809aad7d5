/*
 * Fills the activity's tab layout, pager and hint layout fields from its views and clears them on
 * unbind, which may be called only once.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class DownloadCenterActivity_ViewBinding implements Unbinder {
  public DownloadCenterActivity target;

  @UiThread
  public DownloadCenterActivity_ViewBinding(DownloadCenterActivity target) {
    // The one-argument form searches the whole window, with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCenterActivity_ViewBinding(DownloadCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is absent or the view is
    // of another type.
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCenterActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.vpContent = null;
    target.hintLayout = null;
  }
}
