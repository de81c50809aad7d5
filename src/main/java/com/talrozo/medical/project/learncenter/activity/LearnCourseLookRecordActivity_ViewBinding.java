/*
 * Binds the playback record activity's list, refresh layout and hint layout to its public fields
 * by id with ButterKnife, and clears them again in unbind. There are no click handlers to detach.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LearnCourseLookRecordActivity_ViewBinding implements Unbinder {
  public LearnCourseLookRecordActivity activity;

  @UiThread
  public LearnCourseLookRecordActivity_ViewBinding(LearnCourseLookRecordActivity activity) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LearnCourseLookRecordActivity_ViewBinding(LearnCourseLookRecordActivity activity,
                                                   View source) {
    this.activity = activity;
    // A missing or mistyped view throws IllegalStateException naming the quoted field, so layout
    // mismatches fail here.
    activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCourseLookRecordActivity activity = this.activity;
    // Unbinding twice throws, since the first call nulls the activity reference below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rvContent = null;
    activity.refreshLayout = null;
    activity.hintLayout = null;
  }
}
