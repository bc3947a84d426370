/*
 * Tests the product detail screen and the gallery it opens, against the shop API server that each
 * test starts and stops. Every test except the last reaches the detail screen through a real card
 * tap on the home grid, so it gets the same extra the app itself sends. The last test builds the
 * detail screen with no extra at all.
 */
package com.valnenor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenor.Activity.MenuActivity;
import com.valnenor.Activity.ProdDetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProdDetActivityTest {

    private ShopApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the first card of the home grid and opens the detail screen it asks for. */
    private ProdDetActivity openFirstCard() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView grid = menu.findViewById(R.id.menu_prod_list_rey_view);
        // This waits only until the first card is bound, not for the whole list.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the recorded Intent
        // is checked for its target and then started through TestSupport.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProdDetActivity.class.getName(), intent.getComponent().getClassName());
        return (ProdDetActivity) TestSupport.start(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(Activity activity, int sliderId) {
        return (ViewPager) ((ViewGroup) activity.findViewById(sliderId)).getChildAt(0);
    }

    @Test
    public void cardOpensItsProductAndUpGoesBack() throws Exception {
        ProdDetActivity detail = openFirstCard();
        assertEquals("Galaxy Phone", text(detail, R.id.prod_det_prod_name_tv));
        assertEquals("Rs. 15000.00", text(detail, R.id.prod_det_prod_price_tv));
        assertEquals("Due Rs. 5000.00", text(detail, R.id.prod_det_prod_due_price_tv));
        assertEquals("MOB-001", text(detail, R.id.prod_det_prod_sno_tv));
        // The first product has two images, so the detail slider gets two pages.
        assertEquals(2, pager(detail, R.id.prod_det_img_banner).getAdapter().getCount());

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void zoomOpensTheGalleryOfTheProduct() throws Exception {
        ProdDetActivity detail = openFirstCard();
        // A tap on prod_det_zo_iv starts the gallery with the product name as its title and white
        // as the title and background colours.
        detail.findViewById(R.id.prod_det_zo_iv).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity gallery = TestSupport.start(intent);

        Toolbar toolbar = gallery.findViewById(R.id.zgallery_toolbar);
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals("Galaxy Phone", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        // The toolbar background resolves to color_price, the colour ZGalleryActivity uses when it
        // gets no resource id.
        assertEquals(ContextCompat.getColor(gallery, R.color.color_price), ((ColorDrawable) toolbar.getBackground()).getColor());
        ViewPager pager = pager(gallery, R.id.zgallery_slider);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Color.WHITE, ((ColorDrawable) gallery.findViewById(R.id.zgallery_slider).getBackground()).getColor());
        // The test waits until the first page's image has been loaded from its url.
        TestSupport.waitFor(() -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null);

        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutTheExtraNothingShowsAndZoomOpensNothing() {
        // Started without "prod_det", the screen shows an empty name and a slider with no pages,
        // and the zoom tap starts nothing.
        ProdDetActivity detail = Robolectric.buildActivity(ProdDetActivity.class).setup().get();
        assertEquals("", text(detail, R.id.prod_det_prod_name_tv));
        assertEquals(0, pager(detail, R.id.prod_det_img_banner).getAdapter().getCount());
        detail.findViewById(R.id.prod_det_zo_iv).performClick();
        // Idling runs any posted work, so a start posted by the tap would still be recorded.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
