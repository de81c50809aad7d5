/*
 * Shows the summary and HTML description of a course whose details the attached
 * GoodsCourseDetailActivity already holds. initView blanks the web view, initData fills the page
 * once from the activity's course detail when it is present, and onDestroy releases the web view
 * before the base class teardown. bindDetail writes the title, teacher, type tag, sold and section
 * counts, description and price into the bound views.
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
import com.talrozo.medical.http.entity.GoodsCourseDetailEntity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.talrozo.medical.GlideApp;
import app.common.core.base.BaseFragment;
import app.common.util.ViewUtils;

public class GoodsCourseDetailFragment extends BaseFragment<GoodsCourseDetailActivity> {

    @BindView(R.id.tv_tag)
    public TextView tvTag;

    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;

    @BindView(R.id.ll_goods_tags_container)
    public LinearLayout llGoodsTagsContainer;

    @BindView(R.id.ll_teacher_container)
    public LinearLayout llTeacherContainer;

    @BindView(R.id.tv_price_unit)
    public TextView tvPriceUnit;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_sold_number)
    public TextView tvSoldNumber;

    @BindView(R.id.tv_resource_number)
    public TextView tvResourceNumber;

    @BindView(R.id.webview_detail)
    public WebView webviewDetail;

    /**
     * Takes no arguments; all data comes from the attached activity when initData runs.
     */
    public static final GoodsCourseDetailFragment newInstance() {
        return new GoodsCourseDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_fragment_course_detail;
    }

    @Override
    public void initData() {
        // With no detail loaded yet nothing is bound, and the views keep their layout defaults.
        if (null != getAttachActivity().getCourseDetail()) {
            bindDetail();
        }
    }

    @Override
    public void initView() {
        // Starts the web view blank, so it stays empty if bindDetail finds no description.
        ViewUtils.clearPage(webviewDetail);
    }

    @Override
    public void onDestroy() {
        ViewUtils.destroyWebView(webviewDetail);
        super.onDestroy();
    }

    /**
     * Reads the detail from the activity again and assumes it is non-null, as initData checks. The
     * teacher container is emptied before its single row is inflated, so a repeated call doesn't
     * stack rows.
     */
    private void bindDetail() {
        GoodsCourseDetailEntity data = getAttachActivity().getCourseDetail();
        tvTag.setBackgroundResource(R.drawable.bg_course_flag);
        tvTag.setText(R.string.goods_course_main_tag);
        tvGoodsName.setText(data.getCourseName());

        //加载老师数据
        if (data.getTeacher() != null) {
            llTeacherContainer.removeAllViews();
            llTeacherContainer.setVisibility(View.VISIBLE);
            View itemView =
                    LayoutInflater.from(this.getContext()).inflate(R.layout.goods_teacher, llTeacherContainer, false);
            llTeacherContainer.addView(itemView);
            ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
            GlideApp.with(ivAvatar).load(data.getTeacher().getHeadKeyUrl())
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default)
                    .transform(new CircleCrop())
                    .into(ivAvatar);
            TextView tvName = itemView.findViewById(R.id.tv_teacher_name);
            tvName.setText(data.getTeacher().getStageName());
        } else {
            // Without a teacher the whole container is hidden rather than left empty.
            llTeacherContainer.setVisibility(View.GONE);
        }
        //加载分类tag
        llGoodsTagsContainer.removeAllViews();
        // Only one tag, the course type name, is shown. The container is emptied just above so
        // that repeated calls don't add more.
        TextView typeTag = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.goods_tag, llGoodsTagsContainer, false);
        typeTag.setText(data.getCourseTypeName());
        llGoodsTagsContainer.addView(typeTag);
        //售出数
        String soldNum = getContext().getResources().getString(R.string.sold_number);
        if (null != data.getGoodsStatistics()) {
            // With buyNum 25 the sold_number format string gets 25; missing statistics give the
            // same string with 0.
            tvSoldNumber.setText(String.format(soldNum, data.getGoodsStatistics().getBuyNum()));
        } else {
            tvSoldNumber.setText(String.format(soldNum, 0));
        }
        // A null or empty resource list hides the count; otherwise, for example, 12 resources fill
        // section_number with 12.
        if (data.getResourceList() == null || data.getResourceList().size() == 0) {
            tvResourceNumber.setVisibility(View.GONE);
        } else {
            tvResourceNumber.setVisibility(View.VISIBLE);
            tvResourceNumber.setText(getContext().getResources().getString(R.string.section_number, data.getResourceList().size()));
        }
        //课程详情
        if (!TextUtils.isEmpty(data.getDescription())) {
            // Loaded as inline HTML with a null base URL, so relative links in the description
            // have nothing to resolve against.
            webviewDetail.loadDataWithBaseURL(null, data.getDescription(), "text/html", "UTF-8", null);
        }
        //课程价格
        if (data.getSaleType() == 1) {
            // Sale types 1 and 3 show a text label in place of a number and hide the currency
            // unit; every other type shows the unit and the course price as String.valueOf prints
            // it.
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(R.string.goods_free_get);
        } else if (data.getSaleType() == 3) {
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(R.string.goods_exchange_get);
        } else {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(String.valueOf(data.getCoursePrice()));
        }
    }
}
