/*
 * A full-screen popup lists a class's groups so the user can check groups for one member and apply
 * them, or create a new group. with() builds the view and wires listeners, the setters supply the
 * class id, member info and refresh listener, and show() loads the list from KeService before
 * displaying the popup. Apply sends the checked group ids and closes on success, while creating a
 * group goes through CreateDialog, calls back into onConfirm, and reloads the list.
 */
package com.garvirel.android.modules.keclass.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.GroupListPopAdapter;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own buttons and is also the confirm listener of the create dialog, so both
 * paths come back into this instance.
 */
public class GroupListPop implements View.OnClickListener, CreateDialog.ClickConfirmListener {
    private final Activity activity;
    private PopupWindow pop;
    private String classId;
    private GroupListPopAdapter adapter;
    private View view;
    private MemberListInfoModel infoModel;
    private MemberSettingPopHelper.OnRefeshUiListener refeshUiListener;

    /**
     * Instances come only from with(); init() runs here so the view, popup and adapter exist
     * before any setter or show() is called.
     */
    private GroupListPop(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * The name is sent as typed, with no empty check here; on success the list is fetched again so
     * the new group appears.
     */
    private void createGropu(String name) {
        BeanContext.getBean(KeService.class).createGroup(classId, name, new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean totalPage, JSONObject object) {
                MBAViewUtil.hideSoftInput(activity);

                GroupListPop.this.getGroupList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    // Collects the ids of the checked groups as a JSON array string
    private String getCheckGroup() {
        // With nothing checked, this serializes an empty list, and apply still sends it.
        List<GroupModel> list = adapter.getDataList();
        List<Object> checkList = new ArrayList<>();
        for (GroupModel groupModel : list) {
            if (groupModel.isCheck()) {
                checkList.add(groupModel.getGroup_id());
            }
        }
        return MBAJsonUtils.objectToString(checkList);
    }

    private void getGroupList() {
        // Needs setClassId and setInfoModel first, because a null infoModel throws here; the
        // result replaces the adapter's whole data list.
        BeanContext.getBean(KeService.class).getGroupList(classId, infoModel.getMember_id(), null, new MBAUICallback<GroupModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean totalPage, List<GroupModel> list) {
                adapter.setDataList(list);
            }
        });
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.pop_groups, null);
        // Fills the whole window; the false argument makes the popup not focusable.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);

        initwidget();
    }

    private void initwidget() {
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.tvApply).setOnClickListener(this);
        view.findViewById(R.id.tvCreateOrgan).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());

        adapter = new GroupListPopAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Assignment uses the member's user id, while loading the list uses the member id.
     */
    private void setMemberGroup() {
        String groupId = getCheckGroup();
        BeanContext.getBean(KeService.class).setMemberGroup(classId, groupId, infoModel.getUser_id(), new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean totalPage, JSONObject object) {
                // Closes the popup before the toast and refresh, so the caller's refresh runs with
                // the popup already gone.
                GroupListPop.this.dismiss();
                MBAToast.show(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // The refresh listener is optional; without it the caller's screen is not updated.
                if (refeshUiListener != null) {
                    refeshUiListener.onRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    private void showCreateGroupDialog() {
        CreateDialog.with(activity).setContentHint(StringFog.decrypt(new byte[]{}, new byte[]{})).setClickConfirmListener(this).show();
    }

    public static GroupListPop with(Activity activity) {
        return new GroupListPop(activity);
    }

    /**
     * Checking first avoids calling dismiss on a popup that is not showing, as the back and close
     * buttons can.
     */
    public void dismiss() {
        if(isShowing()){
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvApply:
                setMemberGroup();
                break;
            case R.id.tvCreateOrgan:
                // Records a custom event before opening the create dialog.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                showCreateGroupDialog();
                break;
        }
    }

    @Override
    public void onConfirm(String editString) {
        createGropu(editString);
    }

    public GroupListPop setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public GroupListPop setInfoModel(MemberListInfoModel infoModel) {
        this.infoModel = infoModel;
        return this;
    }

    public GroupListPop setRefeshUiListener(MemberSettingPopHelper.OnRefeshUiListener refeshUiListener) {
        this.refeshUiListener = refeshUiListener;
        return this;
    }

    public GroupListPop show() {
        // Anchors to the activity's content view, placed at offset 0,0 with no gravity.
        View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The fetch is asynchronous, so the popup appears at once and its list fills when the
        // callback arrives.
        getGroupList();
        pop.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        return this;
    }
}
