/*
 * Supplies the banner library with plain ImageViews and fills each one from a drawable resource
 * id, stretched to the view's bounds. No Glide loading takes place here.
 */
package com.garvirel.android.modules.wiki.helper;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader
{
    @Override
    public ImageView createImageView(Context context)
    {
        return new ImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView)
    {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // path must be an Integer resource id. Any other type makes this cast throw
        // ClassCastException, and null throws NullPointerException.
        imageView.setImageResource((int) path);
    }
}
