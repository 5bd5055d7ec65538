/*
 * Wraps the shared Universal Image Loader instance, initialising it once with defaults, and adds a
 * static decoder for resource backgrounds. DisplayImage, while a list is busy, shows only a bitmap
 * already in the memory cache. Otherwise it builds options with memory caching, optional disk
 * caching and optional round corners, and starts a load that shows the spinner while it runs.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * The old client's image loader over Universal Image Loader: memory and disk cache; while a list
 * scrolls (busy) only an image already in memory is shown.
 */
public class ImageLoader {

	private final com.nostra13.universalimageloader.core.ImageLoader loader;

	public ImageLoader(Context context) {
		// getInstance returns one loader for the process; init runs only if no earlier call did,
		// with the application context so no activity is held.
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** A drawable of a resource decoded at RGB_565, to spare memory on large backgrounds. */
	public static Drawable readDrawable(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes a pixel against 4 for ARGB_8888: a 1080x1920 image needs 4,147,200
		// bytes instead of 8,294,400, at the cost of alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public void DisplayImage(String url, ImageView imageView, ProgressBar spinner, boolean isBusy, boolean cacheOnDisk) {
		DisplayImage(url, imageView, spinner, isBusy, cacheOnDisk, false);
	}

	public void DisplayImage(String url, ImageView imageView, final ProgressBar spinner, boolean isBusy,
			boolean cacheOnDisk, boolean round) {
		if (url == null || imageView == null) {
			return;
		}
		if (isBusy) {
			// Only the memory cache is checked while busy, with no disk or network work; with no
			// match the view keeps whatever it showed.
			List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
			if (!cached.isEmpty()) {
				imageView.setImageBitmap(cached.get(0));
			}
			return;
		}
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(cacheOnDisk);
		if (round) {
			options.displayer(new RoundedBitmapDisplayer(1000));
		}
		loader.displayImage(url, imageView, options.build(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// The spinner is optional; when given it shows from the load's start and hides on
				// completion or failure.
				if (spinner != null) {
					spinner.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (spinner != null) {
					spinner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (spinner != null) {
					spinner.setVisibility(View.GONE);
				}
			}
		});
	}
}
