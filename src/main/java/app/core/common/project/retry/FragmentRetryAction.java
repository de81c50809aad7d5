package app.core.common.project.retry;

import android.view.View;

import app.common.core.base.BaseFragment;

/**
 * Retry of a fragment's error page: runs the fragment's loading again.
 */
public class FragmentRetryAction implements View.OnClickListener {

    public final BaseFragment<?> fragment;

    public FragmentRetryAction(BaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}
