/*
 * Binds the list, refresh layout and hint layout of ErrorCollectionNoteSectionActivity from the
 * given root and clears those three fields on unbind. A missing or mistyped id throws at bind
 * time, and unbind succeeds only once per instance.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ErrorCollectionNoteSectionActivity_ViewBinding implements Unbinder {
  public ErrorCollectionNoteSectionActivity target;

  @UiThread
  public ErrorCollectionNoteSectionActivity_ViewBinding(
      ErrorCollectionNoteSectionActivity target) {
    // Uses the decor view, so ids are looked up across the whole window once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCollectionNoteSectionActivity_ViewBinding(ErrorCollectionNoteSectionActivity target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCollectionNoteSectionActivity target = this.target;
    // A second call finds target cleared and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the activity.
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
