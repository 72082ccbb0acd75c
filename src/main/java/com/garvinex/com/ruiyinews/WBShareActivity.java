package com.garvinex.com.ruiyinews;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Callback entry that receives the result when Weibo returns to the app after sharing.
 */

public class WBShareActivity extends WBShareCallBackActivity {

}
