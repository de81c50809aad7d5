/*
 * Binds ModifyAccountActivity's six view fields from its window and routes clicks on the
 * countdown, the modify button and the forget-password text to its onViewClicked. Each listener is
 * a DebouncingOnClickListener, which filters rapid repeat taps before they reach the activity. The
 * three clicked views are kept in fields so that unbind can remove their listeners; unbind also
 * sets every bound field on the activity back to null.
 */
package com.talrozo.medical.project.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;

public class ModifyAccountActivity_ViewBinding implements Unbinder {
  public ModifyAccountActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View cvCountdownView;

  public View btnModifyView;

  public View forgetPwdView;

  @UiThread
  public ModifyAccountActivity_ViewBinding(ModifyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAccountActivity_ViewBinding(final ModifyAccountActivity target, View source) {
    this.target = target;

    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    View view;
    // The untyped lookup is used because the same view fills a field and also gets a listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'cvCountdown' and method 'onViewClicked'");
    target.cvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    cvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_forget_pwd has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPhone = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etSmscode = null;
    target.cvCountdown = null;
    target.btnModify = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // closures.
    cvCountdownView.setOnClickListener(null);
    cvCountdownView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
