// Stand-in for Umeng's com.umeng.socialize.media.UMImage (not served here): the image of a
// share, kept as its URL only; nothing fetches it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
