/*
 * Connects UserInfoActivity to its layout: it looks up the four views by id, stores them in the
 * activity's fields and routes each of their clicks to onViewClicked. unbind reverses this,
 * clearing the fields and listeners so that the activity's callbacks see null views afterwards.
 */
package com.talrozo.medical.project.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public UserInfoActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener from the same
   * view.
   */
  public View avatarView;

  public View phoneView;

  public View nicknameView;

  public View modifyPwdView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // id, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a repeat click that lands before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_phone, "field 'sbPhone' and method 'onViewClicked'");
    target.sbPhone = Utils.castView(view, R.id.sb_phone, "field 'sbPhone'", SettingBar.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_nickname, "field 'sbNickname' and method 'onViewClicked'");
    target.sbNickname = Utils.castView(view, R.id.sb_nickname, "field 'sbNickname'", SettingBar.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_modify_pwd, "field 'sbModifyPwd' and method 'onViewClicked'");
    target.sbModifyPwd = Utils.castView(view, R.id.sb_modify_pwd, "field 'sbModifyPwd'", SettingBar.class);
    modifyPwdView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.sbPhone = null;
    target.sbNickname = null;
    target.sbModifyPwd = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
