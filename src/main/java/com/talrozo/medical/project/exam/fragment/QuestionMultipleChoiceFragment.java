/*
 * Shows one multiple-choice question inside DoQuestionActivity, which supplies the question by
 * page position and decides the answering model, timed, study and practice modes. initData looks
 * the question up and renderQuestion draws it: buildOptions fills one row per option, each tagged
 * with its option object, and the answer, statistics, resolution and note sections are filled
 * around them. Taps on rows toggle letters in the shared question object, and the confirm button
 * or an exam-finish event calls submitAnswer. submitAnswer reads the rows and their tags, so it
 * only works after buildOptions has run. It marks the rows, saves done, clickDone and right back
 * on the question, and then either moves to the next question or submits the result. EventBus
 * events for notes, exam finish and model switches update the same views while the fragment is
 * registered.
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
import com.talrozo.medical.http.entity.RemoteQuestionListEntity;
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
 * 多选题
 *
 */
public class QuestionMultipleChoiceFragment extends BaseFragment<DoQuestionActivity> {

    @BindView(R.id.tv_title)
    public HtmlTextView tvTitle;
    @BindView(R.id.tv_subtitle)
    public HtmlTextView tvSubtitle;
    @BindView(R.id.ll_option_container)
    public LinearLayout llOptionContainer;
    @BindView(R.id.btn_confirm_answer)
    public Button btnConfirmAnswer;
    //统计相关
    @BindView(R.id.tv_hard_title)
    public TextView tvHardTitle;
    @BindView(R.id.ratingbar_hard)
    public AndRatingBar ratingbarHard;
    @BindView(R.id.tv_do_statistics)
    public TextView tvDoStatistics;
    @BindView(R.id.ll_statistics_container)
    public LinearLayout llStatisticsContainer;
    //配置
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
     * Index of this page in the activity's question list, read from the arguments under the key
     * "position".
     */
    public int position;
    /**
     * Question object shared with the activity; this fragment writes the chosen answer, note and
     * done, clickDone and right flags into it.
     */
    public RemoteQuestionListEntity.QuestionVO question;

    /**
     * Puts the position into the fragment arguments rather than a field, so Android's retained
     * arguments still carry it if the fragment is recreated.
     */
    public static final QuestionMultipleChoiceFragment newInstance(int position) {
        QuestionMultipleChoiceFragment fragment = new QuestionMultipleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_fragment_question_do;
    }

    /**
     * Inverts whatever the base class returns for lazy loading.
     */
    @Override
    public boolean getLazyLoad() {
        return !super.getLazyLoad();
    }

    @Override
    public void initData() {
        // Same key that newInstance wrote.
        position = getInt("position");
        // May be null, in which case nothing is rendered and every handler below that checks
        // question does nothing.
        question = getAttachActivity().getQuestion(position);
        if (question != null) {
            renderQuestion(); //本地答案
        }
    }

