/*
 * Lists sign-in records page by page in a mixed-type list of MBAMulModel rows fetched with
 * CourseServiceImpl.getSigninList. onRefreshData serves the first load, pull-to-refresh and
 * load-more alike. A start of 0 replaces the adapter's data and any other start appends to it.
 * After each response the empty view or the list is shown. Tapping a row of layout type 2 opens a
 * routed page with that record's cid and a number derived from its type string.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.SignListAdapter;
import com.garvirel.android.modules.ke.app.model.SigninListModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter registers this path, so MBARouterManager can open the screen by path.
 */
@Route(path = "/course/signinList")
public class SigninListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private RecyclerView mRecycler;
    private SignListAdapter adapter;

    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<SigninListModel> refreshHelper;

    @Override
    protected int layoutId() {
        return R.layout.activity_signin_list;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[0], new byte[0]));

        refreshLayout = findViewById(R.id.refreshLayout);
        // With this activity as listener, the helper's refresh and load-more requests arrive at
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        mRecycler = findViewById(R.id.mRecycler);
        // Adds a 10dp top padding, converted to pixels, above the first row.
        mRecycler.setPadding(0, MBADimension.dip2px(10), 0, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SignListAdapter();
        mRecycler.setAdapter(adapter);
        // The first load goes through the same method as a refresh, with start 0, so the list is
        // replaced rather than appended to.
        onRefreshData(0, refreshHelper.getPageSize());

        // Shows the empty view until the first response fills the adapter.
        setEmptyLayout();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MBAMulModel model = adapter.getDataList().get(position);
                // Only rows of layout type 2 are cast to SigninListModel and opened. Taps on rows
                // of any other layout type do nothing.
                if (model.getLayoutType() == 2) {
                    SigninListModel bean = (SigninListModel) model;
                    String type = bean.getType();

                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[0], new byte[0]), bean.getCid());
                    // The type string is compared with three constants in turn, and the first
                    // match adds the value 1, 2 or 3. If none match, including a null type, the
                    // route gets only the cid. TextUtils.equals does not throw on null.
                    if (TextUtils.equals(StringFog.decrypt(new byte[0], new byte[0]), type)) {
                        param.put(StringFog.decrypt(new byte[0], new byte[0]), 1);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[0], new byte[0]), type)) {
                        param.put(StringFog.decrypt(new byte[0], new byte[0]), 2);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[0], new byte[0]), type)) {
                        param.put(StringFog.decrypt(new byte[0], new byte[0]), 3);
                    }
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[0], new byte[0]), param);
                }
            }
        });
    }

    /**
     * Given 0 rows, shows the empty view and hides the list. Given any rows, does the reverse.
     */
    private void setEmptyLayout() {
        LinearLayout llEmpty = findViewById(R.id.ll_empty);
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshData(final int start, int pageSize) {
        CourseServiceImpl.getInstance().getSigninList(start, pageSize,
                new MBAUICallback<MBAMulModel>() {
                    @Override
                    public void onSuccess(Boolean success, List<MBAMulModel> dataList) {
                        // The loading indicator is stopped before the rows are applied, on the
                        // success path as well as on failure.
                        refreshHelper.finishLoading();
                        // A start of 0 means a fresh load, so the page replaces the list. Any
                        // later offset appends the page to the rows already shown.
                        if (start == 0) {
                            adapter.setDataList(dataList);
                        } else {
                            adapter.addDataList(dataList);
                        }
                        // A page shorter than the helper's page size marks loading as finished.
                        // For example, with a page size of 20, a page of 7 rows passes true and a
                        // full page of 20 passes false. The comparison uses getPageSize(), not the
                        // pageSize parameter.
                        refreshLayout.finishLoadMore(dataList.size() < refreshHelper.getPageSize());

                        setEmptyLayout();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The server message is shown, and the current rows stay as they were.
                        MBAToast.show(message);
                        refreshHelper.finishLoading();
                        setEmptyLayout();
                    }
                });

    }
}
