/*
 * Fills GoodsExamPointHomeActivity's three bound view fields by looking up their ids under a
 * source view, and nulls them again on unbind. The one-argument constructor uses the window's
 * decor view as that source.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsExamPointHomeActivity_ViewBinding implements Unbinder {
  public GoodsExamPointHomeActivity target;

  @UiThread
  public GoodsExamPointHomeActivity_ViewBinding(GoodsExamPointHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsExamPointHomeActivity_ViewBinding(GoodsExamPointHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has a different type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsExamPointHomeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
