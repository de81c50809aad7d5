/*
 * Retry click for the course playback screen. Each click reruns the activity's initData.
 */
package app.common.main.ui.course.action;

import android.view.View;

import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;

/**
 * 课程播放页加载失败后的重试：重新读取课程并加载
 */
public class LoadErrorHandler implements View.OnClickListener {

    private final PlayCourseActivity activity;

    public LoadErrorHandler(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
