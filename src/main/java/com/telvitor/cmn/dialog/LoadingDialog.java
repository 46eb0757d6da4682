/*
 * Progress dialog that takes its message in the constructor.
 */
package com.telvitor.cmn.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context c, String message) {
		super(c);
		setMessage(message);
	}
}
