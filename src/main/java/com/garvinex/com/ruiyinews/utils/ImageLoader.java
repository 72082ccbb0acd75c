/*
 * Shows a URL's image in an ImageView through Glide, loading a 30%-size thumbnail first and the
 * no_img drawable if loading fails. A null view is rejected before any request starts.
 */
package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvinex.com.ruiyinews.R;

public class ImageLoader {

    public static void display(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide
                .with(context)
                .load(url)
                .thumbnail(0.3f)//设置缩略图，加载图片无异常情况下，要比后者先加载
                .error(R.drawable.no_img)//设置错误图片
                .into(imageView);
    }
}
