/*
 * Binds the package detail activity's two section headings, their row containers and the hint
 * layout to its public fields by id with ButterKnife. There are no click bindings, so unbind only
 * clears fields. Binding must happen after the content view is set, and unbind runs once.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class LearnCenterGroupDetailActivity_ViewBinding implements Unbinder {
  public LearnCenterGroupDetailActivity activity;

  @UiThread
  public LearnCenterGroupDetailActivity_ViewBinding(LearnCenterGroupDetailActivity activity) {
    // The decor view is the lookup root, so this overload needs the activity's content view
    // already inflated.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LearnCenterGroupDetailActivity_ViewBinding(LearnCenterGroupDetailActivity activity,
                                                    View source) {
    this.activity = activity;
    // Each lookup throws IllegalStateException with the quoted field name if the id is missing or
    // the view has another type.
    activity.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    activity.llCoursesContainer = Utils.findRequiredViewAsType(source, R.id.ll_courses_container, "field 'llCoursesContainer'", LinearLayout.class);
    activity.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    activity.llExamContainer = Utils.findRequiredViewAsType(source, R.id.ll_exam_container, "field 'llExamContainer'", LinearLayout.class);
    activity.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCenterGroupDetailActivity activity = this.activity;
    // A second unbind finds activity null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvCourse = null;
    activity.llCoursesContainer = null;
    activity.tvExam = null;
    activity.llExamContainer = null;
    activity.hintLayout = null;
  }
}
