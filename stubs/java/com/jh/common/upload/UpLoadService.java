package com.jh.common.upload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the upload component: it only keeps the pending upload tasks that a run's own
 * call adds with addTask, so that the forum can ask about them and cancel them.
 */
public class UpLoadService {
	private static final UpLoadService instance = new UpLoadService();
	private final List<String> tasks = new CopyOnWriteArrayList<String>();

	public static UpLoadService getInstance() {
		return instance;
	}

	public void addTask(String file) {
		tasks.add(file);
	}

	public int getTaskSize() {
		return tasks.size();
	}

	public void cancelAll() {
		tasks.clear();
	}
}
