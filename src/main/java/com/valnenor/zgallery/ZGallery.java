/*
 * Collects gallery options as extras on one Intent aimed at ZGalleryActivity and starts that
 * activity when show() is called. Each setter returns the same builder, so calls can be chained in
 * any order before show(). The url list is put on the Intent when the builder is created.
 */
package com.valnenor.zgallery;

import android.app.Activity;
import android.content.Intent;

import com.valnenor.zgallery.entities.ZColor;

import java.util.ArrayList;

/**
 * Builds the full-screen gallery of a list of image urls and opens it with show().
 */
public class ZGallery {

    /**
     * Key names shared with ZGalleryActivity, which reads the extras back by these same constants;
     * renaming one side alone makes the activity read a missing extra.
     */
    static final String EXTRA_URLS = "zgallery_urls";
    static final String EXTRA_TITLE = "zgallery_title";
    static final String EXTRA_TITLE_COLOR = "zgallery_title_color";
    static final String EXTRA_BACKGROUND_COLOR = "zgallery_background_color";
    static final String EXTRA_TOOLBAR_COLOR_RES = "zgallery_toolbar_color_res";

    private final Activity activity;
    private final Intent intent;

    private ZGallery(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        intent = new Intent(activity, ZGalleryActivity.class).putStringArrayListExtra(EXTRA_URLS, imageUrls);
    }

    public static ZGallery with(Activity activity, ArrayList<String> imageUrls) {
        return new ZGallery(activity, imageUrls);
    }

    /**
     * The colour travels as the Serializable enum, which the activity casts back to ZColor to take
     * its int.
     */
    public ZGallery setToolbarTitleColor(ZColor color) {
        intent.putExtra(EXTRA_TITLE_COLOR, color);
        return this;
    }

    public ZGallery setGalleryBackgroundColor(ZColor color) {
        intent.putExtra(EXTRA_BACKGROUND_COLOR, color);
        return this;
    }

    public ZGallery setToolbarColorResId(int colorResId) {
        intent.putExtra(EXTRA_TOOLBAR_COLOR_RES, colorResId);
        return this;
    }

    public ZGallery setTitle(String title) {
        intent.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public void show() {
        activity.startActivity(intent);
    }
}
