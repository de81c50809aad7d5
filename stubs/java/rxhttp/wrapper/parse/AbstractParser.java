// Stand-in for RxHttp's AbstractParser, written from the app's calls: the base of the app's
// ResponseParser, turning an OkHttp response body into the wanted type with Gson.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class AbstractParser<T> {

    protected Type mType;

    /** Reads T from the subclass's generic superclass, e.g. {@code new MyParser<List<X>>() {}}. */
    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body and converts it to {@code type}; a status outside 2xx is an error. */
    protected <R> R convert(Response response, Type type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message()
                    + " (" + response.request().url() + ")");
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body (" + response.request().url() + ")");
        }
        return GsonUtil.fromJson(body.string(), type);
    }
}
