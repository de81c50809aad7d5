/*
 * Connects the fragment's view fields to views found in its inflated layout and sends taps on five
 * views to the fragment's onViewClicked. ButterKnife's Utils.findRequiredView fails on a missing
 * id and castView fails on a wrong view type, so a layout that lacks any listed view fails while
 * binding. unbind reverses the work once, nulling the fields and clearing the listeners.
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

/**
 * 多选
 */
public class QuestionMultipleChoiceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null means the bindings were already cleared.
     */
    public QuestionMultipleChoiceFragment target;

    /**
     * Views holding click listeners, kept so that unbind can detach the listeners.
     */
    public View viewConfirmAnswer;
    public View viewQuestionShare;
    public View viewAddNote;
    public View viewEditNote;
    public View viewQuestionCorrect;

    /**
     * The string passed with each lookup only names the field in the error raised when the view is
     * missing or of the wrong type.
     */
    @UiThread
    public QuestionMultipleChoiceFragment_ViewBinding(final QuestionMultipleChoiceFragment target,
                                                      View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", HtmlTextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", HtmlTextView.class);
        target.llOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_option_container, "field 'llOptionContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_answer, "field 'btnConfirmAnswer' and method 'onViewClicked'");
        target.btnConfirmAnswer = Utils.castView(view, R.id.btn_confirm_answer, "field 'btnConfirmAnswer'", Button.class);
        viewConfirmAnswer = view;
        // ButterKnife's debouncing listener drops a tap that arrives before the previous one has
        // been handled, so one confirm tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields are only looked up and cast; no listener is attached.
        target.tvHardTitle = Utils.findRequiredViewAsType(source, R.id.tv_hard_title, "field 'tvHardTitle'", TextView.class);
        target.ratingbarHard = Utils.findRequiredViewAsType(source, R.id.ratingbar_hard, "field 'ratingbarHard'", AndRatingBar.class);
        target.tvDoStatistics = Utils.findRequiredViewAsType(source, R.id.tv_do_statistics, "field 'tvDoStatistics'", TextView.class);
        target.llStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_statistics_container, "field 'llStatisticsContainer'", LinearLayout.class);
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
        target.tvDoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_do_answer, "field 'tvDoAnswer'", TextView.class);
        // Note add and note edit both go to onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_add_note, "field 'tvAddNote' and method 'onViewClicked'");
        target.tvAddNote = Utils.castView(view, R.id.tv_add_note, "field 'tvAddNote'", TextView.class);
        viewAddNote = view;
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
        // The correction view also routes to the same click method.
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
     * Must run once; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionMultipleChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields is why the fragment checks llOptionContainer and llNoteContainer
        // for null before using them.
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

        // Clearing the listeners stops the retained views from keeping a reference to the fragment
        // after unbind.
        viewConfirmAnswer.setOnClickListener(null);
        viewConfirmAnswer = null;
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
