// Stand-in for RxHttp's Param, written from the app's calls: one request's URL, headers and
// parameters, turned into an OkHttp request. NoBodyParam, JsonParam and FormParam are its kinds.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class Param<P extends Param<P>> {

    private String url;
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;

    protected Param(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public P setUrl(String url) {
        this.url = url;
        return self();
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    /** A null value is left out, as Gson leaves out null fields. */
    public abstract P add(String key, Object value);

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    public P setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
        return self();
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(buildUrl()).headers(headers.build());
        return buildRequest(builder);
    }

    protected String buildUrl() {
        return url;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    @SuppressWarnings("unchecked")
    private P self() {
        return (P) this;
    }
}
