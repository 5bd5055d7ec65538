/*
 * Lists the courses, columns and packages attached to a class so the user can pick some and remove
 * them. getCourseList loads the managed items into a selectable list, with packages first, then
 * columns, then courses. Each selection change recounts the marked items and updates the toolbar's
 * right-hand action text. Tapping that text gathers the ids of the marked items into a JSON list
 * and sends a delete request. On success the page returns result code 10 to its caller and closes.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassCourseModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 删除ke班级课程
 */
@Route(path = "/keclass/course/reduce")
public class ClassReduceCourseActivity extends MBABaseActivity {

    private TextView tvRightText;
    private RecyclerView recycler;
    private View layoutEmpty;//空布局

    private KeGetLikeAdapter adapter;
    private String classId;

    @Override
    protected int layoutId() {
        return R.layout.activity_class_reduce_course;
    }

    @Override
    protected void initView() {
        // Records a custom analytics event each time the page is built.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        tvRightText = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{},
                        new byte[]{}), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delCourse();
                    }
                });
        // The right-hand action text, which also shows the selection count, is tinted red.
        tvRightText.setTextColor(ContextCompat.getColor(context, R.color.mba_red));
        // initRefresh has to run before getCourseList, because the load callback writes into the
        // adapter created there.
        initRefresh();
        getCourseList();
    }

    private void delCourse() {
        //获取选中项
        String items = getCheckItems();
        // The serialized selection is compared with a fixed string; on a match only a toast is
        // shown and no delete request is sent.
        if (TextUtils.equals(items, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }

        //删除课程
        BeanContext.getBean(KeService.class).delCourse(classId, items, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFromCache, Boolean aBoolean) {
                // Result code 10 tells the calling page that a deletion happened; on failure the
                // page stays open with the selection intact.
                setResult(10);
                finish();
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * An item counts as selected when its is_join field equals a fixed marker string. The same
     * test is used in getCheckItems, so the count and the submitted ids always agree.
     */
    private int getCheckItemCount() {
        int count = 0;
        for (MBAMulModel model : adapter.getDataList()) {
            // Every adapter item is cast to DataEntity, so all three loaded lists must hold that
            // type, or a ClassCastException is thrown here.
            KeHotRecommendModel.DataEntity entity = (KeHotRecommendModel.DataEntity) model;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getIs_join())) {
                count++;
            }
        }

        return count;
    }

    //获取选中项，转为 JSON 字符串
    private String getCheckItems() {

        // The ids keep list order. For example, if the first and third items are marked, the
        // result is a JSON array holding their two cc_id values in that order.
        List<String> checks = new ArrayList<>();
        for (MBAMulModel model : adapter.getDataList()) {
            KeHotRecommendModel.DataEntity entity = (KeHotRecommendModel.DataEntity) model;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getIs_join())) {
                checks.add(entity.getCc_id());
            }
        }

        return MBAJsonUtils.objectToString(checks);
    }

    /**
     * 初始化列表
     */
    private void initRefresh() {

        layoutEmpty = findViewById(R.id.layout_empty);
        recycler = findViewById(R.id.recycler);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeGetLikeAdapter();
        // Both type strings configure how the shared adapter renders and selects rows on this
        // page.
        adapter.setType(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        recycler.setAdapter(adapter);

        //选择管理中课程
        adapter.setOnSelectItemClickListener(new KeGetLikeAdapter.OnSelectItemClickListener() {
            @Override
            public void select(int position) {
                // The whole list is recounted on each tap rather than tracked incrementally, so
                // the label cannot drift from the real selection.
                int selectCount = getCheckItemCount();

                //设置显示删除条数
                if (selectCount == 0) {
                    tvRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // For example, with 3 items marked, the label reads as a fixed prefix, then 3,
                    // then a fixed suffix.
                    tvRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + selectCount
                            + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    private void setEmptyLayout() {
        // Switches between the list and the empty placeholder based on the adapter's current
        // contents.
        if (adapter.getDataList().isEmpty()) {//暂无数据
            layoutEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void getCourseList() {
        //获取班级管理课程
        BeanContext.getBean(KeService.class).getManagerCourseList(classId, new MBAUICallback<ClassCourseModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, ClassCourseModel data) {
                List<MBAMulModel> list = new ArrayList<>();
                // A null response returns before the adapter or the empty view is touched, leaving
                // both as they were.
                if (data == null)
                    return;
                // Each list is optional; missing ones are skipped, so an all-null response yields
                // an empty list and shows the empty layout.
                if (data.getPackage_list() != null) {
                    list.addAll(data.getPackage_list());
                }
                if (data.getColumn_list() != null) {
                    list.addAll(data.getColumn_list());
                }
                if (data.getCourse_list() != null) {
                    list.addAll(data.getCourse_list());
                }
                adapter.setDataList(list);
                setEmptyLayout();
            }

            @Override
            public void onFailure(int type, String errorMsg) {
               // On failure the adapter keeps its previous data, so the empty view appears only if
               // nothing was loaded before.
               setEmptyLayout();
               MBAToast.show(errorMsg);
            }
        });
    }
}
