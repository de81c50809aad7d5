/*
 * Tests confirming an order, paying for it and the my-orders list, all against the seeded fake
 * server. order and addOrder read and append the seed's orders array directly, so a test can set
 * up orders and see the server's changes. payScreen opens the pay screen for an order id at price
 * 49.9. The tests show that the phone never marks an order paid by itself. They also show that
 * WeChat results map to cancel, failure and a success dialog. Finally, the order list loads in
 * pages of ten, copies the order number, cancels, deletes, and reloads its first page after its
 * view is dropped.
 */
package com.talrozo.medical.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.SelectMainNaviEvent;
import com.talrozo.medical.project.goods.activity.ConfirmOrderActviity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.MyOrderActivity;
import com.talrozo.medical.project.goods.activity.PayPlatformActivity;
import com.talrozo.medical.project.goods.fragment.MyOrderFragment;
import com.talrozo.medical.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * G8 confirm order, G9 pay, G10 my orders.
 */
public class OrderTest extends GoodsTestCase {

    /**
     * This is a linear scan by order id that returns null when no order matches, which is how
     * deletion is detected.
     */
    static JsonObject order(String orderId) {
        for (JsonElement element : server.seed.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Every order built here has the given status, payment type 0, price 49.9, one goods id 201
     * and a fixed creation time, and is appended after the seed's existing orders.
     */
    static JsonObject addOrder(int userId, String orderId, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", userId);
        order.addProperty("orderStatus", status);
        order.addProperty("paymentType", 0);
        order.addProperty("actualPayPrice", 49.9);
        order.addProperty("createTime", "2026-04-01 10:00:00");
        JsonArray goods = new JsonArray();
        goods.add(201);
        order.add("goodsIds", goods);
        server.seed.getAsJsonArray("orders").add(order);
        return order;
    }

    /**
     * The price is passed as a string extra, the same form the confirmation screen sends.
     */
    static PayPlatformActivity payScreen(String orderId) {
        return launch(PayPlatformActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayPlatformActivity.class)
                .putExtra("id", orderId).putExtra("price", "49.9"));
    }

    @Test
    public void confirmingAPaperOrderCreatesAnUnpaidOrderAndOpensPayment() {
        login(1002);
        GoodsExamDetailActivity detail = ExamDetailTest.detail(201);
        tap(detail.btnBuy);
        ConfirmOrderActviity confirm = next(detail, ConfirmOrderActviity.class);
        assertEquals("临床执业医师模拟卷（一）", confirm.tvGoodsName.getText().toString());
        assertEquals("2027-12-31", confirm.tvExpireDate.getText().toString());

        click(confirm, R.id.btn_confirm_order);
        // Confirmation finishes itself once the server has created the order, so the new order is
        // the last one in the seed's array.
        waitFor("order", confirm::isFinishing);
        JsonArray orders = server.seed.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(1002, order.get("userId").getAsInt());
        // A new order has status 10, the value the unpaid tab filters by.
        assertEquals(10, order.get("orderStatus").getAsInt());
        assertEquals(201, order.getAsJsonArray("goodsIds").get(0).getAsInt());
        Intent pay = started(confirm, PayPlatformActivity.class);
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("id"));
        assertEquals("49.9", pay.getStringExtra("price"));
    }

    @Test
    public void payingWithNoWechatOrAlipayAppLeavesTheOrderUnpaid() {
        login(1002);
        addOrder(1002, "202604010001", 10);
        PayPlatformActivity pay = payScreen("202604010001");

        // WeChat is the default method; with no WeChat app installed, the request fails with the
        // pay_wepay_request_error toast.
        click(pay, R.id.btn_pay);
        waitFor("wechat answer", () -> string(R.string.pay_wepay_request_error).equals(toast()));

        // The Alipay SDK refuses a second pay within seconds; the user takes a while to switch.
        advance(10_000);
        // Tapping the Alipay row selects its checkbox before paying again.
        click(pay, R.id.ll_pay_ali);
        assertTrue(pay.cbPayAli.isChecked());
        click(pay, R.id.btn_pay);
        // Waiting for the toast to change from the WeChat error shows the Alipay attempt has
        // answered; it must not be the success toast.
        waitFor("alipay answer", () -> !string(R.string.pay_wepay_request_error).equals(toast()));
        assertNotEquals(string(R.string.pay_success), toast());
        // Neither attempt reached the server, so the order keeps status 10.
        assertEquals(10, order("202604010001").get("orderStatus").getAsInt());
    }

