/*
 * Shows a batch-edit list of saved wiki pages received as a JSON parameter, where the user ticks
 * rows or toggles select-all and then removes the ticked pages. initView parses the list and gives
 * it to the adapter in edit mode, and row taps flip each page's chosen flag. clickDeleteColect
 * gathers chosen rows into deleteList and opens a confirmation dialog whose right-click returns to
 * onClick, which then runs doDeleteCollect. That method cancels each page's collection through
 * WebPageInfoModel and prunes the shared dataList. Whether labelId is empty picks which button,
 * dialog and toast texts are shown.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.MyWikiAdapter;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/wiki/manager")
public class MyWikiManagerActivity extends MBABaseActivity implements View.OnClickListener {
    private LinearLayout llBottom;
    private TextView tvSeclecAll, tvDelete;
    private LinearLayoutManager layoutManager;
    private RecyclerView mRecycle;
    private MyWikiAdapter adapter;
    /**
     * Select-all state, starting false so the first tap selects every row; single-row taps never
     * update it, so it can disagree with the rows' own flags.
     */
    private boolean isChooseAll;
    private List<MBAMulModel> dataList;
    /**
     * Rebuilt on each delete tap and read later by doDeleteCollect, so confirmation only works
     * after clickDeleteColect has filled it.
     */
    private ArrayList<WebPageInfoModel> deleteList;
    /**
     * Assigned only when at least one row is chosen; the confirm case in onClick dismisses it.
     */
    private Dialog dialog;
    /**
     * Optional parameter: a non-empty value switches the displayed texts and is passed to the
     * cancel call for every deleted page.
     */
    private String labelId;
    private MBARefreshLayout refreshLayout;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_wiki_manager;
    }

    @Override
    protected void initView() {
        String wikiList = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        labelId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dataList = new ArrayList<>();
        // The parsed rows are copied into a new ArrayList so doDeleteCollect can later remove
        // entries through an iterator.
        dataList.addAll(MBAJsonUtils.jsonToList(wikiList, WebPageInfoModel.class));
        llBottom = findViewById(R.id.llBottom);
        llBottom.setVisibility(View.VISIBLE);
        initTopbar();
        refreshLayout = findViewById(R.id.mySwipeLayout);
        // Pull-to-refresh is switched off because the rows come only from the launch parameters
        // and there is nothing to reload.
        refreshLayout.setEnabled(false);
        refreshLayout.setEnableRefresh(false);
        layoutManager = new LinearLayoutManager(context);
        mRecycle = findViewById(R.id.mRecycler);
        mRecycle.setLayoutManager(layoutManager);
        adapter = new MyWikiAdapter();
        mRecycle.setAdapter(adapter);
        // The adapter receives the same list object that doDeleteCollect prunes, so removals and
        // adapter contents stay in step.
        adapter.setDataList(dataList);
        adapter.setEdit(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the adapter's list, flips only this page's flag and redraws only this
                // row.
                WebPageInfoModel infoModel = (WebPageInfoModel) adapter.getDataList().get(position);
                infoModel.setIsChoose(!infoModel.getIsChoose());
                adapter.notifyItemChanged(position);
            }
        });

    }

    private void initTopbar() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSeclecAll = findViewById(R.id.tvSeclecAll);
        tvSeclecAll.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC));
        if (!TextUtils.isEmpty(labelId)) {
            tvDelete.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvDelete.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        tvDelete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mToolbarBack:
                this.onBackPressed();
                break;
            case R.id.tvSeclecAll:
                clickSelectAll();
                break;
            case R.id.tvDelete:
                clickDeleteColect();
                break;
            // Confirm path: close the dialog, delete the chosen pages, then log the analytics
            // event.
            case R.id.tvDeleteCancel:
                dialog.dismiss();
                doDeleteCollect();
                CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    /**
     * 点击全选
     */
    private void clickSelectAll() {
        // Every row is set to the new toggle value, whatever was ticked before; e.g. with two of
        // five rows ticked and the toggle false, one tap ticks all five.
        isChooseAll = !isChooseAll;
        if (isChooseAll) {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        List<MBAMulModel> dataList = adapter.getDataList();
        for (MBAMulModel mbaMulModel : dataList) {
            WebPageInfoModel infoModel = (WebPageInfoModel) mbaMulModel;
            infoModel.setIsChoose(isChooseAll);
        }
        // A full refresh is used because every row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 进行批量删除操作
     */
    private void doDeleteCollect() {
        dialog.dismiss();
        // A page whose URL has no stored record is skipped and stays in the list.
        for (WebPageInfoModel infoModel : deleteList) {
            WebPageInfoModel webPageInfoModel = WebPageInfoModel.queryModel(infoModel.getUrl());
            if (webPageInfoModel == null) {
                continue;
            }
            WebPageInfoModel.cancelCollectArtical(webPageInfoModel.getUrl(), labelId);
            // Every row with a matching URL is removed, so duplicates of one page disappear
            // together.
            Iterator<MBAMulModel> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                WebPageInfoModel model = (WebPageInfoModel) iterator.next();
                if (TextUtils.equals(model.getUrl(), infoModel.getUrl())) {
                    iterator.remove();
                }
            }

        }

        // Hands the pruned list back so the adapter redraws without the removed rows.
        adapter.setDataList(dataList);
        if (!TextUtils.isEmpty(labelId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 点击删除按钮
     */

    private void clickDeleteColect() {
        // Started fresh on each tap so choices from an earlier attempt do not carry over.
        deleteList = new ArrayList<>();
        List<MBAMulModel> dataList = adapter.getDataList();
        for (MBAMulModel mbaMulModel : dataList) {
            // layout types 1 and 3 are not article rows
            if (mbaMulModel.getLayoutType() == 1) {
                continue;
            }
            if (mbaMulModel.getLayoutType() == 3) {
                continue;
            }
            WebPageInfoModel infoModel = (WebPageInfoModel) mbaMulModel;
            boolean isChoose = infoModel.getIsChoose();
            if (isChoose) {
                deleteList.add(infoModel);
            }
        }
        String ask;
        String remind;
        if (!TextUtils.isEmpty(labelId)) {
            ask = StringFog.decrypt(new byte[]{}, new byte[]{});
            remind = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            ask = StringFog.decrypt(new byte[]{}, new byte[]{});
            remind = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // With nothing chosen, only a reminder toast appears, and no dialog is created.
        if (deleteList.size() == 0) {
            MBAToast.show(remind);
            return;
        }
        // The activity is the dialog's right-click listener, so confirming arrives in onClick.
        dialog = AskDialog.with(context)
                .setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), ask)
                .show();
    }
}
