/*
 * An Android screen that loads one question set from the source named in its extras and shows one
 * question per page in a ViewPager. It handles paging, collecting, answer/memorize switching, an
 * optional countdown, submission and the result screen. initData reads the extras, sets which
 * controls show and starts one loader from BaseDoQuestionActivity. onQuestionsLoaded then restores
 * history answers, builds the pager and starts the timer for timed sources. Submission builds a
 * local ExamResultEntity for updateExamResult, and onResultUpdated then closes the exam and opens
 * the result screen. These paths all share the base class question list, currentPosition, the
 * submitted flag and the countdown fields.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.eventbus.ExamAddNoteEvent;
import com.talrozo.medical.eventbus.ExamFinishEvent;
import com.talrozo.medical.eventbus.ExamModelSwitchEvent;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity;
import com.talrozo.medical.http.entity.SubmitQuestionResultEntity;
import com.talrozo.medical.project.exam.BaseDoQuestionActivity;
import com.talrozo.medical.project.exam.ExamResultEntity;

import app.common.dialog.MessageDialog;
import app.common.dialog.MessageDialogHelper;
import app.common.dialog.PauseDialog;
import app.common.util.DateUtils;
import app.common.util.PrefsStore;
import app.common.util.ViewUtils;
import app.exam.activity.listener.DoQuestionDialogListener;
import app.exam.question.QuestionTypeConstants;
import app.ui.adapter.QuestionPagerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One screen serves every question source, chosen by the "fromWhere" extra. Timed sources
 * add a countdown, a submit button and an exit confirmation. Other sources show the
 * answer/memorize switch instead.
 */
public class DoQuestionActivity extends BaseDoQuestionActivity {

