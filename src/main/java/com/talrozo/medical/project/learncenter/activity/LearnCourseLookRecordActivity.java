/*
 * Lists the user's course playback records grouped under labels. initData fetches a list of label
 * entities from /app/course/record/more/query, and bindRecords flattens them into header and
 * record items for a multi-type adapter. Labels that are null or have no records are dropped. The
 * empty state is shown when the response or the flattened list is empty. Tapping a record row
 * opens the course player at that record's resource, and header rows ignore taps.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.CourseLookRecordEntity;
import com.talrozo.medical.http.entity.CourseLookRecordLabelEntity;
import com.talrozo.medical.project.adapter.LearnCourseLookRecordAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 课程播放记录
 */
public class LearnCourseLookRecordActivity extends MyActivity implements PageView {
  @BindView(R.id.rv_content)
  public RecyclerView rvContent;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.hint_layout)
  public HintLayout hintLayout;

  public LearnCourseLookRecordAdapter adapter;

  /**
   * 启动页面
   *
   * @param context Context
   */
  public static final void start(Context context) {
    context.startActivity(new Intent(context, LearnCourseLookRecordActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_titlebar_recyclerview;
  }

  @Override
  public void initView() {
    setTitle(R.string.learn_course_record);

    // Pull-to-refresh is switched off; the list loads once in initData and again only through the
    // error retry.
    refreshLayout.setEnableRefresh(false);
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    // The field is assigned inline so the click listener below can read items from it.
    rvContent.setAdapter(adapter = new LearnCourseLookRecordAdapter());
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                              int position) {
        // Reads from the activity's adapter field because the listener's own adapter parameter
        // shadows it with a raw BaseQuickAdapter type.
        MultiItemEntity item = LearnCourseLookRecordActivity.this.adapter.getItem(position);
        // 课程记录条目
        if (item.getItemType() == LearnCourseLookRecordAdapter.TYPE_CONTENT) {
          // The cast to CourseRecordItem relies on bindRecords building every TYPE_CONTENT item as
          // a CourseRecordItem.
          CourseLookRecordEntity entity =
            ((LearnCourseLookRecordAdapter.CourseRecordItem) item)
              .getRecord();
          PlayCourseActivity.start(LearnCourseLookRecordActivity.this, entity.getCourseId(),
            entity.getResourceId());
        }
      }
    });
  }

  @Override
  public void initData() {
    requestRecords();
  }

  private void requestRecords() {
    RxHttp
      .get("/app/course/record/more/query")
      .asResponseList(CourseLookRecordLabelEntity.class)
      .to(RxLife.toMain(this))
      .subscribe(data -> {
        // Null and empty responses both show the empty state without touching the adapter.
        if (data == null || data.size() == 0) {
          showEmpty();
          return;
        }
        bindRecords(data);
      }, error -> {
        showError(view -> requestRecords());
      });
  }

  private void bindRecords(List<CourseLookRecordLabelEntity> data) {
    List<MultiItemEntity> items = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      CourseLookRecordLabelEntity labelEntity = data.get(i);
      // Example: labels [A with 2 records, B with none, null] produce three items (header A,
      // record, record); B and the null label add nothing.
      if (labelEntity != null && labelEntity.getRecordList() != null &&
        labelEntity.getRecordList().size() != 0) {
        items.add(new LearnCourseLookRecordAdapter.RecordHeaderItem(labelEntity.getLabelName()));
        List<CourseLookRecordEntity> recordList = labelEntity.getRecordList();
        for (int j = 0; j < recordList.size(); j++) {
          CourseLookRecordEntity record = recordList.get(j);
          items.add(new LearnCourseLookRecordAdapter.CourseRecordItem(record));
        }
      }
    }
    // This second check catches responses whose labels all had no records, leaving nothing to
    // show.
    if (items.size() == 0) {
      showEmpty();
      return;
    }
    // setNewData replaces the whole list, so a retry after an error does not append to old items.
    adapter.setNewData(items);
    showComplete();
  }

  @Override
  public HintLayout getHintLayout() {
    return hintLayout;
  }
}
