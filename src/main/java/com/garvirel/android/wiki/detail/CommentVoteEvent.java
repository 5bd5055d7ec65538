/*
 * Drives the vote and comment buttons of a post detail screen in PostDetailActivity. It finds the
 * buttons, attaches count badges, routes clicks, and paints each button for day or night skin and
 * for a tablet or phone layout. Votes are remembered locally as comma-separated id strings in
 * SharePrefUtil: one list of confirmed ids and one of pending ids, and the current post is matched
 * against them by mKey. Count updates go through updateCommentBadge or updateVoteBadge, which
 * store the count in a field and post a string-tagged Message to the handler, so badges are
 * redrawn on the handler's thread. initVote must run before any other method that touches the
 * buttons, and setKey must run before a vote click can record anything.
 */
package com.garvirel.android.wiki.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.BadgeView;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;

import java.util.Arrays;

public class CommentVoteEvent implements View.OnClickListener {

	/**
	 * Comment and vote counts shown in the two badges; the update methods write them before
	 * sending a message, and the handler reads them when it runs.
	 */
	private int comments;
	private int votes;

	/**
	 * Per instance, so the key set by setKey belongs to this instance only; only setKey on this
	 * instance changes which id clickVote checks and stores.
	 */
	private String mKey;
	/**
	 * True once the current post shows as voted; setNight uses it to choose between the voted and
	 * unvoted drawables.
	 */
	private boolean isVote;
	/**
	 * Cached copies of the two stored id lists; clickVote and setBtnVoteClick reload them before
	 * use, while addVotesIds appends to whatever was loaded last.
	 */
	private String votesIds;
	private String votesFailIds;
	/**
	 * Whether mKey was found in the confirmed list or in the pending list at the last check.
	 */
	private boolean voteContain;
	private boolean voteFailContain;
	/**
	 * Read by the network-error branch of the handler as a "comments,votes" pair, for example
	 * "12,5".
	 */
	private String status;

	// 是否加载结束
	private boolean loadFinish;

	// 点赞、评论控件
	private ImageButton mBtnComment, mBtnVote;
	private ImageButton mBtnLargeVote, mBtnLargeComment;
	private ImageButton mBtnLargeVoteIn, mBtnLargeCommentIn;
	private RelativeLayout mRlVote;

	private PostDetailActivity mActivity;

	private BadgeView mBadgeViewVote;
	private BadgeView mBadgeViewComment;
	/**
	 * Last Message built by an update method; each call obtains a fresh one from the pool.
	 */
	private Message msg;

	/**
	 * Counts connected vote clicks since initBtnVote last reset it; only the first of these sends
	 * a request.
	 */
	private int voteTimes;

	private SharePrefUtil mSharePreferUtil;

	/**
	 * Read once at construction; decides whether badges attach to the top buttons or to the bottom
	 * bar.
	 */
	private boolean isTablet;
	// 屏幕尺寸
	private double mDeviceInches;

	/**
	 * True for the day skin; setNight flips it, and every drawable choice branches on it.
	 */
	private boolean bSkinMode;

	public CommentVoteEvent(PostDetailActivity act) {
		this.mActivity = act;
		mSharePreferUtil = SharePrefUtil.getInstance(mActivity);

		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		mDeviceInches = WFCommonUtil.getDeviceInches(mActivity);

		isTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
	}

