/*
 * Reads every option back from the launching Intent by the keys ZGallery defines. The toolbar is
 * coloured and titled, then installed as the action bar with an up arrow, and each url becomes one
 * centred RemoteBanner page in the slider. The up arrow finishes the screen, which returns to
 * whatever started it.
 */
package com.valnenor.zgallery;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.valnenor.R;
import com.valnenor.zgallery.entities.ZColor;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

/**
 * The full-screen gallery that ZGallery.show() opens: one image at a time, swiped through in a
 * BannerSlider, under a toolbar whose up arrow closes it.
 */
public class ZGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zgallery_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.zgallery_toolbar);
        // The toolbar extra is a colour resource id that is resolved here; when it is absent,
        // color_price is used.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, getIntent().getIntExtra(ZGallery.EXTRA_TOOLBAR_COLOR_RES, R.color.color_price)));
        toolbar.setTitle(getIntent().getStringExtra(ZGallery.EXTRA_TITLE));
        toolbar.setTitleTextColor(colorExtra(ZGallery.EXTRA_TITLE_COLOR));
        setSupportActionBar(toolbar);
        // This works only after setSupportActionBar, because getSupportActionBar returns the
        // toolbar-backed bar from then on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BannerSlider slider = (BannerSlider) findViewById(R.id.zgallery_slider);
        slider.setBackgroundColor(colorExtra(ZGallery.EXTRA_BACKGROUND_COLOR));
        List<Banner> banners = new ArrayList<>();
        for (String url : getIntent().getStringArrayListExtra(ZGallery.EXTRA_URLS)) {
            RemoteBanner banner = new RemoteBanner(url);
            // FIT_CENTER keeps each image's proportions, unlike the FIT_XY stretch of ProdList's
            // banners.
            banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
            banners.add(banner);
        }
        slider.setBanners(banners);
    }

    /**
     * Colours arrive as ZColor enums, so the int is taken from the enum's color field.
     */
    private int colorExtra(String name) {
        return ((ZColor) getIntent().getSerializableExtra(name)).color;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
