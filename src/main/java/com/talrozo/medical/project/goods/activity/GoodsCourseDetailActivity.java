package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.eventbus.AuditionPlayStatusEvent;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.helper.download.util.GetPlayAuth;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.CourseResourceEntity;
import com.talrozo.medical.http.entity.GoodsCourseDetailEntity;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.widget.HintLayout;
import com.talrozo.player.widget.AliyunVodPlayerView;

import com.talrozo.medical.GlideApp;
import com.talrozo.medical.action.PageView;
import app.common.util.UserSession;
import app.ui.adapter.GoodsCoursePagerAdapter;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rxjava.rxlife.RxLife;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * 课程详情：课程介绍、课程目录，试听资源在页首的播放器里播放
 */
public class GoodsCourseDetailActivity extends MyShareActivity implements PageView {

    /**
     * Sent as the "fromWhere" extra. FROM_SHARE (a course shown inside a meal) hides the bottom buy
     * bar, as the exam detail does for exams of a meal.
     */
    public static final int FROM_LIST = 1;
    public static final int FROM_SHARE = 2;

    /**
     * Player states as the player view reports them: 3 playing, 6 completed, 7 error.
     */
    public static final int PLAYER_STATE_STARTED = 3;
    public static final int PLAYER_STATE_COMPLETION = 6;
    public static final int PLAYER_STATE_ERROR = 7;

