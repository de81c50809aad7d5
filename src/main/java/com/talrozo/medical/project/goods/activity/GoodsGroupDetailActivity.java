/*
 * Shows a bundle's detail screen. initData reads the bundle id from the intent, loadDetail fetches
 * the detail, and bindDetail fills the cover, the tabs and the buy button; if the bundle holds
 * neither courses nor exams, the screen closes instead. detailEntity and bought are the shared
 * state: bindDetail and fetchFreeMeal set them, and the click handler reads them to choose between
 * opening the learning center, a free claim after sharing, an exchange screen or order
 * confirmation. A login event reloads the detail, and the EventBus registration made in initView
 * is released in onDestroy.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.entity.GoodsCourseEntity;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.http.entity.GoodsGroupDetailEntity;
import com.talrozo.medical.project.learncenter.activity.LearnCenterGroupDetailActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.GlideApp;
import app.ui.adapter.GoodsGroupPagerAdapter;
import com.talrozo.medical.action.PageView;
import app.common.util.UserSession;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐详情
 */
public class GoodsGroupDetailActivity extends MyShareActivity implements PageView {

    /**
     * GoodsGroupDetailActivity_ViewBinding looks up and assigns each of these views, and also
     * attaches the click handlers for the buy button and the service frame.
     */
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.tl_category)
    public DslTabLayout tlCategory;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.fl_servicer)
    public FrameLayout flServicer;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Bundle id read from the intent extra "id"; while it is 0, sharing and the free claim do
     * nothing.
     */
    public int mealId;
    /**
     * Set when the server reports the bundle as bought or after a successful free claim; once
     * true, the buy button opens the learning center instead of any purchase path.
     */
    public boolean bought;
    /**
     * Last bound detail; it stays null until a fetch returns a bundle with content, and the buy
     * path returns early while it is null.
     */
    public GoodsGroupDetailEntity detailEntity;

    /**
     * Callers pass the bundle id, which initData reads back under the same "id" key.
     */
    public static final void start(Context context, int id) {
        Intent intent = new Intent(context, GoodsGroupDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Requests the detail for mealId, with RxLife delivering the result on the main thread and
     * tying the request to this activity; on failure the error view's retry calls this method
     * again.
     */
    private void loadDetail() {
        RxHttp.get(String.format("/app/meal/detail/%d", mealId)).asResponse(GoodsGroupDetailEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    bindDetail(entity);
                    // Also runs when bindDetail has just finished the activity for an empty
                    // bundle.
                    showComplete();
                }, e -> showError(v -> loadDetail()));
    }

    /**
     * A bundle whose exam and course lists are both null or empty shows a toast and closes the
     * screen without storing the entity.
     */
    private void bindDetail(GoodsGroupDetailEntity entity) {
        boolean examEmpty = entity.getExaminationList() == null || entity.getExaminationList().size() == 0;
        boolean courseEmpty = entity.getCourseList() == null || entity.getCourseList().size() == 0;
        if (examEmpty && courseEmpty) {
            toastRes(R.string.goods_group_empty);
            finish();
            return;
        }
        // Stored only after the empty check, so detailEntity stays null for empty bundles.
        detailEntity = entity;
        GlideApp.with(ivCover)
                .load(entity.getCoverKey())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .into(ivCover);
        // count goes to the pager adapter and titles to the tab strip, chosen per content case:
        // only exams gives 2, only courses gives 1, both gives 3.
        int count;
        String[] titles;
        if (courseEmpty) {
            //没有点课程
            count = 2;
            titles = new String[]{"套餐介绍", "试卷目录"};
        } else if (examEmpty) {
            //没有试卷
            count = 1;
            titles = new String[]{"套餐介绍", "课程目录"};
        } else {
            count = 3;
            titles = new String[]{"套餐介绍", "课程目录", "试卷目录"};
        }
        // Clears old tabs first because a login event binds the detail again into the same tab
        // layout.
        tlCategory.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_item_textview, tlCategory, false);
            tab.setText(titles[i]);
            tlCategory.addView(tab);
        }
        // The delegate links the tab strip and the pager so selecting a tab and paging stay in
        // step.
        vpContent.setAdapter(new GoodsGroupPagerAdapter(getSupportFragmentManager(), count));
        tlCategory.setupViewPager(new ViewPager1Delegate(vpContent, tlCategory));
        // Sale type picks the button label: 1 is a free get, 3 an exchange, and any other value a
        // purchase.
        if(entity.getSaleType() ==1){
            btnBuy.setText(R.string.goods_free_get);
        }else if(entity.getSaleType() ==3){
            btnBuy.setText(R.string.goods_exchange_get);
        }else{
            btnBuy.setText(R.string.goods_im_buy);
        }

        //已经购买
        if (entity.getGoodsStatistics() != null && entity.getGoodsStatistics().isBuyFlag()) {
            bought = true;
            btnBuy.setText(R.string.goods_course_buyed_go);
        }
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy so eventLogin only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        tlCategory.setItemAutoEquWidth(true);
    }

    @Override
    public void onRightClick(View v) {
        // Sharing waits until a bundle id is known.
        if (mealId == 0) {
            return;
        }
        // Shares the bundle with no follow-up callback, unlike the free-claim path in
        // onViewClicked.
        shareWithConfirm(ShareType.SHARE_TYPE_GOODS_GROUP, Long.valueOf(mealId), null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_activity_group_detail;
    }

    /**
     * Fetches the detail again after a login so bindDetail rebinds the tabs and button from the
     * new response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(LoginEvent event) {
        loadDetail();
    }

    @Override
    public void initData() {
        // Only this first fetch shows the loading view; reloads after login rebind in place.
        mealId = getInt("id");
        showLoading();
        loadDetail();
    }

    /**
     * The buy button checks in order: logged in, detail loaded, already bought, then sale type.
     * Example: a logged-in user on an unbought sale type 1 bundle is asked to share, and only the
     * confirm callback claims it; type 3 opens the exchange screen, and other types go to order
     * confirmation.
     */
    @OnClick({R.id.btn_buy, R.id.fl_servicer})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                // A user who is not logged in is sent to login; the resulting login event reloads
                // this screen.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.start(this);
                    return;
                }
                if (detailEntity == null) {
                    return;
                }
                if (bought) {
                    LearnCenterGroupDetailActivity.start(this, detailEntity.getMealId(), detailEntity.getMealName());
                    return;
                }
                if(detailEntity.getSaleType() ==1){
                    if (mealId == 0){
                        return;
                    }
                    // The free claim runs only from the share confirmation and uses the id from
                    // the detail.
                    shareWithConfirm(ShareType.SHARE_TYPE_GOODS_GROUP, Long.valueOf(mealId), () -> {
                        fetchFreeMeal(detailEntity.getMealId());
                    });

                }else if(detailEntity.getSaleType() ==3){
                    GoodsExchangeAddTeacherActivity.start(this,detailEntity.getMealId());
                }else{
                    confirmOrder();
                }
                break;
            // The service frame opens online service whatever the login or loading state.
            case R.id.fl_servicer:
                OnlineServiceActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order summary from detailEntity and opens the confirmation screen. Included goods
     * list course names first, then exam names; for example, 2 courses and 1 exam give three
     * names, with the two courses leading.
     */
    private void confirmOrder() {
        if (detailEntity == null) {
            return;
        }
        ConfirmOrderActviity.GoodsOrderEntity entity = new ConfirmOrderActviity.GoodsOrderEntity();
        entity.setGoodsId(detailEntity.getMealId());
        entity.setCoverUrl(detailEntity.getCoverKey());
        entity.setGoodsName(detailEntity.getMealName());
        entity.setPrice(detailEntity.getMealPrice());
        //操作包含的商品显示
        List<String> includeGoods = new ArrayList<>();
        //课程
        List<GoodsCourseEntity> courses = detailEntity.getCourseList();
        if (courses != null) {
            for (int i = 0; i < detailEntity.getCourseList().size(); i++) {
                GoodsCourseEntity itemGoodsEntity = detailEntity.getCourseList().get(i);
                includeGoods.add(itemGoodsEntity.getCourseName());
            }
        }
        //考试
        List<GoodsExamEntity> exams = detailEntity.getExaminationList();
        if (exams != null) {
            for (int i = 0; i < detailEntity.getExaminationList().size(); i++) {
                GoodsExamEntity itemGoodsEntity = detailEntity.getExaminationList().get(i);
                includeGoods.add(itemGoodsEntity.getExaminationName());
            }
        }
        entity.setIncludeGoods(includeGoods);
        //有效期
        if (detailEntity.getGoodsStatistics() != null) {
            entity.setExpireDate(detailEntity.getGoodsStatistics().getExpireDate());
        }
        ConfirmOrderActviity.start(this, entity);
    }

    /**
     * Claims the bundle for free behind a loading dialog. On success it marks the bundle bought,
     * relabels the button and opens the learning center; on failure it only closes the dialog and
     * shows a toast, so the button keeps its free label for another try.
     */
    private void fetchFreeMeal(int mealId) {
        showLoadingDialog();
        RxHttp.get(String.format("/app/goods/user/free/fetch/%d", mealId)).asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(r-> {
                    dismissLoadingDialog();
                    bought = true;
                    btnBuy.setText(R.string.goods_course_buyed_go);
                    LearnCenterGroupDetailActivity.start(this, detailEntity.getMealId(), detailEntity.getMealName());
                }, error -> {
                    dismissLoadingDialog();
                    toastRes(R.string.goods_get_failed);
                });
    }

    /**
     * Returns the bound detail, which is null until a bundle with content is loaded.
     */
    public GoodsGroupDetailEntity getDetailEntity() {
        return detailEntity;
    }

}
