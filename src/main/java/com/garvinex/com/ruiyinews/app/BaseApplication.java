/*
 * Handles application-wide setup and gives static access to stored session data. onCreate records
 * the application context in the static appContext, installs leak watching and Stetho, logs the
 * stored user fields and configures WeChat sharing. The static token and user helpers all read or
 * write preferences through appContext, so they depend on onCreate having run first.
 */
package com.garvinex.com.ruiyinews.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.facebook.stetho.Stetho;
import com.garvinex.com.ruiyinews.utils.Logger;
import com.garvinex.com.ruiyinews.utils.PrefsUtils;
import com.umeng.socialize.PlatformConfig;

/**
 * This must be the manifest's application class, because getRefWatcher casts the application context
 * to it.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private RefWatcher refWatcher;
    public static String defaultToken = "";
    public static String defaultName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext must be set before loadUserInfo, which reads preferences through it.
        appContext = getApplicationContext();
        instance = this;
        // The RefWatcher kept here is what getRefWatcher returns to activities and fragments in
        // their onDestroy.
        refWatcher = LeakCanary.install(this);
        Stetho.initializeWithDefaults(this);
        loadUserInfo();
        initShare();
    }

    private void initShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        Logger.error("initShare-----app");
    }

    public static RefWatcher getRefWatcher(Context context) {
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }


    public static Context appContext = null;

    public static String getAccessToken() {
        return PrefsUtils.getStringWithDefault(appContext, "access_token", "");
    }

    /**
     * True only when a non-empty token is stored; after clearUserInfo or saveAccessToken(null), it
     * returns false.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsUtils.getStringWithDefault(appContext, "access_token", ""));
    }

    private void loadUserInfo() {
        String id = PrefsUtils.getString(appContext, "user_id");
        String name = PrefsUtils.getString(appContext, "user_name");
        String userAvatar = PrefsUtils.getString(appContext, "user_avatar");
        String phone = PrefsUtils.getString(appContext, "user_phone");
        Logger.error(id);
        Logger.error(name);
        Logger.error(userAvatar);
        Logger.error(phone);
    }

    public static void saveAccessToken(String token) {
        PrefsUtils.putString(appContext, "access_token", nullToEmpty(token));
    }

    public static void saveUserInfo(String nickName, String avatar, String phone) {
        PrefsUtils.putString(appContext, "nick_name", nullToEmpty(nickName));
        PrefsUtils.putString(appContext, "user_avatar", nullToEmpty(avatar));
        PrefsUtils.putString(appContext, "user_phone", nullToEmpty(phone));
    }

    /**
     * Maps both null and "" to "", so saveAccessToken(null) stores an empty token rather than
     * passing null to the preferences.
     */
    private static String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Writes empty strings rather than removing keys, so readers with an empty default see the
     * same value as if nothing had been saved.
     */
    public static void clearUserInfo() {
        PrefsUtils.putString(appContext, "access_token", "");
        PrefsUtils.putString(appContext, "user_name", "");
        PrefsUtils.putString(appContext, "nick_name", "");
        PrefsUtils.putString(appContext, "user_avatar", "");
        PrefsUtils.putString(appContext, "user_phone", "");
    }
}
