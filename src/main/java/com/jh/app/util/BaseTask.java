/*
 * Defines the hooks ConcurrenceExcutor calls in order: prepareTask, then doTask, then exactly one
 * of success or fail.
 */
package com.jh.app.util;

import com.jh.exception.JHException;

/**
 * A unit of background work run by ConcurrenceExcutor: prepareTask and success/fail run on the
 * main thread, doTask on the executor's pool.
 */
public abstract class BaseTask {
	public void prepareTask(Void... params) {
	}

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(String result) {
	}
}
