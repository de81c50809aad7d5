/*
 * Shows exam-point goods as a tree of chapters and points. initData fetches the chapters, and
 * buildChapterNodes turns each chapter that has points into a collapsed group node with one point
 * node per point, then passes the tree to the adapter. Tapping an enabled point opens its detail
 * page; tapping any other point starts a confirmed share with a ClaimFreeGoodsCallback for that
 * node. claimFreeGoods requests the free goods and, on success, enables that node in place and
 * redraws the list. The hint layout moves through loading, empty, complete and error states around
 * each load.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.entity.GoodsExamPointEntity;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.core.ui.goods.callback.ClaimFreeGoodsCallback;
import app.common.core.ui.goods.callback.ReloadChaptersAction;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Lists exam-point goods grouped by chapter for the id from ConfigSession.getMajorId(); the
 * right title button opens the user's own exam points.
 */
public class GoodsExamPointHomeActivity extends MyShareActivity implements PageView {

  @BindView(R.id.rv_content) public RecyclerView rvContent;
  @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
  @BindView(R.id.hint_layout) public HintLayout hintLayout;

  /**
   * Assigned in initView and used later by buildChapterNodes and claimFreeGoods, so initView must
   * run before any response arrives.
   */
  public GoodsExamPointAdapter adapter;

  public static final void start(Context context) {
    context.startActivity(new Intent(context, GoodsExamPointHomeActivity.class));
  }

  @Override public int getLayoutId() {
    return R.layout.activity_titlebar_recyclerview;
  }

  @Override public HintLayout getHintLayout() {
    return hintLayout;
  }

  @Override public void initView() {
    setTitle(R.string.home_exam_point);
    setRightTitleRes(R.string.exam_point_mine);
    getTitleBar().setRightColor(getResources().getColor(R.color.colorMain));
    // Pull-to-refresh is off, so the only way to reload is another call to loadChapters.
    refreshLayout.setEnableRefresh(false);
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    rvContent.setAdapter(adapter = new GoodsExamPointAdapter());
    // The node's enabled flag picks the path: enabled points open the detail page, and all others
    // go through the share-and-claim flow.
    adapter.setOnPointClickListener(node -> {
      if (node.isEnabled()) {
        ExamPointDetailActivity.start(GoodsExamPointHomeActivity.this, node.getTitle(), node.getId());
        return;
      }

      // The point id is boxed to Long for the share call, and the callback receives the node so it
      // can be updated later.
      shareWithConfirm(ShareType.SHARE_TYPE_EXAMPOINT, Long.valueOf(node.getId()), new ClaimFreeGoodsCallback(this, node));
    });
  }

  @Override public void initData() {
    loadChapters();
  }

  @Override public void onRightClick(View v) {
    ExamPointMineActivity.start(this);
  }

  /**
   * Each call shows the loading state first. RxLife.toMain delivers results on the main thread and
   * ties the subscription to this activity. Any failure shows the error state with a
   * ReloadChaptersAction.
   */
  private void loadChapters() {
    showLoading();
    RxHttp.get(String.format("/app/question/point/chapter/query/%d",
        ConfigSession.getMajorId()))
    .asResponseList(GoodsExamPointEntity.class)
    .to(RxLife.toMain(this))
    .subscribe(chapters -> {
      if (chapters.size() == 0) {
        showEmpty();
        return;
      }

      showComplete();
      buildChapterNodes(chapters);
    }, throwable -> {
      showError(new ReloadChaptersAction(this));
    });
  }

  private void claimFreeGoods(GoodsExamPointAdapter.ExamPointNode node) {
    RxHttp.get(String.format("/app/goods/user/free/fetch/%d", node.getId()))
    .asResponse(String.class)
    .to(RxLife.toMain(this))
    .subscribe(s -> {
      // The node is changed in place and the whole list is redrawn, so the next tap on the point
      // opens its detail page. On failure only a toast appears, and the node stays disabled.
      node.setEnabled(true);
      adapter.notifyDataSetChanged();
    }, e -> toastRes(R.string.goods_get_failed));
  }

  private void buildChapterNodes(List<GoodsExamPointEntity> chapters) {
    List<BaseNode> nodes = new ArrayList<>();

    for (GoodsExamPointEntity chapter : chapters) {
      // Chapters with a null or empty point list are skipped. If every chapter is skipped, the
      // check below calls showEmpty even though showComplete already ran.
      if (chapter.getPointList() == null
          || chapter.getPointList().size() == 0) continue;

      List<BaseNode> childNodes = new ArrayList<>();
      for (int i = 0; i < chapter.getPointList().size(); i++) {
        GoodsExamPointEntity.PointListBean point = chapter
            .getPointList()
            .get(i);

        // If a point has no statistics, its node is built with buy count 0 and flag false.
        boolean buyFlag = false;
        int buyNum = 0;
        if (point.getStatistics() != null) {
          buyFlag = point.getStatistics().isBuyFlag();
          buyNum = point.getStatistics().getBuyNum();
        }

        GoodsExamPointAdapter.ExamPointNode node = new GoodsExamPointAdapter.ExamPointNode(
            point.getGoodsId(),
            point.getGoodsName(),
            point.getOutlineYear(),
            buyNum,
            buyFlag);
        childNodes.add(node);
      }

      GoodsExamPointAdapter.ExamGroupNode node = new GoodsExamPointAdapter.ExamGroupNode(chapter.getChapterName(), childNodes);
      // Every group starts collapsed.
      node.setExpanded(false);
      nodes.add(node);
    }

    // For example, two chapters whose point lists are both empty give zero groups and end here.
    if (nodes.size() == 0) {
      showEmpty();
      return;
    }

    // 标记最后一组，以及每组的最后一个考点
    ((GoodsExamPointAdapter.ExamGroupNode) nodes.get(nodes.size() - 1)).setLast(true);

    // For example, groups A (3 points) and B (1 point): B is marked last as a group, and A's third
    // point and B's only point are marked last as points.
    for (int i = 0; i < nodes.size(); i++) {
      GoodsExamPointAdapter.ExamGroupNode node = (GoodsExamPointAdapter.ExamGroupNode) nodes.get(i);
      if (node.getChildNode().size() == 0) continue;
      ((GoodsExamPointAdapter.ExamPointNode) node.getChildNode().get(node.getChildNode().size() - 1)).setLast(true);
    }

    adapter.setNewData(nodes);
  }

  /**
   * Static access to the private loadChapters, which shows the loading state again and refetches.
   */
  public static void refreshChapters(GoodsExamPointHomeActivity activity) {
    activity.loadChapters();
  }

  /**
   * Static access to the private claimFreeGoods for the given node.
   */
  public static void claimFreeGoodsFor(GoodsExamPointHomeActivity activity, GoodsExamPointAdapter.ExamPointNode node) {
    activity.claimFreeGoods(node);
  }
}
