// Stand-in for the SDK's debug log.
package com.tencent.beacon.scheduler.e;

import android.util.Log;

public class c_2 {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
