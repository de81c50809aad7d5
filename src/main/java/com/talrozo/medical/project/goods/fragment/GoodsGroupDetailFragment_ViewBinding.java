/*
 * Binds the ten required views of a GoodsGroupDetailFragment when constructed, and nulls them
 * again in unbind. Each lookup casts to the field's declared type, so the layout must hold a view
 * of that type at each id. unbind drops the target reference first, so a binding can be cleared
 * only once.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class GoodsGroupDetailFragment_ViewBinding implements Unbinder {
  public GoodsGroupDetailFragment target;

  @UiThread
  public GoodsGroupDetailFragment_ViewBinding(GoodsGroupDetailFragment target, View source) {
    this.target = target;

    // Lookups run in field order. The first id missing from the layout stops the constructor with
    // an exception, leaving the later fields unset.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoodsTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods_tags_container, "field 'llGoodsTagsContainer'", LinearLayout.class);
    target.llTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'llTeacherContainer'", LinearLayout.class);
    target.tvSoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tvSoldNumber'", TextView.class);
    target.tvResourceNumber = Utils.findRequiredViewAsType(source, R.id.tv_resource_number, "field 'tvResourceNumber'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupDetailFragment target = this.target;
    // Throws on a repeated unbind rather than touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field, the WebView included, keeps the fragment from holding the old view tree
    // after its view is gone.
    target.tvTag = null;
    target.tvGoodsName = null;
    target.llGoodsTagsContainer = null;
    target.llTeacherContainer = null;
    target.tvSoldNumber = null;
    target.tvResourceNumber = null;
    target.tvQuestionNumber = null;
    target.tvPriceUnit = null;
    target.tvPrice = null;
    target.webviewDetail = null;
  }
}
