/*
 * Shows up to five recommended goods of one kind for the current major, chosen by the type passed
 * to newInstance: exams, courses or meal groups. initView reads the type into contentType, picks
 * the row layout and builds the adapter with its click routing. initData then sends the matching
 * query, so initView must run before it. Each query posts page 1 with limit 5. On success or
 * failure it attaches a footer that opens the goods home at the matching tab. Results are
 * delivered on the main thread and tied to the fragment's lifecycle through RxLife.
 */
package com.talrozo.medical.project.goods.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsCourseEntity;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.http.entity.GoodsGroupEntity;
import com.talrozo.medical.project.adapter.GoodsAdapter;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;

import app.common.core.base.BaseFragment;
import com.talrozo.medical.project.util.ConfigSession;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import rxhttp.RxHttp;

public class HomeRecommendGoodsFragment extends BaseFragment {

  public static HomeRecommendGoodsFragment newInstance(int type) {
    HomeRecommendGoodsFragment fragment = new HomeRecommendGoodsFragment();
    Bundle bundle = new Bundle();
    // Stored under "type" and read back in initView; 2, 4 and 6 are the only values the class acts
    // on.
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @BindView(R.id.rv_content) public RecyclerView rvContent;

  public GoodsAdapter adapter;
  // 2: exams, 4: courses, 6: groups
  public int contentType;

  @Override public int getLayoutId() {
    return R.layout.fragment_rv;
  }

  private View createFooterView() {
    // Inflated against rvContent without attaching it; the adapter then places it as the list
    // footer.
    View footerView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.home_recommend_footer_view, rvContent, false);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // opens the goods home at the tab matching this list's content type
        int tabPosition;
        // Maps content type to the goods home tab, whose order is course (4), exam (2), meal (6):
        // 4 gives 0, 6 gives 2, and anything else, exams included, gives 1.
        switch (contentType) {
          case 4: tabPosition = 0; break;
          case 6: tabPosition = 2; break;
          default: tabPosition = 1; break;
        }
        GoodsHomeActivity.startAt(HomeRecommendGoodsFragment.this.getAttachActivity(), tabPosition);
      }
    });
    return footerView;
  }

  private void loadCourses() {
    // Posts the major id from ConfigSession to the course recommendation endpoint, asking for page
    // 1 with 5 items; the footer is added only once a response or an error arrives.
    RxHttp.postJson("/app/course/recommend/query").setAssemblyEnabled(false).add("majorId", ConfigSession.getMajorId())
        .add("page", 1).add("limit", 5)
        .asResponsePageList(GoodsCourseEntity.class)
        .to(RxLife.toMain(this))
        .subscribe(goodsCoursePageList -> {
          if (adapter == null) return;
          // A page flagged empty shows an empty list instead of whatever getList would return.
          if (goodsCoursePageList.isEmptyFlag()) {
            adapter.setNewData(new ArrayList<>());
          } else {
            adapter.setNewData(goodsCoursePageList.getList());
          }
          adapter.setFooterView(createFooterView());
        }, throwable -> {
          // On error the list keeps its current rows and only gains the footer, so the link to the
          // goods home still appears.
          if (adapter != null) adapter.setFooterView(createFooterView());
        });
  }

  private void loadExams() {
    // Same request shape as loadCourses, sent to the exam recommendation endpoint.
    RxHttp.postJson("/app/examination/recommend/query").setAssemblyEnabled(false).add("majorId", ConfigSession.getMajorId())
        .add("page", 1).add("limit", 5)
        .asResponsePageList(GoodsExamEntity.class)
        .to(RxLife.toMain(this))
        .subscribe(goodsExamPageList -> {
          if (adapter == null) return;
          if (goodsExamPageList.isEmptyFlag()) {
            adapter.setNewData(new ArrayList<>());
          } else {
            adapter.setNewData(goodsExamPageList.getList());
          }
          adapter.setFooterView(createFooterView());
        }, throwable -> {
          if (adapter != null) adapter.setFooterView(createFooterView());
        });
  }

  private void loadGroups() {
    // Meal groups come from the meal course query rather than a recommend endpoint, with the same
    // page and limit.
    RxHttp.postJson("/app/meal/course/query").setAssemblyEnabled(false).add("majorId", ConfigSession.getMajorId())
        .add("page", 1).add("limit", 5)
        .asResponsePageList(GoodsGroupEntity.class)
        .to(RxLife.toMain(this))
        .subscribe(goodsGroupPageList -> {
          if (adapter == null) return;
          if (goodsGroupPageList.isEmptyFlag()) {
            adapter.setNewInstance(new ArrayList<>());
          } else {
            adapter.setNewInstance(goodsGroupPageList.getList());
          }
          adapter.setFooterView(createFooterView());
        }, throwable -> {
          if (adapter != null) adapter.setFooterView(createFooterView());
        });
  }

  @Override public void initData() {
    // A type other than 2, 4 or 6 starts no request, so the list stays empty with no footer.
    if (contentType == 2) {
      loadExams();
    } else if (contentType == 4) {
      loadCourses();
    } else if (contentType == 6) {
      loadGroups();
    }
  }

  @Override public void initView() {
    // Reads back the type that newInstance put into the fragment's arguments.
    contentType = getInt("type");
    // Stays 0 for an unknown type, and that 0 then reaches the adapter as its row layout.
    int itemLayout = 0;
    if (contentType == 2) {
      itemLayout = R.layout.goods_recycler_item_exampager;
    } else if (contentType == 4) {
      itemLayout = R.layout.goods_recycler_item_course;
    } else if (contentType == 6) {
      itemLayout = R.layout.goods_recycler_item_group;
    }
    rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
    adapter = new GoodsAdapter(itemLayout);
    rvContent.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Here adapter is the listener parameter. Routing by the item's class lets one listener
        // serve all three lists: exams open with launch, courses with launchFromList, and groups
        // by meal id.
        Object item = adapter.getItem(position);
        if (item instanceof GoodsExamEntity) {
          GoodsExamDetailActivity.launch(HomeRecommendGoodsFragment.this.getAttachActivity(), ((GoodsExamEntity) item).getExaminationId());
        } else if (item instanceof GoodsCourseEntity) {
          GoodsCourseDetailActivity.launchFromList(HomeRecommendGoodsFragment.this.getAttachActivity(), ((GoodsCourseEntity) item).getCourseId());
        } else if (item instanceof GoodsGroupEntity) {
          GoodsGroupDetailActivity.start(HomeRecommendGoodsFragment.this.getAttachActivity(), ((GoodsGroupEntity) item).getMealId());
        }
      }
    });
    // Load-more is turned off because the list shows a single page of at most five items.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
  }
}
