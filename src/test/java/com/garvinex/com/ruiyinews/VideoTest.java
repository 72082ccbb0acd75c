/*
 * Tests the video section that opens from the home screen's left menu. openVideos taps the menu's
 * videos row, then waits in two steps: first for VideoMainFragment's list to exist, then for its
 * adapter, which marks the first page as shown. The tests check the type tabs, paging through the
 * list's SwipeToLoadLayout parent until the last page, the intent that opens VideoDetailsActivity,
 * leaving before the video types answer, and the details page's favourite, share and comment.
 * These steps are shared with the news tests through NewsTest's helpers.
 */
package com.garvinex.com.ruiyinews;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.model.realm.VideoStore;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.video.VideoDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.video.VideoMainFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.garvinex.com.ruiyinews.NewsTest.comment;
import static com.garvinex.com.ruiyinews.NewsTest.favourite;
import static com.garvinex.com.ruiyinews.NewsTest.in;
import static com.garvinex.com.ruiyinews.NewsTest.list;
import static com.garvinex.com.ruiyinews.NewsTest.next;
import static com.garvinex.com.ruiyinews.NewsTest.row;
import static com.garvinex.com.ruiyinews.NewsTest.share;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {

    /** Home, then the left menu's videos row; answers the video list once page 1 is shown. */
    private static RecyclerView openVideos(FragmentActivity main) throws Exception {
        // The left menu is found by its fragment tag; the click starts the switch to the video
        // section.
        main.getSupportFragmentManager().findFragmentByTag("fragment_left_menu").getView()
                .findViewById(R.id.videos_btn).performClick();
        idle(10);
        // The list exists before its data does, so the adapter is awaited separately below.
        waitFor(() -> list(main, VideoMainFragment.class) != null);
        idle(600);
        waitFor(() -> list(main, VideoMainFragment.class).getAdapter() != null);
        return list(main, VideoMainFragment.class);
    }

    @Test
    public void videoTypesPagedListAndDetails() throws Exception {
        FragmentActivity main = launch();
        RecyclerView list = openVideos(main);
        TabLayout tabs = in(main, VideoMainFragment.class, R.id.main_viewpagertab);
        // Two type tabs from the server, the first titled 热点.
        assertEquals(2, tabs.getTabCount());
        assertEquals("热点", tabs.getTabAt(0).getText());
        // The first page holds six videos.
        assertEquals(6, list.getAdapter().getItemCount());

        // load-more: off line it ends and skips no page; pages 2 and 3 (13 rows) follow below the
        // rows scrolled to, then the toast and no request for page 4
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        loadMoreAfterOffline(list, swipe, 5, 12);
        // Each setLoadingMore(true) posts one load-more; 13 rows means pages 2 and 3 are both in.
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // A further load-more past the last page must only show the toast.
        swipe.setLoadingMore(true);
        idle(10);
        assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());
        // The whole request log is searched, so a page-4 request for this type from any point
        // fails the test.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("menuID=3&typeID=21&currentPage=4")));

        String title = ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString();
        // A click on the first row records an intent carrying the video's id, its title and the
        // details URL.
        row(list, 0).performClick();
        Intent intent = next(main, VideoDetailsActivity.class);
        assertEquals("3001", intent.getStringExtra("videoId"));
        assertEquals(title, intent.getStringExtra("title"));
        // The URL's ending ties the details page to menuID=3 and the same id.
        assertTrue(intent.getStringExtra("URL").endsWith("news/detail.html?menuID=3&id=3001"));
    }

    @Test
    public void leavingBeforeTheVideoTypesAnswer() throws Exception {
        ActivityController<MainActivity> home = launchWithController();
        int before = server.requests.size();
        home.get().getSupportFragmentManager().findFragmentByTag("fragment_left_menu").getView()
                .findViewById(R.id.videos_btn).performClick();
        // Runs the main looper's pending work once so that the click's request can start before
        // the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        callsAnswered();
        // The request for the video types (menuID=3) was still sent, even though the activity left
        // before the answer.
        assertTrue(server.requests.subList(before, server.requests.size()).contains("GET /news/get-news-type.html?menuID=3"));
    }

    @Test
    public void videoDetailsPageFavouriteShareAndComment() throws Exception {
        FragmentActivity main = launch();
        row(openVideos(main), 0).performClick();
        Intent intent = next(main, VideoDetailsActivity.class);
        VideoStore store = new VideoStore(main);
        // The video is removed from the store first, so the favourite check starts from "not
        // stored".
        if (store.containsVideo("3001")) store.deleteVideo("3001");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        String url = intent.getStringExtra("URL");
        // The details WebView loads exactly the URL from the intent.
        assertEquals(url, shadowOf((WebView) details.findViewById(R.id.web_view_video)).getLastLoadedUrl());

        // The favourite step gets a check on the store to confirm the video was saved; share and
        // comment use the same id and URL.
        favourite(details, () -> store.containsVideo("3001"));
        share(details, 1, SHARE_MEDIA.WEIXIN, url);
        comment(details, "3001", "3");
    }
}
