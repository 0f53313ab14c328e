// Stand-in for Google Play services helpers: Tasks.call (com.google.android.gms.tasks.Tasks) and the ads
// client's logging statics (com.google.android.gms.internal.ads.zzbbd / zzaza): not served here.
package d.f.a.c.e.q;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import d.f.a.c.m.f0;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class g_2 {
    private static final String TAG = "Ads";

    /** Tasks.call: runs the callable on the executor; the task ends with its result or its exception. */
    public static <T> Task<T> a(Executor executor, Callable<T> callable) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** Logs an error. */
    public static void b(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a warning. */
    public static void c(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
