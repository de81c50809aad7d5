/*
 * Binds OnlineServiceActivity's hint layout, progress bar and browser view from a view tree, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window
 * decor view. Each lookup throws if its id is absent or the view has another type.
 */
package com.talrozo.medical.project.mine;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  public OnlineServiceActivity target;

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
    this.target = target;

    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'mHintLayout'", HintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'mBrowserView'", BrowserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mProgressBar = null;
    target.mBrowserView = null;
  }
}
