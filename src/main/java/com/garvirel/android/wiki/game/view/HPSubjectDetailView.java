/*
 * Shows one question's detailed analysis: title, right answer, up to three wrong answers,
 * categories, an analysis text and related wiki entries. initLayout binds the widgets and fetches
 * the question at the given position of the subject list. getSubjectDetailInfo can be called again
 * to switch questions, and each successful fetch stores its result in mLoadData and redraws
 * through updateReviewData. The subject list and current position are shared state that decides
 * which wrong answer is highlighted as the user's pick. Tapping a related wiki entry hands its key
 * to the activity.
 */
package com.garvirel.android.wiki.game.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.RelateWikiEntryAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.custom.ListViewForScrollview;
import com.garvirel.android.wiki.game.LineWrapLayout;
import com.garvirel.android.wiki.game.SubjectDetailActivity;
import com.garvirel.android.wiki.game.bean.HPAnswerBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailLoadData;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;

/**
 * 
 * 
 * 题目详细解析页面
 * 
 * 
 * 
 */
public class HPSubjectDetailView implements AdapterView.OnItemClickListener {

	private RelateWikiEntryAdapter mEntryAdapter;

	private SubjectDetailActivity mActivity;

	private TextView mTvParseAnswer;// 解析结果
	private ListViewForScrollview mListWikiEntry;// 底部维基条目

	private TextView mTvSubjectTitle; // 题目标题
	private EditText mEtRightAnswer; // 正确答案
	private EditText mEtFirstWrongAnswer; // 错误答案1
	private EditText mEtSecondWrongAnswer; // 错误答案2
	private EditText mEtThirdWrongAnswer; // 错误答案3

	private LineWrapLayout mLayoutCategory; // 分类Layout

	private HPSubjectDetailBean mSubjectInfo; // 题目列表信息
	private HPSubjectDetailLoadData mLoadData; // 当前题目的详细数据

	private View layout;

	private String mStrDesciption; // 解析结果
	private ScrollView mScrollView;

	private int mSubjectPosition;// 当前是第几题

	/**
	 * The layout is the root searched by every widget lookup in initLayout; the activity supplies
	 * resources, dialogs and navigation.
	 */
	public HPSubjectDetailView(SubjectDetailActivity activity, View layout) {
		mActivity = activity;
		this.layout = layout;
	}

	public void initLayout(HPSubjectDetailBean subjectInfo, int position) {
		mSubjectInfo = subjectInfo;

		mScrollView = (ScrollView) layout.findViewById(R.id.scrollView);
		mTvSubjectTitle = (TextView) layout
				.findViewById(R.id.tv_reviewtopic_title);
		mEtRightAnswer = (EditText) layout
				.findViewById(R.id.et_reviewtopic_right_answer);
		mEtFirstWrongAnswer = (EditText) layout
				.findViewById(R.id.et_reviewtopic_first_wrong_answer);
		mEtSecondWrongAnswer = (EditText) layout
				.findViewById(R.id.et_reviewtopic_second_wrong_answer);
		mEtThirdWrongAnswer = (EditText) layout
				.findViewById(R.id.et_reviewtopic_third_wrong_answer);
		mLayoutCategory = (LineWrapLayout) layout
				.findViewById(R.id.linewarplayout);
		mTvParseAnswer = (TextView) layout.findViewById(R.id.tv_parse_answer);
		mListWikiEntry = (ListViewForScrollview) layout
				.findViewById(R.id.listView_relate_wiki_entry);
		// 第一次进入
		mSubjectPosition = position;

		// The first fetch uses the question id of the entry at position, which must lie within the
		// subject list's bounds. Widgets are filled only when the response arrives.
		getSubjectDetailInfo(
				subjectInfo.getList().get(mSubjectPosition).getQuestion_id(),
				mSubjectPosition);
		mListWikiEntry.setOnItemClickListener(this);
	}

