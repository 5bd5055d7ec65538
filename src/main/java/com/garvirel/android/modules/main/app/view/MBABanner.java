/*
 * Image banner that turns different model lists into a list of image URL strings and starts the
 * library banner with them. A shared ImageLoader field loads each URL into the banner's ImageView
 * through the app's image loader. Two of the show methods also size the banner to half the screen
 * width and set the indicator style before starting. The page-change adapter passes only page
 * selections on to the app's own listener.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.model.PublicConverModel;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.framework.callback.OnPageSelectedListener;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MBABanner extends Banner {

    public MBABanner(Context context) {
        super(context);
    }

    public MBABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each page's path is cast to String, so every image list passed to setImages must contain
     * only strings.
     */
    ImageLoader imageLoad = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            com.garvirel.framework.imageloader.ImageLoader.load((String) path).placeholder(R.drawable.banner_default_icon).into(imageView);
        }
    };

    /**
     * Collects one image per BannerModel in list order, so page index i matches list position i.
     */
    public void showBanner(List<BannerModel> list) {
        List<String> imgList = new ArrayList<>();
        for (BannerModel bannerModel : list) {
            imgList.add(bannerModel.getImage());
        }
        int width = MBADimension.getScreenWith();
        // The height is half the screen width, for example 1080 px wide gives 540 px tall.
        // RelativeLayout params are used, so the parent is expected to accept them.
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                width / 2));
        // circle indicator
        setBannerStyle(1);
        setImageLoader(imageLoad).setImages(imgList).start();
    }

    /**
     * Reads images from the converter model's data list and applies the same half-width sizing and
     * style as showBanner.
     */
    public void showKeBanner(PublicConverModel publicConverModel) {
        List<String> imgList = new ArrayList<>();
        for (PublicConverModel.DataBeanX dataBeanX : publicConverModel.getData()) {
            imgList.add(dataBeanX.getImage());
        }
        int width = MBADimension.getScreenWith();
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                width / 2));
        // circle indicator
        setBannerStyle(1);
        setImageLoader(imageLoad).setImages(imgList).start();
    }

    /**
     * Keeps the current layout params and banner style and only swaps the images and restarts.
     */
    public void showAdBanner(List<AdModel> list) {
        List<String> imgList = new ArrayList<>();
        for (AdModel adModel : list) {
            imgList.add(adModel.getImage());
        }
        setImageLoader(imageLoad).setImages(imgList).start();
    }

    /**
     * The inner call resolves to the inherited overload that takes a ViewPager listener. Scroll
     * and state callbacks are dropped, and the given listener receives only the selected index.
     */
    public void setOnPageChangeListener(OnPageSelectedListener listener) {
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                listener.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
