/*
 * Looks up ExamPointDetailActivity's hint layout, progress bar and WebView by id, throwing if one
 * is missing or has the wrong type. unbind clears the three fields, and a second call throws.
 */
package com.talrozo.medical.project.goods.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class ExamPointDetailActivity_ViewBinding implements Unbinder {
  public ExamPointDetailActivity target;

  @UiThread
  public ExamPointDetailActivity_ViewBinding(ExamPointDetailActivity activity) {
    // The decor view is the search root, so the ids can be anywhere in the window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamPointDetailActivity_ViewBinding(ExamPointDetailActivity target, View source) {
    this.target = target;

    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'mHintLayout'", HintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    // Typed as WebView; the activity casts it to BrowserView when it sets the chrome client.
    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'mBrowserView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPointDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mProgressBar = null;
    target.mBrowserView = null;
  }
}
