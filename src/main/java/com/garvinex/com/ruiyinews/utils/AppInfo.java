package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String getVersionName(Context class_context) {
        return getPackageInfo2(class_context).versionName;
    }

    public static int getVersionCode(Context class_context) {
        return getPackageInfo2(class_context).versionCode;
    }

    /**
     * Returns null when the package lookup throws; the exception is only printed.
     */
    private static PackageInfo getPackageInfo2(Context class_context) {

        PackageInfo class_packageInfo = null;

        try {
            PackageManager class_packageMannager = class_context.getPackageManager();
            // Looks up this app's own package name, so both version values describe the installed
            // build.
            class_packageInfo = class_packageMannager.getPackageInfo(class_context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return class_packageInfo;
    }
}
