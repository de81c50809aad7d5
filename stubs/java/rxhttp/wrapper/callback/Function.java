// Stand-in for RxHttp's Function callback, written from the app's calls (the param assembly hook).
package rxhttp.wrapper.callback;

public interface Function<T, R> {

    R apply(T t);
}
