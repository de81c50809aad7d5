/*
 * Finds the course detail screen's views by id under a root view and assigns them to
 * GoodsCourseDetailActivity's fields, failing if any required id is missing or has the wrong type.
 * The service and buy views also get debounced click listeners that forward to the activity's
 * onViewClicked. Those two views are kept in flServicerView and btnBuyView so that unbind, after
 * nulling every bound field, can still detach their listeners.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.talrozo.player.widget.AliyunVodPlayerView;

public class GoodsCourseDetailActivity_ViewBinding implements Unbinder {
  public GoodsCourseDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from the service view after the activity's field
   * is cleared.
   */
  public View flServicerView;

  /**
   * Kept for the same reason as flServicerView, for the buy button.
   */
  public View btnBuyView;

  @UiThread public GoodsCourseDetailActivity_ViewBinding(GoodsCourseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public GoodsCourseDetailActivity_ViewBinding(final GoodsCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.playerView =
        Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", AliyunVodPlayerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.flPlayviewContainer =
        Utils.findRequiredViewAsType(source, R.id.fl_playview_container, "field 'flPlayviewContainer'", FrameLayout.class);
    // Uses findRequiredView and castView instead of findRequiredViewAsType because the untyped
    // view is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.fl_servicer, "field 'flServicer' and method 'onViewClicked'");
    target.flServicer = Utils.castView(view, R.id.fl_servicer, "field 'flServicer'", FrameLayout.class);
    flServicerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llBottomOperationContainer =
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation_container, "field 'llBottomOperationContainer'", LinearLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    GoodsCourseDetailActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.ivCover = null;
    target.flPlayviewContainer = null;
    target.flServicer = null;
    target.btnBuy = null;
    target.tlCategory = null;
    target.vpContent = null;
    target.llBottomOperationContainer = null;
    target.hintLayout = null;
    target.rootView = null;

    // The saved view references are still valid here even though the activity's fields were just
    // nulled, which is why they are kept separately.
    flServicerView.setOnClickListener(null);
    flServicerView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
