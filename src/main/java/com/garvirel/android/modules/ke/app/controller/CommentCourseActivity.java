/*
 * Lets the user rate a course on three fixed criteria and write a comment, then sends both through
 * CourseService.submitCourseComment. The type and id come from the route parameters read in
 * initView. The adapter is seeded with three StudentCommentModel rows whose scores start at 0, and
 * submit reads them back by position. The toolbar's submit text stays disabled and grey until the
 * TextWatcher sees at least 10 characters, which it keeps in commentContent. On success the screen
 * opens another route with the type and id and finishes. On failure it shows the returned message
 * and stays open.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CommentCourseAdapter;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/course/comment/course")
public class CommentCourseActivity extends MBABaseActivity implements TextWatcher {

    private TextView tvSubmit;
    private EditText etContent;
    private CommentCourseAdapter adapter;
    private String id;
    private String type;
    private String commentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_course_comment;
    }

    @Override
    protected void initView() {
        tvSubmit = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.main_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Submit starts disabled. onTextChanged is the only place that enables it again.
        tvSubmit.setEnabled(false);
        tvSubmit.setTextColor(ContextCompat.getColor(context,R.color.textColor_8e));

        // Both route parameters are kept as read and sent unchanged with the comment and with the
        // follow-up route.
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));


        etContent = findViewById(R.id.item_content);
        GradientDrawableHelper.whit(etContent).setColor(R.color.color_f7);
        etContent.addTextChangedListener(this);
        initAdapter();
    }


    private void initAdapter() {
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new CommentCourseAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        List<StudentCommentModel> list = new ArrayList<>();
        // The order of these rows matters: submit reads index 0, 1 and 2 as the three separate
        // scores. Every row starts at 0, so a row left untouched is sent with a score of 0.
        list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), 0));
        list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), 0));
        list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), 0));

        adapter.setDataList(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is measured on the whole field text, and spaces count. For example, 9 characters
        // keep submit disabled and 10 enable it.
        commentContent = etContent.getText().toString();
        if (MBAStringUtils.isEmpty(commentContent)||commentContent.length()<10) {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(ContextCompat.getColor(context,R.color.textColor_8e));
        }else{
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(ContextCompat.getColor(context,R.color.main_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Needs the adapter list to hold at least three rows. It sends whatever scores those models
     * carry, together with the last text stored by onTextChanged.
     */
    private void submit() {
        List<StudentCommentModel> dataList = adapter.getDataList();
        float scoreExtreme = dataList.get(0).getScore();
        float messageValid = dataList.get(1).getScore();
        float slideServe = dataList.get(2).getScore();

        // The progress dialog is shown before the request and hidden in both callbacks.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).submitCourseComment(type, id, scoreExtreme, messageValid, slideServe, commentContent, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, NormalDataModel data) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> param = new HashMap<>();
                // The next route gets the same type and id plus one fixed StringFog value.
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);

                // Finishes after opening the next route, so back navigation does not return to
                // this form.
                CommentCourseActivity.this.finish();
            }

            @Override
            public void onFailure(int s, String result) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(result);
            }
        });

    }


}
