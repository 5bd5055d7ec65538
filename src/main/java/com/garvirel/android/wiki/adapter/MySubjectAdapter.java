/*
 * Lists subjects the user created, each row showing title, creation time, pass and no-pass counts
 * and a status label chosen by the bean's type. The list is read only in getCount and getView, so
 * after setDataList the caller must notify the list view before it redraws.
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
import com.garvirel.android.wiki.bean.XMGameUserCreateSubjectBean;

import java.util.ArrayList;

public class MySubjectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<XMGameUserCreateSubjectBean> lists;
    
    public MySubjectAdapter(Context context,ArrayList<XMGameUserCreateSubjectBean> datas){
        this.context = context;
        this.lists = datas;
    }
    
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View converView = convertView;
        ViewHolder holder = null;
        // Rows are inflated once and then reused through the holder stored in the tag.
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.game_subject_list_item, null);
            holder = new ViewHolder();
            holder.label = (ImageView) converView.findViewById(R.id.img_subject_item_label);
            holder.title = (TextView) converView.findViewById(R.id.tv_subject_title);
            holder.time = (TextView) converView.findViewById(R.id.tv_subject_time);
            holder.mPassNum = (TextView) converView.findViewById(R.id.tv_subject_pass_num);
            holder.mNoPassNum = (TextView) converView.findViewById(R.id.tv_subject_nopass_num);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        
        XMGameUserCreateSubjectBean bean = lists.get(position);
        holder.title.setText(bean.getSubject());
        holder.time.setText(bean.getCreatetime());
        holder.mPassNum.setText(bean.getPass_num());
        holder.mNoPassNum.setText(bean.getNopass_num());
        // Visibility is reset first because a recycled row may still be invisible from an item of
        // unknown type.
        holder.label.setVisibility(View.VISIBLE);
        // Types "pass", "audit" and "nopass" pick the online, waiting and failing images; any
        // other type hides the label with INVISIBLE, which keeps its space in the layout.
        if (bean.getType().equals("pass")) {
            holder.label.setBackgroundResource(R.drawable.img_subject_online);
        } else if(bean.getType().equals("audit")){
            holder.label.setBackgroundResource(R.drawable.img_subject_wait);
        }else if (bean.getType().equals("nopass")) {
            holder.label.setBackgroundResource(R.drawable.img_subject_failing);
        }else{
            holder.label.setVisibility(View.INVISIBLE);
        }
        
        return converView;
    }
    
    /**
     * Only swaps the list reference; nothing is redrawn until the adapter is notified.
     */
    public void setDataList(ArrayList<XMGameUserCreateSubjectBean> datas){
        this.lists = datas;
    }
    
    static class ViewHolder {
        ImageView label;
        TextView title;
        TextView time;
        TextView mPassNum;
        TextView mNoPassNum;
    }

}
