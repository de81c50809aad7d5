/*
 * Binds DoQuestionActivity's views and click handling on top of
 * BaseDoQuestionActivity_ViewBinding. The constructor runs the parent binding first, looks up each
 * required view in source, stores it in the activity's field and sends every click to the single
 * target.onViewClicked(View) method. Views that take clicks are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the activity fields, removes the
 * listeners and then lets the parent clear its bindings, and it can succeed only once per
 * instance.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.project.exam.BaseDoQuestionActivity_ViewBinding;

public class DoQuestionActivity_ViewBinding extends BaseDoQuestionActivity_ViewBinding {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  public DoQuestionActivity target;

  /**
   * Each view* field keeps a clicked view apart from the activity's typed field, because the
   * previous and next question views have no activity field and still need their listener removed
   * in unbind.
   */
  public View viewExamTimeClick;

  public View viewDoModel;

  public View viewRememberModel;

  public View viewCollectContainer;

  public View viewSubmit;

  public View viewAnswerSheet;

  public View viewLastQuestion;

  public View viewNextQuestion;

  @UiThread
  public DoQuestionActivity_ViewBinding(DoQuestionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; this works only once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoQuestionActivity_ViewBinding(final DoQuestionActivity target, View source) {
    // The parent binding runs first, so views it assigns on target exist before this subclass adds
    // its own.
    super(target, source);

    this.target = target;

    // Reused scratch variable: each clickable view is found untyped first, so the same reference
    // can be cast into the field, remembered for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or of another type, so a layout missing any of these ids fails at bind time instead of with
    // a later NullPointerException.
    target.ivExamTimeStatus = Utils.findRequiredViewAsType(source, R.id.iv_exam_time_status, "field 'ivExamTimeStatus'", ImageView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_time_click, "field 'llExamTimeClick' and method 'onViewClicked'");
    target.llExamTimeClick = Utils.castView(view, R.id.ll_exam_time_click, "field 'llExamTimeClick'", LinearLayout.class);
    viewExamTimeClick = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any bound view before the next frame is ignored and cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same handler with the clicked view, so onViewClicked
        // has to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_model, "field 'tvDoModel' and method 'onViewClicked'");
    target.tvDoModel = Utils.castView(view, R.id.tv_do_model, "field 'tvDoModel'", TextView.class);
    viewDoModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remember_model, "field 'tvRememberModel' and method 'onViewClicked'");
    target.tvRememberModel = Utils.castView(view, R.id.tv_remember_model, "field 'tvRememberModel'", TextView.class);
    viewRememberModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are assigned directly with their expected type.
    target.llDoModelContainer = Utils.findRequiredViewAsType(source, R.id.ll_do_model_container, "field 'llDoModelContainer'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tvCollectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_container, "field 'llCollectContainer' and method 'onViewClicked'");
    target.llCollectContainer = Utils.castView(view, R.id.ll_collect_container, "field 'llCollectContainer'", LinearLayout.class);
    viewCollectContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoRightCount = Utils.findRequiredViewAsType(source, R.id.tv_do_right_count, "field 'tvDoRightCount'", TextView.class);
    target.tvDoErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_do_error_count, "field 'tvDoErrorCount'", TextView.class);
    target.llStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_statistics_container, "field 'llStatisticsContainer'", LinearLayout.class);
    target.tvCurrentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_question_position, "field 'tvCurrentQuestionPosition'", TextView.class);
    target.tvQuestionTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_question_total_count, "field 'tvQuestionTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_answer_sheet, "field 'llAnswerSheet' and method 'onViewClicked'");
    target.llAnswerSheet = Utils.castView(view, R.id.ll_answer_sheet, "field 'llAnswerSheet'", LinearLayout.class);
    viewAnswerSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this view, so only the listener is bound and the reference
    // lives only in viewLastQuestion; the next-question view below works the same way.
    view = Utils.findRequiredView(source, R.id.ll_last_question, "method 'onViewClicked'");
    viewLastQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_question, "method 'onViewClicked'");
    viewNextQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoQuestionActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call throws
    // instead of working on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer reaches the activity.
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected once the activity is
    // gone.
    target.ivExamTimeStatus = null;
    target.tvExamTime = null;
    target.llExamTimeClick = null;
    target.tvDoModel = null;
    target.tvRememberModel = null;
    target.llDoModelContainer = null;
    target.vpContent = null;
    target.ivCollectStatus = null;
    target.tvCollectStatus = null;
    target.llCollectContainer = null;
    target.btnSubmit = null;
    target.tvDoRightCount = null;
    target.tvDoErrorCount = null;
    target.llStatisticsContainer = null;
    target.tvCurrentQuestionPosition = null;
    target.tvQuestionTotalCount = null;
    target.llAnswerSheet = null;

    // Each anonymous listener captures target, so leaving listeners attached would keep the
    // activity reachable through its views.
    viewExamTimeClick.setOnClickListener(null);
    viewExamTimeClick = null;
    viewDoModel.setOnClickListener(null);
    viewDoModel = null;
    viewRememberModel.setOnClickListener(null);
    viewRememberModel = null;
    viewCollectContainer.setOnClickListener(null);
    viewCollectContainer = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAnswerSheet.setOnClickListener(null);
    viewAnswerSheet = null;
    viewLastQuestion.setOnClickListener(null);
    viewLastQuestion = null;
    viewNextQuestion.setOnClickListener(null);
    viewNextQuestion = null;

    // Parent cleanup runs last, after this subclass has released everything it added.
    super.unbind();
  }
}
