/*
 * Shows one goods item handed over in an Intent and, when the confirm button is pressed, posts an
 * order for it. start stores a GoodsOrderEntity under the "entity" extra. initData reads it back,
 * and showGoodsInfo fills the cover, name, price, included goods, outline year and expiry date,
 * hiding each row that has no value. createOrder sends the goods id and, on success, opens
 * PayPlatformActivity with the returned order id and the local price, then finishes. The nested
 * GoodsOrderEntity carries the fields across the Intent, so its parcel read and write must stay in
 * the same order.
 */
package com.talrozo.medical.project.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.GoodsCreateOrderEntity;
import com.rxjava.rxlife.RxLife;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * <p>描述：确认订单</p>
 */
public class ConfirmOrderActviity extends MyActivity {

    /**
     * Filled by ConfirmOrderActviity_ViewBinding, which finds each view by id and throws if one is
     * missing or has the wrong type; its unbind sets these fields back to null.
     */
    @BindView(R.id.iv_goods_cover)
    public ImageView ivGoodsCover;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    public TextView tvGoodsPrice;
    @BindView(R.id.tv_include_goods_title)
    public TextView tvIncludeGoodsTitle;
    @BindView(R.id.ll_include_goods_container)
    public LinearLayout llIncludeGoodsContainer;
    @BindView(R.id.tv_outlin_year)
    public TextView tvOutlinYear;
    @BindView(R.id.fl_outline_year_container)
    public FrameLayout flOutlineYearContainer;
    @BindView(R.id.tv_expire_date)
    public TextView tvExpireDate;
    @BindView(R.id.fl_expire_date_container)
    public FrameLayout flExpireDateContainer;

    /**
     * Assigned only in initData from the "entity" extra, and read by showGoodsInfo and
     * createOrder; it stays null if the extra is absent.
     */
    public GoodsOrderEntity orderEntity;

    /**
     * The key "entity" must match the key read in initData; the entity crosses the Intent through
     * its writeToParcel and CREATOR.
     */
    public static final void start(Context context, GoodsOrderEntity goodsEntity) {
        Intent starter = new Intent(context, ConfirmOrderActviity.class);
        starter.putExtra("entity", goodsEntity);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_activity_confirm_order;
    }

    @Override
    public void initView() {

    }

