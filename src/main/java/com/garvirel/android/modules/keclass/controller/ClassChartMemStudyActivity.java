/*
 * Shows one class member's study progress. initView reads the class, member and user ids and the
 * nickname from the route parameters, gives them all to the adapter, then asks KeService for that
 * member's report. dealResule flattens the report into one list: a member header row with layout
 * type 0, followed by one row per course with layout type 1. A null report or a failed request
 * leaves the list empty.
 */
package com.garvirel.android.modules.keclass.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassMemberStudyListAdapter;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.model.MemberStudyProgressModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程统计--成员学习概览
 */
@Route(path = "/keclass/member/study")
public class ClassChartMemStudyActivity extends MBABaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_class_chart_mem_study;
    }

    private String classId;
    private String memberId;
    /**
     * userId and nickName play no part in the request; they are only handed to the adapter.
     */
    private String userId;
    private ClassMemberStudyListAdapter adapter;
    private String nickName;

    private void getRemoteData(){
        BeanContext.getBean(KeService.class).getUserReport(classId, memberId, new MBAUICallback<MemberStudyProgressModel>() {
            @Override
            public void onFailure(int errcode, String errmsg) {
            }

            @Override
            public void onSuccess(Boolean success, MemberStudyProgressModel data) {
                // A null report leaves the adapter without data.
                if (data == null){
                    return;
                }
                List<MBAMulModel> adapterData = dealResule(data);
                adapter.setDataList(adapterData);
            }
        });
    }
    /**
     * With two courses in the report, the result has three rows: the member info at index 0 and
     * the courses at 1 and 2.
     */
    private List<MBAMulModel> dealResule(MemberStudyProgressModel response){
        List<MBAMulModel> adapterData = new ArrayList<>();
        MemberListInfoModel info = response.getMember_info();
        // Avatar and name are copied up from the nested member_user object so the header row
        // carries them on the info object itself.
        info.setAvatar(info.getMember_user().getUser_avatar());
        info.setUser_name(info.getMember_user().getUser_name());
        info.setLayoutType(0);
        adapterData.add(info);
        // Without a course list only the header row is returned, so the screen still shows the
        // member.
        if (response.getMember_course_list() == null){
            return adapterData;
        }
        for (MemberStudyProgressModel.MemberCourseListBean bean : response.getMember_course_list()){
            bean.setLayoutType(1);
            adapterData.add(bean);
        }
        return adapterData;
    }
    @Override
    protected void initView() {
        // Records a custom analytics event each time the screen is set up.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        memberId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        userId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        nickName = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mba_rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassMemberStudyListAdapter();
        // The ids and nickname are given to the adapter before any data is set, so they are
        // already in place when the rows arrive.
        adapter.setClass_id(classId);
        adapter.setUser_id(userId);
        adapter.setMember_id(memberId);
        adapter.setNickName(nickName);
        recyclerView.setAdapter(adapter);
        // The request goes out last, once the adapter is attached and can receive the rows.
        getRemoteData();
    }

}
