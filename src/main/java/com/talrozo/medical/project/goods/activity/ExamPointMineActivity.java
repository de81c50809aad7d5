/*
 * Lists the current major's knowledge points grouped by chapter in an expandable list. initView
 * sets up the adapter and the click handling, and initData calls loadChapters. loadChapters
 * fetches the chapters for ConfigSession's major id. buildChapterNodes turns them into collapsed
 * group nodes of point nodes, marks the last group and the last point in each group, and hands the
 * list to the adapter. Clicking a point opens ExamPointDetailActivity with that point's title and
 * id.
 */
package com.talrozo.medical.project.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.GoodsExamPointEntity;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.project.util.ConfigSession;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * <p>描述：我的题库配置</p>
 */
public class ExamPointMineActivity extends MyActivity implements PageView {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Created in initView; buildChapterNodes writes into it, so initView must run before the data
     * loads.
     */
    public GoodsExamPointAdapter adapter;

    public final static void start(Context context) {
        Intent starter = new Intent(context, ExamPointMineActivity.class);
        context.startActivity(starter);
    }

    /**
     * Chapters with a null or empty point list are skipped entirely, so every group that is kept
     * has at least one child.
     */
    private void buildChapterNodes(List<GoodsExamPointEntity> chapters) {
        List<BaseNode> groupNodeList = new ArrayList<>();
        for (GoodsExamPointEntity chapter : chapters) {
            if (chapter.getPointList() == null || chapter.getPointList().size() == 0) continue;
            List<BaseNode> childNodeList = new ArrayList<>();
            for (int i = 0; i < chapter.getPointList().size(); i++) {
                GoodsExamPointEntity.PointListBean point = chapter.getPointList().get(i);
                // Null statistics count as not bought with a buy count of 0.
                boolean isBuy = false;
                int buyNum = 0;
                if (point.getStatistics() != null) {
                    isBuy = point.getStatistics().isBuyFlag();
                    buyNum = point.getStatistics().getBuyNum();
                }
                GoodsExamPointAdapter.ExamPointNode node = new GoodsExamPointAdapter.ExamPointNode(point.getGoodsId(), point.getGoodsName(), point.getOutlineYear(), buyNum, isBuy);
                childNodeList.add(node);
            }
            GoodsExamPointAdapter.ExamGroupNode group = new GoodsExamPointAdapter.ExamGroupNode(chapter.getChapterName(), childNodeList);
            // Every group starts collapsed.
            group.setExpanded(false);
            groupNodeList.add(group);
        }
        // If every chapter was skipped, the empty state replaces the completed state that
        // loadChapters has already set. For example, two chapters that both have empty point lists
        // end in the empty state.
        if (groupNodeList.size() == 0) {
            showEmpty();
            return;
        } else {
            // Only the final group is marked as last; the others keep the adapter's default.
            GoodsExamPointAdapter.ExamGroupNode lastGroup = (GoodsExamPointAdapter.ExamGroupNode) groupNodeList.get(groupNodeList.size() - 1);
            lastGroup.setLast(true);
        }

        // The last point of each group is marked as last. For example, a group with points A, B
        // and C gets C marked.
        for (int i = 0; i < groupNodeList.size(); i++) {
            GoodsExamPointAdapter.ExamGroupNode group = (GoodsExamPointAdapter.ExamGroupNode) groupNodeList.get(i);
            if (group.getChildNode().size() != 0) {
                GoodsExamPointAdapter.ExamPointNode childNode = (GoodsExamPointAdapter.ExamPointNode) group.getChildNode().get(group.getChildNode().size() - 1);
                childNode.setLast(true);
            }
        }
        adapter.setNewData(groupNodeList);
    }

    // 重试加载章节
    public static void retryLoad(ExamPointMineActivity activity) {
        // Retry entry point passed to showError.
        activity.loadChapters();
    }

    // 加载我的题库知识点章节
    @SuppressLint("CheckResult")
    private void loadChapters() {
        showLoading();
        RxHttp.get(String.format("/app/question/point/myChapter/query/%d", ConfigSession.getMajorId()))
                .asResponseList(GoodsExamPointEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(chapters -> {
                    // An empty response shows the empty state without building any nodes;
                    // otherwise the page is marked complete before the nodes are built.
                    if (chapters.size() == 0) {
                        showEmpty();
                        return;
                    }
                    showComplete();
                    buildChapterNodes(chapters);
                }, e -> showError(v -> retryLoad(this)));
    }

    @Override
    public void initView() {
        setTitle(R.string.exam_point_mine);
        // Pull to refresh is off; the list loads once from initData or again through the retry.
        refreshLayout.setEnableRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new GoodsExamPointAdapter());
        // Opens the detail page with the clicked node's title and id.
        adapter.setOnPointClickListener(node -> {
            ExamPointDetailActivity.start(this, node.getTitle(), node.getId());
        });
    }

    @Override
    public void initData() {
        loadChapters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_recyclerview;
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }
}
