/*
 * Builds the rows of an article's table of contents from MenuData entries. Title text is sized by
 * the device's screen size, and the entry whose anchor equals the current one is highlighted. The
 * device size, current anchor and skin flag are all fixed in the constructor. Each getView
 * inflates a new row rather than reusing convertView, so no state from a previous row carries
 * over.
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
import com.garvirel.android.wiki.bean.MenuData;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.WFCommonUtil;

import java.util.ArrayList;

/**
 * 
 * 包 名： com.garvirel.android.wiki.adapter
 * 文件名: MenuAdapter.java
 * 描  述: 词条菜单列表优化版
 */
public class MenuAdapter extends BaseAdapter {

	private ArrayList<MenuData> menuTitles;
	private Context mContext;
	/**
	 * Read once via WFCommonUtil.getDeviceInches and compared against 7.3 in getView.
	 */
	private double mDeviceInches;// 当前设备的尺寸
	/**
	 * Must be non-null, because getView calls equals on it for every row.
	 */
	private String mCurrentAnchor;// 当前锚点
	
	private boolean bSkinMode;//日间模式或夜间模式

	public MenuAdapter(ArrayList<MenuData> menuTitles, Context context,
			String mCurrentAnchor) {
		this.menuTitles = menuTitles;
		this.mContext = context;
        this.mDeviceInches =WFCommonUtil.getDeviceInches(context.getApplicationContext());//当前设备尺寸
        this.mCurrentAnchor=mCurrentAnchor;//当前锚点
        
        this.bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;		
		
		
		/**
		 * 根据不同尺寸的设备为文章菜单标题文字设置尺寸。
		 */        
		/**定义文章目录的字体尺寸*/
		int directoryTitileSize=0;//子标题		
		// Example: a device measured at 7.0 gets size 12 and one at 10.1 gets 20; exactly 7.3
		// falls in the smaller size.
		float titleTextSize=0;
		//根据设备尺寸设置目录字体大小
		if (mDeviceInches <= 7.3) {
			   directoryTitileSize=12;				
		} else if (mDeviceInches > 7.3) {
				directoryTitileSize=20;
        }
		
		
		if(menuTitles!=null){
		MenuData menuData = menuTitles.get(position);// 直接使用MenuData中的属性
		int directoryLevel =menuData.getDirectoryLevel();
				

		layout = LayoutInflater.from(mContext).inflate(R.layout.menu_list_item, null);		
        
		RelativeLayout mRela=(RelativeLayout)layout.findViewById(R.id.menu_layout);
		ImageView icoImg = (ImageView) layout.findViewById(R.id.icoSubTitle);
		TextView title = (TextView) layout.findViewById(R.id.tv_title);
				
		TextView line = (TextView) layout.findViewById(R.id.menu_line);
				
		// Levels 1 to 6 all take the same size; the switch leaves titleTextSize at 0 for any other
		// level.
		switch (directoryLevel) {
				case 1:
					titleTextSize =directoryTitileSize;
				    break;
				case 2:
					titleTextSize =directoryTitileSize;			
					break;
				case 3:
					titleTextSize =directoryTitileSize;
					break;
				case 4:
					titleTextSize =directoryTitileSize;					
					break;
				case 5:
					titleTextSize =directoryTitileSize;			
					break;
					
				case 6:
					titleTextSize =directoryTitileSize;				
					break;					
				}
				// Level 0 keeps the layout's default text size and icon visibility.
				if (directoryLevel != 0) {
					title.setTextSize(titleTextSize);
					icoImg.setVisibility(View.VISIBLE);
				}
				// Rows that do not match keep the layout's default color. Because each row is
				// freshly inflated, a highlight never leaks into other rows.
				if(mCurrentAnchor.equals(menuData.getAnchor())){
					if(bSkinMode){
						title.setTextColor(mContext.getResources().getColor(R.color.menu_curren_title));	
					}else{
						title.setTextColor(mContext.getResources().getColor(R.color.menu_curren_title_ng));
					}
				}
				if(bSkinMode){
					mRela.setBackgroundResource(R.color.post_menu_bg);
					line.setBackgroundResource(R.color.line_bg);
				}else{
					mRela.setBackgroundResource(R.color.post_menu_bg_night);
					line.setBackgroundResource(R.color.line_bg_night);
				}		
				title.setText(menuData.getText());
		}
		return layout;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, which matches getView's null check.
		return menuTitles != null ? menuTitles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
