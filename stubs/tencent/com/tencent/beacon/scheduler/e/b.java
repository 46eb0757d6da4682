// Stand-in for the SDK's network facts: plain values that a caller may set.
package com.tencent.beacon.scheduler.e;

public class b {
    public static String a, d;
    public static int c;
    public static boolean e;

    public static String a() { return a; }
    public static int c() { return c; }
    public static String d() { return d; }
    public static boolean e() { return e; }
}
