package com.talrozo.medical.server;

import com.google.gson.JsonObject;

/**
 * Paths of the app's start and shell: majors, version check, share texts, web page addresses.
 */
final class ShellRoutes {

    static void register(StubServer server) {
        server.route("GET", "/app/resource/major/select/tree", call -> server.seed.get("majors"));
        server.route("POST", "/app/version/record/query", call -> {
            JsonObject version = server.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("currentVersionNo", call.param("versionNo"));
            return version;
        });
        server.route("POST", "/app/share/query", call -> {
            int type = call.intParam("shareType", 0);
            JsonObject share = server.seed.getAsJsonObject("share").deepCopy();
            share.addProperty("shareType", type);
            String id = call.param("goodsId", call.param("questionId", ""));
            share.addProperty("shareAddress", share.get("shareAddress").getAsString() + "?type=" + type + "&id=" + id);
            return share;
        });
        server.route("GET", "/app/sit/config/wap/url/query", call -> server.seed.get("wapConfig"));
    }
}
