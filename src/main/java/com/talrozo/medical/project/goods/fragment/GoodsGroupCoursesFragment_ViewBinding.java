/*
 * Looks up the required RecyclerView of a GoodsGroupCoursesFragment by id when constructed, and
 * nulls it in unbind. The target is cleared before the view field, so each binding can be unbound
 * only once.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class GoodsGroupCoursesFragment_ViewBinding implements Unbinder {
  public GoodsGroupCoursesFragment target;

  @UiThread
  public GoodsGroupCoursesFragment_ViewBinding(GoodsGroupCoursesFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupCoursesFragment target = this.target;
    // A repeated unbind finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
