/*
 * Lists the current class's notices with paged refresh, and lets a class admin or creator add, pin
 * or unpin, and delete them. initView reads the class id and role, sets up the toolbar with an add
 * button for admins, and binds the views. It then calls initAdapter, which registers this activity
 * with MBARefreshHelper and starts the first refresh. Each refresh comes back through
 * onRefreshData into loadData. A tap opens the detail screen for a result. An admin's long press
 * stores the row and opens a popup, and onPopClick sends the choice either to a delete
 * confirmation or to setTop. Result code 4389 from a child screen reloads the list.
 */
package com.garvirel.android.modules.main.message.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.message.adapter.AnnounceListAdapter;
import com.garvirel.android.modules.main.message.helper.AnnounceEditPopHelper;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/announce/list")
public class AnnounceListActivity extends MBABaseActivity implements OnMBARefreshListener,AnnounceEditPopHelper.OnPopClickListener {
    private MBARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rlEmpty;
    private TextView tvEmpty;
    private AnnounceListAdapter adapter;
    private MBARefreshHelper<AnnounceModel> refreshHelper;
    private String classId;
    private boolean isAdminOrCreater;
    /**
     * Adapter index of the last long-pressed row, used by noticeDelete to remove that row locally.
     */
    private int clickPosition;
    int noticeId;
    /**
     * Notice of the last long-pressed row; noticeDelete and setTop read its id, so both act on the
     * row the popup was opened for.
     */
    private AnnounceModel model;

    private AnnounceEditPopHelper popHelper;

    @Override
    protected int layoutId() {
        return R.layout.activity_announce_list;
    }

    /**
     * Must run after refreshLayout and recyclerView are bound in initView, because the helper and
     * adapter are attached to them here.
     */
    private void initAdapter(){
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        adapter = new AnnounceListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Starts the first load, which arrives in onRefreshData with the helper's offset and
        // limit.
        refreshHelper.auroRefresh();
        popHelper = AnnounceEditPopHelper.with(context).setOnPopClickListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Passes the tapped row's notice id and a true flag to the detail route, opened
                // for a result so its 4389 can trigger a refresh here.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getNoticeId());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });

        //长按操作弹窗
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Members who are not admin or creator get no popup at all.
                if (!isAdminOrCreater){
                    return;
                }
                // The row's root layout is used as the anchor the popup is shown against.
                final ConstraintLayout layout = view.findViewById(R.id.cl_root);//置顶 删除操作需要的布局
                clickPosition = position;
                model = adapter.getDataList().get(position);
                noticeId = model.getNoticeId();
                if (model != null){
                    // The row's pinned flag is passed as a string so the popup works from the
                    // current pinned state.
                    popHelper.setParam(model.getIs_topping() + "").show(layout);
                }
            }
        });
    }

    /**
     * offset and limit come from the refresh helper; each successful page is handed back to it to
     * apply to the adapter.
     */
    private void loadData(int offset, int limit){
        if (TextUtils.isEmpty(classId)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        BeanContext.getBean(KeService.class).noticeList(classId, offset, limit, new MBAUICallback<AnnounceModel>() {

            @Override
            public void onSuccess(Boolean aBoolean, List<AnnounceModel> list) {
                // The empty view shows only when the first page (offset 0) is empty; an empty
                // later page still goes to the helper.
                if (offset == 0 && list.size() == 0){
                    rlEmpty.setVisibility(View.VISIBLE);
                }else{
                    rlEmpty.setVisibility(View.GONE);
                    refreshHelper.setSetData(adapter, list);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Stops the refresh or load-more indicator so the list is not left spinning after
                // an error.
                refreshHelper.finishLoading();
                MBAToast.show(s);
            }
        });
    }

    //删除
    private void noticeDelete(){
        MBALoadingDialog.showProgressDialog(context);

        // Deletes the notice stored by the last long press.
        int noticeId = model.getNoticeId();
        BeanContext.getBean(KeService.class).noticeDelete(noticeId, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                // The row is removed locally at clickPosition instead of reloading, and the empty
                // view returns when the last notice is gone.
                adapter.deleteItem(clickPosition);
                if (adapter.getDataList().size() == 0){
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

    //置顶与取消置顶
    private void setTop(String name, String price){
        MBALoadingDialog.showProgressDialog(context);

        // The price argument from the popup is sent as the pin value, and on success the list
        // reloads from the start to show the new pinned state.
        int noticeId = model.getNoticeId();
        BeanContext.getBean(KeService.class).noticeTop(noticeId, price, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.auroRefresh();
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

    //显示删除提示
    private void showDeleteDialog(){
        // Left button only closes the dialog; right button closes it and then runs noticeDelete.
        AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
            }
        });

        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                noticeDelete();
            }
        });
        askDialog.show();
    }

    @Override
    protected void initView() {
        classId = ClassInfoHelper.getClassId();
        ToolBarManager manager = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isAdminOrCreater = ClassInfoHelper.isAdminOrCreater();
        // Only admins or creators get the add button, which opens the create screen for a result
        // so a new notice triggers a refresh.
        if (isAdminOrCreater){
            manager.setIvSetting(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }, R.drawable.ic_add);
        }

        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        rlEmpty = findViewById(R.id.rl_empty);
        tvEmpty = findViewById(R.id.tv_empty_prompt);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        initAdapter();
    }

    /**
     * Called by the refresh helper for both the first page and later pages.
     */
    @Override
    public void onRefreshData(int offset, int limit) {
        loadData(offset,limit);
        refreshHelper.finishLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4389 comes back from the detail or create screen after a change, and it triggers a
        // reload from the first page.
        if (resultCode == 4389){
            refreshHelper.auroRefresh();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed is dismissed, so its window does
        // not outlive the activity.
        if (popHelper != null && popHelper.isShowing()){
            popHelper.dismiss();
            popHelper = null;
        }
    }

    @Override
    public void onPopClick(String name, String price) {
        // One specific popup label means delete and goes through the confirmation dialog; any
        // other label is treated as pin or unpin and passes its price value to setTop.
        if (name.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            showDeleteDialog();
        }else{
            setTop(name,price);
        }
    }
}
