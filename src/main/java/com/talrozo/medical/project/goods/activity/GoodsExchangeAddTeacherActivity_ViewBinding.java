/*
 * Binds GoodsExchangeAddTeacherActivity's image, tip text and hint views by id, and sends clicks
 * on the copy and save buttons to onViewClicked. It keeps the two button views so unbind can
 * remove their listeners. Clicks go through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeat clicks.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class GoodsExchangeAddTeacherActivity_ViewBinding implements Unbinder {
  public GoodsExchangeAddTeacherActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  public View copyWechatCodeView;
  public View saveWechatQrView;

  @UiThread
  public GoodsExchangeAddTeacherActivity_ViewBinding(GoodsExchangeAddTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsExchangeAddTeacherActivity_ViewBinding(final GoodsExchangeAddTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.ivWechatQr = Utils.findRequiredViewAsType(source, R.id.iv_wechat_qr, "field 'ivWechatQr'", ImageView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    // findRequiredView throws if the button is missing, and the message names the handler method
    // it was meant for.
    view = Utils.findRequiredView(source, R.id.btn_copy_wechat_code, "method 'onViewClicked'");
    copyWechatCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_wechat_qr, "method 'onViewClicked'");
    saveWechatQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsExchangeAddTeacherActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechatQr = null;
    target.tvTips2 = null;
    target.hintLayout = null;

    // Removing the listeners stops the buttons from holding the activity through their anonymous
    // listeners once bindings are cleared.
    copyWechatCodeView.setOnClickListener(null);
    copyWechatCodeView = null;
    saveWechatQrView.setOnClickListener(null);
    saveWechatQrView = null;
  }
}
