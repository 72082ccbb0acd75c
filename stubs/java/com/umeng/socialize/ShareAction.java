// Stand-in for Umeng's com.umeng.socialize.ShareAction (not served here): a plain share service
// that keeps what it was handed and reports the result to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    /**
     * The last share sent, so it can be inspected.
     */
    public static ShareAction lastShared;

    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMImage media;
    private String title;
    private String text;
    private String targetUrl;

    /**
     * The activity is not kept: lastShared is static and must not hold a screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * Keeps this share as lastShared, then reports onResult, or onError when WeChat was not
     * configured through PlatformConfig.setWeixin.
     */
    public void share() {
        lastShared = this;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PlatformConfig.weixinId == null) {
                    listener.onError(platform, new IllegalStateException("WeChat is not configured"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
