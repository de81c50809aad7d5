/*
 * Binds the list, refresh layout and hint layout views of a GoodsFragment from its root view in
 * the constructor, and nulls them again in unbind. Each view is looked up by id and cast to its
 * field type.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  public GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // unbind clears the target before the view fields, so a second call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
