/*
 * Lists stored usernames, each with a radio button, and checks the row whose index matches the
 * preselected position. Each name is shown through Utils.hideUsername rather than as stored. Text
 * and divider colours follow the skin flag read at construction.
 */
package com.garvirel.android.wiki.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.Utils;

import java.util.ArrayList;

public class SelectUsernameAdapter extends BaseAdapter
{
    private Activity mActivity;
    private ArrayList<String> dataitems;
    /**
     * Index of the checked row as a decimal string; null or empty means no row is checked.
     */
    private String selecPosition;
    private boolean bSkinMode;
    
    public SelectUsernameAdapter(Activity act, ArrayList<String> dataitems, String selecPosition) {
        mActivity = act;
        this.dataitems = dataitems;
        this.selecPosition = selecPosition;
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
    }
    
    @Override
    public int getCount()
    {
        // A null list yields no rows.
        return dataitems == null ? 0 : dataitems.size();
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View layout = convertView;
        ViewHolder holder;
        if (convertView == null)
        {
            layout = LayoutInflater.from(mActivity).inflate(R.layout.select_username_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) layout.findViewById(R.id.select_username_list_title);
            holder.button = (RadioButton) layout.findViewById(R.id.select_username_radioButton1);
            holder.mLine = (TextView) layout.findViewById(R.id.textView);
            layout.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) layout.getTag();
        }
        
        // Assumes dataitems is non-null, which holds whenever getCount is above zero.
        String username = dataitems.get(position);
        String hideUsername = Utils.hideUsername(username);
        holder.title.setText(hideUsername);
        
        // Every branch sets the check state, because a recycled row would otherwise keep the
        // previous row's check. The string is parsed on every bind and must hold an integer, or
        // Integer.valueOf throws. For example, with "2", row 2 is checked and rows 0, 1 and 3 are
        // cleared.
        if(!TextUtils.isEmpty(selecPosition)){
            Integer pos = Integer.valueOf(selecPosition);
            if(pos.intValue() == position){
                holder.button.setChecked(true);
            }else{
                holder.button.setChecked(false);
            }
        }else{
            holder.button.setChecked(false);
        }
        // Both colours are set in each branch so a recycled row fully matches the current skin.
        if (bSkinMode)
        {
            holder.title.setTextColor(mActivity.getResources().getColor(R.color.post_menu_text_color));
            holder.mLine.setBackgroundResource(R.color.line_bg);
        }
        else
        {
            holder.title.setTextColor(mActivity.getResources().getColor(R.color.post_menu_text_color_night));
            holder.mLine.setBackgroundResource(R.color.line_bg_night);
        }
        return layout;
    }
    
    
    
    class ViewHolder
    {
        TextView title;
        RadioButton button;
        TextView mLine;
    }
    
}
