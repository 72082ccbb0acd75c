package com.garvinex.com.ruiyinews.utils;

import java.util.List;

/**
 * Signs API calls: the result is sent as "key" and the timestamp as "addition".
 */
public class SignUtil {

    /**
     * Lower-case MD5 of the values joined in list order, followed by the timestamp, so the same
     * values in another order give another signature.
     */
    public static String sign(List<String> values, String timestamp) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        sb.append(timestamp);
        return Md5Utils.md5(sb.toString());
    }
}
