// Stand-in for the access scheduler SDK's statistics listener, which b implements.
package com.tencent.beacon.scheduler.a.b;

import com.tencent.beacon.scheduler.AccessIP;

public interface a {
    void a(com.tencent.beacon.scheduler.d.a result);

    void a(boolean result, String bodyString, AccessIP info, int resultCode, String msg,
            Exception e, int costTime, int sdkStatus, int count);
}
