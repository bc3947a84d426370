/*
 * Drives MenuActivity under Robolectric against the shop API server that each test starts and
 * tearDown stops. setUp builds the screen and waits until the first category's two products are
 * bound and the progress dialog is gone, so every test begins from that loaded state. The tests
 * then tap drawer rows, read cards and rows by adapter position, and check the banner slider, the
 * empty state, answers that carry an error, and the back-press sequence.
 */
package com.valnenor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valnenor.Activity.MenuActivity;
import com.valnenor.ReqModules.ProdListResp.ProdList;
import com.valnenor.WebService.APIService;
import com.valnenor.WebService.WebData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import shopserver.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private ShopApiServer server;
    private MenuActivity activity;
    private RecyclerView grid;
    private RecyclerView drawerList;
    private DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        // The server runs before the activity is set up, because creating the screen already sends
        // the first banner and product requests.
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        grid = activity.findViewById(R.id.menu_prod_list_rey_view);
        drawerList = activity.findViewById(R.id.nav_menu_rcy_view);
        drawer = activity.findViewById(R.id.drawer_layout);
        // Answers arrive asynchronously, so the test polls until both products are bound and the
        // dialog has been dismissed.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2 && !activity.progressDialog.isShowing());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A card must already be laid out; otherwise findViewHolderForAdapterPosition returns null.
     */
    private String cardText(int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private View drawerItem(int position) {
        return drawerList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drawer animations advance through computeScroll and frame callbacks, so this steps 100
     * frames of 16 ms, about 1.6 s of looper time, to let an open or close finish.
     */
    private void settleDrawer() {
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void bannersComeFromTheServer() throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.menu_img_banner)).getChildAt(0);
        // It also waits for the first page's drawable, so that a banner image has actually been
        // loaded from its url.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void categoryOneFillsTheGrid() {
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Galaxy Phone", cardText(0, R.id.prod_item_name_tv));
        assertEquals("Rs. 15000.00", cardText(0, R.id.prod_item_price_tv));
        assertEquals("Due Rs. 5000.00", cardText(0, R.id.prod_item_due_price_tv));
        assertEquals("MOB-001", cardText(0, R.id.prod_item_sno_tv));
        View label = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prod_item_out_err_tv);
        assertEquals(View.GONE, label.getVisibility());
        label = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.prod_item_out_err_tv);
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void drawerCategoryLoadsItsProductsOnce() throws Exception {
        // There are six drawer rows, and row 0 shows no name. Row 2 carries the Laptops name and
        // an icon.
        assertEquals(6, drawerList.getAdapter().getItemCount());
        assertEquals(View.GONE, drawerItem(0).findViewById(R.id.nav_menu_item_name_txt_view).getVisibility());
        assertEquals("Laptops", ((TextView) drawerItem(2).findViewById(R.id.nav_menu_item_name_txt_view)).getText().toString());
        assertNotNull(((ImageView) drawerItem(2).findViewById(R.id.nav_menu_item_img_view)).getDrawable());

        // The drawer opens without animation so the tap lands on a fully open drawer; the click
        // must close it, and settleDrawer lets that close finish.
        drawer.openDrawer(GravityCompat.START, false);
        drawerItem(2).performClick();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The one product of the new category replaces the two cards. Idling 100 ms lets the grid
        // lay out the new card before it is read.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Slim Laptop", cardText(0, R.id.prod_item_name_tv));

        // A tap on the category already shown sends no new request, so the progress dialog stays
        // hidden.
        drawerItem(2).performClick();
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void productWithoutImagesFillsItsReusedCard() throws Exception {
        // Row 3's category has a product with no images. Its card reuses a holder that showed
        // another product, yet it must show its own name, number and hidden label.
        drawerItem(3).performClick();
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2 && !activity.progressDialog.isShowing());
        assertEquals("Plain Watch", cardText(1, R.id.prod_item_name_tv));
        assertEquals("WAT-002", cardText(1, R.id.prod_item_sno_tv));
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.prod_item_out_err_tv).getVisibility());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Plain Watch", ((ProdList) detail.getSerializableExtra("prod_det")).getProductName());
    }

    @Test
    public void emptyCategoryShowsTheEmptyImageAndExpandsTheAppBar() throws Exception {
        AppBarLayout appBar = activity.findViewById(R.id.menu_app_bar_lay);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // The app bar is collapsed first so its offset is negative; the later return to 0 then
        // shows that the empty category expanded it.
        appBar.setExpanded(false, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(behavior.getTopAndBottomOffset() < 0);

        drawerItem(4).performClick();
        TestSupport.waitFor(() -> grid.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_prod_empty_img_view).getVisibility());
        TestSupport.waitFor(() -> behavior.getTopAndBottomOffset() == 0);
    }

    @Test
    public void badAnswersKeepTheGridAndDismissTheProgress() throws Exception {
        // A second server on a free loopback port (port 0 lets the system choose) answers every
        // path with HTTP 200 but an httpCode of 500 inside the JSON.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = "{\"response\":{\"httpCode\":500,\"Message\":\"error\"}}".getBytes(StandardCharsets.UTF_8);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        // The service is rebuilt after the setting changes, because WebData reads the base url
        // only when a Retrofit is built.
        System.setProperty(WebData.BASE_URL_SETTING, "http://localhost:" + failing.getAddress().getPort() + "/");
        activity.apiService = WebData.getRetrofit().create(APIService.class);

        drawerItem(2).performClick();
        assertTrue(activity.progressDialog.isShowing());
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
        // An error code in the body leaves the previous two cards in place.
        assertEquals(2, grid.getAdapter().getItemCount());

        // With the server stopped, the call fails to connect; the dialog must still close and the
        // grid must keep its cards.
        failing.stop(0);
        drawerItem(3).performClick();
        assertTrue(activity.progressDialog.isShowing());
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back asks for confirmation. The negative button dismisses the
        // question and keeps the screen, and the positive one finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
