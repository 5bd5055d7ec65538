/*
 * Runs the parent's favorite sync path. It passes the local favorite data, the checked flag and
 * the fragment, and for tags 5 and 14 the parent hands the server body to the sync parser.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.DataItem;

public class FavorFromServerTask extends DataAbstractTask {

    public FavorFromServerTask(Context context, int tag,
                               DataItem item, String localFavorData,
                               boolean isChecked, WikiCallbackFragment fragment) {
        super(context, tag, item, localFavorData, isChecked, fragment);
    }

}
