/*
 * Connects ConfirmOrderActviity's view fields to views in its layout and sends confirm-button
 * clicks to onViewClicked. The constructor finds each view by id under source and throws if one is
 * missing or has the wrong type. It keeps the button so that unbind can remove the listener.
 * unbind clears every bound field, and a second call throws.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class ConfirmOrderActviity_ViewBinding implements Unbinder {
  public ConfirmOrderActviity target;

  /**
   * Kept only so unbind can detach the click listener and drop the reference.
   */
  public View confirmButtonView;

  @UiThread
  public ConfirmOrderActviity_ViewBinding(ConfirmOrderActviity activity) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActviity_ViewBinding(final ConfirmOrderActviity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvIncludeGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_goods_title, "field 'tvIncludeGoodsTitle'", TextView.class);
    target.llIncludeGoodsContainer = Utils.findRequiredViewAsType(source, R.id.ll_include_goods_container, "field 'llIncludeGoodsContainer'", LinearLayout.class);
    target.tvOutlinYear = Utils.findRequiredViewAsType(source, R.id.tv_outlin_year, "field 'tvOutlinYear'", TextView.class);
    target.flOutlineYearContainer = Utils.findRequiredViewAsType(source, R.id.fl_outline_year_container, "field 'flOutlineYearContainer'", FrameLayout.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.flExpireDateContainer = Utils.findRequiredViewAsType(source, R.id.fl_expire_date_container, "field 'flExpireDateContainer'", FrameLayout.class);
    // The button is found as a plain View because only its click is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.btn_confirm_order, "method 'onViewClicked'");
    confirmButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActviity target = this.target;
    // A null target means unbind has already run; clearing twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvIncludeGoodsTitle = null;
    target.llIncludeGoodsContainer = null;
    target.tvOutlinYear = null;
    target.flOutlineYearContainer = null;
    target.tvExpireDate = null;
    target.flExpireDateContainer = null;

    // The listener holds the activity, so it is removed before the button reference is dropped.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
