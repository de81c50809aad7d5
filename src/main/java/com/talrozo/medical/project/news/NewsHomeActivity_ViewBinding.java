/*
 * Binds NewsHomeActivity's tab layout, pager and hint layout to views found by ID, and clears them
 * again on unbind.
 */
package com.talrozo.medical.project.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class NewsHomeActivity_ViewBinding implements Unbinder {
  public NewsHomeActivity target;

  @UiThread
  public NewsHomeActivity_ViewBinding(NewsHomeActivity target) {
    // For an activity, the root searched is the window's decor view, which holds the whole content
    // inflated from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsHomeActivity_ViewBinding(NewsHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails when the ID is missing or the view has another type, so the layout must
    // define all three views.
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.vpContent = null;
    target.hintLayout = null;
  }
}
