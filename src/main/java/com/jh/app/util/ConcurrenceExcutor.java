/*
 * Splits each BaseTask across threads. prepareTask runs on the caller's thread, doTask on a pool
 * thread, and success or fail is posted to the main looper.
 */
package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs BaseTasks on a pool of the given size and posts their results back to the main thread.
 * Idle threads end, so a screen's pool holds none once its tasks are done.
 */
public class ConcurrenceExcutor {
	private final ThreadPoolExecutor pool;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ConcurrenceExcutor(int size) {
		// Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
		// queue and never add threads beyond size; threads end after 30 idle seconds.
		pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
	}

	public void appendTask(final BaseTask task) {
		task.prepareTask();
		pool.execute(new Runnable() {
			@Override
			public void run() {
				String error = null;
				try {
					task.doTask();
				} catch (Exception e) {
					// A null error means success, so a message-less exception is turned into "" to
					// still reach fail.
					error = e.getMessage() == null ? "" : e.getMessage();
				}
				final String result = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							task.success();
						} else {
							task.fail(result);
						}
					}
				});
			}
		});
	}
}
