/*
 * Edit mode for the collection folders: the user can drag folders into a new order, delete them,
 * and save the order. initData loads the folders with no header row and records their ids joined
 * by getListString as a snapshot. onMove reorders the adapter's list while dragging, and saveData
 * compares the current joined ids with the snapshot, calling sortFolders only when they differ. A
 * delete click stores clickPosition and shows the shared AskDialog, whose right button runs
 * onClick and deleteItem. The first row can't be dragged and is left out of the id string.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.callback.ItemTouchCallBack;
import com.garvirel.android.modules.main.callback.OnRecyclerItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**我的收藏夹列表 编辑模式
 */

@Route(path = "/collect/folder/edit")
public class MyCollectFolderEditActivity extends MBABaseActivity implements
        View.OnClickListener, ItemTouchCallBack.OnItemTouchListener {
    private RecyclerView recyclerView;
    private MyCollectListAdapter adapter;
    /**
     * Folders exactly as returned by the server. Unlike the list screen, no header row is inserted
     * here.
     */
    private List<MBAMulModel> dataList;
    private int clickPosition;
    /**
     * Joined ids taken right after the last successful load. saveData compares against it to
     * decide whether anything changed.
     */
    private String listString;
    /**
     * Built once in initView and reused for every delete. Its right button calls this activity's
     * onClick.
     */
    private AskDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they already hold while the base class's
        // onCreate runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int layoutId() {
        return 2131493082;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099698, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveData();
                    }
                });
        dataList = new ArrayList<>();
        recyclerView = findViewById(2131298596);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCollectListAdapter(true);
        recyclerView.setAdapter(adapter);
        // The dialog is created once here, so delete clicks only need to store clickPosition and
        // show it.
        dialog = AskDialog.with(context).setOnRightClick(this).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListener();

    }

    private void saveData() {
        String listString = getListString();
        // An empty or null id string, or one equal to the loaded snapshot, counts as no change,
        // and the screen closes without a request.
        if (TextUtils.isEmpty(listString) || this.listString.equals(listString)) {
            //数据没有改变
            finish();
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).sortFolders(listString, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel data) {
                MBALoadingDialog.hideProgressDislog();
                // Only a state equal to the expected value closes the screen. Any other state,
                // including null, keeps it open and shows a message.
                if (data.getState() != null && data.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    finish();
                } else {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMyCollectList("", "", new MBAUICallback<MyCollectFolderModel>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean isSuccess, List<MyCollectFolderModel> data) {
                MBALoadingDialog.hideProgressDislog();
                dataList.clear();
                dataList.addAll(data);
                adapter.setDataList(dataList);
                // The snapshot is taken from the adapter's list just after it is filled, so it
                // matches what the user first sees.
                listString = getListString();
            }
        });
    }

    private void initListener() {
        ItemTouchCallBack itemTouchCallBack = new ItemTouchCallBack();
        itemTouchCallBack.setOnItemTouchListener(this);
        // Passes 1 to the drag callback through isFrom.
        itemTouchCallBack.isFrom(1);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);

        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setOnDeleteClickListener(new MyCollectListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                clickPosition = position;
                dialog.show();
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                // Dragging starts only for positions above 0, so the first row keeps its place.
                // That matches getListString, which skips index 0.
                if (viewHolder.getAdapterPosition() > 0) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This activity is the right-button listener of the delete dialog, so this click means the
        // delete was confirmed.
        deleteItem();
    }

    //交换位置
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swapping adjacent pairs shifts the rows in between by one instead of exchanging two
        // rows. Example: moving 1 to 3 swaps (1,2) then (2,3), so the dragged row lands at 3 and
        // rows 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        // Notifying a move, not a full refresh, lets the dragged view keep following the finger.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    private void deleteItem() {
        MBALoadingDialog.showProgressDialog(context);
        // Uses the position stored by the delete click, read from the adapter's current order,
        // which may differ from the load order after dragging.
        MyCollectFolderModel model = (MyCollectFolderModel) adapter.getDataList().get(clickPosition);
        BeanContext.getBean(MainService.class).deleteMyCollectFolder(model.getFav_id(), new MBAUICallback<NormalDataModel>() {

            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel data) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dataList.remove(clickPosition);
                adapter.deleteItem(clickPosition);
                MBALoadingDialog.hideProgressDislog();
                // The dialog is dismissed only on success. On failure it stays open and the user
                // can retry or cancel.
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    private String getListString() {
        StringBuilder sb = new StringBuilder();
        // Starts at 1, so the first row is never part of the id string. Non-folder models are
        // skipped.
        for (int i = 1; i < adapter.getDataList().size(); i++) {
            MBAMulModel model = adapter.getDataList().get(i);
            if (model instanceof MyCollectFolderModel) {
                sb.append(((MyCollectFolderModel) model).getFav_id());
                sb.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        String result = sb.toString();
        // With no folders after the first row, null is returned, and saveData then treats the list
        // as unchanged.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Drops the last character so the string does not end with the separator appended after
        // the final id.
        return result.substring(0, result.length() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
