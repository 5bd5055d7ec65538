/*
 * Lists the chapters of a course item within a class. initView reads the item id and type from
 * ClassInfoHelper and the class id from the route parameters, and hands all three plus the context
 * to a ClassChapterListAdapter. getData then requests the chapters from CourseService. A non-empty
 * result is shown with the first chapter flagged through setUpDown(true); an empty one swaps the
 * list for the empty view.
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
import com.garvirel.android.modules.keclass.adapter.ClassChapterListAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassChapterListModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

/**
 * 功能描述：章节列表
 */
@Route(path = "/keclass/chapter/detail")
public class ClassChapterListActivity extends MBABaseActivity {

    private RecyclerView recyclerView;
    private ClassChapterListAdapter adapter;
    private RelativeLayout rlEmpty;
    /**
     * These three ids are passed to the adapter in initAdapter, so initView must assign them
     * before calling it.
     */
    private String itemId;
    private String itemType;
    private String classId;

    @Override
    protected int layoutId() {
        return R.layout.activity_class_chapter_list;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        itemId = ClassInfoHelper.getCourseItemId();
        itemType = ClassInfoHelper.getCourseItemType();
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The adapter and both views must exist before getData, because its callback uses them.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ClassChapterListAdapter();
        adapter.setParam(context,itemId, itemType, classId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // 空view
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // The empty view's text is set once here and is reused whenever a response has no
        // chapters.
        tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        // The callback is typed by the element model, but onSuccess receives a List of chapters.
        BeanContext.getBean(CourseService.class).getCourseChapter(classId, itemType, itemId, new MBAUICallback<ClassChapterListModel>() {
            @Override
            public void onSuccess(Boolean isCacheData, List<ClassChapterListModel> data) {
                MBALoadingDialog.hideProgressDislog();

                // Any non-empty list shows the RecyclerView; zero chapters shows rlEmpty instead.
                if (data.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Only the first chapter gets its up/down flag set, before the list reaches
                    // the adapter.
                    data.get(0).setUpDown(true);
                    adapter.setDataList(data);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // On failure neither view's visibility is changed, so the screen keeps its current
                // state.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }


}
