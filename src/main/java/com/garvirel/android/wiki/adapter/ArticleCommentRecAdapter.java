/*
 * Binds comments to rows showing user name, content and a formatted time, where long content
 * starts collapsed and a "show" view lets the reader expand it. The CheckOverSizeTextView reports
 * through its listener whether its text is over size, and that report shows or hides the show
 * view. Expansion is stored on the DataItem itself by setting its label to "visible", so a row
 * bound again after scrolling stays expanded. setData replaces the list reference without
 * notifying the list view.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.custom.CheckOverSizeTextView;
import com.garvirel.android.wiki.util.TimeTransferUtil;

import java.util.ArrayList;

public class ArticleCommentRecAdapter extends BaseAdapter{

	private ArrayList<DataItem> mCommentInfos = new ArrayList<DataItem>();
	private Context mContext;
	private boolean bSkinMode;
	 /**
	  * Child views of one row, cached in the row's tag so a recycled row skips the findViewById
	  * lookups.
	  */
	 static class ViewHolder{
        TextView tvUserName;
        CheckOverSizeTextView tvCommentContent;
        TextView tvCommentTime;
        TextView divider;
        TextView show;
	 }
	
    public ArticleCommentRecAdapter(Context context, ArrayList<DataItem> commentInfos, View mNoNet){
    	this.mCommentInfos = commentInfos;
        this.mContext = context;
    }
     
	@Override
	public int getCount() {
		return mCommentInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ViewHolder finalHolder;
		// A new row inflates article_comment_item and caches its five child views; a recycled row
		// reuses the holder stored in its tag.
		if(convertView==null){
        	 v = LayoutInflater.from(mContext).inflate(R.layout.article_comment_item,null);
        	 finalHolder = new ViewHolder();
        	 finalHolder.tvUserName = (TextView)v.findViewById(R.id.tv_comment_item_user);
        	 finalHolder.tvCommentContent = (CheckOverSizeTextView)v.findViewById(R.id.tv_comment_item_content);
        	 finalHolder.tvCommentTime = (TextView)v.findViewById(R.id.tv_comment_item_time);
        	 finalHolder.divider = (TextView)v.findViewById(R.id.textView1);
        	 finalHolder.show = (TextView)v.findViewById(R.id.tv_comment_item_show);
        	 v.setTag(finalHolder);
         }else{
        	 v = convertView;
        	 finalHolder = (ViewHolder) v.getTag();
         }
		
		final DataItem commentInfo = mCommentInfos.get(position);
		// Any label other than "visible", null included, gets hide(4); only a comment already
		// expanded by the reader gets displayAll.
		if(!(commentInfo.label!=null&&commentInfo.label.equals("visible"))){
			 finalHolder.tvCommentContent.hide(4);
		 } else {
			 finalHolder.tvCommentContent.displayAll();
		 }
		 // Set again on every bind, so the show view follows the over-size state of the text bound
		 // now, not that of the comment the recycled row held before.
		 finalHolder.tvCommentContent.setOnOverLineChangedListener(new CheckOverSizeTextView.OnOverSizeChangedListener() {
				@Override
				public void onChanged(boolean isOverSize) {
					if(isOverSize){
						finalHolder.show.setVisibility(View.VISIBLE);
					} else {
						finalHolder.show.setVisibility(View.GONE);
					}
				}
			});
			finalHolder.tvUserName.setText(commentInfo.user);
	        // title holds the name being replied to; when it is empty the content appears as is,
	        // otherwise reply_comment, the name and a colon come first, e.g. title "abc" and
	        // content "hi" give reply_comment followed by "abc:hi".
	        String toUser = commentInfo.title; 
	        if(TextUtils.isEmpty(toUser)){
	        	finalHolder.tvCommentContent.setText(commentInfo.content);
	        	finalHolder.tvCommentContent.setText(commentInfo.content);
	        }else{
	        	finalHolder.tvCommentContent.setText(mContext.getResources().getString(R.string.reply_comment)+commentInfo.title+":"+commentInfo.content);
	        	finalHolder.tvCommentContent.setText(mContext.getResources().getString(R.string.reply_comment)+commentInfo.title+":"+commentInfo.content);
	        }
	        // The raw time on the item is turned into display text by the TimeTransferUtil
	        // singleton.
	        String time = TimeTransferUtil.getInstance().getTime(commentInfo.time);
	        finalHolder.tvCommentTime.setText(time);
		 // A tap only expands when the text still reports over size; it then hides the show view
		 // and marks the item "visible" so later binds call displayAll.
		 finalHolder.show.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if(finalHolder.tvCommentContent.isOverSize()){
					finalHolder.tvCommentContent.displayAll();
					finalHolder.show.setVisibility(View.GONE);
					commentInfo.setLabel("visible");
				}
			}
		});
		return v;
	}
	
	public void setData(ArrayList<DataItem> recInfos){
		this.mCommentInfos = recInfos;
	
	}
	public void setSkinType(boolean bSkinMode) {
		this.bSkinMode = bSkinMode;
	}
	
}
