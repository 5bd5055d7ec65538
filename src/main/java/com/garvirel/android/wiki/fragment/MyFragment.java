/*
 * Shows the user's login state, opens the favorites, news favorites, notes, history, login and
 * account screens, and runs a multi-step data sync behind a progress bar. A sync starts from a tap
 * on the sync row or from a login-success broadcast and runs as a chain: failed favorite adds and
 * removals are pushed in batches, favorites are pulled, news favorites are pushed, failed note
 * saves and deletes are pushed, and finally notes are pulled. Several steps hand off through
 * broadcasts that the fragment sends and receives itself, so the receivers registered in onStart
 * are part of that chain. Each step sets the shared counter mCurrentProgress to its floor (1, 25,
 * 50 or 75) and starts a thread that raises it one point every half second. The flags isSynClick
 * and isSyncFail decide whether the chain goes on and stop those threads.
 */
package com.garvirel.android.wiki.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.HistoryActivity;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.activity.MyAccountActivity;
import com.garvirel.android.wiki.activity.MyFavorActivity;
import com.garvirel.android.wiki.activity.MyNewsFavorActivity;
import com.garvirel.android.wiki.activity.MyNoteActivity;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFFavorService;
import com.garvirel.android.wiki.service.WFNoteService;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.XMNewsFavorSyncService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on its own rows through onClick, which initUI registers for each of them.
 */
