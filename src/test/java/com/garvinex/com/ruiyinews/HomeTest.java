/*
 * Checks the home screen under Robolectric. News shows first, and the navigation icon and the user
 * action open the left and right sliding menus. The tests also cover the version check's update
 * dialog, switching among the seven left-menu tabs, and how the back key steps out. Helpers find
 * the toolbar's navigation icon and the visible content fragment, and count the version requests
 * the test server logged. The version test changes the server's version and restores it in
 * finally, since every later launch asks again.
 */
package com.garvinex.com.ruiyinews;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvinex.com.ruiyinews.module.home.MainActivity;
import com.garvinex.com.ruiyinews.module.home.activities.ActivitiesFragment;
import com.garvinex.com.ruiyinews.module.home.discover.DiscoverFragment;
import com.garvinex.com.ruiyinews.module.home.news.NewsFragment;
import com.garvinex.com.ruiyinews.module.home.picture.PictureFragment;
import com.garvinex.com.ruiyinews.module.home.search.SearchFragment;
import com.garvinex.com.ruiyinews.module.home.video.VideoMainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Index order matches the titles and kinds arrays in the tab test: search, news, images,
     * videos, discover, activities, us.
     */
    static final int[] ROWS = {R.id.search_btn, R.id.news_btn, R.id.images_btn, R.id.videos_btn,
            R.id.discover_btn, R.id.activity_btn, R.id.us_btn};

    static void tap(View view) {
        // performClick returns true only when a click listener ran, so an unwired view fails here.
        assertTrue(view.performClick());
        idle(20);
    }

    /** Opens the left menu with the toolbar's navigation icon and taps one of its rows. */
    static void openTab(MainActivity a, int row) {
        tap(navIcon(a));
        // The left menu must be open before the row can be tapped.
        assertTrue(a.slidingMenu.isMenuShowing());
        tap(a.findViewById(row));
    }

    static View navIcon(MainActivity a) {
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon is the toolbar child that is an ImageButton, and the first one
            // found is used.
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation icon");
    }

    /** The content fragment the user sees. */
    static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Null entries are skipped. Only an unhidden fragment in the content container counts,
            // and the first match wins.
            if (f != null && f.getId() == R.id.content && !f.isHidden()) return f;
        }
        return null;
    }

    static void back(Activity a) {
        // A full press is sent, down then up, followed by looper time for any posted work.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(20);
    }

    private static long versionRequests() {
        // Counted while holding the list's monitor, so the stream does not read the list
        // mid-change by another holder of that lock.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.equals("GET /front/version.html")).count();
        }
    }

    @Test
    public void startShowsNewsAndBothMenus() throws Exception {
        MainActivity a = launch();
        assertTrue(shown(a) instanceof NewsFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_image).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.main_title).getVisibility());
        // Loading news asks the server for the news types of menu 1.
        waitFor(() -> server.requests.contains("GET /news/get-news-type.html?menuID=1"));

        tap(navIcon(a));
        assertTrue(a.slidingMenu.isMenuShowing());
        assertFalse(a.slidingMenu.isSecondaryMenuShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_left_menu).getVisibility());
        // A second tap on the icon closes the left menu again.
        tap(navIcon(a));
        assertFalse(a.slidingMenu.isMenuShowing());

        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_user, 0);
        idle(20);
        // The user action opens the secondary, right-hand menu.
        assertTrue(a.slidingMenu.isSecondaryMenuShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_right_menu).getVisibility());
    }

    @Test
    public void versionCheckOffersUpdateOnlyWhenNewer() throws Exception {
        try {
            // The server is shared across tests, so only requests made after this point count.
            long before = versionRequests();
            launch();
            waitFor(() -> versionRequests() > before);
            idle(20);
            // Extra looper time and a pause give the version answer room to show a dialog. Without
            // them, the null check below could pass just because it ran too early.
            Thread.sleep(300);
            idle(20);
            assertNull("same version: no dialog", ShadowDialog.getLatestDialog());

            // In this test, a newer version with flag 1 yields a dialog that has no negative
            // button and can't be cancelled.
            server.setVersion(2, "1");
            MainActivity a = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(forced.isShowing());
            assertEquals("1.修复已知问题\n2.优化新闻列表加载\n",
                    ((TextView) forced.findViewById(android.R.id.message)).getText().toString());
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            tap(forced.getButton(DialogInterface.BUTTON_POSITIVE));
            // Confirming opens the download url with ACTION_VIEW.
            Intent download = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.baseUrl() + "downloads/ruiyinews.apk", download.getDataString());

            server.setVersion(2, "0");
            launch();
            // Waits for a dialog from this launch, other than the forced one.
            waitFor(() -> ShadowDialog.getLatestDialog() != forced);
            AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
            // With flag 0, the dialog can be declined and cancelled.
            assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertTrue(shadowOf(optional).isCancelable());
            tap(optional.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertFalse(optional.isShowing());
        } finally {
            // Sets version 1 with flag 0 again, so later launches see no dialog.
            server.setVersion(1, "0");
        }
    }

    @Test
    public void leftMenuSwitchesTheSevenTabs() throws Exception {
        MainActivity a = launch();
        // Null marks the news tab, which shows the logo image instead of a title.
        String[] titles = {"搜索", null, "图集", "视频", "发现", "活动", "我们"};
        Class<?>[] kinds = {SearchFragment.class, NewsFragment.class, PictureFragment.class,
                VideoMainFragment.class, DiscoverFragment.class, ActivitiesFragment.class, DiscoverFragment.class};
        Fragment discover = null;
        // News, at index 1, comes last, so each tap switches away from the tab being shown.
        for (int i : new int[]{0, 2, 3, 4, 5, 6, 1}) {
            openTab(a, ROWS[i]);
            assertFalse(a.slidingMenu.isMenuShowing());
            Fragment f = shown(a);
            assertEquals(kinds[i], f.getClass());
            TextView title = (TextView) a.findViewById(R.id.main_title);
            if (titles[i] == null) {
                assertEquals(View.GONE, title.getVisibility());
                assertEquals(View.VISIBLE, a.findViewById(R.id.main_image).getVisibility());
            } else {
                assertEquals(titles[i], title.getText().toString());
                assertEquals(View.VISIBLE, title.getVisibility());
                assertEquals(View.GONE, a.findViewById(R.id.main_image).getVisibility());
            }
            if (i == 4) discover = f;
            // The us row also shows a DiscoverFragment, but a different instance from the discover
            // tab's.
            if (i == 6) assertNotSame(discover, f);
        }
    }

    @Test
    public void backClosesMenuThenReturnsToNewsThenNeedsTwoPresses() throws Exception {
        MainActivity a = launch();
        openTab(a, R.id.images_btn);
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_user, 0);
        assertTrue(a.slidingMenu.isSecondaryMenuShowing());

        // The first back only closes the open menu, leaving the pictures tab showing.
        back(a);
        assertFalse(a.slidingMenu.isMenuShowing());
        assertTrue(shown(a) instanceof PictureFragment);

        // The second back returns to news, with the logo image back in the toolbar.
        back(a);
        assertTrue(shown(a) instanceof NewsFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_image).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.main_title).getVisibility());
        assertFalse(a.isFinishing());

        // other keys keep their default handling (volume), not taken by the home screen
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        back(a);
        // On news, the first back only warns with a toast; a second press finishes the activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
