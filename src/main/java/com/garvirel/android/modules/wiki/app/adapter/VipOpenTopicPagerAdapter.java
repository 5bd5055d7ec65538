/*
 * Pages through a list of drawable resource ids as full-size images and, when a page is clicked,
 * opens a fixed route with parameters chosen by that page's position. newView builds each page
 * from the list, and onClick reads the position from the clicked view's tag.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABasePagerAdapter;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipOpenTopicPagerAdapter extends MBABasePagerAdapter<Integer> {

    /**
     * Kept alongside the base class copy so that newView can look up the drawable id for a
     * position.
     */
    private List<Integer> list;

    public VipOpenTopicPagerAdapter(List<Integer> list) {
        super(list);
        this.list = list;
    }

    @Override
    public View newView(int position) {
        // The image view is built with the context from MBAContextManager rather than a parent
        // view's context.
        ImageView imageView = new ImageView(MBAContextManager.getInstance().getContext());
        imageView.setImageResource(list.get(position));
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // Expects the tag to hold the page position as an Integer; unboxing a null or non-Integer
        // tag throws.
        int position = (int) v.getTag();

        Map<String, Object> params = new HashMap<>();
        // Positions 0 to 3 each add two entries; any other position opens the route with an empty
        // map.
        if (position == 0) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == 1) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == 2) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (position == 3) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

    }
}
