/*
 * Fetches subject categories by passing the handle straight to the game service, which delivers
 * the result or the failure to that handle.
 */
package com.garvirel.android.wiki.game.model;

import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;

public class HPSubjectCategoryModelImpl implements HPSubjectCategoryModel {

	@Override
	public void loadSubjectCategoryList(WFUICallBackHandle handle) {
		WFGameService.Action_GetCategory(handle);
	}

}
