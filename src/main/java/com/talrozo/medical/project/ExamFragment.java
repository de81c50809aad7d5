/*
 * Shows the user's question-practice statistics for the current major and sends taps to the exam
 * screens. Statistics are fetched on every resume and on each pull-to-refresh. A response fills
 * the counters, an optional advert panel and the last-studied row, and both success and failure
 * end the refresh animation. The last section from a response is kept in lastSection so the
 * continue button can reopen it. ExamFragment_ViewBinding assigns the view fields and routes
 * clicks to onViewClicked.
 */
package com.talrozo.medical.project;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ExamDoneStatisticsEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteHomeActivity;
import com.talrozo.medical.project.exam.activity.ExamChapterActivity;
import com.talrozo.medical.project.exam.activity.ExamMockActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

import app.common.core.base.BaseFragment;
import app.common.helper.GoodsAdvertClickListener;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.util.ViewUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import rxhttp.RxHttp;

public class ExamFragment extends BaseFragment<MainActivity> {
    /**
     * Set only when a statistics response carries a last section, and read by the continue button
     * to pick the section to reopen. While it is still null, that button's click is ignored.
     */
    public ExamDoneStatisticsEntity.LastSectionBean lastSection;
    @BindView(R.id.tv_continue_done_day)
    public TextView tvContinueDoneDay;
    @BindView(R.id.tv_total_done_number)
    public TextView tvTotalDoneNumber;
    @BindView(R.id.tv_today_done_number)
    public TextView tvTodayDoneNumber;
    @BindView(R.id.tv_right_rate)
    public TextView tvRightRate;
    @BindView(R.id.tv_last_done_title)
    public TextView tvLastDoneTitle;
    @BindView(R.id.tv_last_done)
    public TextView tvLastDone;
    @BindView(R.id.btn_continue_do)
    public Button btnContinueDo;
    @BindView(R.id.btn_chapter_catalog)
    public Button btnChapterCatalog;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.ll_collection)
    public LinearLayout llCollection;
    @BindView(R.id.ll_note)
    public LinearLayout llNote;
    @BindView(R.id.ll_easy_error)
    public LinearLayout llEasyError;
    @BindView(R.id.ll_mock)
    public LinearLayout llMock;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_exam_name)
    public TextView tvExamName;
    @BindView(R.id.tv_exam_price)
    public TextView tvExamPrice;
    @BindView(R.id.ll_recommend_exampager_container)
    public LinearLayout llRecommendExampagerContainer;

    public static final ExamFragment newInstance() {
        return new ExamFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public void initData() {

    }

    private void loadStatistics() {
        // The major id is formatted with %d, so getMajorId must give an integral value; major 7
        // yields /app/question/statistics/query/7.
        String url = String.format("/app/question/statistics/query/%d", ConfigSession.getMajorId());
        RxHttp.get(url).asResponse(ExamDoneStatisticsEntity.class)
                .to(RxLife.toMain(this)).subscribe(res -> {
            ViewUtils.setTextOrEmpty(tvContinueDoneDay, String.valueOf(res.getKeepLearnDay()));
            ViewUtils.setTextOrEmpty(tvTotalDoneNumber, String.valueOf(res.getTotalQuestionNum()));
            ViewUtils.setTextOrEmpty(tvTodayDoneNumber, String.valueOf(res.getTodayQuestionNum()));
            // The rate is shown with a percent sign appended, so 85 is displayed as "85%".
            ViewUtils.setTextOrEmpty(tvRightRate, res.getTodayRightRate() + "%");
            ExamDoneStatisticsEntity.GoodsAdvertBean goodsAdvert = res.getGoodsAdvert();
            // With no advert in the response, the whole recommendation container is hidden.
            // Otherwise its name and price are filled and the click handling is given to
            // GoodsAdvertClickListener.
            if (Objects.isNull(goodsAdvert)) {
                llRecommendExampagerContainer.setVisibility(View.GONE);
            } else {
                llRecommendExampagerContainer.setVisibility(View.VISIBLE);
                tvExamName.setText(goodsAdvert.getGoodsName());
                tvExamPrice.setText(String.valueOf(goodsAdvert.getGoodsPrice()));
                llRecommendExampagerContainer.setOnClickListener(new GoodsAdvertClickListener(this, goodsAdvert));
            }
            // A missing last section hides the title, the section text and the continue button
            // together.
            if (res.getLastSection() == null) {
                hideLastSection();
            } else {
                // Stored before the row is shown, so a tap on the now-visible continue button
                // finds a section to open.
                lastSection = res.getLastSection();
                showLastSection(res.getLastSection());
            }
            finishRefresh();
        }, e -> {
            // On failure the counters are blanked instead of keeping stale numbers, and the
            // last-section row is hidden.
            clearStatistics();
            hideLastSection();
            finishRefresh();
        });
    }

    private void clearStatistics() {
        ViewUtils.setTextOrEmpty(tvContinueDoneDay, "");
        ViewUtils.setTextOrEmpty(tvTotalDoneNumber, "");
        ViewUtils.setTextOrEmpty(tvTodayDoneNumber, "");
        ViewUtils.setTextOrEmpty(tvRightRate, "");
    }

    private void showLastSection(ExamDoneStatisticsEntity.LastSectionBean lastSection) {
        ViewUtils.setVisible(tvLastDoneTitle, View.VISIBLE);
        ViewUtils.setVisible(tvLastDone, View.VISIBLE);
        // Joins the parent name and the section name with a hyphen, for example "Chapter 1-Section
        // 2".
        ViewUtils.setTextOrEmpty(tvLastDone, lastSection.getDataParentName() + "-" + lastSection.getDataName());
        ViewUtils.setVisible(btnContinueDo, View.VISIBLE);
        ViewUtils.setTextOrEmpty(btnContinueDo, getResources().getText(R.string.exam_chapter_continue_do));
    }

    private void hideLastSection() {
        ViewUtils.setVisible(tvLastDoneTitle, View.GONE);
        ViewUtils.setVisible(tvLastDone, View.GONE);
        ViewUtils.setVisible(btnContinueDo, View.GONE);
    }

    @Override
    public void initView() {
        // Starts with the last-section row hidden, so it appears only once a response supplies a
        // section.
        hideLastSection();
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reloadStatistics(ExamFragment.this);
            }
        });
    }

    /**
     * Static entry point that simply runs loadStatistics on the given fragment; the refresh
     * listener calls it.
     */
    public static void reloadStatistics(ExamFragment examFragment) {
        examFragment.loadStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume updates the counts after the user returns from any of the
        // screens opened below.
        loadStatistics();
    }

    @OnClick({R.id.btn_continue_do, R.id.btn_chapter_catalog, R.id.fl_chapter_root, R.id.ll_error, R.id.ll_collection, R.id.ll_easy_error, R.id.ll_mock, R.id.ll_note})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. fl_chapter_root and btn_chapter_catalog share a
        // case, so both open the chapter list.
        switch (view.getId()) {
            case R.id.ll_mock:
                ExamMockActivity.start(getAttachActivity());
                break;
            case R.id.ll_note:
                ErrorCollectionNoteHomeActivity.launchNote(getAttachActivity());
                break;
            case R.id.ll_easy_error:
                break;
            case R.id.ll_error:
                ErrorCollectionNoteHomeActivity.launchError(getAttachActivity());
                break;
            case R.id.ll_collection:
                ErrorCollectionNoteHomeActivity.launchCollection(getAttachActivity());
                break;
            case R.id.btn_continue_do:
                // Guards the case where no response has provided a section yet.
                if (Objects.isNull(lastSection))
                    return;
                DoQuestionActivity.startWithRedo(getAttachActivity(), lastSection.getDataId(), false);
                break;
            case R.id.fl_chapter_root:
            case R.id.btn_chapter_catalog:
                ExamChapterActivity.launch(getAttachActivity());
                break;
            default:
                break;
        }
    }

    // Inverts the base class default.
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    private void finishRefresh() {
        // refreshLayout becomes null when the binding's unbind runs, and a response can still
        // arrive after that.
        if (refreshLayout != null)
            refreshLayout.finishRefresh(500);
    }
}
