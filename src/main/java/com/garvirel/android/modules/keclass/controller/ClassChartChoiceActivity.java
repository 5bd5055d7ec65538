/*
 * Shows an overview list of chapter items for one class. initView reads the item id and item type
 * from ClassInfoHelper and the class id from the route parameters, builds the list, then requests
 * chapters from CourseService. The request has to come after initAdapter, because its callback
 * writes into adapter, recyclerView and rlEmpty, which initAdapter assigns. A non-empty result is
 * shown with only its first chapter flagged by setUpDown(true); an empty result swaps the list for
 * an empty-state panel.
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

/**
 * 作业有概览
 */
@Route(path = "/keclass/chart/choice")
public class ClassChartChoiceActivity extends MBABaseActivity {
    private RecyclerView recyclerView;
    private RelativeLayout rlEmpty;
    /**
     * Read from the route parameters in initView before initAdapter runs, so setParam already
     * receives it.
     */
    private String classId;
    private ClassChoiceChartAdapter adapter;

    /**测验/作业*/
    private String itemType;
    /**测验/作业是章节下的，所以这里需要传上级id*/
    private String itemId;

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_class_chart_choice;
    }
    private void getData()
    {
        // The dialog opened here is closed in both callbacks, so success and failure each dismiss
        // it.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(CourseService.class).getCourseChoice(classId, itemType,itemId,new MBAUICallback<ClassChapterListModel>() {
            @Override
            public void onFailure(int errcode, String errmsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errmsg);
            }

            @Override
            public void onSuccess(Boolean success, List<ClassChapterListModel> datas) {
                MBALoadingDialog.hideProgressDislog();
                // With three chapters returned, only index 0 is flagged with setUpDown(true)
                // before the list is handed over; indexes 1 and 2 keep the flag the model carried.
                if (datas.size()>0)
                {
                    rlEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    datas.get(0).setUpDown(true);
                    adapter.setDataList(datas);
                }
                else
                {
                    // Both views are toggled in each branch, so the list and the empty panel are
                    // never shown together after a response.
                    rlEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }




    @Override
    protected void initView() {

        /*
         * 配置标题栏
         */
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Unlike classId, the item id and type come from ClassInfoHelper. Both must be set before
        // getData, which sends them with the request.
        itemId = ClassInfoHelper.getCourseItemId();
        // 根据页面类型返回对应的值
        itemType = ClassInfoHelper.getCourseItemType();
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // initAdapter must run before getData, because the callback needs adapter, recyclerView
        // and rlEmpty to be non-null.
        initAdapter();
        getData();

    }
    private void initAdapter(){
        recyclerView = (RecyclerView) findViewById(R.id.mba_rv_content);
        adapter=new ClassChoiceChartAdapter();
        // classId has already been read in initView, so the adapter gets the real id rather than
        // null.
        adapter.setParam(context, classId,StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView.setLayoutManager(new LinearLayoutManager(context)); //  属性也可以在XML中配置
        recyclerView.setAdapter(adapter);
        rlEmpty=findViewById(R.id.mba_rl_item_empty);
        //设置空文案
        TextView tvbtn=findViewById(R.id.mba_tv_item_empty_msg);
        // The empty-state message is set once here and is seen whenever onSuccess makes rlEmpty
        // visible.
        tvbtn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

}
