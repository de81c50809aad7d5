/*
 * Binds the register screen's views into RegisterActivity's public fields, routes clicks on the
 * countdown and confirm views to its onViewClicked, and undoes both in unbind. The constructor
 * looks up each view by id under the given root and fails if a required one is absent or of the
 * wrong type. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind nulls every bound field, clears both listeners, and may run only once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public RegisterActivity target;

  public View countdownView;

  public View confirmView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'cvCountdown' and method 'onViewClicked'");
    target.cvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    countdownView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewSmscode = Utils.findRequiredView(source, R.id.view_smscode, "field 'viewSmscode'");
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tvPwdTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    target.tvPwdConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_confirm_title, "field 'tvPwdConfirmTitle'", TextView.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", PasswordEditText.class);
    target.viewPwdConfirm = Utils.findRequiredView(source, R.id.view_pwd_confirm, "field 'viewPwdConfirm'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Copied to a local before the field is cleared, so the remaining lines can still reach the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.viewPhone = null;
    target.etSmscode = null;
    target.cvCountdown = null;
    target.viewSmscode = null;
    target.tvPwdTitle = null;
    target.etPwd = null;
    target.viewPwd = null;
    target.tvPwdConfirmTitle = null;
    target.etPwdConfirm = null;
    target.viewPwdConfirm = null;
    target.btnConfirm = null;
    target.tvTips = null;

    // These views are taken from this object's own fields, not from the activity, whose references
    // were nulled above.
    countdownView.setOnClickListener(null);
    countdownView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
