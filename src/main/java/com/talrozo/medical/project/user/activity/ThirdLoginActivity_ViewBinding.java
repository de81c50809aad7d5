/*
 * Binds the phone-binding screen's views into ThirdLoginActivity's public fields and sends clicks
 * on the countdown and bind views to its onViewClicked; unbind reverses both. Each lookup by id
 * under the root fails if a required view is missing or of the wrong type. The two clickable views
 * are held here so unbind can detach their listeners, and a binding can be unbound only once.
 */
package com.talrozo.medical.project.user.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.talrozo.medical.R;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  public ThirdLoginActivity target;

  public View countdownView;

  public View bindView;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(final ThirdLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'cvCountdown' and method 'onViewClicked'");
    target.cvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'cvCountdown'", CountdownView.class);
    countdownView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession; the bind button's
    // listener below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewSmscode = Utils.findRequiredView(source, R.id.view_smscode, "field 'viewSmscode'");
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken as a local before the field is cleared, so the activity's fields can still be nulled
    // afterwards; a second call finds null and throws.
    ThirdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.viewPhone = null;
    target.etSmscode = null;
    target.cvCountdown = null;
    target.viewSmscode = null;
    target.btnBind = null;

    countdownView.setOnClickListener(null);
    countdownView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
