/*
 * Supplies the cells of one hot-recommendation grid, each showing an item's title in the colours
 * of the current skin. SearchHotRecAdapter creates one for each section on every row bind, so the
 * skin flag read in the constructor reflects the setting at that bind.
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
import com.garvirel.android.wiki.bean.HPSearchHotRecItemBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.ArrayList;

public class SearchHotRecGridAdapter extends BaseAdapter
{

    private Context mContext;
    private ArrayList<HPSearchHotRecItemBean> dataitems;
    private boolean bSkinMode;

    @Override
    public int getCount()
    {
        // A null list yields zero cells.
        return dataitems == null ? 0 : dataitems.size();
    }

    public SearchHotRecGridAdapter(Context context, ArrayList<HPSearchHotRecItemBean> list)
    {
        mContext = context;
        dataitems = list;
        // True when the setting is absent; true selects the non-night colours in getView.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View layout = convertView;
        ViewHolder holder;
        // Cells are inflated once and their views cached in the holder tag; recycled cells reuse
        // those views.
        if (layout == null)
        {
            layout = LayoutInflater.from(mContext).inflate(R.layout.search_hot_rec_gridview_item, null);
            holder = new ViewHolder();
            holder.mRelaBg = (RelativeLayout) layout.findViewById(R.id.rela_search_hot_rec_gridview_item_bg);
            holder.title = (TextView) layout.findViewById(R.id.tv_search_hot_rec_gridview_item);
            holder.line = (TextView) layout.findViewById(R.id.div_line2);
            layout.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) layout.getTag();
        }

        // With a null list no title is set; getCount is then zero, so no cell is requested.
        if (dataitems != null)
        {
            HPSearchHotRecItemBean bean = dataitems.get(position);
            holder.title.setText(bean.getTitle());
        }
        // Colours are applied on every bind whatever the data, so a recycled cell takes on the
        // current skin.
        if (bSkinMode)
        {
            holder.mRelaBg.setBackgroundColor(WFHttpEnvironment.getContext().getResources().getColor(R.color.favor_background));
            holder.title.setTextColor(WFHttpEnvironment.getContext().getResources().getColor(R.color.grid_text_color));
            holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.line_bg));
        }
        else
        {
            holder.mRelaBg.setBackgroundColor(WFHttpEnvironment.getContext().getResources().getColor(R.color.post_menu_bg_night));
            holder.title.setTextColor(WFHttpEnvironment.getContext().getResources().getColor(R.color.grid_text_color_night));
            holder.line.setBackgroundColor(mContext.getResources().getColor(R.color.line_bg_night));
        }

        return layout;
    }

    /**
     * Only later binds see the new value; cells already shown keep their colours until they are
     * rebound.
     */
    public void setSkinType(boolean bSkinMode)
    {
        this.bSkinMode = bSkinMode;
    }

    static class ViewHolder
    {
        ImageView image;
        RelativeLayout rela;
        TextView title;
        RelativeLayout mRelaBg;
        TextView line;
    }
    /**
     * Replaces the list without notifying observers; callers must call notifyDataSetChanged for
     * the grid to redraw.
     */
    public void setData(ArrayList<HPSearchHotRecItemBean> list)
    {
        this.dataitems = list;
    }
}
