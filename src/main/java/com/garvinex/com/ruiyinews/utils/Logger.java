/*
 * Writes to the Android log and tags each message with the calling class, found from a stack
 * trace. debug also appends the caller's method, file and line number.
 */
package com.garvinex.com.ruiyinews.utils;

import android.util.Log;

public final class Logger {
    /**
     * 打印错误信息
     *
     * @param obj 错误信息
     */
    public static void error(Object obj) {
        Log.e(getCallerClassName(),
                (obj != null) ? obj.toString() : "obj == null");
    }

    /**
     * 调试信息
     *
     * @param obj 调试信息对象
     */
    public static void debug(Object obj) {
        String className = getCallerClassName();
        String location = getCallerLocation();

        // A null obj still logs the location, with " ##" in place of the message.
        Log.d(className, (obj != null) ? obj.toString()
                + "                    ----    " + location :
                " ##                 ----    " + location);

    }

    /**
     * 获取当前调用类的名字
     */
    private static String getCallerClassName() {
        Throwable t = new Exception();
        StackTraceElement[] elements = t.getStackTrace();
        // Index 0 is this helper and index 1 is the Logger method that called it, so index 2 is
        // the caller. These helpers must therefore be called straight from error or debug.
        StackTraceElement e = elements[2];
        return e.getClassName();
    }

    /**
     * 获取当前调用类的位置
     */
    private static String getCallerLocation() {
        Throwable t = new Exception();
        StackTraceElement[] elements = t.getStackTrace();
        // Uses the same index-2 rule as getCallerClassName, so this must also be called directly
        // from a public Logger method.
        StackTraceElement e = elements[2];

        String at = "at " + e.getClassName();
        at += "." + e.getMethodName();
        at += "(" + e.getFileName();

        int lineNumber = e.getLineNumber();
        // Gives text such as "at com.x.Foo.bar(Foo.java:12)  ", including the trailing spaces.
        at += ":" + lineNumber + ")  ";
        return at;
    }
}
