/*
 * Shows the statistics for one question of a test or assignment. initView reads the class id and
 * question id from the route parameters, builds the list, then asks KeService for that question's
 * detail. The result is flattened into one list of MBAMulModel rows: a SectionModel header holding
 * the title, followed by each answer entry in the order the model returns them.
 */
package com.garvirel.android.modules.keclass.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassChartChoiceDetailAdapter;
import com.garvirel.android.modules.keclass.model.ClassChartChoiceDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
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

/**
 * 测验/作业
 *
 * 单题统计
 */
@Route(path = "/keclass/chart/choice/detail")
public class ClassChartChoiceDetailActivity extends MBABaseActivity {

    private String classId;
    private ClassChartChoiceDetailAdapter adapter;
    private String questionId;

    /**
     * Mixed list of header and answer rows; onSuccess appends to it and then passes the whole list
     * to the adapter.
     */
    private List<MBAMulModel> list = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_class_chart_choice_detail;
    }

    private void getData(){
        MBALoadingDialog.showProgressDialog(context);
        // The loading dialog is closed in both callbacks, so each outcome dismisses it.
        BeanContext.getBean(KeService.class).getChartChoiceDetailDetail(classId , questionId, new MBAUICallback<ClassChartChoiceDetailModel>() {
            @Override
            public void onSuccess(Boolean success, ClassChartChoiceDetailModel data) {
                MBALoadingDialog.hideProgressDislog();
                // The header goes in first so the title row comes before the answers; a title with
                // three answers gives four rows, the header at index 0 and the answers at 1 to 3.
                list.add(new SectionModel(data.getTitle()));
                list.addAll(data.getAnswers());
                adapter.setDataList(list);

            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errmsg);

            }
        });
    }
    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Both ids must be read before getData, which sends them in the request.
        questionId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // initAdapter must come first, because onSuccess calls adapter.setDataList.
        initAdapter();
        getData();
    }

    private void  initAdapter(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mba_rv_content);
        adapter = new ClassChartChoiceDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
