/*
 * Retries failed note uploads and resets local account data. operationFailData resends notes whose
 * save or delete failed earlier, sending deletions only after saves. It reports the outcome
 * through the isOperationSuccess field. clearUserInfo wipes the signed-in user's stored data and
 * broadcasts the change.
 */
package com.garvirel.android.wiki.service;

import android.content.Intent;

import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.List;

public class WFMyAccountService {
	
	private boolean isOperationSuccess;
	
	/**
	 * Returns the field as it stands at return; a callback that fires later updates only the
	 * field. With no failed notes it is set to true directly.
	 */
	public boolean operationFailData() {
		
		final List<NoteBean> mNoteSaveFail=NoteBean.findAllSaveFail();
		final List<NoteBean> mNoteDeleFail=NoteBean.findAllDeleFail();
		if(mNoteSaveFail.size() > 0){
			WFNoteService.Action_saveMoreNotes(mNoteSaveFail, new WFHttpResponseHandler(){

				@Override
				public void onFailure(Throwable t) {
					isOperationSuccess = false;
				}

				@Override
				public void onSuccess() {
					super.onSuccess();
					// Deletions go out only after the save batch succeeds; a save failure sets
					// false and skips them.
					if(mNoteDeleFail.size() > 0){
						WFNoteService.Action_deleMoreNotes(mNoteDeleFail, new WFHttpResponseHandler(){
	
							@Override
							public void onFailure(Throwable t) {
								isOperationSuccess = false;
							}
	
							@Override
							public void onSuccess() {
								isOperationSuccess = true;
							}
						});
					}else {
						isOperationSuccess = true;
					}
					
				}
			});
		}else if(mNoteDeleFail.size() > 0){
			WFNoteService.Action_deleMoreNotes(mNoteDeleFail, new WFHttpResponseHandler(){

				@Override
				public void onFailure(Throwable t) {
					isOperationSuccess = false;
				}

				@Override
				public void onSuccess() {
					isOperationSuccess = true;
				}
			});
		}else {
			isOperationSuccess = true;
		}
		return isOperationSuccess;
	}
	
	/**
	 * Resets both user beans, the email, sync time and two prompt flags, empties the note database
	 * and removes synced favorites, then broadcasts exit-login and favorite-change so listeners
	 * refresh.
	 */
	public void clearUserInfo(){
		WFUserBean.clearUserInfo();
		WFUserInfoBean.clearUserInfo();
		SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).saveUserEmail(null);
		SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).setSyncTime(null);
		SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).setOpenNoteNoMetion(false);
		SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).setDoFavorNoMetion(false);
		NoteBean.clearDB();
		FavoriteBean.deleteHasSync();
		Intent exitLoginIntent=new Intent("com.garvirel.android.wiki.exit_login");
		WFHttpEnvironment.getContext().sendBroadcast(exitLoginIntent);
		Intent favorintent = new Intent("com.garvirel.android.wiki.favor_data_change");
		WFHttpEnvironment.getContext().sendBroadcast(favorintent);
	}
}