    @Override
    public void initView() {
        // Registration happens when views are set up and is undone in onDestroyView, so events
        // are received only while the fragment has its views.
        EventBus.getDefault().register(this);
        btnConfirmAnswer.setVisibility(View.VISIBLE);
        llQuestionConfigContainer.setVisibility(View.GONE);
        // Only study mode offers notes.
        tvAddNote.setVisibility(getAttachActivity().isStudyMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusAddNote(ExamAddNoteEvent event) {
        // All registered question pages receive this event, so a note meant for another question
        // is ignored here.
        if (event == null) return;
        if (question == null) return;
        if (event.getQuestionId() != question.getQuestionId()) return;

        // After the view binding is cleared the view fields are null, so the update stops before
        // touching any view.
        if (llNoteContainer == null) return;
        tvAddNote.setVisibility(View.GONE);
        llNoteContainer.setVisibility(View.VISIBLE);
        tvMyNoteContent.setText(event.getContent());
        // Keeps the note on the question so the edit dialog opened from onViewClicked is prefilled
        // with it.
        question.setNoteContent(event.getContent());
    }

    /**
     * 考试结束时提交
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusExamFinish(ExamFinishEvent event) {
        // Passing true skips the empty-answer check and saves nothing; a question already answered
        // is only redrawn.
        submitAnswer(true);
    }

    /**
     * eventbus:切换模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusModelSwitch(ExamModelSwitchEvent event) {
        // Only questions not yet confirmed by the user are redrawn; answered ones keep the marks
        // that submitAnswer drew.
        if (question == null) return;
        if (question.isClickDone()) return; //如果提交了答案, 模式的切换不需要进入此方法
        int model = getAttachActivity().getModel();
        // Model 1 puts every letter badge back to its unselected style and hides the result icons.
        if (model == 1) { //做题模式
            for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                View view = llOptionContainer.getChildAt(j);
                TextView tvOptionFlag = view.findViewById(R.id.tv_option_flag);
                tvOptionFlag.setVisibility(View.VISIBLE);
                tvOptionFlag.setBackgroundResource(R.drawable.exam_bg_multiple_option_normal);
                tvOptionFlag.setTextColor(getColor(R.color.textColorHelper));
                ImageView ivDoResultStatus = view.findViewById(R.id.iv_do_result_status);
                ivDoResultStatus.setVisibility(View.INVISIBLE);
            }

            btnConfirmAnswer.setVisibility(View.VISIBLE);
            llQuestionConfigContainer.setVisibility(View.GONE);

        } else if (model == 2) { //看答案

            for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                View view = llOptionContainer.getChildAt(j);
                ImageView ivDoResultStatus = view.findViewById(R.id.iv_do_result_status);
                TextView tvOptionFlag = view.findViewById(R.id.tv_option_flag);
                // Set by buildOptions; a row without this tag would make isRightFlag throw.
                RemoteQuestionListEntity.QuestionVO.QuestionOptionVO vo = (RemoteQuestionListEntity.QuestionVO.QuestionOptionVO) view.getTag();
                if (vo.isRightFlag()) {
                    ivDoResultStatus.setVisibility(View.VISIBLE);
                    ViewUtils.setBackgroundRes(ivDoResultStatus, R.drawable.exam_ic_question_right_multiple);
                    tvOptionFlag.setVisibility(View.INVISIBLE);
                } else {
                    ivDoResultStatus.setVisibility(View.INVISIBLE);
                    tvOptionFlag.setVisibility(View.VISIBLE);
                    tvOptionFlag.setBackgroundResource(R.drawable.exam_bg_multiple_option_normal);
                    tvOptionFlag.setTextColor(getColor(R.color.textColorHelper));
                }
            }

            btnConfirmAnswer.setVisibility(View.GONE);
            llQuestionConfigContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Order matters: buildOptions must fill the container first, because submitAnswer at the end
     * reads those rows.
     */
    private void renderQuestion() {
        //标题
        bindTitle();

        //正确答案
        String rightAnswer = buildOptions();
        // The letters come from buildOptions, e.g. "AC" when the first and third options are
        // correct.
        String rightAnswerFormat = getResources().getString(R.string.exam_question_right_answer, rightAnswer);
        ViewUtils.setTextOrEmpty(tvRightAnswer, Html.fromHtml(rightAnswerFormat));
        //统计
        int totalNum = question.getRightNum() + question.getWrongNum();
        if (totalNum == 0) {
            llStatisticsContainer.setVisibility(View.GONE);
        } else {
            llStatisticsContainer.setVisibility(View.VISIBLE);
            if (totalNum >= 10) {
                tvHardTitle.setVisibility(View.VISIBLE);
                ratingbarHard.setVisibility(View.VISIBLE);
                // The rating comes from the right rate through QuestionScoreHelper.
                ratingbarHard.setProgress(QuestionScoreHelper.rightRateToDifficulty(question.getRightRate()));
            } else {
                tvHardTitle.setVisibility(View.GONE);
                ratingbarHard.setVisibility(View.GONE);
            }
            String doStatisticsFormat = getResources().getString(R.string.exam_question_do_statistics);
            // Format arguments are the total answer count and the right rate as text.
            tvDoStatistics.setText(Html.fromHtml(String.format(doStatisticsFormat, totalNum, String.valueOf(question.getRightRate()))));
        }
        //解析
        String resolutionFormat = getResources().getString(R.string.exam_question_resolution);
        // Falls back to the "no resolution" string when the resolution is null or empty.
        String resolution = TextUtils.isEmpty(question.getResolution()) ? getResources().getString(R.string.exam_question_resolution_non) : question.getResolution();
        tvResolution.setText(Html.fromHtml(String.format(resolutionFormat, resolution)));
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
        }
        // Redraws the marks of an earlier answer; passing true keeps it from being saved or
        // submitted again.
        if (question.isDone()) {
            submitAnswer(true);
        }
    }

    /**
     * 构造选项
     */
    private String buildOptions() {
        // Collects correct letters in option order.
        StringBuilder rightAnswerBuilder = new StringBuilder();
        // Clears earlier rows so a second render does not duplicate them.
        llOptionContainer.removeAllViews();
        for (int k = 0; k < question.getOptionList().size(); k++) {
            RemoteQuestionListEntity.QuestionVO.QuestionOptionVO vo = question.getOptionList().get(k);
            // Inflated with the container as parent for layout params but attachToRoot false,
            // because addView attaches it below.
            View optionView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.exam_layout_question_option, llOptionContainer, false);
            // The tag is how modelSwitch and submitAnswer later find this row's option.
            optionView.setTag(vo);
            TextView tvOptionFlag = optionView.findViewById(R.id.tv_option_flag);
            // Letters follow list order: 65 is 'A', so k=0 gives "A" and k=2 gives "C". These
            // letters are the values stored in the answer and in the exclude list.
            char flag = (char) (65 + k);
            optionView.setOnClickListener(onOptionClickListener);

            tvOptionFlag.setBackgroundResource(R.drawable.exam_bg_multiple_option_normal);
            ViewUtils.setTextOrEmpty(tvOptionFlag, String.valueOf(flag));
            HtmlTextView tvOptionContent = optionView.findViewById(R.id.tv_option_content);
            ViewUtils.setHtml(tvOptionContent, vo.getOptionName());
            llOptionContainer.addView(optionView);
            if (vo.isRightFlag()) {
                rightAnswerBuilder.append(flag);
            }
        }
        return rightAnswerBuilder.toString();
    }

