/*
 * Sets up a screen with a slide-out drawer holding a vertical nav list, and a two-column product
 * grid under a collapsible app bar that holds a banner slider. On create it requests the banners
 * and the products of category 1. Taps in the nav list come back through
 * AdaptNavMenuInterfaceSelPos, which turns positions 1 to 5 into a product request for the same
 * category number. Each product reply replaces the grid adapter's list and switches between the
 * grid and an empty-state image. curr_pos is shared between the request method and its callbacks
 * so a repeat request for the shown category is skipped. Back closes an open drawer first and
 * otherwise asks before leaving.
 */
package com.valnenor.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valnenor.Adapter.AdapterNavMenu;
import com.valnenor.Adapter.AdapterProdItem;
import com.valnenor.BaseClass.BaseActivity;
import com.valnenor.R;
import com.valnenor.ReqModules.BanList.BanListReq;
import com.valnenor.ReqModules.ProdListResp.ProdListReq;
import com.valnenor.Utils.NavMenuItemDeco;
import com.valnenor.Utils.NetworkStatus;
import com.valnenor.Utils.ProdItemDeco;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.views.BannerSlider;

public class MenuActivity extends BaseActivity implements AdapterNavMenu.AdaptNavMenuInterface {

    private BannerSlider                menu_img_banner;

    private AppBarLayout                menu_app_bar_lay;

    private RecyclerView                nav_menu_rcy_view;
    private AdapterNavMenu              adapterNavMenu;

    private RecyclerView                menu_prod_list_rey_view;
    private AdapterProdItem             adapterProdItem;
    private ImageView                   menu_prod_empty_img_view;

    /**
     * Holds the last category requested, and 0 again once its request fails. It starts at 0 so the
     * first request for category 1 is not dropped as a duplicate.
     */
    private int curr_pos=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState after
        // registering it makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        menu_app_bar_lay=(AppBarLayout)findViewById(R.id.menu_app_bar_lay);
        menu_img_banner=(BannerSlider)findViewById(R.id.menu_img_banner);

        nav_menu_rcy_view=(RecyclerView)findViewById(R.id.nav_menu_rcy_view);
        nav_menu_rcy_view.setHasFixedSize(true);
        nav_menu_rcy_view.setLayoutManager(new LinearLayoutManager(MenuActivity.this,LinearLayoutManager.VERTICAL,false));
        nav_menu_rcy_view.addItemDecoration(new NavMenuItemDeco(MenuActivity.this));
        adapterNavMenu=new AdapterNavMenu(MenuActivity.this);
        // Registering this activity means every row tap in the drawer list arrives in
        // AdaptNavMenuInterfaceSelPos with the row position.
        adapterNavMenu.callAdaptNavMenuInterface(this);
        nav_menu_rcy_view.setAdapter(adapterNavMenu);

        menu_prod_list_rey_view=(RecyclerView)findViewById(R.id.menu_prod_list_rey_view);
        menu_prod_list_rey_view.setHasFixedSize(true);
        // Two columns; each cell's height is set by AdapterProdItem from the screen height, not by
        // this manager.
        menu_prod_list_rey_view.setLayoutManager(new GridLayoutManager(this,2));
        menu_prod_list_rey_view.addItemDecoration(new ProdItemDeco(MenuActivity.this,R.dimen.use_2dp));
        // The starting list must be mutable, because callUpdateProductList clears the current list
        // before swapping in the new one.
        adapterProdItem=new AdapterProdItem(MenuActivity.this,new ArrayList<>());
        menu_prod_list_rey_view.setAdapter(adapterProdItem);

        menu_prod_empty_img_view=(ImageView)findViewById(R.id.menu_prod_empty_img_view);

