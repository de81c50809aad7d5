/*
 * Keeps the signed-in user's id, name, token and phone in the shared "spUserName" store and reads
 * them back by key. The user counts as logged in when the stored id differs from 0. logout sends a
 * server request and then clears the whole store.
 */
package app.common.util;

import com.talrozo.medical.http.entity.UserInfoEntity;

import rxhttp.RxHttp;

public class UserSession {

    public static final void saveUser(UserInfoEntity entity) {
        PrefsStore store = PrefsStore.getInstance("spUserName");
        store.putValue("userId", entity.getUserId());
        store.putValue("userName", entity.getUserName());
        store.putValue("userToken", entity.getToken());
        store.putValue("userPhone", entity.getPhone());
    }

    public static final int getUserId() {
        // A missing id reads as PrefsStore.defaultInt, which is 0 unless it was changed, so before
        // saveUser or after logout isLoggedIn returns false.
        return PrefsStore.getInstance("spUserName").getInt("userId");
    }

    public static final String getUserName() {
        return PrefsStore.getInstance("spUserName").getString("userName");
    }

    public static final String getUserPhone() {
        return PrefsStore.getInstance("spUserName").getString("userPhone");
    }

    public static final String getUserToken() {
        return PrefsStore.getInstance("spUserName").getString("userToken");
    }

    public static final boolean isLoggedIn() {
        return getUserId() != 0;
    }

    public static final void logout() {
        // Sent while the token is still stored, so the server ends this session. A failed reply
        // is ignored.
        RxHttp.get("/app/user/logout").asResponse(String.class).subscribe(result -> {

        }, error -> {
        });
        // This runs straight after the request is subscribed and does not wait for the reply, so
        // the stored session is gone whether or not the server call succeeds.
        PrefsStore.getInstance("spUserName").clear();
    }

    public static final void setUserName(String userName) {
        PrefsStore.getInstance("spUserName").putValue("userName", userName);
    }

    public static final void setUserPhone(String userPhone) {
        PrefsStore.getInstance("spUserName").putValue("userPhone", userPhone);
    }

}
