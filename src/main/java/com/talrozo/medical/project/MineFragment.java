/*
 * Shows the signed-in user's profile header, up to four recent learning records and a menu of
 * account and app entries, or a logged-out prompt instead. onResume picks the path each time the
 * fragment returns to the foreground. When logged in, it fills the header first from the session
 * name and then from the user-detail request, and rebuilds the record rows; when logged out, it
 * shows the login prompt and hides the records. Both requests deliver on the main thread through
 * RxLife tied to this fragment. Taps arrive in onViewClicked, and record rows carry their entity
 * as a view tag for recordClickListener.
 */
package com.talrozo.medical.project;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.layout.SettingBar;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.CourseLookRecordEntity;
import com.talrozo.medical.http.entity.UserInfoEntity;
import com.talrozo.medical.project.goods.activity.MyOrderActivity;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.learncenter.activity.LearnCourseLookRecordActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.project.mine.AboutUsActivity;
import com.talrozo.medical.project.mine.ExchangeHomeActivity;
import com.talrozo.medical.project.mine.FeedbackActivity;
import com.talrozo.medical.project.mine.HelpActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.mine.SettingActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.project.user.activity.UserInfoActivity;

import com.talrozo.medical.GlideApp;
import app.common.core.base.BaseFragment;
import app.common.core.util.AppStoreUtils;
import app.common.util.UserSession;
import app.common.util.ViewUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * View fields are assigned by MineFragment_ViewBinding and set back to null by its unbind.
 */
