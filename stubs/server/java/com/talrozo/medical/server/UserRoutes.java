// Part of the server stand-in: the paths of the account area.
package com.talrozo.medical.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Paths of the user area: SMS codes, login (password, SMS code, WeChat), registration, password
 * reset, the profile (nickname, avatar, phone) and logout, plus file upload. Users live in the seed's
 * "users" (shell.json); codes, uploaded files and new users are kept in memory until the next reset.
 */
final class UserRoutes {

    /** The SMS business types the app sends (the last segment of /app/sms/send/verify/{phone}/{type}). */
    static final int SMS_REGISTER = 5;
    static final int SMS_MODIFY = 10;
    static final int SMS_FORGET_PASSWORD = 15;
    static final int SMS_LOGIN = 20;

    static final int CODE_WRONG = 7001;
    static final int LOGIN_FAILED = 7002;
    static final int PHONE_TAKEN = 7003;
    static final int PHONE_UNKNOWN = 7004;
    static final int THIRD_UNBOUND = 7018;

    /** Uploaded files are served here: GET FILE_PATH + fileKey answers the stored bytes. */
    static final String FILE_PATH = "app/file/show/";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        // "phone:type" -> the last code issued (in the seed, so tests can read what was "texted").
        JsonObject codes = new JsonObject();
        server.seed.add("smsCodes", codes);
        // fileKey -> bytes of the uploaded files.
        Map<String, byte[]> files = new HashMap<>();
        server.route("GET", "/" + FILE_PATH + "(.+)", call -> new StubServer.FileBody(files.get(call.groups.get(0)), "application/octet-stream"));

        server.route("GET", "/app/sms/send/verify/(\\d+)/(\\d+)", call -> {
            String phone = call.groups.get(0);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.addProperty(phone + ":" + call.group(1), code);
            return "验证码已发送";
        });

        server.route("POST", "/app/user/login", call -> {
            JsonObject user = byPhone(server, call.param("phone"));
            if (user == null || !call.param("password").equals(user.get("password").getAsString())) {
                throw new StubServer.ApiException(LOGIN_FAILED, "手机号或密码错误");
            }
            return loggedIn(server, user);
        });

        server.route("POST", "/app/user/login/sms", call -> {
            String phone = call.param("phone");
            checkCode(codes, phone, call.param("smsCode"), SMS_LOGIN);
            JsonObject user = byPhone(server, phone);
            if (user == null) {
                throw new StubServer.ApiException(PHONE_UNKNOWN, "该手机号尚未注册");
            }
            return loggedIn(server, user);
        });

        server.route("POST", "/app/user/third/login", call -> {
            String unionId = call.param("unionId");
            call.param("accessToken");
            for (JsonElement element : server.seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (unionId.equals(string(user, "wxUnionId"))) {
                    return loggedIn(server, user);
                }
            }
            throw new StubServer.ApiException(THIRD_UNBOUND, "该微信尚未绑定手机号");
        });

        server.route("POST", "/app/user/third/register", call -> {
            String phone = call.param("phone");
            String unionId = call.param("unionId");
            call.param("accessToken");
            checkCode(codes, phone, call.param("smsCode"), SMS_FORGET_PASSWORD);
            JsonObject user = byPhone(server, phone);
            if (user == null) {
                user = newUser(server, phone, call.param("nickName", "学员" + phone.substring(phone.length() - 4)), "");
                user.addProperty("avatarUrl", call.param("avatar", ""));
            } else if (!string(user, "wxUnionId").isEmpty() && !unionId.equals(string(user, "wxUnionId"))) {
                throw new StubServer.ApiException(PHONE_TAKEN, "该手机号已绑定其他微信");
            }
            user.addProperty("wxUnionId", unionId);
            return loggedIn(server, user);
        });

        server.route("POST", "/app/user/register", call -> {
            String phone = call.param("phone");
            String password = call.param("password");
            if (byPhone(server, phone) != null) {
                throw new StubServer.ApiException(PHONE_TAKEN, "该手机号已注册");
            }
            checkCode(codes, phone, call.param("smsCode"), SMS_REGISTER);
            return view(server, newUser(server, phone, "学员" + phone.substring(phone.length() - 4), password));
        });

