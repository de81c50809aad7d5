/*
 * Binds the single RecyclerView of a GoodsCourseResourceFragment by id for ButterKnife and clears
 * that field in unbind; a missing id throws at bind time, and a second unbind throws because the
 * target is already gone.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class GoodsCourseResourceFragment_ViewBinding implements Unbinder {
  public GoodsCourseResourceFragment target;

  @UiThread
  public GoodsCourseResourceFragment_ViewBinding(GoodsCourseResourceFragment target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCourseResourceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvContent = null;
  }
}
