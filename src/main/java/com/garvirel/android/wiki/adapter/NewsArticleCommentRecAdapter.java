/*
 * Binds each CommentRecInfo into a comment row showing the avatar, user name, content, formatted
 * time and vote count, with colours picked by the skin flag from WFConfigHelper. Taps on the vote
 * area, vote count or vote icon all call NewsDetailHttpService.voteComment with the shared list,
 * the row position and the callback. A reply tap copies the row's ids and user name into adapter
 * fields and reads the token time, then isLogin picks one of three paths: open the login screen,
 * refresh the token and then show the reply popup, or show the popup at once. The constructor's
 * tag picks which stored id the popup receives.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.custom.RoundedImageView;
import com.garvirel.android.wiki.detail.CallBackInterface;
import com.garvirel.android.wiki.detail.NewsDetailHttpService;
import com.garvirel.android.wiki.detail.NewsImageLoader;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.TimeTransferUtil;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;

public class NewsArticleCommentRecAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference, so the vote service receives the same list the rows
	 * are bound from.
	 */
	private ArrayList<CommentRecInfo> mRecInfos = new ArrayList<CommentRecInfo>();
	private Context mContext;
	/**
	 * These selection fields are written by the reply click listener and read later by isLogin,
	 * including from the token-refresh callback. A second reply tap before that callback returns
	 * overwrites them.
	 */
	private String mSelectUserName;
	private String mSelectArticleId;
	private String mSelectCommnetId;
	/**
	 * Zero is treated by isLogin as "not logged in"; any other value is compared against
	 * mCurrentTimeSeconds.
	 */
	private long mTokenTime;
	/**
	 * Captured once in the constructor, in seconds. Every expiry check compares against the
	 * adapter's creation time, not the time of the tap.
	 */
	private long mCurrentTimeSeconds;
	private CallBackInterface mc;
	/**
	 * Picks the id passed to the reply popup: 0 or 1 use the article id, 2 uses the comment id,
	 * and any other value shows no popup.
	 */
	private int mTag;
	private boolean bSkinMode;
	private NewsImageLoader mImageLoader;
	/**
	 * Changes only the fourth argument passed to NewsImageLoader.DisplayImage when binding
	 * avatars.
	 */
	private boolean mBusy = false;


	public NewsArticleCommentRecAdapter(ArrayList<CommentRecInfo> mComments,
			CallBackInterface mc, Context context, int tag) {
		super();
		this.mRecInfos = mComments;
		this.mContext = context;
		this.mc = mc;
		this.mTag = tag;
		mImageLoader = new NewsImageLoader(mContext);
		mCurrentTimeSeconds = System.currentTimeMillis() / 1000;
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
	}
	/**
	 * Affects rows bound after the call; rows already on screen are not rebound here.
	 */
	public void setFlagBusy(boolean bBusy) {
		mBusy = bBusy;
	}

	@Override
	public int getCount() {
		return mRecInfos.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View relView = convertView;
		// Re-read on each bind so a skin change takes effect when the list redraws, without
		// creating a new adapter.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		if (relView == null) {
			relView = LayoutInflater.from(mContext).inflate(
					R.layout.comment_rec_item, null);
			holder = new ViewHolder();
			holder.avatar = (RoundedImageView) relView
					.findViewById(R.id.img_avatar);
			holder.userName = (TextView) relView.findViewById(R.id.tv_username);
			holder.tvComment = (TextView) relView
					.findViewById(R.id.tv_comment_content);
			holder.layVote = (RelativeLayout) relView
					.findViewById(R.id.lay_vote);
			holder.tvVotes = (TextView) relView
					.findViewById(R.id.tv_comment_rec_count);
			holder.imgVote = (ImageButton) relView
					.findViewById(R.id.img_comment_rec_vote);
			holder.replyComment = (ImageButton) relView
					.findViewById(R.id.img_comment_rec);
			holder.tvCommentTime = (TextView) relView
					.findViewById(R.id.tv_comment_time);
			holder.line = (TextView) relView.findViewById(R.id.textView4);
			holder.divider = (TextView) relView.findViewById(R.id.divider);
			relView.setTag(holder);
		} else {
			holder = (ViewHolder) relView.getTag();
		}

		// Indexes the list directly, so the position must be below getCount(), which reads the
		// same list.
		final CommentRecInfo commentRecInfo = (CommentRecInfo) mRecInfos
				.get(position);

		if (bSkinMode) {
			holder.userName.setTextColor(mContext.getResources().getColor(
					R.color.comment_user_text_color));
			holder.tvCommentTime.setTextColor(mContext.getResources().getColor(
					R.color.comment_time_color));
			holder.tvComment.setTextColor(mContext.getResources().getColor(
					R.color.comment_user_text_color));
			holder.tvVotes.setTextColor(mContext.getResources().getColor(
					R.color.comment_vote_text_color));
			holder.line.setBackgroundResource(R.color.comment_divider_bg_color);
			holder.imgVote.setImageResource(R.drawable.common_zan_ico);
			holder.replyComment.setImageResource(R.drawable.common_rep_ico);
			holder.divider.setBackgroundResource(R.color.divider_bg_color);
		} else {
			holder.userName.setTextColor(mContext.getResources().getColor(
					R.color.comment_user_text_color_ng));
			holder.tvCommentTime.setTextColor(mContext.getResources().getColor(
					R.color.comment_user_text_color_ng));
			holder.tvComment.setTextColor(mContext.getResources().getColor(
					R.color.comment_user_text_color_ng));
			holder.tvVotes.setTextColor(mContext.getResources().getColor(
					R.color.comment_vote_text_color_ng));
			holder.line.setBackgroundResource(R.color.comment_vote_text_color_ng);
			holder.imgVote.setImageResource(R.drawable.common_zan_ico_ng);
			holder.replyComment.setImageResource(R.drawable.common_rep_ico_ng);
			holder.divider.setBackgroundResource(R.color.divider_bg_color_ng);

		}

		// Listeners are replaced on every bind so that they capture this row's item and position
		// rather than the row this view last showed.
		holder.replyComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectArticleId = commentRecInfo.article_id;
				mSelectCommnetId = commentRecInfo.article_id;
				mSelectUserName = commentRecInfo.username;
				mTokenTime = SharePrefUtil.getInstance(mContext)
						.getTokenTime();
				isLogin();
			}
		});
		// These three listeners are identical, so a tap anywhere in the vote area, on its count or
		// on its icon casts the same vote. The count TextView is passed so the service can update
		// it.
		holder.layVote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectCommnetId = commentRecInfo.id;
				NewsDetailHttpService newsDetailHttpService = new NewsDetailHttpService(mContext);
				newsDetailHttpService.voteComment(holder.tvVotes, mRecInfos, position,
						mSelectCommnetId, mc);
			}
		});
		holder.tvVotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectCommnetId = commentRecInfo.id;
				NewsDetailHttpService newsDetailHttpService = new NewsDetailHttpService(mContext);
				newsDetailHttpService.voteComment(holder.tvVotes, mRecInfos, position,
						mSelectCommnetId, mc);
			}
		});
		holder.imgVote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectCommnetId = commentRecInfo.id;
				NewsDetailHttpService newsDetailHttpService = new NewsDetailHttpService(mContext);
				newsDetailHttpService.voteComment(holder.tvVotes, mRecInfos, position,
						mSelectCommnetId, mc);
			}
		});
		// Returns false so the touch is not consumed and reaches the avatar's other handlers. It
		// only records an analytics event.
		holder.avatar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CustomEventUtil.setCustomEvent(mContext, "UserPortrait", "from", "评论页");
				return false;
			}
		});
		holder.userName.setText(commentRecInfo.username);
		holder.tvComment.setText(commentRecInfo.content);
		String time = TimeTransferUtil.getInstance().getTime(commentRecInfo.createtime);
		holder.tvCommentTime.setText(time);
		holder.tvVotes.setText(commentRecInfo.votes);
		// Resets the avatar first so a recycled view does not show the previous user's picture
		// while the new one loads.
		holder.avatar.setImageResource(R.drawable.user_default);
		if(!mBusy){
			mImageLoader.DisplayImage(commentRecInfo.avatar, holder.avatar,
					null, false, true,true);
		}else{
			mImageLoader.DisplayImage(commentRecInfo.avatar, holder.avatar,
					null, true, true,true);
		}
		return relView;
	}

	static class ViewHolder {
		RoundedImageView avatar;
		TextView userName;
		TextView tvComment;
		RelativeLayout layVote;
		TextView tvVotes;
		ImageButton imgVote;

		ImageButton replyComment;
		TextView tvCommentTime;
		TextView line;
		TextView divider;
	}


	/**
	 * For example, with token time 0 the login screen opens with the "reply_unlogin" extra set.
	 * With token 1000 and mCurrentTimeSeconds 2000, the token is refreshed and the popup appears
	 * only in onSuccess. With token 3000 and mCurrentTimeSeconds 2000, the popup appears
	 * immediately.
	 */
	protected void isLogin() {
		if (mTokenTime == 0) {
			Intent intent = new Intent();
			intent.setClass(mContext, LoginActivity.class);
			intent.putExtra("reply_unlogin", true);
			mContext.startActivity(intent);
		} else if (mTokenTime != 0 && mCurrentTimeSeconds > mTokenTime) {
			// The popup shows only after a successful refresh; onFailure does nothing, so a failed
			// refresh gives the user no popup.
			WFBaseService.WF_updateToken(new WFHttpResponseHandler() {
				@Override
				public void onSuccess() {
					switch (mTag) {
					case 0:
					case 1:
						mc.showReplyCommentPopup(mSelectArticleId,
								mSelectUserName, false);
						break;
					case 2:
						mc.showReplyCommentPopup(mSelectCommnetId,
								mSelectUserName, false);
					default:
						break;
					}
				}

				@Override
				public void onFailure(Throwable error) {

				}
			});
		} else {
			switch (mTag) {
			case 0:
			case 1:
				mc.showReplyCommentPopup(mSelectArticleId, mSelectUserName,
						false);
				break;
			case 2:
				mc.showReplyCommentPopup(mSelectCommnetId, mSelectUserName,
						false);
			default:
				break;
			}
		}
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged. The caller must do that for
	 * the list to redraw.
	 */
	public void setCommentsData(ArrayList<CommentRecInfo> result) {
		mRecInfos = result;
	}
}
