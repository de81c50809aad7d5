/*
 * Base activity that the app's screens extend, adding an immersive status bar, a lazily found
 * title bar, a counted loading dialog, a login-expired prompt, slide transitions, and toast and
 * title-bar helpers. initLayout drives setup: it finds the title bar, attaches this activity as
 * its listener, binds ButterKnife views and then styles the status bar, which reuses the title bar
 * found earlier. Most UiAction and TitleBarAction methods forward to ToastHelper or TitleBarHelper
 * with this activity. The loading dialog and dialogCount are shared state, so each
 * showLoadingDialog call should be matched by one dismissLoadingDialog call, and onDestroy
 * dismisses both dialogs before the activity goes away.
 */
package com.talrozo.medical.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.SelectMainNaviEvent;
import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.project.user.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import app.common.ui.action.TitleBarAction;
import app.common.ui.action.TitleBarHelper;
import app.common.ui.action.ToastHelper;
import app.common.ui.action.UiAction;
import app.common.dialog.MessageDialog;
import app.common.ui.dialog.WaitDialog;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class MyActivity extends BaseActivity
        implements UiAction, TitleBarAction {

    /** 沉浸式状态栏 */
    public ImmersionBar immersionBar;
    /** 标题栏对象 */
    public TitleBar titleBar;
    /** 加载对话框的显示计数 */
    public int dialogCount;
    /** 加载进度条 */
    public BaseDialog loadingDialog;
    /** 登录失效回调提醒 */
    public BaseDialog loginInvalidDialog;

    /**
     * 进行沉浸式通知栏布局
     * @return ImmersionBar
     */
    public ImmersionBar initImmersionBar() {
        // Builds the ImmersionBar configuration for this activity and keeps it in the field so
        // getImmersionBar can return it; nothing is applied until init() is called, as
        // initStatusBar does.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
        return immersionBar;
    }

    /**
     * 获取沉浸式状态栏
     *
     * @return ImmersionBar
     */
    @Nullable
    public ImmersionBar getImmersionBar() {
        // Null until initImmersionBar has run, which happens only from initStatusBar when
        // isStatusBarEnabled returns true.
        return immersionBar;
    }

    /**
     * 是否使用沉浸式通知栏
     * @return Boolean
     */
    public boolean isStatusBarEnabled() {
        // Subclasses return false here to skip all status bar styling in initStatusBar, which also
        // leaves immersionBar null.
        return true;
    }

    /**
     * 状态栏字体深色模式
     * @return true|false
     */
    public boolean isStatusBarDarkFont() {
        // Read each time initImmersionBar runs, so an override takes effect at the initStatusBar
        // call made from initLayout.
        return true;
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish() so it replaces the default
        // transition for this close.
        super.finish();
        // Activity 销毁动画
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }

    @Override
    public void onDestroy() {
        // 回收 Dialog
        if (isLoadingDialogShowing()) {
            // Dismissed here so the dialog window does not outlive the activity, and the field is
            // then cleared so later checks see no dialog.
            loadingDialog.dismiss();
        }
        loadingDialog = null;

        // The login prompt exists only after showLoginInvalidDialog has run, hence the null check
        // before isShowing.
        if ((loginInvalidDialog != null) && loginInvalidDialog.isShowing()) {
            loginInvalidDialog.dismiss();
        }
        loginInvalidDialog = null;
        // super.onDestroy runs last, after both dialogs have been released.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**{@inheritDoc}*/
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity also goes through this method, so every forward navigation from a
        // subclass gets the right-slide pair, while finish uses the left-slide pair.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is still null until getTitleBar has found it; in that case only the window
        // title changes.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the string and reuses the CharSequence overload so the title bar is updated as
        // well.
        setTitle(getString(id));
    }

    /**
     * 获取标题栏，首次调用时从内容布局中查找
     */
    @Override
    @Nullable
    public TitleBar getTitleBar() {
        // Found lazily in the content view on first access. It stays null while no title bar
        // is found, so callers must check for null.
        if (titleBar == null) {
            titleBar = findTitleBar(getContentView());
        }
        return titleBar;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // getTitleBar performs the lookup here and stores the result, and initStatusBar later
        // reads the field directly, so this must run before initStatusBar.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }

        ButterKnife.bind(this);
        // 初始化沉浸式状态栏
        initStatusBar();
    }

    /**
     * 显示正在加载对话框
     */
    public void showLoadingDialog() {
        // The dialog is built once, non-cancelable so the back key cannot hide it, and reused by
        // later calls.
        if (loadingDialog == null) {
            // 创建要显示的 Dialog
            loadingDialog = new WaitDialog.Builder(this).setCancelable(false).create();
        }
        // A second show is skipped when the dialog is already visible, but the counter still
        // rises, so every caller must dismiss once.
        if (! loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        dialogCount++;
    }

    /**
     * 隐藏正在加载对话框
     */
    public void dismissLoadingDialog() {
        // Only the call that takes the count from 1 to 0 hides the dialog; e.g. two shows give a
        // count of 2, the first dismiss leaves it visible at 1, and the second hides it and leaves
        // 0.
        if ((dialogCount == 1) && (loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // This guard keeps the count from going negative when dismiss is called more often than
        // show.
        if (dialogCount > 0) {
            dialogCount--;
        }
    }

    public void showLoginInvalidDialog() {
        // The work is posted to the main thread, so this method may be called from any thread; the
        // dialog is created and shown there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built on the first call; later calls only show the kept dialog
                // again if it is hidden.
                if (null == loginInvalidDialog) {
                    loginInvalidDialog = new MessageDialog.Builder(MyActivity.this)
                            .setTitleRes(R.string.login_invalid_title)
                            .setMessageRes(R.string.login_invalid_content)
                            .setListener(new MessageDialog.OnMessageListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Confirm opens the login screen without finishing this
                                    // activity.
                                    LoginActivity.start(MyActivity.this);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    // Cancel passes MainActivity.class to the stack manager's
                                    // finishAllActivities, then posts a SelectMainNaviEvent
                                    // carrying MainActivity.TAB_MINE on the default EventBus.
                                    ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                                    EventBus.getDefault().post(new SelectMainNaviEvent(MainActivity.TAB_MINE));
                                }
                            }).show();
                } else {
                    if (!loginInvalidDialog.isShowing()) {
                        loginInvalidDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 当前的加载对话框是否在显示中
     */
    public boolean isLoadingDialogShowing() {
        // Null-safe check used by onDestroy; it ignores dialogCount.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 初始化沉浸式状态栏
     */
    public void initStatusBar() {
        if (isStatusBarEnabled()) {
            // 设置共同沉浸式样式
            initImmersionBar().init();
            if (titleBar != null) {
                // Lets ImmersionBar fit the title bar to the status bar area; it reads the field,
                // so it is skipped if getTitleBar has not found a bar.
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public TitleBar findTitleBar(ViewGroup contentView) {
        // This and the title bar and toast methods below forward to TitleBarHelper or ToastHelper,
        // passing this activity.
        return TitleBarHelper.findTitleBar(this, contentView);
    }

    @Override
    public void setLeftTitle(CharSequence title) {
        TitleBarHelper.setLeftTitle(this, title);
    }

    @Override
    public void setLeftTitleRes(int id) {
        TitleBarHelper.setLeftTitleRes(this, id);
    }

    @Override
    public void toastText(CharSequence text) {
        ToastHelper.toastText(this, text);
    }

    @Override
    public void toastRes(@StringRes int id) {
        ToastHelper.toastRes(this, id);
    }

    @Override
    public void toastObject(Object text) {
        ToastHelper.toastObject(this, text);
    }

    @Override
    public void setRightTitle(CharSequence title) {
        TitleBarHelper.setRightTitle(this, title);
    }

    @Override
    public void setRightTitleRes(@StringRes int id) {
        TitleBarHelper.setRightTitleRes(this, id);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        TitleBarHelper.setLeftIcon(this, drawable);
    }

    @Override
    public void setLeftIconRes(int id) {
        TitleBarHelper.setLeftIconRes(this, id);
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        TitleBarHelper.setRightIcon(this, drawable);
    }

    @Override
    public void setRightIconRes(int id) {
        TitleBarHelper.setRightIconRes(this, id);
    }

    @Override
    public CharSequence getLeftTitle() {
        return TitleBarHelper.getLeftTitle(this);
    }

    @Override
    public CharSequence getRightTitle() {
        return TitleBarHelper.getRightTitle(this);
    }

    @Nullable
    @Override
    public Drawable getLeftIcon() {
        return TitleBarHelper.getLeftIcon(this);
    }

    @Nullable
    @Override
    public Drawable getRightIcon() {
        return TitleBarHelper.getRightIcon(this);
    }

    /**
     * 标题栏左侧按钮：返回
     */
    @Override
    public void onLeftClick(View view) {
        // The left title bar button acts like the system back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }
}
