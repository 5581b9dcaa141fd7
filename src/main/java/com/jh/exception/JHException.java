/*
 * Checked exception for task failures; a null message reaches fail as an empty string.
 */
package com.jh.exception;

/**
 * A task's failure; its message is what BaseTask.fail receives ("no_net" when there is no network).
 */
public class JHException extends Exception {
	public JHException() {
	}

	public JHException(String message) {
		super(message);
	}
}
