package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs BaseTasks on a pool of the given size and posts their results back to the main thread.
 */
public class ConcurrenceExcutor {
	private final ExecutorService pool;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ConcurrenceExcutor(int size) {
		pool = Executors.newFixedThreadPool(size);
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
