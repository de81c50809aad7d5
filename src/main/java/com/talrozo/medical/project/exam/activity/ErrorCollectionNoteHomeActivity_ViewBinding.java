/*
 * Binds the tab layout and pager of ErrorCollectionNoteHomeActivity by id from the given root and
 * clears them on unbind. A missing id throws at bind time, and unbind succeeds only once.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;

public class ErrorCollectionNoteHomeActivity_ViewBinding implements Unbinder {
  public ErrorCollectionNoteHomeActivity target;

  @UiThread
  public ErrorCollectionNoteHomeActivity_ViewBinding(ErrorCollectionNoteHomeActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCollectionNoteHomeActivity_ViewBinding(ErrorCollectionNoteHomeActivity target,
      View source) {
    this.target = target;

    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCollectionNoteHomeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.vpContent = null;
  }
}
