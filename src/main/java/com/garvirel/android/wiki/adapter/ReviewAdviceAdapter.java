/*
 * Binds HPReviewAdviceBean entries to review_advice_list_item rows showing the login name, audit
 * reason and audit comment, coloured for the current skin. The adapter also reports to an
 * HPAdapterLoadFinish callback when the last row is bound, but only after setLoad has armed it.
 * Firing clears the flag, so each setLoad call yields at most one callback. The skin is read from
 * config on every bind, and setData just swaps the list reference.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPAdapterLoadFinish;
import com.garvirel.android.wiki.game.bean.HPReviewAdviceBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class ReviewAdviceAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HPReviewAdviceBean> mDB;
	private HPAdapterLoadFinish mCallback;
	/**
	 * Set by setLoad and cleared as soon as the callback fires.
	 */
	private boolean isLoad;

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mDB == null ? 0 : mDB.size();
	}

	public ReviewAdviceAdapter(Context context, HPAdapterLoadFinish callback,
			ArrayList<HPReviewAdviceBean> db) {
		mDB = db;
		mCallback = callback;
		mContext = context;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// Inflates only when no recycled view is offered; the holder caches the four child views.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.review_advice_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) view
					.findViewById(R.id.review_advice_list_title);
			holder.title = (TextView) view
					.findViewById(R.id.review_advice_list_subtitle);
			holder.advice = (TextView) view
					.findViewById(R.id.review_advice_list_advice);
			holder.line = (TextView) view
					.findViewById(R.id.review_advice_list_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HPReviewAdviceBean bean = mDB.get(position);
		// With 10 entries, binding position 9 while armed fires the callback once; binding
		// position 9 again later does nothing until setLoad is called again. Nothing fires unless
		// the last row actually gets bound.
		if (position == mDB.size() - 1 && isLoad) {
			isLoad = false;
			mCallback.setAdapterLoadFinish();
		}
		// A null entry leaves a recycled row showing its earlier texts.
		if (bean != null) {
			holder.name.setText(bean.getUser_loginname());
			holder.title.setText(bean.getAudit_reason());
			holder.advice.setText(bean.getAudit_comment());
		}
		// Read on every bind and falls back to true (day) when the config has no value.
		boolean bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			holder.line
					.setBackgroundResource(R.color.review_advice_line_color);
			holder.name.setTextColor(mContext.getResources().getColor(
					R.color.review_advice_name_color));
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.review_advice_sub_color));
			holder.advice.setTextColor(mContext.getResources().getColor(
					R.color.review_advice_advice_color));
		} else {
			// Night mode gives all three texts the same colour.
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
			holder.name.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
			holder.advice.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
			holder.line.setBackgroundResource(R.color.line_bg_night);
		}
		return view;
	}

	static class ViewHolder {
		TextView name;
		TextView title;
		TextView advice;
		TextView line;
	}

	public void setData(ArrayList<HPReviewAdviceBean> mWikiList) {
		mDB = mWikiList;
	}

	/**
	 * Arms the one-shot callback; call it before the rows are bound again so that binding the last
	 * row can fire it.
	 */
	public void setLoad() {
		isLoad = true;
	}

}
