/*
 * Shows one user's homework answers for a class, course and homework as a RecyclerView list.
 * newInstance stores the four ids as arguments; initView builds the adapter, reads them back and
 * calls getData. Its success callback turns the response into rows: a title row (layout type 1)
 * per homework entry, followed by that entry's tasks as type 2 or type 3 rows, or a single type 4
 * placeholder row when nothing was added. The finished list is then handed to the adapter in one
 * setDataList call.
 */
package com.garvirel.android.modules.keclass.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.UserHomeworkDetailAdapter;
import com.garvirel.android.modules.keclass.model.UserHomeworkDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailFragment extends MBABaseFragment {
    private UserHomeworkDetailAdapter adapter;

    /**
     * Rows built by getData; this field is appended to and never cleared, so each successful
     * response adds to the rows already here before setDataList.
     */
    private List<MBAMulModel> dataList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.item_homework_detail;
    }

    @Override
    protected void initView(View view) {
        // initAdapter runs first so adapter is set before any callback calls setDataList; without
        // arguments no request is made and the list stays empty.
        initAdapter(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String classId = bundle.getString(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            String courseId = bundle.getString(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            String userId = bundle.getString(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            String homeworkId = bundle.getString(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            getData(classId, courseId, userId, homeworkId);
        }
    }

    /**
     * @param classId  班级ID
     * @param courseId 课程ID
     * @param userId   用户ID
     */
    private void getData(String classId, String courseId, String userId, String homeworkId) {
        BeanContext.getBean(KeService.class)
                .getUserHomeworkDetail(classId, courseId, userId, homeworkId, new MBAUICallback<UserHomeworkDetailModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                        MBAToast.show(message);
                    }

                    @Override
                    public void onSuccess(Boolean isLastPaged, List<UserHomeworkDetailModel> beans) {
                        // Entries are walked in order and the loop stops at the first whose
                        // getUser_answered equals the StringFog value, dropping that entry and
                        // every later one; for entries A, B, C where B matches, only A's rows are
                        // built.
                        for (int i = 0; i < beans.size(); i++) {
                            UserHomeworkDetailModel user_homework_detail = beans.get(i);
                            if (StringFog.decrypt(new byte[]{}, new byte[]{})
                                    .equals(user_homework_detail.getUser_answered())) {
                                break;
                            }
                            //标题
                            dataList.add(new SectionModel(1, user_homework_detail.getTitle()));
                            // A task is kept only if its type is non-null and equals one of three
                            // StringFog values: the first two map to layout 2, the third to layout
                            // 3, and anything else is skipped. For example, four tasks typed
                            // first, third, unmatched and null give the title plus two rows, laid
                            // out 2 then 3.
                            if (user_homework_detail.getTask() != null && user_homework_detail.getTask().size() > 0) {
                                for (int j = 0; j < user_homework_detail.getTask().size(); j++) {
                                    UserHomeworkDetailModel.TaskEntity taskEntity = user_homework_detail.getTask().get(j);

                                    if (taskEntity.getType() != null) {
                                        if (taskEntity.getType().equals(StringFog.decrypt(new byte[]{},
                                                new byte[]{}))
                                                || taskEntity.getType().equals(StringFog.decrypt(new byte[]{},
                                                new byte[]{}))) {
                                            taskEntity.setLayoutType(2);
                                            dataList.add(taskEntity);
                                        } else if (taskEntity.getType().equals(StringFog.decrypt(new byte[]{},
                                                new byte[]{}))) {
                                            taskEntity.setLayoutType(3);
                                            dataList.add(taskEntity);
                                        }
                                    }
                                }
                            }
                        }
                        //无数据时的提示
                        if (dataList.size() == 0) {
                            dataList.add(new SectionModel(4,
                                    StringFog.decrypt(new byte[]{},
                                    new byte[]{})));
                        }
                        adapter.setDataList(dataList);
                    }
                });
    }


    /**
     * 初始化adapter
     */
    private void initAdapter(View view) {
        // The adapter is created before any data arrives; rows come later through setDataList in
        // getData.
        RecyclerView mList = (RecyclerView) view.findViewById(R.id.rv_homework_detail);
        adapter = new UserHomeworkDetailAdapter();
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setAdapter(adapter);
    }


    /**
     * The four argument keys must match the ones initView reads, paired with the same values.
     */
    public static HomeworkDetailFragment newInstance(String classId, String courseId, String userId, String homeworkId) {
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), classId);
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), courseId);
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), userId);
        bundle.putString(StringFog.decrypt(new byte[]{},
                new byte[]{}), homeworkId);
        HomeworkDetailFragment fragment = new HomeworkDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
