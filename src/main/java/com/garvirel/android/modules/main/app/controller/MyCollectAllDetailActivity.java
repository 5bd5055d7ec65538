/*
 * Shows the entries saved in one collection folder and lets the user delete or share them.
 * initView reads the folder model from the launch parameters, builds the toolbar and the list, and
 * onResume reloads the folder each time the screen returns. dataList keeps a header section at
 * index 0 and then either the entries or an empty-state section, and the adapter receives the same
 * list. Adapter positions therefore match dataList indices. A long press records clickPosition,
 * and the popup choice later reads dataList at that index to share or delete.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectAllDetailAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectDetailSettingPopHelper;
import com.garvirel.android.modules.main.app.helper.MyCollectNewFolderPopHelper;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.MyCollectListItemPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe: 我的收藏 - 文件夹列表
 */

@Route(path = "/collect/folder/all/detail")
public class MyCollectAllDetailActivity extends MBABaseActivity implements View.OnClickListener, MyCollectListItemPopHelper.OnDeleteOrEditClickListener {

    private RecyclerView recyclerView;
    private ToolBarManager toolBarManager;
    /**
     * Filled from the folder model in initView; favName is replaced after a successful rename so
     * the next settings popup gets the new name.
     */
    private String favName, favId, isOpen;
    private MyCollectListItemPopHelper popHelper;
    /**
     * Adapter position of the last long-pressed row, reused as a dataList index because both lists
     * start with the same header.
     */
    private int clickPosition;
    private MyCollectAllDetailAdapter adapter;
    /**
     * Raw entry list from the most recent successful load, handed as-is to the search screen; null
     * until a load succeeds.
     */
    private List<MyCollectAllDetailModel.ListEntity> serList;


    @Override
    protected int layoutId() {
        return R.layout.activity_my_collect_all_detail;
    }

    @Override
    protected void initView() {
        // getName is called straight away, so a missing folder parameter ends in a
        // NullPointerException.
        MyCollectFolderModel folderModel = mParameters.getModel(MyCollectFolderModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
        favName = folderModel.getName();
        favId = folderModel.getFav_id();
        isOpen = folderModel.getOpen();
        // The two toolbar icons open the settings popup and the search screen.
        toolBarManager = ToolBarManager.with(context)
                .setTitle(favName)
                .setIvSetting(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickMore();
                    }
                }, R.mipmap.icon_more_02)
                .setIvSetting1(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickSearch();
                    }
                }, R.mipmap.icon_my_collect_all_search);
        popHelper = MyCollectListItemPopHelper.with(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListener();
    }



    @Override
    public void onClick(View view) {
    }

    private void clickMore() {
        // The settings popup is anchored to the toolbar icon; it may return no rename helper, so
        // the rename listener is attached only when one exists.
        MyCollectNewFolderPopHelper helper = MyCollectDetailSettingPopHelper.with(context).setFolderName(favId, favName, isOpen).show(findViewById(R.id.iv_setting)).getNewFolderPopHelper();
        if (helper != null) {
            helper.setOnSuccessUpdateFolderListener(new MyCollectNewFolderPopHelper.OnSuccessUpdateFolderListener() {
                @Override
                public void onUpdateFolder(String newName) {
                    // Updating favName as well as the title keeps later calls to setFolderName in
                    // step with the rename.
                    favName = newName;
                    toolBarManager.setTitle(newName);
                }
            });
        }

    }

    private void clickSearch() {
        Map<String, Object> parameter = new HashMap<>();
        // The search activity reads this parameter as a list of JSON objects and converts each one
        // back into an entry.
        parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), serList);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),parameter);
    }

    /**
     * Mixes SectionModel rows (header, empty state) with ListEntity rows, which is why reads cast
     * by position.
     */
    private List<MBAMulModel> dataList;

    private void initListener() {
        popHelper.setOnDeleteOrEditClickListener(this);
        recyclerView = findViewById(2131298594);
        dataList = new ArrayList<>();
        adapter = new MyCollectAllDetailAdapter(true);

        recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.border_bg_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener((view, position) -> {
            // Position 0 is the folder header, so long presses on it open no popup.
            if (position == 0) return;
            RelativeLayout relativeLayout = view.findViewById(R.id.rl_item);
            clickPosition = position;
            popHelper.show(relativeLayout);
        });
    }

    @Override
    public void onPopuClick(int id) {
        // Popup ids other than 1 and 3 are ignored here.
        if (id == 1) {
            //删除
            showDeleteDialog();
        } else if (id == 3) {
            //分享
            MyCollectAllDetailModel.ListEntity listEntity = (MyCollectAllDetailModel.ListEntity) dataList.get(clickPosition);
            String shareUrl = listEntity.getUrl();
            String title = listEntity.getTitle();
            String logo = listEntity.getLogo();
            ShareDialogV3.with(context).setParams(shareUrl, logo, title, "").show();
        }
    }

    /**
     * 删除收藏
     */
    private void deleteItem() {
        MBALoadingDialog.showProgressDialog(context);
        MyCollectAllDetailModel.ListEntity entity = (MyCollectAllDetailModel.ListEntity) dataList.get(clickPosition);

        String key = entity.getKey();
        String type = entity.getType();
        // For one particular entry type the title is sent to the server in place of the entry key.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            key = entity.getTitle();
        }

        BeanContext.getBean(MainService.class).deleteMyCollect(favId, key, type, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean showToast, NormalDataModel resultModel) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Removing at the same index from dataList and the adapter keeps them aligned. If
                // only the header is left, an empty-state section is appended and the list is
                // re-sent: header plus one entry, delete position 1, size becomes 1, so section 2
                // is added.
                dataList.remove(clickPosition);
                adapter.deleteItem(clickPosition);
                if (dataList.size() == 1) {
                    dataList.add(new SectionModel(2, null));
                    adapter.setDataList(dataList);
                }
                // The loading dialog is hidden on both success and failure, so it cannot stay open
                // after the request ends.
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * 显示确认删除收藏的dialog
     */
    private void showDeleteDialog() {
        AskDialog dialog = AskDialog.with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Cancel only closes the dialog; confirm closes it first and then starts the delete
        // request.
        dialog.setOnleftClick(view -> dialog.dismiss());
        dialog.setOnRightClick(view -> {
            dialog.dismiss();
            deleteItem();
        });
        dialog.show();
    }

    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        // Runs on every resume, so changes made on other screens appear when the user comes back.
        BeanContext.getBean(MainService.class).collectDetailsList(favId, 0, -1, null, "", new MBAUICallback<MyCollectAllDetailModel>() {
            @Override
            public void onSuccess(Boolean showToast, MyCollectAllDetailModel resultModel) {
                MBALoadingDialog.hideProgressDislog();
                // The list is cleared and rebuilt from scratch, so repeated resumes never
                // duplicate rows.
                dataList.clear();
                serList = resultModel.getList();
                // Header section type 1 carries the folder id; type 2 with no payload marks an
                // empty folder.
                dataList.add(new SectionModel(1, favId));
                if (resultModel.getList().size() > 0) {
                    dataList.addAll(resultModel.getList());
                } else {
                    dataList.add(new SectionModel(2, null));
                }
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the previous contents remain on screen.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Maps three known type strings to 1, 2 and 3; any other value gives -1.
     */
    private int getType(String type) {
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 1;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 2;
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return 3;
        } else {
            return -1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
