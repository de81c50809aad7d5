/*
 * Shows a two-tab screen for one of three lists: error, collection or note, chosen by the int the
 * launch helpers pass. initData reads that type, sets the matching title and calls requestList,
 * which fetches the list for the stored major. On success the chapter and exam lists are saved on
 * the activity and the tabs are built; on failure the tabs are built with those lists left null.
 * Both tab fragments get the same type, and the saved lists are exposed through getters.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.base.BaseFragmentAdapter;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.ExamChapterEntity;
import com.talrozo.medical.http.entity.NoteErrorCollectListEntity;
import com.talrozo.medical.project.exam.fragment.ErrorCollectionNoteChapterFragment;
import com.talrozo.medical.project.exam.fragment.ErrorCollectionNoteExamFragment;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import app.common.util.PrefsStore;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

public class ErrorCollectionNoteHomeActivity extends MyActivity {
    /**
     * Intent extra key; launchWithType writes it and initData reads it back.
     */
    private final static String FROM_WHERE = "fromWhere";

    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    /**
     * Titles are added in the same order as the fragments in setupTabs, so index 0 pairs with the
     * chapter fragment and index 1 with the exam fragment.
     */
    public String[] tabTitles = new String[]{"章节练习", "试卷"};

    /**
     * Holds ERROR, COLLECTION or NOTE from ErrorCollectionNoteSectionActivity, so both screens use
     * the same type values.
     */
    public int fromWhere;
    /**
     * Null until the request succeeds, and stays null if it fails.
     */
    public List<ExamChapterEntity> chapterList;
    public List<NoteErrorCollectListEntity.ExaminationListBean> examinationList;

    public static final void launchCollection(Context context) {
        launchWithType(context, ErrorCollectionNoteSectionActivity.COLLECTION);
    }

    public static final void launchError(Context context) {
        launchWithType(context, ErrorCollectionNoteSectionActivity.ERROR);
    }

    public static final void launchNote(Context context) {
        launchWithType(context, ErrorCollectionNoteSectionActivity.NOTE);
    }

    /**
     * Only the type goes into the intent; everything else this screen shows is fetched after
     * launch.
     */
    public static final void launchWithType(Context context, int type) {
        Intent intent = new Intent(context, ErrorCollectionNoteHomeActivity.class);
        intent.putExtra(FROM_WHERE, type);
        context.startActivity(intent);
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Inflated with attachToRoot set to false and then added explicitly, so each tab is a
            // separate TextView child of the tab layout.
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tabView.setText(tabTitles[i]);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tlCategory.addView(tabView);
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(ErrorCollectionNoteChapterFragment.newInstance(fromWhere));
        adapter.addFragment(ErrorCollectionNoteExamFragment.newInstance(fromWhere));
        vpContent.setAdapter(adapter);

        // Links the tab layout and the pager, so the selected tab and the visible page stay in
        // step.
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));
    }

    private void requestList() {
        PrefsStore sp = PrefsStore.getInstance("spAppName");
        // The stored major id is appended to the path; for example, ERROR with major 12 requests
        // /app/question/error/query/12.
        int majorId = sp.getInt("selectedMajor");
        String path = "";

        // A value outside the three constants leaves path empty, so the request goes to the major
        // id alone.
        switch (fromWhere) {
            case ErrorCollectionNoteSectionActivity.ERROR:
                path = "/app/question/error/query/";break;
            case ErrorCollectionNoteSectionActivity.COLLECTION:
                path = "/app/question/collect/query/";break;
            case ErrorCollectionNoteSectionActivity.NOTE:
                path = "/app/question/note/query/";break;
        }

        // The tabs are set up even when the request fails
        RxHttp.get(path + majorId)
                .asResponse(NoteErrorCollectListEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> handleResult(entity), error -> setupTabs());

    }

    /**
     * Runs on the main thread because of RxLife.toMain, so setupTabs can touch views directly.
     */
    private void handleResult(NoteErrorCollectListEntity entity) {
        this.chapterList = entity.getChapterList();
        this.examinationList = entity.getExaminationList();
        setupTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_tablayout_viewpager;
    }

    @Override
    public void initView() {}

    @Override
    public void initData() {
        // Must run before the switch and before requestList, since both depend on fromWhere.
        fromWhere = getInt(FROM_WHERE);
        switch (fromWhere) {
            case ErrorCollectionNoteSectionActivity.ERROR:
                setTitle(R.string.exam_error);break;
            case ErrorCollectionNoteSectionActivity.COLLECTION:
                setTitle(R.string.exam_collection);break;
            case ErrorCollectionNoteSectionActivity.NOTE:
                setTitle(R.string.exam_note);break;
        }

        // Set before any tabs exist, so the equal-width layout applies when setupTabs adds them.
        tlCategory.setItemAutoEquWidth(true);

        // Tabs are not built here; they appear only after the request finishes, whether it
        // succeeds or fails.
        requestList();
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public List<ExamChapterEntity> getChapterList() {
        return chapterList;
    }

    public List<NoteErrorCollectListEntity.ExaminationListBean> getExaminationList() {
        return examinationList;
    }
}
