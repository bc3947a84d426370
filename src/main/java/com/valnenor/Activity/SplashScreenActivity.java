/*
 * Shows the splash layout and, when the device is online, opens MenuActivity after 3000 ms and
 * finishes itself. When offline at start nothing is scheduled. Each later dialog dismissal checks
 * connectivity again and, if online, schedules the same launch. onDestroy removes a launch that
 * has not run yet.
 */
package com.valnenor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valnenor.BaseClass.BaseActivity;
import com.valnenor.R;
import com.valnenor.Utils.NetworkStatus;

public class SplashScreenActivity extends BaseActivity {

    private Runnable runnable;
    /**
     * Created along with the activity, so the launch runnable runs on the main thread.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        runnable=()->{
            // Finishing the splash keeps back on the menu screen from returning here.
            startActivity(new Intent(SplashScreenActivity.this,MenuActivity.class));
            finish();
        };

        if (NetworkStatus.getConnectivityStatusBoolean(SplashScreenActivity.this))
            handler.postDelayed(runnable,3000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (NetworkStatus.getConnectivityStatusBoolean(SplashScreenActivity.this))
            handler.postDelayed(runnable,3000);
    }

    @Override
    protected void onDestroy() {
        // A launch still pending when the splash is left, by back for one, is dropped.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
