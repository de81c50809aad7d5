/*
 * Fills a meal detail page from the GoodsGroupDetailEntity held by the host
 * GoodsGroupDetailActivity: the name, a fixed tag, a row per teacher, the meal type tag, sold
 * count, resource and question counts, the HTML description and the price line. initView prepares
 * the WebView. initData calls fillDetail only once the activity has the entity. onDestroy releases
 * the WebView before the base class runs its own teardown. fillDetail reads everything through the
 * activity and keeps no copy of the entity in a field.
 */
package com.talrozo.medical.project.goods.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsGroupDetailEntity;
import com.talrozo.medical.http.entity.TeacherEntity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;

import com.talrozo.medical.GlideApp;
import app.common.core.base.BaseFragment;
import app.common.util.ViewUtils;

public class GoodsGroupDetailFragment extends BaseFragment<GoodsGroupDetailActivity> {

    public final static GoodsGroupDetailFragment newInstance() {
        return new GoodsGroupDetailFragment();
    }

    @BindView(R.id.tv_tag) public TextView tvTag;
    @BindView(R.id.tv_goods_name) public TextView tvGoodsName;
    @BindView(R.id.ll_goods_tags_container) public LinearLayout llGoodsTagsContainer;
    @BindView(R.id.ll_teacher_container) public LinearLayout llTeacherContainer;
    @BindView(R.id.tv_sold_number) public TextView tvSoldNumber;
    @BindView(R.id.tv_resource_number) public TextView tvResourceNumber;
    @BindView(R.id.tv_question_number) public TextView tvQuestionNumber;
    @BindView(R.id.tv_price_unit) public TextView tvPriceUnit;
    @BindView(R.id.tv_price) public TextView tvPrice;
    @BindView(R.id.webview_detail) public WebView webviewDetail;

    @Override public int getLayoutId() {
        return R.layout.goods_fragment_group_detail;
    }

    @Override public void initData() {
        if (getAttachActivity().getDetailEntity() != null) {
            fillDetail();
        }
    }

    @Override public void initView() {
        ViewUtils.clearPage(webviewDetail);
    }

    @Override public void onDestroy() {
        ViewUtils.destroyWebView(webviewDetail);
        super.onDestroy();
    }

    private void fillDetail() {
        GoodsGroupDetailEntity groupInfo = getAttachActivity().getDetailEntity();
        // The tag always gets the course flag background and the fixed group tag text, whatever
        // the entity holds.
        tvTag.setBackgroundResource(R.drawable.bg_course_flag);
        tvTag.setText(R.string.goods_group_main_tag);
        tvGoodsName.setText(groupInfo.getMealName());
        // teachers
        if (groupInfo.getTeacherList() == null || groupInfo.getTeacherList().size() == 0) {
            // A null or empty teacher list hides the whole teacher container.
            llTeacherContainer.setVisibility(View.GONE);
        } else {
            // Drops rows from an earlier fill, so a repeated call does not append a second set of
            // teachers.
            llTeacherContainer.removeAllViews();
            llTeacherContainer.setVisibility(View.VISIBLE);
            for(int i=0; i<groupInfo.getTeacherList().size(); i++) {
                TeacherEntity teacher = groupInfo.getTeacherList().get(i);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly after it is filled.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.goods_teacher, llTeacherContainer, false);
                ImageView avatar = item.findViewById(R.id.iv_avatar);
                // The default avatar shows while the image loads and stays if loading fails.
                GlideApp.with(avatar).load(teacher.getHeadKeyUrl())
                    .error(R.drawable.avatar_default).placeholder(R.drawable.avatar_default)
                    .into(avatar);
                TextView teacherName = item.findViewById(R.id.tv_teacher_name);
                teacherName.setText(teacher.getStageName());
                llTeacherContainer.addView(item);
            }
        }
        // tags
        llGoodsTagsContainer.removeAllViews();
        // Exactly one tag, the meal type name, is shown; the removeAllViews above keeps repeated
        // fills from stacking tags.
        TextView tagItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag, llGoodsTagsContainer, false);
        tagItem.setText(groupInfo.getMealTypeName());
        llGoodsTagsContainer.addView(tagItem);
        // price and sold numbers
        tvPrice.setText(String.valueOf(groupInfo.getMealPrice()));
        // sold_number is a format string taking one number; with no goods statistics it is shown
        // with 0.
        String soldNumberTips = getContext().getResources().getString(R.string.sold_number);
        if (groupInfo.getGoodsStatistics() != null) {
            tvSoldNumber.setText(String.format(soldNumberTips, groupInfo.getGoodsStatistics().getBuyNum()));
        } else {
            tvSoldNumber.setText(String.format(soldNumberTips, 0));
        }
        // resource, questions
        if (groupInfo.getMealStatistics() == null) {
            // With no meal statistics object, both count lines are hidden.
            tvResourceNumber.setVisibility(View.GONE);
            tvQuestionNumber.setVisibility(View.GONE);
        } else {
            GoodsGroupDetailEntity.MealStatisticsBean statistics = groupInfo.getMealStatistics();
            // A zero count hides its line instead of showing 0. For example, resourceNum 12 and
            // questionNum 0 show only the section line, formatted with 12.
            if (statistics.getResourceNum() == 0) {
                tvResourceNumber.setVisibility(View.GONE);
            } else {
                tvResourceNumber.setVisibility(View.VISIBLE);
                tvResourceNumber.setText(this.getString(R.string.section_number, statistics.getResourceNum()));
            }
            if (statistics.getQuestionNum() == 0) {
                tvQuestionNumber.setVisibility(View.GONE);
            } else {
                tvQuestionNumber.setVisibility(View.VISIBLE);
                tvQuestionNumber.setText(this.getString(R.string.exam_question_count, statistics.getQuestionNum()));
            }
        }
        // description
        if (!TextUtils.isEmpty(groupInfo.getDescription())) {
            // A null or empty description leaves the WebView as initView left it; otherwise the
            // HTML is rendered as UTF-8 with no base URL.
            webviewDetail.loadDataWithBaseURL(null, groupInfo.getDescription(), "text/html", "UTF-8", null);
        }
        // price
        if (groupInfo.getSaleType() == 1) {
            // Sale types 1 and 3 replace the price text set earlier with a label and hide the
            // unit. Any other type shows the numeric meal price with its unit visible.
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(R.string.goods_free_get);
        } else if (groupInfo.getSaleType() == 3) {
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(R.string.goods_exchange_get);
        } else {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(String.valueOf(groupInfo.getMealPrice()));
        }
    }
}
