/*
 * Swaps a font loaded from the app's assets into Typeface.DEFAULT by reflection, so views that
 * later resolve the default typeface draw with it.
 */
package com.valnenor.AppClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class CustomFontStyle {

    private static final String FONT_ASSET = "fonts/DejaVuSans.ttf";

    /**
     * Makes the font in assets the default typeface of the whole app.
     */
    public static void replaceDefaultFount(Context context) {
        // Any failure, such as a missing asset or an inaccessible field, is only logged, and the
        // previous default then stays in place.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
            Field field = Typeface.class.getDeclaredField("DEFAULT");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }
}
