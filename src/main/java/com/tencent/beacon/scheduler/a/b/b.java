/*
 * Turns scheduler outcomes into flat records of type a, which are passed as string maps to c_2.a
 * with a fixed label such as "B_ACSDK_SDK_Result". b is a lazily created singleton reached through
 * a(). The a(d.a) callback copies fields from the result and hands the record to a b_2 thread that
 * waits ten seconds before calling c_2.a. The other three overloads call c_2.a on the caller's
 * thread, and the two static ones add keys B63 to B67, or B63 and B80 to B82.
 */
package com.tencent.beacon.scheduler.a.b;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.beacon.scheduler.AccessIP;
import com.tencent.beacon.scheduler.a.g;

import java.util.HashMap;
import java.util.List;

public final class b implements com.tencent.beacon.scheduler.a.b.a {

    private static b a = null;

    /**
     * Because the method is synchronized, concurrent first calls still create only one instance.
     */
    public static synchronized b a() {
        if (a == null) {
            a = new b();
        }
        return a;
    }
    
    /**
     * Unset fields keep null or 0; neither instance method sets n, o, p, q or r, which only the
     * static a(a) reads.
     */
    public static class a {
        public String a;
        public String b;
        public int c;
        public String d;
        public String e;
        public int f;
        public int g;
        public String h;
        public String i;
        public int j;
        public int k;
        public int l;
        public int m;
        public long n;
        public int o;
        public String p;
        public String q;
        public int r;
    }
    
    final class b_2 extends Thread {

        private a a;
        
        b_2(a info) {
            this.a = info;
        }
        
        @Override
        public final void run() {
            try {
                // This delays the hand-off by 10000 ms; if the sleep is interrupted, the trace is
                // printed and c_2.a runs at once.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
            	
                e.printStackTrace();
                
            }
            c_2.a("B_ACSDK_SDK_Result", com.tencent.beacon.scheduler.a.b_2.a(a));
        }
    }

    @Override
    public final void a(com.tencent.beacon.scheduler.d.a result) {

        com.tencent.beacon.scheduler.e.c_2.b(
                "AccessSchedulerStatistics",
                "AccessSchedulerStatistics...onAccessSchedulerFinished, do sdk report...");
        
    	a info = new a();
    	result.b();
    	result.c();
    	result.d();
    	info.a = result.a();
        result.e();
        
        info.c = result.g();
        // Field b is filled only when c is 1; otherwise e.b.a() is still called and its result is
        // dropped.
        if ( info.c == 1 ) {
            info.b = com.tencent.beacon.scheduler.e.b.a();
        } else {
            com.tencent.beacon.scheduler.e.b.a();
        }

        result.h();
        StringBuilder sb;
        List<String> ipList = result.f();
        // For example, the list ["x", "y"] becomes "x|y" once the trailing pipe is removed, and a
        // null or empty list gives an empty string.
        if( ipList != null && ipList.size() > 0 ) {
        	sb = new StringBuilder();
        	for( String ip : ipList ) {
                sb.append(ip).append("|");
            }
        	sb.deleteCharAt(sb.length() - 1);
        	info.d = sb.toString();
        } else {
        	info.d = "";
        }
        
        info.e = "" + result.j();
        info.f = result.k() ? 1 : 0;

        info.g = result.l();
        info.h = result.m();
        Throwable e = result.n();
        // Log.getStackTraceString returns an empty string for a null throwable, so i stays empty
        // when no error is recorded.
        info.i = Log.getStackTraceString(e);
        info.j = result.o();
        info.l = result.q();
        info.k = result.p();
        info.m = result.r();
        // Each callback starts its own thread, so the record reaches c_2.a about ten seconds
        // later, away from the caller's thread.
        b_2 thread = new b_2(info);
        thread.start();
    }

    @Override
    public final void a(boolean result, String bodyString,
            AccessIP info, int resultCode, String msg,
            Exception e, int costTime, int sdkStatus, int count) {
        
        com.tencent.beacon.scheduler.e.c_2.b(
                "AccessSchedulerStatistics",
                "AccessSchedulerStatistics...onAppReportAccessResult, do app report...");

        a reportInfo = new a();
        g.c();
        g.d();
        g.e();
        reportInfo.a = g.g();
        g.f();
        
        reportInfo.c = com.tencent.beacon.scheduler.e.b.c();
        if ( reportInfo.c == 1 ) {
            reportInfo.b = com.tencent.beacon.scheduler.e.b.a();
        } else {
            com.tencent.beacon.scheduler.e.b.a();
        }

        com.tencent.beacon.scheduler.e.b.d();
        reportInfo.d = bodyString;
        
        // The string concatenation gives "null" when info is null and otherwise info's toString.
        reportInfo.e = "" + info;
        reportInfo.f = com.tencent.beacon.scheduler.e.b.e() ? 1 : 0;

        reportInfo.g = resultCode;
        reportInfo.h = msg;
        reportInfo.i = Log.getStackTraceString(e);
        reportInfo.j = costTime;
        reportInfo.k = sdkStatus;
        reportInfo.m = count;
        
        // Unlike the first overload, this one calls c_2.a immediately on the calling thread.
        c_2.a("B_ACSDK_APP_Result", com.tencent.beacon.scheduler.a.b_2.a(reportInfo));
    }
    
    public static void a(a reportInfo) {
        HashMap<String, String> map = com.tencent.beacon.scheduler.a.b_2.a(reportInfo);
        map.put("B63", "" + reportInfo.p);
        // B64 is added only when g is at least 400 and q is non-empty; for example, g 404 with q
        // "x" adds it, while g 200 never does.
        if (reportInfo.g >= 400) {
        	if (!TextUtils.isEmpty(reportInfo.q)) {
        		map.put("B64",
						reportInfo.q);
			}
		}
        map.put("B65", "" + reportInfo.n);
        map.put("B66", "" + reportInfo.o);
        map.put("B67", "" + reportInfo.r);
        c_2.a("B_ACSDK_SDKExt_Result", map);
    }
    
    /**
     * The map is built from scratch, so none of the keys produced by b_2.a appear; the
     * concatenation with "" turns a null appKey or message into "null".
     */
    public static void a(String appKey, int sdkStatus,
            String message, int count) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("B63", "" + appKey);
        map.put("B80", "" + sdkStatus);
        map.put("B82", "" + message);
        map.put("B81", "" + count);
        c_2.a("B_ACSDK_APPExt_Result", map);
    }
    
}
