/*
 * Sends an Action and reports the response to a TaskListener. A successful body is parsed into a
 * JSON object and passed to onExecute. A failure passes the raw body and the error text to onErr.
 * An optional loading dialog, created by calling showLoading before start, is dismissed when the
 * request finishes either way.
 */
package com.telvitor.cmn.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.myapp.youxin.action.Action;
import com.telvitor.cmn.dialog.LoadingDialog;
import com.telvitor.cmn.listener.TaskListener;

public class JsonTask {
	private Action action;
	private LoadingDialog dialog;

	public JsonTask(Action action) {
		this.action = action;
	}

	public void showLoading(Context c, String message) {
		dialog = new LoadingDialog(c, message);
		dialog.show();
	}

	public void start(final TaskListener listener) {
		action.post(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String json) {
				// A JSONObject is a Map<String, Object>, so the parsed body goes straight to the
				// listener.
				listener.onExecute(JSON.parseObject(json));
			}

			@Override
			public void onFailure(Throwable e, String json) {
				listener.onErr(json, String.valueOf(e));
			}

			@Override
			public void onFinish() {
				if (dialog != null)
					dialog.dismiss();
			}
		});
	}
}
