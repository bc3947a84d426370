/*
 * Base activity that gives each screen a preferences helper, a progress dialog, a Retrofit API
 * service, a permission helper and a blocking no-internet dialog. The dialog is reached through
 * one static field, which onCreate and onResume point at this activity's own dialog and onDestroy
 * clears. callNetWorkValidation and the NetworkReceiver broadcast receiver apply the same rule to
 * that field: show the dialog when offline, dismiss it when online. The dialog's only button
 * starts AppFineshActivity in a fresh task.
 */
package com.valnenor.BaseClass;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.valnenor.Activity.AppFineshActivity;
import com.valnenor.PrefManager.AppPrefManager;
import com.valnenor.R;
import com.valnenor.Utils.NetworkStatus;
import com.valnenor.Utils.PermissionChecker.PermissionHelper;
import com.valnenor.Utils.ProgressDialog;
import com.valnenor.WebService.APIService;
import com.valnenor.WebService.WebData;

public class BaseActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    public APIService apiService;
    public AppPrefManager appPrefManager;
    public PermissionHelper permissionHelper;
    public ProgressDialog progressDialog;

    /**
     * Per-instance builder and dialog; the instance dialog is kept so onResume can make it the
     * shared one again.
     */
    private AlertDialog.Builder netWorkAlertDialogBuilder = null;
    private AlertDialog ownNetworkAlertDialog = null;
    /**
     * Static so NetworkReceiver, which holds no activity, can reach it. Each BaseActivity sets it
     * to its own dialog when created and when resumed, and clears it when destroyed.
     */
    private static AlertDialog networkAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The builder starts null on every new instance, so each activity builds its own dialog
        // here.
        if(netWorkAlertDialogBuilder == null){
            netWorkAlertDialogBuilder = new AlertDialog.Builder(this);
            netWorkAlertDialogBuilder.setTitle(getString(R.string.no_internet_conn_tit_txt))
                    .setMessage(getString(R.string.no_internet_conn_msg_txt))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.no_internet_conn_ok_btn_txt),
                            (di, i) -> {
                                di.dismiss();
                                // Dismiss first, then leave through AppExitMethod; the dialog is
                                // not cancelable, so this button is the only way out.
                                AppExitMethod();
                            });
            networkAlertDialog = netWorkAlertDialogBuilder.create();
            networkAlertDialog.setOnDismissListener(this);
            // Keep a private reference, because a later activity's onCreate overwrites the static
            // field.
            ownNetworkAlertDialog = networkAlertDialog;
        }
        // Runs after the dialog exists, so a screen opened while offline shows it at once.
        callNetWorkValidation();

        appPrefManager = new AppPrefManager(this);
        progressDialog = new ProgressDialog(this);
        apiService = WebData.getRetrofit().create(APIService.class);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: A is created, then B (field holds B's dialog); B is destroyed (field cleared);
        // A resumes and the field holds A's dialog again.
        networkAlertDialog = ownNetworkAlertDialog;
    }

    @Override
    protected void onDestroy() {
        // Clear only when the field still holds this activity's dialog, so a dialog set by a newer
        // activity is not dropped.
        if (networkAlertDialog == ownNetworkAlertDialog)
            networkAlertDialog = null;
        super.onDestroy();
    }

    public void showProgressBar() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * With isNew true a Cancel button is added; both buttons share dialogClickListener, which
     * tells them apart by the which argument it receives.
     */
    public void showAlertDialog(Context appContext, String msg, DialogInterface.OnClickListener dialogClickListener, boolean isNew) {

        if (isNew) {
            (new android.support.v7.app.AlertDialog.Builder(appContext))
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), dialogClickListener)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.alert_dialog_cancel_btn_txt),  dialogClickListener)
                    .create().show();
        } else {
            (new android.support.v7.app.AlertDialog.Builder(appContext))
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), dialogClickListener)
                    .setCancelable(false)
                    .create().show();
        }
    }

    /**
     * Same show/dismiss rule as NetworkReceiver, applied to the dialog of the activity created or
     * resumed last.
     */
    public void callNetWorkValidation(){
        if(NetworkStatus.getConnectivityStatusBoolean(this)){
            if(networkAlertDialog != null && networkAlertDialog.isShowing()){
                networkAlertDialog.dismiss();
            }
        }else{
            if(networkAlertDialog != null && !networkAlertDialog.isShowing()){
                networkAlertDialog.show();
            }
        }
    }

    /**
     * Acts on the dialog of the activity created or resumed last. Any failure is only logged.
     */
    public static class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(NetworkStatus.getConnectivityStatusBoolean(context.getApplicationContext())){
                    if(networkAlertDialog != null && networkAlertDialog.isShowing()){
                        networkAlertDialog.dismiss();
                    }
                }else{
                    if(networkAlertDialog != null && !networkAlertDialog.isShowing()){
                        networkAlertDialog.show();
                    }
                }
            } catch (Exception e) {
                Log.e("onReceive", "Exception -" + e.getMessage());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    private void AppExitMethod() {
        Intent intent = new Intent(this, AppFineshActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so AppFineshActivity becomes its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
