/*
 * Pages through a list of questions, with one SubjectDetailFragment per question id, starting at a
 * position passed in alongside the id list. onPageSelected keeps curPosition in step with the
 * pager. subjectDetailclick uses it to step backward or forward, to open an answer-card route for
 * the current id, or to collect the current question through GameService. Swipes and button
 * presses both end up updating curPosition, which is the index every button reads.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.fragment.SubjectDetailFragment;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/game/subjectdetail")
public class GameSubjectDetailActivity extends MBABaseActivity implements ViewPager.OnPageChangeListener{
	private ViewPager mPager;
	/**
	 * Parsed from a JSON string parameter; its order is the page order.
	 */
	private List<String> questionIds = new ArrayList<>();
	/**
	 * Index of the visible page. It starts at 0 and is updated by onPageSelected and by the
	 * previous and next buttons.
	 */
	private int curPosition ;
	private GameService gameService;
	
	@Override
	protected void initView() {
		StatusBarUtil.setColor(context, ContextCompat.getColor(context,R.color.white),0);

		ToolBarManager.with(context).setBackgroundColor(R.color.white)
				.setNavigationIcon(R.drawable.ic_back_gray)
				.setTitle(StringFog.decrypt(new byte[]{},
				new byte[]{}), R.color.black);
		
		String params = mParameters.getString(StringFog.decrypt(new byte[]{},
				new byte[]{}));
		int position = mParameters.getInt(StringFog.decrypt(new byte[]{},
				new byte[]{}));
		questionIds = MBAJsonUtils.jsonToList(params, String.class);
		
		gameService = BeanContext.getBean(GameService.class);
		
		mPager = findViewById(R.id.view_pager);
		mPager.addOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one alive, so nearby question
		// fragments survive paging.
		mPager.setOffscreenPageLimit(3);
		
		List<MBABaseFragment> fragments = new ArrayList<>();
		for (int i = 0; i < questionIds.size(); i++) {
			fragments.add(SubjectDetailFragment.newInstance(questionIds.get(i)));
		}
		
		FmPagerAdapter mapter = new FmPagerAdapter(getSupportFragmentManager() , fragments);
		mPager.setAdapter(mapter);
		// position comes from the launch parameters and picks the page shown first.
		mPager.setCurrentItem(position);
	}
	
	@Override
	protected int layoutId() {
		return R.layout.activity_subject_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isShowBottomFragment = false;
		isUseBaseLayout = false;
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Fires for swipes as well as for setCurrentItem calls that change the page, so
		// curPosition matches what is on screen.
		curPosition = position;
	}
	
	
	public void subjectDetailclick(View view){
		switch (view.getId()) {
		case R.id.btn_previous:
			// On the first page nothing moves and a toast is shown instead.
			if(curPosition > 0){
				--curPosition;
				mPager.setCurrentItem(curPosition);
			}else {
				MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			break;
			
		case R.id.btn_collect:
			doCollect();
			break;
			
		case R.id.btn_answerCard:
			Map<String, Object> params =new HashMap<>();
			params.put(StringFog.decrypt(new byte[]{},
					new byte[]{}), questionIds.get(curPosition));
			MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}) , params);
			break;
			
		case R.id.btn_end:
			// With 5 ids the last index is 4, so at curPosition 4 the check fails and a toast is
			// shown instead of moving.
			if(curPosition < questionIds.size() - 1){
				++curPosition;
				mPager.setCurrentItem(curPosition);
			}else {
				MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			break;

		default:
			break;
		}
	}


	/**
	 * Shows a progress dialog, then sends the current question id with a fixed second argument.
	 * Both callbacks hide the dialog, and success shows a toast only when the returned string
	 * equals one specific value.
	 */
	private void doCollect(){
		MBALoadingDialog.showProgressDialog(context);
		gameService.action_questioncollect(questionIds.get(curPosition) , StringFog.decrypt(new byte[]{},
				new byte[]{}) , new MBAUICallback<String>() {
			@Override
			public void onSuccess(Boolean isSuccess, String result) {
				MBALoadingDialog.hideProgressDislog();
				// TextUtils.equals accepts a null result without throwing and returns false unless
				// both sides are null.
				if(TextUtils.equals(result, StringFog.decrypt(new byte[]{},
						new byte[]{}))){
					MBAToast.show(StringFog.decrypt(new byte[]{},
							new byte[]{}));
				}
			}
			
			@Override
			public void onFailure(int code, String message) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(message);
			}
		});
	}
}
