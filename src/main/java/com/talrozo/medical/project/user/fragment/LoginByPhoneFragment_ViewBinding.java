/*
 * Connects LoginByPhoneFragment to its inflated layout. The constructor looks up every view by id
 * and stores it in the fragment's matching field. For each clickable view it also keeps a
 * reference here and installs a listener that forwards to target.onViewClicked. unbind reverses
 * this once: it clears the fragment's fields and detaches the listeners from the kept views, so it
 * must run after the constructor and only one time.
 */
package com.talrozo.medical.project.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;

public class LoginByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public LoginByPhoneFragment target;

  /**
   * This field and the six below each hold a clickable view so that unbind can remove its
   * listener. Views without a click handler are not kept.
   */
  public View viewCountdown;

  public View viewLogin;

  public View viewLoginByWechat;

  public View viewRegister;

  public View viewForgetPwd;

  public View viewTips;

  public View viewLoginByAccount;

  @UiThread
  public LoginByPhoneFragment_ViewBinding(final LoginByPhoneFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so one value is cast into the fragment field,
    // saved here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "field 'tvLoginByAccount' and method 'onViewClicked'");
    target.tvLoginByAccount = Utils.castView(view, R.id.tv_login_by_account, "field 'tvLoginByAccount'", TextView.class);
    viewLoginByAccount = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in this
    // object.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'cvCountdown' and method 'onViewClicked'");
    target.cvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSmscode = Utils.findRequiredView(source, R.id.view_smscode, "field 'viewSmscode'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "field 'ivLoginByWechat' and method 'onViewClicked'");
    target.ivLoginByWechat = Utils.castView(view, R.id.iv_login_by_wechat, "field 'ivLoginByWechat'", ImageView.class);
    viewLoginByWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    viewTips = view;
    // tv_tips also forwards to onViewClicked, which has no case for it.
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
    LoginByPhoneFragment target = this.target;
    // Calling unbind twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's fields to null drops its references to the views.
    target.tvLoginByAccount = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.etSmscode = null;
    target.cvCountdown = null;
    target.viewSmscode = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.ivLoginByWechat = null;
    target.tvTips = null;

    // Each kept view was set in the constructor, so none is null here. Its listener, which holds
    // the fragment, is removed before the view reference is released.
    viewLoginByAccount.setOnClickListener(null);
    viewLoginByAccount = null;
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewLoginByWechat.setOnClickListener(null);
    viewLoginByWechat = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}
