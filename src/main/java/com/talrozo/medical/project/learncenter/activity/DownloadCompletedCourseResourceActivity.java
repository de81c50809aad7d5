/*
 * Lists the finished resource videos of one course, read from the local download database on a
 * background thread and shown through the adapter. Outside manage mode, tapping an item plays its
 * saved file. The right title button toggles manage mode, in which taps and the select-all box
 * fill selectedItems and the bottom bar shows the count and the total size. Deleting removes each
 * selected file and database row off the main thread; then, on the main thread, it drops the rows,
 * posts RefreshDownloadCompleteEvent and leaves manage mode. selectedItems is the state shared by
 * the click handlers, the bottom bar and the adapter it is handed to.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.RefreshDownloadCompleteEvent;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.util.Formatter;
import com.talrozo.medical.helper.download.util.RxJavaThreadUtils;
import com.talrozo.medical.project.adapter.DownloadCompleteResourceAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示已完成的下载的课程的所有资源课件
 */
public class DownloadCompletedCourseResourceActivity extends MyActivity implements PageView {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;
    @BindView(R.id.ll_bottom_operation_container)
    public LinearLayout llBottomOperationContainer;
    @BindView(R.id.cb_select_all)
    public CheckBox cbSelectAll;
    @BindView(R.id.tv_selected_size)
    public TextView tvSelectedSize;
    @BindView(R.id.btn_delete)
    public Button btnDelete;

    /**
     * True while rows can be selected; it shows the bottom bar and changes what a tap on a row
     * does.
     */
    public boolean manageMode = false;

    public DownloadCompleteResourceAdapter adapter;

    /**
     * 存储被选中的条目
     */
    public List<DBDownloadResourceVideoEntity> selectedItems;

