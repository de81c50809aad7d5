// Stand-in for RxHttp's generated RxHttpJsonParam, written from the app's calls: the request that
// RxHttp.postJson(...) gives, with a JSON object body.
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp {

    private final JsonParam jsonParam;

    public RxHttpJsonParam(JsonParam param) {
        super(param);
        this.jsonParam = param;
    }

    @Override
    public RxHttpJsonParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    /** Adds every member of a JSON object text to the body. */
    public RxHttpJsonParam addAll(String jsonObject) {
        jsonParam.addAll(jsonObject);
        return this;
    }

    @Override
    public RxHttpJsonParam setAssemblyEnabled(boolean enabled) {
        super.setAssemblyEnabled(enabled);
        return this;
    }
}
