package com.valnenor.Utils.PermissionChecker;

import android.app.Activity;

/**
 * Holds the screen that runtime permission requests are made for.
 */
public class PermissionHelper {

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
