/*
 * Click handler that, on any click, calls WabConfigBrowserActivity's static retryLoad with the
 * activity stored at construction; the clicked view is never read.
 */
package app.config.listener;

import android.view.View;

import com.talrozo.medical.project.common.WabConfigBrowserActivity;

public class ConfigBrowserClickListener implements View.OnClickListener {

    public final WabConfigBrowserActivity activity;

    public ConfigBrowserClickListener(WabConfigBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WabConfigBrowserActivity.retryLoad(activity);
    }
}
