/*
 * Connects the learn-center fragment's view fields to the views of an inflated layout, and
 * detaches them again. The constructor looks up each required view by id in the source view, casts
 * it to its field's type and writes it into the fragment. unbind nulls every one of those fields
 * and the target reference, and may be called only once.
 */
package com.talrozo.medical.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LearnCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public LearnCenterFragment target;

  @UiThread
  public LearnCenterFragment_ViewBinding(LearnCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class; the quoted description serves only to name the field in that message.
    target.tvTodayLearnMinute = Utils.findRequiredViewAsType(source, R.id.tv_today_learn_minute, "field 'tvTodayLearnMinute'", TextView.class);
    target.tvExceedNumber = Utils.findRequiredViewAsType(source, R.id.tv_exceed_number, "field 'tvExceedNumber'", TextView.class);
    target.tvTotalLearnHour = Utils.findRequiredViewAsType(source, R.id.tv_total_learn_hour, "field 'tvTotalLearnHour'", TextView.class);
    target.tvMyGroup = Utils.findRequiredViewAsType(source, R.id.tv_my_group, "field 'tvMyGroup'", TextView.class);
    target.llMyGroupContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_group_container, "field 'llMyGroupContainer'", LinearLayout.class);
    target.tvMyCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_course, "field 'tvMyCourse'", TextView.class);
    target.llMyCoursesContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_courses_container, "field 'llMyCoursesContainer'", LinearLayout.class);
    target.tvMyExam = Utils.findRequiredViewAsType(source, R.id.tv_my_exam, "field 'tvMyExam'", TextView.class);
    target.llMyExamContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_exam_container, "field 'llMyExamContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCenterFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayLearnMinute = null;
    target.tvExceedNumber = null;
    target.tvTotalLearnHour = null;
    target.tvMyGroup = null;
    target.llMyGroupContainer = null;
    target.tvMyCourse = null;
    target.llMyCoursesContainer = null;
    target.tvMyExam = null;
    target.llMyExamContainer = null;
    target.refreshLayout = null;
    target.hintLayout = null;
  }
}
