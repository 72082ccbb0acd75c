/*
 * These tests cover the right menu's features. Signed out, they ask the user to sign in. Signed
 * in, they publish and page through tips with photos, list favourites from the Realm stores, and
 * list the user's own comments from the server. Data is seeded through the API or the stores
 * before launch, and then the screens are checked.
 */
package com.garvinex.com.ruiyinews;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.realm.NewsRecord;
import com.garvinex.com.ruiyinews.model.realm.NewsStore;
import com.garvinex.com.ruiyinews.model.realm.PictureRecord;
import com.garvinex.com.ruiyinews.model.realm.PictureStore;
import com.garvinex.com.ruiyinews.model.realm.VideoRecord;
import com.garvinex.com.ruiyinews.model.realm.VideoStore;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.right.BrokeItemDetailActivity;
import com.garvinex.com.ruiyinews.module.home.right.broke.BrokeDetailActivity;
import com.garvinex.com.ruiyinews.module.home.right.broke.LoginBrokeActivity;
import com.garvinex.com.ruiyinews.module.home.right.comment.LoginCommentActivity;
import com.garvinex.com.ruiyinews.module.home.right.favor.LoginFavorActivity;
import com.garvinex.com.ruiyinews.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.garvinex.com.ruiyinews.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RightMenuTest extends AppTest {

    /** Opens the right menu and taps the feature grid's cell with this icon. */
    private static void tapFeature(MainActivity main, int icon) {
        // Grid cells are matched by an id equal to their icon's drawable id. Every matching cell
        // is clicked, and if none matches nothing happens.
        openRightMenu(main);
        GridView grid = (GridView) main.findViewById(R.id.feature_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getId() == icon) grid.getChildAt(i).performClick();
        }
        idle(10);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle(50);
        // Throws if the row was not laid out after the idle.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutMenuShowsVersionAndAsksToSignIn() throws Exception {
        MainActivity main = launch();
        tapFeature(main, R.drawable.ic_right_broke);
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // The toast record is reset, so the second check sees the toast from the second tap and
        // not the first.
        ShadowToast.reset();
        tapFeature(main, R.drawable.ic_right_comment);
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // Neither feature starts an activity while signed out.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logined_layout).getVisibility());
        assertEquals("版本v1.0", text(main, R.id.version_name));
    }

    @Test
    public void tipsArePublishedWithPhotoPagedAndShown() throws Exception {
        String phone = signedIn();
        for (int i = 1; i <= 10; i++) {
            // Ten tips are posted with the session token before launch. The list shows them newest
            // first, so row 0 is tip 10.
            post("news/tip-news.html?content=c", "token", BaseApplication.getAccessToken(), "title", "爆料" + i);
        }
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.logined_layout).getVisibility());
        assertEquals(server.users.get(phone).nickName, text(main, R.id.login_name));
        tapFeature(main, R.drawable.ic_right_broke);
        LoginBrokeActivity tips = next(main, LoginBrokeActivity.class);
        RecyclerView list = (RecyclerView) tips.findViewById(R.id.broke_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("爆料10", rowText(list, 0, R.id.content));

        click(tips, R.id.broke_ll);
        BrokeDetailActivity publish = next(tips, BrokeDetailActivity.class);
        GridView grid = (GridView) publish.findViewById(R.id.add_img_grid);
        idle(50);
        // The first cell starts the photo flow. One photo and eight picks make nine additions, yet
        // the server receives eight images, so the ninth is not kept.
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        takePhoto(publish);
        // up to eight photos; the add cell goes once there are eight
        for (int i = 1; i <= 8; i++) {
            idle(50);
            assertEquals(i, grid.getChildCount());
            grid.getChildAt(i - 1).findViewById(R.id.img).performClick();
            pickPhoto(publish);
        }
        idle(50);
        assertEquals(8, grid.getChildCount());
        type(publish, R.id.title, "路口积水");
        type(publish, R.id.input, "雨后路口积水很深");
        click(publish, R.id.commit);
        waitFor(publish::isFinishing);
        // The newest server tip must carry the signed-in phone, the content and all eight images.
        ApiServer.Tip tip = server.tips.get(server.tips.size() - 1);
        assertEquals(phone, tip.phone);
        assertEquals("雨后路口积水很深", tip.content);
        assertEquals(8, tip.images.size());

        // the list reloads, newest first, and the tip opens its details
        waitFor(() -> "路口积水".equals(rowText(list, 0, R.id.content)));
        // Row 0 opens the new tip's details, which show one child view per image (8).
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BrokeItemDetailActivity detail = next(tips, BrokeItemDetailActivity.class);
        waitFor(() -> "路口积水".equals(text(detail, R.id.title)));
        assertEquals("雨后路口积水很深", text(detail, R.id.comment));
        assertEquals(8, ((LinearLayout) detail.findViewById(R.id.broke_ll)).getChildCount());

        // off line the load-more ends and skips no page; the next page follows the first
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tips.findViewById(R.id.swipeToLoadLayout);
        // Pages hold 10 rows. Page 1 is the new tip plus tips 10 to 2, and the next page adds only
        // tip 1, for 11 rows.
        loadMoreOffline(swipe);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("路口积水", rowText(list, 0, R.id.content));
        assertEquals("爆料1", rowText(list, 10, R.id.content));
        swipe.setLoadingMore(true);
        idle(10);
        assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesShowNewsPicturesAndVideosFromRealm() throws Exception {
        // The three favourites are saved straight into the Realm stores under id "0", so no
        // network is involved.
        NewsRecord news = new NewsRecord();
        news.setNewsID("0");
        news.setTitle("收藏的新闻");
        news.setTime(-1);
        new NewsStore(BaseApplication.appContext).saveNews(news);
        PictureRecord picture = new PictureRecord();
        picture.setImgID("0");
        picture.setTitle("收藏的图集");
        new PictureStore(BaseApplication.appContext).savePicture(picture);
        VideoRecord video = new VideoRecord();
        video.setNewsID("0");
        video.setTitle("收藏的视频");
        video.setTime(-1);
        new VideoStore(BaseApplication.appContext).addVideo(video);

        MainActivity main = launch();
        tapFeature(main, R.drawable.ic_right_favor);
        LoginFavorActivity favor = next(main, LoginFavorActivity.class);
        TabLayout tabs = (TabLayout) favor.findViewById(R.id.favor_tab);
        String[] tab = {"新闻", "图集", "视频"};
        // The picture rows show their title in tv_title, while the news and video rows use
        // tv_content.
        int[] title = {R.id.tv_content, R.id.tv_title, R.id.tv_content};
        for (int i = 0; i < 3; i++) {
            assertEquals(tab[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            // Assumes fragment i in the manager belongs to tab i.
            View page = favor.getSupportFragmentManager().getFragments().get(i).getView();
            assertEquals("收藏的" + tab[i], rowText((RecyclerView) page.findViewById(R.id.recycle_view), 0, title[i]));
        }

        // the news tab, shown again after its last favourite went, lists none
        new NewsStore(BaseApplication.appContext).deleteNews("0");
        // Reselecting the news tab after its only favourite is deleted must leave no rows behind,
        // neither in the adapter nor on screen.
        tabs.getTabAt(0).select();
        idle(50);
        RecyclerView newsList = (RecyclerView) favor.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recycle_view);
        assertEquals(0, newsList.getAdapter().getItemCount());
        assertEquals(0, newsList.getChildCount());
    }

    @Test
    public void myCommentsListTheServersComments() throws Exception {
        signedIn();
        // The comment is posted straight to the server for news 1001, and the list row shows that
        // news item's title.
        post("news/discuss.html?menuID=1&newsID=1001", "token", BaseApplication.getAccessToken(), "content", "说得好");
        MainActivity main = launch();
        tapFeature(main, R.drawable.ic_right_comment);
        LoginCommentActivity comments = next(main, LoginCommentActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.content_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("北京地铁新线开通运营", rowText(list, 0, R.id.title));
        assertEquals("说得好", rowText(list, 0, R.id.comment));
        // The expected date is today's date formatted in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rowText(list, 0, R.id.time));
    }
}
