/*
 * Starts the system chooser to send either a text link with a subject, or an image given by its
 * uri.
 */
package com.garvinex.com.ruiyinews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a link or an image to the system share sheet.
 */
public class ShareHelper {

    public static void share(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Title and url are joined by one space, so title 快讯 and url u give "快讯 u".
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static void shareImage(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images offer itself.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(intent, "分享到");
        context.startActivity(chooser);
    }
}
