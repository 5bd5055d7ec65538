/*
 * Lets the user edit which categories are attached to one question. A top grid holds the chosen
 * categories and a bottom grid holds the rest, and tapping an item in either grid moves it to the
 * other. The question model arrives as JSON through mParameters and seeds the chosen list, while
 * the full list arrives asynchronously from GameService.action_categoryGet. The toolbar's right
 * text submits chooseList for the question's id and shows a popup on success. Back asks for
 * confirmation through a reused AskDialog before closing.
 */
package com.garvirel.android.modules.wiki.appgame.controller;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.appgame.adapter.GameCategoryAdapter;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.model.QuestionInfoSetModel;
import com.garvirel.android.modules.wiki.appgame.service.GameService;
import com.garvirel.android.modules.wiki.helper.GameSetSubjectPop;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/game/subjectcategory")
public class GameSubjectCategoryActivity extends MBABaseActivity implements View.OnClickListener{
	private RecyclerView recycler1 , recycler2;
	private GameCategoryAdapter adapter1 , adapter2;
	private GameService gameService;
	/**
	 * Backs adapter1 and is the list sent on submit.
	 */
	private List<CategoryBean> chooseList;
	/**
	 * Backs adapter2; it is replaced wholesale by the server list when the category request
	 * succeeds.
	 */
	private List<CategoryBean> allList;
	private QuestionInfoSetModel infoSetModel;

	private AskDialog askDialog;
	@Override
	protected void initView() {
		ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}) , R.color.black)
				.setBackgroundColor(R.color.white)
				.setNavigationIcon(R.drawable.ic_back_gray)
				.setRightText(StringFog.decrypt(new byte[]{},
				new byte[]{}),this);
		StatusBarUtil.setColor(context, ContextCompat.getColor(context,R.color.white),0);

		// Parsed once here; infoSetModel supplies both the initial selection and the question id
		// used on submit.
		infoSetModel = MBAJsonUtils.jsonToModel(mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{})) , QuestionInfoSetModel.class);
		
		chooseList = new ArrayList<>();
		allList = new ArrayList<>();
		recycler1 = findViewById(R.id.recyclerview1);
		recycler1.setLayoutManager(new GridLayoutManager(context,3));
		// The true flag and setShowClear set this adapter apart from the bottom grid's adapter,
		// which is created with false below.
		adapter1 = new GameCategoryAdapter(true);
		adapter1.setShowClear(true);
		recycler1.setAdapter(adapter1);

		// Without a category list, the selection starts as the empty list created above.
		if(infoSetModel.getCategory() != null){
			chooseList = infoSetModel.getCategory();
		}
		adapter1.setDataList(chooseList);

		adapter1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// Adds before removing so get(position) reads the tapped item before remove shifts
				// the indices. For example, tapping position 1 of [A,B,C] moves B and leaves
				// [A,C]. Both adapters are refreshed because both lists changed.
				allList.add(chooseList.get(position));
				chooseList.remove(position);
				adapter1.setDataList(chooseList);
				// adapter2 is assigned further down in initView, before any tap can reach this
				// handler.
				adapter2.setDataList(allList);
			}
		});
		
		recycler2 = findViewById(R.id.recyclerview2);
		recycler2.setLayoutManager(new GridLayoutManager(context,3));
		adapter2 = new GameCategoryAdapter(false);
		recycler2.setAdapter(adapter2);
		
		adapter2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// Mirrors the top grid's handler, moving an item from the bottom grid into the
				// selection with the same add-then-remove order.
				chooseList.add(allList.get(position));
				allList.remove(position);
				adapter1.setDataList(chooseList);
				adapter2.setDataList(allList);
			}
		});
		
		gameService = BeanContext.getBean(GameService.class);
		gameService.action_categoryGet(new MBAUICallback<CategoryBean>() {

			@Override
			public void onFailure(int code, String message) {
				MBAToast.show(message);
			}

			@Override
			public void onSuccess(Boolean isSuccess, List<CategoryBean> data) {
				// From here on allList refers to the returned list, which later taps mutate
				// directly.
				allList = data;
				adapter2.setDataList(allList);
			}
		});
	}
	
	@Override
	protected int layoutId() {
		return R.layout.activity_game_category;
	}
	

	@Override
	public void onBackPressed() {
		// Created lazily on the first back press and then kept. Later presses toggle it, so
		// pressing back while it is open dismisses it instead of leaving.
		if(askDialog == null){
			askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{},
					new byte[]{}));
			askDialog.setOnRightClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming dismisses the dialog before finishing the activity.
					askDialog.dismiss();
					finish();
				}
			});
			askDialog.show();
		}else {
			if(askDialog.isShowing()){
				askDialog.dismiss();
			}else {
				askDialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The only place this activity passes itself as a click listener is setRightText. Each
		// such click sends the current chooseList, even an empty one, under the model's question
		// id.
		gameService.action_questionCategorySet(infoSetModel.getQuestion_id(), chooseList, new MBAUICallback<Boolean>() {
			@Override
			public void onSuccess(Boolean isSuccess, Boolean data) {
				// The popup is anchored on the content view.
				GameSetSubjectPop.with(context).show(findViewById(R.id.content));
			}
			
			@Override
			public void onFailure(int code, String message) {
				MBAToast.show(message);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so these values are already set while the base onCreate
		// runs.
		isShowBottomFragment = false;
		isUseBaseLayout = false;
		super.onCreate(savedInstanceState);
	}

}
