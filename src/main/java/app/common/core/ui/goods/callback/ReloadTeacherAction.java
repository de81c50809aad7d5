/*
 * A retry click bound to one exchange screen. Each click calls
 * GoodsExchangeAddTeacherActivity.reloadTeacher with that screen to fetch the teacher data again.
 */
package app.common.core.ui.goods.callback;

import android.view.View;

import com.talrozo.medical.project.goods.activity.GoodsExchangeAddTeacherActivity;

/**
 * Retry of the exchange teacher's data.
 */
public class ReloadTeacherAction implements View.OnClickListener {

    public final GoodsExchangeAddTeacherActivity activity;

    public ReloadTeacherAction(GoodsExchangeAddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GoodsExchangeAddTeacherActivity.reloadTeacher(activity);
    }
}
