/*
 * Keeps one process-wide holder with a four-thread pool and a Handler. initialize creates the
 * holder or restarts its pool, and shutdown stops the pool and drops the holder.
 */
package app.collage.ui;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
	public static interface TaskCallback {
	}

	public static ExecutorHolder instance;
	public ExecutorService executor;
	/**
	 * new Handler() binds to the Looper of the thread that first calls initialize, which must have
	 * one.
	 */
	public final Handler handler = new Handler();

	public static void initialize() {
		if (instance == null) {
			instance = new ExecutorHolder();
		}
		ExecutorService es = instance.executor;
		if (es != null) {
			// The old pool stops taking new tasks, but tasks already queued still run.
			es.shutdown();
		}
		instance.executor = Executors.newFixedThreadPool(4);
	}

	public static void shutdown() {
		if (instance != null) {
			ExecutorService es = instance.executor;
			if (es != null) {
				es.shutdown();
			}
		}
		instance = null;
	}

}
