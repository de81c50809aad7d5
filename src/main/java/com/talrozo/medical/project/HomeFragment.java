/*
 * Builds the app's home screen for the major stored in ConfigSession: a banner carousel, a weekly
 * sign-in arc, up to three free videos, up to three free exams, and a tab strip of goods
 * categories backed by a ViewPager. initView registers the fragment on EventBus, shows a
 * placeholder sign-in value and wires pull-to-refresh. initData then fires five independent
 * requests, each delivered on the main thread and tied to the fragment's life through RxLife.
 * Pull-to-refresh and a SwitchMajorEvent both run reloadAll, which repeats those requests and also
 * posts HomeRefreshEvent. Each loader clears and rebuilds its own views, and a failed request
 * either hides its section or falls back to defaults.
 */
package com.talrozo.medical.project;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;
import com.talrozo.medical.eventbus.HomeRefreshEvent;
import com.talrozo.medical.eventbus.SwitchMajorEvent;
import com.talrozo.medical.http.entity.BannerEntity;
import com.talrozo.medical.http.entity.ExamSignInStatisticsEntity;
import com.talrozo.medical.http.entity.FreeVideoEntity;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.http.entity.GoodsTypeEntity;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.common.WabConfigBrowserActivity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.goods.activity.ExamPointDetailActivity;
import com.talrozo.medical.project.goods.activity.FreeHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamPointHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.major.SelectMajorActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.news.NewsHomeActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.widget.ArcView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.common.core.base.BaseFragment;
import com.talrozo.medical.GlideApp;
import app.ui.adapter.BannerImageAdapter;
import app.ui.adapter.HomeRecommendPagerAdapter;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.util.DensityUtil;
import app.common.util.UserSession;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import rxhttp.RxHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Typed to MainActivity through BaseFragment, so the getAttachActivity() used as the launch
 * context throughout is the hosting MainActivity.
 */
public class HomeFragment extends BaseFragment<MainActivity> {

