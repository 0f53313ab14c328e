// Stand-in for Google Play services Tasks' Tasks (com.google.android.gms.tasks.Tasks): not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import d.f.a.c.m.f0;

public class Tasks {
    /** Runs the callable on the executor; the task ends with its result or its exception. */
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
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
}
