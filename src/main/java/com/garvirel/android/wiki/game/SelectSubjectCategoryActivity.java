/*
 * Keeps two adapters: the selected grid, seeded from the intent's categories, and the full list
 * the presenter loads through the HPSubjectCategoryView callbacks. Tapping a full-list entry
 * copies it into the grid unless its cid is already there; tapping a grid cell past the first two
 * drops it. The commit button sends the grid's list with the question id to the game service and,
 * on success, opens the game home and finishes; back instead asks before leaving.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.SelectedCagetoryAdapter;
import com.garvirel.android.wiki.adapter.SubjectCategoryAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.fragment.WFBaseActivity;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.game.interfaces.HPSubjectCategoryView;
import com.garvirel.android.wiki.game.presenter.HPSubjectCategoryPresenter;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 创建题目的最后一步: 选择分类.<br>
 * Starts from the categories the server proposed for the new question ("questionInfoSetCategory");
 * a category of the full list below is added to them, a selected one is taken out again, and
 * "完成" sends the selection for "questionId" and goes back to the game's home.
 */
public class SelectSubjectCategoryActivity extends WFBaseActivity implements HPSubjectCategoryView,
		View.OnClickListener {

	private SelectedCagetoryAdapter mSelectedAdapter;
	private SubjectCategoryAdapter mAllAdapter;
	/**
	 * Starts empty so the list adapter has data before the presenter answers; showCategoryList
	 * replaces it.
	 */
	private ArrayList<HPSubjectCategoryBean> mAllList = new ArrayList<HPSubjectCategoryBean>();
	private String mStQuestionId;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_select_subject_category);

		Intent intent = getIntent();
		mStQuestionId = intent.getStringExtra("questionId");
		ArrayList<HPSubjectCategoryBean> selected = (ArrayList<HPSubjectCategoryBean>) intent
				.getSerializableExtra("questionInfoSetCategory");
		// A missing extra becomes an empty list, so the grid adapter gets a list rather than null.
		if (selected == null) {
			selected = new ArrayList<HPSubjectCategoryBean>();
		}
		// initUI must run first: the presenter reports through showCategoryList, which uses
		// mAllAdapter.
		initUI(selected);
		new HPSubjectCategoryPresenter(this).showList();
	}

	private void initUI(ArrayList<HPSubjectCategoryBean> selected) {
		((TextView) findViewById(R.id.title_title)).setText(R.string.select_subject_category_title);
		ImageButton mBack = (ImageButton) findViewById(R.id.title_btn);
		// No back arrow: the screen is left only by committing or through the back-key dialog.
		mBack.setVisibility(View.GONE);
		Button mCommit = (Button) findViewById(R.id.title_dele);
		mCommit.setVisibility(View.VISIBLE);
		mCommit.setText(R.string.select_subject_category_commit);
		mCommit.setOnClickListener(this);

		GridView mGridSelected = (GridView) findViewById(R.id.gridview_selected_category);
		mSelectedAdapter = new SelectedCagetoryAdapter(this, selected);
		mGridSelected.setAdapter(mSelectedAdapter);
		mGridSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The first two cells are drawn disabled by the adapter: they stay selected.
				if (position > 1) {
					// Marks the tapped cell, then has the adapter drop it.
					mSelectedAdapter.setRemove(position);
					mSelectedAdapter.remove();
				}
			}
		});

		ListView mListAll = (ListView) findViewById(R.id.listview_all_category);
		mAllAdapter = new SubjectCategoryAdapter(this, mAllList);
		mListAll.setAdapter(mAllAdapter);
		mListAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexes mAllList, so it must stay the list the adapter shows; showCategoryList
				// keeps both in step.
				HPSubjectCategoryBean bean = mAllList.get(position);
				if (bean != null && !isSelected(bean)) {
					mSelectedAdapter.addItem(bean);
				}
			}
		});
	}

	/** A category is selected once: the same cid is not added twice. */
	private boolean isSelected(HPSubjectCategoryBean bean) {
		for (HPSubjectCategoryBean item : mSelectedAdapter.getChannnelLst()) {
			// TextUtils.equals treats two null cids as equal, so a second category without a cid
			// is refused.
			if (item != null && TextUtils.equals(item.getCid(), bean.getCid())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void showLoading() {
		DialogUtils.showNoTitleDialog(this, "", false, true);
	}

	@Override
	public void hideLoading() {
		DialogUtils.hideDialog();
	}

	@Override
	public void showError() {
		ToastUtils.showToast(this, "网络连接出错，请重试");
	}

	@Override
	public void showCategoryList(ArrayList<HPSubjectCategoryBean> categoryList) {
		// Replaced, not appended: a later load swaps out the whole list.
		mAllList = categoryList;
		mAllAdapter.setData(mAllList);
		mAllAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_dele:
			DialogUtils.showNoTitleDialog(this, null, false, true);
			// Sends the grid's list as it stands when the button is pressed.
			WFGameService.Action_SetCategory(mStQuestionId, mSelectedAdapter.getChannnelLst(),
					new WFUICallBackHandle() {
						@Override
						public void onFailure(Throwable t) {
							super.onFailure(t);
							DialogUtils.hideDialog();
							// A server error bean shows its own message; a login failure and
							// anything else get fixed texts.
							if (t != null && t instanceof GarviRelErrorBean) {
								ToastUtils.showToast(SelectSubjectCategoryActivity.this,
										((GarviRelErrorBean) t).getError());
							} else if (t != null && t instanceof WFUnloginException) {
								ToastUtils.showToast(SelectSubjectCategoryActivity.this, "未登录，请重新登录");
							} else {
								ToastUtils.showToast(SelectSubjectCategoryActivity.this, "网络连接出错，请重试");
							}
						}

						@Override
						public void onSuccess() {
							super.onSuccess();
							DialogUtils.hideDialog();
							ToastUtils.showToast(SelectSubjectCategoryActivity.this,
									getResources().getString(R.string.select_subject_category_done));
							// Only success leaves the screen; on failure the selection stays for
							// another try.
							toGameHome();
						}
					});
			break;
		default:
			break;
		}
	}

	private void toGameHome() {
		Intent intent = new Intent();
		intent.setClass(this, MbaMasterActivity.class);
		startActivity(intent);
		// Finished so that back from the home does not return to this step.
		finish();
	}

	/** Leaving here drops the categories: the same ask as the screen before. */
	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the screen by itself.
		String title = getResources().getString(R.string.hints);
		DialogUtils.showAlertDialog(this, title, R.string.perfect_subject_info_go_on,
				R.string.perfect_subject_info_quit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Go on: only the dialog closes, and the selection stays.
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Quit: the selection is dropped without being sent.
						toGameHome();
					}
				}, R.string.perfect_subject_info_exit_tip);
	}

	// umeng analytics
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume for the analytics agent's page timing.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
