/*
 * Builds one LargeImageView page per image URL string and fills it asynchronously once ImageLoader
 * delivers a drawable.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.imageloader.ResourceCallback;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.List;

public class SharePagerAdapter extends MBABasePagerAdapter<String> {

    /**
     * The same list passed to the base class, kept here to look up the URL for a position.
     */
    private List<String> list;

    public SharePagerAdapter(List<String> list) {
        super(list);
        this.list = list;
    }

    @Override
    public View newView(int position) {
        final LargeImageView imageView = new LargeImageView(MBAContextManager.getInstance().getContext());
        // The view is returned empty and filled later in the callback; a null drawable leaves the
        // page blank.
        ImageLoader.getBitmap(list.get(position), new ResourceCallback() {
            @Override
            public void resource(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
        return imageView;
    }
}
