// Stand-in for Umeng's com.umeng.socialize.PlatformConfig (not served here): keeps the WeChat
// app id and secret that sharing to WeChat needs.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
