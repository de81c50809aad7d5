/*
 * Looks up ExamPointMineActivity's RecyclerView, refresh layout and hint layout by id, throwing if
 * one is missing or has the wrong type. unbind clears the three fields, and a second call throws.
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

public class ExamPointMineActivity_ViewBinding implements Unbinder {
  public ExamPointMineActivity target;

  @UiThread
  public ExamPointMineActivity_ViewBinding(ExamPointMineActivity activity) {
    // The decor view is the search root, so the ids can be anywhere in the window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamPointMineActivity_ViewBinding(ExamPointMineActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The hint layout is the one the activity returns from getHintLayout for its loading, empty
    // and error states.
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPointMineActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
