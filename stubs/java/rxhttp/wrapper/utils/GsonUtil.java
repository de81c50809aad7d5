// Stand-in for RxHttp's GsonUtil, written from the app's calls: the one Gson that request bodies
// and response parsing use.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
