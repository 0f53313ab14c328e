/*
 * Runs one piece of work on a shared pool and delivers its result once, on the main thread. The
 * FutureTask wraps a Worker. The worker posts the result itself when it runs, and the future's
 * done hook posts only when the worker never started, so invoked decides which of the two paths
 * posts. The cancelled flag then chooses between onCancelled and onPostExecute, and after that
 * status becomes FINISHED.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task whose doInBackground runs on a pool thread and whose result goes to onPostExecute, or to
 * onCancelled once cancelled, on the main thread. AsyncTaskLoader drives it itself: it sets status,
 * fills worker.params and hands future to an executor.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public enum Status {PENDING, RUNNING, FINISHED}

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
        }
    };

    /**
     * The pool has five core threads and a queue of ten. Once the queue is full, extra threads are
     * started up to 128, and beyond that execute throws RejectedExecutionException. Extra threads
     * that sit idle end after one second.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), THREAD_FACTORY);

    public volatile Status status = Status.PENDING;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean invoked = new AtomicBoolean();
    public final Worker worker;
    public final FutureTask<Result> future;

    public BackgroundTask() {
        this.worker = new Worker();
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            public void done() {
                // A task cancelled before it ran still reports, with a null result.
                try {
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    public class Worker implements Callable<Result> {
        public Params[] params;

        @Override
        public Result call() throws Exception {
            // This is set before any work starts, so done() does not post a second result for a
            // task that did start.
            invoked.set(true);
            Result result = null;
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                result = doInBackground(this.params);
            } catch (Throwable t) {
                // A failure is delivered as a cancellation, so finish calls onCancelled with a
                // null result. The rethrow then reaches done() as an ExecutionException.
                cancelled.set(true);
                throw t;
            } finally {
                // This runs on success and on failure, so a task that started posts exactly once.
                postResult(result);
            }
            return result;
        }
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    public void onCancelled(Result result) {
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public void postResultIfNotInvoked(Result result) {
        if (!this.invoked.get()) {
            postResult(result);
        }
    }

    public void postResult(final Result result) {
        // A new Handler on the main looper makes finish run on the main thread, whichever thread
        // posts.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    public void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Status is set after the callback, so onPostExecute and onCancelled still see the earlier
        // status.
        this.status = Status.FINISHED;
    }
}
