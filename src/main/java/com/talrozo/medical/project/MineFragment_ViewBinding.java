/*
 * Connects MineFragment's view fields and click handling to an inflated layout, and takes them
 * apart again. The constructor finds each required view by id. Views that have a field are cast
 * and stored in the fragment. Every clickable view gets a debouncing listener that forwards to
 * onViewClicked, and is also kept in a field of this class. unbind nulls the fragment's fields,
 * then removes each listener and drops the kept views; it may be called only once.
 */
package com.talrozo.medical.project;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it so that a second call is detected.
   */
  public MineFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so unbind can detach their
   * listeners. Two of them, ll_user_click and sb_share_to_friend, have no fragment field at all.
   */
  public View avatarView;
  public View llMyOrderView;
  public View llDownloadManageView;
  public View llExchangeCenterView;
  public View tvLearnRecordMoreView;
  public View sbSettingView;
  public View sbHelpView;
  public View sbServicerView;
  public View sbGodPleaseGiveMeLoveView;
  public View sbFeedbackView;
  public View sbAboutUsView;
  public View llUserClickView;
  public View sbShareToFriendView;

  /**
   * Every lookup throws IllegalStateException if an id is missing from source or a view has the
   * wrong class, so the layout must contain every id used here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps because the uncast view is also needed for the
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted after the previous accepted click, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, so the listener keeps calling the
        // fragment even after this.target is cleared; unbind removes the listener to stop that.
        target.onViewClicked(v);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    target.flLoginTips = Utils.findRequiredViewAsType(source, R.id.fl_login_tips, "field 'flLoginTips'", FrameLayout.class);
    target.llUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'llUserInfoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    // This repeats the avatar's find, cast, remember and listen steps, as do the remaining
    // clickable entries below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_manage, "field 'llDownloadManage' and method 'onViewClicked'");
    target.llDownloadManage = Utils.castView(view, R.id.ll_download_manage, "field 'llDownloadManage'", LinearLayout.class);
    llDownloadManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_center, "field 'llExchangeCenter' and method 'onViewClicked'");
    target.llExchangeCenter = Utils.castView(view, R.id.ll_exchange_center, "field 'llExchangeCenter'", LinearLayout.class);
    llExchangeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_record_more, "field 'tvLearnRecordMore' and method 'onViewClicked'");
    target.tvLearnRecordMore = Utils.castView(view, R.id.tv_learn_record_more, "field 'tvLearnRecordMore'", TextView.class);
    tvLearnRecordMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.llLearnRecordInnerContainer = Utils.findRequiredViewAsType(source, R.id.ll_learn_record_inner_container, "field 'llLearnRecordInnerContainer'", LinearLayout.class);
    target.llLearnRecordContainer = Utils.findRequiredViewAsType(source, R.id.ll_learn_record_container, "field 'llLearnRecordContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sb_setting, "field 'sbSetting' and method 'onViewClicked'");
    target.sbSetting = Utils.castView(view, R.id.sb_setting, "field 'sbSetting'", SettingBar.class);
    sbSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_help, "field 'sbHelp' and method 'onViewClicked'");
    target.sbHelp = Utils.castView(view, R.id.sb_help, "field 'sbHelp'", SettingBar.class);
    sbHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_servicer, "field 'sbServicer' and method 'onViewClicked'");
    target.sbServicer = Utils.castView(view, R.id.sb_servicer, "field 'sbServicer'", SettingBar.class);
    sbServicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_god_please_give_me_love, "field 'sbGodPleaseGiveMeLove' and method 'onViewClicked'");
    target.sbGodPleaseGiveMeLove = Utils.castView(view, R.id.sb_god_please_give_me_love, "field 'sbGodPleaseGiveMeLove'", SettingBar.class);
    sbGodPleaseGiveMeLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_feedback, "field 'sbFeedback' and method 'onViewClicked'");
    target.sbFeedback = Utils.castView(view, R.id.sb_feedback, "field 'sbFeedback'", SettingBar.class);
    sbFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_about_us, "field 'sbAboutUs' and method 'onViewClicked'");
    target.sbAboutUs = Utils.castView(view, R.id.sb_about_us, "field 'sbAboutUs'", SettingBar.class);
    sbAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", NestedScrollView.class);
    // This view is bound only for its click; the fragment has no field for it, so only this class
    // keeps a reference.
    view = Utils.findRequiredView(source, R.id.ll_user_click, "method 'onViewClicked'");
    llUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share entry is likewise click-only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.sb_share_to_friend, "method 'onViewClicked'");
    sbShareToFriendView = view;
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
    MineFragment target = this.target;
    // Fails on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views being torn down.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvLoginTips = null;
    target.flLoginTips = null;
    target.llUserInfoContainer = null;
    target.llMyOrder = null;
    target.llDownloadManage = null;
    target.llExchangeCenter = null;
    target.tvLearnRecordMore = null;
    target.llLearnRecordInnerContainer = null;
    target.llLearnRecordContainer = null;
    target.sbSetting = null;
    target.sbHelp = null;
    target.sbServicer = null;
    target.sbGodPleaseGiveMeLove = null;
    target.sbFeedback = null;
    target.sbAboutUs = null;
    target.rootView = null;

    // Each stored view loses its listener, which breaks the link from the views back to the
    // fragment, and is then dropped. Every stored field is dereferenced here, so this relies on
    // the constructor having completed.
    avatarView.setOnClickListener(null);
    avatarView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llDownloadManageView.setOnClickListener(null);
    llDownloadManageView = null;
    llExchangeCenterView.setOnClickListener(null);
    llExchangeCenterView = null;
    tvLearnRecordMoreView.setOnClickListener(null);
    tvLearnRecordMoreView = null;
    sbSettingView.setOnClickListener(null);
    sbSettingView = null;
    sbHelpView.setOnClickListener(null);
    sbHelpView = null;
    sbServicerView.setOnClickListener(null);
    sbServicerView = null;
    sbGodPleaseGiveMeLoveView.setOnClickListener(null);
    sbGodPleaseGiveMeLoveView = null;
    sbFeedbackView.setOnClickListener(null);
    sbFeedbackView = null;
    sbAboutUsView.setOnClickListener(null);
    sbAboutUsView = null;
    llUserClickView.setOnClickListener(null);
    llUserClickView = null;
    sbShareToFriendView.setOnClickListener(null);
    sbShareToFriendView = null;
  }
}
