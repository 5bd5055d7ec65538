/*
 * Pages a fixed list of prebuilt views. Each view is added to the container when its page is
 * instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideAdatper extends PagerAdapter {
    private List<View> mViewList;

    public GuideAdatper(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the key, so an identity comparison matches each page
        // to its view.
        return view == object;
    }
}
