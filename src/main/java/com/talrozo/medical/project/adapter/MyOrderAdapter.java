/*
 * Renders the user's orders, one row each. A row shows the order number, the first goods item's
 * cover and name, the amount actually paid, the creation time and a status block. The status code
 * picks the label, its color and which controls show: 0 is closed with delete, 10 is awaiting
 * payment with cancel and pay, and 20 is paid with the payment method. Taps go to the listener set
 * by setOnOrderActionListener; button callbacks carry the row's adapter position and the
 * order-number tap carries the order id. The adapter also joins the library's load-more handling.
 */
package com.talrozo.medical.project.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.MyOrderEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The listener is checked for null on every tap, so rows bound before it is set still forward
     * taps once it exists.
     */
    public OrderActionListener orderActionListener;

    public MyOrderAdapter() {
        super(R.layout.order_recycler_item_my_order);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, final MyOrderEntity order) {
        // 订单号
        TextView tvOrderNumber = holder.findView(R.id.tv_order_number);
        // The formatted string passes through Html.fromHtml, so any markup in the
        // order_mine_order_numebr resource is rendered rather than shown as text.
        tvOrderNumber.setText(Html.fromHtml(getContext().getString(R.string.order_mine_order_numebr, order.getOrderId())));
        tvOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onOrderNumberClick(order.getOrderId());
                }
            }
        });

        // 封面 商品名称
        final LinearLayout llGoodsContainer = holder.findView(R.id.ll_goods_container);
        ImageView ivGoodsCover = holder.findView(R.id.iv_goods_cover);
        TextView tvGoodsName = holder.findView(R.id.tv_goods_name);
        TextView tvGoodsPrice = holder.findView(R.id.tv_price);

        // A null or empty item list hides the whole goods block. Otherwise only the first item is
        // shown, however many the order holds.
        if (order.getItemList() != null && order.getItemList().size() > 0) {
            llGoodsContainer.setVisibility(View.VISIBLE);

            MyOrderEntity.OrderGoodsEntity goodsEntity = order.getItemList().get(0);
            GlideApp.with(ivGoodsCover)
                    .load(goodsEntity.getGoodsPic())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                    .into(ivGoodsCover);
            tvGoodsName.setText(goodsEntity.getGoodsName());
            // The price text is the order's actual paid amount, not the shown item's price, and
            // String.valueOf prints it with no formatting.
            tvGoodsPrice.setText(String.valueOf(order.getActualPayPrice()));
        } else {
            llGoodsContainer.setVisibility(View.GONE);
        }

        // 下单时间
        TextView tvCreateTime = holder.findView(R.id.tv_create_time);
        tvCreateTime.setText(order.getCreateTime());

        // 订单状态
        TextView tvOrderStatus = holder.findView(R.id.tv_order_status);
        Button btnCancel = holder.findView(R.id.btn_cancel);
        Button btnPay = holder.findView(R.id.btn_pay);
        Button btnDelete = holder.findView(R.id.btn_delete);
        TextView tvPayWay = holder.findView(R.id.tv_pay_way);
        // Each branch sets the visibility of all four status views, so a recycled row shows only
        // the controls for this status. A status other than 0, 10 or 20 enters no branch, and
        // those views keep whatever state they had.
        if (order.getOrderStatus() == 0) {
            // 订单关闭
            tvOrderStatus.setText(R.string.order_status_close);
            tvOrderStatus.setTextColor(Color.parseColor("#949494"));
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            tvPayWay.setVisibility(View.GONE);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除订单
                    if (orderActionListener != null) {
                        // The position is read when the button is tapped, so it reflects rows
                        // inserted or removed since binding.
                        orderActionListener.onDelete(holder.getAdapterPosition());
                    }
                }
            });
        } else if (10 == order.getOrderStatus()) {
            // 待支付
            tvOrderStatus.setText(R.string.order_status_wait_pay);
            tvOrderStatus.setTextColor(Color.parseColor("#F95767"));
            btnCancel.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            tvPayWay.setVisibility(View.GONE);

            // cancel & pay
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消订单
                    if (orderActionListener != null) {
                        orderActionListener.onCancel(holder.getAdapterPosition());
                    }
                }
            });
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        orderActionListener.onPay(holder.getAdapterPosition());
                    }
                }
            });

        } else if (20 == order.getOrderStatus()) {
            // 支付成功
            tvOrderStatus.setText(R.string.order_status_finish);
            tvOrderStatus.setTextColor(Color.parseColor("#01A760"));
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            tvPayWay.setVisibility(View.VISIBLE);
            // Type 10 shows order_wepay and 15 shows order_alipay. Any other type shows no payment
            // type.
            if (order.getPaymentType() == 10) {
                tvPayWay.setText(R.string.order_wepay);
            } else if (order.getPaymentType() == 15) {
                tvPayWay.setText(R.string.order_alipay);
            } else {
                tvPayWay.setText("");
            }
        }
    }

    /**
     * 监听item行为
     */
    public void setOnOrderActionListener(OrderActionListener listener) {
        this.orderActionListener = listener;
    }

    /**
     * 订单Item 操作回调
     */
    public interface OrderActionListener {

        /**
         * 删除订单
         *
         * @param position 订单在adapter中的位置
         */
        void onDelete(int position);

        /**
         * 取消订单
         */
        void onCancel(int position);

        /**
         * 去支付
         */
        void onPay(int position);

        /**
         * 订单编号点击事件
         *
         * @param orderNumber 订单编号
         */
        void onOrderNumberClick(String orderNumber);
    }
}