    /**
     * The course id goes under "id" and the title under "name"; loadCompletedResources and
     * initView read them back.
     */
    public static final void start(Context context, int courseId, String title) {
        Intent intent = new Intent(context, DownloadCompletedCourseResourceActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_activity_complete_resource;
    }

    @Override
    public void initView() {
        setTitle(getString("name"));
        updateManageTitle();

        getTitleBar().setRightColor(getResources().getColor(R.color.colorMain));
        // Pull-to-refresh is off; the list is loaded once, from initData.
        refreshLayout.setEnableRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new DownloadCompleteResourceAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DBDownloadResourceVideoEntity entity = DownloadCompletedCourseResourceActivity.this.adapter.getItem(position);
                // In manage mode a tap adds the entity to selectedItems or removes it, matched
                // through contains and remove and so through the entity's equals, then refreshes
                // the bar and every row.
                if (manageMode) {
                    // 管理模式下切换条目的选中状态
                    if (selectedItems.contains(entity)) {
                        selectedItems.remove(entity);
                    } else {
                        selectedItems.add(entity);
                    }
                    updateBottomBar();
                    DownloadCompletedCourseResourceActivity.this.adapter.notifyDataSetChanged();
                } else {
                    // Without a save path the item cannot be played, so only a toast is shown.
                    if (TextUtils.isEmpty(entity.getSavePath())) {
                        toastRes(R.string.download_local_path_empty);
                        return;
                    }
                    PlayLocalActivity.start(DownloadCompletedCourseResourceActivity.this, entity.getSavePath());
                }
            }
        });
        // Created in initView, before initData loads anything, so the click handlers and
        // updateBottomBar always find a list.
        selectedItems = new ArrayList<>();
        adapter.setSelectedItems(selectedItems);
    }

    @Override
    public void initData() {
        showLoading();
        loadCompletedResources();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void onRightClick(View view) {
        // With no rows the button does nothing, so manage mode cannot be entered on an empty list.
        if (adapter.getData().size() == 0) {
            return;
        }
        manageMode = !manageMode;
        updateManageTitle();
        applyManageMode();
    }

    /**
     * These checks mean that an absent or empty list leaves both the bar and the adapter's mode
     * untouched.
     */
    private void applyManageMode() {
        if (adapter == null) {
            return;
        }
        if (adapter.getData() == null) {
            return;
        }
        if (adapter.getData().size() == 0) {
            return;
        }
        updateBottomBar();
        adapter.setSelectMode(manageMode);
    }

    private void updateBottomBar() {
        // Example: with 4 rows and 4 selected the select-all box is checked, but with 3 selected
        // it is not; the delete button is enabled only when at least one row is selected.
        if (manageMode) {
            int selectedSize = selectedItems.size();
            cbSelectAll.setChecked(selectedSize == adapter.getData().size());
            // Adds up the stored file sizes of the selected entities in a long before they are
            // formatted.
            long totalSize = 0;
            for (DBDownloadResourceVideoEntity entity : selectedItems) {
                totalSize += entity.getResouceFileSize();
            }
            tvSelectedSize.setText(Formatter.getFileSizeDescription(totalSize));
            btnDelete.setEnabled(selectedSize != 0 ? true : false);
            btnDelete.setText(getString(R.string.manage_delete_number, selectedSize));
            llBottomOperationContainer.setVisibility(View.VISIBLE);
        } else {
            // Leaving manage mode drops the whole selection, so entering it again starts with
            // nothing selected.
            selectedItems.clear();
            llBottomOperationContainer.setVisibility(View.GONE);
        }
    }

    public void updateManageTitle() {
        setRightTitleRes(manageMode ? R.string.manage_finish : R.string.manage);
    }

    /**
     * 加载已完成的资源
     */
    private void loadCompletedResources() {
        // Reads the course id that start put into the intent.
        final int courseId = getInt("id");
        RxJavaThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // The database query runs on a worker thread; only the adapter update is posted
                // back to the UI thread.
                final List<DBDownloadResourceVideoEntity> downloadResourceVideos = AliyunDatabaseManager.getInstance().queryByCourseIdCompleted(courseId);
                DownloadCompletedCourseResourceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewInstance(downloadResourceVideos);
                        // Shown as complete whatever number of rows came back.
                        DownloadCompletedCourseResourceActivity.this.showComplete();
                    }
                });
            }
        });
    }


    @OnClick({R.id.cb_select_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Handles both bound views; any other id does nothing.
        switch (view.getId()) {
            case R.id.cb_select_all:
                selectAll();
                break;
            case R.id.btn_delete:
                deleteSelected();
                break;
        }
    }

    /**
     * 删除选中的条目
     */
    private void deleteSelected() {
        // The dialog stays up until the UI-thread part below has finished.
        showLoadingDialog();
        RxJavaThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Each entity is passed to the download manager's executeDelete and then removed
                // from the database, one after another on the worker thread.
                for (DBDownloadResourceVideoEntity entity : selectedItems) {
                    AliyunDownloadManager.getInstance(getApplicationContext())
                            .executeDelete(entity);
                    AliyunDatabaseManager.getInstance().delete(entity);
                }
                RxJavaThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Posted before the local list changes, for other listeners of completed
                        // downloads.
                        EventBus.getDefault().post(new RefreshDownloadCompleteEvent());
                        manageMode = false;
                        for (DBDownloadResourceVideoEntity entity : selectedItems) {
                            // Rows are removed straight from the adapter's data list, matched by
                            // equals.
                            adapter.getData().remove(entity);
                        }
                        adapter.setSelectMode(false);
                        if (adapter.getData().size() == 0) {
                            showEmpty();
                        }
                        // manageMode is already false here, so updateBottomBar takes its branch
                        // that hides the bar.
                        selectedItems.clear();
                        updateBottomBar();
                        manageMode = false;
                        updateManageTitle();
                        dismissLoadingDialog();

                    }
                });
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Reads the box after the click has toggled it: checked selects every row, and unchecked
        // leaves the selection empty.
        boolean checked = cbSelectAll.isChecked();
        selectedItems.clear();
        if (checked) {
            selectedItems.addAll(adapter.getData());
        }
        updateBottomBar();
        adapter.notifyDataSetChanged();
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
}
