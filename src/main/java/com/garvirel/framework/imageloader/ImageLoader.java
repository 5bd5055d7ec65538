/*
 * Wraps Glide in a chained builder. Each static load overload creates an instance whose
 * RequestBuilder loads the given source through the application context, with RequestOptions that
 * start with the default placeholder. Each chained method stores a new derived RequestOptions and
 * returns the same instance. Nothing loads until into or intoGif applies the options, so all
 * settings must be chained before that call. The static get and getFile block until Glide
 * finishes, while getBitmap delivers a Drawable through a ResourceCallback.
 */
package com.garvirel.framework.imageloader;






import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.garvirel.comment.R;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Holds the last GIF drawable delivered by intoGif or into(view, time).
     */
    private GifDrawable gifDrawable;

    private RequestOptions options;
    private int DEFAULT_IMAGE = R.drawable.image_default;
    private RequestBuilder requestBuilder;

    /**
     * Using the application context ties the load to the application's lifecycle rather than to
     * any single screen.
     */
    private ImageLoader(Bitmap data) {
        requestBuilder = Glide.with(MBAContextManager.getInstance().getApplication())
                .load(data);
        options = new RequestOptions();
        options = options.placeholder(DEFAULT_IMAGE);
    }

    private ImageLoader(File data) {
        requestBuilder = Glide.with(MBAContextManager.getInstance().getApplication())
                .load(data);
        options = new RequestOptions();
        options = options.placeholder(DEFAULT_IMAGE);
    }

    private ImageLoader(int data) {
        requestBuilder = Glide.with(MBAContextManager.getInstance().getApplication())
                .load(data);
        options = new RequestOptions();
        options = options.placeholder(DEFAULT_IMAGE);
    }

    private ImageLoader(String data) {
        requestBuilder = Glide.with(MBAContextManager.getInstance().getApplication())
                .load(data);
        options = new RequestOptions();
        options = options.placeholder(DEFAULT_IMAGE);
    }

    /**
     * Blocks the calling thread until Glide finishes, and Glide rejects this blocking get on the
     * main thread. Returns null when interrupted or when the load fails.
     */
    public static Bitmap get(String data) {
        try {
            // Integer.MIN_VALUE: load at the original size
            return (Bitmap) Glide.with(MBAContextManager.getInstance().getApplication())
                    .asBitmap()
                    .load(data)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads asynchronously, and the callback runs only on success; if the load fails, it is never
     * called.
     */
    public static void getBitmap(final String data, final ResourceCallback callback) {
        Glide.with(MBAContextManager.getInstance().getApplication())
                .load(data)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        callback.resource(resource);
                    }
                });
    }

    /**
     * Blocks like get and returns the loaded image as a File, or null when interrupted or when the
     * load fails.
     */
    public static File getFile(String data) {
        try {
            // Integer.MIN_VALUE: load at the original size
            return (File) Glide.with(MBAContextManager.getInstance().getApplication())
                    .asFile()
                    .load(data)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ImageLoader load(Bitmap data) {
        return new ImageLoader(data);
    }

    public static ImageLoader load(File data) {
        return new ImageLoader(data);
    }

    public static ImageLoader load(int data) {
        return new ImageLoader(data);
    }

    public static ImageLoader load(String data) {
        return new ImageLoader(data);
    }

    /**
     * A null view skips the load. The options chained so far are applied here together with a
     * cross-fade.
     */
    public void into(ImageView iv) {
        if (iv == null) {
            return;
        }
        // 300 ms cross-fade
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        requestBuilder.apply(options).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(iv);
    }


    /**
     * Blur radius 10 by default.
     */
    public ImageLoader isBlur() {
        return this.isBlur(10);
    }

    public ImageLoader isBlur(int round) {
        // A later transform call replaces the transformation set by an earlier one, so isBlur,
        // isCircle, isRound, setBorder and the centerCrop scale type do not stack. Effects combine
        // only inside one MultiTransformation, as in isRoundCenterCrop.
        options = options.transform(new BlurTransformation(round));
        return this;
    }

    public ImageLoader isCircle() {
        options = options.circleCrop();
        return this;
    }

    public ImageLoader withoutCache() {
        // Turns off both the disk cache and the memory cache for this request.
        options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options = options.skipMemoryCache(true);
        return this;
    }

    public ImageLoader setCache() {
        // Caches both the source and the transformed results on disk, and allows the memory cache.
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.skipMemoryCache(false);
        return this;
    }

    public ImageLoader setMemoryCache() {
        // Only the memory cache is re-enabled; the disk strategy stays as already set.
        options = options.skipMemoryCache(false);
        return this;
    }

    public ImageLoader isRound() {
        options = options.transform(new GlideRoundTransform());
        return this;
    }

    public ImageLoader isRound(int radius) {
        options = options.transform(new GlideRoundTransform(radius));
        return this;
    }

    public ImageLoader isRoundCenterCrop(int round) {
        // Center-crops first, then rounds all corners by the radius converted from dp to px with
        // no margin. Both steps apply because they sit in one MultiTransformation.
        options = options.transform(new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(MBADimension.dip2px(round), 0, RoundedCornersTransformation.CornerType.ALL)));
        return this;
    }

    public ImageLoader isRoundNew() {
        // Rounds all corners by 4 dp.
        return isRoundNew(4);
    }

    public ImageLoader isRoundNew(int radius) {
        return isRoundNew(radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public ImageLoader isRoundNewTop(int radius) {
        // Rounds only the top corners.
        return isRoundNew(radius, RoundedCornersTransformation.CornerType.TOP);
    }

    public ImageLoader isRoundNew(int radius, RoundedCornersTransformation.CornerType cornerType) {
        options = options.transform(new MultiTransformation<>(
                new RoundedCornersTransformation(MBADimension.dip2px(radius), 0, cornerType)));
        return this;
    }

    public ImageLoader setBorder(int borderWidth, int borderColor) {
        // Crops to a circle with a ring; borderWidth is in dp and is converted by
        // GlideCircleTransformWithBorder.
        options = options.transform(new GlideCircleTransformWithBorder(borderWidth, borderColor));
        return this;
    }

    public ImageLoader placeholder(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    public ImageLoader placeholderWithRound() {
        return placeholderWithRound(DEFAULT_IMAGE);
    }

    public ImageLoader placeholderWithRound(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    public ImageLoader error(int error) {
        options = options.error(error);
        return this;
    }

    /**
     * 对图片进行尺寸调整
     */
    public ImageLoader resize(int width, int height) {
        // Sizes are in pixels, and the image is decoded at this size instead of the view's.
        options = options.override(width, height);
        return this;
    }

    public ImageLoader dontAnimate() {
        options = options.dontAnimate();
        return this;
    }

    /**
     * Other scale types leave the options unchanged.
     */
    public ImageLoader scaleType(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options = options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options = options.centerInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options = options.fitCenter();
        }
        return this;
    }

    private RequestBuilder loadTransform(Context context, int resourceId) {
        return Glide.with(context).load(resourceId)
                .apply(options)//配置上面的RequestOptions
                .transition(DrawableTransitionOptions.withCrossFade());
    }

    @SuppressLint("CheckResult")
    public void intoGif(final ImageView imageView) {
        // Unlike into(ImageView), only a GifDrawable is shown. A still image loads but is dropped
        // and the view stays as it was, and neither placeholder nor cross-fade reaches the view.
        requestBuilder.apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    gifDrawable = (GifDrawable) resource;
                    imageView.setImageDrawable(resource);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void into(final ImageView imageView, final int time) {
        // Same as intoGif, then sets the loop count and starts playback; for example, time 1 plays
        // the GIF once.
        requestBuilder.apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    gifDrawable = (GifDrawable) resource;
                    // loop count
                    gifDrawable.setLoopCount(time);
                    imageView.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
    }
}
