/*
 * Lists short-answer results for a course item within a class. initView takes the item id and type
 * from ClassInfoHelper and the class id from the route parameters, builds the adapter and the
 * empty-state view, then calls getCourseShortAnswer behind a loading dialog. A non-empty result is
 * shown with its first entry expanded, an empty one switches to the placeholder, and a failure
 * shows the server message as a toast.
 */
package com.garvirel.android.modules.keclass.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.adapter.ClassChoiceChartAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

@Route(path = "/keclass/chart/short")
public class ClassChartShortActivity extends MBABaseActivity {

    private ClassChoiceChartAdapter adapter;
    /**
     * itemType and itemId are copied from ClassInfoHelper at open time, not from the route
     * parameters.
     */
    private String itemType;
    private String itemId;
    private String classId;

    private RecyclerView recyclerView;
    private RelativeLayout rlEmpty;

    /**
     * The dialog is hidden on both the success and failure paths, so it never outlives the
     * request.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getCourseShortAnswer(classId, itemType, itemId, new MBAUICallback<ClassChapterListModel>() {
            @Override
            public void onSuccess(Boolean isLastPage, List<ClassChapterListModel> list) {
                MBALoadingDialog.hideProgressDislog();
                // Toggles between the list and the placeholder, so only one of the two is visible.
                // An empty list leaves the adapter's previous data untouched.
                if (list.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // expand the first item by default
                    list.get(0).setUpDown(true);
                    adapter.setDataList(list);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error code is ignored; only msg reaches the user.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_class_choice_chart;
    }


    /**
     * Must run after classId is set, since the adapter is given classId along with a decoded mode
     * string.
     */
    private void initAdapter() {
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new ClassChoiceChartAdapter();
        adapter.setParam(context, classId, StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Empty-state view shown by getData when the request returns no rows; its tip text is set
        // once here.
        rlEmpty = findViewById(R.id.rl_empty);
        TextView tvEmptyTip = findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        itemId = ClassInfoHelper.getCourseItemId();
        itemType = ClassInfoHelper.getCourseItemType();
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The adapter and empty view must exist before getData's callback uses them.
        initAdapter();
        getData();
    }
}
