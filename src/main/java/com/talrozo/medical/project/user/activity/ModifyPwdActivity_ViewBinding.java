/*
 * Binds ModifyPwdActivity's six view fields from its window and sends debounced clicks on the
 * countdown view and the modify button to onViewClicked, which tells them apart by view id. Unbind
 * sets those fields to null and removes both listeners; calling it twice throws.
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
import com.talrozo.medical.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks the bindings as already released.
   */
  public ModifyPwdActivity target;

  public View cvCountdownView;

  public View btnModifyView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    View view;
    // The countdown is both a field and a click source, so it is looked up once, cast to
    // CountdownView and given the listener.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'cvCountdown' and method 'onViewClicked'");
    target.cvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    cvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in this order, and the first missing or wrongly typed view is the one reported
    // in the exception.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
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
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPhone = null;
    target.etSmscode = null;
    target.cvCountdown = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.btnModify = null;

    // Listeners are removed while the view references are still held, since those references are
    // needed to reach the views.
    cvCountdownView.setOnClickListener(null);
    cvCountdownView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
