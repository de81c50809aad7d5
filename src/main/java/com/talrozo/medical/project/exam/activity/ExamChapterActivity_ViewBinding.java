/*
 * Looks up the recycler list, refresh layout and hint layout of an ExamChapterActivity and stores
 * them in its fields, then sets those fields back to null on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExamChapterActivity_ViewBinding implements Unbinder {
    public ExamChapterActivity activity;

    @UiThread
    public ExamChapterActivity_ViewBinding(ExamChapterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamChapterActivity_ViewBinding(ExamChapterActivity target, View source) {
        this.activity = target;

        // Each lookup names the quoted field in the error raised when the id is missing or the
        // view is of another type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamChapterActivity target = this.activity;
        // Only the first unbind succeeds; a second call throws because the activity reference was
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.rvContent = null;
        target.refreshLayout = null;
        target.hintLayout = null;
    }
}
