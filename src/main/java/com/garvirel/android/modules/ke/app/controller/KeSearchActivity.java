/*
 * Searches courses by keyword and shows the results in a paged list. A search starts only from the
 * keyboard's search action; typing just toggles the clear icon, and emptying the field clears the
 * results. onRefreshData fetches one page through CourseService. Page 0 first resets the page
 * counter and list, and later pages come from the refresh helper's load-more.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeSearchListAdapter;
import com.garvirel.android.modules.ke.app.model.KeSearchModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.Collections;
import java.util.List;

@Route(path = "/course/search")
public class KeSearchActivity extends MBABaseActivity implements View.OnClickListener, OnMBARefreshListener {
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    private LinearLayout llEmpty;
    private MBARefreshLayout myRefresh;
    private RecyclerView myRecycler;
    private MBARefreshHelper<KeSearchModel> refreshHelper;
    private KeSearchListAdapter adapter;
    /**
     * Last submitted query, set only by the search action, so load-more pages keep using it even
     * if the field has been edited since.
     */
    private String content;

    /**
     * Does not search; it only toggles the clear icon and wipes the results when the field becomes
     * empty.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
                // Hides the empty view too, so a blank field shows neither results nor a
                // no-results message.
                adapter.setDataList(Collections.<KeSearchModel>emptyList());
                llEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_ke_search;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(this).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        etSearchContent = (EditText) findViewById(R.id.et_search_content);
        etSearchContent.addTextChangedListener(watcher);
        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        llEmpty.setBackgroundColor(Color.TRANSPARENT);
        // Hides the toolbar that was given a title just above.
        findViewById(R.id.app_toolbar).setVisibility(View.GONE);

        myRefresh = findViewById(R.id.refreshLayout);
        // Pull-down refresh stays off; more pages come only from load-more through the helper
        // built next.
        myRefresh.setEnableRefresh(false);
        refreshHelper = new MBARefreshHelper<>(myRefresh, this, true);
        myRecycler = findViewById(R.id.recycler_view);
        myRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeSearchListAdapter();
        myRecycler.setAdapter(adapter);

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty query shows a toast and returns false, so the action is not consumed
                // and no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etSearchContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // Starts a new search from page 0 with the helper's page size.
                    onRefreshData(0, refreshHelper.getPageSize());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the empty view only when the adapter holds no results after a request ends.
     */
    private void setEmpty() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                etSearchContent.setText("");
                break;
        }
    }

    /**
     * Page 0 resets the helper's page number, re-enables load-more, clears the old results and
     * shows a loading dialog. Pages after 0 skip this reset and go straight to the request. Both
     * callbacks hide the dialog and update the empty view.
     */
    @Override
    public void onRefreshData(int pageNo, int pageSize) {

        if (pageNo == 0) {
            refreshHelper.setPageNo(0);
            myRefresh.setEnableLoadMore(true);
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            MBALoadingDialog.showProgressDialog(context);
        }
        BeanContext.getBean(CourseService.class).searchKe(content, pageNo, pageSize, new MBAUICallback<KeSearchModel>() {
            @Override
            public void onSuccess(Boolean isCacheData, List<KeSearchModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                // The refresh helper puts the page into the adapter; on failure the list keeps
                // what it already had.
                refreshHelper.setSetData(adapter, dataList);
                setEmpty();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
                setEmpty();
            }
        });
    }
}
