/*
 * Exercises the search page of the home activity through its views. openSearch opens the tab.
 * search types a keyword, taps the button and waits until the server's log holds the search call,
 * then waits for result rows or a toast. historyRow looks for a saved keyword among the history
 * list's rows. The tests cover results and opening the details screen, keeping and reusing history
 * across a clear and a fresh launch, and a blank keyword that fails and is not saved, even when
 * the answer comes after the activity is destroyed.
 */
package com.garvinex.com.ruiyinews;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.news.NewsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.garvinex.com.ruiyinews.HomeTest.openTab;
import static com.garvinex.com.ruiyinews.HomeTest.shown;
import static com.garvinex.com.ruiyinews.HomeTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {
    /**
     * Opens the search tab and returns the view of the fragment now shown.
     */
    private static View openSearch(MainActivity a) {
        openTab(a, R.id.search_btn);
        return shown(a).getView();
    }

    /** Types the keyword, taps 搜索 and waits for the server's answer to be handled. */
    private static RecyclerView search(View page, String keyword) throws InterruptedException {
        // Taken before typing, so the wait below only matches a request sent by this tap.
        int before = server.requests.size();
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        tap(page.findViewById(R.id.et_search_btn));
        waitFor(() -> searchedSince(before, "get-search.html?search="));
        RecyclerView results = (RecyclerView) page.findViewById(R.id.search_item);
        // A failed search adds no rows, so a toast also ends the wait.
        waitFor(() -> results.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return results;
    }

    /**
     * Returns the first laid-out history row whose text equals the keyword, or null when none
     * does.
     */
    private static TextView historyRow(View page, String keyword) {
        RecyclerView history = (RecyclerView) page.findViewById(R.id.search_history);
        idle(20);
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView row = (TextView) history.getChildAt(i);
            if (row.getText().toString().equals(keyword)) return row;
        }
        return null;
    }

    /** Image downloads of other screens may reach the server in between, so look for the call. */
    private static boolean searchedSince(int from, String call) {
        // Only entries from index from onward are scanned, so earlier calls with the same text do
        // not count.
        synchronized (server.requests) {
            return server.requests.subList(from, server.requests.size()).stream().anyMatch(r -> r.contains(call));
        }
    }

    @Test
    public void keywordSearchOpensDetails() throws Exception {
        MainActivity a = launch();
        View page = openSearch(a);
        RecyclerView results = search(page, "地铁");
        // The full request line checks the encoded keyword, the first page (currentPage=0) and an
        // empty key.
        assertTrue(searchedSince(0, "GET /news/get-search.html?search=%E5%9C%B0%E9%93%81&currentPage=0&key="));
        // The history list is hidden while results show.
        assertEquals(View.GONE, page.findViewById(R.id.search_history).getVisibility());
        for (int i = 0; i < results.getChildCount(); i++) {
            assertTrue(((TextView) results.getChildAt(i).findViewById(R.id.content)).getText().toString().contains("地铁"));
        }
        View row = results.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.content)).getText().toString();
        // The first row comes from the server's data: this title and date.
        assertEquals("北京地铁新线开通运营", title);
        assertEquals("2017-06-01", ((TextView) row.findViewById(R.id.time)).getText().toString());

        tap(row);
        // The tap only records the intent; the details activity is built from it below so its
        // WebView can be checked.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(title, details.getStringExtra("title"));
        // The details URL joins the server's base with menuID=1 and the item's id.
        String url = server.baseUrl() + "news/detail.html?menuID=1&id=1001";
        assertEquals(url, details.getStringExtra("url"));
        NewsDetailsActivity d = Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get();
        assertEquals(url, shadowOf((WebView) d.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void historyIsKeptTappableAndShownByClear() throws Exception {
        ActivityController<MainActivity> first = launchWithController();
        View page = openSearch(first.get());
        search(page, "马拉松");

        // Clear empties the box, hides results and brings the history list back.
        tap(page.findViewById(R.id.clear));
        EditText box = (EditText) page.findViewById(R.id.et_search);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.search_item).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_history).getVisibility());
        int before = server.requests.size();
        // Tapping a saved keyword refills the box and searches again.
        tap(historyRow(page, "马拉松"));
        assertEquals("马拉松", box.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_item).getVisibility());
        waitFor(() -> searchedSince(before, "search=%E9%A9%AC%E6%8B%89%E6%9D%BE"));

        // The history row is looked for in a newly launched activity after the first is destroyed,
        // so it must outlive the activity.
        first.pause().stop().destroy();
        View again = openSearch(launch());
        assertNotNull(historyRow(again, "马拉松"));
    }

    @Test
    public void blankSearchShowsFailureAndIsNotKept() throws Exception {
        ActivityController<MainActivity> home = launchWithController();
        View page = openSearch(home.get());
        // A keyword of spaces only.
        search(page, "  ");
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.clear));
        // After clear, the history list is empty, so the blank keyword was not saved.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.search_history)).getAdapter().getItemCount());

        // the failure still shows when it answers after the user has left
        ShadowToast.reset();
        // The activity is destroyed before the answer is handled; the toast must still appear
        // afterwards.
        page.findViewById(R.id.et_search_btn).performClick();
        home.pause().stop().destroy();
        callsAnswered();
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }
}
