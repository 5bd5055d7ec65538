/*
 * Filters a folder's collected entries by title on the client side. initView converts the JSON
 * objects handed over by the folder screen into entries and keeps them as the full set, in two
 * lists with different element types. Each text change, and the keyboard search action, stores the
 * trimmed query in search_title and calls changceSearchUI. That method rebuilds mSearchData from
 * title matches, or from all entries when the query is empty, and switches between the list and
 * the empty layout. initToolbar and initRecyclerView run before the lists are created, but no text
 * change can fire until the user types.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectAllDetailAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/collect/folder/all/detail/search")
public class MyCollectAllDetailSearchActivity extends MBABaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    private MyCollectAllDetailAdapter adapter;
    private LinearLayout layout_ll_empty;
    /**
     * Rows currently shown; cleared and refilled on every filter pass.
     */
    private List<MBAMulModel> mSearchData;
    /**
     * The same entry objects as mSerAllData, typed as the adapter's base model so they can be
     * added back all at once.
     */
    private List<MBAMulModel> mSerMBAMulModelAllData;
    private List<JSONObject> dataList;
    /**
     * Current query, already trimmed; null until the first text change or search action.
     */
    private String search_title;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_collect_all_detail_search;
    }

    @Override
    protected void initView() {
        isShowBottomFragment = false;
        initToolbar();
        initRecyclerView();
        mSearchData = new ArrayList<>();
        dataList = new ArrayList<>();
        mSerAllData = new ArrayList<>();
        mSerMBAMulModelAllData=new ArrayList<>();
        // Replaces the empty list created above with the passed parameter; when it is null or
        // empty, only the empty layout is shown and the search box gets no focus.
        dataList = (List<JSONObject>) mParameters.getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        layout_ll_empty = (LinearLayout) findViewById(R.id.layout_ll_empty);
        if (dataList == null || dataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            layout_ll_empty.setVisibility(View.VISIBLE);
            TextView tvEmptyTitle = (TextView) layout_ll_empty.findViewById(R.id.tv_no_data_title);
            tvEmptyTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            layout_ll_empty.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                // Each converted entry goes into both full-set lists and into the visible list, so
                // the screen starts showing everything.
                MyCollectAllDetailModel.ListEntity model = MBAJsonUtils.jsonToModel(dataList.get(i), MyCollectAllDetailModel.ListEntity.class);
                mSerAllData.add(model);
                mSearchData.add(model);
                mSerMBAMulModelAllData.add(model);
            }
            adapter.setDataList(mSearchData);
            etSearchContent.setFocusable(true);
            etSearchContent.setFocusableInTouchMode(true);
            etSearchContent.requestFocus();
            etSearchContent.requestFocusFromTouch();
            // search_title is still unset here, so this first pass shows the full set and brings
            // the UI state into line with it.
            changceSearchUI();
            MBAViewUtil.showSoftInput(this, etSearchContent);
            showCursor();
        }

    }

    private List<MyCollectAllDetailModel.ListEntity> mSerAllData;

    private void changceSearchUI() {
        mSearchData.clear();
        if (!MBAStringUtils.isEmpty(search_title)) {
            for (int i = 0; i < mSerAllData.size(); i++) {
                MyCollectAllDetailModel.ListEntity entity = mSerAllData.get(i);
                // Case-sensitive substring match on the title: "ab" matches "xabc" but not "AB".
                if (entity.getTitle().contains(search_title)) {
                    mSearchData.add(entity);
                }
            }
        } else {
            mSearchData.addAll(mSerMBAMulModelAllData);
        }
        // 设置无搜索结果的UI
        if (mSearchData.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            layout_ll_empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            layout_ll_empty.setVisibility(View.GONE);
        }
        // The adapter receives the current query together with the filtered rows.
        adapter.searchText = search_title;
        adapter.setDataList(mSearchData);
        adapter.notifyDataSetChanged();
    }

    private void clickToSearch() {
        // Trimming means a query of spaces only counts as empty and brings back the full list.
        search_title = etSearchContent.getText().toString().trim();
        MBAViewUtil.hideSoftInput(this);
        changceSearchUI();
    }

    private void hideCursor() {
        etSearchContent.setCursorVisible(false);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(2131298595);
        adapter = new MyCollectAllDetailAdapter(true);

        recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 12, R.color.border_bg_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // iv_search is shown as the back button in initToolbar, so a tap leaves the
                // screen.
                onBackPressed();
                break;
            case R.id.iv_search_clear:
                // Setting empty text fires the watcher, which hides the clear icon and restores
                // the full list.
                etSearchContent.setText("");
                MBAViewUtil.showSoftInput(this, etSearchContent);
                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon follows the raw text length, while filtering uses trimmed text, so "
            // " shows the icon yet lists everything.
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
            }
            search_title = etSearchContent.getText().toString().trim();
            changceSearchUI();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initToolbar() {
        etSearchContent = findViewById(R.id.et_search_content);
        etSearchContent.addTextChangedListener(watcher);
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etSearchContent.setOnClickListener(v -> showCursor());

        //取消按钮
        findViewById(R.id.check_cancle).setVisibility(View.GONE);

        //返回按钮
        RelativeLayout llContainer = findViewById(R.id.ll_search_container);
        ImageView backIV = findViewById(R.id.iv_search);
        GradientDrawableHelper.whit(llContainer).setColor(R.color.white).setCornerRadius(8.0F);
        backIV.setVisibility(View.VISIBLE);
        backIV.setOnClickListener(this);

        //清除按钮
        ivSearchClear = findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);

        if (!TextUtils.isEmpty(search_title)) {
            ivSearchClear.setVisibility(View.VISIBLE);
        }
        // Only the keyboard's search action is consumed; it hides the keyboard and filters with
        // the same text the watcher already applied.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clickToSearch();
                return true;
            }
            return false;
        });
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    private void showCursor() {
        etSearchContent.setCursorVisible(true);
    }
}
