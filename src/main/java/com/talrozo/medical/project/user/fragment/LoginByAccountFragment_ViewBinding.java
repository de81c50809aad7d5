/*
 * Connects LoginByAccountFragment to a given root view: it finds ten views by id, stores them in
 * the fragment's fields and gives the six clickable ones listeners that call onViewClicked. Only
 * those six are also kept here, so that unbind can clear their listeners after nulling every
 * field.
 */
package com.talrozo.medical.project.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;

public class LoginByAccountFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  public LoginByAccountFragment target;

  /**
   * Fields for the clickable views only; the input fields and underline views need no listener
   * removal and are not kept.
   */
  public View loginByPhoneView;

  public View loginView;

  public View registerView;

  public View forgetPwdView;

  public View wechatLoginView;

  public View tipsView;

  /**
   * source is the fragment's root view; every lookup searches inside it, and a missing id stops
   * binding with an exception naming the field.
   */
  @UiThread
  public LoginByAccountFragment_ViewBinding(LoginByAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLoginByPhone' and method 'onViewClicked'");
    target.tvLoginByPhone = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLoginByPhone'", TextView.class);
    loginByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound as fields only, with no click handling; findRequiredViewAsType
    // both finds and casts, and fails if the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    // The debouncing listener drops a repeat tap on login that lands before the previous one has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "field 'ivLoginByWechat' and method 'onViewClicked'");
    target.ivLoginByWechat = Utils.castView(view, R.id.iv_login_by_wechat, "field 'ivLoginByWechat'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // onViewClicked has no case for tv_tips, so this listener's call ends in its default branch;
    // the agreement pages open only through the spans.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tipsView = view;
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
    LoginByAccountFragment target = this.target;
    // Clearing twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the four without listeners, so fragment code running
    // after unbind sees null views.
    target.tvLoginByPhone = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.etPwd = null;
    target.viewPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.ivLoginByWechat = null;
    target.tvTips = null;

    // Listeners are removed from the kept views so that the views no longer hold the binding and,
    // through it, the fragment.
    loginByPhoneView.setOnClickListener(null);
    loginByPhoneView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
