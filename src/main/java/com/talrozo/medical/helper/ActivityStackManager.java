/*
 * The application's lifecycle callbacks, once init has registered them, keep a list of live
 * activities. Created activities are appended, a resumed one moves to the end, and a destroyed one
 * is removed. The last element is therefore the activity resumed or created most recently. The
 * remaining callbacks do nothing.
 */
package com.talrozo.medical.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Follows the live activities in start order, so the top one can be found and the stack closed.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Activities created before this call enter the list only when they next resume.
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getTopActivity() {
        // Null when no activity is tracked.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity except those of the given classes.
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // The loop runs over a copy, so the live list that the lifecycle callbacks edit is not
        // walked directly.
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes are matched exactly, so a subclass of a kept class is still finished;
            // activities already finishing are skipped.
            if (!kept.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity is on top.
        activities.remove(activity);
        // Removing first keeps each activity in the list once: [A, B] with A resumed becomes [B,
        // A].
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
