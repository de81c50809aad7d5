/*
 * Connects five view fields of SelectResourceDownloadActivity to views by id and sends clicks on
 * the download button to onViewClicked. unbind clears those fields and removes the click listener.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class SelectResourceDownloadActivity_ViewBinding implements Unbinder {
  public SelectResourceDownloadActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  public View goDownloadView;

  @UiThread
  public SelectResourceDownloadActivity_ViewBinding(SelectResourceDownloadActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectResourceDownloadActivity_ViewBinding(final SelectResourceDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    target.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'tvSelectedSize'", TextView.class);
    target.tvStorageSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_size, "field 'tvStorageSize'", TextView.class);
    // The button is looked up as a plain view first, then cast, so the same view serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_go_download, "field 'btnGoDownload' and method 'onViewClicked'");
    target.btnGoDownload = Utils.castView(view, R.id.btn_go_download, "field 'btnGoDownload'", Button.class);
    goDownloadView = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled, so
    // one tap cannot start the download flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectResourceDownloadActivity target = this.target;
    // A second call throws; the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.hintLayout = null;
    target.tvSelectedSize = null;
    target.tvStorageSize = null;
    target.btnGoDownload = null;

    // The listener is removed so the button no longer refers to the activity.
    goDownloadView.setOnClickListener(null);
    goDownloadView = null;
  }
}
