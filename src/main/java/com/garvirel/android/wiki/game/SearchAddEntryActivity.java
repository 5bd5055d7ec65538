/*
 * Searches wiki entries as the user types and returns the chosen one to the calling activity. The
 * TextWatcher sends the trimmed text to Action_SearchWikiEntry after each edit. A successful list
 * is stored in mEntryList and either creates the adapter or refreshes it, and clearing the field
 * empties the adapter. Tapping a row returns that HPOfferSubjectBean under "selectEntry" and
 * closes the screen. The watcher is detached in onDestroy.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.SearchAddEntryAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 游戏添加词条搜索 Game_Add_Search_Entry
 */
public class SearchAddEntryActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText mEtSearch;
	private ListView mList;
	
	private ArrayList<HPOfferSubjectBean>  mEntryList;
	private SearchAddEntryAdapter mAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPortrait();
		setContentView(R.layout.activity_add_entry);
		this.initUI();

	}

	private void initUI() {
		mEtSearch = (EditText) findViewById(R.id.et_addEntry_search);
		Button mBtnCancel = (Button) findViewById(R.id.btn_addEntry_cancel);
		mBtnCancel.setOnClickListener(this);
		mList = (ListView) findViewById(R.id.listView_addEntry);
		mEtSearch.addTextChangedListener(filterSearchTextWatcher);
		mList.setOnItemClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_addEntry_cancel:
			this.finish();
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEtSearch.removeTextChangedListener(filterSearchTextWatcher);
	}
	/**
	 * A field initializer runs before onCreate, so the watcher already exists when initUI attaches
	 * it.
	 */
	private TextWatcher filterSearchTextWatcher =new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String text =s.toString();
			
			// Whitespace-only text has length > 0 but trims to empty. For "  " no request is sent
			// and the current list is left unchanged.
			if (text.length()>0) {
			String content =	mEtSearch.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				
				// Each edit issues its own request. The response handled last sets mEntryList and
				// the adapter.
				WFGameService.Action_SearchWikiEntry(content, new WFUICallBackHandle(){

					@Override
					public void onFailure(Throwable t) {
						// Only GarviRelErrorBean failures are shown to the user, using their error
						// text. Other failures are dropped silently.
						if (t!=null && t instanceof GarviRelErrorBean) {
							GarviRelErrorBean bean= (GarviRelErrorBean)t;
							ToastUtils.showToast(SearchAddEntryActivity.this, bean.getError());
						}
					}

					@Override
					public void onSuccess(Object responseObject) {
						if (responseObject!=null &&responseObject instanceof ArrayList) {
								// The cast is unchecked, so every element is assumed to be an
								// HPOfferSubjectBean.
								mEntryList=(ArrayList<HPOfferSubjectBean>) responseObject;
								if (mAdapter==null) {
									mAdapter = new SearchAddEntryAdapter(SearchAddEntryActivity.this, mEntryList);
									mList.setAdapter(mAdapter);
								}else {
									mAdapter.setData(mEntryList);
									mAdapter.notifyDataSetChanged();
								}
						}
					}
				});
				
			}
			}else {
				if (mAdapter!=null) {
					mAdapter.setData(null);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions index mEntryList, which on success is the same list handed to the adapter.
		HPOfferSubjectBean selectEntry = mEntryList.get(position);
		Intent data =new Intent();
		data.putExtra("selectEntry", selectEntry);
		// Result code 0 equals RESULT_CANCELED, so the caller has to look for the selectEntry
		// extra rather than test for RESULT_OK.
		SearchAddEntryActivity.this.setResult(0, data);
		SearchAddEntryActivity.this.finish();
		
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
