/*
 * Links PayPlatformActivity's annotated fields to views in its layout. Clicks on the two payment
 * rows and the pay button are routed to onViewClicked. The constructor fills the target's fields
 * and sets the listeners, and unbind undoes each step. unbind also clears the target, so it can
 * run only once.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class PayPlatformActivity_ViewBinding implements Unbinder {

    public PayPlatformActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the target's own fields are
     * cleared.
     */
    public View llPayWechatView;
    public View llPayAliView;
    public View btnPayView;

    @UiThread
    public PayPlatformActivity_ViewBinding(PayPlatformActivity target) {
        // With no explicit root given, the ids are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPlatformActivity_ViewBinding(final PayPlatformActivity target, View source) {
        this.target = target;

        target.cbPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'cbPayWechat'", CheckBox.class);
        // findRequiredView fails with this description if the layout lacks the id, so every id
        // bound here must exist in the inflated layout.
        View view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onViewClicked'");
        target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
        llPayWechatView = view;
        // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbPayAli = Utils.findRequiredViewAsType(source, R.id.cb_pay_ali, "field 'cbPayAli'", CheckBox.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_pay_ali, "field 'llPayAli' and method 'onViewClicked'");
        target.llPayAli = Utils.castView(view1, R.id.ll_pay_ali, "field 'llPayAli'", LinearLayout.class);
        llPayAliView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view2, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPlatformActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.cbPayWechat = null;
        target.llPayWechat = null;
        target.cbPayAli = null;
        target.llPayAli = null;
        target.tvPrice = null;
        target.btnPay = null;

        // Removing the listeners drops the anonymous listener classes, which hold references to
        // the activity.
        llPayWechatView.setOnClickListener(null);
        llPayWechatView = null;
        llPayAliView.setOnClickListener(null);
        llPayAliView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
