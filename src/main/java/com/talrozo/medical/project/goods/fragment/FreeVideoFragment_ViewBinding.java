/*
 * Binds and releases the views of a FreeVideoFragment for ButterKnife: the constructor copies the
 * recycler view, refresh layout and hint layout from source into the fragment's fields, and unbind
 * nulls them again.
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

public class FreeVideoFragment_ViewBinding implements Unbinder {
  public FreeVideoFragment target;

  @UiThread
  public FreeVideoFragment_ViewBinding(FreeVideoFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing from source.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
