/*
 * Robolectric tests of the exchange-code screen as user 1001. Each test first seeds the test
 * server's JSON with codes or records, then opens the screen from the mine tab through
 * openExchange. It then drives the code field and button. Results are checked in both the UI and
 * the seed, whose purchases array shows what the user now owns. The seed is shared state that each
 * test changes before the screen opens.
 */
package com.talrozo.medical.home;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.mine.ExchangeHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExchangeTest extends HomeTestCase {

    /**
     * Login comes before MainActivity starts, since for a visitor the exchange row opens the login
     * screen instead. The mine tab is then shown and its exchange row tapped, and opened() builds
     * the screen that tap started.
     */
    static ExchangeHomeActivity openExchange() {
        login(1001);
        MainActivity main = startMain();
        click(mineTab(main).llExchangeCenter);
        return opened(main, ExchangeHomeActivity.class);
    }

    /**
     * Scans the seed's purchases for a row matching both ids. A seed without a purchases array
     * counts as owning nothing, rather than iterating a null array.
     */
    static boolean owns(int userId, int goodsId) {
        if (!server.seed.has("purchases")) {
            return false;
        }
        for (JsonElement element : server.seed.getAsJsonArray("purchases")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get("goodsId").getAsInt() == goodsId) {
                return true;
            }
        }
        return false;
    }

    /** An exchange code the server knows; a fresh server knows none. */
    static void code(String code, int goodsId, int goodsType, String goodsName, String expireDate) {
        JsonObject row = new JsonObject();
        row.addProperty("exchangeCode", code);
        row.addProperty("goodsId", goodsId);
        row.addProperty("goodsType", goodsType);
        row.addProperty("goodsName", goodsName);
        row.addProperty("expireDate", expireDate);
        row.addProperty("usedBy", 0);
        // The row is appended to the existing exchangeCodes array, so the seed must already hold
        // that array.
        server.seed.getAsJsonArray("exchangeCodes").add(row);
    }

    /** H10: a code redeems its goods for the user, and the record is listed. */
    @Test
    public void aCodeRedeemsItsGoodsAndTheRecordIsListed() {
        code("KC402A", 402, 4, "临床执业医师精讲课", "2099-12-31");
        ExchangeHomeActivity exchange = openExchange();
        // Before any entry the list shows its empty hint, and the button stays disabled while the
        // code field is empty.
        waitFor("no records yet", () -> "暂无数据".contentEquals(exchange.hintLayout.hintView.getText()));
        assertFalse(exchange.btnExchange.isEnabled());

        exchange.etExchangeCode.setText("KC402A");
        click(exchange.btnExchange);
        // Success is waited on through the list: one record and the hint hidden. The toast, the
        // cleared field and the new purchase row are checked after it.
        waitFor("record listed", () -> exchange.adapter.getData().size() == 1 && !shown(exchange.hintLayout));
        assertEquals(exchange.getString(R.string.exchange_success, "临床执业医师精讲课"), ShadowToast.getTextOfLatestToast());
        assertEquals("", exchange.etExchangeCode.getText().toString());
        assertTrue(owns(1001, 402));

        // A RecyclerView binds no holders until it is measured and laid out, so a 1080 by 1920
        // layout is forced before asking for position 0.
        exchange.rvContent.measure(0, 0);
        exchange.rvContent.layout(0, 0, 1080, 1920);
        View row = exchange.rvContent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("KC402A", ((TextView) row.findViewById(R.id.tv_exchange_code)).getText().toString());
    }

    /** H10: the records load their next page at the end of the list, then stop. */
    @Test
    public void recordsLoadTheNextPageAtTheEndThenStop() {
        // Twelve records for user 1001: ten fill the first page the wait expects, leaving two for
        // page two.
        for (int i = 1; i <= 12; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", 1001);
            record.addProperty("exchangeCode", "CODE" + i);
            record.addProperty("goodsName", "商品 " + i);
            server.seed.getAsJsonArray("exchangeRecords").add(record);
        }
        ExchangeHomeActivity exchange = openExchange();
        waitFor("first page", () -> exchange.adapter.getData().size() == 10);
        exchange.refreshLayout.autoLoadMore();
        waitFor("second page", () -> exchange.adapter.getData().size() == 12);
        // After the second page, a further autoLoadMore returning false is the check that paging
        // has stopped.
        assertFalse("no load-more after the last page", exchange.refreshLayout.autoLoadMore());
    }

    /** H10: a refused code shows the server's reason and changes nothing. */
    @Test
    public void aRefusedCodeShowsTheReason() {
        // The expiry date lies in the past, so the code is refused with a reason, and neither a
        // record nor a purchase may appear.
        code("OLD801", 801, 8, "心血管系统高频考点", "2020-01-01");
        ExchangeHomeActivity exchange = openExchange();
        exchange.etExchangeCode.setText("OLD801");
        click(exchange.btnExchange);
        // String.valueOf turns the toast's CharSequence into a String, since String.equals is
        // false for any other CharSequence type.
        waitFor("reason shown", () -> "兑换码已过期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, exchange.adapter.getData().size());
        assertFalse(owns(1001, 801));
    }
}
