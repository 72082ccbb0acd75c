/*
 * These tests cover the pictures channel: its tabs and paged grid, the details screen with
 * swipeable images, favourite, system share and comment, and ImageDownloader's success and failure
 * toasts. The channel is reached through the left menu, and NewsTest's helpers do the lookups and
 * shared checks. Details screens are built by hand from the intent the list started, because
 * Robolectric only records starts.
 */
package com.garvinex.com.ruiyinews;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvinex.com.ruiyinews.app.BaseApplication;
import com.garvinex.com.ruiyinews.model.realm.PictureStore;
import com.garvinex.com.ruiyinews.module.home.picture.PictureDetailsActivity;
import com.garvinex.com.ruiyinews.module.home.picture.PictureFragment;
import com.garvinex.com.ruiyinews.utils.ImageDownloader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static com.garvinex.com.ruiyinews.NewsTest.comment;
import static com.garvinex.com.ruiyinews.NewsTest.favourite;
import static com.garvinex.com.ruiyinews.NewsTest.in;
import static com.garvinex.com.ruiyinews.NewsTest.list;
import static com.garvinex.com.ruiyinews.NewsTest.next;
import static com.garvinex.com.ruiyinews.NewsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PictureTest extends AppTest {

    /** Home, then the left menu's pictures row; answers the picture list once page 1 is shown. */
    private static RecyclerView openPictures(FragmentActivity main) throws Exception {
        // The left menu fragment is found by its tag, and its images row switches the main content
        // to the pictures fragment. The long idle lets that switch settle.
        main.getSupportFragmentManager().findFragmentByTag("fragment_left_menu").getView()
                .findViewById(R.id.images_btn).performClick();
        idle(600);
        waitFor(() -> list(main, PictureFragment.class) != null && list(main, PictureFragment.class).getAdapter() != null);
        return list(main, PictureFragment.class);
    }

    @Test
    public void pictureTypesPagedGridAndDetails() throws Exception {
        FragmentActivity main = launch();
        RecyclerView list = openPictures(main);
        TabLayout tabs = in(main, PictureFragment.class, R.id.main_viewpagertab);
        // Two type tabs, and the first tab's page 1 holds 6 rows. Row 0's counter shows that
        // item's image count, 2.
        assertEquals(2, tabs.getTabCount());
        assertEquals("风光", tabs.getTabAt(0).getText());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("2图", ((TextView) row(list, 0).findViewById(R.id.tv_num)).getText().toString());

        // load-more: off line it ends and skips no page; pages 2 and 3 (14 rows) follow below the
        // rows scrolled to, then the toast and no request for page 4
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        // 5 is the last index of page 1's 6 rows, and 12 is the count after page 2. Page 3 then
        // adds 2 rows, giving 14.
        loadMoreAfterOffline(list, swipe, 5, 12);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        swipe.setLoadingMore(true);
        idle(10);
        assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("menuID=2&typeID=11&currentPage=4")));

        row(list, 0).performClick();
        Intent intent = next(main, PictureDetailsActivity.class);
        // The item is checked through its toString text, so this depends on that format containing
        // imgID='2001'.
        assertTrue(intent.getExtras().get("ITEM").toString().contains("imgID='2001'"));
    }

    @Test
    public void pictureDetailsSwipeFavouriteShareAndComment() throws Exception {
        FragmentActivity main = launch();
        row(openPictures(main), 0).performClick();
        Intent intent = next(main, PictureDetailsActivity.class);
        PictureStore store = new PictureStore(main);
        // Removes any saved 2001 so favourite() starts from off.
        if (store.containsPicture("2001")) store.deletePicture("2001");
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, intent).setup().get();

        // swipeable images with a counter
        TextView count = (TextView) details.findViewById(R.id.images_count);
        // The counter is one-based current over total: page 0 of 2 shows "1/2", and page 1 shows
        // "2/2".
        assertEquals("1/2", count.getText().toString());
        ((ViewPager) details.findViewById(R.id.image_pager)).setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());

        // The stored record must carry both images, so favouriting saves the image list and not
        // only the id.
        favourite(details, () -> store.getPicturesByImgId().stream()
                .anyMatch(p -> p.getImgID().equals("2001") && p.getImgList().size() == 2));

        // share: the shown image is downloaded, then handed to the system share
        click(details, R.id.action_share_frame);
        // The image is downloaded first, so the test waits until the chooser has actually been
        // started.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND whose stream points to the downloaded .png file.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));

        // Picture comments are recorded under menuID "2".
        comment(details, "2001", "2");
    }

    @Test
    public void downloadsShowTheirResultOnTheMainThread() throws Exception {
        // This runs outside any activity, using the application context. The test polls for the
        // toast because the download finishes asynchronously.
        ImageDownloader.download(BaseApplication.appContext, server.baseUrl() + "images/red.png", "save");
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Port 0 binds a free port, and closing it straight away leaves a port that nothing
        // listens on, so the second download fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ImageDownloader.download(BaseApplication.appContext, "http://127.0.0.1:" + closed.getLocalPort() + "/red.png", "share_image");
        waitFor(() -> "下载失败,请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
