/*
 * Shares a title, text, target URL and image through the Umeng social SDK's ShareAction, with one
 * method for SHARE_MEDIA.WEIXIN and one for SHARE_MEDIA.WEIXIN_CIRCLE. Both methods build the same
 * action and differ only in the platform they set. Each share is started from the given Activity,
 * and the result callbacks go to the supplied UMShareListener.
 */
package com.garvinex.com.ruiyinews.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {
    /**
     * 分享到微信好友
     */
    public static void shareToWeChat(Activity mActivity, UMShareListener mListener, String title, String content, String url,UMImage umImage) {
        // Targets the SHARE_MEDIA.WEIXIN platform; the share runs as soon as share() is called.
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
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
    public static void shareToWeChatCircle(Activity mActivity, UMShareListener mListener, String title, String content, String url,UMImage umImage) {
        // Same fields as shareToWeChat, but targets SHARE_MEDIA.WEIXIN_CIRCLE.
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .withMedia(umImage)
                .share();
    }

}
