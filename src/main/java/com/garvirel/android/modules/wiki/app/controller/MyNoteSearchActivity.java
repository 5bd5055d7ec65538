/*
 * Searches the user's local wiki notes by a typed keyword and shows the matches; tapping a match
 * opens the note's route with its key. The search runs only when the search icon is tapped.
 * doSearch hides the keyboard and rejects an empty keyword with a toast. It then queries
 * MyNoteModel.queryWithKeyword and switches between the list and the empty layout.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.app.adapter.MyNoteAdapter;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wiki/mynotesearch")
public class MyNoteSearchActivity extends MBABaseActivity implements View.OnClickListener {


    private RecyclerView mRecycler;
    private MyNoteAdapter adapter;
    private LinearLayout llEmpty;
    private ImageView ivBack, ivSearch;
    private EditText etSearch;
    private InputMethodManager imm;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_note_search;
    }

    @Override
    protected void initView() {
        // Kept so that doSearch can hide the soft keyboard before showing results.
        imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // 初始化列表
        mRecycler = findViewById(R.id.rv_my_note_search);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyNoteAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> param = new HashMap<>();
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position).getKey());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        });

        llEmpty = findViewById(R.id.ll_empty);
        ivBack = findViewById(R.id.iv_search_back);
        ivSearch = findViewById(R.id.iv_search);
        etSearch = findViewById(R.id.et_search);
        // With no IME action set, the keyboard's enter key starts no search; only the iv_search
        // icon does.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_NONE);
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        // Both icons route to onClick: search runs doSearch, and back finishes the activity.
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // 去搜索
                doSearch();
                break;
            case R.id.iv_search_back:
                finish();
                break;
        }
    }

    private void doSearch() {
        // Hides the keyboard first, even when the keyword turns out to be empty.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        String keyword = etSearch.getText().toString();
        // TextUtils.isEmpty only catches null or zero length, so a keyword of spaces still reaches
        // the query. An empty keyword leaves the previous results on screen.
        if (TextUtils.isEmpty(keyword)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // 查询
        List<MyNoteModel> list = MyNoteModel.queryWithKeyword(keyword);

        // Replaces the previous results; an empty match list shows the empty layout through
        // setEmptyLayout.
        adapter.setDataList(list);
        setEmptyLayout();
    }

    /**
     * 是否显示空布局
     */
    private void setEmptyLayout() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }


}
