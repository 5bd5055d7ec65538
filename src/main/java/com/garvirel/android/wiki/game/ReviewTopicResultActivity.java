/*
 * Builds the review-result screen for a submitted question and fills its sections in a fixed
 * order. onCreate locks portrait and inflates the layout, then initUI wires the title button and
 * calls the section setters in order: category tags, reference answer, related entries, vote bars,
 * advice list, next-subject controls. Category tags are created as TextViews and placed inside a
 * RelativeLayout through hand-computed margins, with the width and height fields carrying offsets
 * from one tag to the next. The activity is the click listener for the title button and both
 * next-subject views, but onClick acts only on the title button. onPause and onResume report the
 * session to Umeng analytics.
 */
package com.garvirel.android.wiki.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.RelateWikiEntryAdapter;
import com.garvirel.android.wiki.adapter.ReviewAdviceAdapter;
import com.garvirel.android.wiki.custom.ListViewForScrollview;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 审核出题
 * 审核结果界面 Review_Topic_Review_Result
 */
public class ReviewTopicResultActivity extends SwipeBackActivity implements View.OnClickListener {
	private ReviewAdviceAdapter mAdviceAdapter;
	private RelateWikiEntryAdapter mEntryAdapter;

	/**
	 * Height of the most recently measured category tag, used to push the second and third tag
	 * rows down.
	 */
	private int height;

