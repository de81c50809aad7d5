package com.talrozo.medical.project.util;

import com.talrozo.medical.http.Url;

import app.common.util.PrefsStore;

/**
 * The major the user picked (prefs "spAppName": selectedMajor, selectedMajorName) and the server
 * environment.
 */
public class ConfigSession {

    public static int getMajorId() {
        return PrefsStore.getInstance("spAppName").getInt("selectedMajor");
    }

    public static String getMajorName() {
        return PrefsStore.getInstance("spAppName").getString("selectedMajorName");
    }

    public static void setMajor(int majorId, String majorName) {
        PrefsStore store = PrefsStore.getInstance("spAppName");
        store.putValue("selectedMajor", majorId);
        store.putValue("selectedMajorName", majorName);
    }

    /**
     * Query appended to the exam guide page, which differs per major.
     */
    public static String getUrlSuffix() {
        return "?majorId=" + getMajorId();
    }

    /**
     * Points the requests at the server the settings switch chose: the test server while
     * "isDebug" is on (its default), else production. The given environment index is not read.
     */
    public static void setEnvironment(int environment) {
        boolean isDebug = PrefsStore.getInstance("spAppName").getBoolean("isDebug", true);
        Url.BASE_URL = isDebug ? Url.DEBUG_BASE_URL : Url.PROD_BASE_URL;
    }
}
