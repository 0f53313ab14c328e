// Stand-in for Google Play services Tasks' TaskExecutors (com.google.android.gms.tasks.TaskExecutors): not served here.
package d.f.a.c.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k_2 {
    /** MAIN_THREAD: posts each runnable on the main Looper. */
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
