// Stand-in for RxHttp's CacheMode (package spelled "cahce" as in the library), written from the
// app's calls.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network first; when the call fails, answer from a cached body that is still valid. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
