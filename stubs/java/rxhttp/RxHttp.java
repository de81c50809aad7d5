// Stand-in for RxHttp's request class rxhttp.RxHttp (which the library's annotation processor
// writes from the app's @Parser and @DefaultDomain), written by hand from the app's calls. It hands
// on to OkHttp for the call, the app's ResponseParser (Gson) for the body and RxJava 3 for the
// stream.
package rxhttp;

import android.util.Log;

import com.talrozo.medical.http.PageList;
import com.talrozo.medical.http.ResponseParser;
import com.talrozo.medical.http.Url;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.AbstractParser;

public abstract class RxHttp {

    private static final String TAG = "RxHttp";

    private static volatile OkHttpClient okClient;
    private static volatile boolean debug;
    private static volatile Function<Param<?>, Param<?>> onParamAssembly;

    protected final Param<?> param;
    protected boolean sync;

    protected RxHttp(Param<?> param) {
        this.param = param;
    }

    public static void init(OkHttpClient client, boolean debugMode) {
        okClient = client;
        debug = debugMode;
    }

    /** Runs on every request whose assembly is enabled, just before it is sent. */
    public static void setOnParamAssembly(Function<Param<?>, Param<?>> function) {
        onParamAssembly = function;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url, formatArgs)));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(url));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** false: the global assembly hook (the token header) is skipped for this request. */
    public RxHttp setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        return asParser(new ResponseParser<PageList<T>>(ParameterizedTypeImpl.get(PageList.class, type)));
    }

    /**
     * Each subscription makes one call. The request (through the assembly hook, which reads the
     * token) is built when subscribed, on the subscribing thread; it runs on Schedulers.io(), or on
     * the subscribing thread after setSync(); disposing cancels the call.
     */
    private <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.defer(() -> {
            Call call = newCall();
            Observable<T> observable = Observable.create(emitter -> {
                try {
                    emitter.setCancellable(call::cancel);
                    T value;
                    try (Response response = RxHttpPlugins.execute(call)) {
                        if (debug) Log.d(TAG, call.request().method() + " " + call.request().url() + " -> " + response.code());
                        value = parser.onParse(response);
                    }
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Throwable e) {
                    if (debug) Log.d(TAG, "request failed", e);
                    emitter.tryOnError(e);
                }
            });
            return sync ? observable : observable.subscribeOn(Schedulers.io());
        });
    }

    private Call newCall() {
        Param<?> p = param;
        p.setUrl(addDomainIfAbsent(p.getUrl(), Url.BASE_URL));
        Function<Param<?>, Param<?>> assembly = onParamAssembly;
        if (p.isAssemblyEnabled() && assembly != null) {
            p = assembly.apply(p);
        }
        Request request = p.buildRequest();
        OkHttpClient client = okClient;
        if (client == null) {
            client = new OkHttpClient();
            okClient = client;
        }
        return client.newCall(request);
    }

    /** A relative URL is put after the domain (read now, so it may change at run time), one '/' between. */
    private static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        boolean slashEnd = domain.endsWith("/");
        boolean slashStart = url.startsWith("/");
        if (slashEnd && slashStart) return domain + url.substring(1);
        if (slashEnd || slashStart) return domain + url;
        return domain + "/" + url;
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }
}
