// Stand-in for the SDK's report builder: the base map of an event, B50 to B62 for the fields a to m.
package com.tencent.beacon.scheduler.a;

import com.tencent.beacon.scheduler.a.b.b;

import java.util.HashMap;

public class b_2 {
    public static HashMap<String, String> a(b.a info) {
        Object[] values = {info.a, info.b, info.c, info.d, info.e, info.f, info.g, info.h, info.i,
                info.j, info.k, info.l, info.m};
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < values.length; i++) {
            map.put("B" + (50 + i), "" + values[i]);
        }
        return map;
    }
}
