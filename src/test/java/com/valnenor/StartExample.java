/*
 * Walks through the app's start as a device would. It starts the shop API server, launches the
 * splash screen and lets its wait pass, starts the screen the splash asked for, and waits until
 * products and banners are bound. It then reads every drawer row and card as text through the
 * recursive texts helper.
 */
package com.valnenor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.ShopApiServer;

/**
 * The README's start: Robolectric stands in for Android and this does the host's part. Not a test
 * (surefire runs it only when named): it prints what the home screen shows and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ShopApiServer server = TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", API server: " + server.url());

        Activity splash = TestSupport.start(TestSupport.launcher());
        // The main looper moves only when the test idles it, and 3000 ms covers the splash delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + next.getComponent().getClassName());

        Activity home = TestSupport.start(next);
        RecyclerView grid = home.findViewById(R.id.menu_prod_list_rey_view);
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.menu_img_banner)).getChildAt(0);
        // Loads run asynchronously, so this polls until both lists have entries, then idles 100 ms
        // so the RecyclerViews lay out their holders.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0 && banners.getAdapter().getCount() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView drawer = home.findViewById(R.id.nav_menu_rcy_view);
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++)
            System.out.println("Drawer item " + i + ": " + texts(drawer.findViewHolderForAdapterPosition(i).itemView).replaceAll(" \\| $", ""));
        System.out.println("Banners: " + banners.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++)
            System.out.println("Card " + i + ": " + texts(grid.findViewHolderForAdapterPosition(i).itemView).replaceAll(" \\| $", ""));
        server.stop();
    }

    /** The visible texts of an item, in layout order. */
    private static String texts(View view) {
        // The walk is depth first, so texts come out in child order, and a hidden view adds
        // nothing for itself or its children. For example, a card with a visible name and price
        // gives "Galaxy Phone | Rs. 15000.00 | ".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
