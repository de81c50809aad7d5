/*
 * Shows one single-choice question from the host activity and handles choosing, marking and
 * recording its answer. initData reads the position that newInstance put in the arguments, fetches
 * the question and renders the title, one row per option, statistics, analysis and notes. A tap on
 * a row reaches showResult through selectOption. When untimed, it marks right and wrong at once
 * and in study mode submits the result; when timed, it only highlights the choice and moves on.
 * The question object holds the saved answer that showSavedResult redraws from, and EventBus
 * events for notes, paper finish and mode switches update the views.
 */
package com.talrozo.medical.project.exam.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.ExamAddNoteEvent;
import com.talrozo.medical.eventbus.ExamFinishEvent;
import com.talrozo.medical.eventbus.ExamModelSwitchEvent;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity.QuestionVO;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity.QuestionVO.QuestionOptionVO;
import com.talrozo.medical.http.entity.SubmitQuestionResultEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.widget.richtext.HtmlTextView;

import app.common.core.base.BaseFragment;
import app.exam.question.QuestionScoreHelper;
import app.exam.question.QuestionTypeNames;
import app.common.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.wsj.library.AndRatingBar;

/**
 * 单选题
 */
public class QuestionSingleChoiceFragment extends BaseFragment<DoQuestionActivity> {

    /**
     * Index of this question in the activity's list, read back from the arguments; it is also
     * added to the submitted result in practice mode.
     */
    public int position;
    /**
     * Shared with the activity: the fragment reads its options and saved answer from it, and
     * showResult writes the chosen letter and the right flag back into it.
     */
    public QuestionVO question;

    @BindView(R.id.tv_title)
    public HtmlTextView tvTitle;
    @BindView(R.id.tv_subtitle)
    public HtmlTextView tvSubtitle;
    @BindView(R.id.ll_option_container)
    public LinearLayout llOptionContainer;
    @BindView(R.id.btn_confirm_answer)
    public Button btnConfirmAnswer;
    @BindView(R.id.tv_hard_title)
    public TextView tvHardTitle;
    @BindView(R.id.ratingbar_hard)
    public AndRatingBar ratingbarHard;
    @BindView(R.id.tv_do_statistics)
    public TextView tvDoStatistics;
    @BindView(R.id.ll_statistics_container)
    public LinearLayout llStatisticsContainer;
    @BindView(R.id.tv_right_answer)
    public TextView tvRightAnswer;
    @BindView(R.id.tv_do_answer)
    public TextView tvDoAnswer;
    @BindView(R.id.tv_add_note)
    public TextView tvAddNote;
    @BindView(R.id.tv_resolution)
    public TextView tvResolution;
    @BindView(R.id.tv_edit_note)
    public TextView tvEditNote;
    @BindView(R.id.tv_my_note_content)
    public TextView tvMyNoteContent;
    @BindView(R.id.ll_note_container)
    public LinearLayout llNoteContainer;
    @BindView(R.id.tv_question_share)
    public TextView tvQuestionShare;
    @BindView(R.id.tv_question_correct)
    public TextView tvQuestionCorrect;
    @BindView(R.id.ll_question_config_container)
    public LinearLayout llQuestionConfigContainer;

    /**
     * Consumes every long press on a view it is set on, since both branches return true.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (question.isDone() && !getAttachActivity().isTimed()) {
                return true;
            }
            return true;
        }
    };

    /**
     * Set on each option row by bindOptions. Once the question is answered outside timed mode the
     * choice is locked, while in timed mode the user may change it.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (question.isDone() && !getAttachActivity().isTimed()) {
                return;
            }
            //已经执行排除的，不允许选择
            TextView tvOptionFlag = v.findViewById(R.id.tv_option_flag);
            String optionFlag = ViewUtils.getText(tvOptionFlag);
            if (question.isInExcludeAnswer(optionFlag)) {
                return;
            }
            // manual is false here, so showResult also records the answer in the question and then
            // submits it or advances, depending on the mode.
            selectOption(QuestionSingleChoiceFragment.this, v, false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.exam_fragment_question_do;
    }

    /**
     * Returns the opposite of the base class setting.
     */
    @Override
    public boolean getLazyLoad() {
        return !super.getLazyLoad();
    }

