/*
 * Keeps one Toast and reuses it, replacing its text, so rapid calls update one message instead of
 * stacking new ones.
 */
package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String info) {
        if (toast == null) {
            // The first call's context creates the Toast, which is then kept for all later calls.
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
        }
        toast.show();
    }
}
