/*
 * Base class for the app's fragments. Attaching stores the host activity cast to A. Creating the
 * view inflates getLayoutId() and binds it. Then initView() runs, and initData() runs either at
 * once or, for a lazy fragment, on the first onResume. The loaded flag makes initData run once per
 * created view. The toast and loading helpers forward to the stored activity, so they need the
 * fragment to be attached.
 */
package app.common.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.talrozo.medical.common.MyActivity;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs initView() and
 * initData(). A lazy fragment runs initData() when it is first resumed instead.
 */
public abstract class BaseFragment<A extends MyActivity> extends Fragment {

    /**
     * Set in onAttach, so it is null before attachment and calls through it fail then.
     */
    public A activity;
    /**
     * True once initData has run for the current view; it is shared by onViewCreated and onResume
     * so that only one of them loads.
     */
    public boolean loaded;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (A) requireActivity();
    }

    public A getAttachActivity() {
        return activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Resetting on each new view means initData runs again after the view is recreated, e.g.
        // when the fragment returns from the back stack.
        loaded = false;
        initView();
        if (!getLazyLoad()) {
            // The flag is set before initData so the following onResume sees true and does not
            // load a second time.
            loaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a lazy fragment reaches this with false, so its first resume loads; later resumes
        // skip it.
        if (!loaded) {
            loaded = true;
            initData();
        }
        // The immersive status bar with dark icons is applied again on every resume while enabled.
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    /**
     * Whether initData waits until the fragment is first resumed.
     */
    public boolean getLazyLoad() {
        return false;
    }

    /**
     * Whether this fragment sets up the immersive status bar itself.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both yield the default; getInt(key) uses 0.
        return arguments == null ? defaultValue : arguments.getInt(key, defaultValue);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    public void toast(CharSequence text) {
        activity.toast(text);
    }

    public void toast(@StringRes int id) {
        activity.toast(id);
    }

    public void toast(Object object) {
        activity.toast(object);
    }

    public void showLoadingDialog() {
        activity.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        activity.dismissLoadingDialog();
    }
}
