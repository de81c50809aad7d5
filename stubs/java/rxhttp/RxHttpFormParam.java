// Stand-in for RxHttp's generated RxHttpFormParam, written from the app's calls: the request that
// RxHttp.postForm(...) gives, form fields or multipart with files.
package rxhttp;

import java.io.File;

import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp {

    private final FormParam formParam;

    public RxHttpFormParam(FormParam param) {
        super(param);
        this.formParam = param;
    }

    public RxHttpFormParam addFile(String key, File file) {
        formParam.addFile(key, file);
        return this;
    }

    /** The request then runs on the thread that subscribes, not on Schedulers.io(). */
    public RxHttpFormParam setSync() {
        sync = true;
        return this;
    }
}
