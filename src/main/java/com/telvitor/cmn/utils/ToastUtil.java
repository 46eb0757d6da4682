/*
 * Shows a short toast with the given text.
 */
package com.telvitor.cmn.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void show(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}
}