        // The forgot-password screen asks for a type 15 code, the logged-in change-password
        // screen for a type 10 code; both reset here.
        server.route("POST", "/app/user/reset/password", call -> {
            String phone = call.param("phone");
            JsonObject user = byPhone(server, phone);
            if (user == null) {
                throw new StubServer.ApiException(PHONE_UNKNOWN, "该手机号尚未注册");
            }
            checkCode(codes, phone, call.param("smsCode"), SMS_FORGET_PASSWORD, SMS_MODIFY);
            user.addProperty("password", call.param("password"));
            return "密码重置成功";
        });

        server.route("POST", "/app/user/center/change/phone", call -> {
            JsonObject user = call.user();
            String phone = call.param("phone");
            if (!call.param("password").equals(user.get("password").getAsString())) {
                throw new StubServer.ApiException(LOGIN_FAILED, "登录密码错误");
            }
            JsonObject owner = byPhone(server, phone);
            if (owner != null && owner != user) {
                throw new StubServer.ApiException(PHONE_TAKEN, "该手机号已被其他账号使用");
            }
            checkCode(codes, phone, call.param("smsCode"), SMS_MODIFY);
            user.addProperty("phone", phone);
            return "手机号修改成功";
        });

        server.route("POST", "/app/user/center/update", call -> {
            JsonObject user = call.user();
            String userName = call.param("userName", null);
            String avatarKey = call.param("avatarKey", null);
            if (avatarKey != null && !files.containsKey(avatarKey)) {
                throw new StubServer.ApiException(400, "头像文件不存在");
            }
            if (userName != null) {
                user.addProperty("userName", userName);
            }
            if (avatarKey != null) {
                user.addProperty("avatarKey", avatarKey);
            }
            return "修改成功";
        });

        server.route("GET", "/app/user/center/query/detail", call -> view(server, call.user()));

        server.route("GET", "/app/user/logout", call -> {
            call.user();
            server.tokens.remove(call.token);
            return "退出成功";
        });

        server.route("POST", "/app/file/upload", call -> {
            byte[] bytes = call.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw new StubServer.ApiException(400, "缺少文件 file");
            }
            String fileKey = "file-" + UUID.randomUUID().toString().replace("-", "");
            files.put(fileKey, bytes);
            JsonObject result = new JsonObject();
            result.addProperty("fileKey", fileKey);
            result.addProperty("fileUrl", fileUrl(server, fileKey));
            return result;
        });
    }

    static String fileUrl(StubServer server, String fileKey) {
        return server.baseUrl() + FILE_PATH + fileKey;
    }

    /** Checks the code last issued to the phone for one of the types, and uses it up. */
    private static void checkCode(JsonObject codes, String phone, String code, int... types)
            throws StubServer.ApiException {
        for (int type : types) {
            String key = phone + ":" + type;
            if (codes.has(key) && code.equals(codes.get(key).getAsString())) {
                codes.remove(key);
                return;
            }
        }
        throw new StubServer.ApiException(CODE_WRONG, "验证码错误或已失效");
    }

    private static JsonObject byPhone(StubServer server, String phone) {
        for (JsonElement element : server.seed.getAsJsonArray("users")) {
            if (phone.equals(string(element.getAsJsonObject(), "phone"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject newUser(StubServer server, String phone, String userName, String password) {
        JsonArray users = server.seed.getAsJsonArray("users");
        int userId = 1000;
        for (JsonElement element : users) {
            userId = Math.max(userId, element.getAsJsonObject().get("userId").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId + 1);
        user.addProperty("userName", userName);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("avatarUrl", "");
        user.addProperty("avatarKey", "");
        user.addProperty("wxUnionId", "");
        users.add(user);
        return user;
    }

    /** A new token for the user, and the user as the login answers show it. */
    private static JsonObject loggedIn(StubServer server, JsonObject user) {
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, user);
        JsonObject view = view(server, user);
        view.addProperty("token", token);
        return view;
    }

    /** The user's public fields; an uploaded avatar is given by the URL this server serves it at. */
    private static JsonObject view(StubServer server, JsonObject user) {
        JsonObject view = new JsonObject();
        view.add("userId", user.get("userId"));
        view.addProperty("userName", string(user, "userName"));
        view.addProperty("phone", string(user, "phone"));
        String avatarKey = string(user, "avatarKey");
        view.addProperty("avatarKey", avatarKey);
        view.addProperty("avatarUrl", avatarKey.isEmpty() ? string(user, "avatarUrl") : fileUrl(server, avatarKey));
        return view;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
