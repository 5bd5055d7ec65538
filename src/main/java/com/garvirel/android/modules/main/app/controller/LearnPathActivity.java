/*
 * Shows the user's learning path as a paged list with pull-to-refresh. MBARefreshHelper drives
 * paging by calling onRefreshData with a page index and size. getData asks MainService for the
 * next batch, using the date of the last loaded item as a cursor. The callback merges the results
 * into learnPathModels and hands the whole list back to the helper. An empty first page shows the
 * empty-state text.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.LearnPathAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/study/path")
public class LearnPathActivity extends MBABaseActivity implements OnMBARefreshListener {

    RecyclerView recyclerView;
    /**
     * Items accumulated across pages; the list is cleared when page 0 succeeds.
     */
    List<LearnPathModel> learnPathModels = new ArrayList<>();
    private LearnPathAdapter adapter;
    private MBARefreshHelper<LearnPathModel> refreshHelper;
    private TextView tvEmpty;
    /**
     * Cursor sent to the server: empty for page 0, otherwise the date of the last item in the
     * adapter.
     */
    String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_study_path;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.GONE);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this);
        adapter = new LearnPathAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Set before auroRefresh, so a page size of three is in place when loading starts.
        refreshHelper.setPageSize(3);
        refreshHelper.auroRefresh();
        recyclerView.setFocusable(false);
    }

    @Override
    public void onRefreshData(int startPage, int pageNumber) {
        // The page size is converted to text because getData and the service take it as a string.
        getData(startPage, pageNumber + "");
    }

    private void getData(int startPage, String pageNumber) {
        date = "";
        // For any page after the first, the cursor is taken from the adapter's last item; this
        // local list shadows the field of the same name.
        if (startPage != 0) {
            List<LearnPathModel> learnPathModels = adapter.getDataList();
            if (learnPathModels.size() > 0) {
                date = learnPathModels.get(learnPathModels.size() - 1).getDate();
            }
        }


        BeanContext.getBean(MainService.class).appLearnPath(date, pageNumber, new MBAUICallback<LearnPathModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure only stops the loading indicator; the items already shown stay as they
                // are.
                refreshHelper.finishLoading();

            }

            @Override
            public void onSuccess(Boolean isLimit, List<LearnPathModel> list) {
                if (list != null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    // Page 0 replaces the accumulated items; later pages append to them.
                    if (startPage == 0) {
                        learnPathModels.clear();

                    }
                    learnPathModels.addAll(list);
                } else {
                    // An empty result shows the empty text only on page 0; an empty later page
                    // keeps the existing items.
                    if (startPage == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
                // Child views are removed and the adapter is emptied, then the full accumulated
                // list is given back through the helper.
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.clear();
                refreshHelper.setSetData(adapter, learnPathModels);

                // Every item whose date equals the cursor triggers a scroll, so the last match
                // decides the position; on later pages this returns the view to where the previous
                // batch ended.
                for (int i = 0; i < learnPathModels.size(); i++) {
                    if (TextUtils.equals(date, learnPathModels.get(i).getDate())) {
                        recyclerView.scrollToPosition(i);
                    }
                }
            }
        });

    }
}
