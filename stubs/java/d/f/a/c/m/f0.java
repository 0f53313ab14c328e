// Stand-in for Google Play services Tasks' task implementation (com.google.android.gms.tasks.zzu): not served here.
// A plain task: it is completed once with a result or an exception, and hands itself to each
// listener on that listener's executor (at once if already complete, else on completion).
package d.f.a.c.m;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class f0<T> extends Task<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    public final List<Object[]> listeners = new ArrayList<>();

    @Override
    public synchronized Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        if (complete) {
            notify(executor, listener);
        } else {
            listeners.add(new Object[]{executor, listener});
        }
        return this;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    @SuppressWarnings("unchecked")
    private void finish(T value, Exception e) {
        List<Object[]> pending;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : pending) {
            notify((Executor) entry[0], (OnCompleteListener<T>) entry[1]);
        }
    }

    private void notify(Executor executor, OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
    }
}
