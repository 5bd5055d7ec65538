/*
 * Draws one question page inside the detail pager. The activity builds it with the shared bean and
 * then sets its index, and when the view is created it hands the inflated layout, bean and index
 * to HPSubjectDetailView.
 */
package com.garvirel.android.wiki.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.view.HPSubjectDetailView;

/**
 * The lint check is suppressed because state arrives through this constructor and position()
 * rather than through arguments.
 */
@SuppressLint("ValidFragment")
public class SubjectDetailFragment extends Fragment {
	private View layout;
	private HPSubjectDetailView mHPSubjectDetailView;
	private HPSubjectDetailBean mSubjectInfo;
	private int position;
	private SubjectDetailActivity mActivity;
	
	public SubjectDetailFragment(SubjectDetailActivity activity,HPSubjectDetailBean mSubjectInfo){
		this.mSubjectInfo = mSubjectInfo;
		mActivity = activity;
	}
	
	/**
	 * Must be called before the view is created, since initUI reads it then.
	 */
	public void position(int i){
		this.position = i;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_subject_detail, container,
				false);
		initUI();
		return layout;
	}
	
	/**
	 * 初始化显示数据
	 */
	private void initUI(){
		mHPSubjectDetailView = new HPSubjectDetailView(mActivity, layout);
		mHPSubjectDetailView.initLayout(mSubjectInfo,position);
	}
}
