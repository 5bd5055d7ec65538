/*
 * Shows a fixed list of three offline-download channels, taking titles and descriptions from the
 * parallel name and subName arrays. Each channel's on/off state is loaded from SharePrefUtil at
 * construction, kept in isSelected, and written back when its toggle changes. getView asks the
 * OfflineBinder for each channel's status. When the binder is not paused, binding a checked row
 * starts or restarts that channel's download as a side effect. Unchecking resets the channel in
 * the binder, lowers the total progress, and rebinds every row through notifyDataSetChanged.
 */
package com.garvirel.android.wiki.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.service.OfflineDownloadService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.util.HashMap;

/**
 * Description : 适配器
 */
@SuppressLint("UseSparseArrays")
public class OfflineDownLoadAdapter extends BaseAdapter {
	private OfflineDownloadService.OfflineBinder mBinder;
	/**
	 * Filled for keys 0 to 2 in the constructor, so the unboxing get(position) in getView never
	 * sees null for any position below getCount().
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Must stay the same length as subName. getCount and the constructor's loop both use
	 * name.length.
	 */
	private int[] name = {R.string.offline_title_home, R.string.offline_title_rec,
			R.string.offline_title_favor};
	private int[] subName = {R.string.offline_des_home, R.string.offline_des_rec,
			R.string.offline_des_favor};
	private Context mContext;
	private SharePrefUtil mSharePrefUtil;

	public OfflineDownLoadAdapter(Context context, OfflineDownloadService.OfflineBinder binder) {
		super();
		this.mContext = context;
		mBinder = binder;
		mSharePrefUtil = SharePrefUtil.getInstance(mContext);
		for (int i = 0; i < name.length; i++) {
			boolean isChecked = mSharePrefUtil.getOfflineDownIsChecked(i);
			isSelected.put(i, isChecked);
		}
	}

	public static class ViewHolder {
		public ImageView mImage;
		public TextView mTitle;
		public TextView mSubTitle;
		public TextView mUpdate;
		public TextView mUpdateProgress;
		public ToggleButton mToggle;
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.offline_download_list_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.image_offline_item);
			holder.mToggle = (ToggleButton) convertView.findViewById(R.id.toggle_offline_item);
			holder.mTitle = (TextView) convertView.findViewById(R.id.tv1_offline_item);
			holder.mSubTitle = (TextView) convertView.findViewById(R.id.tv2_offline_item);
			holder.mUpdateProgress = (TextView) convertView.findViewById(R.id.tv_offline_item1);
			holder.mUpdate = (TextView) convertView.findViewById(R.id.tv_offline_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The row layout depends on both this per-channel status and the binder's global pause
		// state.
		int status = mBinder.getChannelDownloadStatus(position);
		// Toggles are clickable only in this paused branch. In the other branch they are locked
		// while downloads run.
		if(mBinder.isPause()){
			//toggle可以点击
			holder.mToggle.setClickable(true);
			if (isSelected.get(position)) {
				holder.mUpdateProgress.setVisibility(View.GONE);
				// Status 1 and status 3 both show the progress text. Status 2 shows the image.
				// Status 0 leaves visibility as it was, which on a recycled view may be the
				// previous row's.
				switch(status){
				case 0:
					break;
				case 1:
				case 3:	//等待状态的也显示成下载中状态
					holder.mImage.setVisibility(View.GONE);
					holder.mUpdateProgress.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.mImage.setVisibility(View.VISIBLE);
					holder.mUpdate.setVisibility(View.GONE);
					break;
				}
			}else{
				holder.mImage.setVisibility(View.GONE);
				holder.mUpdate.setVisibility(View.GONE);
				holder.mUpdateProgress.setVisibility(View.GONE);
			}
		}else{
			//toggle无法点击
			holder.mToggle.setClickable(false);
			if (isSelected.get(position)) {
				switch(status){
				case 0:
					holder.mImage.setVisibility(View.GONE);
					holder.mUpdateProgress.setVisibility(View.VISIBLE);
					// Binding a checked row in status 0 starts its download, so a
					// notifyDataSetChanged can launch downloads.
					mBinder.start(mContext, position, holder.mUpdateProgress);
					CustomEventUtil.setCustomEvent(mContext, "OfflineDownloadModule", "module", mContext.getResources().getString(name[position]));
					break;
				case 1:
					holder.mImage.setVisibility(View.GONE);
					holder.mUpdate.setVisibility(View.GONE);
                    holder.mUpdateProgress.setVisibility(View.VISIBLE);
					// A progress of 0 shows the mUpdate view instead of "0%".
					if (mBinder.getCurrenProgress(position) == 0) {
						holder.mUpdate.setVisibility(View.VISIBLE);
						holder.mUpdateProgress.setVisibility(View.GONE);
					}else{
						holder.mUpdate.setVisibility(View.GONE);
                        holder.mUpdateProgress.setVisibility(View.VISIBLE);
                        Log.e("OfflineDownLoadAdapter ", "mUpdateProgress  " + mBinder.getCurrenProgress(position) + "%");
						holder.mUpdateProgress.setText(mBinder.getCurrenProgress(position) + "%");
					}
					// Hands the current, possibly recycled, TextView to the binder so later
					// progress updates land on the view now showing this channel.
					mBinder.setProgressView(position,holder.mUpdateProgress);
					break;
				case 2:
					holder.mUpdateProgress.setVisibility(View.GONE);
					holder.mUpdate.setVisibility(View.GONE);
					holder.mImage.setVisibility(View.VISIBLE);
					break;
				case 3:
					holder.mImage.setVisibility(View.GONE);
					holder.mUpdateProgress.setVisibility(View.VISIBLE);//重试按钮显示为等待，逻辑跟下载中一样
					holder.mUpdate.setVisibility(View.GONE);
					// Status 3 restarts the download on every bind in this branch, reusing the
					// progress text as its display.
					mBinder.restart(mContext, position, holder.mUpdateProgress);
					break;
				}
			}else{
				holder.mImage.setVisibility(View.GONE);
				holder.mUpdate.setVisibility(View.GONE);
				holder.mUpdateProgress.setVisibility(View.GONE);
			}
		}

		// The listener must be set before setChecked. Otherwise setChecked on a recycled toggle
		// would fire the old row's listener with this row's value, overwriting the other channel's
		// saved state.
		holder.mToggle.setOnCheckedChangeListener(new ChangToggleStatus(position));
		holder.mToggle.setChecked(isSelected.get(position));
		holder.mTitle.setText(name[position]);
		holder.mSubTitle.setText(subName[position]);
		return convertView;
	}

	public class ChangToggleStatus implements CompoundButton.OnCheckedChangeListener {
		private int position;

		public ChangToggleStatus(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
			// Saves the choice both in memory and in preferences, so the constructor restores it
			// next time.
			isSelected.put(position, isChecked);
			mSharePrefUtil.setOfflineDownIsChecked(position, isChecked);
			if(!isChecked){
				mBinder.setChannelDownloadStatus(position, 0);
				mBinder.removeService(position);

				// Subtracts this channel's progress from the total, stopping at zero. For example,
				// a total of 150 minus 40 gives 110, a total of 30 with a channel at 40 becomes 0,
				// and a total of 0 is left unchanged.
				int totalProgress = mBinder.getCurrenTotalProgress();
				if (totalProgress != 0) {
					if (totalProgress < mBinder.getCurrenProgress(position)) {
						mBinder.setCurrenTotalProgress(0);
					} else {
						mBinder.setCurrenTotalProgress(totalProgress
								- mBinder.getCurrenProgress(position));
					}
				}
			}
			notifyDataSetChanged();
		}
	}
}
