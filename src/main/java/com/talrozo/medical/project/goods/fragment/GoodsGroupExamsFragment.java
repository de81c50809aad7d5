/*
 * Lists the exam papers of the meal detail held by the host GoodsGroupDetailActivity and opens an
 * exam's detail page when a row is tapped. initView creates the adapter and its click listener.
 * initData fills that adapter from the activity's entity, so initData needs initView to have run
 * first or the adapter field is null. If the activity has no entity, the list stays empty.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.project.adapter.GoodsAdapter;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;

import app.common.core.base.BaseFragment;

public class GoodsGroupExamsFragment extends BaseFragment<GoodsGroupDetailActivity> {

    public final static GoodsGroupExamsFragment newInstance() {
        return new GoodsGroupExamsFragment();
    }

    @BindView(R.id.rv_content) public RecyclerView rvContent;

    public GoodsAdapter adapter;

    @Override public int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override public void initData() {
        if (getAttachActivity().getDetailEntity() != null) {
            adapter.setNewData(getAttachActivity().getDetailEntity().getExaminationList());
        }
    }

    @Override public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter = new GoodsAdapter(R.layout.goods_recycler_item_exampager, true));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Uses the qualified field because the listener parameter named adapter hides it.
                Object item = GoodsGroupExamsFragment.this.adapter.getItem(position);
                if (item instanceof GoodsExamEntity) {
                    // Exams reached from a meal open through the free entry point of the exam
                    // detail page, keyed by examination id.
                    GoodsExamDetailActivity.launchFree(getAttachActivity(), ((GoodsExamEntity) item).getExaminationId());
                }
            }
        });
    }
}