    @Test
    public void wechatPayResultTellsCancelFromFailureAndPaidOpensTheDialog() {
        login(1002);
        addOrder(1002, "202604010001", 10);
        PayPlatformActivity pay = payScreen("202604010001");
        // The WeChat result screen is launched on its own and fed results through onResp, one code
        // after another on the same response object.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, null);
        Navigation listener = new Navigation();
        // The listener records SelectMainNaviEvent posts, so the tab chosen from the success
        // dialog can be checked.
        EventBus.getDefault().register(listener);

        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        waitFor("cancel", () -> string(R.string.pay_cancel).equals(toast()));
        resp.errCode = -1;
        entry.onResp(resp);
        waitFor("failure", () -> string(R.string.pay_failed).equals(toast()));

        resp.errCode = 0;
        entry.onResp(resp);
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's go-learn button posts a navigation event for the learn tab and finishes the
        // pay screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_learn));
        assertEquals(MainActivity.TAB_LEARN, (int) listener.tabs.get(0));
        assertTrue(pay.isFinishing());
        // Only the server marks an order paid; an answer on the phone does not.
        assertEquals(10, order("202604010001").get("orderStatus").getAsInt());
        EventBus.getDefault().unregister(listener);
    }

    public static class Navigation {
        public final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void on(SelectMainNaviEvent event) {
            tabs.add(event.getNaviPosition());
        }
    }

    @Test
    public void myOrdersFromTheMineTabByStatus() {
        login(1001);
        MainActivity main = main();
        click(main, R.id.ll_my_order);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        // The order screen shows three tabs; the fragment with orderType -1 lists all orders and
        // the one with 10 lists unpaid ones.
        assertEquals(3, orders.tlCategory.getChildCount());
        MyOrderFragment all = page(orders, MyOrderFragment.class, f -> f.orderType == -1);
        waitRows(all.rvContent, 1);
        // User 1001's seeded order is shown as closed.
        assertEquals(string(R.string.order_status_close), text(row(all.rvContent, 0), R.id.tv_order_status));
        MyOrderFragment unpaid = page(orders, MyOrderFragment.class, f -> f.orderType == 10);
        // An empty list is shown as the hint layout with its progress gone, and the adapter holds
        // no rows.
        waitFor("no unpaid orders", () -> shown(unpaid.hintLayout) && unpaid.hintLayout.progressView.getVisibility() == android.view.View.GONE);
        assertEquals(0, unpaid.orderAdapter.getData().size());
    }

    @Test
    public void orderListPagesOnAndCancelsThenDeletes() {
        login(1001);
        // The format gives ids 202604010001 to 202604010012, all unpaid, on top of the user's
        // seeded order.
        for (int i = 1; i <= 12; i++) {
            addOrder(1001, String.format("2026040100%02d", i), 10);
        }
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        MyOrderFragment all = page(orders, MyOrderFragment.class, f -> f.orderType == -1);
        // The first request returns ten rows.
        waitRows(all.rvContent, 10);
        all.orderAdapter.getLoadMoreModule().loadMoreToLoading();
        // Loading more adds the remaining three (12 added plus 1 seeded makes 13), and the module
        // reports End since no page is left.
        waitRows(all.rvContent, 13);
        assertEquals(LoadMoreStatus.End, all.orderAdapter.getLoadMoreModule().getLoadMoreStatus());

        // Row 0 is the newest order, 202604010012; tapping its number copies it to the clipboard.
        tap(row(all.rvContent, 0).findViewById(R.id.tv_order_number));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202604010012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Cancelling sets the server's status to 0, and the row is then rebound to show the closed
        // status.
        tap(row(all.rvContent, 0).findViewById(R.id.btn_cancel));
        waitFor("cancelled", () -> order("202604010012").get("orderStatus").getAsInt() == 0);
        waitFor("row closed", () -> string(R.string.order_status_close).equals(text(row(all.rvContent, 0), R.id.tv_order_status)));
        tap(row(all.rvContent, 0).findViewById(R.id.btn_delete));
        // Deleting removes the order from the seed and its row from the adapter, leaving 12 rows.
        waitFor("deleted", () -> order("202604010012") == null && all.orderAdapter.getData().size() == 12);

        // Back from the third tab, whose neighbour drops this tab's view, the first page shows again.
        orders.vpContent.setCurrentItem(2, false);
        // The pager drops the first tab's view once the third tab is current, which leaves its
        // fragment with a null view.
        waitFor("third tab", () -> all.getView() == null);
        orders.vpContent.setCurrentItem(0, false);
        // On return the list reloads only its first page, so it holds 10 rows rather than the 12
        // it had before.
        waitFor("first page, complete", () -> all.getView() != null && !shown(all.hintLayout)
                && all.orderAdapter.getData().size() == 10);
    }
}
