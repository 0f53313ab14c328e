// Stand-in for Google Play services Tasks' Task (com.google.android.gms.tasks.Task): not served here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    /** The listener runs on the executor once the task is complete. */
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();
}
