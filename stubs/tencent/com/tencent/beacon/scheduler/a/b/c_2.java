// Stand-in for the SDK's upload to its statistics service: it logs the event and its map instead.
package com.tencent.beacon.scheduler.a.b;

import android.util.Log;

import java.util.Map;

public class c_2 {
    public static void a(String event, Map<String, String> map) {
        Log.i("beacon", event + " " + map);
    }
}
