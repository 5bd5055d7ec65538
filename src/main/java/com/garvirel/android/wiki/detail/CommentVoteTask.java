/*
 * Handles the server reply to a comment vote once AbstractTask's background work finishes. With a
 * comment list, it reads a status code per reply object and clears the id from the local
 * failed-vote table when the vote is accepted. It then raises the shown count and reports the code
 * through the callback. Without a list, the reply holds a batch of results, each clearing its own
 * id, and the method returns there.
 */
package com.garvirel.android.wiki.detail;

import android.content.Context;
import android.widget.TextView;

import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentVoteTask extends AbstractTask {

	private CallBackInterface mc;
	private String id;
	private TextView votes;
	private ArrayList<CommentRecInfo> commentRecInfo;
	private int position;
	/**
	 * Static and set only while null, so the first context passed to any instance serves all later
	 * ones.
	 */
	private static Context mContext;

	public CommentVoteTask(Context context, CallBackInterface c, String id, TextView votes, ArrayList<CommentRecInfo> commentInfo, int position) {
		super(context);
		this.mc = c;
		if (mContext == null)
			mContext = context;
		this.id = id;
		this.votes = votes;
		this.commentRecInfo = commentInfo;
		this.position = position;
	}

	@Override
	protected void onPostExecute(String result) {
		String resultCode = null;
		try {
			String errorNo;
			String resultId;
			JSONArray resultArry = new JSONArray(result);
			if (commentRecInfo != null) {
				for (int i = 0; i < resultArry.length(); i++) {
					JSONObject o = (JSONObject) resultArry.get(i);
					if (o.has("success")) {
						resultCode = o.getString("success");
					}
					// 结果码最终取errorno的值
					resultCode = o.optString("errorno", resultCode);
					if (resultCode != null && resultCode.equals("10401") || "success".equals(resultCode)) {
						DBManager.getInstance().deleFromCommentVoteFailFroum(mContext, id);
					}
				}
			} else if (resultArry.length() > 0) {
				JSONArray recommentInfoArray = resultArry.getJSONArray(0);

				for (int i = 0; i < recommentInfoArray.length(); i++) {
					JSONObject jsonObject = recommentInfoArray.getJSONObject(i);
					resultId = jsonObject.optString("id");
					errorNo = jsonObject.optString("errorno");
					String success = jsonObject.optString("success");

					if (errorNo != null && errorNo.equals("10401") || success.equals("success")) {
						DBManager.getInstance().deleFromCommentVoteFailFroum(mContext, resultId);
					}
				}
				// The batch path skips both the callback and super.onPostExecute.
				return;
			}

		} catch (JSONException e) {
		}

		// A parse failure leaves resultCode null, which also takes this path.
		if (resultCode == null || "success".equals(resultCode) || "10402".equals(resultCode)) {
			boolean exitFail = DBManager.getInstance().isExitCommentVoteFail(mContext, id);

			if (!exitFail && commentRecInfo != null) {
				CommentRecInfo currentCommentRecInfo = commentRecInfo.get(position);
				String voteTimes = votes.getText().toString();
				// Text "7" becomes 8, which is written to both the view and the list item.
				int currentVoteTimes = Integer.valueOf(voteTimes).intValue() + 1;
				votes.setText(currentVoteTimes + "");
				currentCommentRecInfo.setVotes(currentVoteTimes + "");
			}
		}

		if (mc != null) {
			mc.setVotesResult(resultCode, id, null);
		}
		super.onPostExecute(result);
	}

}
