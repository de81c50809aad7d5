// Part of the server stand-in: the paths of the home area.
package com.talrozo.medical.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Paths of the home area: banners, the weekly sign-in count, news, the help centre, feedback and
 * the exchange centre. Data from the seed (home.json); feedback, redeemed codes and exchange records
 * are kept in the seed's lists in memory until the next reset.
 */
final class HomeRoutes {

    static void register(StubServer server) {
        server.route("POST", "/app/operator/query", call -> {
            int advertType = call.intParam("advertType", 1);
            int majorId = call.intParam("majorId", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.seed.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                if (banner.get("advertType").getAsInt() == advertType && banner.get("majorId").getAsInt() == majorId) {
                    rows.add(banner);
                }
            }
            return server.page(rows, call.intParam("page", 1), call.intParam("limit", 10));
        });

        // Days signed in this week for the major; 0 for a visitor.
        server.route("GET", "/app/question/sign/query/(\\d+)", call -> {
            JsonObject user = call.userOrNull();
            int days = 0;
            if (user != null) {
                for (JsonElement element : server.seed.getAsJsonArray("signStatistics")) {
                    JsonObject row = element.getAsJsonObject();
                    if (row.get("userId").getAsInt() == user.get("userId").getAsInt()
                            && row.get("majorId").getAsInt() == call.group(0)) {
                        days = row.get("weekSignDay").getAsInt();
                    }
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("weekSignDay", days);
            return statistics;
        });

        server.route("GET", "/app/news/type/query", call -> server.seed.get("newsTypes"));

        server.route("POST", "/app/news/page/query", call -> {
            int majorId = call.intParam("majorId", 0);
            int newsType = call.intParam("newsType", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.seed.getAsJsonArray("news")) {
                JsonObject news = element.getAsJsonObject();
                if (news.get("majorId").getAsInt() == majorId && news.get("newsType").getAsInt() == newsType) {
                    rows.add(news);
                }
            }
            return server.page(rows, call.intParam("page", 1), call.intParam("limit", 10));
        });

        server.route("GET", "/app/help/center/all/query", call -> server.seed.get("helpCenter"));

        server.route("POST", "/app/user/feedBack/add", call -> {
            JsonObject user = call.user();
            String content = call.param("content");
            JsonObject feedback = new JsonObject();
            JsonArray feedbacks = server.seed.getAsJsonArray("feedbacks");
            feedback.addProperty("feedBackId", feedbacks.size() + 1);
            feedback.addProperty("userId", user.get("userId").getAsInt());
            feedback.addProperty("content", content);
            JsonElement pics = call.json.get("picUrlList");
            feedback.add("picUrlList", pics == null || pics.isJsonNull() ? new JsonArray() : pics);
            feedback.addProperty("createTime", now());
            feedback.addProperty("replyFlag", false);
            feedbacks.add(feedback);
            return "反馈成功";
        });

        // Redeems a code: it must exist, be unused and not expired. The goods become the user's.
        server.route("GET", "/app/exchange/goods/([^/]+)", call -> {
            JsonObject user = call.user();
            String code = call.groups.get(0);
            JsonObject found = null;
            for (JsonElement element : server.seed.getAsJsonArray("exchangeCodes")) {
                if (element.getAsJsonObject().get("exchangeCode").getAsString().equalsIgnoreCase(code)) {
                    found = element.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new StubServer.ApiException(400, "兑换码不存在");
            }
            if (found.get("usedBy").getAsInt() != 0) {
                throw new StubServer.ApiException(400, "兑换码已被使用");
            }
            if (found.get("expireDate").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0) {
                throw new StubServer.ApiException(400, "兑换码已过期");
            }
            int userId = user.get("userId").getAsInt();
            found.addProperty("usedBy", userId);

            JsonObject record = found.deepCopy();
            record.remove("usedBy");
            record.addProperty("userId", userId);
            record.addProperty("exchangeTime", now());
            record.addProperty("endGoodsFlag", false);
            record.addProperty("goodsDeletedFlag", false);
            record.addProperty("goodsPublishFlag", true);
            server.seed.getAsJsonArray("exchangeRecords").add(record);

            JsonObject purchase = new JsonObject();
            purchase.addProperty("userId", userId);
            purchase.addProperty("goodsId", found.get("goodsId").getAsInt());
            purchase.addProperty("goodsType", found.get("goodsType").getAsInt());
            if (!server.seed.has("purchases")) {
                server.seed.add("purchases", new JsonArray());
            }
            server.seed.getAsJsonArray("purchases").add(purchase);
            return record;
        });

        // The user's exchange records, newest first.
        server.route("POST", "/app/exchange/record/query", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.seed.getAsJsonArray("exchangeRecords")) {
                if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                    rows.add(0, element);
                }
            }
            return server.page(rows, call.intParam("page", 1), call.intParam("limit", 10));
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
