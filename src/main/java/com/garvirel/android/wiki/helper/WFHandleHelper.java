/*
 * Defers a UI callback: getMainThread binds a new Handler to the calling thread's Looper and sends
 * one empty Message, whose handling then calls updateUI on that thread.
 */
package com.garvirel.android.wiki.helper;

import android.os.Handler;
import android.os.Message;

/**
 * 对handle进行操作的辅助类
 *
 */
public class WFHandleHelper {
	public interface WFUIHandelInterface {
		void updateUI();//更新ui
	}
	
	/**
	 * 创建当前线程的handler，并且在其handleMessage中调用targetHandle，更新界面
	 * @param targetHandle
	 */
	public static void getMainThread(final WFUIHandelInterface targetHandle) {
		// The no-argument constructor needs a Looper on the calling thread and throws otherwise.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				targetHandle.updateUI();
			};
		};
		Message ms = Message.obtain();
		handler.sendMessage(ms);
	}
}
