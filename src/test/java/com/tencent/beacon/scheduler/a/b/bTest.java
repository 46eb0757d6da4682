/*
 * Tests the statistics reporter b through its stubbed upload, which logs each event and its map
 * under the tag "beacon". upload() reads the log line at a given index and checks its event name
 * and entries.
 */
package com.tencent.beacon.scheduler.a.b;

import static org.junit.Assert.*;

import com.tencent.beacon.scheduler.AccessIP;
import com.tencent.beacon.scheduler.d.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    private static String upload(int index, String event, String... entries) {
        String msg = ShadowLog.getLogsForTag("beacon").get(index).msg;
        assertTrue(msg, msg.startsWith(event + " {"));
        // HashMap prints entries as "k=v, ", so a checked entry must not be the last one printed.
        for (String entry : entries)
            assertTrue(msg, msg.contains(entry + ","));
        return msg;
    }

    @Test
    public void reportsResultsAndExtras() throws Exception {
        com.tencent.beacon.scheduler.e.b.a = "wifi";
        a result = new a();
        result.g = 1;
        result.f = Arrays.asList("1.1.1.1", "2.2.2.2");
        result.j = new AccessIP("1.1.1.1", 80);
        b.a().a(result);
        b.a().a(true, "body", new AccessIP("2.2.2.2", 8080), 500, "err", null, 30, 1, 2);
        upload(0, "B_ACSDK_APP_Result", "B51=null", "B53=body", "B54=2.2.2.2:8080");
        b.a info = new b.a();
        info.q = "timeout";
        info.g = 400;
        // With g at 400 the reason appears as B64, but with g at 399 it does not.
        b.a(info);
        info.g = 399;
        b.a(info);
        b.a("key", 1, "msg", 3);
        upload(1, "B_ACSDK_SDKExt_Result", "B64=timeout");
        assertFalse(upload(2, "B_ACSDK_SDKExt_Result").contains("B64"));
        upload(3, "B_ACSDK_APPExt_Result", "B80=1");
        for (int i = 0; ShadowLog.getLogsForTag("beacon").size() < 5; i++) {
            assertTrue(i < 150);
            Thread.sleep(100);
        }
        // B53 joins the f list with "|", and B54 is the address text from j.
        upload(4, "B_ACSDK_SDK_Result", "B51=wifi", "B53=1.1.1.1|2.2.2.2", "B54=1.1.1.1:80");
    }
}
