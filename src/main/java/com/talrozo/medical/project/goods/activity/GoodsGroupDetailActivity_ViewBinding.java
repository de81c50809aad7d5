/*
 * Connects GoodsGroupDetailActivity to its layout. The constructor looks up each required view in
 * the source tree and stores it in the activity's field, and it gives the buy button and the
 * service frame debounced click listeners that forward to onViewClicked. unbind reverses this by
 * clearing the fields and the listeners, and it may run only once.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class GoodsGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields; it becomes null after unbinding, which is how a second
   * unbind is detected.
   */
  public GoodsGroupDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  public View viewFlServicer;

  public View viewBtnBuy;

  /**
   * Uses the window's decor view as the root of the search.
   */
  @UiThread
  public GoodsGroupDetailActivity_ViewBinding(GoodsGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsGroupDetailActivity_ViewBinding(final GoodsGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // Looked up untyped first so one view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.fl_servicer, "field 'flServicer' and method 'onViewClicked'");
    target.flServicer = Utils.castView(view, R.id.fl_servicer, "field 'flServicer'", FrameLayout.class);
    viewFlServicer = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupDetailActivity target = this.target;
    // A second call fails fast instead of clearing an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tlCategory = null;
    target.vpContent = null;
    target.flServicer = null;
    target.btnBuy = null;
    target.hintLayout = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewFlServicer.setOnClickListener(null);
    viewFlServicer = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
