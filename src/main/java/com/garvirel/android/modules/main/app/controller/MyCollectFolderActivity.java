/*
 * Shows the user's collection folders and keeps them in step with the server. onResume calls
 * initData, which fetches the folders through MainService and rebuilds dataList as a header
 * SectionModel at index 0 followed by the folders. A tap on index 0 opens the new-folder popup,
 * and a tap on any other row opens a route with that folder as a parameter. A long press on a row
 * past index 1 stores clickPosition and shows popHelper, whose onPopuClick either opens the delete
 * dialog or the edit popup. Both of those act on the same stored clickPosition. Closing either
 * popup calls initData again.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectNewFolderPopHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.model.MyCollectFolderModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MyCollectListItemPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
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

/**我的收藏夹列表
 */

@Route(path = "/collect/type1")
public class MyCollectFolderActivity extends MBABaseActivity
        implements MyCollectListItemPopHelper.OnDeleteOrEditClickListener, View.OnClickListener {
    /**
     * Toolbar right-hand text returned by ToolBarManager. initData enables it or greys it out from
     * the size of the server list.
     */
    private TextView tvEdit;
    private RecyclerView recyclerView;
    private MyCollectListAdapter adapter;
    /**
     * Rows in adapter order: the SectionModel header at index 0, then MyCollectFolderModel items,
     * so adapter positions index into it directly.
     */
    private List<MBAMulModel> dataList;
    private MyCollectListItemPopHelper popHelper;
    /**
     * Position of the row last long-pressed. onPopuClick and deleteItem read it later, so it must
     * be set before the popup is shown.
     */
    private int clickPosition;

    @Override
    protected int layoutId() {
        return 2131492987;
    }

    @Override
    protected void initView() {
        // The right-hand toolbar text gets this activity as its listener, so tapping it runs
        // onClick below.
        tvEdit = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131099806, this);
        dataList = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_my_collect);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCollectListAdapter(false);
        recyclerView.setAdapter(adapter);
        popHelper = MyCollectListItemPopHelper.with(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Opens a router path with no parameters; the folder list is reloaded by onResume when the
        // user comes back.
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as edits in the
        // edit-mode activity.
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
                // With exactly one folder from the server, the toolbar text is greyed out and
                // disabled. Any other count, including zero, enables it.
                if (data.size() == 1) {
                    tvEdit.setTextColor(ContextCompat.getColor(context, 2131099835));
                    tvEdit.setEnabled(false);
                } else {
                    tvEdit.setTextColor(ContextCompat.getColor(context, 2131099806));
                    tvEdit.setEnabled(true);
                }
                // The list is cleared and rebuilt rather than appended, so repeated reloads never
                // duplicate rows. The header is inserted first, which keeps folder positions
                // shifted by one: server item k sits at position k+1.
                dataList.clear();
                dataList.add(new SectionModel(1, null));
                dataList.addAll(data);
                adapter.setDataList(dataList);
            }
        });
    }

    private void initListener() {
        popHelper.setOnDeleteOrEditClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the SectionModel header, which acts as the create-folder row.
                if (position == 0) {
                    //新建收藏夹
                    ClickEventHelper.clickNewCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The popup is anchored to the root layout. Its dismiss listener reloads the
                    // list whether or not a folder was created.
                    MyCollectNewFolderPopHelper.with(context).show(findViewById(R.id.rl_my_collect_folder)).getPopuWindow().setOnDismissListener(() -> {
                        initData();
                    });
                } else {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    Map<String, Object> params = new HashMap<>();
                    // The cast holds only because every position above 0 holds a folder model
                    // added in initData.
                    MyCollectFolderModel  model = (MyCollectFolderModel)dataList.get(position);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            params);
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                ConstraintLayout clItem = (ConstraintLayout) view.findViewById(R.id.cl_container);
                // The header at 0 and the first folder at 1 get no edit/delete popup, so the
                // folder that follows the header cannot be deleted or edited from here.
                if (position == 0 || position == 1) {
                    //0和1不需要弹出
                } else {
                    clickPosition = position;
                    popHelper.show(clItem);
                }
            }
        });
    }

    @Override
    public void onPopuClick(int actionType) {
        // actionType 1 leads to delete and 2 to edit. Other values do nothing.
        if (actionType == 1) {
            showDeleteDialog();
        } else if (actionType == 2) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ClickEventHelper.clickNewCollect(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Uses the position saved by the last long press. setFolderName fills the popup with
            // the folder's id, name and open flag, so the popup edits this folder instead of
            // creating a new one.
            MyCollectFolderModel  model = (MyCollectFolderModel)dataList.get(clickPosition);
            MyCollectNewFolderPopHelper.with(context).setFolderName(model.getFav_id(), model.getName(), model.getOpen()).show(findViewById(R.id.rl_my_collect_folder)).getPopuWindow().setOnDismissListener(() -> {
                initData();
            });
        }

    }

    //点击删除后弹出确认的dialog
    private void showDeleteDialog() {
        // Builds a two-button confirmation dialog. The left button only dismisses it; the right
        // button dismisses it and then deletes.
        AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(v -> {
            askDialog.dismiss();
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            deleteItem();
        });
        askDialog.show();
    }

    private void deleteItem() {
        MBALoadingDialog.showProgressDialog(context);
        // The model is read before the request starts, so its id is taken from the row chosen when
        // the popup opened.
        MyCollectFolderModel model = (MyCollectFolderModel) dataList.get(clickPosition);
        BeanContext.getBean(MainService.class).deleteMyCollectFolder(model.getFav_id(), new MBAUICallback<NormalDataModel>() {

            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel data) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The row is removed from both the local list and the adapter, so positions stay
                // aligned without a full reload.
                dataList.remove(clickPosition);
                adapter.deleteItem(clickPosition);
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list is left as is and only a message is shown.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }
}
