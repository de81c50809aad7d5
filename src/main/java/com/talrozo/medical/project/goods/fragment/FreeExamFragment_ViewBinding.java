/*
 * Fills FreeExamFragment's list, refresh-layout and hint-layout fields from the given root view.
 * unbind clears those fields and can run only once.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeExamFragment_ViewBinding implements Unbinder {

    public FreeExamFragment target;

    @UiThread
    public FreeExamFragment_ViewBinding(FreeExamFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeExamFragment target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvContent = null;
        target.refreshLayout = null;
        target.hintLayout = null;
    }
}