	/**
	 * 获取指定题目的详细解析
	 * 
	 * @param question_id
	 * @param position
	 */
	public void getSubjectDetailInfo(String question_id, int position) {

		// Stored before the request starts, because setSubject later reads it to find the wrong
		// answer recorded for this question.
		mSubjectPosition = position;
		DialogUtils.showNoTitleDialog(mActivity, null, false, true);
		WFGameService.Action_GetSubjectDetailInfo(question_id,
				new WFUICallBackHandle() {

					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);

						// The dialog opened before the request is hidden in both callbacks.
						DialogUtils.hideDialog();
						// Errors that are GarviRelErrorBean show their own message; any other
						// throwable, or null, gets the generic network-error toast.
						if (t != null && t instanceof GarviRelErrorBean) {
							GarviRelErrorBean bean = (GarviRelErrorBean) t;
							ToastUtils.showToast(mActivity, bean.getError());
						} else {
							ToastUtils.showToast(mActivity, "网络连接出错，请重试");
						}
					}

					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);
						DialogUtils.hideDialog();
						// A null response leaves the previous question's data and widgets as they
						// were.
						if (responseObject != null) {
							mLoadData = (HPSubjectDetailLoadData) responseObject;
							updateReviewData();
						}
					}
				});
	}

	private void updateReviewData() {
		// Only setSubject is routed through WFHandleHelper.getMainThread; the four steps after it
		// are called directly on the callback's thread.
		WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {

			@Override
			public void updateUI() {

				setSubject();
			}
		});

		setSubjectCategoryLayout();

		setParseAnswer();

		setRelateWikiEntry();

		// Returns to the top for each newly loaded question.
		changeScrollViewPositon(0);
	}

	/**
	 * The right answer always gets the right-answer background and white text.
	 */
	private void setSubject() {
		mTvSubjectTitle.setText(mLoadData.getTitle());
		mEtRightAnswer.setText(mLoadData.getRight());
		mEtRightAnswer
				.setBackgroundResource(R.drawable.edittext_subject_right_bg);
		mEtRightAnswer.setTextColor(mActivity.getResources().getColor(
				R.color.white));

		// Both boxes are made visible first, so a question with more answers than the previous one
		// shows them again, and the cases below hide them when needed.
		mEtSecondWrongAnswer.setVisibility(View.VISIBLE);
		mEtThirdWrongAnswer.setVisibility(View.VISIBLE);

		// Only indexes 0 to 2 map to boxes; any further wrong answers are skipped.
		for (int i = 0; i < mLoadData.getWrongAnswerList().size(); i++) {
			HPAnswerBean bean = mLoadData.getWrongAnswerList().get(i);
			switch (i) {
			case 0:// 第一个错误答案
				if (!TextUtils.isEmpty(bean.getContent())) {
					mEtFirstWrongAnswer.setText(bean.getContent());

					// Highlighted as the user's pick when its id equals the wrong_id stored for
					// the current position, otherwise given the normal style. For example, with
					// wrong_id "7" and answers with ids "5", "7", "9", only the second box turns
					// wrong-colored. Without a subject list the box keeps its previous style.
					if (null == mSubjectInfo) {

					} else if (!TextUtils.isEmpty(mSubjectInfo.getList().get(mSubjectPosition).getWrong_id())
							&& mSubjectInfo.getList().get(mSubjectPosition)
									.getWrong_id().equals(bean.getId())) {
						mEtFirstWrongAnswer
								.setBackgroundResource(R.drawable.edittext_subject_wrong_bg);
						mEtFirstWrongAnswer.setTextColor(mActivity.getResources().getColor(R.color.white));
					} else {
						mEtFirstWrongAnswer.setTextColor(mActivity
								.getResources().getColor(R.color.et_subject_detail_textcolor));
						mEtFirstWrongAnswer.setBackgroundResource(R.drawable.edittext_subject_normal_bg);
					}
				}

				// Example: a list of size 1 hides boxes two and three here, while size 2 hides
				// only box three in case 1.
				if (mLoadData.getWrongAnswerList().size() == 1) {// 只有一个错误答案
					mEtSecondWrongAnswer.setVisibility(View.GONE);
					mEtThirdWrongAnswer.setVisibility(View.GONE);
				}
				break;
			case 1:// 第二个错误答案
				// An empty second answer hides its box instead of showing a blank one.
				if (TextUtils.isEmpty(bean.getContent())) {
					mEtSecondWrongAnswer.setVisibility(View.GONE);
				} else {
					mEtSecondWrongAnswer.setText(bean.getContent());

					if (null == mSubjectInfo) {

					} else if (!TextUtils.isEmpty(mSubjectInfo.getList().get(mSubjectPosition).getWrong_id())
							&& mSubjectInfo.getList().get(mSubjectPosition)
									.getWrong_id().equals(bean.getId())) {
						mEtSecondWrongAnswer
								.setBackgroundResource(R.drawable.edittext_subject_wrong_bg);
						mEtSecondWrongAnswer.setTextColor(mActivity.getResources().getColor(R.color.white));
					} else {
						mEtSecondWrongAnswer.setTextColor(mActivity
								.getResources().getColor(R.color.et_subject_detail_textcolor));
						mEtSecondWrongAnswer.setBackgroundResource(R.drawable.edittext_subject_normal_bg);
					}
				}
				if (mLoadData.getWrongAnswerList().size() == 2) {// 共有两个错误答案
					mEtThirdWrongAnswer.setVisibility(View.GONE);
				}
				break;
			case 2:// 第三个错误答案
				if (TextUtils.isEmpty(bean.getContent())) {
					mEtThirdWrongAnswer.setVisibility(View.GONE);
				} else {
					mEtThirdWrongAnswer.setText(bean.getContent());

					if (null == mSubjectInfo) {

					} else if (!TextUtils.isEmpty(mSubjectInfo.getList().get(mSubjectPosition).getWrong_id())
							&& mSubjectInfo.getList().get(mSubjectPosition)
									.getWrong_id().equals(bean.getId())) {
						mEtThirdWrongAnswer
								.setBackgroundResource(R.drawable.edittext_subject_wrong_bg);
						mEtThirdWrongAnswer.setTextColor(mActivity.getResources().getColor(R.color.white));
					} else {
						mEtThirdWrongAnswer.setTextColor(mActivity
								.getResources().getColor(R.color.et_subject_detail_textcolor));
						mEtThirdWrongAnswer.setBackgroundResource(R.drawable.edittext_subject_normal_bg);
					}
				}
				break;
			}
		}
	}

	/**
	 * 滚动到指定位置
	 * 
	 * @param position
	 */
	private void changeScrollViewPositon(final int position) {
		// The no-argument Handler binds to the calling thread's looper. The 200 ms delay gives the
		// new content time to lay out before scrolling to y = position.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(0, position);
			}

		}, 200);
	}

	/**
	 * 设置分类布局
	 */
	private void setSubjectCategoryLayout() {
		// Old category views are removed before the new category list is set.
		mLayoutCategory.removeAllViews();
		mLayoutCategory.setData(mLoadData.getCategoryList());
	}

	/**
	 * 底部相关"wiki"条目
	 */
	private void setRelateWikiEntry() {
		// The adapter is created on the first load and reused afterwards, so later questions only
		// swap its data and notify the list.
		if (mEntryAdapter == null) {
			mEntryAdapter = new RelateWikiEntryAdapter(mActivity,
					mLoadData.getWikiList());
			mListWikiEntry.setAdapter(mEntryAdapter);
		} else {
			mEntryAdapter.setData(mLoadData.getWikiList());
			mEntryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置解析结果
	 */
	private void setParseAnswer() {
		// The analysis view is hidden whenever mStrDesciption is null or empty.
		if (TextUtils.isEmpty(mStrDesciption)) {
			mTvParseAnswer.setVisibility(View.GONE);
		} else {
			mTvParseAnswer.setVisibility(View.VISIBLE);
			mTvParseAnswer.setText(mStrDesciption);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The size check skips a click position beyond the current wiki list, and an entry with an
		// empty key is not opened.
		if (mLoadData != null && mLoadData.getWikiList().size() > arg2) {
			String key = mLoadData.getWikiList().get(arg2).getKey();
			if (!TextUtils.isEmpty(key)) {
				mActivity.jumpToPost(key);
			}
		}
	}
}
