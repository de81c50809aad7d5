/*
 * Splash screen that hides the system bars and waits about two seconds before routing. It goes to
 * major selection if none is stored and otherwise to MainActivity.
 */
package com.talrozo.medical;


import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.project.major.SelectMajorActivity;
import com.tencent.bugly.beta.Beta;

import app.common.util.PrefsStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends MyActivity {

    public Disposable disposable;

    @NonNull
    @Override
    public ImmersionBar initImmersionBar() {
        return super.initImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void initData() {
        // Emits 0, 1 and 2 at 0 s, 1 s and 2 s, then completes, so jumpToMain runs about 2 seconds
        // after start.
        disposable = Observable.intervalRange(
                0,
                3,
                0,
                1,
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    jumpToMain();
                }).subscribe();
        //初始化APP更新
        Beta.init(getApplicationContext(), false);
    }

    private void jumpToMain() {
        int majorId = PrefsStore.getInstance("spAppName")
                .getInt("selectedMajor");
        // A stored value of 0 means no major was picked, so the user is sent to choose one first.
        if (majorId == 0) {
            SelectMajorActivity.start(this);
        } else {
            MainActivity.launch(this);
        }
        // Finishing removes the splash from the back stack so back cannot return to it.
        finish();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            // Disposing stops the timer so jumpToMain never runs after the splash is destroyed.
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //这里不做处理
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }
}
