/*
 * Shows a fixed grid of six subject categories, each cell an icon and a label. The cell's position
 * picks both the label string and the icon, and the night skin has its own icon set and colours.
 * The skin flag is read once from config at construction and can be replaced with setSkinType.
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

public class SelectSubjectCagetoryGridAdapter extends BaseAdapter
{
    private Context mContext;
    private boolean bSkinMode;

    @Override
    public int getCount()
    {
        // Always six cells, matching the six cases in each switch of getView. Raising this count
        // without adding cases would leave the new cells with a recycled or empty label and icon.
        return 6;
    }

    public SelectSubjectCagetoryGridAdapter(Context context)
    {
        mContext = context;
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, as there is no backing list to index.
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
        // New cells are inflated and their views cached in a holder; recycled cells reuse the tag.
        if (layout == null)
        {
            layout = LayoutInflater.from(mContext).inflate(R.layout.fragment_rec_listv_head_item, null);
            holder = new ViewHolder();
            holder.rela = (RelativeLayout) layout.findViewById(R.id.home_listv_head);
            holder.image = (ImageView) layout.findViewById(R.id.fragment_rec_listv_head_item_image);
            holder.title = (TextView) layout.findViewById(R.id.fragment_rec_listv_head_item_textView);
            layout.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) layout.getTag();
        }

        // Labels follow position order 0 to 5, and the same index selects the icon below, so both
        // switches must keep the same order.
        switch (position)
        {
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
        // True, the default, uses the plain drawables and false uses the _nig variants; for
        // example, position 2 shows rec_grid_finance or rec_grid_finance_nig.
        if (bSkinMode)
        {
            switch (position)
            {
                case 0:
                    holder.image.setImageResource(R.drawable.rec_grid_manage);
                    break;
                case 1:
                    holder.image.setImageResource(R.drawable.rec_grid_economy);
                    break;
                case 2:
                    holder.image.setImageResource(R.drawable.rec_grid_finance);
                    break;
                case 3:
                    holder.image.setImageResource(R.drawable.rec_grid_law);
                    break;
                case 4:
                    holder.image.setImageResource(R.drawable.rec_grid_industry);
                    break;
                case 5:
                    holder.image.setImageResource(R.drawable.rec_grid_synthesize);
                    break;
            }
            // Text colour and background are set on every bind, after the icon, so a recycled cell
            // switches skin completely.
            holder.title.setTextColor(mContext.getResources().getColor(R.color.app_rec_name_color));
            // setBackgroundResource is given a colour resource here, so the background is filled
            // with that colour.
            holder.rela.setBackgroundResource(R.color.favor_background);
        }
        else
        {
            switch (position)
            {
                case 0:
                    holder.image.setImageResource(R.drawable.rec_grid_manage_nig);
                    break;
                case 1:
                    holder.image.setImageResource(R.drawable.rec_grid_economy_nig);
                    break;
                case 2:
                    holder.image.setImageResource(R.drawable.rec_grid_finance_nig);
                    break;
                case 3:
                    holder.image.setImageResource(R.drawable.rec_grid_law_nig);
                    break;
                case 4:
                    holder.image.setImageResource(R.drawable.rec_grid_industry_nig);
                    break;
                case 5:
                    holder.image.setImageResource(R.drawable.rec_grid_synthesize_nig);
                    break;
            }
            
            holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
            holder.rela.setBackgroundResource(R.color.post_menu_bg_night);
        }
        return layout;
    }

    /**
     * Takes effect on the next getView; the caller must request a redraw.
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

    }

}
