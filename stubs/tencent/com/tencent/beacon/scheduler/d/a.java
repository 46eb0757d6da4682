// Stand-in for the access scheduler's result: the values that the statistics read, set by the caller.
package com.tencent.beacon.scheduler.d;

import com.tencent.beacon.scheduler.AccessIP;

import java.util.List;

public class a {
    public String a, b, c, d, e, h, m;
    public int g, l, o, p, q, r;
    public List<String> f;
    public AccessIP j;
    public boolean k;
    public Throwable n;

    public String a() { return a; }
    public String b() { return b; }
    public String c() { return c; }
    public String d() { return d; }
    public String e() { return e; }
    public List<String> f() { return f; }
    public int g() { return g; }
    public String h() { return h; }
    public AccessIP j() { return j; }
    public boolean k() { return k; }
    public int l() { return l; }
    public String m() { return m; }
    public Throwable n() { return n; }
    public int o() { return o; }
    public int p() { return p; }
    public int q() { return q; }
    public int r() { return r; }
}
