/*
 * Binds the download-completed activity's views to its public fields with ButterKnife. The
 * constructor looks up each required view by id under the given root. Clicks on the select-all
 * checkbox and on the delete button both go to the activity's onViewClicked. The two clickable
 * views are kept in fields so unbind can detach their listeners later. Binding must happen after
 * the layout is set, and unbind may run only once per instance.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DownloadCompletedCourseResourceActivity_ViewBinding implements Unbinder {
  public DownloadCompletedCourseResourceActivity activity;

  public View selectAllView;

  public View deleteView;

  @UiThread
  public DownloadCompletedCourseResourceActivity_ViewBinding(
      DownloadCompletedCourseResourceActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCompletedCourseResourceActivity_ViewBinding(
      DownloadCompletedCourseResourceActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails at bind time rather than as a
    // later null.
    activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    View view;
    // The view is found once and then cast, because it serves both as the cbSelectAll field and as
    // the click target for onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    activity.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    selectAllView = view;
    // Both listeners call the single onViewClicked(View), which must tell the checkbox and the
    // delete button apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'tvSelectedSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    activity.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llBottomOperationContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation_container, "field 'llBottomOperationContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.activity first makes a second unbind fail with the
    // exception below instead of touching fields already cleared.
    DownloadCompletedCourseResourceActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rvContent = null;
    activity.refreshLayout = null;
    activity.hintLayout = null;
    activity.cbSelectAll = null;
    activity.tvSelectedSize = null;
    activity.btnDelete = null;
    activity.llBottomOperationContainer = null;

    // Detaching the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
