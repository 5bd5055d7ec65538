/*
 * Screen for managing the items of one favorites folder. It loads the folder's items into
 * dataList, which backs the adapter. The user can tick items one by one or all at once through the
 * toolbar's left text. The selected ids can then be handed to a popup helper, or sent through the
 * service after a confirmation dialog. Selection flags live on the ListEntity rows, getStrings
 * joins the selected ids into one string, and each successful action calls initData to reload the
 * list. initView must run first, because it creates the list, the adapter and the folder id that
 * every later step uses.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectAllDetailAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.model.MyCollectAddToFolders;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收藏
 */
@Route(path = "/collect/manage")
public class MyCollectManageActivity extends MBABaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private MyCollectAllDetailAdapter adapter;
    /**
     * Backing list owned by this activity and given to the adapter. The select-all and clear-all
     * methods change its entries in place and then hand the same list back to redraw.
     */
    private List<MBAMulModel> dataList;
    private String favId;//收藏夹Id
    /**
     * Kept as a field so the toggle label can be read and changed both from onClick and from the
     * adapter's selection callback.
     */
    private ToolBarManager toolBarManager;

    @Override
    protected int layoutId() {
        return 2131493083;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are assigned before super.onCreate, so whatever the base class does in its
        // own onCreate already sees them.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772060, 2130772062);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back finishes directly and plays a closing animation pair that shares one resource with
        // the opening pair in onCreate.
        overridePendingTransition(2130772062, 2130772061);
    }

    @Override
    protected void initView() {
        // Both toolbar texts use this activity as their click listener, so their taps arrive in
        // onClick. The left text also serves as the select-all toggle's state.
        toolBarManager = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}),2131099698,this);
        toolBarManager.setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}),2131099698,this);
        // favId is read from the launch parameters before initData runs below. Every load and
        // delete request uses it.
        favId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(2131299456).setOnClickListener(this);
        findViewById(2131299457).setOnClickListener(this);
        dataList = new ArrayList<>();
        recyclerView = findViewById(2131298580);
        // The adapter and decoration are attached before initData, so the first result has an
        // adapter to fill.
        adapter = new MyCollectAllDetailAdapter(true, true);
        recyclerView.addItemDecoration(new GridItemDecoration(context,0,12, 2131100339));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case 2131299456://添加至
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                addToFolders();
                break;
            case 2131299457://删除
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                deleteContents();
                break;
            case 2131299092://切换全选状态
                // The toggle has no flag of its own: if the left text matches one label, it
                // switches the label and selects everything; otherwise it switches back and clears
                // everything.
                if (toolBarManager.getTextCancel().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    toolBarManager.setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    allSelect();
                }else {
                    toolBarManager.setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    allNoSelect();
                }
                break;
            case 2131299095:
                onBackPressed();
                break;
        }
    }

    //拼接选中项的 id，去掉末尾多余的分隔符
    private String getStrings() {
        // Walks dataList, skipping rows that are not ListEntity, such as the empty-state section.
        // Each selected item id is appended, followed by a separator.
        StringBuffer stringBuffer = new StringBuffer();
        for (MBAMulModel model : dataList) {
            if (model instanceof MyCollectAllDetailModel.ListEntity) {
                MyCollectAllDetailModel.ListEntity listEntity = (MyCollectAllDetailModel.ListEntity) model;
                if (listEntity.isSelect()) {
                    stringBuffer.append(listEntity.getItem_id());
                    stringBuffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Returns null when nothing is selected; otherwise the last character is cut off. For
        // example, ids 5 and 9 build "5", separator, "9", separator. Dropping one character leaves
        // 5 and 9 joined by the separator, which relies on the separator being one character long.
        String stringItemId = null;
        if(stringBuffer.length() > 0){
            String substring = stringBuffer.toString();
            stringItemId = stringBuffer.toString().substring(0, substring.length() - 1);
        }
        return stringItemId;
    }

    /**
     * 删除
     */
    private void deleteContents() {
        String trim = getStrings();
        // TextUtils.isEmpty also covers null, so when nothing is selected the hint toast is shown
        // instead of the dialog.
        if (TextUtils.isEmpty(trim) || trim.length() <= 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            showAskDialog(trim);
        }
    }

    /**
     * 弹出窗口
     * @param trim
     */
    private void showAskDialog(String trim) {
        // Two-button confirmation: the left button only dismisses, and the right one dismisses and
        // then sends the deletion. Nothing is sent without that second tap.
        final AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})).setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                delete(trim);
            }
        });
        askDialog.show();
    }

    /**
     * 删除内容
     * @param trim  选择删除项的id
     */
    private void delete(String trim) {
        // Sends the joined ids, a fixed action string and the current folder id through the
        // service. Only a returned state equal to the expected value leads to a toast and a
        // reload; any other state leaves the list as it is, with no message.
        BeanContext.getBean(MainService.class).addToMoreFolder1(trim, StringFog.decrypt(new byte[]{}, new byte[]{}), favId, new MBAUICallback<MyCollectAddToFolders>() {
            @Override
            public void onSuccess(Boolean status, MyCollectAddToFolders model) {
                if (model.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    initData();//刷新数据
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure a toast is shown, and the current rows and selections are kept.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 添加至
     */
    private void addToFolders() {
        String trim = getStrings();
        if (TextUtils.isEmpty(trim) || trim.length() <= 0) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // The popup helper receives the joined ids. Its callback's flag is ignored here, and
            // the list is reloaded either way.
            MyCollectAddPopHelper.with(context).setParam(trim).show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {

                @Override
                public void onHasCollect(boolean hasCollect) {
                    initData();//刷新数据
                }
            });
        }
    }

    /**
     * 点击之后的监听
     */
    private void initListener() {
        // The adapter calls this when a row's selection changes. It keeps the toggle label in step
        // with whether every row is now selected, so the next toggle tap goes the right way.
        adapter.setOnEditSelectListener(new MyCollectAllDetailAdapter.OnEditSelectListener() {
            @Override
            public void isSelect() {
                if (isAllSelect()){//全部都选了的情况下
                    toolBarManager.setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    toolBarManager.setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Counts the selected ListEntity rows in the adapter's list and returns true only when that
     * count equals the total row count. For example, 3 rows all selected gives 3 == 3, so true. A
     * list holding only the empty-state section gives 0 against 1, so false.
     */
    private boolean isAllSelect() {
        boolean isAllSelect = false;
        int i = 0;
        List<MBAMulModel> data = adapter.getDataList();
        for (MBAMulModel datum : data) {
            if (datum instanceof MyCollectAllDetailModel.ListEntity){
                if (((MyCollectAllDetailModel.ListEntity) datum).isSelect()){
                    i++;
                }
            }
        }
        if (i == adapter.getDataList().size()){//全部都选了的情况下
            isAllSelect = true;//全部选中
        }
        return isAllSelect;
    }

    /**
     * 全部不选
     */
    private void allNoSelect() {
        // Clears each set flag in place. The adapter gets the list again only if at least one flag
        // changed, so an already-clear list causes no redraw.
        boolean isEditor = false;
        List<MBAMulModel> data = dataList;
        for (MBAMulModel datum : data) {
            if (datum instanceof MyCollectAllDetailModel.ListEntity){
                MyCollectAllDetailModel.ListEntity model = (MyCollectAllDetailModel.ListEntity)datum;
                if (model.isSelect()){
                    isEditor = true;
                    model.setSelect(false);
                }
            }
        }
        if (isEditor){
            adapter.setDataList(dataList);
        }
    }

    /**
     * 全部选择
     */
    private void allSelect() {
        // Mirror of allNoSelect: sets each unset flag, and refreshes the adapter only when
        // something changed.
        boolean isEditor = false;
        List<MBAMulModel> data = dataList;
        for (MBAMulModel datum : data) {
            if (datum instanceof MyCollectAllDetailModel.ListEntity){
                MyCollectAllDetailModel.ListEntity model = (MyCollectAllDetailModel.ListEntity)datum;
                if (!model.isSelect()){
                    isEditor = true;
                    model.setSelect(true);
                }
            }
        }
        if (isEditor){
            adapter.setDataList(dataList);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Shows a progress dialog, then requests the folder's items with fixed paging arguments, a
        // null type and an empty string. Both callbacks hide the dialog.
        MBALoadingDialog.showProgressDialog(context);
        //获取详情列表
        BeanContext.getBean(MainService.class).collectDetailsList(favId,0,-1,null,"", new MBAUICallback<MyCollectAllDetailModel>() {
            @Override
            public void onSuccess(Boolean status, MyCollectAllDetailModel model) {
                MBALoadingDialog.hideProgressDislog();
                // Cleared and refilled in place, so the adapter keeps the same list object, and
                // the reloaded rows come back as new entries. An empty result is replaced by one
                // section row built with 2, so the list is never empty.
                dataList.clear();
                if (model.getList().size() > 0){
                    dataList.addAll(model.getList());
                }else {
                    dataList.add(new SectionModel(2,null));
                }
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the dialog is hidden; the previous rows and selections stay on
                // screen.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }
}