    @BindView(R.id.player_view)
    public AliyunVodPlayerView playerView;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.fl_playview_container)
    public FrameLayout flPlayviewContainer;
    @BindView(R.id.fl_servicer)
    public FrameLayout flServicer;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.ll_bottom_operation_container)
    public LinearLayout llBottomOperationContainer;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;
    @BindView(R.id.root_view)
    public LinearLayout rootView;

    public int courseId;
    /**
     * The audition resource to play once the detail has loaded (from a free video), 0 for none.
     */
    public int startResourceId;
    public int fromWhere;
    /**
     * Null until the first load succeeds. The buy button and the tab pages wait for it.
     */
    public GoodsCourseDetailEntity courseDetail;
    /**
     * Set from the statistics buy flag or after a successful claim. While true, the buy button
     * opens the course player instead of any purchase flow.
     */
    public boolean bought = false;
    /**
     * The audition resource whose play auth was handed to the player, -1 for none.
     */
    public long playingResourceId = -1;
    public Disposable playAuthDisposable;

    public static final void launchFromList(Context context, int courseId) {
        launch(context, courseId, 0, FROM_LIST);
    }

    /**
     * Opens the course and plays the given audition resource.
     */
    public static final void launchWithResource(Context context, int courseId, int resourceId) {
        launch(context, courseId, resourceId, FROM_LIST);
    }

    public static final void launchFromShare(Context context, int courseId) {
        launch(context, courseId, 0, FROM_SHARE);
    }

    public static final void launch(Context context, int courseId, int resourceId, int fromWhere) {
        Intent intent = new Intent(context, GoodsCourseDetailActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_activity_course_detail;
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    public GoodsCourseDetailEntity getCourseDetail() {
        return courseDetail;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        tlCategory.setItemAutoEquWidth(true);
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        playerView.setLoop(false);
        // A play/pause switch (the player's button or the list's icon) reports the state it was in
        // before: from playing (3) it paused, from paused or prepared it plays.
        playerView.setOnPlayStateBtnClickListener(playerState -> postPlayStatus(playerState != PLAYER_STATE_STARTED));
        // Playing starts with the first frame (on a mobile network only after the user agreed).
        playerView.setOnFirstFrameStartListener(() -> postPlayStatus(true));
        playerView.setOnCompletionListener(() -> {
            playerView.handleCompletion();
            postPlayStatus(false);
        });
        playerView.setOnErrorListener(errorInfo -> postPlayStatus(false));
    }

    @Override
    public void initData() {
        courseId = getInt("id");
        startResourceId = getInt("resourceId");
        fromWhere = getInt("fromWhere");
        if (fromWhere == FROM_SHARE) {
            llBottomOperationContainer.setVisibility(View.GONE);
        }
        showLoading();
        loadDetail();
    }

    private void loadDetail() {
        RxHttp.get(String.format("/app/course/detail/%d", courseId))
                .asResponse(GoodsCourseDetailEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    bindDetail(entity);
                    showComplete();
                }, throwable -> {
                    ErrorHelper.dealReturnError(throwable);
                    showError(v -> {
                        showLoading();
                        loadDetail();
                    });
                });
    }

    /**
     * May run again after a login, so the tabs are rebuilt and every label is set explicitly.
     */
    private void bindDetail(GoodsCourseDetailEntity entity) {
        courseDetail = entity;
        GlideApp.with(ivCover)
                .load(entity.getCoverKey())
                .transform(new CenterCrop())
                .into(ivCover);

        String[] titles = new String[]{"课程介绍", "课程目录"};
        tlCategory.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tab.setText(titles[i]);
            tlCategory.addView(tab);
        }
        vpContent.setAdapter(new GoodsCoursePagerAdapter(getSupportFragmentManager(), titles.length));
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));

        // Sale type 1 is claimed free after a share, 3 goes to exchange, anything else is paid.
        if (entity.getSaleType() == 1) {
            btnBuy.setText(R.string.goods_free_get);
        } else if (entity.getSaleType() == 3) {
            btnBuy.setText(R.string.goods_exchange_get);
        } else {
            btnBuy.setText(R.string.goods_im_buy);
        }
        if (entity.getGoodsStatistics() != null && entity.getGoodsStatistics().isBuyFlag()) {
            bought = true;
            btnBuy.setText(R.string.goods_course_buyed_go);
        }

        // Opened from a free video: show the catalogue and play that resource if it may be
        // auditioned.
        if (startResourceId != 0) {
            vpContent.setCurrentItem(1);
            CourseResourceEntity resource = findResource(startResourceId);
            startResourceId = 0;
            if (resource != null && resource.isAuditionFlag()) {
                playResource(resource.getResourceId());
            }
        }
    }

    private CourseResourceEntity findResource(long resourceId) {
        if (courseDetail == null || courseDetail.getResourceList() == null) {
            return null;
        }
        for (CourseResourceEntity resource : courseDetail.getResourceList()) {
            if (resource.getResourceId() == resourceId) {
                return resource;
            }
        }
        return null;
    }

    /**
     * Plays an audition resource: its play auth is fetched and handed to the player.
     */
    public void playResource(long resourceId) {
        if (resourceId == playingResourceId) {
            toastRes(R.string.video_is_playing);
            return;
        }
        // A newer tap replaces a pending request, so an older answer can't start the wrong
        // resource.
        if (playAuthDisposable != null && !playAuthDisposable.isDisposed()) {
            playAuthDisposable.dispose();
        }
        playAuthDisposable = RxHttp.get(String.format("/app/course/video/resource/playAuth/query/%d", resourceId))
                .asResponse(ResourcePlayInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(playInfo -> {
                    playingResourceId = resourceId;
                    ivCover.setVisibility(View.GONE);
                    playerView.setAuthInfo(GetPlayAuth.getVidAuth(playInfo));
                }, ErrorHelper::dealReturnError);
    }

    /**
     * The play icon of the auditioned resource: replays after the end, reloads after an error,
     * else switches between playing and paused.
     */
    public void togglePlayback(long resourceId) {
        if (resourceId != playingResourceId) {
            playResource(resourceId);
            return;
        }
        int state = playerView.getPlayerState();
        if (state == PLAYER_STATE_COMPLETION) {
            playerView.replay();
            postPlayStatus(true);
        } else if (state == PLAYER_STATE_ERROR) {
            playingResourceId = -1;
            playResource(resourceId);
        } else {
            playerView.switchPlayerState();
        }
    }

    private void postPlayStatus(boolean playing) {
        if (playingResourceId == -1) {
            return;
        }
        EventBus.getDefault().post(new AuditionPlayStatusEvent(playingResourceId, playing));
    }

    @OnClick({R.id.fl_servicer, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Order matters: login first, then a loaded detail, then the bought shortcut, and
                // only then the sale-type actions.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.start(this);
                    return;
                }
                if (courseDetail == null) {
                    return;
                }
                if (bought) {
                    PlayCourseActivity.start(this, courseDetail.getCourseId(), 0);
                    return;
                }
                if (courseDetail.getSaleType() == 1) {
                    if (courseId == 0) {
                        return;
                    }
                    // The claim runs only after the share succeeded.
                    shareWithConfirm(ShareType.SHARE_TYPE_GOODS_COURSE, Long.valueOf(courseId), () -> claimFreeCourse(courseDetail.getCourseId()));
                } else if (courseDetail.getSaleType() == 3) {
                    GoodsExchangeAddTeacherActivity.start(this, courseDetail.getCourseId());
                } else {
                    openConfirmOrder();
                }
                break;
            case R.id.fl_servicer:
                OnlineServiceActivity.start(this);
                break;
        }
    }

    private void claimFreeCourse(int id) {
        showLoadingDialog();
        RxHttp.get(String.format("/app/goods/user/free/fetch/%d", id))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    dismissLoadingDialog();
                    bought = true;
                    btnBuy.setText(R.string.goods_course_buyed_go);
                    PlayCourseActivity.start(this, courseDetail.getCourseId(), 0);
                }, throwable -> {
                    dismissLoadingDialog();
                    toastRes(R.string.goods_get_failed);
                });
    }

    private void openConfirmOrder() {
        ConfirmOrderActviity.GoodsOrderEntity order = new ConfirmOrderActviity.GoodsOrderEntity();
        order.setGoodsId(courseDetail.getCourseId());
        order.setCoverUrl(courseDetail.getCoverKey());
        order.setGoodsName(courseDetail.getCourseName());
        order.setPrice(courseDetail.getCoursePrice());
        order.setOutlineYear(courseDetail.getOutlineYear());
        if (courseDetail.getGoodsStatistics() != null) {
            order.setExpireDate(courseDetail.getGoodsStatistics().getExpireDate());
        }
        ConfirmOrderActviity.start(this, order);
    }

    /**
     * Reloads after a login so the bought state and the button text match the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(LoginEvent event) {
        loadDetail();
    }

    @Override
    public void onRightClick(View view) {
        if (courseId == 0) {
            return;
        }
        shareWithConfirm(ShareType.SHARE_TYPE_GOODS_COURSE, Long.valueOf(courseId), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
            postPlayStatus(false);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (playAuthDisposable != null && !playAuthDisposable.isDisposed()) {
            playAuthDisposable.dispose();
        }
        if (playerView != null) {
            playerView.onDestroy();
        }
        super.onDestroy();
    }
}