        callBannerListApiReqMethod();
        // Because curr_pos starts at 0, this first request for category 1 passes the duplicate
        // check.
        callProdListApiReqMethod(1);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it; a second back then reaches the exit dialog.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            appExitConfirmMethod();
    }

    /*AdaptNavMenuInterface*/
    @Override
    public void AdaptNavMenuInterfaceSelPos(int pos) {
        // Row position equals category number, so a tap on row 3 requests category 3. Row 0 and
        // any row above 5 send no request, but the drawer is still closed below.
        switch (pos){
            case 1:
                callProdListApiReqMethod(1);
                break;
            case 2:
                callProdListApiReqMethod(2);
                break;
            case 3:
                callProdListApiReqMethod(3);
                break;
            case 4:
                callProdListApiReqMethod(4);
                break;
            case 5:
                callProdListApiReqMethod(5);
                break;
        }
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /*APICALL BANNERS*/
    private void callBannerListApiReqMethod(){
        try {
            // When offline, nothing is requested and the slider keeps whatever it showed before,
            // with no message to the user.
            if (NetworkStatus.getConnectivityStatusBoolean(MenuActivity.this)){
                apiService.getBannersListApiReq().enqueue(new Callback<BanListReq>() {
                    @Override
                    public void onResponse(Call<BanListReq> call, Response<BanListReq> response) {
                        try {
                            Log.e("onResponse",""+response.raw().toString());
                            // A reply without a body throws here and is caught below, so the
                            // slider is left unchanged; any code other than 200 is also ignored.
                            if (response.body().getResponse().getHttpCode()==200){
                                menu_img_banner.setBanners(response.body().getResponse().getBannerImages());
                            }
                        }catch(Exception e){
                            Log.e("Exception",""+e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BanListReq> call, Throwable t) {
                        Log.e("onFailure",""+t.getMessage());
                    }
                });
            }
        }catch(Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    /*APICALL PRODUCTS*/
    private void callProdListApiReqMethod(Integer pos){
        try {
            if (NetworkStatus.getConnectivityStatusBoolean(MenuActivity.this)){
                // The duplicate check runs after the connectivity check, so an offline tap leaves
                // curr_pos unchanged. curr_pos is set before the reply arrives and cleared if the
                // call fails or the answer is not a 200, so that category can be chosen again.
                if (curr_pos==pos)return;
                curr_pos=pos;
                // Every path after this hides the progress bar again: onResponse, onFailure and
                // the outer catch.
                showProgressBar();
                // The category goes to the API as text, so pos 3 is sent as "3".
                apiService.getProdListApiReq(pos.toString()).enqueue(new Callback<ProdListReq>() {
                    @Override
                    public void onResponse(Call<ProdListReq> call, Response<ProdListReq> response) {
                        try {
                            Log.e("onResponse",""+response.raw().toString());
                            // Hiding the bar and clearing curr_pos come before reading the body,
                            // so a reply that throws below still hides the bar and leaves the
                            // category open to be chosen again.
                            dismissProgressBar();
                            curr_pos=0;
                            // For any code other than 200, the grid keeps the previous category's
                            // products and curr_pos stays cleared.
                            if (response.body().getResponse().getHttpCode()==200){
                                // Restored only after a 200, so a later tap on the same category
                                // is skipped while its products are on screen.
                                curr_pos=pos;
                                adapterProdItem.callUpdateProductList(response.body().getResponse().getProductList());
                                // An empty list hides the grid, shows the empty image and expands
                                // the app bar with animation, so the banner comes back into view.
                                if (response.body().getResponse().getProductList().size()!=0){
                                    menu_prod_list_rey_view.setVisibility(View.VISIBLE);
                                    menu_prod_empty_img_view.setVisibility(View.GONE);
                                }else{
                                    menu_prod_list_rey_view.setVisibility(View.GONE);
                                    menu_prod_empty_img_view.setVisibility(View.VISIBLE);
                                    menu_app_bar_lay.setExpanded(true,true);
                                }
                            }
                        }catch(Exception e){
                            Log.e("Exception",""+e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProdListReq> call, Throwable t) {
                        Log.e("onFailure",""+t.getMessage());
                        dismissProgressBar();
                        curr_pos=0;
                    }
                });
            }
        }catch(Exception e){
            Log.e("Exception",""+e.getMessage());
            // Hides the progress bar if starting the request throws after it was shown.
            dismissProgressBar();
        }
    }

    private void appExitConfirmMethod(){
        // The negative button only closes the dialog. The positive button finishes this activity
        // and then closes the dialog. Any other button does nothing.
        showAlertDialog(MenuActivity.this,getString(R.string.are_you_sure_exit_txt), (dialog, btn) -> {
            switch (btn){
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        },true);
    }




}