public class MineFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_login_tips)
    public TextView tvLoginTips;
    @BindView(R.id.fl_login_tips)
    public FrameLayout flLoginTips;
    @BindView(R.id.ll_user_info_container)
    public LinearLayout llUserInfoContainer;
    @BindView(R.id.ll_my_order)
    public LinearLayout llMyOrder;
    @BindView(R.id.ll_download_manage)
    public LinearLayout llDownloadManage;
    @BindView(R.id.ll_exchange_center)
    public LinearLayout llExchangeCenter;
    @BindView(R.id.tv_learn_record_more)
    public TextView tvLearnRecordMore;
    @BindView(R.id.ll_learn_record_inner_container)
    public LinearLayout llLearnRecordInnerContainer;
    @BindView(R.id.ll_learn_record_container)
    public LinearLayout llLearnRecordContainer;
    @BindView(R.id.sb_setting)
    public SettingBar sbSetting;
    @BindView(R.id.sb_help)
    public SettingBar sbHelp;
    @BindView(R.id.sb_servicer)
    public SettingBar sbServicer;
    @BindView(R.id.sb_god_please_give_me_love)
    public SettingBar sbGodPleaseGiveMeLove;
    @BindView(R.id.sb_feedback)
    public SettingBar sbFeedback;
    @BindView(R.id.sb_about_us)
    public SettingBar sbAboutUs;
    @BindView(R.id.root_view)
    public NestedScrollView rootView;

    public static final MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Pushes the profile header down by the status bar height so it does not sit under the status
     * bar; the cast assumes the header's parent is a LinearLayout.
     */
    @Override
    public void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llUserInfoContainer.getLayoutParams();

        lp.topMargin = ImmersionBar.getStatusBarHeight(getAttachActivity());

        // Setting the params again requests a new layout; changing topMargin on its own would wait
        // until something else triggers one.
        llUserInfoContainer.setLayoutParams(lp);
    }


    /**
     * In the logged-out header, the tips text replaces the tips frame, the avatar falls back to
     * the default drawable, and the name slot shows the login prompt string.
     */
    private void showNotLoggedIn() {
        tvLoginTips.setVisibility(View.VISIBLE);
        flLoginTips.setVisibility(View.GONE);

        GlideApp.with(ivAvatar).load(R.drawable.avatar_default).circleCrop().into(ivAvatar);
        ViewUtils.setTextOrEmpty(tvNickName, getString(R.string.mine_im_login));
        ViewUtils.setTextOrEmpty(tvLoginTips, getString(R.string.mine_no_login_tips));
    }

    /**
     * Requests page 1 with limit 4 and adds one row per returned record, so a reply of two records
     * yields two rows.
     */
    private void loadLearnRecords(){
        RxHttp.postForm("/app/course/record/query")
                .add("page", 1)
                .add("limit",4)
                .asResponsePageList(CourseLookRecordEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    // A null or empty page hides the whole record section rather than showing an
                    // empty box.
                    if (list == null || list.isEmptyFlag()) {
                        llLearnRecordContainer.setVisibility(View.GONE);
                        return;
                    }

                    llLearnRecordContainer.setVisibility(View.VISIBLE);
                    // Clears rows left from the previous resume; without this, every onResume
                    // would append another copy of the list.
                    llLearnRecordInnerContainer.removeAllViews();

                    for (int i = 0; i < list.getList().size(); i++) {
                        CourseLookRecordEntity item = list.getList().get(i);

                        // Inflating with the container but attachToRoot false gives the row the
                        // container's layout params without adding it yet; addView below adds it
                        // once it is filled.
                        View itemView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.learn_item_look_record, llLearnRecordInnerContainer, false);
                        ImageView iv = itemView.findViewById(R.id.iv_cover);

                        GlideApp.with(iv).load(item.getCoverKey()).into(iv);
                        ((TextView)itemView.findViewById(R.id.tv_resource_name)).setText(item.getResourceTitle());
                        // The shared listener gets the record back from the tag set on the next
                        // line, so every row needs both lines.
                        itemView.setOnClickListener(recordClickListener);
                        itemView.setTag(item);
                        llLearnRecordInnerContainer.addView(itemView);
                    }
                },e->{
                    llLearnRecordContainer.setVisibility(View.GONE);
                });
    }

    /**
     * Shows the name kept in the session at once and switches the header to the logged-in layout.
     * It then replaces the avatar and name with the server's detail when that arrives.
     */
    private void loadUserInfo() {
        ViewUtils.setTextOrEmpty(tvNickName, UserSession.getUserName());
        tvLoginTips.setVisibility(View.GONE);
        flLoginTips.setVisibility(View.VISIBLE);
        RxHttp.get("/app/user/center/query/detail")
                .asResponse(UserInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe((userInfo) -> {
                    // The default avatar covers both the loading time and a missing or failing
                    // URL.
                    GlideApp.with(ivAvatar).load(userInfo.getAvatarUrl())
                            .placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default)
                            .circleCrop()
                            .into(ivAvatar);

                    ViewUtils.setTextOrEmpty(tvNickName, userInfo.getUserName());
                }, (error) -> {
                    // Failures go to ErrorHelper; the header keeps the session name and whatever
                    // avatar was already shown.
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * Loading happens in onResume instead, so the screen refreshes after returning from login or
     * another page.
     */
    @Override
    public void initData() {
    }



    @Override
    public void onResume() {
        super.onResume();
        // Login state is read on every resume, so signing in or out elsewhere shows up when the
        // user comes back.
        if(UserSession.isLoggedIn()) {
            loadUserInfo();
            loadLearnRecords();
        } else {
            showNotLoggedIn();
            // Records are fetched only when a session exists, so the section is hidden when logged
            // out.
            llLearnRecordContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. The avatar and ll_user_click share one branch, and the profile,
     * order, download and exchange entries open the login screen instead when no session exists.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_my_order, R.id.ll_download_manage, R.id.tv_learn_record_more, R.id.ll_exchange_center, R.id.ll_user_click, R.id.sb_setting, R.id.sb_help, R.id.sb_servicer, R.id.sb_god_please_give_me_love, R.id.sb_feedback,R.id.sb_about_us, R.id.sb_share_to_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.ll_user_click: {
                if(UserSession.isLoggedIn()) {
                    UserInfoActivity.start(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
            }
            case R.id.ll_my_order: {
                if(UserSession.isLoggedIn()) {
                    MyOrderActivity.start(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
            }
            case R.id.ll_download_manage:{
                if(UserSession.isLoggedIn()) {
                    DownloadCenterActivity.start(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
            }
            case R.id.tv_learn_record_more:{
                LearnCourseLookRecordActivity.start(getAttachActivity());
                break;
            }
            case R.id.ll_exchange_center: {
                if(UserSession.isLoggedIn()) {
                    ExchangeHomeActivity.start(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
            }
            case R.id.sb_setting: {
                SettingActivity.start(getAttachActivity());
                break;
            }
            case R.id.sb_help: {
                HelpActivity.start(getAttachActivity());
                break;
            }
            case R.id.sb_servicer: {
                OnlineServiceActivity.start(getAttachActivity());
                break;
            }
            case R.id.sb_god_please_give_me_love: {
                // Opens the app store page for this app's own package name.
                AppStoreUtils.openAppStore(getContext(), getAttachActivity().getPackageName(), "");
                break;
            }
            case R.id.sb_feedback: {
                FeedbackActivity.start(getAttachActivity());
                break;
            }
            case R.id.sb_about_us: {
                AboutUsActivity.start(getAttachActivity());
                break;
            }
            case R.id.sb_share_to_friend: {
                // Sharing is handed to the host MainActivity with the download share type and no
                // extra data.
                getAttachActivity().share(ShareType.SHARE_TYPE_DOWNLOAD, null);
                break;
            }
        }
    }

    /**
     * One listener serves every record row. It expects the tag to be the CourseLookRecordEntity
     * set in loadLearnRecords, and opens playback for that record's course and resource ids.
     */
    public View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CourseLookRecordEntity entity = (CourseLookRecordEntity)v.getTag();

            PlayCourseActivity.start(getAttachActivity(), entity.getCourseId(), entity.getResourceId());
        }
    };
}
