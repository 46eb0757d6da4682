// Stand-in for the SDK's facts about itself: plain values that a caller may set.
package com.tencent.beacon.scheduler.a;

public class g {
    public static String c, d, e, f, g;

    public static String c() { return c; }
    public static String d() { return d; }
    public static String e() { return e; }
    public static String f() { return f; }
    public static String g() { return g; }
}
