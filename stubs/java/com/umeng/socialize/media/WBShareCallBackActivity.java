// Stand-in for Umeng's com.umeng.socialize.media.WBShareCallBackActivity (not served here): the
// screen Weibo returns to after a share; there is no Weibo here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
