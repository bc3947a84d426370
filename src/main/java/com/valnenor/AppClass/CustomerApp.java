/*
 * Runs CustomFontStyle.replaceDefaultFount once when the process starts, before any activity is
 * created.
 */
package com.valnenor.AppClass;

import android.app.Application;

public class CustomerApp  extends Application   {

    @Override
    public void onCreate() {
        super.onCreate();
        // replace default fount
        CustomFontStyle.replaceDefaultFount(this);
    }
}
