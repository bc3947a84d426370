package com.valnenor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnenor.WebService.WebData;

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

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
