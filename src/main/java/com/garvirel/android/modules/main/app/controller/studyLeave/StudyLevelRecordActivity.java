/*
 * Shows a paged list of study score records with an empty-state hint. initView sets up the
 * toolbar, the list and its adapter, then creates a refresh helper with this activity as its
 * listener. It starts an automatic refresh. The helper calls onRefreshData with a start index and
 * row count, which requests that page from MainService and hands the rows back to the helper
 * together with the adapter.
 */
package com.garvirel.android.modules.main.app.controller.studyLeave;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.StudyLeaveRecodeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.StudyLeaveRecodeModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

@Route(path = "/study/level/record")
public class StudyLevelRecordActivity extends MBABaseActivity implements OnMBARefreshListener {


    private StudyLeaveRecodeAdapter adapter;
    private MBARefreshHelper<StudyLeaveRecodeModel> refreshHelper;

    private TextView tvEmpty;

    @Override
    protected int layoutId() {
        return R.layout.m_activity_study_level_record;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        RecyclerView rvMy = findViewById(R.id.rv_record);
        MBARefreshLayout refreshLayout  = findViewById(R.id.m_smart_fresh);

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // The hint stays hidden until a first page comes back with no rows.
        tvEmpty.setVisibility(View.GONE);

        // The helper drives the refresh layout and calls back onRefreshData on this activity for
        // each load.
        refreshHelper = new MBARefreshHelper<>(refreshLayout,this);

        rvMy.setLayoutManager(new LinearLayoutManager(context));
        rvMy.setAdapter(adapter = new StudyLeaveRecodeAdapter());

        // The adapter is attached before this first load, so the helper has a target for the
        // returned rows.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(int startIndex, int rows) {
        getMyStudyLeaveRecord(startIndex,rows);
    }

    private void getMyStudyLeaveRecord(int startIndex, int rows){
        BeanContext.getBean(MainService.class).getMyStudyLeaveRecord(startIndex, rows, new MBAUICallback<StudyLeaveRecodeModel>() {

            @Override
            public void onFailure(int i, String s) {
                // Ending the loading state on failure keeps the refresh layout from staying in its
                // loading state after the message is shown.
                MBAToast.show(s);
                refreshHelper.finishLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<StudyLeaveRecodeModel> studyLeaveRecodeModels) {
                // A null or empty page ends loading, but the hint appears only when startIndex is
                // 0; for example, an empty reply at startIndex 20 leaves the rows already shown
                // and keeps the hint hidden.
                if (studyLeaveRecodeModels==null||studyLeaveRecodeModels.size()==0){
                    refreshHelper.finishLoading();
                     if (startIndex==0){
                         tvEmpty.setVisibility(View.VISIBLE);
                     }
                }else {
                    // A non-empty page goes to the helper with the adapter, and any earlier empty
                    // hint is hidden again.
                    refreshHelper.setSetData(adapter,studyLeaveRecodeModels);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

}
