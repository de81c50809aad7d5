/*
 * Lets the user pay an order with WeChat Pay or Alipay and reports the outcome. Other screens call
 * start, which puts the order id and price in the intent, and initData reads them back. Tapping a
 * payment row switches payType. The pay button sends the order id to the server endpoint for the
 * chosen method, and the reply carries that method's payment parameters. The WeChat path passes
 * them to the WeChat app and gets the result later as an EventBus event, so the activity stays
 * registered from initView to onDestroy. The Alipay path waits for the SDK on a background thread.
 * On success, either path shows a toast and then a dialog.
 */
package com.talrozo.medical.project.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.SelectMainNaviEvent;
import com.talrozo.medical.eventbus.WechatPayResultEvent;
import com.talrozo.medical.helper.ActivityStackManager;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.GoodsPayAliInfoEntity;
import com.talrozo.medical.http.entity.GoodsPayWepayInfoEntity;
import com.talrozo.medical.other.AliPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.dialog.PaySuccessDialog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import rxhttp.RxHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPlatformActivity extends MyActivity {

    /**
     * payType only ever holds one of these two values: togglePayType switches between them, and
     * submitPay does nothing for any other value.
     */
    public static final int PAY_TYPE_WECHAT = 0;
    public static final int PAY_TYPE_ALI = 1;

    @BindView(R.id.cb_pay_wechat) public CheckBox cbPayWechat;
    @BindView(R.id.ll_pay_wechat) public LinearLayout llPayWechat;
    @BindView(R.id.cb_pay_ali) public CheckBox cbPayAli;
    @BindView(R.id.ll_pay_ali) public LinearLayout llPayAli;
    @BindView(R.id.tv_price) public TextView tvPrice;
    @BindView(R.id.btn_pay) public Button btnPay;

    public String orderId;
    /**
     * WeChat stays selected until the user taps the Alipay row, and togglePayType keeps both
     * checkboxes in step with this field.
     */
    public int payType = PAY_TYPE_WECHAT;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_platform;
    }

    @Override
    public void initView() {
        // onMessageEvent only gets WeChat pay results while the activity is registered, and
        // onDestroy unregisters it before calling the superclass.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Reads the extras under the same keys that start writes; without an id, the pay button
        // only shows an error toast.
        orderId = getString("id");
        String price = getString("price");
        tvPrice.setText(price);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({
            R.id.ll_pay_wechat,
            R.id.ll_pay_ali,
            R.id.btn_pay
    }) public void onViewClicked(View view) {

        switch (view.getId()) {
        case R.id.ll_pay_wechat:
            // Tapping the row that is already selected must not toggle, because togglePayType
            // would switch to the other method.
            if (payType == PAY_TYPE_WECHAT) break;
            togglePayType();
            break;
        case R.id.ll_pay_ali:
            if (payType == PAY_TYPE_ALI) break;
            togglePayType();
            break;
        case R.id.btn_pay:
            if (TextUtils.isEmpty(orderId)) {
                toastRes(R.string.error_unknow);
                return;
            }

            submitPay();
            break;
        }
    }

    /**
     * Picks the request from payType; both requests fetch payment parameters, not a final payment
     * result.
     */
    private void submitPay() {
        if (payType == PAY_TYPE_WECHAT) {
            queryWechatPayResult();
        } else if (payType == PAY_TYPE_ALI) {
            queryAliPayResult();
        }
    }

    /**
     * Posts the order with terminalType 3 and passes the returned pay data straight to
     * payByWechat. RxLife.toMain delivers the reply on the main thread and ties the request to
     * this activity's lifecycle. The loading dialog is dismissed whether the request succeeds or
     * fails.
     */
    private void queryWechatPayResult() {
        showLoadingDialog();
        RxHttp.postJson("/app/order/pay/query/wx")
                .add("terminalType", 3)
                .add("orderId", orderId)
                .asResponse(GoodsPayWepayInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    dismissLoadingDialog();
                    payByWechat(entity.getPayData());
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * Same flow for Alipay, except the reply's result string is the order info that payByAli hands
     * to the SDK.
     */
    private void queryAliPayResult() {
        showLoadingDialog();
        RxHttp.postJson("/app/order/pay/query/aliPay")
                .add("sceneType", "app")
                .add("orderId", orderId)
                .asResponse(GoodsPayAliInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(entity -> {
                    dismissLoadingDialog();
                    payByAli(entity.getResult());
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    private void payByWechat(GoodsPayWepayInfoEntity.WepayInfoEntity entity) {
        // The app id comes from the server reply, so the API is registered with it just before the
        // request is built.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(entity.getAppid());

        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId= entity.getPrepayid();
        req.packageValue = entity.getPackageX();
        req.nonceStr = entity.getNoncestr();
        // The SDK field is a string, so the numeric timestamp is converted; for example, 12345
        // becomes "12345".
        req.timeStamp = String.valueOf(entity.getTimestamp());
        req.sign = entity.getSign();

        // sendReq returning false means the request never reached WeChat; otherwise the outcome
        // arrives later in onMessageEvent, not here.
        if (!wxapi.sendReq(req)) {
            toastRes(R.string.pay_wepay_request_error);
        }
    }

    private void payByAli(String payInfo) {
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on the io scheduler
        // and the result is observed on the main thread. The true argument asks the SDK to show
        // its own loading view.
        Observable.create((ObservableOnSubscribe<AliPayResult>) emitter -> {
            PayTask task = new PayTask(PayPlatformActivity.this);
            Map<String, String> payMap = task.payV2(payInfo, true);
            emitter.onNext(new AliPayResult(payMap));

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPayResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AliPayResult aliPayResult) {
                        String resultStatus = aliPayResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showPaySuccess();
                        } else {
                            // Any status other than the success code counts as a failure; the memo
                            // is shown, or a generic failure message when the memo is empty.
                            showPayFailed(aliPayResult.getMemo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown inside the emitter, such as from payV2, end up here and
                        // show their message as a toast.
                        toastText(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Code 0 means success, -1 means failure and -2 means cancelled; any other code is ignored and
     * shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatPayResultEvent event) {
        if (event.getErorrCode() == 0) {
            showPaySuccess();
        } else if (-1 == event.getErorrCode()) {
            showPayFailed(getString(R.string.pay_failed));
        } else if (-2 == event.getErorrCode()) {
            showPayFailed(getString(R.string.pay_cancel));
        }
    }

    private void showPayFailed(String errorMsg) {
        toastText(TextUtils.isEmpty(errorMsg) ? getString(R.string.pay_failed) : errorMsg);
    }

    /**
     * 展示支付成功提示
     */
    private void showPaySuccess() {
        toastRes(R.string.pay_success);
        showResultDialog();
    }

    /**
     * Both buttons close earlier screens through ActivityStackManager, passing the activity
     * classes to keep. onGoLearn also posts a SelectMainNaviEvent.
     */
    private void showResultDialog() {
        new PaySuccessDialog.Builder(this)
                .setListener(new PaySuccessDialog.PaySuccessListener() {
                    @Override
                    public void onGoLearn() {
                        ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                        EventBus.getDefault().post(new SelectMainNaviEvent(2));
                    }

                    @Override
                    public void onContinueSelect() {
                        // GoodsHomeActivity is started before the stack is closed, and it is one
                        // of the classes passed to keep.
                        GoodsHomeActivity.start(PayPlatformActivity.this);
                        ActivityStackManager.getInstance().finishAllActivities(MainActivity.class, GoodsHomeActivity.class);
                    }
                })
                .show();
    }

    private void togglePayType() {
        if (payType == PAY_TYPE_WECHAT) {
            payType = PAY_TYPE_ALI;
            cbPayAli.setChecked(true);
            cbPayWechat.setChecked(false);
        } else if (payType == PAY_TYPE_ALI) {
            payType = PAY_TYPE_WECHAT;
            cbPayAli.setChecked(false);
            cbPayWechat.setChecked(true);
        }
    }

    /**
     * Entry point for other screens; the extra keys here must match the ones initData reads.
     */
    public static final void start(Context context, String orderId, String price) {
        Intent intent = new Intent(context, PayPlatformActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }
}
