/*
 * Binds a mixed list of goods rows, where each item may be a GoodsExamEntity, a GoodsCourseEntity
 * or a GoodsGroupEntity, into whichever row layout the caller passes to the constructor. The
 * adapter is declared raw, so convert takes Object and picks what to bind with instanceof checks.
 * These are separate if statements, and an item of any other type only gets its tag and teacher
 * containers emptied. Every layout used must contain all the view ids looked up at the top of
 * convert. The hidePrice flag is read only in the exam branch, and LoadMoreModule enables paged
 * loading.
 */
package com.talrozo.medical.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsCourseEntity;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.http.entity.GoodsGroupEntity;
import com.talrozo.medical.http.entity.TeacherEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.jetbrains.annotations.NotNull;

public class GoodsAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Set through the two-argument constructor. When true, exam items hide both price views
     * whatever their sale type, while course and group items still show prices.
     */
    public boolean hidePrice = false;

    /**
     * Lets one adapter class serve different row layouts; the flag keeps its value unless the
     * public field is changed later.
     */
    public GoodsAdapter(int layoutResId, boolean hidePrice) {
        super(layoutResId);
        this.hidePrice = hidePrice;
    }

    /**
     * Leaves hidePrice false, so every item type shows its price.
     */
    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * All views are looked up once, before the type checks, and both containers are emptied so a
     * recycled holder does not keep tags or teacher views from a previous item.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, Object item) {
        ImageView ivCover = helper.findView(R.id.iv_cover);
        TextView tvGoodsName = helper.findView(R.id.tv_goods_name);
        LinearLayout llTagsContainer = helper.findView(R.id.ll_goods_tags_container);
        llTagsContainer.removeAllViews();
        LinearLayout llTeacherContainer = helper.findView(R.id.ll_teacher_container);
        llTeacherContainer.removeAllViews();
        TextView tvPriceUnit = helper.findView(R.id.tv_price_unit);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvResourceNumber = helper.findView(R.id.tv_resource_number);
        TextView tvQuestionNumber = helper.findView(R.id.tv_question_number);
        TextView tvSoldNumber = helper.findView(R.id.tv_sold_number);
        // Exam items get a cover, a name, one type tag and no teacher area, plus a price unless
        // hidePrice is set.
        if (item instanceof GoodsExamEntity) {
            GoodsExamEntity goodsExamEntity = (GoodsExamEntity) item;

            // Exam, course and group covers are center-cropped with 6 dp rounded corners, twice
            // the radius used in the exchange and free-video rows.
            GlideApp.with(ivCover)
                    .load(goodsExamEntity.getCoverKey())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 6)))
                    .into(ivCover);

            tvGoodsName.setText(goodsExamEntity.getExaminationName());

            // Exam rows never show teachers, so the container is hidden rather than just emptied.
            llTeacherContainer.setVisibility(View.GONE);

            // The container is emptied again just before adding, so the row ends with one type
            // tag.
            llTagsContainer.removeAllViews();
            TextView examType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag, llTagsContainer, false);
            examType.setText(goodsExamEntity.getExaminationTypeName());
            llTagsContainer.addView(examType);

            // Price rules: sale type 1 shows the goods_free_get text and type 3 the
            // goods_exchange_get text, both without the unit. Any other type shows the price with
            // its unit, or hides both when the price is 0.
            if (hidePrice) {
                tvPrice.setVisibility(View.GONE);
                tvPriceUnit.setVisibility(View.GONE);
            } else {
                if (goodsExamEntity.getSaleType() == 1) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceUnit.setVisibility(View.GONE);
                    tvPrice.setText(getContext().getString(R.string.goods_free_get));
                } else if (goodsExamEntity.getSaleType() == 3) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceUnit.setVisibility(View.GONE);
                    tvPrice.setText(getContext().getString(R.string.goods_exchange_get));
                } else {
                    if (goodsExamEntity.getGoodsPrice() == 0) {
                        tvPrice.setVisibility(View.GONE);
                        tvPriceUnit.setVisibility(View.GONE);
                    } else {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPriceUnit.setVisibility(View.VISIBLE);
                        tvPrice.setText(String.valueOf(goodsExamEntity.getGoodsPrice()));
                    }
                }
            }
            // Exam rows show a question count but never a resource count.
            tvResourceNumber.setVisibility(View.GONE);

            if (goodsExamEntity.getQuestionNum() == 0) {
                tvQuestionNumber.setVisibility(View.GONE);
            } else {
                tvQuestionNumber.setVisibility(View.VISIBLE);
                tvQuestionNumber.setText(getContext().getResources().getString(R.string.exam_question_count, goodsExamEntity.getQuestionNum()));
            }

            // Null statistics are treated as zero sales; the null test runs first so getBuyNum is
            // never called on null.
            if (goodsExamEntity.getStatistics() == null || goodsExamEntity.getStatistics().getBuyNum() == 0) {
                tvSoldNumber.setVisibility(View.GONE);
            } else {
                tvSoldNumber.setVisibility(View.VISIBLE);
                tvSoldNumber.setText(String.format(getContext().getResources().getString(R.string.sold_number), goodsExamEntity.getStatistics().getBuyNum()));
            }

        }
        if (item instanceof GoodsCourseEntity) {
            GoodsCourseEntity goodsCourseEntity = (GoodsCourseEntity) item;

            GlideApp.with(ivCover)
                    .load(goodsCourseEntity.getCoverKey())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 6)))
                    .into(ivCover);

            tvGoodsName.setText(goodsCourseEntity.getCourseName());

            // The course's single teacher is drawn as one goods_teacher view with a circle-cropped
            // avatar and the stage name; with no teacher, nothing is added to the emptied
            // container.
            if (goodsCourseEntity.getTeacher() != null) {
                llTeacherContainer.removeAllViews();
                llTeacherContainer.setVisibility(View.VISIBLE);
                // The view is inflated with attachToRoot false and then added by hand, so the
                // layout params from goods_teacher apply inside the container.
                View teacherView = LayoutInflater.from(getContext()).inflate(R.layout.goods_teacher, llTeacherContainer, false);
                llTeacherContainer.addView(teacherView);
                ImageView ivAvatar = teacherView.findViewById(R.id.iv_avatar);
                GlideApp.with(ivAvatar)
                        .load(goodsCourseEntity.getTeacher().getHeadKeyUrl())
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default)
                        .transform(new CircleCrop())
                        .into(ivAvatar);
                TextView tvTeacherName = teacherView.findViewById(R.id.tv_teacher_name);
                tvTeacherName.setText(goodsCourseEntity.getTeacher().getStageName());
            }

            llTagsContainer.removeAllViews();
            TextView courseType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag, llTagsContainer, false);
            courseType.setText(goodsCourseEntity.getCourseTypeName());
            llTagsContainer.addView(courseType);

            // Course items follow the same price rules as exam items, but hidePrice is not
            // consulted here.
            if (goodsCourseEntity.getSaleType() == 1) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceUnit.setVisibility(View.GONE);
                tvPrice.setText(getContext().getString(R.string.goods_free_get));
            } else if (goodsCourseEntity.getSaleType() == 3) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceUnit.setVisibility(View.GONE);
                tvPrice.setText(getContext().getString(R.string.goods_exchange_get));
            } else {
                if (goodsCourseEntity.getGoodsPrice() == 0) {
                    tvPrice.setVisibility(View.GONE);
                    tvPriceUnit.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceUnit.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(goodsCourseEntity.getGoodsPrice()));
                }
            }

            // Course rows show the resource count with the section_number text when it is
            // non-zero, and never show a question count.
            if (goodsCourseEntity.getResourceNum() == 0) {
                tvResourceNumber.setVisibility(View.GONE);
            } else {
                tvResourceNumber.setVisibility(View.VISIBLE);
                tvResourceNumber.setText(getContext().getResources().getString(R.string.section_number, goodsCourseEntity.getResourceNum()));
            }

            tvQuestionNumber.setVisibility(View.GONE);

            if (goodsCourseEntity.getStatistics() == null || goodsCourseEntity.getStatistics().getBuyNum() == 0) {
                tvSoldNumber.setVisibility(View.GONE);
            } else {
                tvSoldNumber.setVisibility(View.VISIBLE);
                tvSoldNumber.setText(String.format(getContext().getResources().getString(R.string.sold_number), goodsCourseEntity.getStatistics().getBuyNum()));
            }

        }
        if (item instanceof GoodsGroupEntity) {
            GoodsGroupEntity goodsGroupEntity = (GoodsGroupEntity) item;

            GlideApp.with(ivCover)
                    .load(goodsGroupEntity.getCoverKey())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 6)))
                    .into(ivCover);

            // Groups use getMealName for the title and getMealTypeName for the tag.
            tvGoodsName.setText(goodsGroupEntity.getMealName());

            // Up to four teachers are drawn: the loop breaks once i passes 3, so a list of 6 shows
            // indices 0 to 3. Unlike in the course branch, these avatars get no circle crop.
            if (goodsGroupEntity.getTeacherList() != null && goodsGroupEntity.getTeacherList().size() > 0) {
                llTeacherContainer.removeAllViews();
                llTeacherContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < goodsGroupEntity.getTeacherList().size(); i++) {
                    if (i > 3) {
                        break;
                    }
                    TeacherEntity teacher = goodsGroupEntity.getTeacherList().get(i);
                    View teacherView = LayoutInflater.from(getContext()).inflate(R.layout.goods_teacher, llTeacherContainer, false);
                    llTeacherContainer.addView(teacherView);
                    ImageView ivAvatar = teacherView.findViewById(R.id.iv_avatar);
                    GlideApp.with(ivAvatar)
                            .load(teacher.getHeadKeyUrl())
                            .placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default)
                            .into(ivAvatar);
                    TextView tvTeacherName = teacherView.findViewById(R.id.tv_teacher_name);
                    tvTeacherName.setText(teacher.getStageName());
                }
            }

            llTagsContainer.removeAllViews();
            TextView mealType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag, llTagsContainer, false);
            mealType.setText(goodsGroupEntity.getMealTypeName());
            llTagsContainer.addView(mealType);

            if (goodsGroupEntity.getSaleType() == 1) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceUnit.setVisibility(View.GONE);
                tvPrice.setText(getContext().getString(R.string.goods_free_get));
            } else if (goodsGroupEntity.getSaleType() == 3) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceUnit.setVisibility(View.GONE);
                tvPrice.setText(getContext().getString(R.string.goods_exchange_get));
            } else {
                // The group price uses getMealPrice in place of getGoodsPrice, under the same
                // sale-type rules.
                if (goodsGroupEntity.getMealPrice() == 0) {
                    tvPrice.setVisibility(View.GONE);
                    tvPriceUnit.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceUnit.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(goodsGroupEntity.getMealPrice()));
                }
            }

            // Without meal statistics both counts are hidden. Otherwise the resource and question
            // counts each appear only when non-zero; for example, 12 resources and 0 questions
            // shows just the section_number text.
            if (goodsGroupEntity.getMealStatistics() == null) {
                tvResourceNumber.setVisibility(View.GONE);
                tvQuestionNumber.setVisibility(View.GONE);
            } else {
                int sectionNum = goodsGroupEntity.getMealStatistics().getResourceNum();
                if (sectionNum == 0) {
                    tvResourceNumber.setVisibility(View.GONE);
                } else {
                    tvResourceNumber.setVisibility(View.VISIBLE);
                    tvResourceNumber.setText(getContext().getResources().getString(R.string.section_number, sectionNum));
                }
                int questionNum = goodsGroupEntity.getMealStatistics().getQuestionNum();
                if (questionNum == 0) {
                    tvQuestionNumber.setVisibility(View.GONE);
                } else {
                    tvQuestionNumber.setVisibility(View.VISIBLE);
                    tvQuestionNumber.setText(getContext().getResources().getString(R.string.exam_question_count, questionNum));
                }
            }

            // The sold count for groups comes from getGoodsStatistics, not getMealStatistics; null
            // or zero hides it.
            if (goodsGroupEntity.getGoodsStatistics() == null || goodsGroupEntity.getGoodsStatistics().getBuyNum() == 0) {
                tvSoldNumber.setVisibility(View.GONE);
            } else {
                tvSoldNumber.setVisibility(View.VISIBLE);
                tvSoldNumber.setText(String.format(getContext().getResources().getString(R.string.sold_number), goodsGroupEntity.getGoodsStatistics().getBuyNum()));
            }

        }
    }
}
