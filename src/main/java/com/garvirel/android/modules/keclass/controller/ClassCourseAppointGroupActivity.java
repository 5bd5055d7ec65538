/*
 * Lets the user choose which groups of the current class a course is assigned to, either all
 * groups or a checked subset, and saves the choice. The group list is loaded from KeService into
 * dataList. setData also works out whether the "all" or the "part" mode is shown from the server's
 * check flags. The "all" row, taps inside the adapter and setStyle keep isAllSelect in step with
 * the two indicator icons. addGroup reads that flag when the toolbar button is pressed. A group
 * edit event on the event bus reloads the list.
 */
package com.garvirel.android.modules.keclass.controller;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassCourseAppointGroupAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassGroupEditEventBus;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/keclass/course/appoint/group")
public class ClassCourseAppointGroupActivity extends MBABaseActivity {

    private RecyclerView recyclerView;
    private ClassCourseAppointGroupAdapter adapter;
    private ImageView ivAll;
    private ImageView ivPart;
    private TextView tvPart;

    /**
     * Mixed rows for the adapter: either the server's GroupModel entries or, when the server
     * returns none, a single SectionModel placeholder. The instanceof checks elsewhere skip that
     * placeholder.
     */
    private List<MBAMulModel> dataList = new ArrayList<>();

    private String classId;
    private String courseId;
    /**
     * Chooses between sending the fixed "all" group id and the checked ids in addGroup; only
     * setStyle writes it.
     */
    private boolean isAllSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate, so they are already in place when the base
        // class's onCreate runs.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
        isSetEventBus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_activity_course_appoint_group;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        R.color.mba_1296db,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addGroup();
                            }
                        }
                );
        // The class id comes from the shared class member info rather than from the launch
        // parameters; only the course id is passed in.
        classId = ClassInfoHelper.getClassMemberInfoModel().getClassId();
        courseId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ivAll = findViewById(R.id.iv_all);
        ivPart = findViewById(R.id.iv_part);
        tvPart = findViewById(R.id.tv_part);
        findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Choosing "all" clears every individual check, so that switching back to part
                // mode starts from nothing selected.
                for (MBAMulModel model : dataList) {
                    if (model instanceof GroupModel) {
                        ((GroupModel) model).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                setStyle(true);
            }
        });
        initAdapter();
        getGroupList();
    }

    // 接收分组编辑后的事件
    @Subscribe
    public void isEditGroup(ClassGroupEditEventBus editEventBus) {
        // Any edit event triggers a full reload, which also resets the mode from the server's
        // check flags through setData.
        if (editEventBus != null) {
            getGroupList();
        }
    }

    private void addGroup() {
        String group_id = "";
        // In all mode the checked items are ignored entirely; in part mode at least one checked
        // group is required, or a toast is shown and nothing is sent.
        if (isAllSelect) {
            group_id = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            group_id = getCheckItems();
            if (TextUtils.isEmpty(group_id)) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // Sent only after a valid selection; on success result code 10 is set before finishing, so
        // the opener can tell a saved choice from a plain back press.
        BeanContext.getBean(KeService.class).saveGroupCourse(classId, StringFog.decrypt(new byte[]{}, new byte[]{}), courseId, group_id, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isSuccess, JSONObject data) {
                setResult(10);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBAToast.show(message);
            }
        });
    }

    private String getCheckItems() {
        // Appends each checked group id followed by the separator, in list order.
        StringBuffer stringBuffer = new StringBuffer();
        for (MBAMulModel model : dataList) {
            if (model instanceof GroupModel) {
                if (((GroupModel) model).isCheck()) {
                    stringBuffer.append(((GroupModel) model).getGroup_id());
                    stringBuffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        String s = stringBuffer.toString();
        // Returns null rather than an empty string when nothing is checked; addGroup's
        // TextUtils.isEmpty check treats both the same.
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            // Drops the final character, which follows the last id, so the result ends with an id.
            return s.substring(0, s.length() - 1);
        }

    }

    private void getGroupList() {
        MBALoadingDialog.showProgressDialog(context);
        // A loading dialog is shown here and hidden in both callbacks, so a failed request does
        // not leave it on screen.
        BeanContext.getBean(KeService.class).getGroupList(classId, null, courseId, new MBAUICallback<GroupModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<GroupModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                setData(dataList);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    private void initAdapter() {
        recyclerView = findViewById(R.id.recycler);
        adapter = new ClassCourseAppointGroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);
        // A tap on an individual group in the adapter switches the screen to part mode; the
        // adapter handles the checked flags itself.
        adapter.setOnPartClickListener(new ClassCourseAppointGroupAdapter.OnPartClickListener() {
            @Override
            public void click() {
                setStyle(false);
            }
        });
    }

    private void setData(List<GroupModel> dataList) {
        this.dataList.clear();
        // With no groups, a placeholder row is shown and the "part" label is greyed; the loop
        // below then finds nothing checked and selects all mode.
        if (dataList.size() == 0) {
            this.dataList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tvPart.setTextColor(ContextCompat.getColor(context, R.color.mba_c3c9d1));
        } else {
            this.dataList.addAll(dataList);
            tvPart.setTextColor(ContextCompat.getColor(context, R.color.mba_333333));
        }
        adapter.setDataList(this.dataList);
        // Loops over the server list, not this.dataList, so the placeholder never takes part. For
        // example, three groups with the second checked give part mode; none checked gives all
        // mode.
        for (GroupModel groupModel : dataList) {
            if (groupModel.isCheck()) {
                setStyle(false);
                return;
            }
        }
        setStyle(true);
    }

    private void setStyle(boolean isAll) {
        // The flag and the two indicator icons are always set together here, so they cannot drift
        // apart.
        this.isAllSelect = isAll;
        if (isAll) {
            ivAll.setVisibility(View.VISIBLE);
            ivPart.setVisibility(View.INVISIBLE);
        } else {
            ivPart.setVisibility(View.VISIBLE);
            ivAll.setVisibility(View.INVISIBLE);
        }
    }
}
