/*
 * Connects the three views of ErrorCollectionNoteExamFragment to its public fields, and later
 * clears them. The constructor finds each id under source and assigns it. unbind drops the
 * fragment reference and nulls those fields, and it may run only once for each binding.
 */
package com.talrozo.medical.project.exam.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ErrorCollectionNoteExamFragment_ViewBinding implements Unbinder {
  public ErrorCollectionNoteExamFragment target;

  @UiThread
  public ErrorCollectionNoteExamFragment_ViewBinding(ErrorCollectionNoteExamFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present under source with the given type. The quoted text
    // names the field in the failure message when it is missing or of another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCollectionNoteExamFragment target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views keeps the fragment from holding on to the old view tree after unbinding.
    target.rvContent = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
