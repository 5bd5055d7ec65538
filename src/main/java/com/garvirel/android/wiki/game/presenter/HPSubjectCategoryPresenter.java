/*
 * Loads the subject category list through a model the presenter creates itself and drives the view
 * around that request. The loading indicator is shown first and hidden in both callbacks. After
 * that the view shows either an error or the list.
 */
package com.garvirel.android.wiki.game.presenter;

import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;
import com.garvirel.android.wiki.game.interfaces.HPSubjectCategoryView;
import com.garvirel.android.wiki.game.model.HPSubjectCategoryModel;
import com.garvirel.android.wiki.game.model.HPSubjectCategoryModelImpl;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;

import java.util.ArrayList;
import java.util.List;

public class HPSubjectCategoryPresenter {

	private HPSubjectCategoryView mSubjectCategoryView;
	private HPSubjectCategoryModel mSubjectCategoryModel;

	public HPSubjectCategoryPresenter(HPSubjectCategoryView subjectCategoryView) {
		this.mSubjectCategoryView = subjectCategoryView;
		this.mSubjectCategoryModel = new HPSubjectCategoryModelImpl();
	}

	public void showList() {
		mSubjectCategoryView.showLoading();
		mSubjectCategoryModel
				.loadSubjectCategoryList(new WFUICallBackHandle() {
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);

						mSubjectCategoryView.hideLoading();
						mSubjectCategoryView.showError();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object responseObject) {
						super.onSuccess(responseObject);

						mSubjectCategoryView.hideLoading();

						// Any List response is cast and handed to the view. A null or non-list
						// response leaves the loading indicator hidden and nothing shown.
						if (responseObject != null
								&& responseObject instanceof List<?>) {

							ArrayList<HPSubjectCategoryBean> list = (ArrayList<HPSubjectCategoryBean>) responseObject;

							mSubjectCategoryView.showCategoryList(list);
						}
					}
				});
	}

}