    @BindView(R.id.iv_collect_status)
    public ImageView ivCollectStatus;
    @BindView(R.id.iv_exam_time_status)
    public ImageView ivExamTimeStatus;
    @BindView(R.id.ll_answer_sheet)
    public LinearLayout llAnswerSheet;
    @BindView(R.id.tv_current_question_position)
    public TextView tvCurrentQuestionPosition;
    @BindView(R.id.tv_question_total_count)
    public TextView tvQuestionTotalCount;
    @BindView(R.id.tv_collect_status)
    public TextView tvCollectStatus;
    @BindView(R.id.tv_exam_time)
    public TextView tvExamTime;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.tv_do_right_count)
    public TextView tvDoRightCount;
    @BindView(R.id.tv_do_error_count)
    public TextView tvDoErrorCount;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.tv_do_model)
    public TextView tvDoModel;
    @BindView(R.id.tv_remember_model)
    public TextView tvRememberModel;
    @BindView(R.id.ll_collect_container)
    public LinearLayout llCollectContainer;
    @BindView(R.id.ll_exam_time_click)
    public LinearLayout llExamTimeClick;
    @BindView(R.id.ll_statistics_container)
    public LinearLayout llStatisticsContainer;
    @BindView(R.id.ll_do_model_container)
    public LinearLayout llDoModelContainer;
    /**
     * Zero-based index of the shown page. The page listener updates it, showWrongQuestionsOnly
     * resets it, and the pause dialog reads it plus one as progress.
     */
    public int currentPosition;//当前做到第几题
    /**
     * Holds the last pause dialog so onDestroy can dismiss it while it is still attached to this
     * window.
     */
    public BaseDialog dialog;

    //答题模式 1做题 2背题
    public int model = 1;

    /**
     * Non-null only while a countdown subscription is live. startCountdown subscribes only when it
     * is null, and pauseCountdown disposes it and sets it back to null, so two timers never tick
     * at once.
     */
    public Disposable countdownDisposable;
    /**
     * Source code from the "fromWhere" extra. It chooses the loader, which controls are visible
     * and how loaded answers are restored.
     */
    public int fromWhere;
    /**
     * Seconds left on the timer. It is set to the full duration once in onQuestionsLoaded and
     * decremented on each tick, so a restarted countdown continues from the paused value.
     */
    public long remainingSeconds;
    public long elapsedSeconds = 0;
    /**
     * Set at the start of submitExam. Once true, isTimed returns false, which stops both the pause
     * dialog and the exit confirmation.
     */
    public boolean submitted = false;
    /**
     * Filled from an int extra, so every starter below passes the id as an int.
     */
    public long examId;
    /**
     * Defaults to true when the extra is absent, and only startWithRedo sets it. When it is false,
     * a practice source restores the user's earlier answers.
     */
    public boolean reDo;
    /**
     * Rebuilt in onQuestionsLoaded and showWrongQuestionsOnly. The previous and next methods do
     * nothing while it is null.
     */
    public QuestionPagerAdapter pagerAdapter;
    /**
     * Only startWithSource supplies it. The note, error and collection loaders receive it.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_do_question;
    }

    @Override
    public void initData() {
        fromWhere = getInt("fromWhere");
        examId = getInt("id");
        // A missing extra counts as a redo, so history answers are not restored unless a caller
        // passes false.
        reDo = getIntent().getBooleanExtra("isReDo", true);
        type = getInt("type");
        // Timed sources swap the answer/memorize switch for the timer label and submit button. The
        // statistics row starts hidden for every source.
        ViewUtils.setVisible(llDoModelContainer, QuestionTypeConstants.isTimedSource(fromWhere) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisible(llExamTimeClick, QuestionTypeConstants.isTimedSource(fromWhere) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisible(btnSubmit, QuestionTypeConstants.isTimedSource(fromWhere) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisible(llStatisticsContainer, View.GONE);
        ViewUtils.setVisible(llCollectContainer, QuestionTypeConstants.isStudySource(fromWhere) ? View.VISIBLE : View.GONE);

        // Exactly one loader runs, chosen by the source code. Code 9, and any code not matched
        // here, starts no load at all.
        if (fromWhere == 1) {
            loadExamination(1, examId, reDo);
            // Only source 1 checks the try-out privilege. The page listener then applies
            // checkTryOutLimit on each page change.
            checkTryOutPrivilege();
        } else if (fromWhere == 11) {
            loadWrongQuestions(1, examId);
        } else if (fromWhere == 2) {
            loadExamination(2, examId, false);
        } else if (fromWhere == 6) {
            loadSignRandomQuestions();
        } else if (fromWhere == ErrorCollectionNoteSectionActivity.NOTE) {
            loadNoteQuestions(type, examId);
        } else if (fromWhere == ErrorCollectionNoteSectionActivity.ERROR) {
            loadErrorQuestions(type, examId);
        } else if (fromWhere == ErrorCollectionNoteSectionActivity.COLLECTION) {
            loadCollectedQuestions(type, examId);
        } else if (fromWhere == 7) {
            loadRandomExamination(examId);
        } else if (fromWhere == 8) {
            loadRandomRecordQuestions(examId);
        } else if (fromWhere == 9) {

        } else if (fromWhere == 10) {
            loadExamination(5, examId, false);
        }
    }

    @Override
    public void initView() {
        // ViewPager calls onPageSelected for swipes and for setCurrentItem to a different page,
        // but not for the first page after setAdapter. Code that sets a new adapter therefore
        // refreshes the header itself.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                RemoteQuestionListEntity.QuestionVO question = getQuestion(position);
                if (question != null) {
                    onCollectChanged(question.isCollectFlag());
                }
                updateQuestionPosition(position);
                checkTryOutLimit(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Runs when the result screen returns RESULT_OK. It keeps only the questions not flagged right
     * and replaces the shared list with them, so later lookups by index match the new pager.
     */
    private void showWrongQuestionsOnly() {
        if(vpContent == null) {
            return;
        }

        ArrayList<RemoteQuestionListEntity.QuestionVO> newList = new ArrayList<>();
        for(int i = 0; i < getQuestionList().size(); i++) {
            RemoteQuestionListEntity.QuestionVO question = getQuestionList().get(i);
            if(question.isRight() == false) {
                newList.add(question);
            }
        }
        setQuestionList(newList);
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), newList);
        vpContent.setAdapter(pagerAdapter);

        // The new adapter opens on page 0 without firing the listener, so the position and collect
        // state are reset and drawn here.
        currentPosition = 0;

        onCollectChanged(getQuestion(currentPosition).isCollectFlag());
        updateQuestionPosition(currentPosition);
    }

    /**
     * Shows a one-based position over the list size. For example, index 0 of 20 questions shows
     * "1" and "20".
     */
    private void updateQuestionPosition(int position) {
        ViewUtils.setTextOrEmpty(tvCurrentQuestionPosition, String.valueOf(position + 1));
        ViewUtils.setTextOrEmpty(tvQuestionTotalCount, String.valueOf(getQuestionCount()));
    }

    public int getModel() {
        return model;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    @Override
    public void onBackPressed() {
        exitOrConfirm();
    }

    /**
     * Asks before leaving only while questions are loaded, the source is timed and nothing
     * is submitted yet. In every other case it finishes at once.
     */
    private void exitOrConfirm() {
        if (loaded
                && QuestionTypeConstants.isTimedSource(fromWhere)
                && !submitted
        ) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onLeftClick(View view) {
        exitOrConfirm();
    }

    @Override
    public void onDestroy() {
        // Dismisses any pause dialog so it does not outlive the activity window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while the timer runs stops it. Through pauseCountdown, that also
        // raises the pause dialog, which restarts the timer from its start button.
        if (isTimed()) {
            pauseCountdown();
        }
    }

    private void showExitDialog() {
        new MessageDialog.Builder(this)
                .setMessageRes(R.string.exam_back_examing_tips)
                .setListener(new MessageDialog.OnMessageListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        MessageDialogHelper.onCancel(this, dialog);
                    }
                }).show();
    }

    @OnClick({R.id.btn_submit,
            R.id.tv_do_model,
            R.id.tv_remember_model,
            R.id.ll_answer_sheet,
            R.id.ll_collect_container,
            R.id.ll_exam_time_click,
            R.id.ll_last_question,
            R.id.ll_next_question})
    public void onViewClicked(View view) {
        // Every button is ignored until the question list has loaded, since each one reads the
        // list or the pager.
        if(!loaded) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // Once submitted, isTimed is false, so pressing submit again does nothing.
                if (isTimed()) {
                    showSubmitDialog();
                }
                break;
            case R.id.tv_do_model:
                switchModel(1);
                break;
            case R.id.tv_remember_model:
                switchModel(2);
                break;
            case R.id.ll_collect_container:
                // Uses the pager's own current item, so the question toggled is always the one on
                // screen.
                toggleCollect(getQuestion(vpContent.getCurrentItem()));
                break;
            case R.id.ll_answer_sheet:
                showQuestionSheet(vpContent.getCurrentItem(), isTimed());
                break;
            case R.id.ll_last_question:
                toPreviousQuestion();
                break;
            case R.id.ll_next_question:
                toNextQuestion();
                break;
            case R.id.ll_exam_time_click:
                // Tapping the timer label pauses the exam and shows the pause dialog.
                pauseCountdown();
                break;
            default:

        }
    }

    public void toPreviousQuestion() {
        if (vpContent != null && pagerAdapter != null) {
            // Already on the first page, the previous page is -1 and nothing happens. The next
            // method is likewise bounded by the adapter count.
            int previousPage = vpContent.getCurrentItem() - 1;
            if(previousPage >= 0) {
                vpContent.setCurrentItem(previousPage);
            }
        }
    }

    public void toNextQuestion() {
        if (vpContent != null && pagerAdapter != null) {
            int nextPage = vpContent.getCurrentItem() + 1;
            if(nextPage < pagerAdapter.getCount()) {
                vpContent.setCurrentItem(nextPage);
            }
        }
    }

    private void showSubmitDialog() {
        // Counts questions not marked done for the confirmation text. For example, with 20
        // questions of which 17 are done, the dialog reports 3.
        int undoCount = 0;
        for (int i = 0; i < getQuestionList().size(); i++) {
            RemoteQuestionListEntity.QuestionVO questionVO = getQuestionList().get(i);
            if (!questionVO.isDone()) {
                undoCount++;
            }
        }
        new MessageDialog.Builder(this)
                .setTitleRes(R.string.exam_confirm_submit)
                .setMessage(getString(R.string.exam_submit_dialog_undo, undoCount))
                .setCancelRes(R.string.exam_pause_dialog_continue_do)
                .setConfirmRes(R.string.exam_submit)
                .setListener(new MessageDialog.OnMessageListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        submitExam();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        MessageDialogHelper.onCancel(this, dialog);
                    }
                }).show();
    }

    /**
     * Selecting the mode already active does nothing. Otherwise the method restyles the two tabs,
     * rewrites the done flags and posts ExamModelSwitchEvent so the pages can redraw.
     */
    private void switchModel(int model) {
        if (this.model == model) {
            return;
        }
        this.model = model;

        if (model == 1) {
            tvDoModel.setTextColor(Color.WHITE);
            tvDoModel.setBackgroundResource(R.drawable.bg_maincolor_left_radius_3);
            tvRememberModel.setTextColor(getResources().getColor(R.color.colorMain));
            tvRememberModel.setBackgroundResource(R.drawable.bg_maincolor_ghost_right_radius_3);
        } else if (model == 2) {
            tvDoModel.setTextColor(getResources().getColor(R.color.colorMain));
            tvDoModel.setBackgroundResource(R.drawable.bg_maincolor_ghost_left_radius_3);
            tvRememberModel.setTextColor(Color.WHITE);
            tvRememberModel.setBackgroundResource(R.drawable.bg_maincolor_right_radius_3);
        }

        for (int i = 0; i < getQuestionList().size(); i++) {
            RemoteQuestionListEntity.QuestionVO vo = getQuestionList().get(i);
            if (model == 1) {
                // In answer mode a question counts as done only if the user actually chose an
                // answer. Memorize mode marks every question done.
                if (vo.isClickDone()) {
                    vo.setDone(true);
                } else {
                    vo.setDone(false);
                }
            } else if (model == 2) {
                vo.setDone(true);
            }
            // In either mode, an answer the user never clicked is cleared.
            if (!vo.isClickDone()) {
                vo.setYourAnswer(null);
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExamModelSwitchEvent());
    }

    private void submitExam() {
        showLoadingDialog();

        // submitted must be set before pauseCountdown runs. Then isTimed is already false, and the
        // timer stops without a pause dialog popping up.
        submitted = true;
        pauseCountdown();

        long recordId = getRecordId();

        List<SubmitQuestionResultEntity.QuestionResultEntity> submitList = new ArrayList<>();
        int rightScore = 0;
        int rightCount = 0;
        // Only questions marked done go into the submit list, yet any question flagged right adds
        // to the tallies. For example, right questions worth 2, 2 and 5 points give rightCount 3
        // and rightScore 9.
        for (int i = 0; i < getQuestionList().size(); i++) {
            RemoteQuestionListEntity.QuestionVO vo = getQuestionList().get(i);
            if (vo.isDone()) {
                submitList.add(new SubmitQuestionResultEntity.QuestionResultEntity(
                        vo.getQuestionId(),
                        vo.isRight(),
                        vo.getYourAnswer()
                ));
            }

            if (vo.isRight()) {
                rightCount++;
                rightScore += vo.getPoint();
            }
        }

        // submitRecord is called only for recorded exam sources. The local result below is built for
        // all sources.
        if (QuestionTypeConstants.isRecordedExamSource(fromWhere)) {
            submitRecord(new SubmitQuestionResultEntity(recordId, submitList));
        }
        // The local result combines the base class's exam score, pass score and question count
        // with the tallies and elapsedSeconds. The loading dialog shown at the start is dismissed
        // in onResultUpdated.
        ExamResultEntity resultEntity = new ExamResultEntity(
                getExaminationScore(),
                rightScore,
                getPassConditionScore(),
                getQuestionCount(),
                rightCount,
                elapsedSeconds
        );
        updateExamResult(resultEntity);
    }

    /**
     * For the time-up dialog's listener, which lives outside this class.
     */
    public static void submitExamFor(DoQuestionActivity activity) {
        activity.submitExam();
    }

    @Override
    public void onQuestionSelected(int position) {
        // Jumps to the page chosen on the answer sheet. The page listener then updates the header,
        // unless that page is already showing.
        vpContent.setCurrentItem(position);
    }

    /**
     * 是否是计时模式
     */
    public boolean isTimed() {
        // True only before submission and only for timed sources.
        return !submitted && QuestionTypeConstants.isTimedSource(fromWhere);
    }

    public boolean isPracticeMode() {
        return QuestionTypeConstants.isReviewSource(getFromWhere());
    }

    public boolean isStudyMode() {
        return QuestionTypeConstants.isStudySource(getFromWhere());
    }

    private void startCountdown() {
        if (countdownDisposable == null) {
            // The stream emits remainingSeconds + 1 ticks, one second apart, with the first at
            // once. Starting from 600 seconds: the first tick sets elapsed 0 and shows "09:59",
            // and the 601st tick comes 600 seconds later, sets elapsed 600 and leaves -1, which
            // formatTime shows as "00:00". After that, the stream completes.
            countdownDisposable = Flowable.intervalRange(
                    0L,
                    remainingSeconds + 1L,
                    0L,
                    1L,
                    TimeUnit.SECONDS
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(t -> {
                // Elapsed time is the full duration less what remains, so it carries over pauses.
                elapsedSeconds = getExamDurationSeconds() - remainingSeconds;
                remainingSeconds--;
                ViewUtils.setTextOrEmpty(tvExamTime, getResources().getString(R.string.exam_countdown_prefix, formatTime(remainingSeconds)));
            }).doOnComplete(() -> {
                // When time runs out, a dialog reports the undone questions. It has no cancel text
                // and cannot be dismissed by back or an outside touch, so closing it is up to
                // DoQuestionDialogListener.
                int undoCount = 0;
                for (int i = 0; i < getQuestionList().size(); i++) {
                    RemoteQuestionListEntity.QuestionVO questionVO = getQuestionList().get(i);
                    if (!questionVO.isDone()) {
                        undoCount++;
                    }
                }
                new MessageDialog.Builder(this)
                        .setTitleRes(R.string.exam_countdown_finish_tips)
                        .setMessage(getString(R.string.exam_submit_dialog_undo, undoCount))
                        .setCancelText(null)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setListener(new DoQuestionDialogListener(this)).show();
            }).subscribe();
        }
    }

    private void pauseCountdown() {
        // Does nothing when no timer is running. The pause dialog therefore appears only when a
        // live countdown was actually stopped.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;

            if (isTimed()) {
                // The dialog shows one-based progress and copies the countdown text currently on
                // the label.
                dialog = new PauseDialog.Builder(this).setProgress(currentPosition + 1, getQuestionCount()).setCountdown(tvExamTime.getText().toString().trim())
                        .setListener(new PauseDialog.OnStartListener() {
                            @Override
                            public void onStart() {
                                startCountdown();
                            }
                        }).show();
            }
        }
    }

    /**
     * Splits seconds into two-digit minutes and seconds with no hours field. For example, 125
     * gives "02:05" and 3725 gives "62:05", and zero or negative gives "00:00".
     */
    public static String formatTime(long timeSeconds) {
        if (timeSeconds <= 0) {
            return "00:00";
        }
        long m = timeSeconds / 60;
        long s = timeSeconds % 60;

        StringBuilder sb = new StringBuilder();
        if (m < 10) {
            sb.append("0").append(m).append(":");
        } else {
            sb.append(m).append(":");
        }

        if (s < 10) {
            sb.append("0").append(s);
        } else {
            sb.append(s);
        }

        return sb.toString();
    }

    @Override
    public void onQuestionsLoaded(RemoteQuestionListEntity questionListEntity) {
        // For record review sources, every question is restored from its history answer and marked done
        // and clicked. A null history answer counts as wrong.
        if(QuestionTypeConstants.isRecordReviewSource(fromWhere)) {
            for(RemoteQuestionListEntity.QuestionVO questionVO : getQuestionList()) {
                questionVO.setYourAnswer(questionVO.getUserHistoryAnswer());
                questionVO.setDone(true);
                questionVO.setClickDone(true);
                // Builds the correct answer from the right options' indexes as letters, so right
                // options at indexes 0 and 2 give "AC". The comparison is exact string equality,
                // so "CA" would count as wrong.
                StringBuffer rightAnswer = new StringBuffer();
                for(int i = 0; i < questionVO.getOptionList().size(); i++) {
                    if(questionVO.getOptionList().get(i).isRightFlag()) {
                        rightAnswer.append((char) ('A' + i));
                    }
                }
                if(questionVO.getYourAnswer() == null) {
                    questionVO.setRight(false);
                }
                else {
                    questionVO.setRight(rightAnswer.toString().equals(questionVO.getYourAnswer()));
                }
            }
        }

        // For practice sources not being redone, only questions with a non-empty history
        // answer are restored. The others stay unanswered.
        if(QuestionTypeConstants.isPracticeSource(fromWhere) && !reDo) {
            for(RemoteQuestionListEntity.QuestionVO questionVO : getQuestionList()) {
                if(!TextUtils.isEmpty(questionVO.getUserHistoryAnswer())) {
                    questionVO.setYourAnswer(questionVO.getUserHistoryAnswer());
                    questionVO.setDone(true);
                    questionVO.setClickDone(true);
                    // Builds the correct answer the same way as the record review branch, only for
                    // questions that have a history answer.
                    StringBuffer rightAnswer = new StringBuffer();
                    for (int i = 0; i < questionVO.getOptionList().size(); i++) {
                        if (questionVO.getOptionList().get(i).isRightFlag()) {
                            rightAnswer.append((char) ('A' + i));
                        }
                    }
                    if (questionVO.getYourAnswer() == null) {
                        questionVO.setRight(false);
                    } else {
                        questionVO.setRight(rightAnswer.toString().equals(questionVO.getYourAnswer()));
                    }
                }
            }
        }

        // The pager is built over the shared question list, so the page number and list index stay
        // the same.
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), getQuestionList());
        vpContent.setAdapter(pagerAdapter);

        // Position 0, or a saved position past the end, leaves the pager on its first page without
        // firing the listener, so the header is drawn directly. Otherwise setCurrentItem moves to
        // the saved page; for example, a saved position of 5 opens the 6th question and the
        // listener updates the header.
        if(getUserPosition() == 0 || getUserPosition() >= pagerAdapter.getCount()) {
            onCollectChanged(getQuestion(currentPosition).isCollectFlag());
            updateQuestionPosition(currentPosition);
        }
        else {
            currentPosition = getUserPosition();
            vpContent.setCurrentItem(currentPosition);
        }

        // The timer starts only after the pager exists, and always starts from the full exam
        // duration.
        if (QuestionTypeConstants.isTimedSource(fromWhere)) {
            remainingSeconds = getExamDurationSeconds();
            startCountdown();
        }
    }

    @Override
    public void onNoteAdded(long questionId, String content) {
        // Passes the note on to EventBus subscribers as an ExamAddNoteEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExamAddNoteEvent(questionId, content));
    }

    @Override
    public void onCollectChanged(boolean isCollected) {
        ViewUtils.setImageRes(ivCollectStatus, isCollected ? R.drawable.exam_ic_collected : R.drawable.exam_ic_collect);
        ViewUtils.setTextOrEmpty(tvCollectStatus, isCollected ? getResources().getString(R.string.exam_collected) : getResources().getString(R.string.exam_collect));
    }

    @Override
    public void onResultUpdated(ExamResultEntity resultEntity) {
        dismissLoadingDialog();

        btnSubmit.setVisibility(View.GONE);
        llStatisticsContainer.setVisibility(View.GONE);

        for (int i = 0; i < getQuestionList().size(); i++) {
            getQuestionList().get(i).setDone(true);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new ExamFinishEvent());

        if (QuestionTypeConstants.isSignInSource(fromWhere)) {
            // For the sign-in source, the store is cleared and then only today's date is written
            // as true. The result is that a single day is ever recorded there.
            PrefsStore.getInstance("spOneDayTest").clear();
            PrefsStore.getInstance("spOneDayTest").putValue(DateUtils.today(), true);
        }

        // Share-first sources show the share dialog first. The result screen opens only from the share
        // callback.
        if(QuestionTypeConstants.isShareFirstSource(fromWhere)) {
            shareWithDialog(false, 5, new MyShareActivity.ShareCallback() {
                @Override
                public void onShareResult() {
                    showResultFor(resultEntity);
                }
            });
        }
        else {
            showResultFor(resultEntity);
        }
    }

    private void showResultFor(ExamResultEntity resultEntity) {
        // If the result screen returns RESULT_OK, this screen stays open and narrows the pager to
        // the wrong questions.
        BaseActivity.OnActivityCallback callback = new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    showWrongQuestionsOnly();
                }
            }
        };

        // The sign-in source opens the sign-in result page; every other source opens the pass
        // result page.
        if (QuestionTypeConstants.isSignInSource(getFromWhere())) {
            ExamResultActivity.startSignInResult(this, resultEntity, callback);
        } else {
            ExamResultActivity.startPassResult(this, resultEntity, callback);
        }
    }

    /**
     * Source 8 loads the questions of a random-exam record, selected by the record id.
     */
    public static final void startFromRecord(final Context context, final int recordId) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 8);
        intent.putExtra("id", recordId);
        context.startActivity(intent);
    }

    public void shareQuestion(Long questionId) {
        shareWithConfirm(ShareType.SHARE_TYPE_QUESTION, questionId, null);
    }

    /**
     * Source 2 loads the examination with redo off.
     */
    public static final void startRecall(final Context context, int examinationId) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 2);
        intent.putExtra("id", examinationId);
        context.startActivity(intent);
    }

    /**
     * No id extra is written, so examId gets whatever default getInt returns, and the loader for
     * source 6 takes no id.
     */
    public static final void startSignIn(final Context context) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 6);
        context.startActivity(intent);
    }

    /**
     * @param isReDo 写入 "isReDo"，未传时默认为 true
     */
    public static final void startWithRedo(final Context context, int sectionId, boolean isReDo) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 1);
        intent.putExtra("id", sectionId);
        intent.putExtra("isReDo", isReDo);
        context.startActivity(intent);
    }

    /**
     * Source 11 loads wrong questions for the section id.
     */
    public static final void startWrongQuestions(final Context context, int sectionId) {
        // Sets the redo flag nowhere, so the flag read by initData stays at its default of true.
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 11);
        intent.putExtra("id", sectionId);
        context.startActivity(intent);
    }

    /**
     * The subject id is narrowed to int because initData reads "id" as an int, so the source 10
     * loader receives the narrowed value.
     */
    public static final void startMockExam(Context context, long subjectId) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", 10);
        intent.putExtra("id", (int) subjectId);
        context.startActivity(intent);
    }

    /**
     * The fromWhere argument selects the question source, not the answer/memorize mode held in the
     * model field.
     */
    public static final void startWithSource(final Context context, int fromWhere, int id, int type) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Source 7 builds a random examination from the given rule id.
     */
    public static final void startRandom(final Context context, int questionRuleId) {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra(
                "fromWhere",
                7
        );
        intent.putExtra("id", questionRuleId);
        context.startActivity(intent);
    }
}
