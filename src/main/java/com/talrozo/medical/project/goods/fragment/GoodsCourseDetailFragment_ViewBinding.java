/*
 * Binds and releases the views of a GoodsCourseDetailFragment for ButterKnife: the constructor
 * looks up nine views by id in source and assigns them to the fragment's public fields, and unbind
 * nulls them again, the web view included.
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

public class GoodsCourseDetailFragment_ViewBinding implements Unbinder {
  public GoodsCourseDetailFragment target;

  @UiThread
  public GoodsCourseDetailFragment_ViewBinding(GoodsCourseDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing from source or the
    // view has another type, so a layout lacking any of these views fails at bind time.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoodsTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods_tags_container, "field 'llGoodsTagsContainer'", LinearLayout.class);
    target.llTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'llTeacherContainer'", LinearLayout.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tvSoldNumber'", TextView.class);
    target.tvResourceNumber = Utils.findRequiredViewAsType(source, R.id.tv_resource_number, "field 'tvResourceNumber'", TextView.class);
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCourseDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its target before clearing fields, so calling unbind a second time throws
    // instead of running on a stale fragment.
    this.target = null;

    target.tvTag = null;
    target.tvGoodsName = null;
    target.llGoodsTagsContainer = null;
    target.llTeacherContainer = null;
    target.tvPriceUnit = null;
    target.tvPrice = null;
    target.tvSoldNumber = null;
    target.tvResourceNumber = null;
    // Only the reference is dropped here; destroying the web view is done by the fragment's
    // onDestroy.
    target.webviewDetail = null;
  }
}
