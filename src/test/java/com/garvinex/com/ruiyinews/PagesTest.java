/*
 * These tests cover the discover and "we" tabs, whose pages are web views with a progress bar and
 * an error state, and the activities tab's paged list. They use HomeTest's helpers to open a tab
 * and find the fragment that is shown. The activities list leads to the news details screen, where
 * NewsTest.favourite checks favouriting in the same way as for news.
 */
package com.garvinex.com.ruiyinews;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.model.realm.NewsStore;
import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.activities.ActivitiesFragment;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import static com.garvinex.com.ruiyinews.HomeTest.openTab;
import static com.garvinex.com.ruiyinews.HomeTest.shown;
import static com.garvinex.com.ruiyinews.HomeTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTest {
    private static WebView webPage(MainActivity a, int row) {
        // Opens the tab for this button id, then looks up the web view inside whichever fragment
        // is shown at that moment.
        openTab(a, row);
        return (WebView) shown(a).getView().findViewById(R.id.web_view);
    }

    @Test
    public void discoverAndWeShowTheirPagesWithProgress() throws Exception {
        MainActivity a = launch();
        WebView web = webPage(a, R.id.discover_btn);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://app.portal.example/front/find.html", page.getLastLoadedUrl());

        // The progress bar is the web view's first child. At 40 it shows that value, and at 100 it
        // is hidden with GONE.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // A host lookup failure hides the page with INVISIBLE rather than GONE and shows the
        // network toast.
        page.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals("请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        // the next load, once the network is back, shows the page again
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        // Any new page start makes the web view visible again, so a failed page does not stay
        // hidden.
        assertEquals(View.VISIBLE, web.getVisibility());

        // The "we" tab loads its own page into a separate web view.
        assertEquals("http://app.portal.example/front/we.html", shadowOf(webPage(a, R.id.us_btn)).getLastLoadedUrl());
    }

    @Test
    public void activitiesArePagedAndOpenDetails() throws Exception {
        MainActivity a = launch();
        openTab(a, R.id.activity_btn);
        ActivitiesFragment f = (ActivitiesFragment) shown(a);
        // The idle gives the tab switch time to finish before the fragment's view is searched.
        idle(600);
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycle_view);
        // two header rows, then the page's rows
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertTrue(server.requests.contains("GET /news/get-news-data.html?menuID=1&isScroll=1&typeID=1&currentPage=1"));

        // off line the load-more ends and skips no page; page 2 follows below the rows scrolled to
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) f.getView().findViewById(R.id.swipeToLoadLayout);
        // As in the news list, 11 is the last index of page 1's 12 rows and 22 is the count after
        // page 2.
        loadMoreAfterOffline(list, swipe, 11, 22);
        assertTrue(server.requests.contains("GET /news/get-news-data.html?menuID=1&isScroll=1&typeID=1&currentPage=2"));
        swipe.setLoadingMore(true);
        // Page 3 brings the count to 25, and one more load-more only shows the no-more toast.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        swipe.setLoadingMore(true);
        idle(20);
        assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());

        idle(20);
        list.scrollToPosition(2);
        idle(50);
        // Row 2 opens details whose url is built from the server's base address with menuID=1 and
        // id=1001.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(server.baseUrl() + "news/detail.html?menuID=1&id=1001", details.getStringExtra("url"));

        // the details keep the item as a favourite like any news
        NewsStore store = new NewsStore(a);
        // Removes any saved 1001 so the favourite check starts from off.
        if (store.containsNews("1001")) store.deleteNews("1001");
        NewsTest.favourite(Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get(),
                () -> store.containsNews("1001"));
    }
}
