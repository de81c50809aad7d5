/*
 * Finds the exam detail screen's views by id under a root view and assigns them to
 * GoodsExamDetailActivity's fields, throwing if a required id is missing or has the wrong type.
 * The service and buy views get debounced listeners that call the activity's onViewClicked, which
 * tells them apart by view id. The two views are also saved in this object, because unbind nulls
 * the activity's fields first and then needs these references to detach the listeners.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import com.talrozo.medical.widget.HintLayout;

public class GoodsExamDetailActivity_ViewBinding implements Unbinder {
  public GoodsExamDetailActivity target;

  /**
   * Holds the service view so its listener can be removed after the activity field is cleared.
   */
  public View flServicerView;

  /**
   * Holds the buy button view for the same listener cleanup.
   */
  public View btnBuyView;

  @UiThread public GoodsExamDetailActivity_ViewBinding(GoodsExamDetailActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public GoodsExamDetailActivity_ViewBinding(final GoodsExamDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoodsTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods_tags_container, "field 'llGoodsTagsContainer'", LinearLayout.class);
    target.tvSoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tvSoldNumber'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    // Found untyped, then cast, because the plain view is also needed for the listener; the
    // message names both the field and the method for lookup errors.
    view = Utils.findRequiredView(source, R.id.fl_servicer, "field 'flServicer' and method 'onViewClicked'");
    target.flServicer = Utils.castView(view, R.id.fl_servicer, "field 'flServicer'", FrameLayout.class);
    flServicerView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so one tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the service view, for the buy button.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomOperationContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation_container, "field 'llBottomOperationContainer'", LinearLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override @CallSuper public void unbind() {
    GoodsExamDetailActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTag = null;
    target.tvGoodsName = null;
    target.llGoodsTagsContainer = null;
    target.tvSoldNumber = null;
    target.tvQuestionNumber = null;
    target.tvOriginalPrice = null;
    target.tvPriceUnit = null;
    target.tvPrice = null;
    target.webviewDetail = null;
    target.flServicer = null;
    target.btnBuy = null;
    target.llBottomOperationContainer = null;
    target.hintLayout = null;

    // Listeners are detached through the saved views, which stay valid after the activity's fields
    // are nulled.
    flServicerView.setOnClickListener(null);
    flServicerView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
