package com.garvinex.com.ruiyinews.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.a_2;
import com.umeng.socialize.media.j;

/**
 * Both methods send the same title, text, target url and image; only the platform constant
 * differs.
 */
public class ShareUtils {
    /**
     * 分享到微信好友
     */
    public static void shareToWeChat(Activity mActivity, UMShareListener mListener, String title, String content, String url,j umImage) {
        // The result of the share is reported through mListener.
        new ShareAction(mActivity)
                .setPlatform(a_2.WEIXIN)
                .setCallback(mListener)
                .withMedia(umImage)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .share();
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToWeChatCircle(Activity mActivity, UMShareListener mListener, String title, String content, String url,j umImage) {
        new ShareAction(mActivity)
                .setPlatform(a_2.WEIXIN_CIRCLE)
                .setCallback(mListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .withMedia(umImage)
                .share();
    }

}
