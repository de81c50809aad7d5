/*
 * Shows an exam product's detail page. initData reads the exam id and entry source from the
 * intent, hides the bottom bar when the page was opened as a free item, and loads the detail over
 * HTTP. bindDetail then fills the cover, name, tag, sold and question counts, HTML description and
 * a price label chosen by sale type. The buy button's action depends on login, loaded detail, the
 * bought flag and sale type. A LoginEvent from EventBus reloads the page, and loading and error
 * states go through PageViewHelper.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.eventbus.LoginEvent;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.GoodsExamDetailEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.GlideApp;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.util.UserSession;
import app.common.util.ViewUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsExamDetailActivity extends MyShareActivity implements PageView {
  /**
   * Values for the fromWhere extra; FROM_FREE hides the bottom operation bar in initData.
   */
  public static final int FROM_LIST = 1;
  public static final int FROM_FREE = 2;
  @BindView(R.id.iv_cover) public ImageView ivCover;
  @BindView(R.id.tv_tag) public TextView tvTag;
  @BindView(R.id.tv_goods_name) public TextView tvGoodsName;
  @BindView(R.id.ll_goods_tags_container) public LinearLayout llGoodsTagsContainer;
  @BindView(R.id.tv_sold_number) public TextView tvSoldNumber;
  @BindView(R.id.tv_question_number) public TextView tvQuestionNumber;
  @BindView(R.id.tv_original_price) public TextView tvOriginalPrice;
  @BindView(R.id.tv_price_unit) public TextView tvPriceUnit;
  @BindView(R.id.tv_price) public TextView tvPrice;
  @BindView(R.id.webview_detail) public WebView webviewDetail;
  @BindView(R.id.fl_servicer) public FrameLayout flServicer;
  @BindView(R.id.btn_buy) public Button btnBuy;
  @BindView(R.id.ll_bottom_operation_container) public LinearLayout llBottomOperationContainer;
  @BindView(R.id.hint_layout) public HintLayout hintLayout;

  /**
   * Id from the intent; a value of 0 stops both sharing and the free claim.
   */
  public int examId;
  /**
   * Null until the first successful load, and the click handlers return early while it is null.
   */
  public GoodsExamDetailEntity detail;
  public int fromWhere;
  /**
   * Set true by bindDetail when statistics report a purchase, or by a successful claim; once true,
   * the buy button opens the exam instead of selling it.
   */
  public boolean bought = false;

  public static final void launch(Context context, int examId) {
    launchWithSource(context, examId, GoodsExamDetailActivity.FROM_LIST);
  }

  public static final void launchFree(Context context, int examId) {
    launchWithSource(context, examId, GoodsExamDetailActivity.FROM_FREE);
  }

  /**
   * Both public launchers go through here, so the intent always carries "id" and "fromWhere".
   */
  public static final void launchWithSource(Context context, int examId, int fromWhere) {
    Intent intent = new Intent(context, GoodsExamDetailActivity.class);
    intent.putExtra("id", examId);
    intent.putExtra("fromWhere", fromWhere);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.goods_activity_exam_detail;
  }

  @OnClick({ R.id.btn_buy, R.id.fl_servicer }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_buy:
        // Login is checked before detail, so a guest is sent to login even while the page is still
        // loading.
        if (!UserSession.isLoggedIn()) {
          LoginActivity.start(this);
          return;
        }
        if (detail == null) { return; }
        // An owned exam goes straight to DoQuestionActivity for its examination id.
        if (bought) {
          DoQuestionActivity.startRecall(this, detail.getExaminationId());
          return;
        }

        // Sale type 1 is free: the user confirms a share and only its callback claims the exam.
        // Type 3 opens the exchange screen, and any other value is treated as paid; bindDetail
        // labels the price with the same codes.
        if (detail.getSaleType() == 1) {
          // 领取
          if (examId == 0) { return; }
          // Long.valueOf widens the int id for the share call, and the claim runs only if
          // shareWithConfirm invokes the callback.
          shareWithConfirm(ShareType.SHARE_TYPE_GOODS_EXAM, Long.valueOf(examId), () -> {
            claimFreeExam(detail.getExaminationId());
          });
        } else if (detail.getSaleType() == 3) {
          // 兑换领取
          GoodsExchangeAddTeacherActivity.start(this, detail.getExaminationId());
        } else {
          // 收费考试
          openConfirmOrder();
        }
        break;
      case R.id.fl_servicer:
        OnlineServiceActivity.start(this);
        break;
    }
  }

  /**
   * The parameter shadows the examId field and receives the detail's examination id, not the
   * intent id.
   */
  private void claimFreeExam(int examId) {
    showLoadingDialog();
    // The id is formatted into the path, so id 42 requests /app/goods/user/free/fetch/42;
    // RxLife.toMain delivers the result on the main thread and ties the subscription to this
    // activity.
    RxHttp.get(String.format("/app/goods/user/free/fetch/%d", examId)).asResponse(String.class).to(
        RxLife.toMain(this)).subscribe(s -> {
      dismissLoadingDialog();
      // Success marks the page owned without reloading, updates the button text and sends the user
      // straight into the exam.
      bought = true;
      btnBuy.setText(R.string.goods_exam_buyed_go);
      DoQuestionActivity.startRecall(GoodsExamDetailActivity.this, detail.getExaminationId());
    }, throwable -> {
      // Failure only dismisses the dialog and shows a toast, and bought stays false so the user
      // can tap again.
      dismissLoadingDialog();
      toastRes(R.string.goods_get_failed);
    });
  }

  private void openConfirmOrder() {
    if (detail == null) { return; }
    // Copies id, cover, name and price from the loaded detail. Expiry is set only when statistics
    // exist and otherwise stays at the order's default.
    ConfirmOrderActviity.GoodsOrderEntity order = new ConfirmOrderActviity.GoodsOrderEntity();
    order.setGoodsId(detail.getExaminationId());
    order.setCoverUrl(detail.getCoverKey());
    order.setGoodsName(detail.getExaminationName());
    order.setPrice(detail.getGoodsPrice());
    if (detail.getStatistics() != null) {
      order.setExpireDate(detail.getStatistics().getExpireDate());
    }
    ConfirmOrderActviity.start(this, order);
  }

  @Override public void initData() {
    examId = getInt("id");
    fromWhere = getInt("fromWhere");
    // Free-entry pages show the details only, without the bottom operation bar.
    if (fromWhere == FROM_FREE) {
      llBottomOperationContainer.setVisibility(View.GONE);
    }
    // The loading view covers the page until loadDetail reports completion or an error.
    showLoading();
    loadDetail();
  }

  private void loadDetail() {
    // Requests /app/examination/detail/{examId}, so examId 7 gives /app/examination/detail/7.
    // Views are bound before showComplete reveals them. On failure ErrorHelper handles the error,
    // and the error view's click calls loadDetail again.
    RxHttp.get(String.format("/app/examination/detail/%d", examId)).asResponse(GoodsExamDetailEntity.class).to(
        RxLife.toMain(this)).subscribe(entity -> {
      bindDetail(entity);
      showComplete();
    }, throwable -> {
      ErrorHelper.dealReturnError(throwable);
      showError(v -> loadDetail());
    });
  }

  /**
   * 监听登录结果，刷新页面
   *
   * @param event 登录事件信息
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void eventLogin(LoginEvent event) {
    loadDetail();
  }

  @Override public void initView() {
    // Registered here and unregistered in onDestroy, so login events reach the page only while it
    // exists.
    EventBus.getDefault().register(this);

    ViewUtils.clearPage(webviewDetail);
  }

  @Override public void onDestroy() {
    // Unregistering and destroying the web view happen before super.onDestroy, while the bound
    // views are still set.
    EventBus.getDefault().unregister(this);
    ViewUtils.destroyWebView(webviewDetail);
    super.onDestroy();
  }

  @Override public void onRightClick(View view) {
    // Sharing needs a nonzero id, and the null callback means nothing follows the share.
    if (examId == 0) { return; }
    shareWithConfirm(ShareType.SHARE_TYPE_GOODS_EXAM, Long.valueOf(examId), null);
  }

  @Override public void showLoading(@RawRes int rawResId) {
    // These PageView methods each pass this activity to PageViewHelper; getHintLayout supplies the
    // bound hintLayout.
    PageViewHelper.showLoading(this, rawResId);
  }

  @Override public void showLayout(@DrawableRes int iconResId, @StringRes int labelResId,
      View.OnClickListener listener) {
    PageViewHelper.showLayout(this, iconResId, labelResId, listener);
  }

  @Override public void showLayout(Drawable icon, CharSequence label,
      View.OnClickListener listener) {
    PageViewHelper.showLayout(this, icon, label, listener);
  }

  @Override public void showError(View.OnClickListener listener) {
    PageViewHelper.showError(this, listener);
  }

  @Override public HintLayout getHintLayout() {
    return hintLayout;
  }

  @Override public void showLoading() {
    PageViewHelper.showLoading(this);
  }

  @Override public void showComplete() {
    PageViewHelper.showComplete(this);
  }

  private void bindDetail(GoodsExamDetailEntity detail) {
    // The entity is stored first so the click handlers can use it, then each section is filled.
    this.detail = detail;

    GlideApp.with(ivCover).load(detail.getCoverKey()).transform(new CenterCrop()).into(ivCover);

    // 商品类别
    tvTag.setBackgroundResource(R.drawable.bg_exam_flag);
    tvTag.setText(R.string.goods_exam_main_tag);
    // 商品名称
    tvGoodsName.setText(detail.getExaminationName());
    // 商品标签
    llGoodsTagsContainer.removeAllViews();
    // The container is cleared first, so a reload after login does not stack duplicate type tags.
    TextView typeTagView =
        (TextView) LayoutInflater.from(this).inflate(R.layout.goods_tag, llGoodsTagsContainer, false);
    typeTagView.setText(this.detail.getExaminationTypeName());
    llGoodsTagsContainer.addView(typeTagView);
    // 已售数量
    String soldNumberFormat = getResources().getString(R.string.sold_number);
    // Missing statistics show a sold count of 0 instead of failing.
    if (detail.getStatistics() != null) {
      tvSoldNumber.setText(String.format(soldNumberFormat, detail.getStatistics().getBuyNum()));
    } else {
      tvSoldNumber.setText(String.format(soldNumberFormat, 0));
    }
    // 题目数量
    if (detail.getQuestionNum() == 0) {
      // A question count of 0 hides the line entirely.
      tvQuestionNumber.setVisibility(View.GONE);
    } else {
      tvQuestionNumber.setVisibility(View.VISIBLE);
      tvQuestionNumber.setText(getResources().getString(R.string.exam_question_count,
          detail.getQuestionNum()));
    }
    // 商品详情
    if (!TextUtils.isEmpty(detail.getDescription())) {
      // HTML is loaded only when the description is non-empty, with null base and history URLs; an
      // empty description leaves the web view as it was.
      webviewDetail.loadDataWithBaseURL(null, detail.getDescription(), "text/html", "UTF-8", null);
    }
    // 价格标签
    if (detail.getSaleType() == 1) {
      //免费商品
      tvPriceUnit.setVisibility(View.GONE);
      // Free and exchange items replace the price with a label and hide the currency unit; paid
      // items show the unit and the goodsPrice value.
      tvPrice.setVisibility(View.VISIBLE);
      tvPrice.setText(R.string.goods_free_get);
      btnBuy.setText(R.string.goods_free_get);
    } else if (detail.getSaleType() == 3) {
      // 兑换商品
      tvPriceUnit.setVisibility(View.GONE);
      tvPrice.setVisibility(View.VISIBLE);
      tvPrice.setText(R.string.goods_exchange_get);
      btnBuy.setText(R.string.goods_exchange_get);
    } else {
      //付费商品
      tvPriceUnit.setVisibility(View.VISIBLE);
      tvPrice.setVisibility(View.VISIBLE);
      tvPrice.setText(String.valueOf(detail.getGoodsPrice()));
      btnBuy.setText(R.string.goods_im_buy);
    }
    if (detail.getStatistics() != null && detail.getStatistics().isBuyFlag()) {
      // Ownership overrides the sale-type text set above, so this check must stay last.
      bought = true;
      btnBuy.setText(R.string.goods_exam_buyed_go);
    }
  }
}
