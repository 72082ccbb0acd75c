/*
 * Static helpers that each build an explicit Intent for one screen and start it from the given
 * Context, so callers never spell out target classes or extra keys. The extra keys used ("url",
 * "title", "activityid", "newsID", "menuID", "tipId") must match the keys, and the types, that the
 * target activities read. The three login screens and the broke detail screen take no extras. The
 * news details, comment list and broke item screens carry ids or page data.
 */
package com.garvinex.com.ruiyinews.utils;

import android.content.Context;
import android.content.Intent;

import com.garvinex.com.ruiyinews.model.netentity.NewsSummary;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailCommentActivity;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.right.BrokeItemDetailActivity;
import com.garvinex.com.ruiyinews.module.home.right.broke.BrokeDetailActivity;
import com.garvinex.com.ruiyinews.module.home.right.broke.LoginBrokeActivity;
import com.garvinex.com.ruiyinews.module.home.right.comment.LoginCommentActivity;
import com.garvinex.com.ruiyinews.module.home.right.favor.LoginFavorActivity;

public class ActivityNavigator {

    /**
     * 跳转 - 【爆料】- 登陆页面
     */
    public static void startLoginBrokeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , LoginBrokeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 - 【收藏】- 登陆页面
     */
    public static void startLoginFavorActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,LoginFavorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 -【评论】- 登录页面
     */
    public static void startLoginCommentActivity(Context context){
        // Does the same as the setClass form used elsewhere; the two-argument constructor sets the
        // target component directly.
        Intent intent = new Intent(context , LoginCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 - 【爆料】- BrokeDetailActivity
     */
    public static void startBrokeDetailActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,BrokeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 - 【新闻】- 具体新闻内容
     */
    public static void startNewsDetailsActivity(Context context, NewsSummary newsSummary) {
        Intent intent = new Intent();
        intent.setClass(context,NewsDetailsActivity.class);
        // All three extras come straight from the summary, so newsSummary must be non-null.
        intent.putExtra("url", newsSummary.getNewsUrl());
        intent.putExtra("title", newsSummary.getTitle());
        // The id is sent as text: id 42 becomes "42", so the reader must use getStringExtra.
        intent.putExtra("activityid", String.valueOf(newsSummary.getNewsId()));
        context.startActivity(intent);
    }

    /**
     * 跳转 - 【新闻】- 具体新闻内容 - 评论列表
     */
    public static void startNewsDetailCommentActivity(Context context, String newsID, int menuID){
        Intent intent = new Intent();
        intent.setClass(context,NewsDetailCommentActivity.class);
        // newsID arrives as text but is stored as a long, so "1001" becomes 1001L and must be read
        // with getLongExtra. A null or non-numeric value throws NumberFormatException before the
        // activity starts.
        intent.putExtra("newsID",Long.parseLong(newsID));
        intent.putExtra("menuID",menuID);
        context.startActivity(intent);
    }


    /**
     * 跳转 -【爆料】- 具体内容
     */
    public static void startBrokeItemDetailActivity(Context context ,int tipId) {
        Intent intent = new Intent();
        intent.setClass(context,BrokeItemDetailActivity.class);
        // Stored as an int, so the reader must use getIntExtra.
        intent.putExtra("tipId",tipId);
        context.startActivity(intent);
    }

}
