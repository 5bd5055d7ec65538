/*
 * Shows HPSubjectCategoryBean names as rows of perfectsubjectinfo_list_item, reusing recycled rows
 * through a ViewHolder tag. The day or night colours come from the skin setting in WFConfigHelper,
 * read again each time a row is bound, so a changed setting appears on the next redraw. The delete
 * icon in every row is hidden.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;

public class SubjectCategoryAdapter extends BaseAdapter {
	
	private ArrayList<HPSubjectCategoryBean> mDB;
	private Context mContext;
	
	@Override
	public int getCount() {
		return mDB == null ? 0 : mDB.size();
	}
	
	public SubjectCategoryAdapter(Context context, ArrayList<HPSubjectCategoryBean> array) {
		mDB = array;
		mContext = context;
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}
	
	static class ViewHolder{
		TextView title;
		ImageView dele;
		TextView line;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;

		ViewHolder holder = null;
		if(convertView == null){
			layout = LayoutInflater.from(mContext).inflate(R.layout.perfectsubjectinfo_list_item, null);
			
			holder = new ViewHolder();
			holder.title = (TextView)layout.findViewById(R.id.perfectsubjectinfo_list_title);
			holder.dele = (ImageView)layout.findViewById(R.id.perfectsubjectinfo_dele);
			holder.line = (TextView) layout.findViewById(R.id.perfectsubjectinfo_list_line);
			
			layout.setTag(holder);
		}else{
			layout = convertView;
			holder = (ViewHolder)layout.getTag();
		}
		
		// A null entry leaves the title untouched, so a recycled row keeps the name it showed
		// before.
		HPSubjectCategoryBean bean = mDB.get(position);
		if (bean != null) {
			holder.title.setText(bean.getName());			
		}
		// Read on every bind, with true as the default when the key is unset; true picks the day
		// colours and false the night ones.
		boolean bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		if (bSkinMode) {
			holder.line.setBackgroundResource(R.color.subject_line_bg);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.subject_title_textcolor));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.post_menu_text_color_night));
			holder.line.setBackgroundResource(R.color.line_bg_night);
		}
		holder.dele.setVisibility(View.GONE);
		
		return layout;
	}
	
	public void setData(ArrayList<HPSubjectCategoryBean> mList){
		// Replaces the list reference only; the adapter does not notify the view itself.
		mDB = mList;
	}

}
