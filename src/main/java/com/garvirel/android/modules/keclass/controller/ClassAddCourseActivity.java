/*
 * Shows a list of courses that the user can tick and then add to a class, and adds the ticked
 * ones. The list comes from a keyword search or from a category listing, depending on the isSearch
 * flag. The route parameters are read once in initView. The refresh helper then calls
 * onRefreshData, which sends each page request to searchCourseList or getCourseList. Both feed
 * setData, which rebuilds or extends dataList and passes it to the adapter. The toolbar's
 * right-hand text calls addCourse, which turns the adapter's ticked items into a JSON array, sends
 * it with classId, returns result code 10 and closes the screen.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/keclass/course/add")
public class ClassAddCourseActivity extends MBABaseActivity implements OnMBARefreshListener {


    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper refreshHelper;
    private KeGetLikeAdapter adapter;
    /**
     * Category filters passed unchanged to getAllCourseList; they are only used when isSearch is
     * false.
     */
    private String categoryId;
    private String systemId;
    private String ct_id;
    private String searchContent; //搜索内容
    private String classId; //班级id;
    /**
     * Picks both the data source for each page and which id field getCheckItems writes for each
     * ticked course.
     */
    private boolean isSearch;
    /**
     * Backing list for the adapter: cleared and rebuilt when a page has updateTime 0, and appended
     * to for any other page.
     */
    private List<MBAMulModel> dataList;


    @Override
    protected int layoutId() {
        return R.layout.keclass_activity_add_course;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        categoryId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        systemId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        ct_id = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        searchContent = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        isSearch = mParameters.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Created before the first refresh so that setData can clear and fill it.
        dataList = new ArrayList<>();
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{},
                        new byte[]{}), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addCourse();
                    }
                })
                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        initRefresh();
        // Starts the first load, which comes back through onRefreshData once the helper has been
        // set up by initRefresh.
        refreshHelper.auroRefresh();
    }

    /**
     * Builds the selection first. If the serialised array matches a fixed StringFog string, it
     * only shows a toast and sends nothing. Otherwise a progress dialog covers the request until
     * either callback hides it.
     */
    private void addCourse() {
        String checkItem = getCheckItems();
        if (TextUtils.equals(checkItem,
                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).addCourse(classId, checkItem, new MBAUICallback<Boolean>() {
            @Override
            public void onFailure(int code, String erroMessage) {
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean t1, Boolean t2) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // Result code 10 tells the screen that opened this one that courses were
                // submitted, and finish follows so the user returns there.
                setResult(10);
                finish();
            }
        });
    }

    /**
     * Walks the adapter's rows, skips SectionModel headers and any other non-course rows, and
     * emits one JSON object per course whose is_join matches a fixed string. Each object holds the
     * course type plus an id.
     */
    private String getCheckItems() {
        JSONArray array = new JSONArray();
        // This local list shadows the field and reads from the adapter, so the ticked state is
        // whatever the adapter's rows currently hold.
        List<MBAMulModel> dataList = adapter.getDataList();
        for (MBAMulModel model : dataList) {
            if (model instanceof KeHotRecommendModel.DataEntity) {
                KeHotRecommendModel.DataEntity dataEntity = (KeHotRecommendModel.DataEntity) model;
                if (StringFog.decrypt(new byte[]{}, new byte[]{})
                        .equals(dataEntity.getIs_join())) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), dataEntity.getType());
                    // Search results are identified by cid. Category rows use key converted with
                    // Integer.valueOf, so a non-numeric key throws NumberFormatException here.
                    if (isSearch) {
                        jsonObject.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), dataEntity.getCid());
                    } else {
                        jsonObject.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), Integer.valueOf(dataEntity.getKey()));
                    }
                    array.add(jsonObject);
                }
            }
        }
        return MBAJsonUtils.objectToString(array);
    }

    @Override
    public void onRefreshData(int updateTime, int offset) {
        getRemoteCourseList(updateTime, offset);
    }

    private void initRefresh() {
        refreshLayout = findViewById(R.id.base_refreshLayout);
        // The helper drives refreshLayout and reports back to this activity through
        // OnMBARefreshListener.onRefreshData.
        refreshHelper = new MBARefreshHelper(refreshLayout, this, true);
        // Makes base_add_view visible, which the shared base layout leaves to each screen.
        findViewById(R.id.base_add_view).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.base_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeGetLikeAdapter();
        adapter.setType(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same paging arguments either way, so setData treats search results and category results
     * alike.
     */
    private void getRemoteCourseList(int updateTime, int offset) {
        if (isSearch) {
            searchCourseList(updateTime, offset);
        } else {
            getCourseList(updateTime, offset);
        }
    }

    /**
     * updateTime is final because the callback passes it to setData to decide whether to reset the
     * list.
     */
    private void searchCourseList(final int updateTime, int offset) {
        BeanContext.getBean(MainService.class).hotSearch(searchContent,
                StringFog.decrypt(new byte[]{}, new byte[]{}), updateTime, offset, new MBAUICallback<SearchModel1>() {
            @Override
            public void onFailure(int code, String erroMessage) {
                // finishLoading runs on both paths, so the refresh indicator stops even when the
                // request fails; the server message is shown as a toast.
                refreshHelper.finishLoading();
                MBAToast.show(erroMessage);
            }

            @Override
            public void onSuccess(Boolean t, SearchModel1 searchResultModel) {
                refreshHelper.finishLoading();
                setData(searchResultModel.getKe(), updateTime);
            }
        });

    }

    /**
     * Example: a first page (updateTime 0) with no results gives one SectionModel(2, ...)
     * placeholder row. A first page with 5 results and search text gives a SectionModel(3,
     * searchContent) header plus 5 rows, 6 in all. A later page of 5 appends 5 rows.
     */
    private void setData(List<KeHotRecommendModel.DataEntity> arrayListModels, int updateTime) {
        if (updateTime == 0) {
            dataList.clear();
            if (arrayListModels == null || arrayListModels.isEmpty()) {
                dataList.add(new SectionModel(2,
                        StringFog.decrypt(new byte[]{},
                                new byte[]{})));
            } else {
                if (!TextUtils.isEmpty(searchContent)) {
                    dataList.add(new SectionModel(3, searchContent));
                }
                dataList.addAll(arrayListModels);
            }
        } else {
            dataList.addAll(arrayListModels);
        }
        adapter.setDataList(dataList);
    }

    //获取包含课列表
    public synchronized void getCourseList(final int updateTime, int offset) {
        // Lists every course for classId filtered by the category parameters. Failures only stop
        // the loading indicator, with no toast.
        BeanContext.getBean(KeService.class).getAllCourseList(classId, categoryId, ct_id, systemId, updateTime, offset, new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String erroMessage) {
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean t, List<KeHotRecommendModel.DataEntity> showColumnEntities) {
                refreshHelper.finishLoading();
                setData(showColumnEntities, updateTime);
            }
        });
    }
}
