// Plain stand-in for the Matisse image picker (com.zhihu.matisse), the device gallery / camera, which
// can't run here; written from the app's calls. No picker is shown: forResult answers the activity's
// onActivityResult with RESULT_CANCELED (no selection), unless a test has set a selection through
// setTestSelection, which is then returned with RESULT_OK.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static volatile List<String> sTestSelection;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked file paths in a result Intent (empty when there are none). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }

    /**
     * Test hook: the file paths every following pick returns (at most maxSelectable of them), or null
     * (the default) for a pick that returns nothing, as when the user backs out.
     */
    public static void setTestSelection(List<String> paths) {
        sTestSelection = paths == null ? null : new ArrayList<>(paths);
    }

    static List<String> getTestSelection() {
        return sTestSelection;
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
