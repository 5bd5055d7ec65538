/*
 * Supplies a fixed grid of six category cells, each bound by its position to its own title string
 * and icon. getView inflates a cell once and keeps its three child views in a ViewHolder stored as
 * the view's tag, so a reused cell is only rebound. The skin flag is read from WFConfigHelper in
 * the constructor and can be replaced through setSkinType. True selects the day colors and icons;
 * false selects the night ("_nig" / "_night") ones.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

/**    
 *    描  述: 列表九宫格模式
 */
public class GridAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Read once in the constructor and only changed by setSkinType. getView checks it on every
	 * call, so cells already on screen keep their old look until they are bound again.
	 */
	private boolean bSkinMode;// 日间模式或夜间模式

	@Override
	public int getCount() {
		// Must match the cases in both switches in getView. Positions 0 to 5 each have a title and
		// an icon, so any higher count would leave a reused cell's old text and image in place.
		return 6;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            场景
	 */
	public GridAdapter(Context context) {
		this.mContext = context;
		this.bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);

	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, because the cells have no backing
		// data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View layout;

		ViewHolder holder;
		// Only a fresh cell is inflated and looked up; a recycled convertView already carries its
		// ViewHolder in its tag.
		if (convertView == null) {
			layout = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_rec_listv_head_item, null);
			holder = new ViewHolder();
			holder.rela = (RelativeLayout) layout
					.findViewById(R.id.home_listv_head);
			holder.image = (ImageView) layout
					.findViewById(R.id.fragment_rec_listv_head_item_image);
			holder.title = (TextView) layout
					.findViewById(R.id.fragment_rec_listv_head_item_textView);
			layout.setTag(holder);
		} else {
			layout = convertView;
			holder = (ViewHolder) layout.getTag();
		}

		switch (position) {
		case 0:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv1);
			break;
		case 1:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv2);
			break;
		case 2:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv3);
			break;
		case 3:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv4);
			break;
		case 4:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv5);
			break;
		case 5:
			holder.title.setText(R.string.fragment_rec_listv_head_item_tv6);
			break;
		}
		// 更换图片
		if (bSkinMode) {
			switch (position) {
			case 0:
				holder.image.setImageResource(R.drawable.rec_grid_manage);// 管理学
				break;
			case 1:
				holder.image.setImageResource(R.drawable.rec_grid_economy);// 经济学
				break;
			case 2:
				holder.image.setImageResource(R.drawable.rec_grid_finance);// 金融学
				break;
			case 3:
				holder.image.setImageResource(R.drawable.rec_grid_law);// 法学
				break;
			case 4:
				holder.image.setImageResource(R.drawable.rec_grid_industry);// 产业经济学
				break;
			case 5:
				holder.image.setImageResource(R.drawable.rec_grid_synthesize);// 综合
				break;
			}
			holder.title
					.setTextColor(mContext.getResources().getColor(
							R.color.app_rec_name_color));
			holder.rela.setBackgroundResource(R.color.favor_background);
		} else {
			switch (position) {
			case 0:
				holder.image.setImageResource(R.drawable.rec_grid_manage_nig);// 管理学
				break;
			case 1:
				holder.image.setImageResource(R.drawable.rec_grid_economy_nig);// 经济学
				break;
			case 2:
				holder.image.setImageResource(R.drawable.rec_grid_finance_nig);// 金融学
				break;
			case 3:
				holder.image.setImageResource(R.drawable.rec_grid_law_nig);// 法学
				break;
			case 4:
				holder.image.setImageResource(R.drawable.rec_grid_industry_nig);// 产业经济学
				break;
			case 5:
				holder.image.setImageResource(R.drawable.rec_grid_synthesize_nig);// 综合
				break;
			}
			holder.title
					.setTextColor(mContext.getResources().getColor(
							R.color.post_menu_text_color_night));
			holder.rela.setBackgroundResource(R.color.post_menu_bg_night);
		}

		return layout;
	}

	/**
	 * Takes effect only when getView next binds a cell; visible cells keep the previous skin until
	 * then.
	 */
	public void setSkinType(boolean bSkinMode) {
		this.bSkinMode = bSkinMode;
	}

	static class ViewHolder {
		ImageView image;
		TextView title;
		RelativeLayout rela;

	}
}
