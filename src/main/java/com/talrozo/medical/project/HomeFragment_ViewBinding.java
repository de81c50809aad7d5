/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required child of
 * the source view by id, casts it and stores it in the fragment's matching field. Ten of those
 * views also get a debounced click listener that forwards to the fragment's onViewClicked, and are
 * kept in this object's own fields so unbind can later detach those listeners. unbind may run only
 * once; it leaves the fragment's view fields null, and a second call throws.
 */
package com.talrozo.medical.project;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.widget.ArcView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which also makes any later unbind
   * call fail with IllegalStateException.
   */
  public HomeFragment target;

  /**
   * Each of these ten fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its click listener and then drop the reference.
   */
  public View flSelectMajorView;

  public View ivServicerView;

  public View llSelectCourseCenterView;

  public View llNewsView;

  public View llExamPointView;

  public View llExamGuideView;

  public View tvRecordView;

  public View llSignInView;

  public View tvFreeVideoMoreView;

  public View tvFreeExamMoreView;

  /**
   * Must run on the main thread. A missing id, or a view of the wrong type, makes the Utils lookup
   * throw IllegalStateException with the quoted field description in its message, so the layout
   * must contain every id listed here.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvMajorName = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tvMajorName'", TextView.class);
    View view;
    // Clickable views are found once as a plain View and then cast, so the same instance is both
    // stored in the fragment field and remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.fl_select_major, "field 'flSelectMajor' and method 'onViewClicked'");
    target.flSelectMajor = Utils.castView(view, R.id.fl_select_major, "field 'flSelectMajor'", FrameLayout.class);
    flSelectMajorView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs; every
    // clickable view forwards to the same onViewClicked, which gets the clicked view so it can
    // tell the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This uses the constructor's target parameter, not the field, so the listener keeps
        // calling the fragment even after unbind nulls the field, until the listener itself is
        // removed.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_servicer, "field 'ivServicer' and method 'onViewClicked'");
    target.ivServicer = Utils.castView(view, R.id.iv_servicer, "field 'ivServicer'", ImageView.class);
    ivServicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler use the one-step typed lookup and are not remembered here,
    // since unbind has nothing to detach from them.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_select_course_center, "field 'llSelectCourseCenter' and method 'onViewClicked'");
    target.llSelectCourseCenter = Utils.castView(view, R.id.ll_select_course_center, "field 'llSelectCourseCenter'", LinearLayout.class);
    llSelectCourseCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_point, "field 'llExamPoint' and method 'onViewClicked'");
    target.llExamPoint = Utils.castView(view, R.id.ll_exam_point, "field 'llExamPoint'", LinearLayout.class);
    llExamPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_guide, "field 'llExamGuide' and method 'onViewClicked'");
    target.llExamGuide = Utils.castView(view, R.id.ll_exam_guide, "field 'llExamGuide'", LinearLayout.class);
    llExamGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    target.tvSignInStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_status, "field 'tvSignInStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'llSignIn' and method 'onViewClicked'");
    target.llSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_video_more, "field 'tvFreeVideoMore' and method 'onViewClicked'");
    target.tvFreeVideoMore = Utils.castView(view, R.id.tv_free_video_more, "field 'tvFreeVideoMore'", TextView.class);
    tvFreeVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llFreeVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_free_video_container, "field 'llFreeVideoContainer'", LinearLayout.class);
    target.llFreeVideoMoudle = Utils.findRequiredViewAsType(source, R.id.ll_free_video_moudle, "field 'llFreeVideoMoudle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_free_exam_more, "field 'tvFreeExamMore' and method 'onViewClicked'");
    target.tvFreeExamMore = Utils.castView(view, R.id.tv_free_exam_more, "field 'tvFreeExamMore'", TextView.class);
    tvFreeExamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llFreeExamContainer = Utils.findRequiredViewAsType(source, R.id.ll_free_exam_container, "field 'llFreeExamContainer'", LinearLayout.class);
    target.llFreeExamMoudle = Utils.findRequiredViewAsType(source, R.id.ll_free_exam_moudle, "field 'llFreeExamMoudle'", LinearLayout.class);
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tlCategory'", DslTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Overrides must call super. Reading the field into a local lets it be cleared at once, so a
   * repeated call hits the null check and throws instead of running the tear-down twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment must not use any of these view fields; they stay null until a new
    // binding sets them again.
    target.tvMajorName = null;
    target.flSelectMajor = null;
    target.ivServicer = null;
    target.bannerView = null;
    target.llSelectCourseCenter = null;
    target.llNews = null;
    target.llExamPoint = null;
    target.llExamGuide = null;
    target.tvRecord = null;
    target.arcView = null;
    target.tvSignInStatus = null;
    target.llSignIn = null;
    target.tvFreeVideoMore = null;
    target.llFreeVideoContainer = null;
    target.llFreeVideoMoudle = null;
    target.tvFreeExamMore = null;
    target.llFreeExamContainer = null;
    target.llFreeExamMoudle = null;
    target.tlCategory = null;
    target.vpContent = null;
    target.appBarLayout = null;
    target.refreshLayout = null;

    // Removing the listeners matters because each anonymous listener captured the fragment. Left
    // in place, the views would keep the fragment reachable and clicks would still reach
    // onViewClicked after unbinding. Each field is then nulled to release the view.
    flSelectMajorView.setOnClickListener(null);
    flSelectMajorView = null;
    ivServicerView.setOnClickListener(null);
    ivServicerView = null;
    llSelectCourseCenterView.setOnClickListener(null);
    llSelectCourseCenterView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llExamPointView.setOnClickListener(null);
    llExamPointView = null;
    llExamGuideView.setOnClickListener(null);
    llExamGuideView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    tvFreeVideoMoreView.setOnClickListener(null);
    tvFreeVideoMoreView = null;
    tvFreeExamMoreView.setOnClickListener(null);
    tvFreeExamMoreView = null;
  }
}
