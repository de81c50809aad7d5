// Stand-in for RxHttp's NoBodyParam, written from the app's calls: a GET whose parameters go in the
// query string.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class NoBodyParam extends Param<NoBodyParam> {

    private final Map<String, String> query = new LinkedHashMap<>();

    public NoBodyParam(String url) {
        super(url);
    }

    @Override
    public NoBodyParam add(String key, Object value) {
        if (value != null) query.put(key, String.valueOf(value));
        return this;
    }

    @Override
    protected String buildUrl() {
        if (query.isEmpty()) return getUrl();
        HttpUrl.Builder builder = HttpUrl.get(getUrl()).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // Always GET here; RxHttp's NoBodyParam sends the method it was built with, such as HEAD.
        return builder.get().build();
    }
}
