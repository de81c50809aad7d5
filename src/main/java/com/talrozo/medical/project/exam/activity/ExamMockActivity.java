/*
 * Shows the mock-exam screen: a header with today's and total counters, a subject selector and a
 * start button, above a list of past mock-exam records for the major held in ConfigSession. Every
 * resume and every pull-to-refresh runs the statistics and records requests again. The subject
 * list is fetched on the first selector tap and kept in subjects, and the subject chosen in the
 * picker is what the start button passes on to DoQuestionActivity. Tapping a record reopens it,
 * and the title bar's right button shows the rule text, fetched once and then cached.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.MockExamRecordEntity;
import com.talrozo.medical.http.entity.MockExamStatisticsEntity;
import com.talrozo.medical.http.entity.SubjectEntity;
import com.talrozo.medical.project.adapter.ExamMockAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.dialog.MessageDialog;
import app.common.dialog.SubjectSelectDialog;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.util.ViewUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import rxhttp.RxHttp;

public class ExamMockActivity extends MyActivity {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public TextView tvTodayDoneNumber;
    public TextView tvTodayCanDoNumber;
    public TextView tvTotalDoneNumber;
    public TextView tvSelectSubject;
    public Button btnStartSelectQuestion;

    /**
     * Null until the first selector tap loads it; once it is non-empty, later taps reuse it
     * without another request.
     */
    public List<SubjectEntity> subjects;
    public SubjectEntity selectedSubject;
    public ExamMockAdapter adapter;


    public String ruleText;

    /**
     * With no subjects loaded, the tap starts the request, whose success opens the picker; after
     * that the picker opens directly.
     */
    public View.OnClickListener subjectSelectListener = v -> {
        if (subjects == null || subjects.size() == 0) {
            onNoSubjectsClick(this);
            return;
        }
        onSubjectsReadyClick(this);
    };
    /**
     * Without a chosen subject, the tap is redirected to the subject selector so the user picks
     * one instead of starting.
     */
    public View.OnClickListener startQuestionListener = v -> {
        if (selectedSubject == null) {
            tvSelectSubject.performClick();
            return;
        }
        DoQuestionActivity.startMockExam(this, selectedSubject.getSubjectId());
    };

    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_mock;
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ExamMockAdapter());
        // The header is an adapter header, so its views live inside the list and the counter
        // fields stay null until createHeaderView has run.
        adapter.addHeaderView(createHeaderView());
        adapter.setOnRecordClickListener(recordId -> {
            DoQuestionActivity.startFromRecord(this, recordId);
        });

        // Both requests run, but only the records request calls finishRefresh, so the spinner
        // stops when the record list returns, whatever the statistics request does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshStatistics();
                refreshRecords();
            }
        });
    }

    @Override
    public void initData() {
    }

    private View createHeaderView() {
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params while the adapter decides where it goes.
        View view = LayoutInflater.from(this).inflate(R.layout.exam_mock_layout_header, rvContent, false);
        tvTodayDoneNumber = view.findViewById(R.id.tv_today_done_number);
        tvTodayCanDoNumber = view.findViewById(R.id.tv_today_can_do_number);
        tvTotalDoneNumber = view.findViewById(R.id.tv_total_done_number);
        tvSelectSubject = view.findViewById(R.id.tv_select_subject);
        tvSelectSubject.setOnClickListener(subjectSelectListener);
        btnStartSelectQuestion = view.findViewById(R.id.btn_start_select_question);
        btnStartSelectQuestion.setOnClickListener(startQuestionListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatistics();
        refreshRecords();
    }

    private void refreshRecords() {
        // Always asks for page 1 with 20 items, so at most 20 records are shown and each refresh
        // replaces the list rather than appending to it.
        int majorId = ConfigSession.getMajorId();
        // RxLife.toMain delivers results on the main thread and drops them once the activity's
        // lifecycle ends, so the callbacks can touch views.
        RxHttp.postJson("/app/examination/random/record/query")//
                .add("majorId", majorId)//
                .add("page", 1)//
                .add("limit", 20)//
                .asResponsePageList(MockExamRecordEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                    adapter.setNewData(pageList.getList());
                    // finishRefresh runs in both the success and the error callback, so the
                    // pull-to-refresh indicator is released either way.
                    refreshLayout.finishRefresh();
                }, error -> refreshLayout.finishRefresh());
    }

    private void refreshStatistics() {
        // The major id is formatted into the path with %d; e.g. major 12 gives
        // /app/examination/random/statistics/query/12.
        RxHttp.get(String.format("/app/examination/random/statistics/query/%d", ConfigSession.getMajorId()))//
                .asResponse(MockExamStatisticsEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(statistics -> {
                    ViewUtils.setTextOrEmpty(tvTodayDoneNumber, String.valueOf(statistics.getTodayRandomExamNum()));
                    ViewUtils.setTextOrEmpty(tvTodayCanDoNumber, String.valueOf(statistics.getRandomLimitNum()));
                    ViewUtils.setTextOrEmpty(tvTotalDoneNumber, String.valueOf(statistics.getTotalRandomExamNum()));

                    // The start button is enabled only when the daily limit is non-zero. A failed
                    // request disables it and shows 0 in all three counters.
                    ViewUtils.setViewEnabled(btnStartSelectQuestion, statistics.getRandomLimitNum() != 0);
                }, error -> {
                    ViewUtils.setViewEnabled(btnStartSelectQuestion, false);

                    ViewUtils.setTextOrEmpty(tvTodayDoneNumber, "0");
                    ViewUtils.setTextOrEmpty(tvTodayCanDoNumber, "0");
                    ViewUtils.setTextOrEmpty(tvTotalDoneNumber, "0");
                });
    }

    /**
     * Static entry used by the selector listener when no subjects are loaded yet; it only forwards
     * to loadSubjects.
     */
    public static void onNoSubjectsClick(ExamMockActivity activity) {
        activity.loadSubjects();
    }

    private void loadSubjects() {
        // The loading dialog stays up until the request ends and is dismissed on both success and
        // failure.
        showLoadingDialog();
        RxHttp.get(String.format("/app/examination/subject/query/%d", ConfigSession.getMajorId()))//
                .asResponseList(SubjectEntity.class)//
                .to(RxLife.toMain(this))//
                .subscribe(subjectList -> {
                    // Caching the list here is what lets later selector taps skip the request.
                    subjects = subjectList;
                    showSubjectPicker();
                    dismissLoadingDialog();
                }, error -> {
                    // On failure subjects keeps its old value, so the next tap tries the request
                    // again.
                    toast(error.getMessage());
                    dismissLoadingDialog();
                });
    }

    /**
     * Static entry used once subjects are loaded; it only forwards to showSubjectPicker.
     */
    public static void onSubjectsReadyClick(ExamMockActivity activity) {
        activity.showSubjectPicker();
    }

    private void showSubjectPicker() {
        // The height is the selector's bottom edge on screen minus the status bar height; e.g. a
        // bottom of 600 px with a 72 px status bar gives 528.
        int height = (int) (ViewUtils.getScreenBounds(tvSelectSubject).bottom - ImmersionBar.getStatusBarHeight(this));
        new SubjectSelectDialog.Builder(this, height)//
                .setData(subjects, selectedSubject)//
                .setListener(new SubjectSelectDialog.OnSubjectSelectListener() {
                    @Override
                    public void onSubjectSelected(SubjectEntity sub) {
                        // Stores the choice for the start button and shows its name in the
                        // selector.
                        selectedSubject = sub;
                        tvSelectSubject.setText(sub.getSubjectName());
                    }
                })//
                .show();
    }

    @Override
    public void onRightClick(View view) {
        // Rule text is fetched only while the cache is empty; on failure nothing is stored, so the
        // next tap requests it again.
        if (TextUtils.isEmpty(ruleText)) {
            RxHttp.get("/app/examination/random/rule/query")//
                    .asResponse(String.class)//
                    .to(RxLife.toMain(this))//
                    .subscribe(rule -> {
                        ruleText = rule;
                        showRuleDialog();
                    }, error -> {
                    });

        } else {
            showRuleDialog();
        }
    }

    private void showRuleDialog() {
        // The dialog pairs a fixed message resource with the fetched rule text, aligned left.
        new MessageDialog.Builder(this)
                .setMessageRes(R.string.exam_mock_rule)
                .setMessageWithGravity(ruleText, Gravity.LEFT)
                .show();

    }

    /**
     * Opens the screen with no extras; everything it shows comes from the requests above.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, ExamMockActivity.class));
    }
}