    /**
     * Shows a loading dialog, then posts JSON holding a one-element goodsIdList and
     * orderTerminalType 3. RxLife.toMain delivers the result on the main thread and ties the
     * subscription to this activity's lifecycle; both the success and error branches dismiss the
     * dialog.
     */
    @SuppressLint("CheckResult")
    private void createOrder() {
        showLoadingDialog();
        List<Integer> goodsIdList = new ArrayList<>();
        goodsIdList.add(orderEntity.getGoodsId());
        RxHttp.postJson("/app/order/create")
                .add("orderTerminalType", 3)
                .add("goodsIdList", goodsIdList)
                .asResponse(GoodsCreateOrderEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    dismissLoadingDialog();
                    // The amount passed on is the local entity price as text, not a value from the
                    // response; for example 199.0 becomes "199.0". finish removes this page so
                    // going back from payment does not return here.
                    PayPlatformActivity.start(this, entity.getOrderId(), String.valueOf(orderEntity.getPrice()));
                    finish();
                }, e -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(e);
                });
    }

    /**
     * A null entity shows an error toast and closes the page before any view is touched.
     */
    private void showGoodsInfo() {
        if (orderEntity == null) {
            toast(R.string.error_unknow);
            finish();
            return;
        }
        GlideApp.with(ivGoodsCover)
                .load(orderEntity.getCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(this, 6)))
                .into(ivGoodsCover);
        tvGoodsName.setText(orderEntity.getGoodsName());
        tvGoodsPrice.setText(String.valueOf(orderEntity.getPrice()));
        // A non-null list rebuilds the container; removeAllViews drops rows from an earlier call
        // so that a repeated call does not duplicate them. A null list hides both the title and
        // the container, while an empty list adds no rows and leaves the title shown.
        if (orderEntity.getIncludeGoods() != null) {
            llIncludeGoodsContainer.removeAllViews();
            for (String item : orderEntity.getIncludeGoods()) {
                // Inflated against the container with attachToRoot false, so it gets the
                // container's layout params but is attached only by addView. The cast requires the
                // item layout's root to be a TextView.
                TextView itemTextView = (TextView) LayoutInflater
                        .from(this)
                        .inflate(R.layout.goods_item_confirm_order_include, llIncludeGoodsContainer, false);
                itemTextView.setText(item);
                llIncludeGoodsContainer.addView(itemTextView);
            }
        } else {
            tvIncludeGoodsTitle.setVisibility(View.GONE);
            llIncludeGoodsContainer.setVisibility(View.GONE);
        }
        // Zero counts as no year and hides the whole row; any other value is shown as its decimal
        // text.
        if (orderEntity.getOutlineYear() != 0) {
            tvOutlinYear.setText(String.valueOf(orderEntity.getOutlineYear()));
        } else {
            flOutlineYearContainer.setVisibility(View.GONE);
        }
        // Null or "" hides the expiry row; otherwise the row is made visible explicitly before the
        // text is set.
        if (TextUtils.isEmpty(orderEntity.getExpireDate())) {
            flExpireDateContainer.setVisibility(View.GONE);
        } else {
            flExpireDateContainer.setVisibility(View.VISIBLE);
            tvExpireDate.setText(orderEntity.getExpireDate());
        }
    }

    @Override
    public void initData() {
        // Must run before showGoodsInfo, which treats a null result as an error.
        orderEntity = getParcelable("entity");
        showGoodsInfo();
    }

    @OnClick(R.id.btn_confirm_order)
    public void onViewClicked() {
        createOrder();
    }

    /**
     * <p>描述：商品信息</p>
     */
    public final static class GoodsOrderEntity implements Parcelable {

        /**
         * Fields are public and also have setters; the order they are listed in matches the parcel
         * order.
         */
        public int goodsId;
        public String coverUrl;
        public String goodsName;
        public double price;
        public List<String> includeGoods;
        public int outlineYear;
        public String expireDate;

        public GoodsOrderEntity() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: int, string, string, double, string
         * list, int, string. Changing either side alone misaligns every field after the change.
         */
        public GoodsOrderEntity(Parcel in) {
            goodsId = in.readInt();
            coverUrl = in.readString();
            goodsName = in.readString();
            price = in.readDouble();
            // A null list written by writeStringList comes back as null here, so showGoodsInfo
            // still hides the included-goods section after the trip.
            includeGoods = in.createStringArrayList();
            outlineYear = in.readInt();
            expireDate = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR; it rebuilds the entity through the Parcel
         * constructor when the extra is read.
         */
        public static final Creator<GoodsOrderEntity> CREATOR = new Creator<GoodsOrderEntity>() {
            @Override
            public GoodsOrderEntity createFromParcel(Parcel in) {
                return new GoodsOrderEntity(in);
            }

            @Override
            public GoodsOrderEntity[] newArray(int size) {
                return new GoodsOrderEntity[size];
            }
        };

        public void setPrice(double price) {
            this.price = price;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIncludeGoods(List<String> includeGoods) {
            this.includeGoods = includeGoods;
        }

        public void setOutlineYear(int outlineYear) {
            this.outlineYear = outlineYear;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public GoodsOrderEntity(int goodsId, String coverUrl, String goodsName, double price, List<String> includeGoods, int outlineYear, String expireDate) {
            this.goodsId = goodsId;
            this.coverUrl = coverUrl;
            this.goodsName = goodsName;
            this.price = price;
            this.includeGoods = includeGoods;
            this.outlineYear = outlineYear;
            this.expireDate = expireDate;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getIncludeGoods() {
            return includeGoods;
        }

        public int getOutlineYear() {
            return outlineYear;
        }

        @Override
        public int describeContents() {
            // 0 means no special objects such as file descriptors are in the parcel.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsId);
            dest.writeString(coverUrl);
            dest.writeString(goodsName);
            dest.writeDouble(price);
            dest.writeStringList(includeGoods);
            dest.writeInt(outlineYear);
            dest.writeString(expireDate);
        }
    }

}
