/*
 * Counts one question's time down on a background thread in 100 ms ticks, starting from the given
 * seconds times ten. It posts each tick to the UI thread through the handler, which updates the
 * progress bar and the whole-seconds label. Under ten seconds it moves the count to secondary
 * progress and clears the main bar every fifth tick. If the count ends on its own, it calls
 * timeOver on the activity.
 */
package com.garvirel.android.wiki.game;

import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GameGoFinalTimer implements Runnable {

	private GameGoFinalActivity mActivity;

	private Handler mHandler;

	private TextView textView;
	
	// remaining time in tenths of a second; -1 once stopped
	int ticks;
	
	private int totalTime;

	private ProgressBar mTimerPro;

	public GameGoFinalTimer(Handler mHandler,  TextView textView,GameGoFinalActivity mActivity, ProgressBar mTimerPro, int time) {
		this.mHandler = mHandler;
		this.textView = textView;
		this.mActivity = mActivity;
		this.mTimerPro = mTimerPro;
		this.totalTime = time*10;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		ticks = totalTime;
		while (ticks > 0) {
			--ticks;
			mHandler.post(new Runnable() {
				public void run() {
					if (ticks >= 0) {
						mTimerPro.setProgress(ticks);
						textView.setText(ticks / 10 + "");
						if (ticks < 100) {		
							if(ticks%5 == 1){
							mTimerPro.setProgress(0);
							}
							mTimerPro.setSecondaryProgress(ticks);
							
						}
					}
				}
			});
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(!(ticks == -1)){
					Log.e("TAG", "timeOver()");
					mActivity.timeOver();
				}
			}
		});
		
	}

	/**
	 * Setting ticks to -1 ends the loop and stops timeOver; it returns the elapsed whole seconds.
	 */
	public int stop() {
		int time = totalTime / 10 - ticks / 10;
		ticks = -1;
		return time;
	}

}
