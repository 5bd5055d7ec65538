/*
 * Shows one question awaiting review, with its title, correct answer, up to three wrong answers,
 * categories, explanation and related entries. getReviewInfo fetches the question through
 * WFGameService, stores it in fields, and hands rendering to updateReviewData on the main thread.
 * The user can agree, which is sent directly with vote "1"; disagree, which opens
 * DisagreeReviewActivity; pick a category; or skip. Both vote paths end in parseResultJson, which
 * fills the ratio, status and advice fields and swaps the vote bar for the result panel. When the
 * advice adapter reports it has loaded, setAdapterLoadFinish scrolls down to the advice section.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.RelateWikiEntryAdapter;
import com.garvirel.android.wiki.adapter.ReviewAdviceAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.custom.HPCustomReviewScrollView;
import com.garvirel.android.wiki.custom.ListViewForScrollview;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.game.bean.HPAdapterLoadFinish;
import com.garvirel.android.wiki.game.bean.HPAnswerBean;
import com.garvirel.android.wiki.game.bean.HPOfferSubjectBean;
import com.garvirel.android.wiki.game.bean.HPReviewAdviceBean;
import com.garvirel.android.wiki.game.bean.HPReviewSubjectData;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the title and bottom-bar buttons, as the HPAdapterLoadFinish
 * passed to the advice adapter, and as the item listener for the related-entry list.
 */