    /**
     * Handles taps on option rows; it is attached to every row in buildOptions.
     */
    public View.OnClickListener onOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A done question accepts changes only in timed mode; in untimed mode its answer is
            // locked once confirmed.
            if (question.isDone()) {
                //练习模条件
                if (!getAttachActivity().isTimed()) return;
            }
            TextView tvOptionFlag = v.findViewById(R.id.tv_option_flag);
            String answer = ViewUtils.getText(tvOptionFlag);
            //不能选用户排除的答案
            if (question.isInExcludeAnswer(answer)) return;
            toggleOption(v);
        }
    };

    public View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (question.isDone()) {
                //练习模条件
                if (!getAttachActivity().isTimed()) return true;
            }
            TextView tvOptionFlag = v.findViewById(R.id.tv_option_flag);
            String answer = ViewUtils.getText(tvOptionFlag);
            if (question.getYourAnswer().contains(answer)) {
            }
            return true;
        }
    };

    /**
     * Composite types put the parent stem in the title and the child question in the subtitle.
     * childPosition is 0-based, so the first of three children gets "1/3  ".
     */
    private void bindTitle() {
        if (QuestionTypeNames.isCompositeType(question.getQuestionType())) {
            tvTitle.setHtml(QuestionTypeNames.getTypeCode(question.getQuestionType()), question.getParentTitle());
            String index = (question.getChildPosition() + 1) + "/" + question.getChildTotalCount() + "  ";
            tvSubtitle.setHtml(index + question.getQuestionTitle());
        } else {
            String questionTypeCode = QuestionTypeNames.getTypeCode(question.getQuestionType());
            tvTitle.setHtml(questionTypeCode, question.getQuestionTitle());
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Note adding and note editing open the same dialog with the current note and the resolution.
     */
    @OnClick({
            R.id.btn_confirm_answer, R.id.tv_add_note, R.id.tv_edit_note, R.id.tv_question_correct,
            R.id.tv_question_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_answer:
                submitAnswer(false);
                break;
            case R.id.tv_add_note:
            case R.id.tv_edit_note:
                getAttachActivity().showNoteInputDialog(question.getQuestionId(), question.getNoteContent(), question.getResolution());
                break;
            //纠错
            case R.id.tv_question_correct:
                getAttachActivity().loadCorrectTypes(question.getQuestionId());
                break;
            case R.id.tv_question_share:
                if (question != null) {
                    getAttachActivity().shareQuestion(question.getQuestionId());
                }
                break;
        }
    }

    private void submitAnswer(boolean isFinish) {
        // Stops when the view binding is cleared or there is no question.
        if (llOptionContainer == null || question == null) return;

        // Only a manual confirm in model 1 insists on an answer; exam finish and redraws go on
        // with an empty one.
        if (1 == getAttachActivity().getModel() && !isFinish && TextUtils.isEmpty(question.getYourAnswer())) {
            toast("请选择您的答案");
            return;
        }
        // The timed branch highlights only the user's choices and exclusions, with no right or
        // wrong icons, and then jumps to the next question without submitting anything.
        if (getAttachActivity().isTimed()) {
            String rightAnswer = "";
            for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                View view = llOptionContainer.getChildAt(j);
                TextView tvOptionFlag = view.findViewById(R.id.tv_option_flag);
                String optionFlag = ViewUtils.getText(tvOptionFlag);

                ImageView ivOptionFlagDelete = view.findViewById(R.id.iv_option_flag_delete);
                TextView tvOptionContent = view.findViewById(R.id.tv_option_content);

                RemoteQuestionListEntity.QuestionVO.QuestionOptionVO vo = (RemoteQuestionListEntity.QuestionVO.QuestionOptionVO) view.getTag();
                if (vo.isRightFlag()) {
                    rightAnswer = rightAnswer + optionFlag;
                }
                //我的答案
                if (question.isInYouAnswer(optionFlag)) {
                    ViewUtils.setBackgroundRes(tvOptionFlag, R.drawable.exam_bg_multiple_option_done);
                    ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.colorMain));
                }
                //是否用户排除的的答案
                if (question.isInExcludeAnswer(optionFlag)) {
                    ViewUtils.setVisible(ivOptionFlagDelete, View.VISIBLE);
                    ViewUtils.setTextColor(tvOptionContent, getColor(R.color.textColorHelper));
                }
            }
            // The comparison is an exact string match, so the stored answer must hold the same
            // letters in option order: with right answer "AC", "AC" is right and "A" is wrong.
            boolean isRight = rightAnswer.equals(question.getYourAnswer());
            //正确答案
            String rightAnswerFormat = getResources().getString(R.string.exam_question_right_answer, rightAnswer);
            ViewUtils.setTextOrEmpty(tvRightAnswer, Html.fromHtml(rightAnswerFormat));
            //你的答案
            String doAnswer = question.getYourAnswer();
            if (!TextUtils.isEmpty(doAnswer)) {
                String doAnswerFormat = getResources().getString(R.string.exam_question_do_answer, doAnswer);
                ViewUtils.setTextOrEmpty(tvDoAnswer, Html.fromHtml(doAnswerFormat));
            }
            //保存结果
            if (!isFinish) {
                question.setDone(true);
                question.setClickDone(true);
                question.setRight(isRight);
                //直接跳到下一题
                getAttachActivity().toNextQuestion();
            }
        } else {
            //隐藏
            btnConfirmAnswer.setVisibility(View.GONE);

            String rightAnswer = "";
            for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                View view = llOptionContainer.getChildAt(j);
                TextView tvOptionFlag = view.findViewById(R.id.tv_option_flag);
                String optionFlag = ViewUtils.getText(tvOptionFlag);
                ImageView ivDoResultStatus = view.findViewById(R.id.iv_do_result_status);
                ImageView ivOptionFlagDelete = view.findViewById(R.id.iv_option_flag_delete);
                TextView tvOptionContent = view.findViewById(R.id.tv_option_content);

                RemoteQuestionListEntity.QuestionVO.QuestionOptionVO vo = (RemoteQuestionListEntity.QuestionVO.QuestionOptionVO) view.getTag();
                // Correct options always get the check icon and lose any exclusion styling,
                // whether or not they were chosen.
                if (vo.isRightFlag()) {
                    ViewUtils.setVisible(ivOptionFlagDelete, View.INVISIBLE);
                    ViewUtils.setTextColor(tvOptionContent, getColor(R.color.textColorMain));
                    tvOptionFlag.setVisibility(View.INVISIBLE);
                    ivDoResultStatus.setVisibility(View.VISIBLE);
                    ivDoResultStatus.setImageResource(R.drawable.exam_ic_question_right_multiple);
                    rightAnswer = rightAnswer + optionFlag;
                } else {
                    // Wrong options get the error icon only if the user chose them. The check is a
                    // substring test, which works because each flag is one letter.
                    if (!TextUtils.isEmpty(question.getYourAnswer()) && question.getYourAnswer().contains(optionFlag)) {
                        tvOptionFlag.setVisibility(View.INVISIBLE);
                        ivDoResultStatus.setVisibility(View.VISIBLE);
                        ivDoResultStatus.setImageResource(R.drawable.exam_ic_question_error_multiple);
                    }
                }
            }
            boolean isRight = rightAnswer.equals(question.getYourAnswer());
            //正确答案
            String rightAnswerFormat = getResources().getString(R.string.exam_question_right_answer, rightAnswer);
            ViewUtils.setTextOrEmpty(tvRightAnswer, Html.fromHtml(rightAnswerFormat));
            //doAnswer
            String doAnswer = question.getYourAnswer();
            if (!TextUtils.isEmpty(doAnswer)) {
                String doAnswerFormat = getResources().getString(R.string.exam_question_do_answer, doAnswer);
                ViewUtils.setTextOrEmpty(tvDoAnswer, Html.fromHtml(doAnswerFormat));
            }

            ViewUtils.setVisible(llQuestionConfigContainer, View.VISIBLE);

            //保存结果, 如果完成考试, 不添加记录
            if (!isFinish) {
                question.setDone(true);
                question.setClickDone(true);
                question.setRight(isRight);
                // Only study mode sends the result out through submitResult.
                if (getAttachActivity().isStudyMode()) {
                    submitResult();
                }
            }
        }
    }

    /**
     * 提交结果
     */
    private void submitResult() {
        long recordId = getAttachActivity().getRecordId();
        List<SubmitQuestionResultEntity.QuestionResultEntity> results = new ArrayList<>();
        results.add(new SubmitQuestionResultEntity.QuestionResultEntity(question.getQuestionId(), question.isRight(), question.getYourAnswer()));
        SubmitQuestionResultEntity resultEntry = new SubmitQuestionResultEntity(recordId, results);
        if (getAttachActivity().isPracticeMode()) {
            // Practice mode also passes this page's position with the result.
            resultEntry.setUserPosition(position);
        }
        getAttachActivity().submitRecord(resultEntry);
    }

    /**
     * Adds the row's letter to the answer or removes it, and restyles the badge to match.
     */
    private void toggleOption(View view) {
        if (llOptionContainer == null) return;
        TextView tvOptionFlag = view.findViewById(R.id.tv_option_flag);
        String flag = ViewUtils.getText(tvOptionFlag);
        //删除
        if (question.getYourAnswer() != null && question.getYourAnswer().contains(flag)) {
            question.removeYourAnswer(flag);
            ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.textColorHelper));
            ViewUtils.setBackgroundRes(tvOptionFlag, R.drawable.exam_bg_multiple_option_normal);
        } else {
            ViewUtils.setBackgroundRes(tvOptionFlag, R.drawable.exam_bg_multiple_option_done);
            ViewUtils.setTextColor(tvOptionFlag, getColor(R.color.colorMain));
            question.addYourAnswer(flag);
        }
    }
}
