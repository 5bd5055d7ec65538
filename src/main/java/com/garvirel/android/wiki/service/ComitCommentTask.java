/*
 * Posts a comment through the parent's comment constructor (tags 12 and 17). On the UI thread it
 * reports the boolean result as operationForSuccess or operationForFailed.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.DataItem;

public class ComitCommentTask extends AccountAbstractTask {

    private UICallbackInter callbackInter;

    public ComitCommentTask(DataItem dataItem,
                            Context context, int tag, UICallbackInter inter) {
        super(dataItem, context, tag, inter);
        callbackInter = inter;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            callbackInter.operationForSuccess();
        } else {
            callbackInter.operationForFailed();
        }
        super.onPostExecute(result);
    }
}
