/*
 * Base screen for answering questions. It fetches a question list from one of several server
 * endpoints, copies the response's exam settings into shared fields, and flattens group questions
 * into their child questions before handing the response to the subclass through
 * onQuestionsLoaded. Every loader shows the loading state first. On success it applies the
 * response, calls the subclass hook and shows the content. On failure it shows an error view whose
 * retry repeats the same request, then reports the error and finishes the screen. Notes,
 * collecting, corrections and result updates send the recordId from the last load and report back
 * through overridable empty hooks.
 */
package com.talrozo.medical.project.exam;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.ChapterTryOutEntity;
import com.talrozo.medical.http.entity.CorrectSubmitEntity;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity;
import com.talrozo.medical.http.entity.SubmitQuestionResultEntity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.dialog.AnswerSheetDialog;
import app.common.dialog.CorrectionDialog;
import app.common.dialog.MessageDialog;
import app.common.dialog.NoteDialog;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.core.util.question.QuestionTypes;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 做题界面基类。
 *
 * <p>封装了各种来源的题目加载、答题记录提交、答题卡对话框、收藏/纠错/笔记等常用逻辑。
 */
public abstract class BaseDoQuestionActivity extends MyShareActivity implements PageView {

    /**
     * Filled in by the view-binding class and returned from getHintLayout, so every page-state
     * call draws into this layout.
     */
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Holds the flattened list, so a group question appears as one entry per child and a position
     * here is not the server's top-level index. It stays null until a load succeeds or
     * setQuestionList receives a non-empty list.
     */
    public List<RemoteQuestionListEntity.QuestionVO> questionList;

    /**
     * Correction tags cached after the first successful fetch; null means they have not been
     * fetched yet, and loadCorrectTypes then requests them.
     */
    public List<String> correctTypes;

    /**
     * Set by applyEntity; showQuestionSheet does nothing while this is false.
     */
    public boolean loaded = false;

    /**
     * Stored in minutes, as getExamDurationSeconds shows: a value of 90 gives 5400 seconds.
     */
    public int examDuration;
    public int passConditionScore;
    public int examinationScore;
    /**
     * How many questions may be viewed while tryOutLocked is true; checkTryOutLimit compares a
     * one-based position against it.
     */
    public int tryOutQuestionNum;
    /**
     * Starts false, so no trial limit applies until checkTryOutPrivilege succeeds and reports that
     * the user lacks the privilege.
     */
    public boolean tryOutLocked = false;
    public String tryRemindNote;
    public int userPosition;

    /**
     * Taken from the last loaded response and sent with note, collect, correction and
     * result-update requests.
     */
    public long recordId;

    public int getExamDurationSeconds() {
        return examDuration * 60;
    }

    public int getExaminationScore() {
        return examinationScore;
    }

    public int getPassConditionScore() {
        return passConditionScore;
    }

    /**
     * Returns a fresh empty list instead of null so callers can iterate safely; adding to that
     * empty list does not change the field.
     */
    public List<RemoteQuestionListEntity.QuestionVO> getQuestionList() {
        return questionList == null ? new ArrayList<>() : questionList;
    }

    public int getQuestionCount() {
        return questionList == null ? 0 : questionList.size();
    }

    public long getRecordId() {
        return recordId;
    }

    public int getUserPosition() {
        return userPosition;
    }

