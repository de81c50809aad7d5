package app.core.common.project.retry;

import android.view.View;

import com.talrozo.medical.project.news.NewsHomeActivity;

/**
 * Retry of the news home error page: loads the categories again.
 */
public class ActivityRetryAction implements View.OnClickListener {

    public final NewsHomeActivity activity;

    public ActivityRetryAction(NewsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
