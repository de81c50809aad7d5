/*
 * Lets the user choose course resources to download. The course detail is fetched by id and its
 * resource list shown. Ids already recorded in the local download database are loaded off the main
 * thread and marked so they cannot be picked. Taps toggle a selection list shared with the
 * adapter, and a footer shows the summed size, free storage and selected count. The download
 * button checks the Wi-Fi-only setting, then storage permission, then a copyEncrypt step. After
 * that it fetches a play auth for each selected resource in turn, saves a database record, starts
 * the download and marks the id as downloaded.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.source.VidAuth;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadHelper;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.helper.download.util.Formatter;
import com.talrozo.medical.helper.download.util.GetPlayAuth;
import com.talrozo.medical.helper.download.util.RxJavaThreadUtils;
import com.talrozo.medical.helper.download.util.StorageUtil;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.CourseResourceEntity;
import com.talrozo.medical.http.entity.GoodsCourseDetailEntity;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;
import com.talrozo.medical.project.adapter.SelectResouceDownloadAdapter;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.dialog.TitleDialogHelper;
import app.common.dialog.TitleDialog;
import app.common.util.NetworkUtils;
import app.common.util.PrefsStore;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class SelectResourceDownloadActivity extends MyActivity implements PageView {

    @BindView(R.id.rv_content) public RecyclerView rvContent;
    @BindView(R.id.hint_layout) public HintLayout hintLayout;
    @BindView(R.id.tv_selected_size) public TextView tvSelectedSize;
    @BindView(R.id.tv_storage_size) public TextView tvStorageSize;
    @BindView(R.id.btn_go_download) public Button btnGoDownload;

    /**
     * Course id taken from the "id" extra written by start and used in the detail request path.
     */
    public int courseId;
    public SelectResouceDownloadAdapter adapter;
    /**
     * The same list instance is given to the adapter, so additions and removals here show in the
     * list after notifyDataSetChanged.
     */
    public ArrayList<CourseResourceEntity> selectedResources;
    /**
     * Holds ids from the database plus ids whose download was started on this screen; also shared
     * with the adapter.
     */
    public ArrayList<Long> downloadedIds;
    public AliyunDownloadManager downloadManager;

    public static final void start(Context context, int courseId) {
        Intent intent = new Intent(context, SelectResourceDownloadActivity.class);
        intent.putExtra("id", courseId);
        context.startActivity(intent);
    }
    @Override public int getLayoutId() { return R.layout.download_activity_select_resouce; }
    @Override public void showLoading() { PageViewHelper.showLoading(this); }
    @Override public void showComplete() { PageViewHelper.showComplete(this); }
    @Override public void showEmpty() { PageViewHelper.showEmpty(this); }

    @Override
    public void initData() {
        courseId = getInt("id");
        showLoading();
        loadCourseDetail();
    }

    @Override
    public void initView() {
        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new SelectResouceDownloadAdapter());
        // Both lists are created here before the first footer update and the database read, which
        // rely on them not being null.
        adapter.setSelectedResources(selectedResources = new ArrayList<>());
        adapter.setDownloadedIds(downloadedIds = new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseResourceEntity item = this.adapter.getItem(position);
            // Taps on resources already downloaded or queued are ignored, so they can never join
            // the selection.
            boolean alreadyDownloaded = downloadedIds != null && downloadedIds.contains(item.getResourceId());
            if (alreadyDownloaded) return;
            toggleResource(item);
            updateSelectionUi();
        });
        // Draws the initial footer state: "0M", zero count and a disabled download button.
        updateSelectionUi();
        loadDownloadedIds();
    }

    private void loadCourseDetail() {
        // The course id is placed in the request path with %d, for example id 42 gives
        // "/app/course/detail/42".
        RxHttp.get(String.format("/app/course/detail/%d", courseId)).setAssemblyEnabled(false)
                .asResponse(GoodsCourseDetailEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    dismissLoadingDialog();
                    showComplete();
                    populateResources(data);
                }, err -> {
                    dismissLoadingDialog();
                    // On failure, the error page's retry sends the same request again.
                    showError(view -> loadCourseDetail());
                });
    }

    private void populateResources(GoodsCourseDetailEntity data) {
        // A null or empty resource list shows the empty page instead of filling the adapter.
        if (data.getResourceList() == null || data.getResourceList().size() == 0)
            showEmpty();
        else
            adapter.setNewInstance(data.getResourceList());
    }

    /**
     * Builds the footer from the current selection. Resources without statistics add nothing to
     * the size. Example: sizes 12.5 and 30 give "42.5M" with count 2 and an enabled button. An
     * empty selection gives "0M", count 0 and a disabled button.
     */
    private void updateSelectionUi() {
        int selectedCount = 0;
        String totalSize = getString(R.string.learn_download_selected_size, "0M");
        if (selectedResources != null && selectedResources.size() != 0) {
            double totalMb = 0;
            for (CourseResourceEntity resource : selectedResources) {
                if (resource.getStatistics() != null) {
                    totalMb += resource.getStatistics().getVideoFileSize();
                }
            }
            totalSize = getString(R.string.learn_download_selected_size, totalMb + "M");
            selectedCount = selectedResources.size();
        }
        // The storage figure is multiplied by 1024 before it is formatted into a size description.
        long availableMemory = StorageUtil.getAvailableExternalMemorySize() * 1024L;
        String storageSize = getString(R.string.learn_download_storage_size, Formatter.getFileSizeDescription(availableMemory));
        String buttonText = getString(R.string.learn_download_number, selectedCount);
        tvSelectedSize.setText(totalSize);
        tvStorageSize.setText(storageSize);
        btnGoDownload.setText(buttonText);
        btnGoDownload.setEnabled(selectedCount != 0);
    }

    private void loadDownloadedIds() {
        // The database is read off the main thread. The ids go into the list the adapter reads,
        // and the adapter is refreshed, back on the UI thread.
        RxJavaThreadUtils.runOnSubThread(() -> {
            List<DBDownloadResourceVideoEntity> videoEntities = AliyunDatabaseManager.getInstance().selectAll();
            runOnUiThread(() -> {
                // A null result adds no ids, but the list is still refreshed.
                if (videoEntities != null) {
                    for (DBDownloadResourceVideoEntity video : videoEntities)
                    downloadedIds.add(video.getResourceId());
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * One request is built per selected resource, and concat runs them one after another in
     * selection order, collecting results into a local list. Records are saved and downloads
     * started only when every request has completed. If any request fails, the error is reported,
     * nothing is started, and the selection stays as it was.
     */
    private void fetchPlayAuthsAndDownload() {
        showLoadingDialog();
        List<ResourcePlayInfoEntity> playInfoList = new ArrayList<>();
        List<Observable<ResourcePlayInfoEntity>> requests = new ArrayList<>();
        for (int index = 0; index < selectedResources.size(); index++) {
            requests.add(
                    RxHttp.get(String.format("/app/course/video/resource/playAuth/query/%d", selectedResources.get(index).getResourceId()))
                            .asResponse(ResourcePlayInfoEntity.class));
        }
        Observable.concat(requests).to(RxLife.toMain(this))
                .subscribe(info -> playInfoList.add(info),
                       err -> {
                            dismissLoadingDialog();
                            ErrorHelper.dealReturnError(err);
                        }, () -> {
                            dismissLoadingDialog();
                            for (ResourcePlayInfoEntity info : playInfoList) {
                                // The database record is written before the download is prepared,
                                // so the entry exists with Idle status by the time the download
                                // begins.
                                saveDownloadRecord(info);
                                downloadVideo(info);
                                // Adding the id makes the resource unselectable from now on
                                // without a reload from the database.
                                downloadedIds.add(info.getResourceId());
                            }
                            // After starting all downloads the selection is emptied, the list
                            // redrawn, and the footer returns to zero with the button disabled.
                            selectedResources.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                            updateSelectionUi();
                        });
    }

    private void downloadVideo(ResourcePlayInfoEntity playInfo) {
        // The download source is built from the play auth response and queued with the shared
        // download manager.
        VidAuth vidAuth = GetPlayAuth.getVidAuth(playInfo);
        downloadManager.prepareDownload(vidAuth);
    }

    private void saveDownloadRecord(ResourcePlayInfoEntity playInfo) {
        DBDownloadResourceVideoEntity record = new DBDownloadResourceVideoEntity();
        record.setVideoId(playInfo.getVideoId());
        record.setResourceId(playInfo.getResourceId());
        record.setResourceName(playInfo.getResourceTitle());
        record.setResourceCoverUrl(playInfo.getCoverUrl());
        record.setBelongCourseId(playInfo.getCourseId());
        record.setBelongCourseName(playInfo.getCourseName());
        record.setBelongCourseCoverUrl(playInfo.getCourseCoverUrl());
        record.setBelongMajorId(playInfo.getMajorId());
        record.setBelongMajorName(playInfo.getMajorName());
        // New records start Idle with progress 0.
        record.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Idle));
        record.setProgress(0);
        AliyunDatabaseManager.getInstance().save(record);
    }

    private void showWifiWarning() {
        new TitleDialog.Builder(this)
                .setMessage(getString(R.string.download_only_in_wifi))
                .setListener(new TitleDialog.OnTitleDialogListener() {
                    @Override
                    public void onConfirm() { startDownloadWithPermission(); }
                    @Override
                    public void onCancel() { TitleDialogHelper.onCancel(this); }
                })
                .show();
    }

    /**
     * Runs after the copyEncrypt step: success continues to the play auth requests, failure only
     * shows a toast.
     */
    public AliyunDownloadHelper.SuccessFailedListener successFailedListener = new AliyunDownloadHelper.SuccessFailedListener() {
        @Override
        public void onSuccess() { fetchPlayAuthsAndDownload(); }
        @Override
        public void onFailed() { toast(R.string.error_unknow); }
    };

    private void startDownloadWithPermission() {
        // With storage permission already held the copy step starts at once; otherwise it starts
        // only after a grant.
        if (XXPermissions.hasPermission(this, Permission.Group.STORAGE)) {
            AliyunDownloadHelper.copyEncrypt(successFailedListener);
        } else {
            XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Proceeds on any grant, even when not all permissions in the group
                            // were given.
                            AliyunDownloadHelper.copyEncrypt(successFailedListener);
                        }
                        @Override
                        public void noPermission(List<String> denied, boolean quick) { }
                    });
        }
    }

    private void toggleResource(CourseResourceEntity resource) {
        // contains and remove use the entity's equals, so the same object tapped twice is removed
        // again.
        if (selectedResources.contains(resource)) {
            selectedResources.remove(resource);
        } else {
            selectedResources.add(resource);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_go_download)
    public void onViewClicked() {
        // The setting counts as on when it was never stored. The download starts directly when
        // the setting is off or the device is on Wi-Fi; otherwise the warning is shown first.
        boolean onlyDownloadInWifi = PrefsStore.getInstance("spAppName").getBoolean("isOnluWifiDownload", true);
        // Checks the current network type at the moment of the click.
        boolean isWifi = NetworkUtils.isWifi(getApplicationContext());
        if (!onlyDownloadInWifi || isWifi) {
            startDownloadWithPermission();
        } else {
            showWifiWarning();
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int iconRes, @StringRes int textRes, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, iconRes, textRes, listener);
    }

    @Override
    public void showLayout(Drawable iconDrawable, CharSequence text, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, iconDrawable, text, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int rawResId) {
        PageViewHelper.showLoading(this, rawResId);
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right action opens the download center.
        DownloadCenterActivity.start(this);
    }
}
