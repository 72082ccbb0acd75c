/*
 * Fetches an image URL through the shared OkHttp client and writes it to an "Acme" folder under
 * external storage, naming the file after the part of the URL after its last slash. The request
 * runs asynchronously. onResponse streams the body to disk in 2 KB chunks, then either passes the
 * file's Uri to ShareHelper for type "share_image" or shows a success toast. Every IOException on
 * the way, including a non-2xx status, goes to onFailure, which logs the error and shows a failure
 * toast. Toasts go through show so that they reach the main thread.
 */
package com.garvinex.com.ruiyinews.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.http.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDownloader {

    /**
     * 下载图片
     */
    public static void download(final Context context, final String url, final String type) {
        // The folder path is computed once per call and captured by the callback.
        final String dir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Acme";
        // url must be a valid http or https URL; otherwise Request.Builder.url throws
        // IllegalArgumentException on the caller's thread, before anything is enqueued.
        Request request = new Request.Builder().url(url).build();

        OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("onFailure " + e);
                show("下载失败,请检查网络设置");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // An error status brings an error page, not the image.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    File file = new File(dir);
                    if (!file.exists()) {
                        // If the folder cannot be made, opening the FileOutputStream below throws
                        // FileNotFoundException, an IOException, which ends in onFailure.
                        file.mkdir();
                    }

                    File imageFile;
                    // A name containing both "jpg" and "png" gets "jpg" appended: "x_png.jpg" is
                    // saved as "x_png.jpgjpg". Any other name is used as is, including a query
                    // string if one comes after the last slash.
                    if (getFileName(url).contains("jpg") && getFileName(url).contains("png")) {
                        //文件名含有两种后缀名
                        imageFile = new File(dir, getFileName(url) + "jpg");    //默认使用jpg后缀名
                    } else {
                        imageFile = new File(dir, getFileName(url));
                    }
                    // A file with the same name already in the folder is overwritten.
                    fos = new FileOutputStream(imageFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    // type must be non-null; any value other than "share_image" counts as a plain
                    // download.
                    if (type.equals("share_image")) {
                        // The broadcast asks the media scanner to index the new file, then the
                        // same file Uri is handed to ShareHelper.
                        ShareHelper.shareImage(context, ImageDownloader.scanMediaFile(BaseApplication.appContext, imageFile));
                    } else {
                        show("下载成功");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Calling onFailure directly reuses its log line and failure toast for
                    // HTTP-status and write errors.
                    onFailure(call, e);
                } finally {
                    // Each stream is closed in its own try block, so a failure closing one does
                    // not skip the other; errors on close are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * The download's callbacks run on the HTTP client's thread, so the toast is posted to the main
     * thread.
     */
    private static void show(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.appContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存图片之后更新系统相册
     */
    public static Uri scanMediaFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scanFileIntent);
        return uri;
    }


    public static String getFileName(String url) {
        String fileName = url;
        int i = url.lastIndexOf("/");
        if (i >= 0)
            fileName = fileName.substring(i + 1, fileName.length());
        return fileName;
    }

}