	/**
	 * 初始化评论和点赞
	 */
	public void initVote() {

		// 初始化评论和点赞
		mBtnComment = (ImageButton) mActivity.findViewById(R.id.btn_bottom_comment);
		mBtnLargeComment = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_comment);
		mBtnLargeCommentIn = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_comment_invisible);
		// 点赞按钮
		mBtnVote = (ImageButton) mActivity.findViewById(R.id.btn_bottom_vote);
		// On phones the vote badge anchors to this layout rather than to the vote button itself.
		mRlVote = (RelativeLayout) mActivity.findViewById(R.id.rl_bottom_vote);

		mBtnLargeVote = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_vote);
		mBtnLargeVoteIn = (ImageButton) mActivity.findViewById(R.id.btn_menu_top_vote_invisible);

		// Only the visible large buttons and the bottom buttons get this listener; the invisible
		// twins do not.
		mBtnLargeVote.setOnClickListener(this);
		mBtnVote.setOnClickListener(this);

		mBtnComment.setOnClickListener(this);
		mBtnLargeComment.setOnClickListener(this);

		/*
		 * 加载本地保存的已点赞id
		 */
		votesIds = mSharePreferUtil.getVotesIds();
		votesFailIds = mSharePreferUtil.getVotesFailIds();

		// 初始化badgeview
		mBadgeViewVote = new BadgeView(mActivity);
		mBadgeViewVote.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
		// Fully transparent background, so only the vote number shows.
		mBadgeViewVote.setBackground(0, Color.parseColor("#00000000"));

		mBadgeViewComment = new BadgeView(mActivity);
		mBadgeViewComment.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);

		if (bSkinMode) {
			mBadgeViewComment.setBackground(0, Color.parseColor("#46AAF8"));
			if (isTablet) {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.white));
			} else {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.badgeview_vote_text_color));
			}
		} else {
			if (isTablet) {
				mBadgeViewComment.setViewTextColor(mActivity.getResources().getColor(R.color.white));
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.white));
			} else {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.badgeview_vote_text_color_ng));
			}
			mBadgeViewComment.setBackground(0, Color.parseColor("#3d6787"));
		}

		// Runs after the skin branch, so on tablets the comment badge background ends up
		// transparent, replacing the colour set just above.
		if (isTablet) { // 平板
			mBadgeViewComment.setBackground(0, Color.parseColor("#00000000"));
			mBadgeViewComment.setTargetView(mBtnLargeComment);
			mBadgeViewComment.setBadgeMargin(0, 8, 3, 0);
			mBtnLargeCommentIn.setVisibility(View.INVISIBLE);
			mBtnLargeComment.setVisibility(View.VISIBLE);

			mBtnLargeVoteIn.setVisibility(View.INVISIBLE);
			mBtnLargeVote.setVisibility(View.VISIBLE);

			mBadgeViewVote.setTargetView(mBtnLargeVote);
			mBadgeViewVote.setBadgeMargin(0, 8, 3, 0);
		} else {
			// Phones of 4.0 inches or less get slightly smaller right margins: 18 and 20 instead
			// of 20 and 23.
			if (mDeviceInches <= 4.0) {
				// 评论
				mBadgeViewComment.setTargetView(mBtnComment);
				mBadgeViewComment.setBadgeMargin(10, 10, 18, 10);

				// 点赞
				mBadgeViewVote.setTargetView(mRlVote);
				mBadgeViewVote.setBadgeMargin(10, 10, 20, 10);

			} else {
				// 评论
				mBadgeViewComment.setTargetView(mBtnComment);
				mBadgeViewComment.setBadgeMargin(10, 10, 20, 10);

				// 点赞
				mBadgeViewVote.setTargetView(mRlVote);
				mBadgeViewVote.setBadgeMargin(10, 8, 23, 10);
			}
		}

		mBadgeViewComment.setTextSize(8);
		mBadgeViewVote.setTextSize(8);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bottom_vote:
			case R.id.btn_menu_top_vote:
				// 事件统计-按钮点击
				CustomEventUtil.setCustomEvent(mActivity, "ArticleOperate", "dest", "点赞");
				// 点赞
				clickVote();
				break;
			case R.id.btn_bottom_comment:
			case R.id.btn_menu_top_comment:
				// Comment clicks are ignored until loadAble(true) has been called.
				if (loadFinish) {
					// 事件统计-按钮点击
					CustomEventUtil.setCustomEvent(mActivity, "ArticleOperate", "dest", "评论");

					// 跳转评论
					mActivity.jumpToComment();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 是否是加载结束
	 */
	public void loadAble(boolean b) {
		this.loadFinish = b;
	}

	/**
	 * 1.如果key在votesIds中,提示已点过赞
	 *
	 * 2.如果key不在votesFailIds中,先记录到本地并更新点赞状态
	 *
	 * 3.有网络时只发起一次点赞请求
	 */
	private void clickVote() {
		// Preferences are re-read on each click, so ids saved since initVote, for example by
		// addVotesIds, are seen.
		votesIds = mSharePreferUtil.getVotesIds();
		votesFailIds = mSharePreferUtil.getVotesFailIds();

		if (votesIds != null) {
			// Membership is by exact token: with votesIds "a,b" and mKey "b", the split gives [a,
			// b] and matches; a null mKey never matches.
			voteContain = Arrays.asList(votesIds.split(",")).contains(mKey);
		} else {
			voteContain = false;
		}

		if (votesFailIds != null) {
			voteFailContain = Arrays.asList(votesFailIds.split(",")).contains(mKey);
		} else {
			voteFailContain = false;
		}

		// A confirmed vote shows a toast and stops with no request. A pending vote shows the same
		// toast but continues, so the request can still be sent.
		if (voteContain) {
			ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.vote_before));
			return;
		} else {
			if (voteFailContain) {
				ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.vote_before));
			}
			if (mKey != null) {

				// First click for this key: record it as pending, raise the count, animate, then
				// mark it pending so the network branch below counts it.
				if (!voteFailContain) {
					addVotesFailIds();
					setVotedColor();

					// Scales both axes from 1.0 to 1.4 over 200 ms, pivoting at the button's left
					// edge and halfway down its parent; one animation object drives both buttons.
					ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.5f);
					scaleAnimation.setDuration(200);
					mBtnVote.startAnimation(scaleAnimation);
					mBtnLargeVote.startAnimation(scaleAnimation);

					voteFailContain = true;
				}
				// voteFailContain is always true at this point, so each connected click adds one.
				// After initBtnVote, the first click makes voteTimes 1 and calls actionToVote; the
				// second makes it 2 and sends nothing. Offline clicks do not count.
				if (NetworkUtil.getInstance().isNetworkConnected(mActivity)) {
					if (voteFailContain) {
						voteTimes++;
					}
					if (voteTimes <= 1) {
						mActivity.actionToVote();
					}
				}

			}
		}

	}

	/**
	 * 设置点赞可点击
	 */
	private void voteIsUseable() {
		// Restores the normal vote drawables and re-enables both buttons; the handler branches
		// call it before setBtnVoteClick repaints by vote state.
		if (bSkinMode) {
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote);
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote);
		} else {
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_ng);
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_ng);
		}

		mBtnVote.setClickable(true);
		mBtnLargeVote.setClickable(true);
	}

	/**
	 * 把当前key用逗号拼接到votesIds并保存到本地
	 */
	public void addVotesIds() {
		// Builds "old,key": for example, "a,b" plus "c" gives "a,b,c"; with no stored list, the
		// key alone is saved.
		if (votesIds != null) {
			StringBuffer sb = new StringBuffer(votesIds);
			sb.append("," + mKey);
			mSharePreferUtil.setVotesIds(sb.toString());
		} else {
			mSharePreferUtil.setVotesIds(mKey);
		}
	}

	/**
	 * 点击后直接将votesFailIds添加到本地
	 */
	public void addVotesFailIds() {
		// Same append rule for the pending list; clickVote reloads that list just before calling
		// this.
		if (votesFailIds != null) {
			StringBuffer sb = new StringBuffer(votesFailIds);
			sb.append("," + mKey);
			mSharePreferUtil.setVotesFailIds(sb.toString());
		} else {
			mSharePreferUtil.setVotesFailIds(mKey);
		}
	}

	/**
	 * 设置点过赞的颜色
	 */
	public void setVotedColor() {
		// Marks the post voted, swaps to the voted drawables, adds one to the local count and
		// shows it, without waiting for the server.
		isVote = true;

		if (bSkinMode) {
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted);
		} else {
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted_ng);
		}
		mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_pressed);

		votes++;
		mBadgeViewVote.setBadgeCount(votes);

		ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.vote_susses));
	}

	public void setNight(boolean open) {
		if (open) {
			bSkinMode = false;

			mBtnComment.setImageResource(R.drawable.menu_bottom_details_comment_ng);
			mBtnLargeComment.setBackgroundResource(R.drawable.menu_top_details_comment_ng);

			// Disabled buttons get grey drawables and enabled unvoted ones get the plain night
			// drawables. For a voted post only the top button changes, and the bottom one keeps
			// its current drawable.
			if (!mBtnVote.isClickable()) {
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_grey_ng);
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_grey_ng);
			} else if (!isVote) {
				mBtnLargeVote.setBackgroundResource(R.drawable.menu_top_details_vote_ng);
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_ng);
			} else {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted_ng);
			}

			// Tablets show white badge text; phones recolour the vote text and the comment badge
			// background instead.
			if (isTablet) {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.white));
				mBadgeViewComment.setViewTextColor(mActivity.getResources().getColor(R.color.white));
			} else {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.badgeview_vote_text_color_ng));
				mBadgeViewComment.setBackground(0, Color.parseColor("#3d6787"));
			}

			mRlVote.setBackgroundResource(R.drawable.bottom_banner_ng);
			mBtnComment.setBackgroundResource(R.drawable.bottom_banner_ng);
		} else {
			bSkinMode = true;

			mBtnComment.setBackgroundResource(R.drawable.bottom_banner);
			mBtnComment.setImageResource(R.drawable.menu_bottom_details_comment);
			mBtnLargeComment.setBackgroundResource(R.drawable.menu_top_details_comment);

			// Same three-way choice as the night branch, using the day drawables.
			if (!mBtnVote.isClickable()) {
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_grey);
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_grey);
			} else if (!isVote) {
				mBtnLargeVote.setBackgroundResource(R.drawable.menu_top_details_vote);
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote);
			} else {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted);
			}

			if (isTablet) {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.white));
				mBadgeViewComment.setViewTextColor(mActivity.getResources().getColor(R.color.white));
			} else {
				mBadgeViewVote.setViewTextColor(mActivity.getResources().getColor(R.color.badgeview_vote_text_color));
				mBadgeViewComment.setBackground(0, Color.parseColor("#46AAF8"));
			}

			mRlVote.setBackgroundResource(R.drawable.bottom_banner);
		}
	}

	/**
	 * 用votesIds和votesFailIds控制打开帖子,点赞按钮的颜色
	 */
	private void setBtnVoteClick() {
		// Recomputes state from storage: a key in either list, confirmed or pending, paints the
		// voted look and sets isVote.
		votesIds = mSharePreferUtil.getVotesIds();
		votesFailIds = mSharePreferUtil.getVotesFailIds();
		if (votesIds != null) {
			voteContain = Arrays.asList(votesIds.split(",")).contains(mKey);
		} else {
			voteContain = false;
		}

		if (votesFailIds != null) {
			voteFailContain = Arrays.asList(votesFailIds.split(",")).contains(mKey);
		} else {
			voteFailContain = false;
		}

		if (!(voteContain || voteFailContain)) {
			isVote = false;

			if (bSkinMode) {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote);
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote);
			} else {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_ng);
				mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_ng);
			}

		} else {
			if (bSkinMode) {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted);
			} else {
				mBtnLargeVote.setBackgroundResource(R.drawable.details_top_voted_ng);
			}
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_pressed);
			isVote = true;
		}
	}

	/**
	 * 点赞,评论按钮初始化
	 */
	public void initBtnVote() {
		// Resets counts and voteTimes to zero, so the next connected vote click sends a request
		// again. Voting stays disabled until a handler message re-enables it.
		if (bSkinMode) {
			mBtnLargeVote.setBackgroundResource(R.drawable.menu_top_details_vote);
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote);
		} else {
			mBtnLargeVote.setBackgroundResource(R.drawable.menu_top_details_vote_ng);
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_ng);
		}

		votes = 0;
		comments = 0;
		voteTimes = 0;

		mBadgeViewComment.setBadgeCount(this.comments);
		mBadgeViewVote.setBadgeCount(this.votes);

		voteIsUnUseable();
	}

	/**
	 * 点赞不可点击
	 */
	public void voteIsUnUseable() {
		// Uses grey drawables and makes the buttons non-clickable; setNight later reads
		// isClickable to keep them grey.
		if (bSkinMode) {
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_grey);
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_grey);
		} else {
			mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_grey_ng);
			mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_grey_ng);
		}
		mBtnVote.setClickable(false);
		mBtnLargeVote.setClickable(false);
	}

	/**
	 * 初始化key
	 */
	public void setKey(String k) {
		mKey = k;
	}

	private int dip2Px(float dp) {
		// Rounds to the nearest pixel: at density 1.5, 6 dp gives 9.0 + 0.5, which truncates to 9.
		return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj.equals("setSuccessCommentStatus")) {
				// 设置评论成功的状况
				if (comments > 19) {
					mBadgeViewComment.setPadding(dip2Px(2), dip2Px(0), dip2Px(2), dip2Px(0));
				} else {
					mBadgeViewComment.setPadding(dip2Px(6), dip2Px(0), dip2Px(6), dip2Px(0));
				}

				mBadgeViewComment.setBadgeCount(comments);
			} else if (msg.obj.equals("setSuccessVoteStatus")) {
				// 设置点赞成功的状况
				voteIsUseable();
				// Re-enables voting, then repaints voted or unvoted from storage, replacing the
				// plain drawables just set.
				setBtnVoteClick();

				// From 10 votes up, padding narrows from 8 dp to 4 dp per side.
				if (votes > 9) {
					mBadgeViewVote.setPadding(dip2Px(4), dip2Px(0), dip2Px(4), dip2Px(0));
				} else {
					mBadgeViewVote.setPadding(dip2Px(8), dip2Px(0), dip2Px(8), dip2Px(0));
				}

				mBadgeViewVote.setBadgeCount(votes);

			} else if (msg.obj.equals("setUnNetworkCommentVoteStatus")) {
				// 设置网络错误的状况
				voteIsUseable();

				setBtnVoteClick();

				// Index 0 is comments and index 1 is votes, so "12,5" yields 12 and 5.
				comments = Integer.parseInt(status.split(",")[0]);
				votes = Integer.parseInt(status.split(",")[1]);

				mBadgeViewComment.setBadgeCount(comments);
				mBadgeViewVote.setBadgeCount(votes);
			} else if (msg.obj.equals("setUnFailCommentVoteStatus")) {
				// 设置访问失败后的错误的状况
				voteIsUseable();
				setBtnVoteClick();
			} else if (msg.obj.equals("voteIsUseable")) {
				// Same effect as voteIsUseable, written inline.
				if (bSkinMode) {
					mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote);
					mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote);
				} else {
					mBtnVote.setBackgroundResource(R.drawable.details_bottom_vote_ng);
					mBtnLargeVote.setBackgroundResource(R.drawable.details_top_vote_ng);
				}

				mBtnVote.setClickable(true);
				mBtnLargeVote.setClickable(true);
			}
		}

	};

	/**
	 * May be called off the UI thread; the count is stored first, and the badge is redrawn later
	 * in the handler.
	 */
	public void updateCommentBadge(int comments) {
		this.comments = comments;
		msg = Message.obtain();
		msg.obj = "setSuccessCommentStatus";
		handler.sendMessage(msg);
	}

	public void updateVoteBadge(int votes) {
		this.votes = votes;
		msg = Message.obtain();
		msg.obj = "setSuccessVoteStatus";
		handler.sendMessage(msg);
	}
}
