/*
 * Retries favorite and unfavorite operations that earlier failed to reach the server.
 * syncFavorDataToServer loads both failed lists, dataDivide cuts each into batches of at most 30
 * with their keys joined by commas, and dataFavor sends each batch through
 * WFFavorService.Favor_ListCollect. The caller's handler is kept in a field so every batch
 * callback can report to it. Success is forwarded only for a batch marked as the last one, while a
 * failing batch forwards its failure.
 */
package com.garvirel.android.wiki.service;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;

import java.util.ArrayList;

/**
 * 同步收藏的数据
 */
public class FavorSyncUtils {

	/**
	 * Set by syncFavorDataToServer and read by the batch callbacks; it may be null, and each use
	 * checks for that.
	 */
	WFUICallBackHandle handler;
	WFUICallBackHandle handler2;

	public void syncFavorDataToServer(WFUICallBackHandle handler) {
		this.handler = handler;
		ArrayList<FavoriteBean> mDataFavorLists = new ArrayList<FavoriteBean>();
		ArrayList<FavoriteBean> queryFromNoFavorFroum = new ArrayList<FavoriteBean>();
		if (FavoriteBean.hasSyncData()) {
			queryFromNoFavorFroum = FavoriteBean.queryFavorFailedLists();
			ArrayList<FavoriteBean> queryFromNoFavorFroumDelet = FavoriteBean.queryCancelFavorFailedLists();

			// Favor batches go out first with isFavor true, then unfavor batches with false; an
			// empty list is not sent.
			mDataFavorLists.addAll(0, queryFromNoFavorFroum);
			if (mDataFavorLists.size() > 0) {
				dataDivide(true, mDataFavorLists);
			}
			mDataFavorLists = new ArrayList<FavoriteBean>();
			mDataFavorLists.addAll(0, queryFromNoFavorFroumDelet);
			if (mDataFavorLists.size() > 0) {
				dataDivide(false, mDataFavorLists);
			}
		} else {
			// Nothing waits to sync, so success is reported at once.
			if (handler != null)
				handler.onSuccess();
		}

	}

	/**
	 * 分批次传输数据
	 * 
	 * @param isFavor
	 * @param dataItemList
	 */
	private void dataDivide(boolean isFavor, ArrayList<FavoriteBean> dataItemList) {
		StringBuffer mOperationFavorData;
		ArrayList<FavoriteBean> mTempFavorData;
		if (dataItemList.size() <= 30) {
			mOperationFavorData = new StringBuffer();
			for (int i = 0; i < dataItemList.size(); i++) {
				FavoriteBean mFavoriteBean = dataItemList.get(i);
				if (!TextUtils.isEmpty(mFavoriteBean.getKey())) {
					mOperationFavorData.append(mFavoriteBean.getKey());
					mOperationFavorData.append(",");
				}
			}
			dataFavor(isFavor, dataItemList, true, mOperationFavorData);
		} else {
			// Example: 65 items give ceil(65 / 30.0) = 3 batches of 30, 30 and 5 items.
			int syncNum = (int) Math.ceil(dataItemList.size() / 30.0f);
			int t = syncNum;
			for (int i = 0; i < syncNum; i++) {
				mTempFavorData = new ArrayList<FavoriteBean>();
				mOperationFavorData = new StringBuffer();
				for (int j = 0; j < 30; j++) {
					int position = i * 30 + j;
					// Guards the last, shorter batch against reading past the end of the list.
					if (dataItemList.size() > position) {
						FavoriteBean mFavoriteBean = dataItemList.get(position);
						mTempFavorData.add(mFavoriteBean);
						if (!TextUtils.isEmpty(mFavoriteBean.getKey())) {
							mOperationFavorData.append(mFavoriteBean.getKey());
							mOperationFavorData.append(",");
						}
					}
				}
				// t counts down from the batch count, so only the final batch reaches zero and
				// gets isLastSync true.
				if (--t > 0)
					dataFavor(isFavor, mTempFavorData, false, mOperationFavorData);
				else
					// 只有最后一批才回调成功
					dataFavor(isFavor, mTempFavorData, true, mOperationFavorData);
			}
		}
	}

	private void dataFavor(boolean isFavor, ArrayList<FavoriteBean> dataItemList, final boolean isLastSync, StringBuffer mOperationFavorData) {

		// Drops the trailing comma, so keys "a,b," are sent as "a,b". A batch in which no item has
		// a key sends nothing; the last batch still reports success.
		if (mOperationFavorData.length() == 0) {
			if (isLastSync && handler != null) {
				handler.onSuccess();
			}
			return;
		}
		String mLocalFavorData = mOperationFavorData.substring(0, mOperationFavorData.length() - 1);
		WFFavorService.Favor_ListCollect(dataItemList, mLocalFavorData, isFavor, new WFUICallBackHandle() {

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				if (handler != null) {
					handler.onFailure(t);
				}
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				// Earlier batches succeed silently, so the handler hears one success per divided
				// list.
				if (isLastSync) {
					if (handler != null)
						handler.onSuccess();
				}
			}
		});
	}

}
