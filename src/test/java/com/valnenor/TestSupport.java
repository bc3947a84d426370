package com.valnenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valnenor.WebService.WebData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import shopserver.ShopApiServer;

/** Starts the API server replacement for a test and waits for what arrives on the main looper. */
public final class TestSupport {

    public static ShopApiServer startServer() throws Exception {
        ShopApiServer server = new ShopApiServer(0, Paths.get("stubs/data/catalogue.json"));
        System.setProperty(WebData.BASE_URL_SETTING, server.url());
        return server;
    }

    /** The launcher intent, found as Android finds it: through the manifest. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnenor");
    }

    /** Creates, starts and resumes the activity that the intent names, as Android does. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
