package com.valnenor.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened on a cleared task by the no-internet dialog. Finishing it leaves no screen, which ends
 * the app.
 */
public class AppFineshActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