public class MyFragment extends WikiCallbackFragment implements
		View.OnClickListener {

	private View layout;
	private ImageView mTvTop, mImgLoginMM, mImgMyBaike, mImgMyNote, mImgMyHistory,mImgMyNews;
	private TextView mTvLoginName, mTvLogin, mDivLine1, mDivLine2,
			mDivLine3,mDivLine4,mDivLine5,mLine4,mLine6,mTvMyBike,mTvNote,mTvHistory,mTvSyncTip,mTvNews;
	/**
	 * isSyncFail is set by a failed step and read by every progress thread, which stops on it, and
	 * startSync clears it. bSkinMode is true for the day skin and false for night; it is read from
	 * config with true as the default.
	 */
	private boolean isSyncFail, bSkinMode;
	private View mMain;
	private String mLocalFavorData;
	/**
	 * Shared counter from 0 to 100, written by the UI thread when a step begins and by each
	 * progress thread as it counts. Several threads may work on it at once, and each one stops
	 * when the counter passes its own ceiling.
	 */
	private int mCurrentProgress;
	private RelativeLayout mLoginLayout,mRelaSync,mRelaMyBike,mRelaNote,mRelaHistory,mRelaNews;
	private LinearLayout mLLSync,mExitLayout,mFirstLayout,mSecondLayout,mThirdLayout;
	private ProgressBar mSyncFavorPro;
	/**
	 * Read by the later progress threads; when true they stop and clear isSynClick.
	 */
	private boolean mSyncNoteDataFail;
	/**
	 * Guards onStart so the receivers are registered only once for this instance; onDestroy
	 * unregisters them.
	 */
	private boolean mReceiversRegistered = false;
    /**
     * dataFavor sends this action after the last batch of removals is pushed. Only during a
     * running sync does it move the bar to 25, animate it toward 50 and pull favorites from the
     * server.
     */
    private BroadcastReceiver mFavorDataChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	if(isSynClick){
        		mCurrentProgress = 25;
            	mSyncFavorPro.setProgress(mCurrentProgress);
                new Thread(){
            		public void run(){
            			// Counts at one point per 500 ms, so going from 25 to 50 takes 26
            			// iterations, about 13 seconds, unless a later step resets the counter
            			// first.
            			while (mCurrentProgress <= 50) {
            				if (isSyncFail) {
            					ToastUtils.showToast(getActivity(),
                      				  	getResources().getString(R.string.toast_sync_err));
            					break;

    						}
            				mSyncFavorPro.setProgress(mCurrentProgress);
            				try {
            					Thread.sleep(500);
            					
    						} catch (InterruptedException e) {

    							e.printStackTrace();
    						}
            				mCurrentProgress++;
            			}
            		}

            	}.start();
            	// Runs alongside the animation thread; its success broadcasts update_from_server,
            	// which mUpdateFromServerSuccessReceiver handles.
            	syncFavorDataFromServer();
        	}

        }
    };
    /**
     * Works like mFavorDataChangeReceiver for the update_to_server action, but without the
     * isSynClick check, so this broadcast pulls favorites even outside a running sync.
     */
    private BroadcastReceiver mUpdateToServerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	mCurrentProgress = 25;
         	mSyncFavorPro.setProgress(mCurrentProgress);
            new Thread(){
        		public void run(){
        			Log.e("favor", "onReceive1 " + mCurrentProgress);
        			while (mCurrentProgress <= 50) {
        				if (isSyncFail) {
        					ToastUtils.showToast(getActivity(),
                  				  	getResources().getString(R.string.toast_sync_err));
                              	break;
        				}
        				mSyncFavorPro.setProgress(mCurrentProgress);
        				try {
        					Thread.sleep(500);
        					
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
        				mCurrentProgress++;
        			}
        		}

        	}.start();
        	syncFavorDataFromServer();
        }
    };
    /**
     * Handles the sync_fail action: it zeroes the bar and sets isSyncFail, which ends every
     * progress thread at its next check.
     */
    private BroadcastReceiver mSynvFailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	mSyncFavorPro.setProgress(0);
        	isSyncFail = true;
        	ToastUtils.showToast(getActivity(), "同步失败，请重试");
        }
    };
    /**
     * Entered after favorites are pulled: the bar moves from 50 toward 75. Then, only during a
     * running sync, news favorites are pushed, and success hands on to syncNewsFavorOver.
     */
    private BroadcastReceiver mUpdateFromServerSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	mCurrentProgress = 50;
        	mSyncFavorPro.setProgress(mCurrentProgress);
        	new Thread(){
        		public void run(){
        			while (mCurrentProgress <= 75) {
        				if (isSyncFail) {
        					ToastUtils.showToast(getActivity(),
        					  		getResources().getString(R.string.toast_sync_err));
                          	break;
        				}
        				mSyncFavorPro.setProgress(mCurrentProgress);
        				// Stops the animation and clears isSynClick, so the note steps are not
        				// started.
        				if(mSyncNoteDataFail){
        					ToastUtils.showToast(getActivity(),
          				  	getResources().getString(R.string.toast_sync_err));
        					isSynClick = false;
    						break;
        				}
        				try {
        					Thread.sleep(500);
        					
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
        				mCurrentProgress++;
        			}
        		}

        	}.start();
        	if (isSynClick) {
        		XMNewsFavorSyncService.syncFavorDataToServer(new WFUICallBackHandle() {
					
					@Override
					public void onSuccess() {
						syncNewsFavorOver();
					}
					
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						// A failed news push ends the sync through loginSyncFail.
						loginSyncFail();
					}
				});
			}
        }
    };
    /**
     * Re-checks whether the sync row should show after news data changes.
     */
    private BroadcastReceiver mNewsUpdateToServerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	isShowSyncBtn();
        }
    };
    /**
     * Restyles every themed view from the stored skin setting; true selects the day resources and
     * false the night ones.
     */
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	// Reads the stored value so that bSkinMode, which mLanguageReceiver and showLoginInfo
        	// also use, follows the switch.
        	bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        	if(bSkinMode){
        		mMain.setBackgroundResource(R.color.favor_background);
                mTvMyBike.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color));
                mTvNote.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color));
                mTvHistory.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color));
                mTvNews.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color));
                mRelaMyBike.setBackgroundResource(R.drawable.preference_item);
				mRelaNote.setBackgroundResource(R.drawable.preference_item);
				mRelaHistory.setBackgroundResource(R.drawable.preference_item);
				mRelaNews.setBackgroundResource(R.drawable.preference_item);
				mFirstLayout.setBackgroundResource(R.drawable.setting_item_bg);
				mSecondLayout.setBackgroundResource(R.drawable.setting_item_bg);
				mThirdLayout.setBackgroundResource(R.drawable.setting_item_bg);
				mLine4.setBackgroundResource(R.color.line_bg);
				mLine6.setBackgroundResource(R.color.line_bg);
				mLoginLayout.setBackgroundResource(R.color.login_image_rela_bg);
	            mTvTop.setBackgroundResource(R.drawable.more_top_title);
	            mTvLoginName.setTextColor(getActivity().getResources().getColor(R.color.white));
				mLLSync.setBackgroundResource(R.drawable.my_head_sync_bg);
	            mImgMyBaike.setImageResource(R.drawable.my_baike);
	            mImgMyNote.setImageResource(R.drawable.my_notes);
	            mImgMyHistory.setImageResource(R.drawable.my_history);
	            mImgMyNews.setImageResource(R.drawable.my_news_favor);
	            mTvLogin.setBackgroundResource(R.drawable.my_head_login_bg);
	            mTvLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
        		changeDivColor(R.color.more_divider_bg_color);
        		changeHeadTextColor(R.color.white);	
        		
			}else{
				mMain.setBackgroundResource(R.color.post_menu_bg_night);
				mTvMyBike.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color_night));
                mTvNote.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color_night));
                mTvHistory.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color_night));
                mTvNews.setTextColor(getActivity().getResources().getColor(R.color.post_menu_text_color_night));
                mRelaMyBike.setBackgroundResource(R.drawable.preference_item_ng);
				mRelaNote.setBackgroundResource(R.drawable.preference_item_ng);
				mRelaHistory.setBackgroundResource(R.drawable.preference_item_ng);
				mRelaNews.setBackgroundResource(R.drawable.preference_item_ng);
				mFirstLayout.setBackgroundResource(R.drawable.setting_item_bg_night);
				mSecondLayout.setBackgroundResource(R.drawable.setting_item_bg_night);
				mThirdLayout.setBackgroundResource(R.drawable.setting_item_bg_night);
				mLine4.setBackgroundResource(R.color.line_bg_night);
				mLine6.setBackgroundResource(R.color.line_bg_night);
				mLoginLayout.setBackgroundResource(R.color.my_login_image_rela_bg_ng);
	            mTvTop.setBackgroundResource(R.drawable.more_top_title_nig);
	            mTvLoginName.setTextColor(getActivity().getResources().getColor(R.color.more_top_text_color_ng));
				mLLSync.setBackgroundResource(R.drawable.my_head_sync_bg_night);
	            mImgMyBaike.setImageResource(R.drawable.my_baike_ng);
	            mImgMyNote.setImageResource(R.drawable.my_notes_ng);
	            mImgMyHistory.setImageResource(R.drawable.my_history_ng);
	            mImgMyNews.setImageResource(R.drawable.my_news_favor_ng);
	            mTvLogin.setBackgroundResource(R.drawable.my_head_login_bg_night);
	            mTvLogin.setTextColor(getActivity().getResources().getColor(R.color.my_login_name_color_ng));
        		changeDivColor(R.color.more_divider_bg_color_ng);
        		changeHeadTextColor(R.color.pressed);
			}


        }
    };
    /**
     * Sets the labels again from the string resources after updateLanguage, so they follow the new
     * language.
     */
    private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			updateLanguage();
			mTvLogin.setText(R.string.more_login);
			mTvMyBike.setText(R.string.offline_title_favor);
			mTvHistory.setText(R.string.history_title);
			mTvNews.setText(R.string.my_news_favor);
			mTvNote.setText(R.string.my_note);
		    // The title image is set to transparent and then back to the skin's drawable, so it is
		    // loaded again from the current resources.
		    mTvTop.setBackgroundResource(R.color.transparent);
    		if(bSkinMode){
    			mTvTop.setBackgroundResource(R.drawable.more_top_title);
     		}else{
     			mTvTop.setBackgroundResource(R.drawable.more_top_title_nig);
    		}
		}
	};
    /**
     * After a login, and only with a network connection, starts the full sync and separately pulls
     * news favorites; the result of that pull is not acted on here.
     */
    private BroadcastReceiver mLoginSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
        		startSync();
        		//同步新闻收藏
				XMNewsFavorSyncService.Favor_FromServier(new WFUICallBackHandle(){
					@Override
					public void onSuccess() {
						
					}

					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);	
					}});
			}
        	
        }
    };
    /**
     * Handles the exit_login action by redrawing the header for the logged-out state.
     */
    private BroadcastReceiver mLoginModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	showLoginInfo();

        }
    };
    /**
     * True while a sync started by a tap or by login is running. Broadcast handlers check it
     * before moving on to the next step, and failures and the final note pull clear it.
     */
    private boolean isSynClick = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read before inflating so that later styling in showLoginInfo uses the stored skin.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//设置软键盘不自动弹出
		// Inflated without a parent. initUI looks up every view field from this layout, so it must
		// run before any receiver or showLoginInfo touches those fields.
		layout = inflater.inflate(R.layout.fragment_my, null);
		initUI();
		return layout;
	}
	/**
	 * Called on every resume and on logout. For a logged-in user it shows the account_suffix
	 * string followed by the user name, plus the exit row, then decides on the sync row. An
	 * expired token is refreshed first, and either outcome of the refresh still leads to
	 * isShowSyncBtn.
	 */
	private void showLoginInfo(){
		if(WFUserBean.isLogin()){
			mTvTop.setVisibility(View.GONE);
			mTvLogin.setVisibility(View.GONE);
			mExitLayout.setVisibility(View.VISIBLE);
			mTvLoginName.setVisibility(View.VISIBLE);
			String userName = WFUserBean.getUserName();
			mTvLoginName.setText(new StringBuilder(getActivity().getResources().getString(R.string.account_suffix)).append(userName).toString());
	        if(bSkinMode){        
	            	mImgLoginMM.setBackgroundResource(R.drawable.mm_login_ico);
	            	mLoginLayout.setBackgroundResource(R.drawable.login_bg);  		
			}else{
				mImgLoginMM.setBackgroundResource(R.drawable.mm_login_ico_ng);
        		mLoginLayout.setBackgroundResource(R.drawable.login_bg_ng);

			} 
	        if(!WFUserBean.isLoginValid()){
	        	WFBaseService.WF_updateToken(new WFHttpResponseHandler() {
	   			 @Override
	   			 public void onSuccess() {
		   			isShowSyncBtn();
	   			 }
	   			 @Override
	   			 public void onFailure(Throwable t) {
		   			isShowSyncBtn();
	   			 }
	   			 });
	        }else{
	        	isShowSyncBtn();	
	        }
			
		}else{
			if(bSkinMode){
				mLoginLayout.setBackgroundResource(R.color.login_image_rela_bg);
			}else{
				mLoginLayout.setBackgroundResource(R.color.my_login_image_rela_bg_ng);
			}
			mRelaSync.setVisibility(View.GONE);
		    mTvTop.setVisibility(View.VISIBLE);
		    mTvLogin.setVisibility(View.VISIBLE);
		    mExitLayout.setVisibility(View.GONE);
		    mTvLoginName.setVisibility(View.GONE);
		}

	}
	/**
	 * Runs after news favorites are pushed: the bar moves from 75 toward 100. Then, during a
	 * running sync, the note uploads begin.
	 */
	private void syncNewsFavorOver() {
		mCurrentProgress = 75;
		mSyncFavorPro.setProgress(mCurrentProgress);
		new Thread(){
    		public void run(){
    			// The ceiling here is 100, so if the note requests are slow the bar can reach 100
    			// before updateNotesDataFromService reports success.
    			while (mCurrentProgress <= 100) {
    				if (isSyncFail) {
    					ToastUtils.showToast(getActivity(),
    					  	getResources().getString(R.string.toast_sync_err));
                      	break;
    				}
    				mSyncFavorPro.setProgress(mCurrentProgress);
    				if(mSyncNoteDataFail){
    					ToastUtils.showToast(getActivity(),
      				  	getResources().getString(R.string.toast_sync_err));
    					isSynClick = false;
						break;					
    				}
    				try {
    					Thread.sleep(500);
    					
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
    				mCurrentProgress++;
    			}
    		}

    	}.start();
		if (isSynClick) {
			syncNoteSaveFailData();
		}
	}
	/**
	 * Holds the notes whose save failed; a fresh query replaces it each time the step runs.
	 */
	private List<NoteBean> mNoteSaveFail = new ArrayList<NoteBean>();
	/**
	 * Uploads every note whose save failed in one request. Success, or having none, leads to
	 * syncNoteDeleFailData; a failure clears isSynClick and the chain stops.
	 */
	private void syncNoteSaveFailData() {
		mNoteSaveFail = NoteBean.findAllSaveFail();
		if(mNoteSaveFail.size()>0){
		   	WFNoteService.Action_saveMoreNotes(mNoteSaveFail, new WFHttpResponseHandler(){

				@Override
				public void onSuccess(Object responseJSON, boolean cache) {
					super.onSuccess(responseJSON, cache);
		   			
				}

				@Override
				public void onSuccess(byte[] responseByte, boolean cache) {
					super.onSuccess(responseByte, cache);
				}

				@Override
				public void onSuccess() {
					super.onSuccess();
					syncNoteDeleFailData();
				}

				@Override
				public void onFailure(Throwable t) {
					super.onFailure(t);
					mSyncNoteDataFail = false;
					isSynClick = false;
				}});	
		}else {
   			syncNoteDeleFailData();
		}
	}
	private List<NoteBean> mNoteDeleFail = new ArrayList<NoteBean>(); 
	/**
	 * Same pattern for notes whose deletion failed: success, or having none, leads to
	 * updateNotesDataFromService.
	 */
	private void syncNoteDeleFailData() {
		mNoteDeleFail = NoteBean.findAllDeleFail();
		if(mNoteDeleFail.size()>0){
		   	WFNoteService.Action_deleMoreNotes(mNoteDeleFail, new WFHttpResponseHandler(){

				@Override
				public void onSuccess(Object responseJSON, boolean cache) {
					super.onSuccess(responseJSON, cache);
		   			
				}

				@Override
				public void onSuccess(byte[] responseByte, boolean cache) {
					super.onSuccess(responseByte, cache);
				}

				@Override
				public void onSuccess() {
					super.onSuccess();
					updateNotesDataFromService();
				}

				@Override
				public void onFailure(Throwable t) {
					super.onFailure(t);
					mSyncNoteDataFail = false;
					isSynClick = false;
				}});	
		}else {
			updateNotesDataFromService();
		}
   			
	}	
	/**
	 * Last step: fetches notes changed since the sync time kept in SharePrefUtil. Success
	 * completes the sync by clearing isSynClick, setting the bar to 100, showing a toast and
	 * calling isShowSyncBtn, which hides the row or resets it if data is still pending.
	 */
	private void updateNotesDataFromService(){
		String syncTime = SharePrefUtil.getInstance(getActivity()).getSyncTime();
		WFNoteService.Action_getMoreNotes(0, syncTime, new WFHttpResponseHandler() {

			@Override
			public void onSuccess(Object responseJSON, boolean cache) {
				super.onSuccess(responseJSON, cache);

			}

			@Override
			public void onSuccess(byte[] responseByte, boolean cache) {
				super.onSuccess(responseByte, cache);
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				isSynClick = false;
				mCurrentProgress = 100;
				mSyncFavorPro.setProgress(mCurrentProgress);
				ToastUtils.showToast(getActivity(), "同步成功!");
				isShowSyncBtn();
			}

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				mSyncNoteDataFail = false;
				isSynClick = false;
			}
		});
	}	
    private void changeHeadTextColor(int resId) {
	}
	/**
	 * Pulls favorites. Success broadcasts update_from_server, which starts the next step; failure
	 * ends the sync through loginSyncFail. The context check skips the broadcast once the fragment
	 * is no longer attached.
	 */
	private void syncFavorDataFromServer() {
		WFFavorService.Favor_FromServier(new WFUICallBackHandle() {
			
			@Override
			public void onSuccess() {
				super.onSuccess();
			 	Intent intent = new Intent("com.garvirel.android.wiki.update_from_server");
				Context context = getActivity();
				if (context != null) {
					context.sendBroadcast(intent);
				}
			}
			
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				loginSyncFail();
			}
		});
	}
	/**
	 * Applies one background resource to all five divider views; the skin switch uses it.
	 */
	private void changeDivColor(int resId) {
			mDivLine1.setBackgroundResource(resId);
			mDivLine2.setBackgroundResource(resId);
			mDivLine3.setBackgroundResource(resId);
			mDivLine4.setBackgroundResource(resId);
			mDivLine5.setBackgroundResource(resId);
	}
	/**
	 * Registers the nine receivers on the activity the first time the fragment starts. Later
	 * starts, for example after returning from a screen opened in onClick, only call super.
	 */
	@Override
	public void onStart() {
		if (mReceiversRegistered) {
			super.onStart();
			return;
		}
		mReceiversRegistered = true;
		IntentFilter favorDataChangefilter = new IntentFilter("com.garvirel.android.wiki.favor_data_change");
		getActivity().registerReceiver(mFavorDataChangeReceiver, favorDataChangefilter);
		IntentFilter newsUpdateToServerfilter = new IntentFilter("com.garvirel.android.wiki.news_update_to_server");
		getActivity().registerReceiver(mNewsUpdateToServerReceiver, newsUpdateToServerfilter);
		IntentFilter loginSuccessFilter = new IntentFilter("com.garvirel.android.wiki.login_success");
		getActivity().registerReceiver(mLoginSuccessReceiver, loginSuccessFilter);
		IntentFilter updateToServerfilter = new IntentFilter("com.garvirel.android.wiki.update_to_server");
		getActivity().registerReceiver(mUpdateToServerReceiver, updateToServerfilter);
		IntentFilter syncFailfilter = new IntentFilter("com.garvirel.android.wiki.sync_fail");
		getActivity().registerReceiver(mSynvFailReceiver, syncFailfilter);
		IntentFilter updateFromServerSuccessfilter = new IntentFilter("com.garvirel.android.wiki.update_from_server");
		getActivity().registerReceiver(mUpdateFromServerSuccessReceiver, updateFromServerSuccessfilter);
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, mFilter);
		IntentFilter loginModeFilter = new IntentFilter("com.garvirel.android.wiki.exit_login");
		getActivity().registerReceiver(mLoginModeReceiver, loginModeFilter);
		super.onStart();
	}
	
	/**
	 * Unregisters the same nine receivers. onStart must have registered them first, since
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(mLoginSuccessReceiver);
		getActivity().unregisterReceiver(mSynvFailReceiver);
		getActivity().unregisterReceiver(mFavorDataChangeReceiver);
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		getActivity().unregisterReceiver(mLoginModeReceiver);
		getActivity().unregisterReceiver(mUpdateToServerReceiver);
		getActivity().unregisterReceiver(mUpdateFromServerSuccessReceiver);
		getActivity().unregisterReceiver(mNewsUpdateToServerReceiver);
		super.onDestroy();
	}
	/**
	 * Analytics page timing: onPause ends the page that onResume starts.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		// Runs on every resume, so the header reflects a login or logout made in another screen.
		showLoginInfo();
	}
	/**
	 * Looks up every view from layout and wires the click handlers. The bar's range is 0 to 100,
	 * matching the step floors, and it starts hidden behind the tip text; startSync swaps the two.
	 */
	private void initUI() {
		mMain = layout.findViewById(R.id.my_fragment_layout);
		mTvTop = (ImageView) layout.findViewById(R.id.more_top_tv);
		mTvLoginName = (TextView) layout.findViewById(R.id.login_name_tv);
		mTvLogin = (TextView) layout.findViewById(R.id.login_name);
		mExitLayout = (LinearLayout) layout.findViewById(R.id.exit_linearLayout2);
		mLoginLayout = (RelativeLayout) layout.findViewById(R.id.more_login);
		mRelaSync = (RelativeLayout) layout.findViewById(R.id.rela_sync);
		mSyncFavorPro = (ProgressBar) layout.findViewById(R.id.sync_progressBar);
		mTvSyncTip = (TextView) layout.findViewById(R.id.sync_tip_tv);
		mSyncFavorPro.setMax(100);
		mSyncFavorPro.setProgress(0);
		mTvMyBike = (TextView) layout.findViewById(R.id.mybike);
		mTvNote = (TextView) layout.findViewById(R.id.note);
		mTvHistory = (TextView) layout.findViewById(R.id.history);
		mTvNews = (TextView) layout.findViewById(R.id.tv_news_favor);
		mImgLoginMM = (ImageView) layout.findViewById(R.id.image);
		mImgMyBaike = (ImageView) layout.findViewById(R.id.img_mybike);
		mImgMyNote = (ImageView) layout.findViewById(R.id.img_note);
		mImgMyHistory = (ImageView) layout.findViewById(R.id.img_history);
		mImgMyNews = (ImageView) layout.findViewById(R.id.img_news_favor);
		mDivLine1 = (TextView) layout.findViewById(R.id.divider_bg1);
		mDivLine2 = (TextView) layout.findViewById(R.id.divider_bg2);
		mDivLine3 = (TextView) layout.findViewById(R.id.divider_bg3);
		mDivLine4 = (TextView) layout.findViewById(R.id.divider_bg4);
		mDivLine5 = (TextView) layout.findViewById(R.id.divider_bg5);
		mLLSync = (LinearLayout) layout.findViewById(R.id.sync_linearLayout2);
		mRelaMyBike = (RelativeLayout) layout.findViewById(R.id.my_bike);
		mRelaNote = (RelativeLayout) layout.findViewById(R.id.more_note);
		mRelaHistory = (RelativeLayout) layout.findViewById(R.id.more_history);
		mRelaNews = (RelativeLayout) layout.findViewById(R.id.rl_my_news_favor);
		mFirstLayout = (LinearLayout) layout.findViewById(R.id.linearLayout1);
		mSecondLayout = (LinearLayout) layout.findViewById(R.id.linearLayout2);
		mThirdLayout = (LinearLayout) layout.findViewById(R.id.linearLayout3);
		mLine4 = (TextView) layout.findViewById(R.id.textView5);
		mLine6 = (TextView) layout.findViewById(R.id.textView7);
		RelativeLayout more_exit = (RelativeLayout) layout.findViewById(R.id.more_exit);

		mLLSync.setOnClickListener(this);
		mRelaMyBike.setOnClickListener(this);
		mRelaHistory.setOnClickListener(this);
		mRelaNews.setOnClickListener(this);
		mTvLogin.setOnClickListener(this);
		mLoginLayout.setOnClickListener(this);
		mRelaNote.setOnClickListener(this);
		more_exit.setOnClickListener(this);
		mSyncFavorPro.setVisibility(View.GONE);
		mTvSyncTip.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows the sync row when favorites, notes or news items are waiting to be synced, and resets
	 * it to its idle look: bar at 0 and hidden, tip visible. Otherwise the row is hidden.
	 */
	private void isShowSyncBtn() {
		   if(FavoriteBean.hasSyncData()||judgeNoteSynData(mNoteSaveFail, mNoteDeleFail)||NewsInfo.hasSyncData()){
	    	mRelaSync.setVisibility(View.VISIBLE);
	    	mSyncFavorPro.setProgress(0);
	    	mSyncFavorPro.setVisibility(View.GONE);
	    	mTvSyncTip.setVisibility(View.VISIBLE);
	    }else {
	    	mRelaSync.setVisibility(View.GONE);

		}
	}
    /**
     * Returns true if notes with a failed save or a failed delete exist. The answer comes from
     * fresh NoteBean queries, and a null or empty result counts as none.
     */
    private boolean judgeNoteSynData(List<NoteBean> mNoteSaveFail,List<NoteBean> mNoteDeleFail) {
		List<NoteBean> mNoteSaveFail1 = NoteBean.findAllSaveFail();
		List<NoteBean> mNoteDeleFail1 = NoteBean.findAllDeleFail();
		if ((mNoteSaveFail1 == null || mNoteSaveFail1.size() == 0)
			&& 
		   (mNoteDeleFail1 == null || mNoteDeleFail1.size() == 0)) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Each row opens its own screen. The login area opens the login screen when logged out and the
	 * account screen when logged in. The slide transition at the end runs after every click,
	 * including the sync row, which opens nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.more_login:
		case R.id.login_name:
			if (!WFUserBean.isLogin()) {
				CustomEventUtil.setCustomEvent(getActivity(), "MorePage", "dest", "登陆");
				intent.setClass(getActivity(), LoginActivity.class);
				this.startActivity(intent);
			}else{
				intent.setClass(getActivity(), MyAccountActivity.class);
				this.startActivity(intent);
			}
			break;
		case R.id.sync_linearLayout2:
			CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "同步数据");
			// Without a network the sync is not started; only a toast is shown.
			if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
				startSync();
			}else{
				ToastUtils.showToast(getActivity(),
						getResources().getString(R.string.home_toast_loadmore));
			}
			break;
        case R.id.my_bike:
			intent.setClass(getActivity(), MyFavorActivity.class);
			this.startActivity(intent);
            break;
        case R.id.rl_my_news_favor:
			intent.setClass(getActivity(), MyNewsFavorActivity.class);
			this.startActivity(intent);
        	break;
        case R.id.more_note:
			intent.setClass(getActivity(), MyNoteActivity.class);
			this.startActivity(intent);
			break;
		case R.id.more_history:
			CustomEventUtil.setCustomEvent(getActivity(), "MorePage", "dest", "浏览历史");
			intent.setClass(getActivity(), HistoryActivity.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
		getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	/**
	 * Begins a sync: sets isSynClick, clears isSyncFail, swaps the tip for the bar and animates it
	 * from 1 toward 50 while the push of pending favorites starts.
	 */
	private void startSync() {
		isSynClick = true;
		isSyncFail = false;
		mTvSyncTip.setVisibility(View.GONE);
		mSyncFavorPro.setVisibility(View.VISIBLE);
		mSyncFavorPro.setProgress(0);
		new Thread(){
    		public void run(){
    			mCurrentProgress = 1;
    			while (mCurrentProgress <= 50) {
    				if (isSyncFail) {
    					// Looper.prepare gives this worker thread a message queue for the toast.
    					// Looper.loop then runs that queue and returns only when the looper quits,
    					// so the break after it waits until then.
    					Looper.prepare();
                    	ToastUtils.showToast(getActivity(),
        				  		getResources().getString(R.string.toast_sync_err));
                    	Looper.loop();
                      	break;
    				}
    				mSyncFavorPro.setProgress(mCurrentProgress);
    				Log.e("favor", "onClick  " + mCurrentProgress);
    				try {
    					Thread.sleep(500);
    					
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
    				mCurrentProgress++;
    			}
    		}

    	}.start();
		judgeSyncIsLoginOverdue();
	}
	/**
	 * Moves on to pushing favorites only when judgeToken returns true, which it does for a
	 * logged-in user.
	 */
	private void judgeSyncIsLoginOverdue() {
		if(judgeToken(false)){
			judgeShowLoginMark = false;
			syncFavorDataToServer();
		}
	}
	/**
	 * With pending favorite changes, pushes the failed adds and the failed removals as batches;
	 * with none, it goes straight to pulling favorites. The casts need the query methods to return
	 * ArrayList instances. If both lists are empty, no request is sent from here.
	 */
	private void syncFavorDataToServer() {
		List<FavoriteBean> queryFavorLists = new ArrayList<FavoriteBean>();
		List<FavoriteBean> queryCancelFavorLists = new ArrayList<FavoriteBean>();
		if (FavoriteBean.hasSyncData()) {
			queryFavorLists = FavoriteBean.queryFavorFailedLists();
            queryCancelFavorLists = FavoriteBean.queryCancelFavorFailedLists();
             if (queryFavorLists.size()>0){  
       	      dataDivide(true, (ArrayList<FavoriteBean>) queryFavorLists);
             }           
             if (queryCancelFavorLists.size()>0){               
            	 dataDivide(false, (ArrayList<FavoriteBean>) queryCancelFavorLists);
     	     }                           
		}else{
			syncFavorDataFromServer();
		}

	}
	/**
	 * Splits the list into batches of at most 30, builds each batch's comma-joined key string and
	 * marks only the final batch as last, so that batch's success moves the sync on. All batches
	 * are sent without waiting for earlier ones to finish.
	 */
	private void dataDivide(boolean isFavor,ArrayList<FavoriteBean> dataItemList) {	
		if(dataItemList.size()<= 30){
			StringBuffer mOperationFavorData=new StringBuffer();
			FavoriteBean mFavoriteBean;
			for (int i = 0; i < dataItemList.size(); i++) {
				 mFavoriteBean = dataItemList.get(i);
				 if(!TextUtils.isEmpty(mFavoriteBean.getKey())){
					 mOperationFavorData.append(mFavoriteBean.getKey());
					 mOperationFavorData.append(",");	 
				 }
			}
			dataFavor(isFavor,dataItemList,true,mOperationFavorData);
		}else{
			// Example: 65 items give ceil(65 / 30.0) = 3 batches of 30, 30 and 5. t counts down to
			// 2, 1 and 0, so only the third call passes true.
			int syncNum =(int) Math.ceil(dataItemList.size()/30.0f);
		    int t =syncNum;
			for (int i = 0; i < syncNum; i++) {
				FavoriteBean mFavoriteBean;
				ArrayList<FavoriteBean> mTempFavorData = new ArrayList<FavoriteBean>();
				StringBuffer mOperationFavorData=new StringBuffer();
			    for (int j = 0; j < 30; j++) {
			    	int position = i*30+j;
			    	// Keeps the final, shorter batch from reading past the end of the list.
			    	if (dataItemList.size() > position){
					     mFavoriteBean = dataItemList.get(position);
					     mTempFavorData.add(mFavoriteBean);
					     // Items without a key still go into the batch list but add nothing to the
					     // key string.
					     if(!TextUtils.isEmpty(mFavoriteBean.getKey())){
							 mOperationFavorData.append(mFavoriteBean.getKey());
							 mOperationFavorData.append(",");	 
						 }
			    	}
			    }
			    t--;		   
				if(t>0){
					dataFavor(isFavor, mTempFavorData, false, mOperationFavorData);
				}else{
					dataFavor(isFavor, mTempFavorData, true, mOperationFavorData);
				}
			}
		}
	}
	/**
	 * Ends a sync after a failed request. isSyncFail stops every progress thread at its next
	 * check, and clearing isSynClick keeps broadcast handlers from starting later steps.
	 */
	private void loginSyncFail(){
		isShowSyncBtn();
		isSyncFail = true;
		isSynClick = false;
	}
	/**
	 * The key string has its trailing comma cut off, so "a,b," is sent as "a,b". A batch in which
	 * no item has a key sends nothing, and the sync moves on as after a successful batch.
	 */
	private void dataFavor(final boolean isFavor, ArrayList<FavoriteBean> dataItemList,final boolean isLastSync,StringBuffer mOperationFavorData){
		WFUICallBackHandle callback =
				new WFUICallBackHandle(){
					@Override
					public void onSuccess() {
						super.onSuccess();	
						// Only the last batch continues the chain. Adds go straight to the
						// favorite pull; removals go through the favor_data_change broadcast,
						// whose receiver also pulls.
						if (isLastSync) {
							if (isFavor) {
	        					syncFavorDataFromServer();
							}else{
					 	        Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
								Context context = getActivity();
								if (context != null) {
									context.sendBroadcast(intent);
								}
							}  						
						}
					}

					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						loginSyncFail();
					}
		};
		if (mOperationFavorData.length() == 0) {
			callback.onSuccess();
			return;
		}
		// Keeps the key string last sent in mLocalFavorData.
		mLocalFavorData = mOperationFavorData.substring(0, mOperationFavorData.length()-1); 	
		WFFavorService.Favor_ListCollect(dataItemList, mLocalFavorData,isFavor, callback);
	}
	private boolean judgeShowLoginMark;
	/**
	 * Returns true for a logged-in user and false otherwise. An expired token starts a refresh
	 * whose result is ignored, and the return value does not wait for it.
	 */
	private boolean judgeToken(boolean isFromJudgeShowLoginMark) {
        judgeShowLoginMark = isFromJudgeShowLoginMark;
		boolean isTokenOverdue = true;
		if (WFUserBean.isLogin()) {
    			if(!WFUserBean.isLoginValid()){
    	        	WFBaseService.WF_updateToken(new WFHttpResponseHandler() {
    	   			 @Override
    	   			 public void onSuccess() {
  	   	   	     	    
    	   			 }
    	      
    	        	 @Override
    	   			 public void onFailure(Throwable t) {
    	                
    	   			 }
    	   			 });
    	        }
		}else{
			isTokenOverdue = false;
		}
		return isTokenOverdue;
	}
    /**
     * Dialog button listener that closes the dialog and opens the login screen.
     */
    private DialogInterface.OnClickListener okLis= new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent();
		    intent.setClass(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	};
	/**
	 * Sets the locale on the resources' configuration and pushes it back with updateConfiguration,
	 * so strings loaded afterwards come from the new locale. Text already on screen stays until it
	 * is set again.
	 */
	public void switchLanguage(Locale locale) {
		final Resources resources = getResources();
		final Configuration config = resources.getConfiguration();
		final DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = locale;
		resources.updateConfiguration(config, dm);
	}
}
