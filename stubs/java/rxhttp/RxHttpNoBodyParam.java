// Stand-in for RxHttp's generated RxHttpNoBodyParam, written from the app's calls: the request
// that RxHttp.get(...) gives.
package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttpNoBodyParam extends RxHttp {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }

    @Override
    public RxHttpNoBodyParam setAssemblyEnabled(boolean enabled) {
        super.setAssemblyEnabled(enabled);
        return this;
    }
}
