// Stand-in for the access scheduler SDK's address: an ip and a port.
package com.tencent.beacon.scheduler;

public class AccessIP {
    private String ip;
    private int port;

    public AccessIP(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