public class ReviewTopicActivity extends SwipeBackActivity implements
		View.OnClickListener, HPAdapterLoadFinish,AdapterView.OnItemClickListener {
	private LinearLayout mLinearNext;
	private RelativeLayout mRela;
	private EditText mEtRightAnswer, mEtFirstWrongAnswer, mEtSecondWrongAnswer,
			mEtThirdWrongAnswer;
	private RelativeLayout mRelaSecondWrongAnswer;
	private RelativeLayout mRelaThirdWrongAnswer;
	private LineWrapLayout mLayoutCategory;
	private TextView mTvSubjectTitle, mTvParseAnswer;
	private HPCustomReviewScrollView mScrollView;
	private ListViewForScrollview mListWikiEntry;
	private RelateWikiEntryAdapter mEntryAdapter;
	private ReviewAdviceAdapter mAdviceAdapter;
	/**
	 * Replaced on each successful getReviewInfo. mStrQuestionId and mStrKey identify the current
	 * question in the HPReviewSubjectData sent by either vote.
	 */
	private String mStrKey, mStrTitle, mStrDesciption, mStrRightAnswer,
			mStrQuestionId;
	/**
	 * Set only by parseResultJson and read by setReviewResult, so the result panel must not be
	 * filled before a result has been parsed. optString gives "" rather than null, so
	 * mStatus.equals cannot hit a null once it is set.
	 */
	private String mNopassRatio, mPassRatio, mStatus;
	private RelativeLayout mRelaNextSubject;
	private ArrayList<HPOfferSubjectBean> mWikiList;
	private ArrayList<HPSubjectCategoryBean> mCategoryList;
	/**
	 * Starts as an empty list, not null, because setSubject reads its size even when the first
	 * response's "wrong" value fails to parse.
	 */
	private ArrayList<HPAnswerBean> mWrongAnswerList = new ArrayList<HPAnswerBean>();
	private ArrayList<HPReviewAdviceBean> mAdviceList;
	private ViewGroup mRelaAdvice;
	private ViewGroup mRelaScrollView;

	/**
	 * Dismisses the dialog and also finishes the activity, so confirming the level dialog from
	 * showNoFitLevel closes this screen.
	 */
	private DialogInterface.OnClickListener oklis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_review_topic);
		initUI();
	}

	/**
	 * setNextSubject binds mScrollView, mRela, mLinearNext and mRelaNextSubject before the first
	 * fetch is started, because updateReviewData uses all four when the response arrives.
	 */
	private void initUI() {
		TextView mTvTitle = (TextView) findViewById(R.id.title_title);
		mTvTitle.setText(R.string.reviewTopic_title);
		TextView mBtnDele = (TextView) findViewById(R.id.title_dele);
		mBtnDele.setVisibility(View.VISIBLE);
		// The title bar's right-hand button is reused as the category picker: it shows an icon
		// background, has empty text, and is handled under R.id.title_dele in onClick.
		mBtnDele.setBackgroundResource(R.drawable.review_topic_class_ico);
		mBtnDele.setText("");
		mBtnDele.setOnClickListener(this);

		mTvSubjectTitle = (TextView) findViewById(R.id.tv_reviewtopic_title);
		mEtRightAnswer = (EditText) findViewById(R.id.et_reviewtopic_right_answer);
		mEtFirstWrongAnswer = (EditText) findViewById(R.id.et_reviewtopic_first_wrong_answer);
		mEtSecondWrongAnswer = (EditText) findViewById(R.id.et_reviewtopic_second_wrong_answer);
		mEtThirdWrongAnswer = (EditText) findViewById(R.id.et_reviewtopic_third_wrong_answer);
		mRelaSecondWrongAnswer = (RelativeLayout) findViewById(R.id.rela_reviewtopic_second_wrong_answer);
		mRelaThirdWrongAnswer = (RelativeLayout) findViewById(R.id.rela_reviewtopic_third_wrong_answer);

		mLayoutCategory = (LineWrapLayout) findViewById(R.id.linewarplayout);
		mTvParseAnswer = (TextView) findViewById(R.id.tv_parse_answer);
		mListWikiEntry = (ListViewForScrollview) findViewById(R.id.listView_relate_wiki_entry);
		mRelaAdvice = (ViewGroup) findViewById(R.id.rela_review_advice);
		setNextSubject();
		// A null category id fetches with no chosen category. onActivityResult passes the id
		// picked in SubjectCategoryActivity instead.
		getReviewInfo(null);
		mListWikiEntry.setOnItemClickListener(this);
	}

	/**
	 * Puts the screen back into question mode: hides the result panel and the next-question
	 * button, shows the vote bar and scrolls to the top.
	 */
	private void updateReviewData() {
		setSubject();
		setSubjectCategoryLayout();
		setParseAnswer();
		setRelateWikiEntry();
		mRela.setVisibility(View.GONE);
		mLinearNext.setVisibility(View.VISIBLE);
		mRelaNextSubject.setVisibility(View.GONE);
		changeScrollViewPositon(0);
	}

	/**
	 * A new Handler is made for each call and bound to the calling thread's Looper. The 200 ms
	 * delay lets views changed just before lay out before scrollTo runs.
	 */
	private void changeScrollViewPositon(final int positon) {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(0, positon);
			}
		}, 200);

	}

	private void updateReviewResultData() {
		setReviewResult();
		setReviewAdvice();
	}

	/**
	 * Shows a dialog that is hidden again in both callbacks. On failure the toast depends on the
	 * error type. On success the parsed fields are rendered by updateReviewData.
	 */
	private void getReviewInfo(String mStCid) {
		DialogUtils.showNoTitleDialog(this, null, false, true);
		WFGameService.Action_GetReviewInfo(mStCid,
				new WFUICallBackHandle() {
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						DialogUtils.hideDialog();
						if (t != null && t instanceof GarviRelErrorBean) {
							GarviRelErrorBean bean = (GarviRelErrorBean) t;
							ToastUtils.showToast(ReviewTopicActivity.this,
									bean.getError());
						}else if(t != null && t instanceof WFUnloginException){
							ToastUtils.showToast(ReviewTopicActivity.this, "未登录，请重新登录");
						} else {
							ToastUtils.showToast(ReviewTopicActivity.this,
									"网络连接出错，请重试");
						}
					}

					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);
						DialogUtils.hideDialog();
						// A null response only hides the dialog. The previous question stays on
						// screen and its fields are kept.
						if (responseObject != null) {
							JSONObject json = (JSONObject) responseObject;
							mStrQuestionId = json.optString("question_id");
							mStrTitle = json.optString("title");
							mStrKey = json.optString("key");
							mStrDesciption = json.optString("describe");
							// "category" is read as a string and then parsed as a JSON array. If
							// it is missing, optString gives "" and the parse throws before the
							// list is replaced, so mCategoryList keeps its old value, which is
							// null on the first load.
							String categoryStr = json.optString("category");
							try {
								JSONArray categoryArray = new JSONArray(categoryStr);
								mCategoryList = new ArrayList<HPSubjectCategoryBean>();
								if (categoryArray != null
										&& categoryArray.length() != 0) {
									for (int i = 0; i < categoryArray.length(); i++) {
										JSONObject object = (JSONObject) categoryArray
												.get(i);
										HPSubjectCategoryBean bean = (HPSubjectCategoryBean) HPSubjectCategoryBean
												.createBean(object,
														HPSubjectCategoryBean.class);
										mCategoryList.add(bean);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A missing "right" object clears the correct answer to null instead
							// of keeping the previous question's answer.
							JSONObject rightObject = json.optJSONObject("right");
							if (rightObject == null) {
								mStrRightAnswer = null;
							} else {
								mStrRightAnswer = rightObject
										.optString("content");
							}
							String wrongStr = json.optString("wrong");
							// If "wrong" does not parse, mWrongAnswerList keeps its previous
							// value. On the very first load it stays the initial empty list, and
							// setSubject reads its size.
							try {
								JSONArray wrongArray = new JSONArray(wrongStr);
								mWrongAnswerList = new ArrayList<HPAnswerBean>();
								if (wrongArray != null
										&& wrongArray.length() != 0) {
									for (int i = 0; i < wrongArray.length(); i++) {
										JSONObject object = (JSONObject) wrongArray
												.get(i);
										HPAnswerBean bean = (HPAnswerBean) HPAnswerBean
												.createBean(object,
														HPAnswerBean.class);
										mWrongAnswerList.add(bean);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Unlike "category" and "wrong", "wiki" is read as a real JSON array.
							// If it is missing or not an array, mWikiList becomes an empty list,
							// and setRelateWikiEntry then hides the entry list.
							JSONArray wikiArray = json.optJSONArray("wiki");
							try {
								mWikiList = new ArrayList<HPOfferSubjectBean>();
								if (wikiArray != null
										&& wikiArray.length() != 0) {
									for (int i = 0; i < wikiArray.length(); i++) {
										JSONObject object = (JSONObject) wikiArray
												.get(i);
										HPOfferSubjectBean bean = (HPOfferSubjectBean) HPOfferSubjectBean
												.createBean(object,
														HPOfferSubjectBean.class);
										mWikiList.add(bean);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// All view updates from this response go through
							// WFHandleHelper.getMainThread and are not made directly in the
							// callback.
							WFHandleHelper
									.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
										@Override
										public void updateUI() {
											updateReviewData();
										}
									});
						}
					}
				});
	}

	/**
	 * The adapter is built once, with this activity as its HPAdapterLoadFinish, and is refilled
	 * after that. mRelaScrollView is looked up here, so setAdapterLoadFinish depends on this
	 * method having run first.
	 */
	private void setReviewAdvice() {
		ListViewForScrollview mListAdvice = (ListViewForScrollview) findViewById(R.id.listView_review_advice);
		mRelaScrollView = (ViewGroup) findViewById(R.id.rela_scrollView_reviewtopic);
		if (mAdviceAdapter == null) {
			mAdviceAdapter = new ReviewAdviceAdapter(this,this, mAdviceList);
			mListAdvice.setAdapter(mAdviceAdapter);
		} else {
			mAdviceAdapter.setData(mAdviceList);
			mAdviceAdapter.notifyDataSetChanged();
		}

		if (mAdviceAdapter != null) {
			mAdviceAdapter.setLoad();
		}
	}

	/**
	 * Ratios stay strings for display but go through parseRatio for the bars. For example,
	 * passRatio "66.7" gives a progress of 66 and the text "66.7%". Only the one status literal
	 * checked here selects the unpass icon; any other status gets the pass icon.
	 */
	private void setReviewResult() {
		ProgressBar mProgressAgree = (ProgressBar) findViewById(R.id.progress_agree);
		ProgressBar mProgressDisagree = (ProgressBar) findViewById(R.id.progress_disagree);
		TextView mTvAgree = (TextView) findViewById(R.id.tv_agree);
		TextView mTvDisagree = (TextView) findViewById(R.id.tv_disagree);
		TextView mTvStatus = (TextView) findViewById(R.id.tv_reviewTopicResult_status);
		ImageView mImgPass = (ImageView) findViewById(R.id.progress_ico);
		mProgressAgree.setProgress(parseRatio(mPassRatio));
		mTvAgree.setText(mPassRatio + "%");
		mProgressDisagree.setProgress(parseRatio(mNopassRatio));
		mTvDisagree.setText(mNopassRatio + "%");
		mTvStatus.setText(mStatus);
		if (mStatus.equals("审核中")) {
			mImgPass.setBackgroundResource(R.drawable.review_subject_unpass);
		} else {
			mImgPass.setBackgroundResource(R.drawable.review_subject_pass);
		}
	}

	/**
	 * The cast truncates toward zero: "99.9" gives 99. An empty or non-numeric string such as ""
	 * gives 0.
	 */
	private int parseRatio(String ratio) {
		try {
			return (int) Double.parseDouble(ratio);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Rows two and three are made visible first, then hidden to match the list. With one wrong
	 * answer both rows are hidden. With two answers the third row is hidden, and an empty second
	 * answer hides the second row as well. With an empty list both rows stay visible. An empty
	 * first answer, or an empty list, leaves the EditTexts showing the previous question's text.
	 * Entries after the third are ignored.
	 */
	private void setSubject() {
		mTvSubjectTitle.setText(mStrTitle);
		mEtRightAnswer.setText(mStrRightAnswer);
		mRelaSecondWrongAnswer.setVisibility(View.VISIBLE);
		mRelaThirdWrongAnswer.setVisibility(View.VISIBLE);
		for (int i = 0; i < mWrongAnswerList.size(); i++) {
			HPAnswerBean answerBean = mWrongAnswerList.get(i);
			switch (i) {
			case 0:
				if (!TextUtils.isEmpty(answerBean.getContent())) {
					mEtFirstWrongAnswer.setText(answerBean.getContent());
				}
				if (mWrongAnswerList.size() == 1) {
					mRelaSecondWrongAnswer.setVisibility(View.GONE);
					mRelaThirdWrongAnswer.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (TextUtils.isEmpty(answerBean.getContent())) {
					mRelaSecondWrongAnswer.setVisibility(View.GONE);
				} else {
					mEtSecondWrongAnswer.setText(answerBean.getContent());
				}
				if (mWrongAnswerList.size() == 2) {
					mRelaThirdWrongAnswer.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (TextUtils.isEmpty(answerBean.getContent())) {
					mRelaThirdWrongAnswer.setVisibility(View.GONE);
				} else {
					mEtThirdWrongAnswer.setText(answerBean.getContent());
				}
				break;
			}
		}
	}

	/**
	 * Binds the bottom-bar views and makes this activity the click listener for disagree, agree,
	 * skip and next-question.
	 */
	private void setNextSubject() {
		mScrollView = (HPCustomReviewScrollView) findViewById(R.id.scrollView_reviewtopic);
		mRela = (RelativeLayout) findViewById(R.id.rela);
		mRelaNextSubject = (RelativeLayout) findViewById(R.id.rela_result_next_subject);
		mLinearNext = (LinearLayout) findViewById(R.id.linear_bottom);
		RelativeLayout mRelaDisagree = (RelativeLayout) findViewById(R.id.rela_disagree);
		RelativeLayout mRelaAgree = (RelativeLayout) findViewById(R.id.rela_agree);
		RelativeLayout mRelaNext = (RelativeLayout) findViewById(R.id.rela_next);
		mRelaDisagree.setOnClickListener(this);
		mRelaAgree.setOnClickListener(this);
		mRelaNext.setOnClickListener(this);
		mRelaNextSubject.setOnClickListener(this);
	}

	private void setRelateWikiEntry() {
		// Only an empty list hides the entry list. A null mWikiList falls into the branch that
		// shows it.
		if (mWikiList != null && mWikiList.size() == 0) {
			mListWikiEntry.setVisibility(View.GONE);
		} else {
			mListWikiEntry.setVisibility(View.VISIBLE);
		}
		if (mEntryAdapter == null) {
			mEntryAdapter = new RelateWikiEntryAdapter(this, mWikiList);
			mListWikiEntry.setAdapter(mEntryAdapter);
		} else {
			mEntryAdapter.setData(mWikiList);
			mEntryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A null or empty explanation hides the view rather than showing blank text.
	 */
	private void setParseAnswer() {
		if (TextUtils.isEmpty(mStrDesciption)) {
			mTvParseAnswer.setVisibility(View.GONE);
		} else {
			mTvParseAnswer.setVisibility(View.VISIBLE);
			mTvParseAnswer.setText(mStrDesciption);
		}
	}

	private void setSubjectCategoryLayout() {
		mLayoutCategory.setData(mCategoryList);
	}

	/**
	 * Request 0 with result 1 returns the chosen category, and a new question is fetched for it.
	 * Request 1 with result 2 returns the disagree outcome as the same JSON text that the agree
	 * path passes to parseResultJson.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == 1 && data != null) {
			String mStCid = data.getStringExtra("subjectCategorySelectedId");
			getReviewInfo(mStCid);
		}
		if(requestCode == 1 && resultCode == 2 && data != null){
			String jsonStr = data.getStringExtra("ReviewSubjectResultData");
			parseResultJson(jsonStr);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A null string is ignored. The three result fields are set before "audits" is parsed. If
	 * "audits" is missing or not an array, the throw skips the toast and the panel swap, but those
	 * fields have already changed.
	 */
	private void parseResultJson(String jsonStr){
		if (jsonStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				mNopassRatio = jsonObject.optString("nopassRatio");
				mStatus = jsonObject.optString("status");
				mPassRatio = jsonObject.optString("passRatio");
				String audits = jsonObject.optString("audits");
				JSONArray jsonArray = new JSONArray(audits);
				mAdviceList = new ArrayList<HPReviewAdviceBean>();
				if (jsonArray != null && jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = (JSONObject) jsonArray.get(i);
						String audit_comment = object.optString("comment");
						String audit_reason = object.optString("reason");
						String user_loginname = object.optString("user");
						// optString returns "" rather than null, so an audit with no "user" is
						// still added, with an empty name.
						if (user_loginname != null) {
							HPReviewAdviceBean bean = new HPReviewAdviceBean(
									user_loginname, audit_comment,
									audit_reason);
							mAdviceList.add(bean);
						}
					}
				}
				// The views are switched only after every field has been set, because
				// updateReviewResultData reads mPassRatio, mNopassRatio, mStatus and mAdviceList.
				ToastUtils.showToast(ReviewTopicActivity.this, "审核已完成");
				mLinearNext.setVisibility(View.GONE);
				mRelaNextSubject.setVisibility(View.VISIBLE);
				mRela.setVisibility(View.VISIBLE);
				updateReviewResultData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns to question mode at once, before the fetch. updateReviewData repeats these steps
		// when the new question arrives.
		case R.id.rela_result_next_subject:
			changeScrollViewPositon(0);
			mRela.setVisibility(View.GONE);
			mLinearNext.setVisibility(View.VISIBLE);
			mRelaNextSubject.setVisibility(View.GONE);
			getReviewInfo(null);
			break;
		case R.id.rela_disagree:
			// When there is no network, nothing happens and no message is shown. Disagree sends
			// vote "0"; agree below sends "1".
			if (NetworkUtil.getInstance().isNetworkConnected(ReviewTopicActivity.this)) {
				Intent intent1 = new Intent();
				intent1.setClass(ReviewTopicActivity.this, DisagreeReviewActivity.class);
				HPReviewSubjectData data = new HPReviewSubjectData(mStrQuestionId, mStrKey, "0", null, null);
				intent1.putExtra("ReviewSubjectData", data);
				startActivityForResult(intent1, 1);
			}
			break;
		case R.id.rela_agree:
			if (NetworkUtil.getInstance().isNetworkConnected(ReviewTopicActivity.this)) {
				HPReviewSubjectData agreeData = new HPReviewSubjectData(mStrQuestionId, mStrKey, "1", null, null);
				// Agree is sent from here through Action_DisagreeReview with vote "1", with no
				// intermediate screen.
				WFGameService.Action_DisagreeReview(agreeData, new WFUICallBackHandle() {
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						DialogUtils.hideDialog();
						if (t != null && t instanceof GarviRelErrorBean) {
							GarviRelErrorBean bean = (GarviRelErrorBean) t;
							// Error number 20305 opens the level dialog, whose OK button finishes
							// the activity. Other service errors show their own message.
							if(bean != null && bean.getErrorno() == 20305){
								//权限不足
								showNoFitLevel();
							}else{
								ToastUtils.showToast(ReviewTopicActivity.this,bean.getError());
							}
						}else if(t != null && t instanceof WFUnloginException){
							ToastUtils.showToast(ReviewTopicActivity.this, "未登录，请重新登录");
						} else {
							ToastUtils.showToast(ReviewTopicActivity.this, "网络连接出错，请重试");
						}
					}
					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);
						DialogUtils.hideDialog();
						if(responseObject != null){
							// The response is converted back to text so that parseResultJson
							// handles the agree and disagree results in the same way.
							final String jsonStr = responseObject.toString();
							WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
								@Override
								public void updateUI() {
									parseResultJson(jsonStr);
								}
							});
						}
					}
				});
			}
			break;
		// Skips the question without voting. The scroll reset happens in updateReviewData once the
		// next question loads.
		case R.id.rela_next:
			getReviewInfo(null);
			break;
		case R.id.title_dele:
			Intent intent = new Intent();
			intent.setClass(ReviewTopicActivity.this, SubjectCategoryActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	private void showNoFitLevel() {
		DialogUtils.showAlertDialogNoFitLevel(this, oklis, R.string.dialog_no_fit_review_subject_level);
	}

	/**
	 * measure(0, 0) measures both views as UNSPECIFIED, so each reports its full content height.
	 * Scrolling to the container height minus the advice height reaches the top of the advice
	 * section when it sits at the bottom: a 2400 px container with 600 px of advice scrolls to
	 * 1800.
	 */
	@Override
	public void setAdapterLoadFinish() {
		mRelaAdvice.measure(0, 0);
		mRelaScrollView.measure(0, 0);
		int mAdviceHeight = mRelaAdvice.getMeasuredHeight();
		int mRelaScrollViewHeight = mRelaScrollView.getMeasuredHeight();
		changeScrollViewPositon(mRelaScrollViewHeight - mAdviceHeight);
	}
	
	/**
	 * Pause and resume are reported to Umeng's MobclickAgent in matching lifecycle methods.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The size check ignores positions outside mWikiList. The chosen entry's key is passed to
		// PostDetailActivity under "postDetail".
		if(mWikiList != null && mWikiList.size() > position){
			Intent intent = new Intent();
			intent.putExtra("postDetail", mWikiList.get(position).getKey());
			intent.setClass(this, PostDetailActivity.class);
			startActivity(intent);
		}
	}

}
