/*
 * A single process-wide instance owns one RequestQueue. request passes a StringRequest with a
 * caller-chosen what code, and that code comes back to the listener to tell answers apart.
 */
package co.telnofen.bxsdkdemo.net.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();

    private final RequestQueue queue = new RequestQueue();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public void request(int what, StringRequest request, SimpleResponseListener<String> listener) {
        queue.add(what, request, listener);
    }
}
