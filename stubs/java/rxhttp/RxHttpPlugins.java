// Stand-in for RxHttp's RxHttpPlugins, written from the app's calls: the response cache that
// setCache turns on (bodies kept as files in the given folder).
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static volatile File cacheDir;
    private static volatile long cacheMaxSize;
    private static volatile CacheMode cacheMode;
    private static volatile long cacheValidTime;

    private RxHttpPlugins() {
    }

    /**
     * @param maxSize   bytes the folder may hold; the oldest bodies go first
     * @param validTime milliseconds a cached body may be used after it was stored
     */
    public static void setCache(File directory, long maxSize, CacheMode mode, long validTime) {
        synchronized (RxHttpPlugins.class) {
            cacheDir = directory;
            cacheMaxSize = maxSize;
            cacheMode = mode;
            cacheValidTime = validTime;
        }
    }

    /** Runs the call; with the cache on, stores good bodies and answers from them when the network fails. */
    static Response execute(Call call) throws IOException {
        Request request = call.request();
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            if (cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                Response cached = readCache(request);
                if (cached != null) return cached;
            }
            throw e;
        }
        if (cacheMode != null && response.isSuccessful() && response.body() != null) {
            String key = cacheKey(request);
            if (key != null) {
                ResponseBody body = response.body();
                byte[] bytes = body.bytes();
                writeCache(key, bytes);
                response = response.newBuilder().body(ResponseBody.create(bytes, body.contentType())).build();
            }
        }
        return response;
    }

    /** Method, URL and body text; null (not cached) for multipart bodies. */
    private static String cacheKey(Request request) throws IOException {
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (body instanceof MultipartBody) return null;
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            key.append('\n').append(buffer.readUtf8());
        }
        return ByteString.encodeUtf8(key.toString()).md5().hex();
    }

    private static synchronized Response readCache(Request request) throws IOException {
        String key = cacheKey(request);
        if (key == null || cacheDir == null) return null;
        File file = new File(cacheDir, key);
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() > cacheValidTime) return null;
        byte[] bytes = Files.readAllBytes(file.toPath());
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(bytes, null))
                .build();
    }

    /** A body that cannot be stored is simply not cached; the response itself is unaffected. */
    private static synchronized void writeCache(String key, byte[] bytes) {
        if (cacheDir == null) return;
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) return;
            File file = new File(cacheDir, key);
            Files.write(file.toPath(), bytes);
            file.setLastModified(System.currentTimeMillis());
            trimCache();
        } catch (IOException ignored) {
        }
    }

    private static void trimCache() {
        File[] files = cacheDir.listFiles(File::isFile);
        if (files == null) return;
        long total = 0;
        for (File file : files) total += file.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > cacheMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
