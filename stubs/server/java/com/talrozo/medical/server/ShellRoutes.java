// Part of the server stand-in: the paths of the app's start and shell.
package com.talrozo.medical.server;

import com.google.gson.JsonObject;

/**
 * Paths of the app's start and shell: majors, version check, share texts, web page addresses.
 */
final class ShellRoutes {

    static void register(StubServer server) {
        server.route("GET", "/app/resource/major/select/tree", call -> server.seed.get("majors"));
        server.route("POST", "/app/version/record/query", call -> {
            // The seed holds the newest version and the update type for an app older than it; type 1
            // tells an app that is as new or newer that it is up to date.
            JsonObject version = server.seed.getAsJsonObject("version").deepCopy();
            String current = call.param("versionNo");
            version.addProperty("currentVersionNo", current);
            if (compareVersions(current, version.get("newVersionNo").getAsString()) >= 0) {
                version.addProperty("appUserUpdateType", 1);
            }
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

    /** Compares dotted version numbers ("1.10.0" is newer than "1.9.2") part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
