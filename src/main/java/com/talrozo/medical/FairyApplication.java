/*
 * Application that, when the process starts, stores itself in the static instance field and then
 * sets up the HTTP client, analytics and share keys, toast and title bar styling, activity stack
 * tracking, the default refresh header and the local database. Only in the main process does it
 * also configure crash reporting and in-app upgrades. The static instance and daoSession are null
 * until onCreate runs. Other code then reads them through getInstance and getDaoSession. The
 * upgrade SDK is set to check only when asked, and it opens UpgradeActivity when it finds an
 * update.
 */
package com.talrozo.medical;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import app.common.base.util.ProcessUtils;

import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.talrozo.medical.db.DaoMaster;
import com.talrozo.medical.db.DaoSession;
import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.http.RxHttpManager;
import com.talrozo.medical.project.common.UpgradeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class FairyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate before any library is initialized, so getInstance returns null only if
     * called before the application is created.
     */
    public static FairyApplication instance;
    /**
     * Filled by initDatabase in every process, because that call is not gated by the main-process
     * check; it lives for the whole process.
     */
    public static DaoSession daoSession;

    public static final FairyApplication getInstance() {
        return instance;
    }

    /**
     * bugly初始化
     */
    private void initBugly() {
        // Automatic checks are off, so an upgrade check happens only when Beta.checkAppUpgrade is
        // called, as MainActivity does.
        Beta.autoCheckUpgrade = false;
        // 检查更新的间隔
        Beta.upgradeCheckPeriod = 1000 * 60;
        // 启动后延迟初始化的时间
        Beta.initDelay = 1000 * 2;
        Beta.showInterruptedStrategy = true;
        //只允许在MainActivity上显示更新弹窗
        Beta.canShowUpgradeActs.add(com.talrozo.medical.MainActivity.class);
        Beta.enableNotification = false;
        // WiFi下自动下载
        Beta.autoDownloadOnWifi = true;
        // 关闭热更新功能
        Beta.enableHotfix = false;


        // Replaces the SDK's own upgrade dialog: a non-null upgradeInfo opens UpgradeActivity, and
        // a null one shows nothing.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int resultCode, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilent) {
                Log.e("asdf",  "===" + upgradeInfo + "=======" + resultCode + "==" + isManual + "====" + isSilent);
                if (upgradeInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), UpgradeActivity.class);
                    // Needed because the start uses the application context, which has no activity
                    // task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        };

        /**
         * 更新状态回调:
         */
        Beta.upgradeStateListener = new com.tencent.bugly.beta.upgrade.UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {
                Log.e("asdf", "onDownloadCompleted: ===================" + b);
            }
        };

        // The strategy marks this process as the reporting process; initBugly runs only in the
        // main process, so that is where reports upload.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(true);
        // The false argument keeps the SDK's debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initDatabase() {
        //初始化数据库
        String dbName = "video.db";
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this, dbName);
        // Opens or creates the database file on the calling thread, here the main thread during
        // startup.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    private void initLibraries() {
        RxHttpManager.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 初始化吐司工具类
        ToastUtils.init(this);

        // 设置 Toast 拦截器
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                return super.intercept(toast, text);
            }
        });

        // Sets one global title bar style: white background, 16dp right text, 18dp title, 44dp
        // height and the main text color.
        TitleBar.initStyle(new TitleBarLightStyle(this) {

            @Override
            public Drawable getBackground() {
                return new ColorDrawable(FairyApplication.this.getResources().getColor(R.color.white));
            }

            @Override
            public float getRightSize() {
                return dp2px(16);
            }

            @Override
            public float getTitleSize() {
                return dp2px(18);
            }

            @Override
            public int getTitleBarHeight() {
                return dp2px(44);
            }

            @Override
            public int getTitleColor() {
                return FairyApplication.this.getResources().getColor(R.color.textColorMain);
            }

            @Override
            public boolean isLineVisible() {
                // Inverts whatever the light style shows for the bottom divider line.
                return !super.isLineVisible();
            }

        });
        ActivityStackManager.getInstance().init(this);

        // Every SmartRefreshLayout without its own header gets a classic header with the
        // last-refresh time hidden.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
        initDatabase();
        // Database setup above runs in every process, while the upgrade and crash SDK is started
        // only in the main one.
        if (ProcessUtils.isMainProcess(this)) {
            initBugly();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initLibraries so anything reached during initialization can already
        // call getInstance.
        instance = this;
        initLibraries();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
