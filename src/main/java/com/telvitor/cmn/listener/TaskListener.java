/*
 * Callbacks that JsonTask uses to report a parsed response or a failure.
 */
package com.telvitor.cmn.listener;

import java.util.Map;

public interface TaskListener {
	void onExecute(Map<String, Object> map);

	void onErr(String json, String err);
}
