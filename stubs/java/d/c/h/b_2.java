// Stand-in for Fast Android Networking's ANRequestQueue (com.androidnetworking.internal.ANRequestQueue):
// not served here. It really does the GET with HttpURLConnection on a background thread and hands the
// parsed body to the request's listener on the main thread.
package d.c.h;

import android.os.Handler;
import android.os.Looper;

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

import d.c.c.e_2;
import d.c.c.j_2;

public class b_2 {
    private static b_2 instance;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "an-request");
        thread.setDaemon(true);
        return thread;
    });

    /** getInstance. */
    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** addRequest: runs the GET in the background; the listener is called on the main thread. */
    public e_2 a(final e_2 request) {
        executor.execute(() -> run(request));
        return request;
    }

    private void run(final e_2 request) {
        Object parsed = null;
        Exception failure = null;
        try {
            String body = get(request.url);
            parsed = request.g == j_2.JSON_ARRAY ? new JSONArray(body) : new JSONObject(body);
        } catch (Exception e) {
            failure = e;
        }
        final Object result = parsed;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(() -> deliver(request, result, error));
    }

    private static void deliver(e_2 request, Object result, Exception error) {
        if (request.g == j_2.JSON_ARRAY && request.x != null) {
            if (error == null) {
                request.x.onResponse((JSONArray) result);
            } else {
                request.x.onError(error);
            }
        } else if (request.g == j_2.JSON_OBJECT && request.y_2 != null) {
            if (error == null) {
                request.y_2.onResponse((JSONObject) result);
            } else {
                request.y_2.onError(error);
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
