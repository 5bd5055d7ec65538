/*
 * Image banner built on BGABanner that maps several model lists to image URL strings and shows
 * them with rounded corners. Each show method gathers URLs in list order and passes them to
 * setBannerParam. setBannerParam turns swiping and autoplay on only when there is more than one
 * image. It then installs a fresh BannerAdapter, sets its corner radius and hands over the data.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.model.BannerModel;
import com.garvirel.android.modules.main.app.model.KeNewKeModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class MBABgaBanner extends BGABanner {

    public MBABgaBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBABgaBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showHomeAdBanner(List<BannerModel> list) {
        List<String> imgList = new ArrayList<>();
        for (BannerModel bannerModel : list) {
            imgList.add(bannerModel.getImage());
        }
        // Every caller shown passes a radius of 8, so items load through the rounded branch with
        // no placeholder.
        setBannerParam(imgList, 8);
    }

    public void showAdBanner(List<AdModel> list) {
        List<String> imgList = new ArrayList<>();
        for (AdModel adModel : list) {
            imgList.add(adModel.getImage());
        }
        setBannerParam(imgList, 8);
    }

    public void showNewKeBanner(List<KeNewKeModel> list) {
        List<String> imgList = new ArrayList<>();
        for (KeNewKeModel bannerModel : list) {
            imgList.add(bannerModel.getLogo());
        }
        setBannerParam(imgList, 8);
    }

    /**
     * One image or an empty list disables both swiping and autoplay, while two or more enable
     * both.
     */
    public void setBannerParam(List<String> imgList, int roundNew) {
        if (imgList.size() > 1) {
            setAllowUserScrollable(true);
            setAutoPlayAble(true);
        } else {
            setAllowUserScrollable(false);
            setAutoPlayAble(false);
        }
        // The adapter is created fresh on each call, and its radius is set before setData so that
        // the items filled for this data use the new value.
        BannerAdapter bannerAdapter = new BannerAdapter();
        setAdapter(bannerAdapter);
        bannerAdapter.setRound(roundNew);
        // Items are passed as plain strings, which fillBannerItem later casts back to String.
        setData(imgList, null);
    }

    /**
     * Fills each banner page's ImageView from a URL string. The radius starts at 0 until setRound
     * is called.
     */
    public class BannerAdapter implements BGABanner.Adapter {
        private int radius;

        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            ImageView imageView = (ImageView) itemView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A radius of 0 loads with the default banner placeholder. Any other value loads a
            // rounded image with placeholder 0.
            if(radius==0){
                ImageLoader.load((String) model).placeholder(R.drawable.img_default_banner).into(imageView);
            }else {
                ImageLoader.load((String) model).placeholder(0).isRoundNew(radius).into(imageView);
            }
        }

        public void setRound(int radius){
            this.radius = radius;
        }
    }
}
