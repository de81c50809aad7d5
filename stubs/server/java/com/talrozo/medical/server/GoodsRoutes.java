// Part of the server stand-in: the paths of the goods area.
package com.talrozo.medical.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Paths of the goods area: goods types, goods lists and details (courses, papers, meals), free
 * videos and papers, exam points, free claims, the exchange teacher, orders and their payment data.
 * Goods come from goods.json; what a user owns is its "purchases" (a bought meal also owns its
 * courses and papers). Orders the app creates and free claims are kept in the seed objects until the
 * next reset. Nothing here pays an order: payment data is handed out, orders stay unpaid (10).
 */
final class GoodsRoutes {

    static final int TYPE_PAPER = 2;
    static final int TYPE_COURSE = 4;
    static final int TYPE_MEAL = 6;
    static final int TYPE_POINT = 8;

    static final int SALE_FREE = 1;
    static final int SALE_EXCHANGE = 3;

    static final int ORDER_CLOSED = 0;
    static final int ORDER_UNPAID = 10;

    static final int NOT_OWNED = 7010;

    /** The QR images of the exchange teacher are served under this path (not a JSON answer). */
    static final String QR_PATH = "app/files/goods/qr/";

    static void register(StubServer server) {
        JsonObject seed = server.seed;
        server.route("GET", "/" + QR_PATH + "([^/]+)\\.png", call -> {
            try {
                return new StubServer.FileBody(qrPng(call.groups.get(0)), "image/png");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        int[] orderSeq = {0};
        int[] paySeq = {0};

        server.route("GET", "/index/config/query/(\\d+)", call -> {
            JsonElement types = seed.getAsJsonObject("goodsTypes").get(call.groups.get(0));
            return types == null ? new JsonArray() : types;
        });

        // Goods lists of a major, paged.
        server.route("POST", "/app/course/recommend/query", call -> page(server, call,
                listOf(server, call, "courses", TYPE_COURSE, false)));
        server.route("POST", "/app/examination/recommend/query", call -> page(server, call,
                listOf(server, call, "papers", TYPE_PAPER, false)));
        server.route("POST", "/app/meal/course/query", call -> page(server, call,
                listOf(server, call, "meals", TYPE_MEAL, false)));
        server.route("POST", "/app/examination/free/query", call -> page(server, call,
                listOf(server, call, "papers", TYPE_PAPER, true)));
        server.route("POST", "/app/course/resource/free/query", call -> {
            List<JsonObject> rows = new ArrayList<>();
            int majorId = call.intParam("majorId", 0);
            for (JsonElement element : seed.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (course.get("majorId").getAsInt() != majorId) {
                    continue;
                }
                for (JsonElement res : course.getAsJsonArray("resourceList")) {
                    if (res.getAsJsonObject().get("auditionFlag").getAsBoolean()) {
                        rows.add(freeVideo(server, call, course, res.getAsJsonObject()));
                    }
                }
            }
            return page(server, call, rows);
        });

        // Details.
        server.route("GET", "/app/course/detail/(\\d+)", call -> courseDetail(server, call, goods(server, call.group(0), TYPE_COURSE)));
        server.route("GET", "/app/examination/detail/(\\d+)", call -> {
            JsonObject paper = goods(server, call.group(0), TYPE_PAPER);
            JsonObject detail = paperRow(server, call, paper);
            detail.addProperty("intro", str(paper, "intro"));
            detail.addProperty("description", str(paper, "description"));
            detail.getAsJsonObject("statistics").addProperty("expireDate", str(paper, "expireDate"));
            return detail;
        });
        server.route("GET", "/app/meal/detail/(\\d+)", call -> {
            JsonObject meal = goods(server, call.group(0), TYPE_MEAL);
            JsonObject detail = mealRow(server, call, meal);
            detail.addProperty("intro", str(meal, "intro"));
            detail.addProperty("description", str(meal, "description"));
            detail.getAsJsonObject("goodsStatistics").addProperty("expireDate", str(meal, "expireDate"));
            JsonArray courses = new JsonArray();
            for (JsonElement id : meal.getAsJsonArray("courses")) {
                courses.add(courseRow(server, call, goods(server, id.getAsInt(), TYPE_COURSE)));
            }
            JsonArray papers = new JsonArray();
            for (JsonElement id : meal.getAsJsonArray("papers")) {
                papers.add(paperRow(server, call, goods(server, id.getAsInt(), TYPE_PAPER)));
            }
            detail.add("courseList", courses);
            detail.add("examinationList", papers);
            return detail;
        });

        // Exam points: chapters of a major, the user's own, and a point's content for its owner.
        server.route("GET", "/app/question/point/chapter/query/(\\d+)", call -> pointChapters(server, call, call.user(), false));
        server.route("GET", "/app/question/point/myChapter/query/(\\d+)", call -> pointChapters(server, call, call.user(), true));
        server.route("GET", "/app/question/point/detail/(\\d+)", call -> {
            JsonObject user = call.user();
            JsonObject point = goods(server, call.group(0), TYPE_POINT);
            if (!owns(server, userId(user), point.get("goodsId").getAsInt())) {
                throw new StubServer.ApiException(NOT_OWNED, "请先领取该考点");
            }
            JsonObject detail = pointRow(server, user, point);
            for (JsonElement element : seed.getAsJsonArray("examPointChapters")) {
                JsonObject chapter = element.getAsJsonObject();
                if (chapter.getAsJsonArray("points").contains(point.get("goodsId"))) {
                    detail.add("chapterId", chapter.get("chapterId"));
                    detail.add("chapterName", chapter.get("chapterName"));
                }
            }
            detail.addProperty("saleType", point.get("saleType").getAsInt());
            detail.addProperty("content", str(point, "content"));
            detail.addProperty("updateTime", str(point, "updateTime"));
            return detail;
        });

        // A free claim (after a share): only goods sold as "free get" (sale type 1).
        server.route("GET", "/app/goods/user/free/fetch/(\\d+)", call -> {
            JsonObject user = call.user();
            Found found = find(server, call.group(0));
            if (found == null) {
                throw new StubServer.ApiException(404, "商品不存在");
            }
            if (found.goods.get("saleType").getAsInt() != SALE_FREE) {
                throw new StubServer.ApiException(400, "该商品不支持免费领取");
            }
            addPurchase(server, userId(user), call.group(0), found.type);
            return "领取成功";
        });

        // The teacher to add on WeChat for goods sold by exchange (sale type 3).
        server.route("GET", "/app/exchange/teacher/query/(\\d+)", call -> {
            Found found = find(server, call.group(0));
            if (found == null) {
                throw new StubServer.ApiException(404, "商品不存在");
            }
            if (found.goods.get("saleType").getAsInt() != SALE_EXCHANGE) {
                throw new StubServer.ApiException(400, "该商品不支持兑换");
            }
            JsonObject teacher = seed.getAsJsonObject("exchangeTeacher");
            JsonObject result = new JsonObject();
            result.addProperty("goodsId", call.group(0));
            result.addProperty("goodsName", found.name());
            result.addProperty("weChatId", str(teacher, "weChatId"));
            result.addProperty("weQrCode", qrUrl(server, str(teacher, "weChatId")));
            return result;
        });

        // Orders.
        server.route("POST", "/app/order/create", call -> {
            int userId = userId(call.user());
            JsonArray ids = call.json.getAsJsonArray("goodsIdList");
            if (ids == null || ids.size() == 0) {
                throw new StubServer.ApiException(400, "缺少参数 goodsIdList");
            }
            JsonArray goodsIds = new JsonArray();
            double price = 0;
            for (JsonElement id : ids) {
                Found found = find(server, id.getAsInt());
                if (found == null) {
                    throw new StubServer.ApiException(404, "商品不存在");
                }
                int sale = found.goods.get("saleType").getAsInt();
                if (sale == SALE_FREE || sale == SALE_EXCHANGE) {
                    throw new StubServer.ApiException(400, "该商品不支持购买");
                }
                if (owns(server, userId, id.getAsInt())) {
                    throw new StubServer.ApiException(400, "您已购买该商品");
                }
                price += found.price();
                goodsIds.add(id.getAsInt());
            }
            Date now = new Date();
            orderSeq[0]++;
            JsonObject order = new JsonObject();
            order.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now)
                    + String.format(Locale.ROOT, "%04d", orderSeq[0]));
            order.addProperty("userId", userId);
            order.addProperty("orderStatus", ORDER_UNPAID);
            order.addProperty("paymentType", 0);
            order.addProperty("actualPayPrice", Math.round(price * 100) / 100.0);
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            order.addProperty("orderTerminalType", call.intParam("orderTerminalType", 0));
            order.add("goodsIds", goodsIds);
            seed.getAsJsonArray("orders").add(order);
            JsonObject result = new JsonObject();
            result.add("orderId", order.get("orderId"));
            result.add("actualPayPrice", order.get("actualPayPrice"));
            return result;
        });
        server.route("POST", "/app/user/order/query", call -> {
            int userId = userId(call.user());
            int status = call.intParam("orderStatus", -1);
            List<JsonObject> rows = new ArrayList<>();
            JsonArray orders = seed.getAsJsonArray("orders");
            // Newest first: orders are kept in the order they were made.
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("userId").getAsInt() == userId && (status == -1 || order.get("orderStatus").getAsInt() == status)) {
                    rows.add(orderRow(server, order));
                }
            }
            return page(server, call, rows);
        });
        server.route("POST", "/app/order/cancel", call -> {
            JsonObject order = order(server, call);
            if (order.get("orderStatus").getAsInt() != ORDER_UNPAID) {
                throw new StubServer.ApiException(400, "只能取消待支付的订单");
            }
            order.addProperty("orderStatus", ORDER_CLOSED);
            return "订单已取消";
        });
        server.route("POST", "/app/order/delete", call -> {
            JsonObject order = order(server, call);
            if (order.get("orderStatus").getAsInt() != ORDER_CLOSED) {
                throw new StubServer.ApiException(400, "只能删除已关闭的订单");
            }
            seed.getAsJsonArray("orders").remove(order);
            return "订单已删除";
        });

