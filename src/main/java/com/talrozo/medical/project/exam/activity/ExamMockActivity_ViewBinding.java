/*
 * Binds the list and refresh layout of an ExamMockActivity into its fields and clears them on
 * unbind; the header views are not bound here, since the activity inflates and looks those up
 * itself. The one-argument constructor searches the window's decor view.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExamMockActivity_ViewBinding implements Unbinder {
    public ExamMockActivity activity;

    @UiThread
    public ExamMockActivity_ViewBinding(ExamMockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamMockActivity_ViewBinding(ExamMockActivity target, View source) {
        this.activity = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamMockActivity target = this.activity;
        // A second unbind throws, since the first already cleared the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.rvContent = null;
        target.refreshLayout = null;
    }
}
