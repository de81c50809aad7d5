/*
 * Binds the hint_layout view into the activity's hintLayout field and clears it again on unbind.
 * The one-argument constructor looks the view up under the window's decor view. The lookup is
 * required, so a missing view fails at bind time.
 */
package com.talrozo.medical.project.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

public class BaseDoQuestionActivity_ViewBinding implements Unbinder {
    public BaseDoQuestionActivity target;

    @UiThread
    public BaseDoQuestionActivity_ViewBinding(BaseDoQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDoQuestionActivity_ViewBinding(BaseDoQuestionActivity target, View source) {
        this.target = target;

        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDoQuestionActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintLayout = null;
    }
}
