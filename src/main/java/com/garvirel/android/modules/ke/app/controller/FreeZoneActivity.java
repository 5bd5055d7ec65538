/*
 * Lists course entries in a RecyclerView in one of two modes picked by the type launch parameter.
 * For TYPE_FREE, requestData pages through getCourseList with refresh and load-more, carrying a
 * cursor pair, cStart and endTime, from each response into the next call. For any other type,
 * themeList loads one unpaged list once, and refresh and load-more are both switched off. Each
 * path ends in setEmptyLayout, which switches between the empty placeholder and the list.
 * onBackPressed either just finishes or closes every activity except the main one, depending on
 * whether the main screen has been created.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.FreeZoneAdapter;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/course/freezone")
public class FreeZoneActivity extends MBABaseActivity implements OnMBARefreshListener {

    public static final int TYPE_FREE = 1;
    public static final int TYPE_THEME = 2;
    /**
     * Paging cursor: reset when page 0 is requested and replaced by the values in each successful
     * response.
     */
    private int cStart;
    private String endTime;
    private MBARefreshLayout refreshLayout;
    private MBARefreshHelper<KeListModel> refreshHelper;
    private RecyclerView mRecycler;
    private FreeZoneAdapter adapter;
    private int type;

    /**
     * Example: a refresh asks for startPage 0, so it sends cStart 0 and endTime ""; if that
     * response holds a cStart of 20, the next load-more sends 20 along with the returned endTime.
     */
    private void requestData(int startPage, int pageSize) {
        // first page: reset the paging cursor
        if (startPage == 0) {
            cStart = 0;
            endTime = "";
        }
        BeanContext.getBean(CourseService.class).getCourseList(startPage, cStart, pageSize, endTime, true, "", new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLast, JSONObject data) {
                // Loading is ended before the response is parsed, so the indicator stops even if
                // parsing does not complete.
                refreshHelper.finishLoading();
                JSONObject info = data.getJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
                cStart = info.getInteger(StringFog.decrypt(new byte[]{}, new byte[]{}));
                endTime = info.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The rows come from an array inside the same info object as the cursor and are
                // converted to KeListModel by MBAJsonUtils.
                List<KeListModel> list = MBAJsonUtils.jsonToList(info.getJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{})), KeListModel.class);
                refreshHelper.setSetData(adapter, list);
                setEmptyLayout();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The cursor is left unchanged on failure, so a retried load-more sends the same
                // cStart and endTime again.
                MBAToast.show(errorMessage);
                refreshHelper.finishLoading();
                setEmptyLayout();
            }
        });
    }

    private void setEmptyLayout() {
        // Same rule as the list mode: an empty adapter shows llEmpty and hides the list, otherwise
        // the reverse.
        LinearLayout llEmpty = findViewById(R.id.llEmpty);
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a two-entry map holding cid, boxed as an Integer, and uid under fixed keys; no server
     * call is made here.
     */
    public static Map<String, Object> params(String uid, int cid) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cid);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uid);
        return data;
    }

    private void themeList() {
        BeanContext.getBean(CourseService.class).themeList(new MBAUICallback<KeListModel>() {
            @Override
            public void onSuccess(Boolean isLast, List<KeListModel> data) {
                // setDataList hands the adapter the whole list in one step, with no paging; on
                // failure only a toast appears and the layout keeps the state set in initView.
                adapter.setDataList(data);
                setEmptyLayout();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    protected void initView() {
        type = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(title);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        mRecycler = findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FreeZoneAdapter();
        mRecycler.setAdapter(adapter);
        // The mode is given to the adapter before any data is requested.
        adapter.setType(type);
        if (type == TYPE_FREE) {
            requestData(0, refreshHelper.getPageSize());
        } else {
            themeList();
            // With both gestures off, the theme list is loaded only by the themeList call above.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        // Runs before either callback arrives, so the first visible state comes from the adapter's
        // contents at this point.
        setEmptyLayout();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_free_zone;
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        requestData(page, pageSize);
    }

    @Override
    public void onBackPressed() {
        // When the main screen exists, only this activity closes; otherwise
        // finishActivityExceptMain is called.
        if (MBAContextManager.getInstance().isMainCreate()) {
            finish();
        } else {
            MBAContextManager.getInstance().finishActivityExceptMain();
        }
    }
}
