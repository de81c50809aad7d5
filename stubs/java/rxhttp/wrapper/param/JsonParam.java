// Stand-in for RxHttp's JsonParam, written from the app's calls: a POST whose parameters form one
// JSON object body.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class JsonParam extends Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final JsonObject body = new JsonObject();

    public JsonParam(String url) {
        super(url);
    }

    @Override
    public JsonParam add(String key, Object value) {
        if (value != null) body.add(key, JsonParser.parseString(GsonUtil.toJson(value)));
        return this;
    }

    /** Adds every member of a JSON object text to the body. */
    public JsonParam addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.post(RequestBody.create(GsonUtil.toJson(body), JSON)).build();
    }
}
