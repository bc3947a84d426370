/*
 * Covers the app's start and its reaction to connectivity under Robolectric. setOnline sets the
 * shadow ConnectivityManager's active network to a connected Wi-Fi network or to none.
 * connectivityChanges also broadcasts CONNECTIVITY_ACTION and idles the main looper, so any
 * registered receiver runs before the assertions. The tests check the replaced default font, the
 * splash delay, the blocking offline dialog and its exit path, and which screen shows the dialog
 * after navigation.
 */
package com.valnenor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnenor.Activity.AppFineshActivity;
import com.valnenor.Activity.MenuActivity;
import com.valnenor.Activity.ProdDetActivity;
import com.valnenor.AppClass.CustomerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes NetworkStatus report offline, since it requires a non-null,
        // connected network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void connectivityChanges(boolean online) {
        setOnline(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startReplacesFontThenSplashOpensHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomerApp);
        // Before the test body runs, Typeface.DEFAULT already describes the asset font, which
        // Robolectric's shadow names by its asset path.
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(Typeface.DEFAULT).getFontDescription().getFamilyName());

        Activity splash = TestSupport.start(TestSupport.launcher());
        // The splash waits 3000 ms: at 2900 ms it has started nothing, and 100 ms later it has
        // started MenuActivity and is finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogBlocksAndItsOkEndsTheApp() throws Exception {
        setOnline(false);
        Activity splash = TestSupport.start(TestSupport.launcher());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, and 5 s of idling shows that the splash does not move on
        // while offline.
        assertFalse(shadowOf(dialog).isCancelable());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppFineshActivity.class.getName(), exit.getComponent().getClassName());
        // Both flags must be set so the task is cleared and AppFineshActivity is its only screen;
        // the mask ignores any other flags.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, exit.getFlags() & flags);
        assertTrue(TestSupport.start(exit).isFinishing());
    }

    @Test
    public void networkReceiverFollowsTheConnection() throws Exception {
        setOnline(false);
        Activity splash = TestSupport.start(TestSupport.launcher());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Coming online dismisses the same dialog and lets the splash continue; going offline
        // again shows it once more.
        connectivityChanges(true);
        assertFalse(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        connectivityChanges(false);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void networkReceiverShowsTheDialogOfTheScreenReturnedTo() {
        // MenuActivity goes to the background while ProdDetActivity comes up. Then the detail
        // screen pauses, MenuActivity resumes and the detail screen is destroyed, as after
        // pressing back.
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup().pause();
        ActivityController<ProdDetActivity> detail = Robolectric.buildActivity(ProdDetActivity.class).setup();
        menu.stop();
        detail.pause();
        menu.restart().start().resume();
        detail.stop().destroy();

        connectivityChanges(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's base context is the resumed MenuActivity, not the destroyed detail screen.
        assertSame(menu.get(), ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
