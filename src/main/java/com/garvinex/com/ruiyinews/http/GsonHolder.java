package com.garvinex.com.ruiyinews.http;

import com.b.a.f;
import com.b.a.g;

public class GsonHolder {

    private static f instance;

    /**
     * Built on the first call and reused for every later call.
     */
    public static f getGson() {
        if (instance == null) {
            instance = new g().a();
        }
        return instance;
    }

}
