/*
 * Lists the user's game messages fetched from WFGameService, opens a detail screen for a tapped
 * message and lets the user mark all of them read. onCreate builds the views and starts the
 * request. The handle callback hides the progress dialog and passes the list to setData, which
 * keeps it in the lists field shared by the adapter, item clicks and the read-all button. Marking
 * all read saves that list to the HTTP cache and redraws the rows through readedRefresh.
 * readedRefresh also runs in every onStart, so rows are redrawn after returning from a detail
 * screen.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.GameMessageAdapter;
import com.garvirel.android.wiki.bean.XMGameMessageBean;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.ArrayList;

public class GameMessageActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	
	private ListView mListView;
	private RelativeLayout mNoData;
	private GameMessageAdapter mAdapter;
	/**
	 * Last list delivered by the service; null until the first successful response, and the same
	 * object the adapter shows, so list positions index it directly.
	 */
	private ArrayList<XMGameMessageBean> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_message);
		
		initUI();
		
		
		getData();
	}


	private void getData() {
		// The dialog stays up until the handle calls hideDialog on success or failure.
		DialogUtils.showNoTitleDialog(this, "", false, true);
		WFGameService.Action_gameUsermessage("", 0, 200, handle);
	}

	private void initUI() {
		((TextView)findViewById(R.id.title_title)).setText(R.string.game_message_title);
		TextView mReadAll = ((TextView)findViewById(R.id.title_dele));
		mReadAll.setVisibility(View.VISIBLE);
		mReadAll.setText(R.string.game_message_read_all);
		
		mNoData = (RelativeLayout) findViewById(R.id.nodata_layout);
		
		mListView = (ListView) findViewById(R.id.my_subject_listview);
		mListView.setOnItemClickListener(this);
		
		mReadAll.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		Intent intent = new Intent();
		intent.setClass(this, XMGameMessageDetailActivity.class);
		intent.putExtra("bean", lists.get(position));
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_dele:
        	// Before any response arrives lists is null, so the read-all button only shows the
        	// "暂无消息" toast instead of the confirmation dialog.
        	if (lists != null && lists.size() != 0){
        		DialogUtils.showAlertDialog(this, null,
						R.string.history_dialog_sure, R.string.history_dialog_ignore, okLis,
						null, R.string.alert_game_message_allread_tip);
        	}else {
				ToastUtils.showToast(this, "暂无消息");
			}
        	break;
        default:
        	break;
        }
	}

   private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface v, int arg1) {
			v.dismiss();
			setAllReaded();
		}
	};
	
   private void setAllReaded(){
   	// The whole current list is written under the read-messages cache key, then the adapter is
   	// refreshed so the rows are redrawn.
   	WFHttpCacheManager.saveObject(lists, WFKeyValueManager.kWFCache_Game_Msg_Readed);
   	readedRefresh();
   }
	
	private WFUICallBackHandle handle = new WFUICallBackHandle(){
		
		@Override
		public void onFailure(Throwable t) {
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(GameMessageActivity.this, t);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			DialogUtils.hideDialog();
			// A null response leaves the current list and views unchanged.
			if (responseObject != null) {
				// This local shadows the lists field; setData is what stores it on the activity.
				ArrayList<XMGameMessageBean> lists = (ArrayList<XMGameMessageBean>)responseObject;
				setData(lists,cache);
			}
		}
		
	};

	protected void setData(ArrayList<XMGameMessageBean> lists,boolean cache) {
		this.lists = lists;
		if (lists.size() == 0) {
			mNoData.setVisibility(View.VISIBLE);
		}else {
			mNoData.setVisibility(View.GONE);
		}
		// The adapter is built once; later responses swap its data list and notify it instead of
		// setting a new adapter.
		if (mAdapter == null) {
			mAdapter = new GameMessageAdapter(this, lists);
			mListView.setAdapter(mAdapter);
			
		}else {
			mAdapter.setDataList(lists);
			mAdapter.notifyDataSetChanged();
		}

	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// On the first start mAdapter is still null, so this does nothing until data has arrived;
		// on later starts, such as coming back from the detail screen, it redraws the rows.
		readedRefresh();
	}
	
	
	private void readedRefresh(){
		if (mAdapter != null) {
	    	mAdapter.refreshReadedLists();
			mAdapter.notifyDataSetChanged();
		}
	}
	//友盟
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics pairs this onPause with the onResume call below to time the page
		// session.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
