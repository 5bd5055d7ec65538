/*
 * Search entry screen that shows a search field above a hot-recommendation list and opens
 * SearchActivity when the field is tapped. onCreate looks up the views and applies night colours
 * if the skin setting is off. It then requests hot-recommendation data, with a cache policy chosen
 * by whether this is the app's first launch, and the first returned bean supplies the field's
 * text. A broadcast receiver, registered in onCreate and removed in onDestroy, re-colours the
 * views and the adapter whenever the night-mode switch broadcast arrives.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.SearchHotRecAdapter;
import com.garvirel.android.wiki.bean.HPSearchHotRecBean;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.HPSearchService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dramerix.http.WFHttpCachePolicy;

import java.util.ArrayList;

/**
 * 热门推荐页面
 * 
 */
public class HotRecommendActivity extends WFBaseActivity {



	private ListView mHotRecListview;

	private SearchHotRecAdapter mAdapter;

	private EditText mEtContent;
	 private String jumpToSearch;
	 private RelativeLayout mRelaTop;
	 private RelativeLayout mRelaBg;
	/**
	 * Reads the skin setting itself and ignores the intent, so onCreate can call it directly with
	 * a null intent. True selects day colours and false night colours. The adapter may still be
	 * null here, hence the check.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (mAdapter != null) {
				mAdapter.setSkinType(bSkinMode);
				mAdapter.notifyDataSetChanged();
			}
			if (bSkinMode) {
				mEtContent.setBackgroundResource(R.drawable.rectangle);
				mRelaTop.setBackgroundResource(R.color.bg_top);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color);
				mHotRecListview.setBackgroundResource(R.color.more_divider_bg_color);
			} else {
				mEtContent.setBackgroundResource(R.drawable.rectangle_night);
				mRelaTop.setBackgroundResource(R.color.bg_top_night);
				mRelaBg.setBackgroundResource(R.color.more_divider_bg_color_ng);
				mHotRecListview.setBackgroundResource(R.color.more_divider_bg_color_ng);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_recommend);
		PushAgent mPushAgent = PushAgent.getInstance(this);
	    mPushAgent.onAppStart();
		IntentFilter filter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		registerReceiver(mNightModeReceiver, filter);
		// Kept as received and forwarded unchanged to SearchActivity when the search field is
		// tapped.
		jumpToSearch=getIntent().getStringExtra("jumpToSearch");
		// The views must be looked up before the receiver is invoked below, because it sets their
		// backgrounds.
		initUI();
		if (!WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true)) {
			mNightModeReceiver.onReceive(this, null);
		}
		SharePrefUtil mSharePrefUtil = SharePrefUtil.getInstance(this);
		// On the first launch the flag is cleared and the data is fetched ignoring any local
		// cache. Later launches return the cached copy and load from the network only if none
		// exists.
		boolean appIsOpen = mSharePrefUtil.getAppIsFirstOpen();
		if(appIsOpen){
			mSharePrefUtil.setAppIsFirstOpen(false);
			getHotRecData(WFHttpCachePolicy.WFAsyncCachePolicyType_Reload_IgnoringLocalCache);
		}else{
			getHotRecData(WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad);
		}	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
  //加载热门数据	
	private void getHotRecData(WFHttpCachePolicy cachePolicy) {
		// The loading dialog stays up until either callback hides it.
		DialogUtils.showNoTitleDialog(this, "", false, true);
		HPSearchService.getHotRecData(new WFUICallBackHandle() {

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
			}

			@Override
			public void onSuccess(Object responseObject,boolean cache) {
				super.onSuccess(responseObject, cache);
				DialogUtils.hideDialog();
				// Only a non-empty list is used, and only the first bean's placeholder goes into
				// the search field; a failure, an empty list or a null first bean leaves the field
				// unchanged.
				if (responseObject != null&&responseObject instanceof ArrayList) {
					ArrayList<HPSearchHotRecBean> list=(ArrayList<HPSearchHotRecBean>) responseObject;
					if(list!=null&&!list.isEmpty()){
						HPSearchHotRecBean hpSearchHotRecBean=list.get(0);
						if(hpSearchHotRecBean!=null){
							String mPlaceholder=hpSearchHotRecBean.getPlaceholder();
							mEtContent.setText(mPlaceholder);
						}
					}
				}				
			}

		}, cachePolicy);
	}

	private void initUI() {
		mRelaTop=(RelativeLayout) findViewById(R.id.RelativeLayout1);
		mHotRecListview = (ListView) findViewById(R.id.hotRecListView);
		mEtContent=(EditText) findViewById(R.id.search_et);
		mRelaBg=(RelativeLayout) findViewById(R.id.Rela_search_hot_rec_bg);
		mEtContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotRecommendActivity.this, SearchActivity.class);
				intent.putExtra("jumpToSearch", jumpToSearch);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver from onCreate and closes any loading dialog still showing
		// before the activity goes away.
		unregisterReceiver(mNightModeReceiver);
		DialogUtils.hideDialog();
		super.onDestroy();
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
}
