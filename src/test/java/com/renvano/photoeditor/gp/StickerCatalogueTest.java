/*
 * Tests that the editor's sticker panel is filled from the sticker server. Each category becomes a
 * tab and a page, each page shows that category's thumbnails decoded from the served files, and
 * the loading views end hidden. When the server is unreachable, or answers a path that does not
 * exist, no tabs or pages are built and the category cache stays null. Before each test the static
 * frame bitmap and category cache are reset. A local HTTP server serving the sample folder is then
 * started or reused, with both base-URL properties pointed at it.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.sticker.data.AppState;
import com.google.android.material.tabs.TabLayout;
import com.renvano.photoeditor.gp.act.GirlMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCatalogueTest {

    @Before
    public void reset() throws Exception {
        AppState.frameBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // AppState is static and outlives a test; clearing the categories stops an earlier test's
        // list from making the panel look filled.
        AppState.categories = null;
        Screens.serve();
    }

    @Test
    public void stickerPanelShowsServerCategoriesAndThumbnails() throws Exception {
        GirlMainActivity editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        editor.findViewById(R.id.llSticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickers_layout).getVisibility());

        TabLayout tabs = editor.findViewById(R.id.tablayout);
        ViewPager pager = editor.findViewById(R.id.viewpager);
        // Thumbnails arrive from other threads, so await runs the main looper for up to 200 × 25
        // ms until all four image views (two categories of two) have a drawable.
        assertTrue(Screens.await(() -> all(pager, R.id.img).size() == 4
                && all(pager, R.id.img).stream().allMatch(v -> ((ImageView) v).getDrawable() != null)));
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hair", tabs.getTabAt(0).getText());
        assertEquals("Hats", tabs.getTabAt(1).getText());

        assertEquals(0, pager.getCurrentItem());
        // Only the current page is visible; the other page is GONE.
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
        assertEquals(View.GONE, pager.getChildAt(1).getVisibility());
        String[][] pages = {{"Hair/hair_1.png", "Hair/hair_2.png"}, {"Hats/hat_1.png", "Hats/hat_2.png"}};
        for (int p = 0; p < 2; p++) {
            List<View> images = all(pager.getChildAt(p), R.id.img);
            assertEquals(2, images.size());
            for (int i = 0; i < 2; i++) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) images.get(i)).getDrawable()).getBitmap();
                // The shown bitmap is compared pixel by pixel with the served file decoded
                // directly, so a wrong file or wrong order fails and names its path.
                Bitmap served = BitmapFactory.decodeFile("stubs/sample/stickers/" + pages[p][i]);
                assertTrue(pages[p][i], shown.sameAs(served));
            }
            // Once the images are in, every loading view on both pages must be GONE.
            for (View busy : all(pager.getChildAt(p), R.id.lottie)) {
                assertEquals(View.GONE, busy.getVisibility());
            }
        }
    }

    @Test
    public void unreachableOrFailingStickerServerLeavesPanelEmpty() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket leaves it with no listener,
        // so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("photoeditor.sticker.url", "http://127.0.0.1:" + closedPort + "/");
        GirlMainActivity editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        // The test waits for a log line under "TAG" starting with "Response = ", which marks the
        // end of the request attempt.
        assertTrue(Screens.await(() -> ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.startsWith("Response = "))));
        editor.findViewById(R.id.llSticker).performClick();
        assertEquals(0, ((TabLayout) editor.findViewById(R.id.tablayout)).getTabCount());
        assertEquals(0, ((ViewPager) editor.findViewById(R.id.viewpager)).getChildCount());
        assertEquals(null, AppState.categories);

        // An error status (nothing at that path) answers with no body: the panel stays empty too.
        System.setProperty("photoeditor.sticker.url", Screens.serve() + "missing/");
        editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        // This case leaves no such sign, so settle just runs the main looper for about one second
        // (40 × 25 ms).
        Screens.settle();
        assertEquals(0, ((TabLayout) editor.findViewById(R.id.tablayout)).getTabCount());
        assertEquals(null, AppState.categories);
    }

    /** Every view under root with the given id, in layout order. */
    static List<View> all(View root, int id) {
        // Pre-order depth-first search: a view is added before its children, which gives layout
        // order.
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
