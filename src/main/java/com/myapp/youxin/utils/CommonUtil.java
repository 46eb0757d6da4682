/*
 * Small conversion helpers. getInt maps null to 0 and otherwise parses the value's text. getTime
 * formats millisecond text as yyyy-MM-dd HH:mm in the default time zone.
 */
package com.myapp.youxin.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getInt(Object o) {
        return o == null ? 0 : Integer.parseInt(o.toString());
    }

    public static String getTime(Object time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time.toString())));
    }
}
