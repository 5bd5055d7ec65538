/*
 * Declares the four asynchronous mba requests. None returns a value; each delivers its result or
 * error through the given MBAUICallback. listnews is paged by page and pageSize, and the detail
 * and related-news lookups are keyed by a news id.
 */
package com.garvirel.android.modules.mba.service;

import com.garvirel.android.modules.mba.model.MbaAppEntranceModel;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.android.modules.mba.model.MbaNewsDetailModel;
import com.garvirel.framework.callback.MBAUICallback;

public interface MbaService {
    void appEntrance(MBAUICallback<MbaAppEntranceModel> uiCallback);

    void listnews(String channel, int page, int pageSize, MBAUICallback<MbaJoinExModel> uiCallback);

    void newsdetail(String id, MBAUICallback<MbaNewsDetailModel> uiCallback);

    void relatenews(String id, MBAUICallback<MbaJoinExModel> uiCallback);

}
