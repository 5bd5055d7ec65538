/*
 * A Runnable for a background thread that counts a TextView label down once per second. Each
 * update is posted through the given Handler. At the end it restores the get-code text, makes the
 * view clickable and resets the counter so the instance can run again.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

public class CountdownTimer implements Runnable {
	private Context context;
	private TextView textView;
	private Handler mHandler;
	int i = 60;

	public CountdownTimer(Context context, Handler mHandler, TextView tv) {
		this.mHandler = mHandler;
		this.textView = tv;
		this.context = context;
	}

	@Override
	public void run() {
		// Starting from 60, the label shows 59 down to 1, so the countdown lasts about 59 seconds.
		while (i > 1) {
			i--;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The posted runnable reads i when it runs, not when it was posted.
					textView.setText(i
							+ context.getResources().getString(
									R.string.count_down_timer_tip));
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				textView.setText(context.getResources().getString(
						R.string.phone_register_tv_getcode));
				textView.setClickable(true);
			}
		});
		i = 60;
	}
}
