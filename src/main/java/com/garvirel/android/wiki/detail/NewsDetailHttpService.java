package com.garvirel.android.wiki.detail;

import android.content.Context;
import android.widget.TextView;

import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.helper.WFURLHelper;

import java.util.ArrayList;

/**
 * Requests of the news article pages that run as tasks: a vote for a comment.
 */
public class NewsDetailHttpService {
	private Context mContext;

	public NewsDetailHttpService(Context context) {
		this.mContext = context;
	}

	/**
	 * The vote goes into the failed-votes table first; CommentVoteTask takes it out when the
	 * server accepts it, and raises the count shown only once it is out. A vote lost on the way
	 * stays in the table and the count stays as it was.
	 */
	public void voteComment(TextView votes, ArrayList<CommentRecInfo> recInfos, int position,
			String commentId, CallBackInterface mc) {
		// The row is inserted before the task starts, so it exists when the task removes it on
		// success.
		DBManager.getInstance().insert2NewsVoteFailFroum(mContext, commentId, null);
		// position picks the entry in recInfos whose count the task raises.
		new CommentVoteTask(mContext, mc, commentId, votes, recInfos, position)
				.execute(WFURLHelper.Article_voteNewsComment() + commentId);
	}
}
