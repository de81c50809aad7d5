/*
 * Shows completed video downloads as one row per course, and in manage mode lets the user select
 * whole courses and delete every video in them. initData shows a loading state, reads the
 * completed entries on a background thread, then groups them on the UI thread and hands the groups
 * to the adapter. A ManageEvent aimed at this class turns manageMode on or off, which switches the
 * adapter into select mode and shows or hides the bottom bar. Row taps, select-all, reloads and
 * deletion all edit the one selectedGroups list and then call refreshBottomBar to redraw the
 * count, size and delete button. The EventBus registration and the download listener are added in
 * initView and removed in onDestroy.
 */
package com.talrozo.medical.project.learncenter.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.ManageEvent;
import com.talrozo.medical.eventbus.RefreshDownloadCompleteEvent;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.SimpleAliyunDownloadInfoListener;
import com.talrozo.medical.helper.download.util.Formatter;
import com.talrozo.medical.helper.download.util.RxJavaThreadUtils;
import com.talrozo.medical.project.adapter.DownloadCompleteCourseAdapter;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.learncenter.activity.DownloadCompletedCourseResourceActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCompleteCourseFragment extends BaseFragment<DownloadCenterActivity> implements PageView {
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;
    @BindView(R.id.cb_select_all)
    public CheckBox cbSelectAll;
    @BindView(R.id.tv_selected_size)
    public TextView tvSelectedSize;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.ll_bottom_operation_container)
    public LinearLayout llBottomOperationContainer;

    /**
     * Created in initView; its data list holds the rows, and select-all and the delete path read
     * or edit that list directly.
     */
    public DownloadCompleteCourseAdapter adapter;
    /**
     * Handed to the adapter once in initView; every later change edits this same list in place
     * (clear, add, remove) and never replaces it.
     */
    public List<CourseGroup> selectedGroups;
    /**
     * Set from ManageEvent and reset to false after a delete; while false, refreshBottomBar
     * empties the selection and hides the bar.
     */
    public boolean manageMode = false;
    /**
     * Kept so onDestroy can remove the exact listener instance that initView added.
     */
    public SimpleAliyunDownloadInfoListener completionListener;

    public static final DownloadCompleteCourseFragment newInstance() {
        return new DownloadCompleteCourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_fragment_complete_course;
    }

    @Override
    public void initView() {
        // Enables eventRefresh and eventManage; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Pull-to-refresh is off, so reloads come only from the refresh event or a finished
        // download.
        refreshLayout.setEnableRefresh(false);

        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        rvContent.setAdapter(adapter = new DownloadCompleteCourseAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Goes through the fragment's field because the callback parameter named adapter
                // hides it.
                CourseGroup group = DownloadCompleteCourseFragment.this.adapter.getItem(position);

                if (manageMode) {
                    // CourseGroup does not override equals, so contains and remove match by
                    // instance; the group must be the object currently in the adapter.
                    if (selectedGroups.contains(group)) {
                        selectedGroups.remove(group);
                    } else {
                        selectedGroups.add(group);
                    }

                    refreshBottomBar();
                    DownloadCompleteCourseFragment.this.adapter.notifyDataSetChanged();
                } else {
                    // Outside manage mode a tap opens that course's downloaded resources instead
                    // of changing the selection.
                    DownloadCompletedCourseResourceActivity.start(getAttachActivity(), group.getCourseId(), group.getCourseName());
                }
            }
        });

        selectedGroups = new ArrayList<>();
        adapter.setSelectedItems(selectedGroups);

        AliyunDownloadManager manager = AliyunDownloadManager.getInstance(getAttachActivity());
        // Reloads the whole list whenever any download finishes, so a newly completed video shows
        // up under its course. Removed again in onDestroy.
        manager.addDownloadInfoListener(completionListener = new SimpleAliyunDownloadInfoListener() {
            @Override
            public void onCompletion(DBDownloadResourceVideoEntity resource) {
                initData();
            }
        });
    }

    /**
     * Each PageView method below passes this fragment to PageViewHelper, which gets its target
     * view through this getter.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int id) {
        PageViewHelper.showLoading(this, id);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Uses the stored completionListener so the manager drops the same instance it was given
        // in initView.
        AliyunDownloadManager.getInstance(getAttachActivity()).removeDownloadInfoListener(completionListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(RefreshDownloadCompleteEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventManage(ManageEvent event) {
        if (event == null) {
            return;
        }

        // ManageEvent carries a fragment class; events naming any other fragment are ignored here.
        if (!DownloadCompleteCourseFragment.class.equals(event.getFragmentClazz())) {
            return;
        }

        manageMode = event.isManage();

        onManageModeChanged();
    }

    @OnClick({R.id.btn_delete, R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteSelected();
                break;
            case R.id.cb_select_all:
                onSelectAllToggled();
                break;
        }
    }

    @Override
    public void initData() {
        // The loading state stays until groupByCourse swaps it for the empty or complete state.
        showLoading();
        loadCompletedCourses();
    }

    private void loadCompletedCourses() {
        RxJavaThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // The database read runs off the main thread; the result is then handed to the UI
                // thread for grouping and adapter updates.
                List<DBDownloadResourceVideoEntity> completedVideos = AliyunDatabaseManager.getInstance().selectCompletedList();

                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupByCourse(completedVideos);
                    }
                });
            }
        });
    }

    // Groups the completed videos by the course they belong to
    private void groupByCourse(List<DBDownloadResourceVideoEntity> entities) {
        List<CourseGroup> groups = new ArrayList<>();

        // For each video, the existing groups are searched linearly, and groups keep the order in
        // which their courses first appear. Example: videos with course ids 7, 3, 7 give [7 with
        // two videos, 3 with one video].
        for (int i = 0; i < entities.size(); i++) {
            DBDownloadResourceVideoEntity entity = entities.get(i);
            CourseGroup group = null;

            for (CourseGroup existing : groups) {
                // Course ids are ints, so == compares values.
                if (existing.getCourseId() == entity.getBelongCourseId()) {
                    group = existing;
                    break;
                }
            }

            if (group == null) {
                group = new CourseGroup();
                group.setCourseId(entity.getBelongCourseId());
                // Cover, name and major come from the first video seen for the course; later
                // videos in that course are only appended.
                group.setCoverUrl(entity.getBelongCourseCoverUrl());
                group.setCourseName(entity.getBelongCourseName());
                group.setMajorName(entity.getBelongMajorName());
                group.getEntities().add(entity);

                groups.add(group);
            } else {
                group.getEntities().add(entity);
            }
        }

        // A reload in manage mode keeps the selected courses, now as the new groups, so counts and
        // deletion follow what the list shows.
        List<CourseGroup> stillSelected = new ArrayList<>();
        for (CourseGroup group : groups) {
            for (CourseGroup selected : selectedGroups) {
                // Matching is by course id, since the old selected objects are not the new groups.
                // Example: if course 7 was selected before the reload, only the new group for 7
                // stays selected.
                if (selected.getCourseId() == group.getCourseId()) {
                    stillSelected.add(group);
                }
            }
        }
        selectedGroups.clear();
        selectedGroups.addAll(stillSelected);

        // With no completed videos, only the empty hint is shown, and neither the adapter data nor
        // the bottom bar is touched.
        if (groups.size() == 0) {
            showEmpty();
        } else {
            adapter.setNewInstance(groups);
            // Runs after setNewInstance so the select-all check compares against the new row
            // count.
            refreshBottomBar();

            showComplete();
        }
    }

    private void onManageModeChanged() {
        // With no adapter or no rows, nothing changes on screen, although eventManage has already
        // stored the new manageMode.
        if (adapter == null) {
            return;
        }

        if (adapter.getData() == null) {
            return;
        }

        if (adapter.getData().size() == 0) {
            return;
        }

        refreshBottomBar();
        adapter.setSelectMode(manageMode);
    }

    private void deleteSelected() {
        // The dialog stays up through the background deletions and is dismissed at the end of the
        // UI callback.
        showLoadingDialog();
        RxJavaThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // For each video in each selected course, the download manager's delete runs first
                // and then the database row is removed.
                for (CourseGroup group : selectedGroups) {
                    if (group.getEntities().size() == 0) {
                        continue;
                    }
                    for (DBDownloadResourceVideoEntity entity : group.getEntities()) {
                        AliyunDownloadManager.getInstance(getAttachActivity()).executeDelete(entity);
                        AliyunDatabaseManager.getInstance().delete(entity);
                    }
                }

                RxJavaThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A delete always ends manage mode.
                        DownloadCompleteCourseFragment.this.manageMode = false;

                        for (CourseGroup group : selectedGroups) {
                            // Rows are removed from the adapter's own list by instance, which
                            // works because selectedGroups holds the adapter's group objects.
                            adapter.getData().remove(group);
                        }

                        adapter.setSelectMode(false);

                        if (adapter.getData().size() == 0) {
                            showEmpty();
                        }

                        // Cleared only after the removal loop above, which iterates this list.
                        // With manageMode now false, refreshBottomBar hides the bar, and the
                        // activity is then told that manage mode ended.
                        selectedGroups.clear();
                        refreshBottomBar();
                        getAttachActivity().setManageMode(manageMode);
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void onSelectAllToggled() {
        // By the time the click arrives the checkbox has already toggled: checked selects every
        // row, and unchecked selects none.
        boolean selectAll = cbSelectAll.isChecked();
        selectedGroups.clear();
        if (selectAll) {
            // Adds the adapter's own group objects, so later row taps can find and remove them by
            // instance.
            selectedGroups.addAll(adapter.getData());
        }

        refreshBottomBar();

        adapter.notifyDataSetChanged();
    }

    /**
     * Example in manage mode: two of two courses selected, holding videos of 100, 250 and 50
     * bytes, give a checked select-all box, selectedSize 400 formatted by Formatter, an enabled
     * delete button, and a button label built with the count 2.
     */
    private void refreshBottomBar() {
        if (manageMode) {
            int selectedCount = selectedGroups.size();

            // The box shows checked only when every row is selected; deselecting one row unchecks
            // it.
            cbSelectAll.setChecked(selectedCount == adapter.getData().size());

            long selectedSize = 0;
            for (CourseGroup group : selectedGroups) {
                if (group.getEntities().size() == 0) {
                    continue;
                }
                for (DBDownloadResourceVideoEntity entity : group.getEntities()) {
                    selectedSize += entity.getResouceFileSize();
                }
            }
            tvSelectedSize.setText(Formatter.getFileSizeDescription(selectedSize));
            btnDelete.setEnabled(selectedCount != 0);
            btnDelete.setText(getString(R.string.manage_delete_number, selectedCount));
            llBottomOperationContainer.setVisibility(View.VISIBLE);
        } else {
            // Leaving manage mode drops the whole selection, so no course stays selected the next
            // time manage mode opens.
            selectedGroups.clear();
            llBottomOperationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One list row: course details copied from the first video found for that course, plus all of
     * its completed videos. With no equals or hashCode, list lookups compare instances.
     */
    public static class CourseGroup {
        public int courseId;
        public String coverUrl;
        public String courseName;
        public String majorName;
        /**
         * Filled by groupByCourse, summed for size in refreshBottomBar, and walked entry by entry
         * in deleteSelected.
         */
        public List<DBDownloadResourceVideoEntity> entities = new ArrayList<>();

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getMajorName() {
            return majorName;
        }

        public List<DBDownloadResourceVideoEntity> getEntities() {
            return entities;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setEntities(List<DBDownloadResourceVideoEntity> entities) {
            this.entities = entities;
        }
    }
}
