/*
 * Assigns WabConfigBrowserActivity's hint layout, progress bar, refresh layout and browser view
 * from its inflated layout, and clears them in unbind. The fields must be bound before initView
 * and initData use them.
 */
package com.talrozo.medical.project.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.BrowserView;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WabConfigBrowserActivity_ViewBinding implements Unbinder {
    public WabConfigBrowserActivity target;

    @UiThread
    public WabConfigBrowserActivity_ViewBinding(WabConfigBrowserActivity target) {
        // When no view is given, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WabConfigBrowserActivity_ViewBinding(WabConfigBrowserActivity target, View view) {
        this.target = target;
        // Throws, naming the field, if an id is missing or the view is of another class, so a
        // layout that lacks one of these views fails here.
        target.mHintLayout = Utils.findRequiredViewAsType(view, R.id.hl_browser_hint, "field 'mHintLayout'", HintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.sl_browser_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBrowserView = Utils.findRequiredViewAsType(view, R.id.wv_browser_view, "field 'mBrowserView'", BrowserView.class);
    }

    @Override
    public void unbind() {
        WabConfigBrowserActivity target = this.target;
        // A repeated unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHintLayout = null;
        target.mProgressBar = null;
        target.mRefreshLayout = null;
        target.mBrowserView = null;
    }
}
