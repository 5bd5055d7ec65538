/*
 * Shows the locally stored wiki browsing history as a list grouped under date headers, and lets
 * the user pick entries and delete them. initView builds the toolbar, bottom bar and list, and
 * installs a row click handler whose behaviour depends on the edit flag. It then calls initData,
 * which queries HistoryModel, interleaves SectionModel headers (layout type 1) with history rows
 * (layout type 2) and hands the result to the adapter. Edit mode is entered and left through the
 * toolbar's right text, and select-all and delete act on the rows' choose flags. Deletion asks for
 * confirmation through an AskDialog whose right button comes back to onClick, then reloads through
 * initData.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.AboutMyAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.LinearDecoration;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/myHistory")
public class MyHistoryAclivity extends MBABaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView ivTopBack;
    private TextView tvTopTitle, tvTopRightText, tvTopLeftText, tvDelete, tvSeclecAll;
    private AboutMyAdapter adapter;
    /**
     * True while the list is in selection mode. It makes a row tap toggle that row's choose flag
     * instead of opening the wiki page, and it is kept in step with the bottom bar's visibility
     * and the adapter's edit state.
     */
    private boolean isRightTextEdit;
    private LinearLayout llBottom;
    private Dialog dialog;
    private MBARefreshLayout refreshLayout;
    private LinearLayout llEmpty;
    // 选中删除的记录
    private ArrayList<HistoryModel> deleteList;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initView() {

        // 初始化标题栏
        tvTopRightText = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);
        llEmpty = findViewById(R.id.ll_empty);
        llBottom = findViewById(R.id.ll_bottom);
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        tvSeclecAll = findViewById(R.id.tv_select_all);
        tvSeclecAll.setOnClickListener(this);
        // 刷新
        refreshLayout = findViewById(R.id.layout_refresh);
        // Pull-to-refresh and load-more are both switched off, because the whole history comes
        // from the local query in initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // 初始化列表
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearDecoration(context));
        adapter = new AboutMyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions index into the adapter's mixed list of headers and rows, so header
                // rows are skipped in both modes before the HistoryModel cast.
                if (isRightTextEdit) {
                    // 日期分组条目不可选中
                    if (adapter.getDataList().get(position).getLayoutType() == 1) {
                        return;
                    }
                    boolean isChoose = ((HistoryModel) adapter.getDataList().get(position)).isChoose();
                    ((HistoryModel) adapter.getDataList().get(position)).setChoose(!isChoose);
                    // Redraws the whole list so the changed choose state is shown; the flag lives
                    // on the model, not on the view.
                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter.getDataList().get(position).getLayoutType() == 1){
                        return;
                    }
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // 跳转到 百科 详情
                    WikiViewHelper.skipToWikiWeb(((HistoryModel) adapter.getDataList().get(position)).getKey());
                }
            }
        });
        // Must come after the toolbar text and bottom bar are bound, because an empty result calls
        // clickCancel, which writes to tvTopRightText and llBottom.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar's right text, the bottom delete and select-all buttons, and the
        // confirm button of the dialog shown by clickDeleteColect, which registers this activity
        // as its right-click listener.
        switch (v.getId()) {
            case R.id.tv_top_right_text:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickTopRightText();
                break;
            case R.id.tv_delete:
                clickDeleteColect();
                break;
            case R.id.tv_select_all:
                clickSelectAll();
                break;
            case R.id.tv_dialog_right:
                doDeleteCollect();
                break;
        }

    }

    // 点击编辑历史记录
    private void clickTopRightText() {

        // A null or empty data list blocks the toggle with a toast, so edit mode is never entered
        // with nothing to select.
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Acts as a toggle: the first tap shows the bottom bar and puts the adapter in edit mode,
        // and the second goes through clickCancel.
        if (!isRightTextEdit) {
            isRightTextEdit = true;
            tvTopRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            llBottom.setVisibility(View.VISIBLE);
            adapter.setEdit(true);
        } else {
            clickCancel();
        }
    }

    // 点击取消编辑
    private void clickCancel() {
        // The rows' choose flags are left as they are, so chosen rows stay chosen if edit mode is
        // entered again before the list is reloaded.
        isRightTextEdit = false;
        llBottom.setVisibility(View.GONE);
        tvTopRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adapter.setEdit(false);
    }

    /**
     * Select-all state shared across taps; it is flipped on each tap and is not reset when edit
     * mode is cancelled or the data is reloaded.
     */
    boolean isChooseAll;

    // 全选
    private void clickSelectAll() {
        isChooseAll = !isChooseAll;
        if (isChooseAll) {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvSeclecAll.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Only rows of layout type 2 are HistoryModel, so the type check guards the cast and
        // leaves date headers untouched. For example, with [header, row, row] both rows get the
        // new isChooseAll value.
        for (MBAMulModel model : adapter.getDataList()) {
            if (model.getLayoutType() == 2) {
                ((HistoryModel) model).setChoose(isChooseAll);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 删除按钮
    private void clickDeleteColect() {
        // Rebuilt from scratch on every tap, so it holds exactly the rows chosen at that moment,
        // and it is what doDeleteCollect later deletes.
        deleteList = new ArrayList<>();
        // 判断当前是否点击了要删除的
        for (MBAMulModel model : adapter.getDataList()) {
            if (model.getLayoutType() == 2) {
                if (((HistoryModel) model).isChoose()) {
                    deleteList.add((HistoryModel) model);
                }
            }
        }
        // With nothing chosen the dialog is never shown, so doDeleteCollect only runs after at
        // least one row has been collected.
        if (deleteList.size() == 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // 弹出询问dialog
        dialog = AskDialog.with(context)
                .setOnRightClick(this)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .show();
    }

    // 执行删除操作
    private void doDeleteCollect() {
        // Relies on clickDeleteColect having shown the dialog and filled deleteList. The rows are
        // deleted from storage and then re-queried, which also shows the empty layout and leaves
        // edit mode if nothing is left.
        dialog.dismiss();
        HistoryModel.deleteList(deleteList);
        initData();
    }

    // 数据源
    private void initData() {
        // Reads the history afresh each time. An empty result shows the empty layout and cancels
        // edit mode, but the loop below still runs and the adapter receives an empty list.
        List<HistoryModel> dataList = HistoryModel.queryList();
        if (dataList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            clickCancel();
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // 最终集合
        List<MBAMulModel> resultList = new ArrayList<>();
        // 为了避免重复增加分割线
        Map<String, String> timeRecord = new HashMap<>();
        // Example: times A, A, B give header A, row 1, row 2, header B, row 3. A time seen earlier
        // gets no second header, so rows share a header only if queryList returns equal times next
        // to each other.
        for (HistoryModel history : dataList) {
            String time = history.getTime();
            // Each row is tagged as type 2 here, and the click handler, select-all and delete all
            // use this tag to tell rows from headers.
            history.setLayoutType(2);
            // 这个条目不需要做标记
            if (timeRecord.containsKey(time)) {
                resultList.add(history);
                continue;
            }
            // 需要加入分割线，同时做好标记
            timeRecord.put(time, time);
            SectionModel section = new SectionModel();
            section.setDate(time);
            section.setLayoutType(1);
            resultList.add(section);
            resultList.add(history);
        }
        // 设置数据源
        adapter.setDataList(resultList);
    }
}
