/*
 * Full-screen image viewer that pages through an album passed in the intent and can copy the
 * current image from the local file cache into the camera folder. onCreate reads the album list
 * and the id to start from, sets the position counter and wires the pager. The pager's adapter
 * inflates one zoomable PhotoView page per image and loads it through ImageLoader. A save tap
 * starts a background thread that copies the cached file and reports back through a Handler that
 * shows a toast. The ids of all pages that get created are collected and broadcast when the
 * activity is destroyed.
 */
package com.garvirel.android.wiki.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.ImgAlbum;
import com.garvirel.android.wiki.cache.AbstractFileCache;
import com.garvirel.android.wiki.cache.FileCache;
import com.garvirel.android.wiki.custom.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import com.garvirel.android.wiki.util.ImageLoader;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePagerActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Key under which onSaveInstanceState stores the pager's current item.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	/**
	 * Codes the save thread sends to handler, which maps each one to a toast.
	 */
	private static final int SAVE_SUCCESS = 0;
	private static final int SAVE_FAILED = 1;
	private static final int NO_PHOTO = 2;
	private ImageLoader mImageLoader;
	private int mCurrenIndex;
	private ImageView mBtnSavePic;
	private TextView mCurrenImgIndex;
	private TextView mTotalCounts;
	private ArrayList<ImgAlbum> imgAlbums;
	/**
	 * Set in onCreate so getAct can return the most recently created instance.
	 */
	private static ImagePagerActivity imageActivity;
	HackyViewPager pager;
	private AbstractFileCache fileCache;
	/**
	 * Holds the ids of albums whose pages were created; a page created again after being destroyed
	 * adds its id again, so duplicates can occur.
	 */
	private ArrayList<String> openedAlbum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		fileCache = new FileCache(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mTotalCounts = (TextView) findViewById(R.id.tv_albums_total);
		mCurrenImgIndex = (TextView) findViewById(R.id.tv_curren_img);
		mBtnSavePic = (ImageView) findViewById(R.id.btn_save_pic);
		mBtnSavePic.setOnClickListener(this);
		imageActivity = this;
		mImageLoader = new ImageLoader(this);
		Intent intent = getIntent();
		openedAlbum = new ArrayList<String>();
		imgAlbums = (ArrayList<ImgAlbum>) intent
				.getSerializableExtra("imgAlbum");
		String imgId = intent.getStringExtra("key");
		// Stays 0, the first image, when no album id matches the "key" extra.
		int imgIndex = 0;
		if (imgAlbums != null) {
			for (int i = 0; i < imgAlbums.size(); i++) {
				ImgAlbum imgAlbum = imgAlbums.get(i);
				if (imgId.equals(imgAlbum.getId())) {
					imgIndex = i;
					break;
				}
			}
		}
		// mCurrenIndex is one-based for display, and every lookup subtracts one. For example,
		// starting at index 2 of 5 albums shows "3" next to "/5)".
		mCurrenIndex = imgIndex + 1;
		mTotalCounts.setText("/" + imgAlbums.size() + ")");
		mCurrenImgIndex.setText("" + mCurrenIndex);

		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(imgAlbums, this));
		pager.setCurrentItem(imgIndex);
		// Keeps one page on each side of the current one, so at most three pages exist at a time.
		pager.setOffscreenPageLimit(1);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the one-based counter in step with swipes, because onClick and the save
				// thread read it to pick the image.
				mCurrenIndex = position + 1;
				mCurrenImgIndex.setText(mCurrenIndex + "");
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

	public static ImagePagerActivity getAct() {
		return imageActivity != null ? imageActivity : null;
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<ImgAlbum> imgAlbums;
		private LayoutInflater inflater;
		private Context mContext;

		ImagePagerAdapter(ArrayList<ImgAlbum> imgAlbums, Context context) {
			this.imgAlbums = imgAlbums;
			this.mContext = context;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return imgAlbums.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					view, false);
			PhotoView imageView = (PhotoView) imageLayout
					.findViewById(R.id.image);
			ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			ImgAlbum imgAlbum = imgAlbums.get(position);
			String imgSrc = imgAlbum.getImgSrc();
			// Recorded when the page is created, not when it is selected, so neighbouring pages
			// that the pager builds ahead of time also count as opened.
			openedAlbum.add(imgAlbum.getId());
			spinner.setVisibility(View.VISIBLE);
			mImageLoader.DisplayImage(imgSrc, imageView, spinner, false, false);
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * Runs on a new thread and copies the cached file of the image at mCurrenIndex to DCIM/Camera
	 * on external storage. The url supplies only the extension after its last dot. The source file
	 * is looked up in fileCache by the album's imgSrc.
	 */
	private void saveImage(final String url) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ImgAlbum imgAlbum = imgAlbums.get(mCurrenIndex - 1);
				File f = fileCache.getFile(imgAlbum.getImgSrc());
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "DCIM" + File.separator + "Camera"
						+ File.separator;
				long now = System.currentTimeMillis();
				String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
						.format(new Date(now));
				// The name is the save time formatted as yyyyMMdd_HHmmss plus the url's extension,
				// so a url ending in ".png" gives a timestamped name ending in ".png".
				File file = new File(path, fileName + url.substring(url.lastIndexOf(".")));
				if (!file.getParentFile().exists()) {
					// mkdir creates only the last folder, Camera, so this depends on DCIM already
					// existing.
					file.getParentFile().mkdir();
				}
				FileOutputStream fos = null;
				InputStream fis = null;
				try {
					// If the image was never written to the cache, nothing is copied and NO_PHOTO
					// tells the user it is not stored locally yet.
					if (!f.exists()) {
						handler.sendEmptyMessage(NO_PHOTO);
						return;
					}
					fis = new FileInputStream(f.getAbsolutePath());
					fos = new FileOutputStream(file);
					int bufferSize = 1024;
					byte[] bytes = new byte[bufferSize];
					// Copies in 1024-byte chunks until read returns -1 at end of file.
					for (;;) {
						int count = fis.read(bytes, 0, bufferSize);
						if (count == -1)
							break;
						fos.write(bytes, 0, count);
					}
					Log.i("saveImage", "保存成功" + file.getAbsolutePath());
					// Asks the media scanner to index the new file so it appears in the gallery.
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(file.getAbsoluteFile())));
					handler.sendEmptyMessage(SAVE_SUCCESS);
				} catch (Exception e) {
					// Any failure while opening or copying is reported as SAVE_FAILED; the finally
					// block still closes whichever streams were opened.
					handler.sendEmptyMessage(SAVE_FAILED);
				} finally {
					try {
						if (fis != null)
							fis.close();
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// Broadcasts the collected page ids so a receiver for this action can learn which images
		// were viewed.
		Intent intent = new Intent(
				"com.garvirel.android.wiki.image.albums.opened");
		intent.putExtra("openedAlbum", openedAlbum);
		sendBroadcast(intent);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_pic:
			ImgAlbum imgAlbum = imgAlbums.get(mCurrenIndex - 1);
			saveImage(imgAlbum.getImgSrc());
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread as part of the activity, so messages posted by the save thread
	 * are handled there and the toasts are shown on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVE_SUCCESS:
				ToastUtils.showToast(ImagePagerActivity.this, "图片已为您保存到相册");
				break;
			case SAVE_FAILED:
				ToastUtils.showToast(ImagePagerActivity.this, "图片保存失败，请稍后重试");
				break;
			case NO_PHOTO:
				ToastUtils.showToast(ImagePagerActivity.this, "图片尚未保存到本地");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

}
