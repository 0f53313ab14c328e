// Stand-in for Fast Android Networking's ANRequestQueue (com.androidnetworking.internal.ANRequestQueue):
// not served here. It really does the GET with HttpURLConnection on a background thread and hands the
// parsed body to the request's listener on the main thread.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequestQueue {
    private static ANRequestQueue instance;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "an-request");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized ANRequestQueue getInstance() {
        if (instance == null) {
            instance = new ANRequestQueue();
        }
        return instance;
    }

    /** Runs the GET in the background; the listener is called on the main thread. */
    public ANRequest addRequest(final ANRequest request) {
        // Every request starts at once on the cached pool, and the builder's priority never
        // reaches this queue, unlike the library, which orders its queued network tasks by
        // priority.
        executor.execute(() -> run(request));
        return request;
    }

    private void run(final ANRequest request) {
        Object parsed = null;
        Exception failure = null;
        try {
            String body = get(request.url);
            parsed = request.jsonArrayListener != null ? new JSONArray(body) : new JSONObject(body);
        } catch (Exception e) {
            failure = e;
        }
        final Object result = parsed;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(() -> deliver(request, result, error));
    }

    private static void deliver(ANRequest request, Object result, Exception error) {
        if (request.jsonArrayListener != null) {
            if (error == null) {
                request.jsonArrayListener.onResponse((JSONArray) result);
            } else {
                request.jsonArrayListener.onError(new ANError(error));
            }
        } else if (request.jsonObjectListener != null) {
            if (error == null) {
                request.jsonObjectListener.onResponse((JSONObject) result);
            } else {
                request.jsonObjectListener.onError(new ANError(error));
            }
        }
    }

    private static String get(String url) throws IOException {
        if (url == null) {
            throw new IOException("no URL");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
