/*
 * Stand-in for the banner slider library (ss.com.bannerslider), which no registry serves: a small
 * working replacement written from this app's calls. It shows one banner at a time, each loaded
 * from its url with Glide in the banner's scale type, and the user swipes from one to the next.
 */
package ss.com.bannerslider.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class BannerSlider extends FrameLayout {

    private final ViewPager pager;
    private final List<Banner> banners = new ArrayList<>();

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Banner banner = banners.get(position);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(banner.getScaleType());
                container.addView(imageView);
                Glide.with(getContext()).load(((RemoteBanner) banner).getUrl()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        pager.getAdapter().notifyDataSetChanged();
    }
}
