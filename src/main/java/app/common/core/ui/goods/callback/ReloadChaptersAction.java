/*
 * A retry click bound to one exam-point screen. Each click calls the screen's static
 * refreshChapters with that screen to load its chapter list again.
 */
package app.common.core.ui.goods.callback;

import android.view.View;

import com.talrozo.medical.project.goods.activity.GoodsExamPointHomeActivity;

/**
 * Retry of the exam-point chapter list.
 */
public class ReloadChaptersAction implements View.OnClickListener {

    public final GoodsExamPointHomeActivity activity;

    public ReloadChaptersAction(GoodsExamPointHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GoodsExamPointHomeActivity.refreshChapters(activity);
    }
}
