/*
 * Finds FreeHomeActivity's tab layout and pager by id under a root view and assigns them to its
 * fields, then clears them again in unbind.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;

public class FreeHomeActivity_ViewBinding implements Unbinder {
  public FreeHomeActivity target;

  @UiThread public FreeHomeActivity_ViewBinding(FreeHomeActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public FreeHomeActivity_ViewBinding(FreeHomeActivity target, View source) {
    this.target = target;

    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    FreeHomeActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.vpContent = null;
  }
}
