// Stand-in for NoHttp, which no registry serves.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Performs each request off the main thread and answers its listener on the main thread. */
public class RequestQueue {

    /**
     * One worker runs requests in turn, while NoHttp's queue runs several at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void add(int what, StringRequest request, SimpleResponseListener<String> listener) {
        executor.execute(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(request.method.name());
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException e) {
                body = null;
            }
            Response<String> response = new Response<>(body);
            boolean succeeded = body != null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (succeeded) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
        });
    }
}
