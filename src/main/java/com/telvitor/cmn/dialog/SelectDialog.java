/*
 * Shows a confirm/cancel alert as soon as it is constructed and forwards the button press to an
 * OnSelectListener. The listener field is read only when a button is pressed, so it must be set
 * before the user taps.
 */
package com.telvitor.cmn.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SelectDialog {
	private OnSelectListener listener;

	public SelectDialog(Context c, String message) {
		new AlertDialog.Builder(c).setMessage(message)
				.setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
				.setNegativeButton("取消", (dialog, which) -> listener.onCancel()).show();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	public interface OnSelectListener {
		void onConfirm();

		void onCancel();
	}
}