    /**
     * 加载模拟考试题目。
     *
     * @param type        所属类型
     * @param id          数据 id
     * @param clearRecord 是否清除答题记录
     */
    public void loadExamination(int type, long id, boolean clearRecord) {
        // Each loader puts the page in its loading state before the request, and success or
        // failure later replaces that state.
        showLoading();
        RxHttp.postJson("/app/question/fetch/examination")
                .add("belongType", type)
                .add("dataId", id)
                .add("clearRecordFlag", clearRecord)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // The response must be applied before the hook so the subclass already sees
                    // questionList, recordId and the exam settings when onQuestionsLoaded runs.
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    // The retry view repeats this call with the same arguments; handleError then
                    // reports the error and calls finish.
                    showError(v -> loadExamination(type, id, clearRecord));
                    handleError(e);
                });
    }

    /**
     * Same flow as loadExamination, against the wrong-question endpoint and without a clear-record
     * flag.
     */
    public void loadWrongQuestions(int type, long id) {
        showLoading();
        RxHttp.postJson("/app/question/fetch/wrong")
                .add("belongType", type)
                .add("dataId", id)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadWrongQuestions(type, id));
                    handleError(e);
                });
    }

    /**
     * Same flow, against the collected-question query.
     */
    public void loadCollectedQuestions(int type, long id) {
        showLoading();
        RxHttp.postJson("/app/question/collect/question/query")
                .add("belongType", type)
                .add("dataId", id)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadCollectedQuestions(type, id));
                    handleError(e);
                });
    }

    /**
     * Same flow, against the error-question query.
     */
    public void loadErrorQuestions(int type, long id) {
        showLoading();
        RxHttp.postJson("/app/question/error/question/query")
                .add("belongType", type)
                .add("dataId", id)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadErrorQuestions(type, id));
                    handleError(e);
                });
    }

    /**
     * Same flow, against the note-question query.
     */
    public void loadNoteQuestions(int type, long id) {
        showLoading();
        RxHttp.postJson("/app/question/note/question/query")
                .add("belongType", type)
                .add("dataId", id)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadNoteQuestions(type, id));
                    handleError(e);
                });
    }

    /**
     * 加载随机考试
     *
     * @param examinationId examinationId
     */
    public void loadRandomExamination(long examinationId) {
        showLoading();
        // The id travels as a path segment, not as a JSON body field.
        RxHttp.get("/app/examination/random/fetch/" + examinationId)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadRandomExamination(examinationId));
                    handleError(e);
                });
    }

    /**
     * 加载随机考试的答题记录
     *
     * @param examinationId examinationId
     */
    public void loadRandomRecordQuestions(long examinationId) {
        showLoading();
        // Same flow as loadRandomExamination, fetching that examination's answer record instead.
        RxHttp.get("/app/examination/random/question/record/" + examinationId)
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadRandomRecordQuestions(examinationId));
                    handleError(e);
                });
    }

    /**
     * 题目加载完成后的回调。
     */
    public abstract void onQuestionsLoaded(RemoteQuestionListEntity entity);

    /**
     * Uses the current major id from ConfigSession as the path segment, so it takes no arguments.
     */
    public void loadSignRandomQuestions() {
        showLoading();
        RxHttp.get("/app/question/sign/random/fetch/" + ConfigSession.getMajorId())
                .asResponse(RemoteQuestionListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    applyEntity(entity);
                    onQuestionsLoaded(entity);
                    showComplete();
                }, e -> {
                    showError(v -> loadSignRandomQuestions());
                    handleError(e);
                });
    }

    /**
     * Runs with no loading state, and its errors are ignored, so tryOutLocked keeps its earlier
     * value when the check fails.
     */
    public void checkTryOutPrivilege() {
        RxHttp.get(String.format("/app/goods/user/check/question/privilege/%d", ConfigSession.getMajorId()))
                .asResponse(ChapterTryOutEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // A null response also leaves the flag unchanged.
                    if (entity == null) return;
                    tryOutLocked = !entity.isHasPrivilege();
                }, throwable -> {

                });
    }

    /**
     * index is zero-based. With tryOutQuestionNum 5, index 4 gives 5 > 5, which is false, while
     * index 5 gives 6 > 5 and shows the dialog. Nothing happens unless the user is locked.
     */
    public void checkTryOutLimit(int index) {
        if (!tryOutLocked) return;
        if ((index + 1) > tryOutQuestionNum) {
            // Not cancelable and not auto-dismissed, so the user must pick one of the two buttons.
            new MessageDialog.Builder(this)
                    .setTitleRes(R.string.chapter_try_out_finish_dialog_title)
                    .setMessage(tryRemindNote)
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setConfirmRes(R.string.chapter_try_out_finish_dialog_confirm)
                    .setCancelRes(R.string.chapter_try_out_finish_dialog_cancel)
                    .setListener(new MessageDialog.OnMessageListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Opens the goods screen while the dialog stays up.
                            GoodsHomeActivity.start(dialog.getContext());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Cancel leaves the question screen through normal back handling.
                            onBackPressed();
                        }
                    })
                    .show();
        }
    }

    /**
     * Copies the response's settings, then rebuilds questionList. It reads the response's question
     * list and each group's child list without null checks, so both must be present.
     */
    private void applyEntity(RemoteQuestionListEntity entity) {
        recordId = entity.getRecordId();
        userPosition = entity.getUserPosition();
        examDuration = entity.getExamDuration();
        passConditionScore = entity.getPassConditionScore();
        examinationScore = entity.getExaminationScore();
        tryOutQuestionNum = entity.getTryOutQuestionNum();
        tryRemindNote = entity.getTryRemindNote();
        loaded = true;

        // A new list on every load, so the previous load's questions are discarded.
        questionList = new ArrayList<>();
        List<RemoteQuestionListEntity.QuestionVO> voList = entity.getQuestionVOList();

        // parent is the top-level index. Example: the server sends [single, group with 3 children,
        // single]. This gives 5 entries with parent positions 0,1,1,1,2 and a total count of 3 on
        // each. The children get child positions 0 to 2 and a child total of 3. Questions whose
        // type is neither single, flat nor group are left out.
        for (int parent = 0; parent < voList.size(); parent++) {
            RemoteQuestionListEntity.QuestionVO vo = voList.get(parent);
            if (QuestionTypes.isSingleType(vo.getQuestionType()) || QuestionTypes.isFlatType(vo.getQuestionType())) {
                vo.setParentPosition(parent);
                vo.setTotalCount(voList.size());
                questionList.add(vo);
            } else if (QuestionTypes.isGroupType(vo.getQuestionType())) {
                // 带子题的题目：把子题逐个展开到列表中
                List<RemoteQuestionListEntity.QuestionVO> children = vo.getQuestionVOList();
                for (int i = 0; i < children.size(); i++) {
                    RemoteQuestionListEntity.QuestionVO child = children.get(i);
                    child.setParentTitle(vo.getQuestionTitle());
                    // Children take the group's type, so type checks on a flattened entry treat it
                    // as a group question.
                    child.setQuestionType(vo.getQuestionType());
                    child.setParentPosition(parent);
                    child.setChildPosition(i);
                    child.setTotalCount(voList.size());
                    child.setChildTotalCount(children.size());
                    questionList.add(child);
                }
            }
        }
    }

    /**
     * Returns null when nothing has been loaded or the position is at or past the end.
     */
    public RemoteQuestionListEntity.QuestionVO getQuestion(int position) {
        if (questionList == null) return null;
        if (questionList.size() <= position) return null;
        return questionList.get(position);
    }

    /**
     * Opens the note editor, filled with the existing note and the resolution; submitting sends
     * the text through addNote.
     */
    public void showNoteInputDialog(long questionId, String note, String resolution) {
        new NoteDialog.Builder(this)
                .setResolution(resolution)
                .setOriginalNote(note)
                .setListener(new NoteDialog.OnNoteSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        addNote(questionId, content);
                    }
                })
                .show();
    }

    /**
     * Null or empty input is ignored and the current list kept; otherwise the given list replaces
     * the field as is.
     */
    public void setQuestionList(List<RemoteQuestionListEntity.QuestionVO> questionList) {
        if (questionList == null) return;
        if (questionList.size() == 0) return;
        this.questionList = questionList;
    }

    /**
     * examMode is passed to the answer-sheet builder; picking an item goes to onQuestionSelected.
     */
    public void showQuestionSheet(int currentIndex, boolean examMode) {
        if (!loaded) return;
        new AnswerSheetDialog.Builder(this, examMode)
                .setQuestions(getQuestionList(), currentIndex)
                .setListener(new AnswerSheetDialog.OnAnswerSheetClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        onQuestionSelected(position);
                    }
                })
                .show();
    }

    /**
     * Empty hook for subclasses that move to the question picked on the answer sheet.
     */
    public void onQuestionSelected(int position) {
    }

    /**
     * The note is tied to the current recordId; onNoteAdded runs only after the server accepts it.
     */
    private void addNote(long questionId, String content) {
        showLoadingDialog();
        RxHttp.postJson("/app/question/note/add")
                .add("recordId", getRecordId())
                .add("questionId", questionId)
                .add("content", content)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    onNoteAdded(questionId, content);
                    dismissLoadingDialog();
                }, e -> {
                    ErrorHelper.dealReturnError(e);
                    dismissLoadingDialog();
                });
    }

    /**
     * Empty hook called after a note is saved.
     */
    public void onNoteAdded(long questionId, String content) {

    }

    /**
     * Sends the opposite of the current flag. The local flag is flipped only on success, so a
     * failed request leaves it unchanged.
     */
    public void toggleCollect(RemoteQuestionListEntity.QuestionVO question) {
        showLoadingDialog();
        RxHttp.postJson("/app/question/collect")
                .add("collectFlag", !question.isCollectFlag())
                .add("questionId", question.getQuestionId())
                .add("recordId", recordId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    question.setCollectFlag(!question.isCollectFlag());
                    // Runs after the flip, so the flag now holds the new state and picks the
                    // matching message.
                    toastText(question.isCollectFlag() ? "收藏成功" : "取消收藏成功");
                    onCollectChanged(question.isCollectFlag());
                    dismissLoadingDialog();
                }, e -> {
                    ErrorHelper.dealReturnError(e);
                    dismissLoadingDialog();
                });
    }

    /**
     * Empty hook called with the new collect state.
     */
    public void onCollectChanged(boolean isCollect) {

    }

    /**
     * Sends the used duration and the score for the current record; onResultUpdated runs only on
     * success.
     */
    public void updateExamResult(ExamResultEntity result) {
        RxHttp.postJson("/app/examination/record/result/update")
                .add("recordId", recordId)
                .add("useDuration", result.getUseDuration())
                .add("userScore", result.getScore())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> onResultUpdated(result), e -> {
                    ErrorHelper.dealReturnError(e);
                    dismissLoadingDialog();
                });
    }

    /**
     * Empty hook called after the server accepts the result.
     */
    public void onResultUpdated(ExamResultEntity result) {
    }

    /**
     * The first call fetches the tags and then opens the dialog; later calls open it straight
     * away. A failed fetch leaves correctTypes null, so the next call asks again.
     */
    public void loadCorrectTypes(long questionId) {
        if (correctTypes == null) {
            showLoadingDialog();
            RxHttp.get("/app/question/correct/types/query")
                    .asResponseList(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(strings -> {
                        dismissLoadingDialog();
                        correctTypes = strings;
                        showCorrectionDialog(questionId);
                    }, throwable -> {
                        dismissLoadingDialog();
                        ErrorHelper.dealReturnError(throwable);
                    });
        } else {
            showCorrectionDialog(questionId);
        }
    }

    /**
     * Expects correctTypes to be loaded already; loadCorrectTypes is the usual way in.
     */
    public void showCorrectionDialog(long questionId) {
        new CorrectionDialog.Builder(this)
                .setTags(correctTypes)
                .setListener(new CorrectionDialog.OnCorrectionSubmitListener() {
                    @Override
                    public void onSubmit(List<String> tags, String content) {
                        submitCorrection(questionId, tags, content);
                    }
                })
                .show();
    }

    private void submitCorrection(long questionId, List<String> tags, String content) {
        // The whole entity is serialized with Gson and added as the request body, not field by
        // field.
        String body = rxhttp.wrapper.utils.GsonUtil.toJson(new CorrectSubmitEntity(recordId, questionId, tags, content));
        RxHttp.postJson("/app/question/correct/add")
                .addAll(body)
                .asResponse(String.class)
                .subscribe(aVoid -> toastRes(R.string.submit_success), throwable -> {
                    ErrorHelper.dealReturnError(throwable);
                });
    }

    /**
     * A null entity is ignored. The success reply is discarded and only errors are reported.
     */
    public void submitRecord(SubmitQuestionResultEntity entity) {
        if (entity == null) return;
        String body = rxhttp.wrapper.utils.GsonUtil.toJson(entity);
        RxHttp.postJson("/app/question/record/add")
                .addAll(body)
                .asResponse(String.class)
                .subscribe(aVoid -> {

                }, throwable -> {
                    ErrorHelper.dealReturnError(throwable);
                });
    }

    /**
     * Every loader's failure path ends here, so the screen closes after the error is reported.
     */
    private void handleError(Throwable throwable) {
        ErrorHelper.dealReturnError(throwable);
        finish();
    }

    /**
     * Supplies the bound layout that PageViewHelper draws the page states into.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence text, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, text, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int raw) {
        PageViewHelper.showLoading(this, raw);
    }
}
