/*
 * Shows the outcome of a finished exam passed in as an ExamResultEntity, in one of two modes
 * chosen by the fromWhere extra: 2 for a pass-exam result with time, score, right rate and error
 * count, and 6 for a sign-in result that hides those statistics. Callers go through
 * startPassResult or startSignInResult, which put both extras and start the screen for a result,
 * so the caller's callback learns whether the user asked to see the errors.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.project.exam.ExamResultEntity;

import app.common.util.ViewUtils;

import java.text.DecimalFormat;

public class ExamResultActivity extends MyActivity {
    //region 初始化View
    @BindView(R.id.iv_result_flag)
    public ImageView ivResultFlag;
    @BindView(R.id.tv_result_tips)
    public TextView tvResultTips;
    @BindView(R.id.tv_user_time)
    public TextView tvUserTime;
    @BindView(R.id.tv_get_score)
    public TextView tvGetScore;
    @BindView(R.id.tv_right_rate)
    public TextView tvRightRate;
    @BindView(R.id.ll_do_statistics_container)
    public LinearLayout llDoStatisticsContainer;
    @BindView(R.id.view_break_line)
    public View viewBreakLine;
    @BindView(R.id.tv_error_tips)
    public TextView tvErrorTips;

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.btn_show_error)
    public Button btnShowError;


    //endregion
    //region 需要通过Intent传递过来
    public ExamResultEntity result;
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.exam_activity_result;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Both keys must match the ones launch writes; a fromWhere other than 2 or 6 leaves the
        // title and views untouched.
        result = getParcelable("examResult");
        int fromWhere = getInt("fromWhere");
        // 2: 过关答题结果, 6: 签到结果
        if (fromWhere == 2) {
            setTitle(R.string.exam_result_title);
            showPassResult();
        } else if (fromWhere == 6) {
            setTitle(R.string.exam_sign_in_result_title);
            showSignInResult();
        }

    }

    @OnClick({
            R.id.btn_back,
            R.id.btn_show_error
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Leaving through back keeps the default cancelled result, so the caller can tell
                // it apart from the show-errors button.
                this.onBackPressed();
                break;
            case R.id.btn_show_error:
                // RESULT_OK tells the caller's callback that the user chose the show-errors
                // button.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void showPassResult() {
        ViewUtils.setTextOrEmpty(tvUserTime, DoQuestionActivity.formatTime(result.getUseTime()));
        ViewUtils.setTextOrEmpty(tvGetScore, String.valueOf(result.getScore()));
        DecimalFormat df = new DecimalFormat("0.00");
        // The rate is a percentage shown with two decimals; e.g. 17 right out of 20 gives 1700 /
        // 20 = 85.0, shown as 85.00.
        double rate = (double) (result.getRightCount() * 100) / result.getTotalCount();
        ViewUtils.setTextOrEmpty(tvRightRate, df.format(rate));
        // Reaching the pass score exactly counts as passing.
        if (result.getScore() >= result.getPassScore()) {
            ViewUtils.setImageRes(ivResultFlag, R.drawable.exam_ic_result_pass);
            ViewUtils.setTextOrEmpty(tvResultTips, getResources().getString(R.string.exam_result_pass_tips));
        } else {
            ViewUtils.setImageRes(ivResultFlag, R.drawable.exam_ic_result_unpass);
            ViewUtils.setTextOrEmpty(tvResultTips, getResources().getString(R.string.exam_result_unpass_tips));
        }
        // e.g. 20 total and 17 right gives 3 errors in the tip; zero errors hides the tip instead.
        int errorCount = result.getTotalCount() - result.getRightCount();
        if (errorCount == 0) {
            tvErrorTips.setVisibility(View.GONE);
        } else {
            tvErrorTips.setVisibility(View.VISIBLE);
            tvErrorTips.setText(getResources().getString(R.string.exam_result_do_error_tips, errorCount));
        }
    }

    private void showSignInResult() {
        //签到显示的数据,和过关答题不同
        //做题用时,平均分等等,直接隐藏
        llDoStatisticsContainer.setVisibility(View.GONE);
        viewBreakLine.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.GONE);
        // Unlike the pass-exam mode, only a score exactly equal to the pass score shows the pass
        // flag.
        if (result.getScore() == result.getPassScore()) {
            ViewUtils.setImageRes(ivResultFlag, R.drawable.exam_ic_result_pass);
            ViewUtils.setTextOrEmpty(tvResultTips, getResources().getString(R.string.exam_result_pass_tips));
        } else {
            ViewUtils.setImageRes(ivResultFlag, R.drawable.exam_ic_result_unpass);
            // The failure tip carries the number of wrong answers, total minus right.
            int errorCount = result.getTotalCount() - result.getRightCount();
            ViewUtils.setTextOrEmpty(tvResultTips, getResources().getString(R.string.exam_sign_in_result_unpass_tips, errorCount));
        }
    }

    public static final void startPassResult(MyActivity activity, ExamResultEntity result, BaseActivity.OnActivityCallback callback) {
        launch(activity, result, 2, callback);
    }

    public static final void startSignInResult(MyActivity activity, ExamResultEntity result, BaseActivity.OnActivityCallback callback) {
        launch(activity, result, 6, callback);
    }

    /**
     * fromWhereFlag selects the mode read back in initData, and the callback receives the result
     * this screen sets when it closes.
     */
    public static final void launch(MyActivity activity, ExamResultEntity result, int fromWhereFlag, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, ExamResultActivity.class);
        intent.putExtra("examResult", result);
        intent.putExtra("fromWhere", fromWhereFlag);
        activity.startActivityForResult(intent, callback);
    }
}
