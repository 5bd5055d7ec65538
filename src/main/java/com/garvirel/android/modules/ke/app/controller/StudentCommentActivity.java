/*
 * Shows one course item's student feedback as a single mixed list. Course type, id and type come
 * from the route parameters, and type chooses the toolbar title. One CourseService request fills
 * the list, with a progress dialog shown until either callback runs. A null result gives a single
 * section row. Otherwise the list gets three score rows, followed by the comment entries or, when
 * there are none, a section row. onCreate clears isShowBottomFragment before the base class's
 * creation code runs.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseStudentCommentAdapter;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/student/comment")
public class StudentCommentActivity extends MBABaseActivity {

    private String courseType;
    private String id;
    private String type;
    private CourseStudentCommentAdapter adapter;
    /**
     * Rows are only appended to this list. getData is called once from initView, so nothing is
     * loaded twice.
     */
    private List<MBAMulModel> list = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_student_comment;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[0], new byte[0]));

        // The three request arguments are read from the route parameters and passed unchanged to
        // getStudentComment.
        courseType = mParameters.getString(StringFog.decrypt(new byte[0], new byte[0]));
        id = mParameters.getString(StringFog.decrypt(new byte[0], new byte[0]));
        type = mParameters.getString(StringFog.decrypt(new byte[0], new byte[0]));

        // The title set just above is always replaced here. The equals call is made on the
        // constant, so a null type takes the else branch without throwing.
        if (StringFog.decrypt(new byte[0], new byte[0]).equals(type)) {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[0], new byte[0]));
        } else {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[0], new byte[0]));
        }

        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseStudentCommentAdapter();
        recycler.setAdapter(adapter);
        getData();
    }


    private void getData() {
        // The dialog is shown before the request, and each callback hides it.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getStudentComment(courseType, id,
                type, new MBAUICallback<StudentCommentModel>() {
                    @Override
                    public void onSuccess(Boolean success, StudentCommentModel data) {
                        MBALoadingDialog.hideProgressDislog();
                        // A null payload still gets one section row, so the screen is not left
                        // blank.
                        if (null == data) {
                            list.add(new SectionModel(StringFog.decrypt(new byte[0], new byte[0])));
                        } else {
                            // Each score row pairs two fixed strings with one score from the
                            // payload: teacher, course, then learning.
                            list.add(new StudentCommentModel(StringFog.decrypt(new byte[0], new byte[0]), StringFog.decrypt(new byte[0], new byte[0]), data.getTeacherScore()));
                            list.add(new StudentCommentModel(StringFog.decrypt(new byte[0], new byte[0]), StringFog.decrypt(new byte[0], new byte[0]), data.getCourseScore()));
                            list.add(new StudentCommentModel(StringFog.decrypt(new byte[0], new byte[0]), StringFog.decrypt(new byte[0], new byte[0]), data.getLearnScore()));

                            // Either a null or an empty comment list leads to one section row in
                            // place of the comments.
                            if (data.getComments() == null || data.getComments().size() == 0) {
                                list.add(new SectionModel(StringFog.decrypt(new byte[0], new byte[0])));
                            } else {
                                for (StudentCommentModel.CommentsEntity entity : data.getComments()) {
                                    // Each comment is tagged with layout type 2, which separates
                                    // comment rows from the score and section rows in the same
                                    // list.
                                    entity.setLayoutType(2);
                                }
                                // Only the first comment gets the margin flag. The check above
                                // guarantees the list has at least one entry here.
                                data.getComments().get(0).setMargin(true);
                                list.addAll(data.getComments());
                            }
                        }
                        // On failure this line is not reached, so the adapter stays empty and only
                        // a toast is shown.
                        adapter.setDataList(list);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base class's onCreate
        // runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }
}