	/**
	 * Running total of the tag widths already placed in the current row. It is reset by the first
	 * tag of each row and read by the next tag to find its left margin.
	 */
	private int width;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPortrait();
		setContentView(R.layout.activity_review_topic_result);
		this.initUI();
	}

	private void initUI() {
		TextView titleTv = (TextView) findViewById(R.id.title_title);
		titleTv.setText(R.string.reviewTopic_title);
		// The title's delete slot is reused as an icon button that opens the category screen. Its
		// text is cleared so that only the background drawable shows.
		TextView mBtnDele = (TextView) findViewById(R.id.title_dele);
		mBtnDele.setVisibility(View.VISIBLE);
		mBtnDele.setBackgroundResource(R.drawable.review_topic_class_ico);
		mBtnDele.setText("");//删除显示文字
		mBtnDele.setOnClickListener(this);
		this.setSubjectCategoryLayout();
		this.setParseAnswer();
		this.setRelateWikiEntry();
		this.setReviewResult();
		this.setReviewAdvice();
		this.setNextSubject();
	}
	

	/**
	 * 下一题
	 */
	private void setNextSubject() {
		RelativeLayout mRelaNext = (RelativeLayout) findViewById(R.id.rela_next_subject);
		TextView mTvNext = (TextView) findViewById(R.id.tv_next_subject);
		mRelaNext.setOnClickListener(this);
		mTvNext.setOnClickListener(this);
	}
	
	/**
	 * 设置审核建议
	 */
	private void setReviewAdvice() {
		ListViewForScrollview mListAdvice = (ListViewForScrollview) findViewById(R.id.listView_review_advice);
		ArrayList<String> reviewAdvice = this.getRelaWikiEntry();
		if (mAdviceAdapter ==null) {
			mListAdvice.setAdapter(mAdviceAdapter);
		}else{
			
			mAdviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置审核结果
	 */
	private void setReviewResult() {
		ProgressBar mProgressAgree = (ProgressBar) findViewById(R.id.progress_agree);
		ProgressBar mProgressDisagree = (ProgressBar) findViewById(R.id.progress_disagree);
		TextView mTvAgree = (TextView) findViewById(R.id.tv_agree);
		TextView mTvDisagree = (TextView) findViewById(R.id.tv_disagree);
		//测试数据
		mProgressAgree.setProgress(70);
		mTvAgree.setText("30%");
		mProgressDisagree.setProgress(70);
		mTvDisagree.setText("70%");
	}

	/**
	 * 设置相关词条
	 */
	private void setRelateWikiEntry() {
		ListViewForScrollview mListWikiEntry = (ListViewForScrollview) findViewById(R.id.listView_relate_wiki_entry);
		ArrayList<String> relateList = this.getRelaWikiEntry();
		if (mEntryAdapter ==null) {
			mListWikiEntry.setAdapter(mEntryAdapter);
		}else{
			 
			mEntryAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 获取相关词条
	 * 
	 * @return
	 */
	private ArrayList<String> getRelaWikiEntry() {
		return null;
	}

	/**
	 * 设置题目的参考信息
	 */
	private void setParseAnswer() {
		TextView view = (TextView) findViewById(R.id.tv_parse_answer);
		
	}

	/**
	 * 设置题目分类标签
	 */
	@SuppressLint("NewApi")
	private void setSubjectCategoryLayout() {
		// Tags are laid out four per row, in at most three rows, with 12 px gaps. Indexes 12 and
		// above match none of the branches, so they keep zero margins.
		ArrayList<String> subjectCategoryList = this.getSubjectCategoryList();
		if (subjectCategoryList != null && subjectCategoryList.size() > 0) {
			for (int i = 0; i < subjectCategoryList.size(); i++) {
				RelativeLayout mRelaSubjectCategory = (RelativeLayout) findViewById(R.id.rela_subject_category_info);
				TextView tv_subjectCategory = new TextView(this);
				tv_subjectCategory.setText(subjectCategoryList.get(i));
				tv_subjectCategory.setId(110);
				tv_subjectCategory.setTextColor(getResources().getColor(
						R.color.reviewTopicCategoryColor));
				tv_subjectCategory.setPadding(8, 4, 8, 4);
				tv_subjectCategory
						.setBackgroundResource(R.drawable.subject_category_rectangle);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Measuring with UNSPECIFIED specs before the view is attached gives its natural
				// size, so getMeasuredWidth and getMeasuredHeight are valid for the margin math
				// below.
				int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				tv_subjectCategory.measure(widthSpec, heightSpec);
				
				WFCommonUtil.getScreenWidth(this);
				if (i < 4) {//第一行除偏移量外固定间距12pix
					if (i == 0) {//第一列
						width = tv_subjectCategory.getMeasuredWidth();
						lp.leftMargin = 12;//第一列只有偏移量
					} else {
						// The left margin is the sum of the earlier widths plus one 12 px gap per
						// tag so far. For widths 50, 60 and 70, the margins come out as 12,
						// 50+24=74 and 110+36=146.
						lp.leftMargin = width + (i + 1) * 12;
						width = width + tv_subjectCategory.getMeasuredWidth();
					}
					lp.topMargin = 12;
				} else if (i < 8) {
					if (i == 4) {
						width = tv_subjectCategory.getMeasuredWidth();
						lp.leftMargin = 12;
					} else {
						// Same rule as the first row, with i-3 so the fifth tag counts as the
						// first gap of the second row.
						lp.leftMargin = width + (i - 3) * 12;
						width = width + tv_subjectCategory.getMeasuredWidth();
					}
					height = tv_subjectCategory.getMeasuredHeight();
					// The row is placed one tag height plus two 12 px gaps from the top. The
					// height comes from the current tag, so tags of different heights shift this
					// row.
					lp.topMargin = height + 24;
				} else if (i < 12) {
					if (i == 8) {
						width = tv_subjectCategory.getMeasuredWidth();
						lp.leftMargin = 12;
					} else {
						lp.leftMargin = width + (i - 7) * 12;
						width = width + tv_subjectCategory.getMeasuredWidth();
					}
					height = tv_subjectCategory.getMeasuredHeight();
					// The third row sits two tag heights plus three 12 px gaps down.
					lp.topMargin = (height * 2 + 36);
					
				}
				mRelaSubjectCategory.addView(tv_subjectCategory, lp);
			}
		}

	}

	/**
	 * 获取题目分类标签
	 * 
	 * @return
	 */
	private ArrayList<String> getSubjectCategoryList() {
		return null;
	}
	

	@Override
	public void onClick(View v) {
		// Only the title button is handled. Clicks on the next-subject views reach the default
		// branch and do nothing.
		switch (v.getId()) {
		case R.id.title_dele:
			Intent intent =new Intent();
		    intent.setClass(ReviewTopicResultActivity.this,SubjectCategoryActivity.class);
		    startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng pairs onPause with onResume to time the screen, so both calls must stay in their
		// lifecycle methods.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
