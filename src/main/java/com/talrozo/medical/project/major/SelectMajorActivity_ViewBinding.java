package com.talrozo.medical.project.major;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

/**
 * Binds the major selection screen's hint layout and its two lists.
 */
public class SelectMajorActivity_ViewBinding implements Unbinder {
  public SelectMajorActivity target;

  @UiThread
  public SelectMajorActivity_ViewBinding(SelectMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMajorActivity_ViewBinding(SelectMajorActivity target, View source) {
    this.target = target;

    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    target.rvMajorParent = Utils.findRequiredViewAsType(source, R.id.rv_major_parent, "field 'rvMajorParent'", RecyclerView.class);
    target.rvMajorChild = Utils.findRequiredViewAsType(source, R.id.rv_major_child, "field 'rvMajorChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMajorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintLayout = null;
    target.rvMajorParent = null;
    target.rvMajorChild = null;
  }
}
