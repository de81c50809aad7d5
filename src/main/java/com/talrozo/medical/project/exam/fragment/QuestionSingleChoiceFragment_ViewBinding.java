/*
 * Connects the fragment's view fields to the views of its layout and routes clicks on the
 * add-note, edit-note, share and correction views to onViewClicked. The constructor looks up each
 * id in the source view and casts it to the field's type. unbind reverses this by clearing every
 * field and detaching the four click listeners. It may run once per binding; a second call throws.
 */
package com.talrozo.medical.project.exam.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.richtext.HtmlTextView;

import per.wsj.library.AndRatingBar;

public class QuestionSingleChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields; it is null after unbind.
   */
  public QuestionSingleChoiceFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  public View viewAddNote;

  public View viewEditNote;

  public View viewQuestionShare;

  public View viewQuestionCorrect;

  /**
   * Required lookups throw when an id is missing from the layout or the view has another type, so
   * the layout must contain every bound id.
   */
  @UiThread
  public QuestionSingleChoiceFragment_ViewBinding(final QuestionSingleChoiceFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up, cast into its field and given a
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", HtmlTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", HtmlTextView.class);
    target.llOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_option_container, "field 'llOptionContainer'", LinearLayout.class);
    target.btnConfirmAnswer = Utils.findRequiredViewAsType(source, R.id.btn_confirm_answer, "field 'btnConfirmAnswer'", Button.class);
    target.tvHardTitle = Utils.findRequiredViewAsType(source, R.id.tv_hard_title, "field 'tvHardTitle'", TextView.class);
    target.ratingbarHard = Utils.findRequiredViewAsType(source, R.id.ratingbar_hard, "field 'ratingbarHard'", AndRatingBar.class);
    target.tvDoStatistics = Utils.findRequiredViewAsType(source, R.id.tv_do_statistics, "field 'tvDoStatistics'", TextView.class);
    target.llStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_statistics_container, "field 'llStatisticsContainer'", LinearLayout.class);
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.tvDoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_do_answer, "field 'tvDoAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_note, "field 'tvAddNote' and method 'onViewClicked'");
    target.tvAddNote = Utils.castView(view, R.id.tv_add_note, "field 'tvAddNote'", TextView.class);
    viewAddNote = view;
    // The debouncing listener ignores rapid repeated clicks before it passes the view to
    // onViewClicked, which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tvResolution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_note, "field 'tvEditNote' and method 'onViewClicked'");
    target.tvEditNote = Utils.castView(view, R.id.tv_edit_note, "field 'tvEditNote'", TextView.class);
    viewEditNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_my_note_content, "field 'tvMyNoteContent'", TextView.class);
    target.llNoteContainer = Utils.findRequiredViewAsType(source, R.id.ll_note_container, "field 'llNoteContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_question_share, "field 'tvQuestionShare' and method 'onViewClicked'");
    target.tvQuestionShare = Utils.castView(view, R.id.tv_question_share, "field 'tvQuestionShare'", TextView.class);
    viewQuestionShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_correct, "field 'tvQuestionCorrect' and method 'onViewClicked'");
    target.tvQuestionCorrect = Utils.castView(view, R.id.tv_question_correct, "field 'tvQuestionCorrect'", TextView.class);
    viewQuestionCorrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQuestionConfigContainer = Utils.findRequiredViewAsType(source, R.id.ll_question_config_container, "field 'llQuestionConfigContainer'", LinearLayout.class);
  }

  /**
   * Call only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionSingleChoiceFragment target = this.target;
    // A second call finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call hit the guard above.
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.llOptionContainer = null;
    target.btnConfirmAnswer = null;
    target.tvHardTitle = null;
    target.ratingbarHard = null;
    target.tvDoStatistics = null;
    target.llStatisticsContainer = null;
    target.tvRightAnswer = null;
    target.tvDoAnswer = null;
    target.tvAddNote = null;
    target.tvResolution = null;
    target.tvEditNote = null;
    target.tvMyNoteContent = null;
    target.llNoteContainer = null;
    target.tvQuestionShare = null;
    target.tvQuestionCorrect = null;
    target.llQuestionConfigContainer = null;

    // Removing the listeners keeps the views from calling back into the fragment after unbinding.
    viewAddNote.setOnClickListener(null);
    viewAddNote = null;
    viewEditNote.setOnClickListener(null);
    viewEditNote = null;
    viewQuestionShare.setOnClickListener(null);
    viewQuestionShare = null;
    viewQuestionCorrect.setOnClickListener(null);
    viewQuestionCorrect = null;
  }
}
