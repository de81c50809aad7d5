/*
 * Lists video downloads that have not finished, lets the user pause, resume or re-authorize each
 * one, and offers a manage mode for selecting and deleting rows. initData reads the unfinished
 * rows from the database on a worker thread and hands them to the adapter on the UI thread. Only
 * after that does the fragment register as a download listener; its callbacks then redraw single
 * rows or drop finished ones. Manage mode arrives as a ManageEvent over EventBus. The adapter and
 * the bottom bar share one selectedEntities list. Expired or failed authorization goes through
 * fetchPlayAuth, which fetches play info and prepares the download again.
 */
package com.talrozo.medical.project.learncenter.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.FairyApplication;
import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.ManageEvent;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadInfoListener;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.helper.download.util.Formatter;
import com.talrozo.medical.helper.download.util.GetPlayAuth;
import com.talrozo.medical.helper.download.util.RxJavaThreadUtils;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;
import com.talrozo.medical.project.adapter.DownloadingResourceAdapter;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import app.common.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseFragment<DownloadCenterActivity> implements PageView, AliyunDownloadInfoListener
{

	@BindView(R.id.rv_content)
	public RecyclerView                  rvContent;
	@BindView(R.id.refresh_layout)
	public SmartRefreshLayout            refreshLayout;
	@BindView(R.id.hint_layout)
	public HintLayout                    hintLayout;
	@BindView(R.id.cb_select_all)
	public CheckBox                      cbSelectAll;
	@BindView(R.id.tv_selected_size)
	public TextView                      tvSelectedSize;
	@BindView(R.id.btn_delete)
	public Button                        btnDelete;
	@BindView(R.id.ll_bottom_operation_container)
	public LinearLayout                  llBottomOperationContainer;
	/**
	 * Shared singleton set in initView. It must exist before setDownloadList, which registers this
	 * fragment on it.
	 */
	public AliyunDownloadManager downloadManager;
	public DownloadingResourceAdapter    adapter;
	/**
	 * Set by eventManage and reset by deleteSelected; refreshBottomBar reads it to choose between
	 * showing the bar and clearing the selection.
	 */
	public boolean  manageMode = false;
	/**
	 * The same list instance is handed to the adapter in initView, so it is changed in place with
	 * clear, add and remove; assigning a new list would leave the adapter showing the old
	 * selection.
	 */
	public List<DBDownloadResourceVideoEntity> selectedEntities;

	public DownloadingFragment()
	{
	}

	@Override public int getLayoutId()
	{
		return R.layout.download_fragment_downloading;
	}

	public final static DownloadingFragment newInstance()
	{
		return new DownloadingFragment();
	}

	@Override public void initData()
	{
		// The loading state stays until loadUnCompleteList replaces it with either the empty state
		// or the list.
		showLoading();
		loadUnCompleteList();
	}

	private void loadUnCompleteList()
	{
		RxJavaThreadUtils.runOnSubThread(new Runnable()
		{
			@Override public void run()
			{
				// The database is queried off the main thread; the result is posted back with
				// runOnUiThread because the adapter and hint layout are views.
				final List<DBDownloadResourceVideoEntity> datas = AliyunDatabaseManager.getInstance().getUnCompleteList();
				getAttachActivity().runOnUiThread(new Runnable()
				{
					@Override public void run()
					{
						// With no rows the empty state shows and setDownloadList is skipped, so in
						// that case no download listener is registered.
						if(datas.size() == 0)
						{
							showEmpty();
						} else {
							setDownloadList(datas);
							showComplete();
						}
					}
				});
			}
		});
	}

	@Override public void initView()
	{
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		downloadManager = AliyunDownloadManager.getInstance(FairyApplication.getInstance());
		// Pull-to-refresh is off, so the list is only loaded through initData.
		refreshLayout.setEnableRefresh(false);
		rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
		rvContent.setAdapter(adapter = new DownloadingResourceAdapter());
		adapter.setOnItemClickListener(new OnItemClickListener()
		{
			@Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
			{
				// The listener parameter is also named adapter, so the qualified field reference
				// is used to get the typed DownloadingResourceAdapter.
				DBDownloadResourceVideoEntity entity = DownloadingFragment.this.adapter.getItem(position);
				// Outside manage mode a row tap has no effect.
				if(manageMode)
				{
					// Tapping toggles the row's membership; contains and remove rely on the
					// entity's equals.
					if(selectedEntities.contains(entity))
					{
						selectedEntities.remove(entity);
					} else {
						selectedEntities.add(entity);
					}
					refreshBottomBar();
					DownloadingFragment.this.adapter.notifyDataSetChanged();
				}
			}
		});
		adapter.setOnOperateClickListener(new DownloadingResourceAdapter.OnOperateClickListener()
		{
			@Override public void onOperate(DBDownloadResourceVideoEntity entity)
			{
				// The row's status picks the action: Started pauses, Stoped starts, Error fetches
				// fresh play auth and prepares again. Any other status is ignored.
				if(entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Started))
				{
					downloadManager.pauseDownload(entity);
				} else if(entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Stoped))
				{
					downloadManager.startDownload(entity);
				} else if(entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Error))
				{
					fetchPlayAuth(entity.getResourceId());
				}
			}
		});
		selectedEntities = new ArrayList<>();
		adapter.setSelectedItems(selectedEntities);
	}

	@Override public HintLayout getHintLayout()
	{
		return hintLayout;
	}

	@Override public void onCompletion(DBDownloadResourceVideoEntity entity)
	{
		// Download callbacks can arrive before initView has created the adapter.
		if(adapter == null) return;
		if(entity == null) return;
		// A finished download leaves this list and the selection, and the empty state shows once
		// the list is empty.
		adapter.getData().remove(entity);
		// Dropping it from the selection keeps the count and size total on the bar in step with
		// the rows.
		selectedEntities.remove(entity);
		refreshBottomBar();
		adapter.notifyDataSetChanged();
		if(adapter.getData().size() == 0) showEmpty();
	}

	/**
	 * Deletions made in this screen already update the list inside deleteSelected; this callback
	 * leaves the view untouched.
	 */
	@Override public void onDelete(DBDownloadResourceVideoEntity entity)
	{

	}

	@Override public void onDeleteAll()
	{

	}

	@Override public void onDestroy()
	{
		// The null check covers destruction before initView ran; removing the listener added in
		// setDownloadList stops callbacks into a dead view.
		EventBus.getDefault().unregister(this);
		if(downloadManager != null) downloadManager.removeDownloadInfoListener(this);
		super.onDestroy();
	}

	@Override public void onError(DBDownloadResourceVideoEntity entity, ErrorCode errorCode, String errorMsg, String requestId)
	{
		if(adapter == null) return;
		if(entity == null || errorCode == null) return;
		Log.e("asdf", "onError: =================================" + entity + "=========" + errorCode.getValue() + "=======" + errorMsg);
		// The ErrorCode values are compared as integers. Either of the two expiry errors triggers
		// a new auth fetch instead of showing the error; any other error just redraws the row.
		if(errorCode.getValue() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue() || errorCode.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue())
		{
			fetchPlayAuth(entity.getResourceId());
		} else {
			adapter.updateEntity(entity);
		}
	}

	/**
	 * File progress is only logged; the row is not redrawn here.
	 */
	@Override public void onFileProgress(DBDownloadResourceVideoEntity entity)
	{
		Log.e("asdf", "onFileProgress: ======================" + entity);
	}

	@Override public void onPrepared(DBDownloadResourceVideoEntity entity)
	{
		Log.e("asdf", "onPrepared: ============================" + entity);
		if(adapter == null) return;
		if(entity == null) return;
		// updateEntity redraws the row that matches this entity.
		adapter.updateEntity(entity);
	}

	@Override public void onProgress(DBDownloadResourceVideoEntity entity, int progress)
	{
		if(adapter == null) return;
		if(entity == null) return;
		Log.e("asdf", "onProgress: ========================" + entity + "==========" + progress);
		adapter.updateEntity(entity);
	}

	@Override public void onStart(DBDownloadResourceVideoEntity entity)
	{
		if(adapter == null) return;
		if(entity == null) return;
		Log.e("asdf", "onStart: =========================" + entity);
		adapter.updateEntity(entity);
	}

	@Override public void onStop(DBDownloadResourceVideoEntity entity)
	{
		if(adapter == null) return;
		if(entity == null) return;
		Log.e("asdf", "onStop: ==============================" + entity);
		adapter.updateEntity(entity);
	}

	@Override public void onWait(DBDownloadResourceVideoEntity entity)
	{
		if(adapter == null) return;
		if(entity == null) return;
		Log.e("asdf", "onWait: ============================" + entity);
		adapter.updateEntity(entity);
	}

	private void setDownloadList(List<DBDownloadResourceVideoEntity> datas)
	{
		// setNewInstance replaces the adapter's data with the loaded list, and the listener is
		// added only afterwards so callbacks have rows to update.
		adapter.setNewInstance(datas);
		downloadManager.addDownloadInfoListener(this);
	}

	private void fetchPlayAuth(long id)
	{
		// The dialog stays up until onCompleted has called prepareDownload.
		showLoadingDialog();
		GetPlayAuth.getPlayAuth(id, new GetPlayAuth.OnListener() {
			@Override public void onCompleted(ResourcePlayInfoEntity infoEntity)
			{
				prepareDownload(infoEntity);
				dismissLoadingDialog();
			}
		});
	}

	private void prepareDownload(ResourcePlayInfoEntity entity)
	{
		VidAuth vidAuth = GetPlayAuth.getVidAuth(entity);
		// Without a VidAuth nothing is prepared; the caller still dismisses the dialog.
		if(vidAuth == null) return;
		downloadManager.prepareDownload(vidAuth);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventManage(ManageEvent event)
	{
		if(event == null) return;
		// The event names the fragment class it targets, and events meant for other pages are
		// ignored.
		if(!DownloadingFragment.class.equals(event.getFragmentClazz())) return;
		manageMode = event.isManage();
		refreshManageState();
	}

	private void refreshManageState()
	{
		if(adapter == null) return;
		if(adapter.getData() == null) return;
		// With no rows the mode flag is still stored, but neither the bar nor the adapter's select
		// mode changes.
		if(adapter.getData().size() == 0) return;

		refreshBottomBar();
		adapter.setSelectMode(manageMode);
	}

	/**
	 * In manage mode, select-all is checked only when the selection count equals the row count.
	 * The size label totals getResouceFileSize over the selected rows, so rows of 10 and 5 bytes give 15.
	 * Delete is enabled from one selection upward. Leaving manage mode clears the selection and
	 * hides the bar.
	 */
	private void refreshBottomBar()
	{
		if(manageMode)
		{
			final int number = selectedEntities.size();
			cbSelectAll.setChecked(number == adapter.getData().size());
			long size = 0L;
			for(DBDownloadResourceVideoEntity entity : selectedEntities)
			{
				size += entity.getResouceFileSize();
			}
			tvSelectedSize.setText(Formatter.getFileSizeDescription(size));
			btnDelete.setEnabled(number != 0);
			btnDelete.setText(getString(R.string.manage_delete_number, number));
			llBottomOperationContainer.setVisibility(View.VISIBLE);
		} else {
			selectedEntities.clear();
			llBottomOperationContainer.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.cb_select_all, R.id.btn_delete})
	public void onViewClicked(View view)
	{
		// Both bound views route their clicks here.
		switch(view.getId())
		{
			case R.id.cb_select_all:
			toggleSelectAll();
			break;
			case R.id.btn_delete:
			deleteSelected();
			break;
		}
	}

	private void toggleSelectAll()
	{
		// The checkbox has already toggled when the click arrives, so this is its new state.
		// Checked selects every row, unchecked leaves the selection empty.
		final boolean isAll = cbSelectAll.isChecked();
		selectedEntities.clear();
		if(isAll)
		{
			// Example: with 3 rows the selection becomes 3, which refreshBottomBar matches against
			// the row count to keep the box checked.
			selectedEntities.addAll(adapter.getData());
		}
		refreshBottomBar();
		adapter.notifyDataSetChanged();
	}

	private void deleteSelected()
	{
		// Each selected entity is removed from the download manager and the database on a worker
		// thread, then the list is updated on the UI thread.
		showLoadingDialog();
		RxJavaThreadUtils.runOnSubThread(new Runnable()
		{
			@Override public void run()
			{
				for(DBDownloadResourceVideoEntity entity : selectedEntities)
				{
					AliyunDownloadManager.getInstance(getAttachActivity()).executeDelete(entity);
					AliyunDatabaseManager.getInstance().delete(entity);
				}
				RxJavaThreadUtils.runOnUiThread(new Runnable()
				{
					@Override public void run()
					{
						// Manage mode is turned off before refreshBottomBar runs, so that call
						// hides the bar instead of redrawing it.
						manageMode = false;
						for(DBDownloadResourceVideoEntity entity : selectedEntities)
						{
							adapter.getData().remove(entity);
						}
						adapter.setSelectMode(false);
						if(adapter.getData().size() == 0) showEmpty();
						selectedEntities.clear();
						refreshBottomBar();
						// Tells the hosting activity that manage mode ended, so its state matches
						// this page.
						getAttachActivity().setManageMode(manageMode);
						dismissLoadingDialog();
					}
				});
			}
		});
	}
}
