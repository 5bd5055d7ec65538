/*
 * Shows the pending requests to join a class and lets the user accept or reject each one. initView
 * reads the class id from the route parameters and wires the RecyclerView to a ClassApplyAdapter,
 * with this activity as its accept/reject listener. It then calls getApplyList, which fetches from
 * KeService and rebuilds dataList as one SectionModel header followed by the ApplyModel items.
 * After a successful agree or refuse, hasEdit is set and the list is fetched again. On back press,
 * hasEdit becomes result code 10 so the caller can tell the list changed.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassApplyAdapter;
import com.garvirel.android.modules.keclass.model.ApplyModel;
import com.garvirel.android.modules.keclass.model.ClassApplyModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：申请加入的列表
 */
@Route(path = "/keclass/apply")
public class ClassApplyActivity extends MBABaseActivity implements ClassApplyAdapter.ClickListener {

    private RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView; setLayoutEmpty keeps exactly one of the two visible.
     */
    private LinearLayout layoutEmpty;
    private ClassApplyAdapter applyAdapter;
    /**
     * Becomes true after any successful accept or refuse and is never reset; only onBackPressed
     * reads it.
     */
    private boolean hasEdit;
    /**
     * Mixed list of header and applicant rows handed to the adapter; created in initView before
     * the first fetch and cleared and refilled on every response.
     */
    private List<MBAMulModel> dataList;
    private String classId;

    /**
     * Shows the loading dialog, asks KeService for the join requests of classId and, on success,
     * replaces the whole list; agree and refuse call it again to refresh after a change.
     */
    private void getApplyList(String classId) {
        MBALoadingDialog.showProgressDialog(context);

        BeanContext.getBean(KeService.class).getJoinApplyList(classId, new MBAUICallback<ClassApplyModel>() {
            @Override
            public void onSuccess(Boolean isCacheData, ClassApplyModel data) {
                MBALoadingDialog.hideProgressDislog();
                // The empty view is chosen when the list is null or has no items, yet the header
                // row below is still added to dataList.
                setLayoutEmpty(data.getList() == null || data.getList().isEmpty());
                // Cleared before rebuilding so a refresh after accept or refuse does not append
                // duplicates of rows already shown.
                dataList.clear();
                // The header row is always first and carries the total count, so 3 requests give 4
                // rows: header plus 3 applicants.
                dataList.add(new SectionModel(data.getCount()));
                if (data.getList() != null) {
                    for (ApplyModel item : data.getList()) {
                        // Tags each applicant with layout type 0 so the adapter renders it with
                        // the row layout for that type.
                        item.setLayoutType(0);
                        dataList.add(item);
                    }
                }
                // The same list instance is passed on every refresh.
                applyAdapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the previous rows and visibility are left as they were.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    private void setLayoutEmpty(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A result is only set when something changed; otherwise the caller receives no explicit
        // result code.
        if (hasEdit) {
            setResult(10);
        }
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_apply;
    }

    @Override
    protected void initView() {
        // The position passed in by the caller is only forwarded to the custom tracking event.
        String position = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), position);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Kept in a field because the fetch and both accept and refuse requests need it.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        layoutEmpty = (LinearLayout) findViewById(R.id.bid_layout_common_no_data);

        //配置recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        applyAdapter = new ClassApplyAdapter();
        // Routes the adapter's accept and refuse buttons to agree and refuse below.
        applyAdapter.setClickListener(this);
        recyclerView.setAdapter(applyAdapter);
        recyclerView.addItemDecoration(new LineItemDivider());
        applyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Tapping a row only records a custom event; it does not open anything.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        //获取申请列表
        dataList = new ArrayList<>();
        // dataList must already exist here, since the success callback clears and fills it.
        getApplyList(classId);
        //默认状态
        setLayoutEmpty(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBaseLayout = false;
        isShowBottomFragment = false;
    }

    @Override
    public void agree(ApplyModel model) {
        // Accept and refuse call the same service method; accept passes null as the third argument
        // where refuse passes a string.
        BeanContext.getBean(KeService.class).passJoinApply(classId, model.getUser_id(), null, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCacheData, JSONObject data) {
                // Flag set before the refetch so a back press at any later point reports the
                // change.
                hasEdit = true;
                getApplyList(classId);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    @Override
    public void refuse(ApplyModel model) {
        BeanContext.getBean(KeService.class).passJoinApply(classId, model.getUser_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCacheData, JSONObject data) {
                hasEdit = true;
                getApplyList(classId);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

}