    /**
     * Creates a fragment with no arguments; everything it shows is read from ConfigSession and
     * UserSession when the loaders run.
     */
    public static final HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Views injected by ButterKnife, which cannot fill private fields; the loaders and click
     * handlers below work on these references.
     */
    @BindView(R.id.banner_view)
    public BannerViewPager bannerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.iv_servicer)
    public ImageView ivServicer;

    @BindView(R.id.ll_exam_guide)
    public LinearLayout llExamGuide;
    @BindView(R.id.ll_select_course_center)
    public LinearLayout llSelectCourseCenter;
    @BindView(R.id.ll_exam_point)
    public LinearLayout llExamPoint;
    @BindView(R.id.ll_news)
    public LinearLayout llNews;
    @BindView(R.id.tv_free_video_more)
    public TextView tvFreeVideoMore;
    /**
     * Wraps the whole free video section; loadFreeVideos hides it on an empty page or a failed
     * request and shows it otherwise, while the container below holds the generated items.
     */
    @BindView(R.id.ll_free_video_moudle)
    public LinearLayout llFreeVideoMoudle;
    @BindView(R.id.ll_free_video_container)
    public LinearLayout llFreeVideoContainer;
    @BindView(R.id.tv_free_exam_more)
    public TextView tvFreeExamMore;
    /**
     * Same role for free exams, toggled by loadFreeExams in the same way.
     */
    @BindView(R.id.ll_free_exam_moudle)
    public LinearLayout llFreeExamMoudle;
    @BindView(R.id.ll_free_exam_container)
    public LinearLayout llFreeExamContainer;
    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.ll_sign_in)
    public LinearLayout llSignIn;
    /**
     * Receives the weekly sign-in figures from loadSignInStatistics or the placeholder values from
     * showDefaultSignIn.
     */
    @BindView(R.id.arc_view)
    public ArcView arcView;
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.tv_sign_in_status)
    public TextView tvSignInStatus;
    @BindView(R.id.fl_select_major)
    public FrameLayout flSelectMajor;
    @BindView(R.id.tv_major_name)
    public TextView tvMajorName;

    // 广告点击事件
    public BannerViewPager.OnPageClickListener bannerClickListener = position -> {
        // Looks up the tapped position in the banner's current data; the instanceof check below
        // ignores anything that is not a BannerEntity.
        Object obj = bannerView.getData().get(position);
        if (obj instanceof BannerEntity) {
            BannerEntity entity = (BannerEntity) obj;
            // jumpType is compared with null, so it is a boxed value and must be checked before
            // the numeric comparisons unbox it. Type 3, and any value other than 1 or 2, leads
            // nowhere.
            if (entity.getJumpType() == null) {
                return;
            }
            if (entity.getJumpType() == 3) {   // 不可点击
                return;
            }
            if (entity.getJumpType() == 1) {    // 链接跳转
                // A missing or empty address leaves the tap without effect instead of opening an
                // empty browser page.
                if (TextUtils.isEmpty(entity.getJumpAddress())) {
                    return;
                }
                BrowserActivity.start(getAttachActivity(), entity.getJumpAddress());
            } else if (entity.getJumpType() == 2) {  // 商品跳转
                // Same null guard for goodsType. Codes 2, 4, 6 and 8 each open their own detail
                // screen with the goods id, and any other code does nothing.
                if (entity.getGoodsType() == null) {    // 商品类型为null
                    return;
                }
                if (entity.getGoodsType() == 2) { // 试卷
                    GoodsExamDetailActivity.launch(getAttachActivity(), entity.getGoodsId());
                } else if (entity.getGoodsType() == 4) { // 课程
                    GoodsCourseDetailActivity.launchFromList(getAttachActivity(), entity.getGoodsId());
                } else if (entity.getGoodsType() == 6) {    // 套餐
                    GoodsGroupDetailActivity.start(getAttachActivity(), entity.getGoodsId());
                } else if (entity.getGoodsType() == 8) { // 考点
                    // Exam point detail is opened with an empty first argument and only the goods
                    // id.
                    ExamPointDetailActivity.start(getAttachActivity(), "", entity.getGoodsId());
                }
            }
        }

    };

    public View.OnClickListener freeVideoClickListener = v -> {
        // The tag is the FreeVideoEntity that loadFreeVideos attaches to each item view, so this
        // cast holds only for views built there.
        FreeVideoEntity entity = (FreeVideoEntity) v.getTag();
        GoodsCourseDetailActivity.launchWithResource(getAttachActivity(), entity.getCourseId(), entity.getResourceId());
    };

    public View.OnClickListener freeExamClickListener = v -> {
        GoodsExamEntity entity = (GoodsExamEntity) v.getTag();
        // Unlike free videos, a free exam needs a session: logged-in users go to the question
        // screen through startRecall with the exam id, and others are sent to login.
        if (UserSession.isLoggedIn()) {
            DoQuestionActivity.startRecall(getAttachActivity(), entity.getExaminationId());
        } else {
            LoginActivity.start(getAttachActivity());
        }
    };

    /**
     * Static entry point used by the pull-to-refresh listener; it only forwards to the private
     * reloadAll.
     */
    public static void refreshFragment(HomeFragment mainFragment) {
        mainFragment.reloadAll();
    }

    /**
     * Runs the same five loaders as initData and then posts HomeRefreshEvent. The requests are
     * independent and can finish in any order, so no loader may rely on another's result.
     */
    private void reloadAll() {
        // 首页广告
        loadBanners();


        // 签到天数
        loadSignInStatistics();

        // 免费视频
        loadFreeVideos();

        // 免费试卷
        loadFreeExams();

        // 首页分类
        loadCategories();

        // 通知首页刷新
        EventBus.getDefault().post(new HomeRefreshEvent());
    }


    // 加载签到信息
    private void loadSignInStatistics() {
        // The major id goes into the path; for example, major 12 gives
        // /app/question/sign/query/12.
        String url = String.format("/app/question/sign/query/%d", ConfigSession.getMajorId());
        RxHttp.get(url)
                .asResponse(ExamSignInStatisticsEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    // A count of 0 shows the placeholder. With 3 days, the arc gets 3 against 7
                    // and the day_count text formatted with 3. Any request error also falls back
                    // to the placeholder.
                    int weekSignDay = entity.getWeekSignDay();
                    if (weekSignDay == 0) {
                        showDefaultSignIn();
                    } else {
                        String dayCount = getResources().getString(R.string.day_count);
                        arcView.setValues(weekSignDay, 7, String.format(dayCount, weekSignDay));
                    }
                }, throwable -> showDefaultSignIn());

    }

    @SingleClick
    @OnClick({R.id.iv_servicer, R.id.ll_exam_guide, R.id.ll_select_course_center,
            R.id.ll_exam_point, R.id.ll_news,
            R.id.tv_free_video_more, R.id.tv_free_exam_more, R.id.ll_sign_in,
            R.id.fl_select_major, R.id.tv_record})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has its own case; an id added there without a case here falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.fl_select_major:  // 选择专业
                SelectMajorActivity.start(getAttachActivity());
                break;
            case R.id.tv_free_video_more:  // 免费更多视频
                FreeHomeActivity.launch(getAttachActivity(), FreeHomeActivity.TAB_COURSE);
                break;
            case R.id.tv_free_exam_more:    // 免费更多试卷
                FreeHomeActivity.launch(getAttachActivity(), FreeHomeActivity.TAB_EXAM);
                break;
            case R.id.iv_servicer:  // 在线客服
                OnlineServiceActivity.start(getAttachActivity());
                break;
            case R.id.ll_exam_guide:    // 考试指南
                openExamGuide();
                break;
            case R.id.ll_select_course_center:  // 课程中心
                GoodsHomeActivity.start(getAttachActivity());
                break;
            case R.id.ll_exam_point:    // 考点学习
                // Exam point study is gated on login in the same way as sign-in below.
                if (UserSession.isLoggedIn()) {
                    GoodsExamPointHomeActivity.start(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
            case R.id.ll_news:  // 资讯
                NewsHomeActivity.start(getAttachActivity());
                break;
            case R.id.ll_sign_in:   // 签到
                // Sign-in opens a sign-in question session, and only for logged-in users.
                if (UserSession.isLoggedIn()) {
                    DoQuestionActivity.startSignIn(getAttachActivity());
                } else {
                    LoginActivity.start(getAttachActivity());
                }
                break;
        }
    }

    // 显示默认签到信息
    private void showDefaultSignIn() {
        // Used before the first response arrives and when sign-in data is zero or fails. The arc
        // receives 1 and 20 while the label is formatted with 0.
        String dayCount = getResources().getString(R.string.day_count);
        arcView.setValues(1, 20, String.format(dayCount, 0));
    }

    private void openExamGuide() {
        WabConfigBrowserActivity.startExamGuide(getAttachActivity());
    }


    private void loadBanners() {
        // Asks for the first page of up to 10 banners of advert type 1 for the current major.
        int majorId = ConfigSession.getMajorId();
        RxHttp.postJson("/app/operator/query")
                .setAssemblyEnabled(false)
                .add("advertType", 1) // 广告位类型
                .add("majorId", majorId)
                .add("page", 1)
                .add("limit", 10)
                .setAssemblyEnabled(false)
                .asResponsePageList(BannerEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    // Throwing here keeps a null or empty list away from setupBanner, so the
                    // carousel keeps what it showed before. The error callback does nothing with
                    // the failure.
                    if (list.getList() == null) {
                        throw new Exception("banner数据为空");
                    } else if (list.getList().size() == 0) {
                        throw new Exception("banner数据为空");
                    }
                    setupBanner(list.getList());
                }, throwable -> {
                });
    }


    /**
     * Asks for the first page with a limit of 3; the full list is reached through tvFreeExamMore.
     */
    private void loadFreeExams() {
        RxHttp.postJson("/app/examination/free/query")
                .setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("page", 1)
                .add("limit", 3)
                .asResponsePageList(GoodsExamEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(pageObj -> {
                    // isEmptyFlag alone decides visibility; a non-empty page shows the section and
                    // rebuilds its cards.
                    if (pageObj.isEmptyFlag()) {
                        llFreeExamMoudle.setVisibility(View.GONE);
                        return;
                    }
                    llFreeExamMoudle.setVisibility(View.VISIBLE);
                    // Clearing first stops repeated reloads from appending a second set of cards.
                    llFreeExamContainer.removeAllViews();
                    List<GoodsExamEntity> itemList = pageObj.getList();
                    for (int i = 0; i < itemList.size(); i++) {
                        GoodsExamEntity item = itemList.get(i);
                        View rootView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.home_item_free_exampager,
                                llFreeExamContainer, false);
                        // Every card gets a 15dp bottom and start margin, and only the last card
                        // also gets a 15dp end margin. With three cards, that gives 15dp before
                        // each card and 15dp after the third.
                        int margin = DensityUtil.dp2px(getContext(), 15);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        if (i == itemList.size() - 1) {  // 最后
                            lp.bottomMargin = margin;
                            lp.setMarginStart(margin);
                            lp.setMarginEnd(margin);
                        } else {
                            lp.bottomMargin = margin;
                            lp.setMarginStart(margin);
                        }
                        llFreeExamContainer.addView(rootView, lp);

                        ImageView ivCover = rootView.findViewById(R.id.iv_exampager_cover);
                        GlideApp.with(ivCover)
                                .load(item.getCoverKey())
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 4)))
                                .into(ivCover);
                        ((TextView) (rootView.findViewById(R.id.tv_exampager_name))).setText(item.getExaminationName());
                        TextView tvCount = rootView.findViewById(R.id.tv_exampager_buyed_number);
                        // Without statistics, the buy-count text keeps whatever the layout
                        // defines. The formatted string resource goes through Html.fromHtml, so it
                        // may carry markup.
                        if (item.getStatistics() != null) {
                            tvCount.setText(Html.fromHtml(getString(R.string.home_free_exampager_buyed_number, item.getStatistics().getBuyNum())));
                        }
                        // The tag carries the entity to freeExamClickListener, which casts it
                        // back.
                        rootView.setTag(item);
                        rootView.setOnClickListener(freeExamClickListener);
                    }
                }, throwable -> llFreeExamMoudle.setVisibility(View.GONE));
    }

    /**
     * Follows the same flow as loadFreeExams for free course resources, but spacing is applied as
     * padding on the inflated view instead of as margins.
     */
    private void loadFreeVideos() {
        RxHttp.postJson("/app/course/resource/free/query")
                .add("majorId", ConfigSession.getMajorId())
                .add("page", 1)
                .add("limit", 3)
                .asResponsePageList(FreeVideoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(pageObj -> {
                    if (pageObj.isEmptyFlag()) {
                        llFreeVideoMoudle.setVisibility(View.GONE);
                        return;
                    }
                    llFreeVideoMoudle.setVisibility(View.VISIBLE);
                    llFreeVideoContainer.removeAllViews();
                    List<FreeVideoEntity> itemList = pageObj.getList();
                    for (int i = 0; i < itemList.size(); i++) {
                        FreeVideoEntity item = itemList.get(i);
                        View rootView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.home_item_free_video,
                                llFreeVideoContainer, false);
                        int margin = DensityUtil.dp2px(getContext(), 15);
                        // Every item gets 15dp start and bottom padding; only the last item also
                        // gets 15dp end padding.
                        if (i == itemList.size() - 1) {
                            rootView.setPadding(margin, 0, margin, margin);
                        } else {
                            rootView.setPadding(margin, 0, 0, margin);
                        }
                        // The item is added without explicit params, so it keeps the layout params
                        // created when it was inflated against this container.
                        llFreeVideoContainer.addView(rootView);

                        ImageView ivCover = rootView.findViewById(R.id.iv_video_cover);
                        GlideApp.with(ivCover)
                                .load(item.getCoverUrl())
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                                .into(ivCover);
                        ((TextView) (rootView.findViewById(R.id.tv_video_name))).setText(item.getResourceTitle());
                        ((TextView) (rootView.findViewById(R.id.tv_play_number))).setText(item.getViewNum() + "");
                        // The concatenation above hands setText a string, which rules out the
                        // setText(int) overload that reads its argument as a resource id. The tag
                        // then passes the entity to freeVideoClickListener.
                        rootView.setTag(item);
                        rootView.setOnClickListener(freeVideoClickListener);
                    }
                }, throwable -> llFreeVideoMoudle.setVisibility(View.GONE));
    }

    // 加载分类
    private void loadCategories() {
        // Loads the tab configuration for the current major. A failed request is passed on as
        // null, so setupCategories still builds its default tabs.
        int majorId = ConfigSession.getMajorId();
        String url = String.format("/index/config/query/%d", majorId);
        RxHttp.get(url)
                .setAssemblyEnabled(false)
                .asResponseList(GoodsTypeEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(goodsTypeList -> setupCategories(goodsTypeList), throwable -> setupCategories(null));
    }


    /**
     * Runs on the main thread when SwitchMajorEvent is posted. The name and all loaders read
     * ConfigSession again, so the new major must be saved there before the event is posted.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSwitchMajor(SwitchMajorEvent event) {
        tvMajorName.setText(ConfigSession.getMajorName());
        reloadAll();
    }


    /**
     * First load of the screen; unlike reloadAll, it does not post HomeRefreshEvent.
     */
    @Override
    public void initData() {
        loadBanners();
        loadSignInStatistics();
        loadFreeVideos();
        loadFreeExams();

        loadCategories();

    }

    /**
     * Inverts the base class's answer for this fragment.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; eventSwitchMajor only receives events while the
        // fragment is registered.
        EventBus.getDefault().register(this);

        tvMajorName.setText(ConfigSession.getMajorName());

        // Gives the arc a value before the sign-in request answers.
        showDefaultSignIn();

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFragment(HomeFragment.this);
                // The refresh indicator closes 500 ms later, whether or not the reload requests
                // have finished.
                refreshLayout.finishRefresh(500);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("asdf", "onOffsetChanged: ===============" + verticalOffset);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering SwitchMajorEvent to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * 设置分类Tab与ViewPager适配器
     */
    private void setupCategories(List<GoodsTypeEntity> categoryEntityList) {
        // A null or empty list is replaced by three fixed tabs with goods type codes 4, 2 and 6,
        // the same codes the banner handler sends to course, exam and package detail.
        if (categoryEntityList == null || categoryEntityList.size() == 0) {
            categoryEntityList = new ArrayList<>();
            categoryEntityList.add(new GoodsTypeEntity("优选课程", 4));
            categoryEntityList.add(new GoodsTypeEntity("热销试卷", 2));
            categoryEntityList.add(new GoodsTypeEntity("组合套餐", 6));
        }
        // Old tabs are removed so a reload does not duplicate them; one TextView tab is then
        // inflated per entry, in list order.
        tlCategory.removeAllViews();
        for (int i = 0; i < categoryEntityList.size(); i++) {
            // 创建TabItem
            TextView tvItem = (TextView) LayoutInflater.from(getAttachActivity()).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tvItem.setText(categoryEntityList.get(i).getGoodsTypeName());
            tlCategory.addView(tvItem);
        }

        // 设置ViewPager适配器
        HomeRecommendPagerAdapter pagerAdapter = new HomeRecommendPagerAdapter(getChildFragmentManager(), categoryEntityList);
        // A fresh adapter, built on the child fragment manager from the same list, gives one page
        // per tab. Tab i and page i stay aligned only because both come from this list.
        vpContent.setAdapter(pagerAdapter);
        // ViewPager与DslTabLayout绑定
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));
        // Selects the first tab once the pager is bound.
        tlCategory.setCurrentItem(0, true, false);
    }


    /**
     * Called for every non-empty banner load with the new list. The position later given to
     * bannerClickListener indexes into bannerView.getData(), which is why the handler reads from
     * there.
     */
    private void setupBanner(List<BannerEntity> dataList) {
        bannerView
                .setIndicatorStyle(4)
                .setIndicatorSliderColor(getColor(R.color.banner_normal_color), getColor(R.color.banner_checked_color))    // 指示器颜色
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_3),
                        getResources().getDimensionPixelOffset(R.dimen.dp_3))     // 指示器宽高
                .setOnPageClickListener(bannerClickListener)   // 广告点击事件
                .setAdapter(new BannerImageAdapter())  // 设置适配器
                .setInterval(5000)  // 轮播间隔
                .setLifecycleRegistry(getLifecycle())  // 绑定生命周期
                .create(dataList);   //设置数据
    }
}
