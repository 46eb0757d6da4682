/*
 * Sets the layout, writes the title into title_text and returns the title_btn view. The layout
 * must contain both ids.
 */
package com.telvitor.cmn.utils;

import android.app.Activity;
import android.widget.TextView;

import com.telvitor.cmn.R;

public class ThemeUtil {
	public static TextView setTheme(Activity act, int layout, String title) {
		act.setContentView(layout);
		((TextView) act.findViewById(R.id.title_text)).setText(title);
		return (TextView) act.findViewById(R.id.title_btn);
	}
}
