/*
 * Shows feedback entries as a paged, refreshable list and opens an entry's detail on tap.
 * refreshHelper is given this activity as its OnMBARefreshListener and calls onRefreshData with a
 * start offset and a count. getData forwards those to FeedBackService.getFeedbackList, and the
 * callback replaces the list when start is 0 and appends otherwise. onResume asks refreshHelper to
 * refresh on every resume, so returning from the detail screen reloads the list.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.MyFeedBackAdapter;
import com.garvirel.android.modules.feedback.app.model.MyFeedBackModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/feedback/my")
public class MyFeedBackActivity extends MBABaseActivity implements OnMBARefreshListener {
    /**
     * Made visible only when the first page comes back empty.
     */
    private TextView tvEmpty;

    private MyFeedBackAdapter adapter;
    /**
     * Created in initView with this activity as its listener; onResume and both fetch callbacks
     * use it.
     */
    private MBARefreshHelper refreshHelper;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        MBARefreshLayout refreshLayout = (MBARefreshLayout) findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper(refreshLayout,this,true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyFeedBackAdapter();
        recyclerView.setAdapter(adapter);

        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's list accumulated across all loaded pages;
                // only the feedback id is passed to the detail route.
                MyFeedBackModel model = adapter.getDataList().get(position);
                Map<String,Object> parameter = new HashMap<>();
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getFeedback_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),parameter);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHelper.auroRefresh();
    }

    /**
     * Called by refreshHelper with the range to load.
     */
    @Override
    public void onRefreshData(int start, int count) {
        getData(start,count);
    }


    private void getData(int start, int count) {
        BeanContext.getBean(FeedBackService.class)
                .getFeedbackList(start, count, new MBAUICallback<MyFeedBackModel>() {
                    @Override
                    public void onSuccess(Boolean data, List<MyFeedBackModel> item) {
                        // Called on both the success and failure paths so the loading indicator
                        // stops either way.
                        refreshHelper.finishLoading();
                        // Example: start 0 with no items shows tvEmpty, and start 0 with items
                        // replaces the list. Any later start appends; an empty later page adds
                        // nothing and keeps tvEmpty hidden.
                        if(start == 0 && item.isEmpty()){
                            tvEmpty.setVisibility(View.VISIBLE);
                        }else{
                            tvEmpty.setVisibility(View.GONE);
                            if(start == 0){
                                adapter.setDataList(item);
                            }else{
                                adapter.addDataList(item);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The service's error text is shown as a toast, and the adapter is left as
                        // it was.
                        refreshHelper.finishLoading();
                        MBAToast.show(errorMsg);
                    }
                });
    }
}
