/*
 * Backs a list of favourite entries, one row each, with a first-letter header, an offline marker,
 * a namespace icon, an optional checkbox and day or night colours. getView reads the bean at the
 * position and, for headers, the bean before it, so list order decides where headers appear.
 * Checkbox state lives in a static map from position to flag that every instance shares. The
 * constructor and setData rebuild that map with one false entry per item.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.custom.PinyinUtils;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFavorAdapter extends BaseAdapter {
    private ArrayList<FavoriteBean> mDB;
    private Context mContext;
    /**
     * Progress view handed in by the caller; getView hides it each time a row is bound.
     */
    private RelativeLayout mPro;
    /**
     * True selects the day resources in getView, false the _night ones; read from config at
     * construction with default true, and changed by setSkinType.
     */
    private boolean  bSkinMode;
    /**
     * Static, so all instances share it, and constructing another adapter replaces it for every
     * holder. Keys are row positions expected to run from 0 without gaps, because getView compares
     * the map size with the position.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private boolean isShowCheckBox;

    @Override
    public int getCount() {
        return mDB.size();
    }

    public MyFavorAdapter(Context context, ArrayList<FavoriteBean> db, RelativeLayout proView,int Version,boolean ComplexFont) {
        this.mDB = db;
        this.mContext = context;
        this.mPro = proView;
        // 通过Key从配置文件读取夜间模式.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        mCurrentApiVersion = Version;
        isComplexFont = ComplexFont;
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
    }

    /**
     * Clears the selection map and fills positions 0 to size-1 with false, so three favourites
     * give {0=false, 1=false, 2=false} and any earlier ticks are lost.
     */
    private void initDate() {
        if (getIsSelected() != null && getIsSelected().size() > 0)
            getIsSelected().clear();

        for (int i = 0; i < mDB.size(); i++) {

            getIsSelected().put(i, false);
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the FavoriteBean.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView line;
        ImageView imgOffline, category_image;
        CheckBox selectChk;
    }

    private int mCurrentApiVersion = 0;
    private boolean isComplexFont = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View converView = convertView;
        ViewHolder holder = null;
        // Rows are inflated only when none is recycled; otherwise the holder in the tag is reused,
        // so each field below must be set on every call to clear values left by the row's previous
        // item.
        if (converView == null) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.baike_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) converView.findViewById(R.id.baike_item_title);
            holder.imgOffline = (ImageView) converView.findViewById(R.id.img_offline);
            holder.category_image = (ImageView) converView.findViewById(R.id.category_image);
            holder.time = (TextView) converView.findViewById(R.id.baike_item_time);
            holder.line = (TextView) converView.findViewById(R.id.baike_line);
            holder.selectChk = (CheckBox) converView.findViewById(R.id.select_chk);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        FavoriteBean mfavoriteBean = mDB.get(position);

        // 设置汉字的首字母显示
        if (mfavoriteBean.getTitle() != null) {
            // The header letter is the first character of PinyinUtils' result for the title.
            String catalog = PinyinUtils.converterToFirstSpell(mfavoriteBean.getTitle()).substring(
                    0, 1);
            // The first row always shows a header, and a first character outside a-z and A-Z is
            // shown as "#".
            if (position == 0) {
                holder.time.setVisibility(View.VISIBLE);
                String reg = "[a-zA-Z]";
                if (!catalog.matches(reg)) {
                    holder.time.setText("#");
                } else {
                    holder.time.setText(catalog);
                }
            } else {
                // Later rows show a header only when their first character differs from the
                // previous row's; titles giving "a", "a", "b" show headers on rows 0 and 2. Here a
                // non-letter character is shown as it is, not as "#".
                String lastCatalog = PinyinUtils.converterToFirstSpell(
                        mDB.get(position - 1).getTitle()).substring(0, 1);
                if (catalog.equals(lastCatalog)) {
                    // 不显示
                    holder.time.setVisibility(View.GONE);
                } else {
                    // 显示
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(catalog);

                }

            }

        }
        String mKey = mfavoriteBean.getKey();
        // The offline marker shows when the HTTP cache already holds the detail request URL built
        // from this entry's key.
        String url = WFURLHelper.WFDetail_getRequestURL(mKey);
        if (WFHttpCacheManager.isExist(url)) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

        if (mfavoriteBean.getTitle() != null)
            holder.title.setText(display(mfavoriteBean.getTitle(), mfavoriteBean.getKey(),
                    holder.category_image));
        if (isShowCheckBox) {
            holder.selectChk.setVisibility(View.VISIBLE);
            // When the map is no larger than the position, an entry is added as false so later
            // reads of this position find it.
            if (getIsSelected().size() > position) {
                holder.selectChk.setChecked(getIsSelected().get(position));
            } else {
                getIsSelected().put(position, false);
                holder.selectChk.setChecked(false);
            }
        } else {
            holder.selectChk.setVisibility(View.GONE);
        }

        mPro.setVisibility(View.GONE);
        if (bSkinMode == true) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color));
            holder.imgOffline.setBackgroundResource(R.drawable.btn_more_offline);
            holder.line.setBackgroundResource(R.color.line_bg);
            holder.time.setBackgroundResource(R.color.more_divider_bg_color);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
            holder.imgOffline.setBackgroundResource(R.drawable.btn_more_offline_night);
            holder.line.setBackgroundResource(R.color.line_bg_night);
            holder.time.setBackgroundResource(R.color.more_divider_bg_color_ng);
        }
        return converView;
    }

    /**
     * Picks the namespace icon from the text before the first ':' in the key and returns the text
     * after the last ':' in the title. For key "Category:Foo" and title "Category:Foo" the icon is
     * cate_category and the result is "Foo"; a title without ':' comes back whole. Every branch
     * sets visibility, which recycled rows need.
     */
    private String display(String title, String id, ImageView category_image) {

        String[] idStrm = id.split(":");
        String[] titleStrm = title.split(":");
        if (idStrm[0].equals("Image")) {
            category_image.setVisibility(View.VISIBLE);
            category_image.setBackgroundResource(R.drawable.cate_image);
        } else if (idStrm[0].equals("Category")) {
            category_image.setVisibility(View.VISIBLE);
            category_image.setBackgroundResource(R.drawable.cate_category);
        } else if (idStrm[0].equals("Portal")) {
            category_image.setVisibility(View.VISIBLE);
            category_image.setBackgroundResource(R.drawable.cate_portal);
        } else if (idStrm[0].equals("Help")) {
            category_image.setVisibility(View.VISIBLE);
            category_image.setBackgroundResource(R.drawable.cate_help);
        } else if (idStrm[0].equals("Template")) {
            category_image.setVisibility(View.VISIBLE);
            category_image.setBackgroundResource(R.drawable.cate_template);
        } else {
            category_image.setVisibility(View.GONE);
        }

        return titleStrm[titleStrm.length - 1];

    }

    /**
     * Replaces the list and resets all selections to false; it does not call notifyDataSetChanged,
     * so the caller must.
     */
    public void setData(ArrayList<FavoriteBean> data) {
        this.mDB = data;

        initDate();

    }

    /**
     * 向外部暴漏显示CheckBox的接口
     * 
     * @param isShowCheckBox
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public boolean getCheckBoxIsShow() {
        return isShowCheckBox;
    }

    /**
     * Returns the live shared map, so changes made through it appear in the next getView.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MyFavorAdapter.isSelected = isSelected;
    }

    public void setComplexFont(boolean IsComplexFont) {
        isComplexFont = IsComplexFont;
    }

    /**
     * A null context is ignored and the previous one kept.
     */
    public void setContext(Context context) {
        if (null != context)
            mContext = context;
    }

    public void setSkinType(boolean bType) {
        bSkinMode = bType;
    }

}
