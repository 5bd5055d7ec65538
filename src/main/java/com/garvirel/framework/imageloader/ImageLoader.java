package com.garvirel.framework.imageloader;

import F1.k_2;

import J1.c_2;

import O1.e_2;

import P1.g_2;

import Q1.a_2;
import Q1.d_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garvirel.comment.R;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * A fluent wrapper: load picks the source, the option methods update a shared options object, and
 * into starts the request.
 */
public class ImageLoader {

    private c_2 gifDrawable;

    private e_2 options;
    private int DEFAULT_IMAGE = R.drawable.image_default;
    private RequestBuilder requestBuilder;

    private ImageLoader(Bitmap data) {
        requestBuilder = Glide.u(MBAContextManager.getInstance().getApplication())
                .j(data);
        options = new e_2();
        // Every loader starts with the default placeholder until placeholder overrides it.
        options = options.W(DEFAULT_IMAGE);
    }

    private ImageLoader(File data) {
        requestBuilder = Glide.u(MBAContextManager.getInstance().getApplication())
                .l(data);
        options = new e_2();
        options = options.W(DEFAULT_IMAGE);
    }

    private ImageLoader(int data) {
        requestBuilder = Glide.u(MBAContextManager.getInstance().getApplication())
                .m(data);
        options = new e_2();
        options = options.W(DEFAULT_IMAGE);
    }

    private ImageLoader(String data) {
        requestBuilder = Glide.u(MBAContextManager.getInstance().getApplication())
                .n(data);
        options = new e_2();
        options = options.W(DEFAULT_IMAGE);
    }

    /**
     * Blocks until the image loads, so it must not be called on the main thread; it returns null
     * when interrupted or when loading fails.
     */
    public static Bitmap get(String data) {
        try {
            // Integer.MIN_VALUE: load at the original size
            return (Bitmap) Glide.u(MBAContextManager.getInstance().getApplication())
                    .b()
                    .G0(data)
                    .J0(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The callback only fires on success; on failure nothing is reported.
     */
    public static void getBitmap(final String data, final ResourceCallback callback) {
        Glide.u(MBAContextManager.getInstance().getApplication())
                .n(data)
                .v0(new g_2<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, d_2 transition) {
                        callback.resource(resource);
                    }
                });
    }

    public static File getFile(String data) {
        try {
            // Integer.MIN_VALUE: load at the original size
            return (File) Glide.u(MBAContextManager.getInstance().getApplication())
                    .d()
                    .G0(data)
                    .J0(Integer.MIN_VALUE, Integer.MIN_VALUE)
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

    public void into(ImageView iv) {
        // A null view is ignored silently, and no request is started.
        if (iv == null) {
            return;
        }
        // 300 ms cross-fade
        a_2 drawableCrossFadeFactory = new a_2.a_3(300).b(true).a();
        requestBuilder.a(options).K0(H1.c_2.h(drawableCrossFadeFactory)).y0(iv);
    }


    public ImageLoader isBlur() {
        return this.isBlur(10);
    }

    /**
     * Each option call replaces the previous transformation, so combining isBlur, isRound or
     * setBorder keeps only the last one.
     */
    public ImageLoader isBlur(int round) {
        options = options.j0(new jp.wasabeef.glide.transformations.b_2(round));
        return this;
    }

    public ImageLoader isCircle() {
        options = options.e();
        return this;
    }

    public ImageLoader withoutCache() {
        // Turns off both the disk and the memory cache; setCache turns both back on.
        options = options.h(y1.a_2.b);
        options = options.g0(true);
        return this;
    }

    public ImageLoader setCache() {
        options = options.h(y1.a_2.a);
        options = options.g0(false);
        return this;
    }

    public ImageLoader setMemoryCache() {
        options = options.g0(false);
        return this;
    }

    public ImageLoader isRound() {
        options = options.j0(new GlideRoundTransform());
        return this;
    }

    public ImageLoader isRound(int radius) {
        options = options.j0(new GlideRoundTransform(radius));
        return this;
    }

    public ImageLoader isRoundCenterCrop(int round) {
        options = options.j0(new w1.c_2(
                new k_2(),
                new RoundedCornersTransformation(MBADimension.dip2px(round), 0, RoundedCornersTransformation.CornerType.ALL)));
        return this;
    }

    public ImageLoader isRoundNew() {
        return isRoundNew(4);
    }

    public ImageLoader isRoundNew(int radius) {
        return isRoundNew(radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public ImageLoader isRoundNewTop(int radius) {
        return isRoundNew(radius, RoundedCornersTransformation.CornerType.TOP);
    }

    public ImageLoader isRoundNew(int radius, RoundedCornersTransformation.CornerType cornerType) {
        options = options.j0(new w1.c_2(
                new RoundedCornersTransformation(MBADimension.dip2px(radius), 0, cornerType)));
        return this;
    }

    public ImageLoader setBorder(int borderWidth, int borderColor) {
        options = options.j0(new GlideCircleTransformWithBorder(borderWidth, borderColor));
        return this;
    }

    public ImageLoader placeholder(int placeholder) {
        options = options.W(placeholder);
        return this;
    }

    /**
     * Same as placeholder; no rounding is applied.
     */
    public ImageLoader placeholderWithRound() {
        return placeholderWithRound(DEFAULT_IMAGE);
    }

    public ImageLoader placeholderWithRound(int placeholder) {
        options = options.W(placeholder);
        return this;
    }

    public ImageLoader error(int error) {
        options = options.k(error);
        return this;
    }

    /**
     * 对图片进行尺寸调整
     */
    public ImageLoader resize(int width, int height) {
        options = options.V(width, height);
        return this;
    }

    public ImageLoader dontAnimate() {
        options = options.i();
        return this;
    }

    public ImageLoader scaleType(ImageView.ScaleType scaleType) {
        // Only three scale types are mapped; others leave the options unchanged.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options = options.c();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options = options.d();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options = options.l();
        }
        return this;
    }

    private RequestBuilder loadTransform(Context context, int resourceId) {
        return Glide.u(context).m(resourceId)
                .a(options)//配置上面的RequestOptions
                .K0(H1.c_2.i());
    }

    @SuppressLint("CheckResult")
    public void intoGif(final ImageView imageView) {
        // Non-GIF results are dropped, so the view stays empty for still images.
        requestBuilder.a(options).v0(new g_2<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, d_2 transition) {
                if (resource instanceof c_2) {
                    gifDrawable = (c_2) resource;
                    imageView.setImageDrawable(resource);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void into(final ImageView imageView, final int time) {
        requestBuilder.a(options).v0(new g_2<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, d_2 transition) {
                if (resource instanceof c_2) {
                    gifDrawable = (c_2) resource;
                    // loop count
                    gifDrawable.n(time);
                    imageView.setImageDrawable(resource);
                    gifDrawable.start();
                }
            }
        });
    }
}
