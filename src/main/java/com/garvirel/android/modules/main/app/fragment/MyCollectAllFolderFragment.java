/*
 * Shows the user's collection folders in a list and lets them open, create, rename or delete a
 * folder. Each resume and each closed create or edit popup calls initData, which refills dataList
 * and the adapter together from MainService, so a row's index is the same in both. A long press on
 * any row except the first records clickPosition and opens the item popup. Its callback,
 * onPopuClick, then reads that same index, either to confirm and delete the folder or to open the
 * edit popup filled with that folder's values.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.helper.MyCollectNewFolderPopHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MyCollectListItemPopHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏夹页面
 */
public class MyCollectAllFolderFragment extends MBABaseFragment implements MyCollectListItemPopHelper.OnDeleteOrEditClickListener{
    private RecyclerView recyclerView;
    private MyCollectListAdapter adapter;
    private TextView tvEdit;
    /**
     * Holds the same rows as the adapter in the same order, because both are filled in initData
     * and shortened together in deleteItem, so adapter positions can index it directly.
     */
    private List<MBAMulModel> dataList;
    /**
     * Written only by the long-press handler and read by delete and edit, so those actions always
     * act on the last row that was long-pressed.
     */
    private int clickPosition;
    private MyCollectListItemPopHelper popHelper;
    private TextView tvFolderNum;
    private TextView tvCreate;
    private TextView tvfolderListEdit;

    /**
     * Asks the service to delete the folder by its fav id. On success it removes the same index
     * from dataList and the adapter so the two stay aligned. On failure it shows a message and
     * leaves the list as it was.
     */
    private void deleteItem() {
        MBALoadingDialog.showProgressDialog(context);
        MyCollectFolderModel folderModel = (MyCollectFolderModel) dataList.get(clickPosition);
        BeanContext.getBean(MainService.class).deleteMyCollectFolder(folderModel.getFav_id(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isTrue, NormalDataModel data) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Removes the row locally instead of reloading, so no second request is needed
                // after a delete.
                dataList.remove(clickPosition);
                adapter.deleteItem(clickPosition);
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Loads every folder with two empty-string filter arguments and replaces the whole list. On
     * failure it only hides the progress dialog, so the rows already shown stay on screen.
     */
    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getMyCollectList("", "",
                new MBAUICallback<MyCollectFolderModel>() {
                    @Override
                    public void onSuccess(Boolean isTrue, List<MyCollectFolderModel> list) {
                        MBALoadingDialog.hideProgressDislog();
                        // The label is the folder count followed by a fixed text, so five folders
                        // give "5" and then that text.
                        tvFolderNum.setText(list.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Both are cleared before refilling, because this runs on every resume and
                        // every popup dismissal and would otherwise add the same rows again.
                        dataList.clear();
                        adapter.clear();
                        dataList.addAll(list);
                        adapter.setDataList(dataList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        MBALoadingDialog.hideProgressDislog();
                    }
                });
    }

    /**
     * Must run after initView has created popHelper and the adapter, which is why initView calls
     * it last.
     */
    private void initListener() {
        popHelper.setOnDeleteOrEditClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The chosen folder model is passed whole in the route parameters under a fixed
                // key, so the opened page gets it without another request.
                Map<String, Object> param = new HashMap<>();
                MyCollectFolderModel folderModel = (MyCollectFolderModel) dataList.get(position);
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), folderModel);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_folder_item);
                // The first row never opens the item popup, so it cannot be deleted or edited.
                // clickPosition keeps its previous value in this case.
                if (position==0){
                    return;
                }
                clickPosition = position;
                popHelper.show(constraintLayout);
            }
        });
    }

    public static MyCollectAllFolderFragment newInstance() {
        return new MyCollectAllFolderFragment();
    }

    /**
     * The left button only closes the dialog. The right button closes it, records an event and
     * then starts the delete, so nothing is removed without this confirmation.
     */
    private void showDeleteDialog() {
        final AskDialog deleteDialog = AskDialog.with(context).setParams(
                StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        deleteDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setOnRightClick(v -> {
            deleteDialog.dismiss();
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            deleteItem();
        });
        deleteDialog.show();
    }

    @Override
    protected void initView(View view) {
        // Created before anything can read it, because the listeners and initData all index into
        // this list.
        dataList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_folder_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCollectListAdapter(false);
        recyclerView.setAdapter(adapter);
        popHelper = MyCollectListItemPopHelper.with(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvFolderNum = view.findViewById(R.id.tv_all_folder_number);
        tvCreate = view.findViewById(R.id.tv_create_folder);
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-folder popup is anchored to the root layout, and closing it reloads the
                // list whether or not a folder was created.
                MyCollectNewFolderPopHelper.with(context).show(view.findViewById(R.id.comap_fragment_listu))
                        .getPopuWindow().setOnDismissListener(() -> MyCollectAllFolderFragment.this.initData());
            }
        });
        tvfolderListEdit = view.findViewById(R.id.tv_folder_list_edit);
        tvfolderListEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        initListener();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mycollect_all_folder_listview;
    }

    @Override
    public void onPopuClick(int type) {
        // Type 1 means delete and type 2 means edit. Any other value is ignored.
        if (type == 1) {
            showDeleteDialog();
        } else if (type == 2) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickNewCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MyCollectFolderModel folderModel = (MyCollectFolderModel) dataList.get(clickPosition);
            // Fills the popup with the long-pressed folder's id, name and open flag so it edits
            // that folder, and reloads the list when the popup closes.
            MyCollectNewFolderPopHelper.with(context).setFolderName(folderModel.getFav_id(), folderModel.getName(), folderModel.getOpen())
                    .show(mView.findViewById(R.id.comap_fragment_listu)).getPopuWindow().setOnDismissListener(() -> initData());
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume means that changes made on the folder detail or edit screens
        // appear when the user comes back.
        super.onResume();
        initData();
    }
}