    /**
     * The position travels in the arguments bundle so that initData can read it back with getInt.
     */
    public static QuestionSingleChoiceFragment newInstance(int position) {
        QuestionSingleChoiceFragment f = new QuestionSingleChoiceFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initData() {
        position = getInt("position");
        question = getAttachActivity().getQuestion(position);
        // If the activity has no question at this position nothing is rendered, and the views keep
        // their layout defaults.
        if (question != null) {
            renderQuestion();
        }
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The confirm button stays hidden because a tap on an option answers directly; the config
        // row stays hidden until showResult or a mode switch reveals it.
        btnConfirmAnswer.setVisibility(View.GONE);
        llQuestionConfigContainer.setVisibility(View.GONE);
    }

    private void renderQuestion() {
        //标题
        bindTitle();
        //选项、正确答案
        String rightFlags = bindOptions();
        // rightFlags holds every correct letter, for example "BD" when the second and fourth
        // options are flagged right.
        String rightAnswer = getResources().getString(R.string.exam_question_right_answer, rightFlags);
        ViewUtils.setTextOrEmpty(tvRightAnswer, Html.fromHtml(rightAnswer));
        //答题统计：难度星级、答题次数、正确率
        int count = question.getRightNum() + question.getWrongNum();
        // With no recorded attempts the whole statistics block is hidden.
        if (count == 0) {
            llStatisticsContainer.setVisibility(View.GONE);
        } else {
            llStatisticsContainer.setVisibility(View.VISIBLE);
            // The difficulty stars need at least ten attempts: 7 right plus 5 wrong gives 12 and
            // shows them, while 3 plus 4 gives 7 and shows only the attempts and rate line.
            if (count >= 10) {
                tvHardTitle.setVisibility(View.VISIBLE);
                ratingbarHard.setVisibility(View.VISIBLE);
                ratingbarHard.setProgress(QuestionScoreHelper.rightRateToDifficulty(question.getRightRate()));
            } else {
                tvHardTitle.setVisibility(View.GONE);
                ratingbarHard.setVisibility(View.GONE);
            }
            String doStatisticsFormat = getResources().getString(R.string.exam_question_do_statistics);
            // The attempt count and the right rate, passed as text, fill the format string.
            tvDoStatistics.setText(Html.fromHtml(String.format(doStatisticsFormat, count, String.valueOf(question.getRightRate()))));
        }
        //分析
        String resolution = getResources().getString(R.string.exam_question_resolution);
        // An empty analysis falls back to the placeholder text.
        String resolutionContent = TextUtils.isEmpty(question.getResolution()) ? getResources().getString(R.string.exam_question_resolution_non) : question.getResolution();
        tvResolution.setText(Html.fromHtml(String.format(resolution, resolutionContent)));
        //笔记
        if (getAttachActivity().isStudyMode()) {
            if (TextUtils.isEmpty(question.getNoteContent())) {
                tvAddNote.setVisibility(View.VISIBLE);
                llNoteContainer.setVisibility(View.GONE);
            } else {
                tvAddNote.setVisibility(View.GONE);
                llNoteContainer.setVisibility(View.VISIBLE);
                tvMyNoteContent.setText(question.getNoteContent());
            }
        } else {
            tvAddNote.setVisibility(View.GONE);
            llNoteContainer.setVisibility(View.GONE);
        }
        //已答题，则标记对错
        if (question.isDone()) {
            showSavedResult();
        }
    }

    /**
     * 标注对错（显示结果）
     */
    private void showSavedResult() {
        // Stays null when the saved answer matches no option letter, and showResult then treats it
        // as no selection.
        View doneView = null;
        for (int i = 0; i < llOptionContainer.getChildCount(); i++) {
            View optionView = llOptionContainer.getChildAt(i);
            TextView tvOptionFlag = optionView.findViewById(R.id.tv_option_flag);
            String optionFlag = ViewUtils.getText(tvOptionFlag);
            // Matches by letter, because the saved answer is the option letter and not the option
            // object.
            if (optionFlag.equals(question.getYourAnswer())) {
                doneView = optionView;
            }
            // Excluded options are greyed out with the delete mark before the result is drawn.
            if (question.isInExcludeAnswer(optionFlag)) {
                ImageView ivOptionFlag = optionView.findViewById(R.id.iv_option_flag_delete);
                TextView tvOptionContent = optionView.findViewById(R.id.tv_option_content);
                ViewUtils.setVisible(ivOptionFlag, View.VISIBLE);
                ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.textColorHelper));
                ViewUtils.setTextColor(tvOptionContent, getColor(R.color.textColorHelper));
            }
        }
        // manual true redraws without writing to the question again, submitting or moving on.
        showResult(doneView, true);
    }

    /**
     * Rebuilds one row per option in list order and returns the letters of all options flagged
     * right, or an empty string when none are.
     */
    private String bindOptions() {
        StringBuilder rightFlagBuilder = new StringBuilder();
        // Clears rows from any earlier render so that repeated calls don't duplicate options.
        llOptionContainer.removeAllViews();
        for (int i = 0; i < question.getOptionList().size(); i++) {
            QuestionOptionVO optionVO = question.getOptionList().get(i);
            View item = LayoutInflater.from(getAttachActivity()).inflate(R.layout.exam_layout_question_option, llOptionContainer, false);
            //绑定对象
            item.setTag(optionVO);
            item.setOnClickListener(clickListener);
            //ABCD选项
            TextView tvOptionFlag = item.findViewById(R.id.tv_option_flag);
            // 65 is 'A', so index 0 gives A, 1 gives B and so on; the letter is both the label and
            // the answer value stored on the question.
            char c = (char) (65 + i);
            ViewUtils.setTextOrEmpty(tvOptionFlag, String.valueOf(c));
            //选项内容
            HtmlTextView tvOptionContent = item.findViewById(R.id.tv_option_content);
            ViewUtils.setHtml(tvOptionContent, optionVO.getOptionName());
            llOptionContainer.addView(item);
            if (optionVO.isRightFlag()) {
                rightFlagBuilder.append(c);
            }
        }
        return rightFlagBuilder.toString();
    }

    /**
     * Composite questions show the parent stem as the title and the child as the subtitle with its
     * place, so the third of five gets "3/5  " before its text; other questions hide the subtitle.
     */
    private void bindTitle() {
        if (QuestionTypeNames.isCompositeType(question.getQuestionType())) {
            tvTitle.setHtml(QuestionTypeNames.getTypeCode(question.getQuestionType()), question.getParentTitle());
            String titlePostfix = (question.getChildPosition() + 1) + "/" + question.getChildTotalCount() + "  ";
            tvSubtitle.setHtml(titlePostfix + question.getQuestionTitle());
        } else {
            String type = QuestionTypeNames.getTypeCode(question.getQuestionType());
            tvTitle.setHtml(type, question.getQuestionTitle());
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * 供选项点击监听调用
     */
    public static void selectOption(QuestionSingleChoiceFragment fragment, View view, boolean manual) {
        // manual false, as from a tap, records the answer; manual true only redraws.
        fragment.showResult(view, manual);
    }

    /**
     * doneView is the chosen row and may be null for no selection. When untimed it finds the right
     * row, draws a check on it and a cross on a wrong choice, fills both answer lines and shows
     * the config row. When timed it only restyles the rows, highlighting the chosen one and
     * keeping excluded ones grey.
     */
    private void showResult(View doneView, boolean manual) {
        // The views are already unbound, so there is nothing to draw.
        if (llOptionContainer == null) {
            return;
        }
        // Stays empty when nothing is chosen, which leaves the my-answer line unchanged below.
        String yourOption = "";
        if (doneView != null) {
            TextView tvOptionFlag = doneView.findViewById(R.id.tv_option_flag);
            yourOption = ViewUtils.getText(tvOptionFlag);
        }
        String rightOption = null;
        View rightView = null;
        if (!getAttachActivity().isTimed()) {
            //立即显示对错
            for (int i = 0; i < llOptionContainer.getChildCount(); i++) {
                View optionView = llOptionContainer.getChildAt(i);
                TextView tvOptionFlag = optionView.findViewById(R.id.tv_option_flag);
                QuestionOptionVO vo = (QuestionOptionVO) optionView.getTag();
                if (vo.isRightFlag()) {
                    rightOption = ViewUtils.getText(tvOptionFlag);
                    rightView = optionView;
                    // Stops at the first right option, so only one letter is shown even if several
                    // are flagged.
                    break;
                }
            }
            // No selection (doneView null), or no option flagged right, counts as wrong.
            boolean right = rightView != null && rightView == doneView;
            //对、错
            if (right) {
                ImageView ivRightFlag = rightView.findViewById(R.id.iv_do_result_status);
                ivRightFlag.setVisibility(View.VISIBLE);
                ViewUtils.setBackgroundRes(ivRightFlag, R.drawable.exam_ic_question_right);
            } else {
                //去掉排除图标
                ImageView ivOptionDelete = rightView == null ? null : rightView.findViewById(R.id.iv_option_flag_delete);
                ViewUtils.setVisible(ivOptionDelete, View.INVISIBLE);
                //正确答案：绿色钩
                ImageView ivRightFlag = rightView == null ? null : rightView.findViewById(R.id.iv_do_result_status);
                ViewUtils.setVisible(ivRightFlag, View.VISIBLE);
                ViewUtils.setBackgroundRes(ivRightFlag, R.drawable.exam_ic_question_right);
                //我的错误答案：红色叉
                if (doneView != null) {
                    // Only a wrong choice gets the red cross; with no selection only the right row
                    // is marked.
                    ImageView ivRightFlagError = doneView.findViewById(R.id.iv_do_result_status);
                    ivRightFlagError.setVisibility(View.VISIBLE);
                    ViewUtils.setBackgroundRes(ivRightFlagError, R.drawable.exam_ic_question_error);
                }
            }
            //正确答案
            String rightAnswer = getResources().getString(R.string.exam_question_right_answer, rightOption);
            ViewUtils.setTextOrEmpty(tvRightAnswer, Html.fromHtml(rightAnswer));
            //我的答案
            if (!TextUtils.isEmpty(yourOption)) {
                String doAnswer = getResources().getString(R.string.exam_question_do_answer, yourOption);
                ViewUtils.setTextOrEmpty(tvDoAnswer, Html.fromHtml(doAnswer));
            }
            //显示配置行
            ViewUtils.setVisible(llQuestionConfigContainer, View.VISIBLE);

            // Only a real tap records the answer; redraws from showSavedResult pass manual true.
            if (!manual) {
                question.setDone(true);
                question.setClickDone(true);
                question.setRight(right);
                question.setYourAnswer(yourOption);
                // The result goes to the activity only in study mode; other untimed modes keep it
                // on the question object.
                if (getAttachActivity().isStudyMode()) {
                    submitResult();
                }
            }
        } else {
            //仅标记所选选项，不显示对错
            for (int i = 0; i < llOptionContainer.getChildCount(); i++) {
                View optionView = llOptionContainer.getChildAt(i);
                TextView tvOptionFlag = optionView.findViewById(R.id.tv_option_flag);
                String optionFlag = ViewUtils.getText(tvOptionFlag);
                QuestionOptionVO vo = (QuestionOptionVO) optionView.getTag();
                // Unlike the untimed loop this one does not break, so the last right option found
                // wins.
                if (vo.isRightFlag()) {
                    rightOption = ViewUtils.getText(tvOptionFlag);
                    rightView = optionView;
                }
                if (getAttachActivity().isTimed()) {
                    if (optionView == doneView) {
                        ViewUtils.setBackgroundRes(tvOptionFlag, R.drawable.exam_bg_option_done);
                        ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.colorMain));
                    } else {
                        ImageView ivOptionFlag = optionView.findViewById(R.id.iv_option_flag_delete);
                        TextView tvOptionContent = optionView.findViewById(R.id.tv_option_content);
                        // Unchosen rows go back to normal styling unless excluded, which clears
                        // the highlight left on a row chosen earlier.
                        if (question.isInExcludeAnswer(optionFlag)) {
                            ViewUtils.setVisible(ivOptionFlag, View.VISIBLE);
                            ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.textColorHelper));
                            ViewUtils.setTextColor(tvOptionContent, getColor(R.color.textColorHelper));
                        } else {
                            ViewUtils.setVisible(ivOptionFlag, View.INVISIBLE);
                            ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.textColorHelper));
                            ViewUtils.setBackgroundRes(tvOptionFlag, R.drawable.exam_bg_option_normal);
                            ViewUtils.setTextColor(tvOptionContent, getColor(R.color.textColorMain));
                        }
                    }
                }
            }
            // Compares rows by identity; while timed the outcome is stored but not shown.
            boolean right = rightView == doneView;
            //正确答案
            String rightAnswer = getResources().getString(R.string.exam_question_right_answer, rightOption);
            ViewUtils.setTextOrEmpty(tvRightAnswer, rightAnswer);
            //我的答案
            if (!TextUtils.isEmpty(yourOption)) {
                String doAnswer = getResources().getString(R.string.exam_question_do_answer, yourOption);
                ViewUtils.setTextOrEmpty(tvDoAnswer, doAnswer);
            }
            if (!manual) {
                question.setDone(true);
                question.setClickDone(true);
                question.setRight(right);
                question.setYourAnswer(yourOption);
                // Timed mode advances straight to the next question after a tap.
                getAttachActivity().toNextQuestion();
            }
        }
    }

    /**
     * Wraps this question's id, right flag and saved answer as the only entry of a result for the
     * activity's current record and hands it to the activity. It relies on showResult having
     * stored those values first.
     */
    private void submitResult() {
        // Sent against the record of the load. Each call submits a single one-item
        // result.
        long recordId = getAttachActivity().getRecordId();
        List<SubmitQuestionResultEntity.QuestionResultEntity> results = new ArrayList<>();
        SubmitQuestionResultEntity.QuestionResultEntity resultEntity = new SubmitQuestionResultEntity.QuestionResultEntity(question.getQuestionId(), question.isRight(), question.getYourAnswer());
        results.add(resultEntity);
        SubmitQuestionResultEntity result = new SubmitQuestionResultEntity(recordId, results);
        // Only practice mode adds this question's position to the result.
        if (getAttachActivity().isPracticeMode()) {
            result.setUserPosition(position);
        }
        getAttachActivity().submitRecord(result);
    }

    @OnClick({R.id.tv_add_note, R.id.tv_edit_note, R.id.tv_question_share, R.id.tv_question_correct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both note links open the same dialog, filled in advance with the current note and
            // the analysis.
            case R.id.tv_add_note:
            case R.id.tv_edit_note:
                getAttachActivity().showNoteInputDialog(question.getQuestionId(), question.getNoteContent(), question.getResolution());
                break;
            case R.id.tv_question_share:
                if (question != null) {
                    getAttachActivity().shareQuestion(question.getQuestionId());
                }
                break;
            case R.id.tv_question_correct:
                getAttachActivity().loadCorrectTypes(question.getQuestionId());
                break;
        }
    }

    /**
     * 添加笔记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusAddNote(ExamAddNoteEvent event) {
        // Events for other questions, or ones that arrive after the views are gone, are ignored.
        // The note is written to both the view and the question, so a later render shows it.
        if (event == null) {
            return;
        }
        if (question == null) {
            return;
        }
        if (event.getQuestionId() != question.getQuestionId()) {
            return;
        }
        if (llNoteContainer == null) {
            return;
        }
        tvAddNote.setVisibility(View.GONE);
        llNoteContainer.setVisibility(View.VISIBLE);
        tvMyNoteContent.setText(event.getContent());
        question.setNoteContent(event.getContent());
    }

    /**
     * 交卷
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusExamFinish(ExamFinishEvent event) {
        // Redraws from the saved answer with manual true, so the marks appear without new writes
        // or submits.
        showSavedResult();
    }

    /**
     * 切换答题模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusModelSwitch(ExamModelSwitchEvent event) {
        if (question == null) {
            return;
        }
        // A question answered by a tap keeps its marks whatever the mode.
        if (question.isClickDone()) {
            return;
        }
        int model = getAttachActivity().getModel();
        // Mode 1 hides all result marks and the config row, and mode 2 checks every right option
        // and shows the row; other values change nothing.
        if (model == 1) {
            //隐藏对错标记
            for (int i = 0; i < llOptionContainer.getChildCount(); i++) {
                View optionView = llOptionContainer.getChildAt(i);
                ImageView ivDoResultStatus = optionView.findViewById(R.id.iv_do_result_status);
                ivDoResultStatus.setVisibility(View.GONE);
            }
            llQuestionConfigContainer.setVisibility(View.GONE);
        } else if (model == 2) {
            //标出正确答案
            for (int i = 0; i < llOptionContainer.getChildCount(); i++) {
                View optionView = llOptionContainer.getChildAt(i);
                QuestionOptionVO vo = (QuestionOptionVO) optionView.getTag();
                if (vo.isRightFlag()) {
                    ImageView ivDoResultStatus = optionView.findViewById(R.id.iv_do_result_status);
                    ivDoResultStatus.setVisibility(View.VISIBLE);
                    ViewUtils.setBackgroundRes(ivDoResultStatus, R.drawable.exam_ic_question_right);
                }
            }
            llQuestionConfigContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
