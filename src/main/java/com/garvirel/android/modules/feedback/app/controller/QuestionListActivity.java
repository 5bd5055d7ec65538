/*
 * Shows a paged list of help questions for one type, loaded through FeedBackService and refreshed
 * by MBARefreshHelper. initView reads the title, typeId and channel from the launch parameters,
 * sets the toolbar title, builds the refresh helper and the RecyclerView, then starts the first
 * load. The helper calls back into onRefreshData with an offset and a page size, and that call
 * goes on to getData. getData replaces the adapter's rows when the offset is 0 and appends them
 * otherwise. It shows the empty view only when the first page comes back empty.
 */
package com.garvirel.android.modules.feedback.app.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.adapter.HelpAdapter;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.feedback.service.FeedBackService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * 反馈功能=>问题列表
 */

@Route(path = "/feedback/question/list")
public class QuestionListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private HelpAdapter adapter;
    private String channel;
    private MBARefreshHelper<HelpModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private RelativeLayout rlEmpty;
    private TextView tvEmpty;
    /**
     * typeId and channel are set once in initView from the launch parameters and sent unchanged
     * with every page request.
     */
    private String typeId;


    /**
     * start is final because the callback reads it to tell a first page from a later one. Both
     * callback paths call finishLoading before anything else, so the helper's loading state ends
     * whether the request succeeds or fails.
     */
    private void getData(final int start, int pageSize) {
        BeanContext.getBean(FeedBackService.class).getQuestionList(null, null, channel, typeId, start, pageSize, new MBAUICallback<HelpModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                refreshHelper.finishLoading();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean isCache, List<HelpModel> result) {
                refreshHelper.finishLoading();
                // The empty view is only for an empty first page. A later empty page, such as
                // start 20 returning no rows, hides the empty view and appends nothing, so the
                // rows already loaded stay on screen.
                if (start == 0 && result.isEmpty()) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    // Offset 0 means a fresh load or pull-to-refresh, so the list is replaced
                    // rather than appended to. Otherwise the rows from earlier pages would show
                    // twice.
                    if (start == 0) {
                        adapter.setDataList(result);
                    } else {
                        adapter.addDataList(result);
                    }
                }

            }
        });
    }

    private void initRecycler() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        rvList.addItemDecoration(new LineItemDivider());
        // The adapter has to exist before any load finishes, because getData's success callback
        // writes into it.
        adapter = new HelpAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        String title = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        typeId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        channel = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        ToolBarManager.with(context).setTitle(title);
        refreshLayout = findViewById(R.id.refresh_layout);
        // The activity passes itself as the listener, and that is how the helper reaches
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);

        tvEmpty = findViewById(R.id.tv_empty);
        rlEmpty = findViewById(R.id.rl_empty);
        tvEmpty.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        // initRecycler runs before auroRefresh so the adapter is in place when the first request
        // returns.
        initRecycler();
        refreshHelper.auroRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_question_list;
    }

    /**
     * This is the listener entry point. It forwards the helper's offset and limit to getData
     * unchanged.
     */
    @Override
    public void onRefreshData(int start, int limit) {
        getData(start, limit);
    }
}
