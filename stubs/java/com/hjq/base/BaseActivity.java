// Stand-in for the AndroidProject template "base" module (com.hjq.base): BaseActivity, an AppCompatActivity
// that lays out the screen through initLayout/initView/initData, reads intent extras and routes activity
// results to callbacks; written from the app's calls.
package com.hjq.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /** Result callback for {@link #startActivityForResult(Intent, OnActivityCallback)}. */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Request codes stay in the lower 16 bits, as FragmentActivity requires. */
    private static int nextRequestCode = 0x4000;

    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /** The root view of the layout set with setContentView. */
    public ViewGroup getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    public int getInt(String name) {
        return getIntent().getIntExtra(name, 0);
    }

    public String getString(String name) {
        return getIntent().getStringExtra(name);
    }

    public <P extends Parcelable> P getParcelable(String name) {
        return getIntent().getParcelableExtra(name);
    }

    /** Runs the task on the main thread; pending tasks are dropped when the activity is destroyed. */
    public final boolean post(Runnable r) {
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis());
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = nextRequestCode++ & 0xFFFF;
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        super.onDestroy();
    }
}
