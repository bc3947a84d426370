/*
 * Stand-in for the banner slider library (ss.com.bannerslider), which no registry serves: a small
 * working replacement written from this app's calls. A banner is one image of the slider.
 */
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
