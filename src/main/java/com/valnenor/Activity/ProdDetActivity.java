/*
 * Shows one product passed in through the intent extra "prod_det" as a serialized ProdList: a
 * banner of its images, its name, price, due price and serial number. Tapping the zoom image opens
 * a ZGallery over the product's image URLs, titled with its name. Without the extra, prodList
 * stays null, the views stay unfilled and the zoom tap does nothing. The toolbar's up button
 * behaves like back.
 */
package com.valnenor.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenor.BaseClass.BaseActivity;
import com.valnenor.R;
import com.valnenor.ReqModules.ProdListResp.ProdList;
import com.valnenor.zgallery.ZGallery;
import com.valnenor.zgallery.entities.ZColor;

import ss.com.bannerslider.views.BannerSlider;

public class ProdDetActivity extends BaseActivity {

    private ImageView           prod_det_zo_iv;

    private TextView            prod_det_prod_name_tv;
    private TextView            prod_det_prod_price_tv;
    private TextView            prod_det_prod_due_price_tv;
    private TextView            prod_det_prod_sno_tv;

    private BannerSlider        prod_det_img_banner;

    private ProdList            prodList=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_det_activity_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.prod_det_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AdapterProdItem puts the tapped product under this key when it opens this screen.
        if (getIntent().hasExtra("prod_det"))
            prodList=(ProdList) getIntent().getSerializableExtra("prod_det");

        prod_det_img_banner=(BannerSlider)findViewById(R.id.prod_det_img_banner);
        prod_det_prod_name_tv=(TextView)findViewById(R.id.prod_det_prod_name_tv);
        prod_det_prod_price_tv=(TextView)findViewById(R.id.prod_det_prod_price_tv);
        prod_det_prod_due_price_tv=(TextView)findViewById(R.id.prod_det_prod_due_price_tv);
        prod_det_prod_sno_tv=(TextView)findViewById(R.id.prod_det_prod_sno_tv);
        prod_det_zo_iv=(ImageView)findViewById(R.id.prod_det_zo_iv);

        // The null check runs on each tap, so a missing product makes the tap a no-op rather than
        // an error.
        prod_det_zo_iv.setOnClickListener((v) -> {
            if (prodList!=null)
                ZGallery.with(ProdDetActivity.this,prodList.getBannerImagesUrls())
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setGalleryBackgroundColor(ZColor.WHITE)
                        .setToolbarColorResId(R.color.color_price)
                        .setTitle(prodList.getProductName())
                        .show();
        });
        // Fields are filled in order, so an exception stops the rest: a null price throws at
        // toString and leaves the due price and serial number unset. A price of 1500 shows as "Rs.
        // 1500.00".
        try{
            if (prodList!=null){
                prod_det_img_banner.setBanners(prodList.getBannerImages());
                prod_det_prod_name_tv.setText(prodList.getProductName());
                prod_det_prod_price_tv.setText("Rs. "+prodList.getProductPrice().toString()+".00");
                // The due price is joined into the text directly, with no toString call, so this
                // line does not throw on a null value.
                prod_det_prod_due_price_tv.setText("Due Rs. "+prodList.getDuePrice()+".00");
                prod_det_prod_sno_tv.setText(prodList.getProductSerialNo());

            }
        }catch(Exception e){
            Log.e("Exception","- "+e.getMessage());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, yet true is returned for every item, so no menu item is
        // passed on to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
