/*
 * Reads the app's own version name and version code from the PackageManager entry for its package
 * name; both getters go through getPackageInfo.
 */
package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {

        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Version fields are filled whatever flag is passed; GET_CONFIGURATIONS only adds
            // configuration data.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            // On failure, the stack trace is printed and null goes back to the getter instead of
            // an exception.
            e.printStackTrace();
        }

        return packageInfo;
    }
}
