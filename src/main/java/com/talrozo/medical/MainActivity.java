/*
 * Main screen with four tabs in a non-swiping pager driven by a bottom navigator. Tab switches
 * from bottom bar clicks and from SelectMainNaviEvent both go through onImageAction, which sends
 * logged-out users to login instead of the exam and learn tabs. initView registers for events,
 * wires the pager, shows the privacy dialog one second later and asks the server whether an
 * upgrade check should run, which may first request install permission. Each onResume schedules a
 * copy of encrypted files one second later. The storageDenied flag makes sure storage is requested
 * at most once per activity instance.
 */
package com.talrozo.medical;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.common.base.dialog.PrivacyDialog;
import app.imageshow.listener.ImageActionListener;
import app.common.util.AppUtils;
import app.common.util.PrefsStore;
import app.common.util.UserSession;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.NoScrollViewPager;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.eventbus.SelectMainNaviEvent;
import com.talrozo.medical.helper.download.AliyunDownloadHelper;
import com.talrozo.medical.http.entity.VersionUpgradeEntity;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.LearnCenterFragment;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.widget.bottom.BottomNavigatorView;
import com.tencent.bugly.beta.Beta;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyShareActivity implements ImageActionListener {

    /**
     * Tab constants double as pager positions and as indices into fragments, so they must match
     * the add order in the constructor.
     */
    public final static int TAB_HOME = 0;
    public final static int TAB_EXAM = 1;
    public final static int TAB_LEARN = 2;
    public final static int TAB_MINE = 3;
    @BindView(R.id.vp_home_pager)
    public NoScrollViewPager vpMainPager;
    @BindView(R.id.bottom_navigation_view)
    public BottomNavigatorView bottomNavigationView;
    /**
     * Built once per activity instance in the constructor; the adapter hands out these same
     * instances.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Set after a storage denial so later onResume calls stop prompting; it resets only with a new
     * activity instance.
     */
    public boolean storageDenied;

    public MainActivity() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ExamFragment.newInstance());
        fragments.add(LearnCenterFragment.newInstance());
        fragments.add(MineFragment.newInstance());
    }

    /**
     * 延迟到界面初始化完成后再调用
     */
    public static void showPrivacyDialogLater(MainActivity activity) {
        activity.showPrivacyDialogIfNeeded();
    }

    /**
     * 申请安装应用权限后检查更新，未授权也会检查
     */
    private void checkAppUpgrade() {
        // With install permission already held, the check runs at once and no prompt is shown.
        if (XXPermissions.hasPermission(this, Permission.REQUEST_INSTALL_PACKAGES)) {
            Beta.checkAppUpgrade();
            return;
        }
        // The upgrade check still runs after a denial, so asking only shapes whether the resulting
        // install can proceed.
        XXPermissions.with(this)
                .permission(Permission.REQUEST_INSTALL_PACKAGES)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            Beta.checkAppUpgrade();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                        Beta.checkAppUpgrade();
                    }
                });


    }

    private void copyEncryptedFiles() {
        // Any grant, even a partial one, copies the files. After a denial this screen asks no
        // more; a grant given later in the settings still copies on the next onResume.
        if (XXPermissions.hasPermission(this, Permission.Group.STORAGE)) {
            AliyunDownloadHelper.copyEncrypt(null);
            return;
        }
        if (storageDenied) {
            return;
        }
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        AliyunDownloadHelper.copyEncrypt(null);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        storageDenied = true;
                    }
                });
    }

    private void queryVersionUpgrade() {
        // Posts platformType 1, productId 1 and the current version name; errors are swallowed, so
        // a failed request simply skips the check. RxLife delivers on the main thread and disposes
        // with the activity.
        RxHttp.postJson("/app/version/record/query")
                .add("platformType", 1)
                .add("productId", 1)
                .add("versionNo", AppUtils.getVersionName(this))
                .asResponse(VersionUpgradeEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // An update type of 1 skips the upgrade check; any other value, such as 0 or
                    // 2, runs it.
                    if (entity.getAppUserUpdateType() != 1) {
                        checkAppUpgrade();
                    }
                }, error -> {
                });
    }

    private void showPrivacyDialogIfNeeded() {
        // Shown while the stored agreement flag reads false; dismissing without agreeing leaves it
        // unset, so the dialog returns on the next initView.
        if (!PrefsStore.getInstance("spAppName")
                .getBoolean("isAgreeUserContractAndPrivacyService")) {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder(this);
            builder.onAgree(() -> PrefsStore.getInstance("spAppName")
                    .putValue("isAgreeUserContractAndPrivacyService", true));
            builder.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSwitchNaviPosition(SelectMainNaviEvent event) {
        if (event == null) return;
        // Goes through the same path as bar clicks, so the login gate also applies to event-driven
        // switches.
        onImageAction(event.getNaviPosition(), null);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; skipping either would leak this activity
        // through EventBus or miss events.
        EventBus.getDefault().register(this);
        AliyunDownloadHelper.initDownload();
        bottomNavigationView.setOnBottomNavigatorViewItemClickListener(this);
        vpMainPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every other page attached, so tab switches never
        // recreate fragment views.
        vpMainPager.setOffscreenPageLimit(3);
        vpMainPager.setCurrentItem(TAB_HOME);
        // The 1000 ms delay lets the layout finish before the dialog appears.
        bottomNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPrivacyDialogLater(MainActivity.this);
            }
        }, 1000);

        queryVersionUpgrade();

    }

    @Override
    public void onBackPressed() {
        // Back sends the app to the home screen instead of finishing this activity; only if no
        // home activity can start does default back behavior apply.
        try {
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume schedules another attempt 1000 ms later, so a grant given outside the app
        // is picked up on return.
        vpMainPager.postDelayed(() -> {
            copyEncryptedFiles();
        }, 1000);
    }

    public static final void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onImageAction(int action, View view) {
        // Tabs 1 and 2 need a login; when logged out, the login screen opens and both the bar and
        // the pager stay on the current tab.
        if (action == TAB_EXAM || action == TAB_LEARN) {
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(this);
                return;
            }
        }
        bottomNavigationView.selectItem(action);
        // The false argument switches pages without a scroll animation.
        vpMainPager.setCurrentItem(action, false);
    }

    /**
     * Uses the outer fragments list; with this behavior only the visible page is resumed and the
     * others stop at started.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
