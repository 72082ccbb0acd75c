/*
 * Base activity that hands each destroyed activity to the leak watcher and supplies a fixed list
 * of share targets for ShareAdapter.
 */
package com.garvinex.com.ruiyinews.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.garvinex.com.ruiyinews.R;
import com.garvinex.com.ruiyinews.adapter.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. If the application isn't a BaseApplication, getRefWatcher
        // throws ClassCastException.
        BaseApplication.getRefWatcher(this).watch(this);

    }

    /**
     * Builds a new list on each call, with two entries in fixed order, so adapter position 0 is
     * the first drawable and label and position 1 is the second.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> itemList = new ArrayList<>();
        itemList.add(new ShareItem(R.drawable.friends_share, "朋友圈"));
        itemList.add(new ShareItem(R.drawable.weixin_share, "微信好友"));
        return itemList;
    }
}
