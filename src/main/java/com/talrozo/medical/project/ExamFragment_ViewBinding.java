/*
 * Connects ExamFragment's view fields and click handling to a layout root, and undoes that
 * connection, through ButterKnife's Unbinder. The constructor looks up each id under source, casts
 * it to the field's type, and gives eight clickable views a debouncing listener. Each listener
 * forwards to target.onViewClicked, and each of those views is also kept in its own field. unbind
 * nulls the fragment's view fields, detaches those listeners and may run only once. After unbind,
 * the fragment's view fields are null, which ExamFragment.finishRefresh checks for.
 */
package com.talrozo.medical.project;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExamFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses null to detect a second call.
   */
  public ExamFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  public View viewContinueDo;

  public View viewChapterCatalog;

  public View viewError;

  public View viewCollection;

  public View viewNote;

  public View viewEasyError;

  public View viewMock;

  /**
   * fl_chapter_root has no field in the fragment, so this is the only reference through which its
   * listener can later be removed.
   */
  public View viewChapterRoot;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source or the view is not a TextView. The quoted description
    // names the field for that error message.
    target.tvContinueDoneDay = Utils.findRequiredViewAsType(source, R.id.tv_continue_done_day, "field 'tvContinueDoneDay'", TextView.class);
    target.tvTotalDoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_done_number, "field 'tvTotalDoneNumber'", TextView.class);
    target.tvTodayDoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_today_done_number, "field 'tvTodayDoneNumber'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvLastDoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_done_title, "field 'tvLastDoneTitle'", TextView.class);
    target.tvLastDone = Utils.findRequiredViewAsType(source, R.id.tv_last_done, "field 'tvLastDone'", TextView.class);
    // Lookup and cast are split because the same view is needed both for the typed field and as
    // the listener target. The description names the field and the method for error reporting.
    view = Utils.findRequiredView(source, R.id.btn_continue_do, "field 'btnContinueDo' and method 'onViewClicked'");
    target.btnContinueDo = Utils.castView(view, R.id.btn_continue_do, "field 'btnContinueDo'", Button.class);
    viewContinueDo = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chapter_catalog, "field 'btnChapterCatalog' and method 'onViewClicked'");
    target.btnChapterCatalog = Utils.castView(view, R.id.btn_chapter_catalog, "field 'btnChapterCatalog'", Button.class);
    viewChapterCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note, "field 'llNote' and method 'onViewClicked'");
    target.llNote = Utils.castView(view, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    viewNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_easy_error, "field 'llEasyError' and method 'onViewClicked'");
    target.llEasyError = Utils.castView(view, R.id.ll_easy_error, "field 'llEasyError'", LinearLayout.class);
    viewEasyError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mock, "field 'llMock' and method 'onViewClicked'");
    target.llMock = Utils.castView(view, R.id.ll_mock, "field 'llMock'", LinearLayout.class);
    viewMock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvExamPrice = Utils.findRequiredViewAsType(source, R.id.tv_exam_price, "field 'tvExamPrice'", TextView.class);
    target.llRecommendExampagerContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_exampager_container, "field 'llRecommendExampagerContainer'", LinearLayout.class);
    // Bound only for its click: the view is looked up without a cast, since nothing in the
    // fragment stores it.
    view = Utils.findRequiredView(source, R.id.fl_chapter_root, "method 'onViewClicked'");
    viewChapterRoot = view;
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
    ExamFragment target = this.target;
    // A second unbind fails here before anything is touched, because target was already nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer reaches the fragment, whatever happens in the steps
    // below.
    this.target = null;

    target.tvContinueDoneDay = null;
    target.tvTotalDoneNumber = null;
    target.tvTodayDoneNumber = null;
    target.tvRightRate = null;
    target.tvLastDoneTitle = null;
    target.tvLastDone = null;
    target.btnContinueDo = null;
    target.btnChapterCatalog = null;
    target.llError = null;
    target.llCollection = null;
    target.llNote = null;
    target.llEasyError = null;
    target.llMock = null;
    target.refreshLayout = null;
    target.tvExamName = null;
    target.tvExamPrice = null;
    target.llRecommendExampagerContainer = null;

    // Removing each listener drops the views' path back to the fragment through target. Each
    // clickable view is released only after its listener is detached.
    viewContinueDo.setOnClickListener(null);
    viewContinueDo = null;
    viewChapterCatalog.setOnClickListener(null);
    viewChapterCatalog = null;
    viewError.setOnClickListener(null);
    viewError = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewNote.setOnClickListener(null);
    viewNote = null;
    viewEasyError.setOnClickListener(null);
    viewEasyError = null;
    viewMock.setOnClickListener(null);
    viewMock = null;
    viewChapterRoot.setOnClickListener(null);
    viewChapterRoot = null;
  }
}
