/*
 * Builds base URLs for the image service and the main service from a host read once, when the
 * class loads.
 */
package com.myapp.youxin.action;

public class HostUtil {
    public static final String HOST=System.getProperty("youxin.host","203.0.113.10");
    public static final int PORT=8080;
    public static String getImageHost(){
        return "http://"+HOST+"/YouxinImage/";
    }

    public static String getPath(){
        return "http://"+HOST+"/Youxin/";
    }
}
