// Stand-in for Youth Banner 1.4's image loader (1.4 is not served): makes each page's ImageView
// and shows the page's image (path) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
