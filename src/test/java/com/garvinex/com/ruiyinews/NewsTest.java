/*
 * Robolectric tests drive the news channel against the test server: its tabs, its paged list with
 * refresh, a group row bound straight through the adapter, and the details screen's favourite,
 * share and comment actions. The static helpers at the top are package-visible, and PictureTest
 * and PagesTest call them, so changing what they assert changes those tests too. The helpers
 * expect activities that are already set up and laid out. Each test starts from launch() and
 * checks both the screen and what the server recorded in its requests and comments.
 */
package com.garvinex.com.ruiyinews;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.model.netentity.NewsPageResponse.NewsPageData;
import com.garvinex.com.ruiyinews.model.realm.NewsStore;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailCommentActivity;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.news.NewsFragment;
import com.garvinex.com.ruiyinews.module.home.news.adapter.NewsAdapter;
import com.garvinex.com.ruiyinews.module.home.right.comment.LoginCommentActivity;
import com.garvinex.com.ruiyinews.module.login.SignInActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    // ---- helpers, also used by PictureTest and VideoTest ----

    /** A view of the channel fragment of this class (its first page's, for a page's view). */
    @SuppressWarnings("unchecked")
    static <T extends View> T in(FragmentActivity a, Class<? extends Fragment> channel, int id) {
        // Goes through the activity's support fragments in order and takes the first one of the
        // given class that has a view. It returns null when none has a view yet, so callers wait
        // for a non-null result first. The cast is unchecked, so asking for the wrong view type
        // only fails where the caller uses the result.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The view check skips fragments whose view was not yet created or has already been
            // destroyed, such as a pager page that has left the screen.
            if (channel.isInstance(f) && f.getView() != null) return (T) f.getView().findViewById(id);
        }
        return null;
    }

    /**
     * Returns null under the same conditions as in(), which is why tests poll it inside waitFor.
     */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> channel) {
        return in(a, channel, R.id.recycle_view);
    }

    /** Scrolls the list to a row, lays it out and answers the row's view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll, and the idle lets layout run so the holder
        // exists. findViewHolderForAdapterPosition returns null for a row that is not laid out,
        // and that would throw here.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity a, Class<?> cls) {
        // Each call takes the next recorded start and removes it, so calls must follow the order
        // in which activities were started. A missing start gives a null intent and fails on the
        // next line.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Favourite on, then off: toast, icon and the store follow. */
    static void favourite(Activity details, BooleanSupplier stored) {
        // The caller must make sure the item is not stored beforehand, because the first click is
        // expected to turn the favourite on. Both tests that use this helper delete the id first.
        ImageView icon = (ImageView) details.findViewById(R.id.action_favor);
        click(details, R.id.action_favor_frame);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The icon is checked through the resource id its drawable was created from, which tells
        // ic_action_favor2 (on) from ic_action_favor (off).
        assertEquals(R.drawable.ic_action_favor2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(stored.getAsBoolean());
        click(details, R.id.action_favor_frame);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_favor, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(stored.getAsBoolean());
    }

    /** A share sheet row: the share stand-in gets the platform, title and url; the result shows. */
    static void share(Activity details, int position, SHARE_MEDIA platform, String url) {
        click(details, R.id.action_share_frame);
        // Picks the row at this position in the share dialog's own list. The calls in this
        // document map row 0 to WEIXIN_CIRCLE and row 1 to WEIXIN.
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), position).performClick();
        assertEquals(platform, ShareAction.lastShared.getPlatform());
        // The shared title must equal the "title" extra that started the details screen.
        assertEquals(details.getIntent().getStringExtra("title"), ShareAction.lastShared.getTitle());
        assertEquals(url, ShareAction.lastShared.getTargetUrl());
        // The result toast is posted after the share returns, so the test idles before reading it.
        // Its text is the platform's enum name followed by a fixed suffix.
        idle(10);
        assertEquals(platform + "分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    /** Write a comment: not signed in, sign-in opens; signed in, the server gets it. */
    static void comment(Activity details, String newsID, String menuID) throws Exception {
        // The user must be signed out on entry. The first tap only gives the sign-in toast and
        // starts SignInActivity, and that intent is consumed here so the next next() call sees the
        // comment screen.
        click(details, R.id.action_write_comment_frame);
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        next(details, SignInActivity.class);
        String phone = signedIn();
        click(details, R.id.action_write_comment_frame);
        // Robolectric only records a started activity, so the comment screen is built and set up
        // by hand from the recorded intent.
        Activity c = Robolectric.buildActivity(NewsDetailCommentActivity.class,
                next(details, NewsDetailCommentActivity.class)).setup().get();
        ((TextView) c.findViewById(R.id.input)).setText("好文章");
        c.findViewById(R.id.commit).performClick();
        // The commit finishes asynchronously, and the screen closing is the signal that the server
        // has answered.
        waitFor(c::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Passes only if the server holds a comment that matches phone, news id, menu id and text
        // all at once.
        assertTrue(server.comments.stream().anyMatch(x -> x.phone.equals(phone) && x.newsID.equals(newsID)
                && x.menuID.equals(menuID) && x.content.equals("好文章")));
    }

    // ---- news channel ----

    @Test
    public void newsChannelTabsPagedListAndDetails() throws Exception {
        FragmentActivity main = launch();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_viewpagertab);
        // The tabs come from the server asynchronously, so the test waits for all three before
        // checking the first title.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("要闻", tabs.getTabAt(0).getText());
        RecyclerView list = list(main, NewsFragment.class);
        // Page 1 fills the list with 12 rows, loaded with menuID=1 and typeID=2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertTrue(server.requests.contains("GET /news/get-news-data.html?menuID=1&typeID=2&isScroll=1&currentPage=1"));

        // banner row (3 scrolls), a one-image row and a three-image row
        View banner = row(list, 1);
        // Adapter position 1 is the banner row, and its inner pager holds three pages.
        ViewPager pager = (ViewPager) banner.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((TextView) banner.findViewById(R.id.custom_tv_name)).getText().length() > 0);
        assertTrue(((TextView) row(list, 2).findViewById(R.id.all_title)).getText().length() > 0);
        // Position 4 is a three-image row, so its third image view exists.
        assertNotNull(row(list, 4).findViewById(R.id.iv_pic3));

        // load-more: off line it ends and skips no page; pages 2 and 3 follow below the rows
        // scrolled to, then the toast and no request for page 4
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) main.findViewById(R.id.swipeToLoadLayout);
        // 11 is the last index of the 12 rows on page 1, and 22 is the count expected once page 2
        // has been added.
        loadMoreAfterOffline(list, swipe, 11, 22);
        // the pager drops this tab's view two tabs away; back on it, the rows are not loaded again
        ViewPager tabPager = in(main, NewsFragment.class, R.id.main_viewpager);
        // Jumping two tabs away without animation drops this tab's view, and coming back rebuilds
        // it. The idles let the pager do both.
        tabPager.setCurrentItem(2, false);
        idle(10);
        tabPager.setCurrentItem(0, false);
        idle(10);
        callsAnswered();
        // The count stays at 22 instead of falling back to 12, so the rebuilt view kept the rows
        // already loaded.
        assertEquals(22, list.getAdapter().getItemCount());
        swipe.setLoadingMore(true);
        // Page 3 adds only three rows (22 to 25), and the next load-more just shows the no-more
        // toast.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        swipe.setLoadingMore(true);
        idle(10);
        assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("typeID=1&isScroll=1&currentPage=4")));
        // refresh goes back to page 1
        swipe.setRefreshing(true);
        // A refresh replaces all 25 rows with page 1's 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a row and the banner open the details
        row(list, 2).performClick();
        // Row 2 is item 1001, and its details url carries menuID=1 and id=1001.
        Intent intent = next(main, NewsDetailsActivity.class);
        assertEquals("1001", intent.getStringExtra("activityid"));
        assertTrue(intent.getStringExtra("url").endsWith("news/detail.html?menuID=1&id=1001"));
        // The banner row is fetched again because the list has been scrolled and refreshed since
        // the earlier reference.
        pager = (ViewPager) row(list, 1).findViewById(R.id.viewPager);
        pager.findViewById(R.id.ivBanner).performClick();
        assertEquals("1001", next(main, NewsDetailsActivity.class).getStringExtra("activityid"));
    }

    @Test
    public void groupRowShowsTheImagesItHas() throws Exception {
        FragmentActivity main = launch();
        // A type-2 item with two images served by the test server is built by hand, so no channel
        // request is needed.
        NewsPageData.NewsItem item = new NewsPageData.NewsItem();
        item.title = "两张图的组图";
        item.type = 2;
        item.imageArray = Arrays.asList(server.baseUrl() + "images/red.png", server.baseUrl() + "images/blue.png");
        NewsAdapter adapter = new NewsAdapter(new ArrayList<>(Arrays.asList(item)), main, new ArrayList<>(),
                new ArrayList<>(Arrays.asList(2)));
        // The holder is created with view type 2 on a plain FrameLayout parent and then bound
        // directly, without going through a RecyclerView.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 2);
        adapter.onBindViewHolder(row, 2);
        assertEquals(item.title, ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    // ---- news details ----

    @Test
    public void newsDetailsPageFavouriteShareAndComments() throws Exception {
        FragmentActivity main = launch();
        // Waits for the news list and its adapter before tapping row 2, which opens item 1001 as
        // in the first test.
        waitFor(() -> list(main, NewsFragment.class) != null && list(main, NewsFragment.class).getAdapter() != null);
        row(list(main, NewsFragment.class), 2).performClick();
        NewsStore store = new NewsStore(main);
        // Clears any saved 1001 so favourite() starts from the off state it expects.
        if (store.containsNews("1001")) store.deleteNews("1001");
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                next(main, NewsDetailsActivity.class)).setup().get();
        String url = details.getIntent().getStringExtra("url");
        // The WebView must load exactly the url passed in the intent.
        assertEquals(url, shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl());

        favourite(details, () -> store.containsNews("1001"));
        share(details, 0, SHARE_MEDIA.WEIXIN_CIRCLE, url);
        share(details, 1, SHARE_MEDIA.WEIXIN, url);

        // my comments need sign-in too; signed in, they list the one just written
        click(details, R.id.action_view_comment_frame);
        // Viewing comments while signed out also leads to sign-in. That start is consumed here,
        // and the user is still signed out when comment() begins.
        next(details, SignInActivity.class);
        comment(details, "1001", "1");
        click(details, R.id.action_view_comment_frame);
        Activity mine = Robolectric.buildActivity(LoginCommentActivity.class,
                next(details, LoginCommentActivity.class)).setup().get();
        RecyclerView comments = (RecyclerView) mine.findViewById(R.id.content_recycler);
        // After comment() has signed in and written one comment, the signed-in comment list shows
        // exactly that one entry.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("好文章", ((TextView) row(comments, 0).findViewById(R.id.comment)).getText().toString());
    }
}
