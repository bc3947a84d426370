package com.valnenor.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner the user cannot cancel; BaseActivity shows and dismisses it around API calls.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
