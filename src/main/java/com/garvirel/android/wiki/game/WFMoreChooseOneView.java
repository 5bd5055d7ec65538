/*
 * A single-choice list of strings inside a RelativeLayout whose list is measured at full content
 * height. setData creates or refreshes the adapter. A tap stores the index and marks that row
 * chosen in the adapter, and getChosenData returns the string at that index.
 */
package com.garvirel.android.wiki.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.DisagreeReasonAdapter;
import com.garvirel.android.wiki.custom.WFUICommonInterface;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class WFMoreChooseOneView extends RelativeLayout implements
		WFUICommonInterface, AdapterView.OnItemClickListener {

	private ListView mList;
	private DisagreeReasonAdapter mDisagreeAdapter;
	/**
	 * Index of the last tapped row; it stays 0 until a tap, so getChosenData returns the first
	 * entry by default.
	 */
	private int pos;
	private ArrayList<String> data;

	public WFMoreChooseOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent, so the layout is added below with MATCH_PARENT width and
		// WRAP_CONTENT height.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.more_choose_one_layout, null);
		mList = (ListView) inflate.findViewById(R.id.listView_disagreeReview);
		mList.setOnItemClickListener(this);
		addView(inflate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	// 让列表按内容完整展开高度
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits in the size bits that a MeasureSpec leaves beside its two mode bits,
		// and AT_MOST lets the list take as much height as its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
		// A null list is stored but leaves the adapter unchanged.
		if (data != null) {
			if (mDisagreeAdapter == null) {
				mDisagreeAdapter = new DisagreeReasonAdapter(data);
				mList.setAdapter(mDisagreeAdapter);
			} else {
				mDisagreeAdapter.setData(data);
				mDisagreeAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void updateLanguage() {
	}

	@Override
	public void updateSKin() {
		Boolean bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		bSkinMode.booleanValue();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (mDisagreeAdapter != null) {
			pos = position;
			mDisagreeAdapter.setChoose(position);
			mDisagreeAdapter.notifyDataSetChanged();
		}
	}

	public String getChosenData() {
		// Requires a non-null list from setData that still holds index pos.
		return data.get(pos);
	}

}
