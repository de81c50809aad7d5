/*
 * Shows the course list of the meal detail held by the host GoodsGroupDetailActivity and opens a
 * course's detail page when a row is tapped. initView creates the adapter and its click listener.
 * initData then fills that adapter from the activity's detail entity, so it depends on initView
 * having run first; otherwise the adapter field is still null. When the activity has no detail
 * entity yet, the list stays empty.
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
import com.talrozo.medical.http.entity.GoodsCourseEntity;
import com.talrozo.medical.project.adapter.GoodsAdapter;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;

import app.common.core.base.BaseFragment;

public class GoodsGroupCoursesFragment extends BaseFragment<GoodsGroupDetailActivity> {

    public final static GoodsGroupCoursesFragment newInstance() {
        return new GoodsGroupCoursesFragment();
    }

    @BindView(R.id.rv_content) public RecyclerView rvContent;

    public GoodsAdapter adapter;

    @Override public int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override public void initData() {
        if (getAttachActivity().getDetailEntity() != null) {
            adapter.setNewInstance(getAttachActivity().getDetailEntity().getCourseList());
        }
    }

    @Override public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter = new GoodsAdapter(R.layout.goods_recycler_item_course, true));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Qualified with the class name because the listener parameter, also named
                // adapter, shadows the field.
                Object item = GoodsGroupCoursesFragment.this.adapter.getItem(position);
                if (item instanceof GoodsCourseEntity) {
                    // Course rows reached from a meal open through the share entry point of the
                    // course detail page, keyed by course id.
                    GoodsCourseDetailActivity.launchFromShare(getAttachActivity(), ((GoodsCourseEntity) item).getCourseId());
                }
            }
        });
    }
}
