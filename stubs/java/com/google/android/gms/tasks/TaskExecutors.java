// Stand-in for Google Play services Tasks' TaskExecutors (com.google.android.gms.tasks.TaskExecutors): not served here.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    /** Posts each runnable on the main Looper. */
    public static final Executor MAIN_THREAD = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
