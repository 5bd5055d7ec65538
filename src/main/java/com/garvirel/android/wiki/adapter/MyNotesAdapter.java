/*
 * Shows notes as rows of title and content with day or night colours, and when a search text is
 * set it colours every case-insensitive occurrence of that text in both fields. setData,
 * setSearchText and setSkinType only store values, so rows change on the next getView.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.NoteBean;

import java.util.ArrayList;

public class MyNotesAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NoteBean> dataitems;
    private String searchText;
    private boolean  bSkinMode;

    public void setSkinType(boolean SkinType){  
        bSkinMode = SkinType;  
    } 
    public void setSearchText(String text) {
		this.searchText = text;
	}
    

    public void setData(ArrayList<NoteBean> item) {
        this.dataitems = item;
    }

    public MyNotesAdapter(Context mContext, ArrayList<NoteBean> item) {
        this.mContext = mContext;
        this.dataitems = item;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataitems == null ? 0 : dataitems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end of the list yields no view.
        if (position >= dataitems.size()) {
            return null;
        }
        View converView = convertView;
        ViewHolder holder = null;
        if (converView == null) {
            // A recycled row keeps its old holder, so colours and text are set again on every call
            // below.
            converView = LayoutInflater.from(mContext).inflate(R.layout.mynote_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) converView.findViewById(R.id.mynote_list_title);
            holder.mLine = (TextView) converView.findViewById(R.id.mynote_line);
            holder.content = (TextView) converView.findViewById(R.id.mynote_list_content);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        NoteBean dataItem = dataitems.get(position);
        
        
        // True picks the day colours, false the night ones.
        if (bSkinMode == true) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.mynote_list_content_text_color));
            holder.mLine.setBackgroundResource(R.color.line_bg);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.post_menu_text_color_night));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.set_background_night));
            holder.mLine.setBackgroundResource(R.color.line_bg_night);
        }

        String title = dataItem.title;
        String content = dataItem.content;
        
		// A null search text shows plain text; any other value, even one matching nothing, goes
		// through highlighting.
		if (searchText == null) {
			holder.title.setText(title);
			holder.content.setText(content);
		} else {
			textHightLight(holder.title, title, searchText);
			textHightLight(holder.content, content, searchText);
		}
        return converView;
    }
    
    /**
     * Finds matches in lowercase copies of the text and search term, then colours the same ranges
     * in the original text. Each search starts where the last match ended, so matches never
     * overlap: content "Abc abc" with "AB" colours 0-2 and 4-6, while "aaa" with "aa" colours only
     * 0-2. Without a match the text is set plain.
     */
    private void textHightLight(TextView holdView, String content, String searchText) {
        String lowerContent = content.toLowerCase();
        String lowerSearchText = searchText.toLowerCase();

        // an empty search text would never advance the loop below
        if (!lowerSearchText.isEmpty() && lowerContent.contains(lowerSearchText)) {
            int end = 0;
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            while (lowerContent.indexOf(lowerSearchText, end) != -1) {
                int start = lowerContent.indexOf(lowerSearchText, end);
                end = start + lowerSearchText.length();
                // Colours the range with a fixed foreground colour; the exclusive-inclusive flag
                // lets text inserted at the end of the range take the colour too.
                style.setSpan(new ForegroundColorSpan(0xffff0000), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holdView.setText(style);
        } else {
        	holdView.setText(content);
        }
    }

    static class ViewHolder {
        TextView title;
        TextView content, mLine;
    }

}
