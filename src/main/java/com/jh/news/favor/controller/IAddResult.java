/*
 * Success and failure callbacks, each given an untyped result object.
 */
package com.jh.news.favor.controller;

public interface IAddResult {
	void success(Object result);

	void fail(Object result);
}