        // Payment data for an unpaid order: signed here, paid only by the WeChat / Alipay apps.
        server.route("POST", "/app/order/pay/query/wx", call -> {
            JsonObject order = unpaidOrder(server, call);
            JsonObject wepay = seed.getAsJsonObject("wepay");
            JsonObject payData = new JsonObject();
            payData.addProperty("appid", str(wepay, "appid"));
            payData.addProperty("partnerid", str(wepay, "partnerid"));
            // The prepay id is made here from the order id alone. In real WeChat Pay app payments,
            // the prepay id comes back from WeChat's own order-placing API, so the WeChat app
            // cannot start a payment with this one.
            payData.addProperty("prepayid", "wx" + str(order, "orderId"));
            payData.addProperty("package", "Sign=WXPay");
            payData.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            payData.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an unkeyed SHA-256 of the JSON text. WeChat Pay instead signs the fields
            // as sorted key=value pairs with the merchant's key, or with its private key in the
            // newer API, so this value never passes WeChat's check.
            payData.addProperty("sign", sign(payData.toString()));
            JsonObject result = new JsonObject();
            result.addProperty("recordId", ++paySeq[0]);
            result.add("payData", payData);
            return result;
        });
        server.route("POST", "/app/order/pay/query/aliPay", call -> {
            JsonObject order = unpaidOrder(server, call);
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&scene="
                    + call.param("sceneType", "app") + "&out_trade_no=" + str(order, "orderId")
                    + "&total_amount=" + order.get("actualPayPrice").getAsDouble();
            JsonObject result = new JsonObject();
            result.addProperty("recordId", ++paySeq[0]);
            // The sign here is the same unkeyed SHA-256 hex of the string. Alipay's app payment
            // strings are signed with the merchant's RSA private key and name their sign_type, so
            // the Alipay app rejects this string.
            result.addProperty("result", info + "&sign=" + sign(info));
            return result;
        });
    }

    /** Whether the user owns the goods: bought or claimed it, or bought a meal holding it. */
    static boolean owns(StubServer server, int userId, int goodsId) {
        for (JsonElement element : server.seed.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("userId").getAsInt() != userId) {
                continue;
            }
            int owned = purchase.get("goodsId").getAsInt();
            if (owned == goodsId) {
                return true;
            }
            if (purchase.get("goodsType").getAsInt() == TYPE_MEAL) {
                Found meal = find(server, owned);
                if (meal != null && (meal.goods.getAsJsonArray("courses").contains(new com.google.gson.JsonPrimitive(goodsId))
                        || meal.goods.getAsJsonArray("papers").contains(new com.google.gson.JsonPrimitive(goodsId)))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void addPurchase(StubServer server, int userId, int goodsId, int goodsType) {
        if (owns(server, userId, goodsId)) {
            return;
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", userId);
        purchase.addProperty("goodsId", goodsId);
        purchase.addProperty("goodsType", goodsType);
        server.seed.getAsJsonArray("purchases").add(purchase);
    }

    /** How many users own the goods: the seed's count plus the purchases and claims made here. */
    private static int buyNum(StubServer server, JsonObject goods, int goodsId) {
        int num = goods.get("buyNum").getAsInt();
        for (JsonElement element : server.seed.getAsJsonArray("purchases")) {
            if (element.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                num++;
            }
        }
        return num;
    }

    private static boolean buyFlag(StubServer server, StubServer.Call call, int goodsId) {
        JsonObject user = call.userOrNull();
        return user != null && owns(server, userId(user), goodsId);
    }

    private static int userId(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    /** A goods item of any kind, with its kind; goods ids are unique across kinds. */
    static final class Found {
        final JsonObject goods;
        final int type;

        Found(JsonObject goods, int type) {
            this.goods = goods;
            this.type = type;
        }

        String name() {
            String[] keys = {"courseName", "examinationName", "mealName", "goodsName"};
            for (String key : keys) {
                if (goods.has(key)) {
                    return goods.get(key).getAsString();
                }
            }
            return "";
        }

        double price() {
            String[] keys = {"coursePrice", "goodsPrice", "mealPrice"};
            for (String key : keys) {
                if (goods.has(key)) {
                    return goods.get(key).getAsDouble();
                }
            }
            return 0;
        }

        String cover() {
            return goods.has("coverKey") ? goods.get("coverKey").getAsString() : "";
        }
    }

    static Found find(StubServer server, int goodsId) {
        String[][] kinds = {{"courses", "courseId", "4"}, {"papers", "examinationId", "2"}, {"meals", "mealId", "6"},
                {"examPoints", "goodsId", "8"}};
        for (String[] kind : kinds) {
            for (JsonElement element : server.seed.getAsJsonArray(kind[0])) {
                if (element.getAsJsonObject().get(kind[1]).getAsInt() == goodsId) {
                    return new Found(element.getAsJsonObject(), Integer.parseInt(kind[2]));
                }
            }
        }
        return null;
    }

    private static JsonObject goods(StubServer server, int goodsId, int type) throws StubServer.ApiException {
        Found found = find(server, goodsId);
        if (found == null || found.type != type) {
            throw new StubServer.ApiException(404, "商品不存在");
        }
        return found.goods;
    }

    private static List<JsonObject> listOf(StubServer server, StubServer.Call call, String kind, int type, boolean freeOnly) {
        int majorId = call.intParam("majorId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.seed.getAsJsonArray(kind)) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("majorId").getAsInt() != majorId) {
                continue;
            }
            if (freeOnly && goods.get("saleType").getAsInt() != SALE_FREE) {
                continue;
            }
            rows.add(type == TYPE_COURSE ? courseRow(server, call, goods)
                    : type == TYPE_PAPER ? paperRow(server, call, goods) : mealRow(server, call, goods));
        }
        return rows;
    }

    private static JsonObject page(StubServer server, StubServer.Call call, List<JsonObject> rows) {
        return server.page(rows, call.intParam("page", 1), call.intParam("limit", 10));
    }

    private static JsonObject teacher(StubServer server, JsonElement key) {
        return server.seed.getAsJsonObject("teachers").getAsJsonObject(key.getAsString()).deepCopy();
    }

    private static JsonObject statistics(StubServer server, StubServer.Call call, JsonObject goods, int goodsId) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("buyFlag", buyFlag(server, call, goodsId));
        statistics.addProperty("buyNum", buyNum(server, goods, goodsId));
        return statistics;
    }

    private static JsonObject courseRow(StubServer server, StubServer.Call call, JsonObject course) {
        int id = course.get("courseId").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("courseId", id);
        row.add("courseName", course.get("courseName"));
        row.add("courseTypeName", course.get("courseTypeName"));
        row.add("coverKey", course.get("coverKey"));
        row.add("goodsPrice", course.get("coursePrice"));
        row.add("outlineYear", course.get("outlineYear"));
        row.addProperty("resourceNum", course.getAsJsonArray("resourceList").size());
        row.add("saleType", course.get("saleType"));
        row.add("statistics", statistics(server, call, course, id));
        row.add("teacher", teacher(server, course.get("teacher")));
        return row;
    }

    private static JsonObject paperRow(StubServer server, StubServer.Call call, JsonObject paper) {
        int id = paper.get("examinationId").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("examinationId", id);
        row.add("examinationName", paper.get("examinationName"));
        row.add("examinationTypeName", paper.get("examinationTypeName"));
        row.add("coverKey", paper.get("coverKey"));
        row.add("goodsPrice", paper.get("goodsPrice"));
        row.add("questionNum", paper.get("questionNum"));
        row.add("saleType", paper.get("saleType"));
        row.add("statistics", statistics(server, call, paper, id));
        return row;
    }

    private static JsonObject mealRow(StubServer server, StubServer.Call call, JsonObject meal) {
        int id = meal.get("mealId").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("mealId", id);
        row.add("mealName", meal.get("mealName"));
        row.add("mealTypeName", meal.get("mealTypeName"));
        row.add("coverKey", meal.get("coverKey"));
        row.add("mealPrice", meal.get("mealPrice"));
        row.add("outlineYear", meal.get("outlineYear"));
        row.add("saleType", meal.get("saleType"));
        int resources = 0;
        for (JsonElement courseId : meal.getAsJsonArray("courses")) {
            resources += find(server, courseId.getAsInt()).goods.getAsJsonArray("resourceList").size();
        }
        int questions = 0;
        for (JsonElement paperId : meal.getAsJsonArray("papers")) {
            questions += find(server, paperId.getAsInt()).goods.get("questionNum").getAsInt();
        }
        JsonObject mealStatistics = new JsonObject();
        mealStatistics.addProperty("courseNum", meal.getAsJsonArray("courses").size());
        mealStatistics.addProperty("examinationNum", meal.getAsJsonArray("papers").size());
        mealStatistics.addProperty("questionNum", questions);
        mealStatistics.addProperty("resourceNum", resources);
        row.add("mealStatistics", mealStatistics);
        row.add("goodsStatistics", statistics(server, call, meal, id));
        JsonArray teachers = new JsonArray();
        for (JsonElement key : meal.getAsJsonArray("teachers")) {
            teachers.add(teacher(server, key));
        }
        row.add("teacherList", teachers);
        return row;
    }

    private static JsonObject courseDetail(StubServer server, StubServer.Call call, JsonObject course) {
        int id = course.get("courseId").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("courseId", id);
        detail.add("courseName", course.get("courseName"));
        detail.add("coursePrice", course.get("coursePrice"));
        detail.add("courseTypeName", course.get("courseTypeName"));
        detail.add("coverKey", course.get("coverKey"));
        detail.add("description", course.get("description"));
        detail.add("intro", course.get("intro"));
        detail.add("outlineYear", course.get("outlineYear"));
        detail.add("saleType", course.get("saleType"));
        detail.add("teacher", teacher(server, course.get("teacher")));
        JsonObject statistics = statistics(server, call, course, id);
        statistics.add("expireDate", course.get("expireDate"));
        detail.add("goodsStatistics", statistics);
        JsonArray resources = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("resourceList")) {
            JsonObject res = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("resourceId", res.get("resourceId"));
            row.add("resourceTitle", res.get("resourceTitle"));
            row.add("auditionFlag", res.get("auditionFlag"));
            row.addProperty("lastWatchFlag", false);
            JsonObject resStatistics = new JsonObject();
            resStatistics.add("exerciseNum", res.get("exerciseNum"));
            resStatistics.addProperty("exercisePosition", 0);
            resStatistics.addProperty("userPosition", 0);
            resStatistics.add("videoDuration", res.get("videoDuration"));
            resStatistics.add("videoFileSize", res.get("videoFileSize"));
            row.add("statistics", resStatistics);
            resources.add(row);
        }
        detail.add("resourceList", resources);
        return detail;
    }

    private static JsonObject freeVideo(StubServer server, StubServer.Call call, JsonObject course, JsonObject res) {
        int courseId = course.get("courseId").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("courseId", courseId);
        row.add("courseName", course.get("courseName"));
        row.add("coverUrl", course.get("coverKey"));
        row.add("resourceId", res.get("resourceId"));
        row.add("resourceTitle", res.get("resourceTitle"));
        row.add("viewNum", res.get("viewNum"));
        row.add("statistics", statistics(server, call, course, courseId));
        row.add("teacher", teacher(server, course.get("teacher")));
        return row;
    }

    private static JsonObject pointRow(StubServer server, JsonObject user, JsonObject point) {
        int id = point.get("goodsId").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("goodsId", id);
        row.add("goodsName", point.get("goodsName"));
        row.add("outlineYear", point.get("outlineYear"));
        JsonObject statistics = new JsonObject();
        statistics.addProperty("buyFlag", owns(server, userId(user), id));
        statistics.addProperty("buyNum", buyNum(server, point, id));
        row.add("statistics", statistics);
        return row;
    }

    private static JsonArray pointChapters(StubServer server, StubServer.Call call, JsonObject user, boolean mineOnly) {
        int majorId = call.group(0);
        JsonArray chapters = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("examPointChapters")) {
            JsonObject chapter = element.getAsJsonObject();
            if (chapter.get("majorId").getAsInt() != majorId) {
                continue;
            }
            JsonArray points = new JsonArray();
            for (JsonElement id : chapter.getAsJsonArray("points")) {
                if (mineOnly && !owns(server, userId(user), id.getAsInt())) {
                    continue;
                }
                points.add(pointRow(server, user, find(server, id.getAsInt()).goods));
            }
            if (mineOnly && points.size() == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("chapterId", chapter.get("chapterId"));
            row.add("chapterName", chapter.get("chapterName"));
            row.addProperty("chapterNum", points.size());
            row.add("pointList", points);
            chapters.add(row);
        }
        return chapters;
    }

    private static JsonObject orderRow(StubServer server, JsonObject order) {
        JsonObject row = new JsonObject();
        row.add("orderId", order.get("orderId"));
        row.add("orderStatus", order.get("orderStatus"));
        row.add("actualPayPrice", order.get("actualPayPrice"));
        row.add("createTime", order.get("createTime"));
        row.add("paymentType", order.get("paymentType"));
        JsonArray items = new JsonArray();
        for (JsonElement id : order.getAsJsonArray("goodsIds")) {
            Found found = find(server, id.getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", id.getAsInt());
            item.addProperty("goodsType", found.type);
            item.addProperty("goodsName", found.name());
            item.addProperty("goodsPic", found.cover());
            items.add(item);
        }
        row.add("itemList", items);
        return row;
    }

    /** The caller's own order named by "orderId". */
    private static JsonObject order(StubServer server, StubServer.Call call) throws StubServer.ApiException {
        int userId = userId(call.user());
        String orderId = call.param("orderId");
        for (JsonElement element : server.seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("orderId").getAsString().equals(orderId) && order.get("userId").getAsInt() == userId) {
                return order;
            }
        }
        throw new StubServer.ApiException(404, "订单不存在");
    }

    private static JsonObject unpaidOrder(StubServer server, StubServer.Call call) throws StubServer.ApiException {
        JsonObject order = order(server, call);
        if (order.get("orderStatus").getAsInt() != ORDER_UNPAID) {
            throw new StubServer.ApiException(400, "订单不是待支付状态");
        }
        return order;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String qrUrl(StubServer server, String weChatId) {
        return server.baseUrl() + QR_PATH + weChatId + ".png";
    }

    /**
     * The image is a 21 by 21 grid of 8-pixel squares. Each square is dark when the ASCII code of
     * one hex character of the name's SHA-256, plus the square's index, is even. It has no finder
     * patterns and no encoded data, so unlike a real QR code, no scanner can read the WeChat id
     * from it.
     */
    private static byte[] qrPng(String name) throws IOException {
        byte[] bits = sign(name).getBytes(StandardCharsets.US_ASCII);
        int modules = 21;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules * scale; y++) {
            for (int x = 0; x < modules * scale; x++) {
                int index = (y / scale) * modules + x / scale;
                boolean dark = (bits[index % bits.length] + index) % 2 == 0;
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
