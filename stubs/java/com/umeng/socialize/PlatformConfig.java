// Stand-in for Umeng's com.umeng.socialize.PlatformConfig (not served here): keeps the WeChat
// app id that sharing to WeChat needs.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }
}
