/*
 * Lists search matches from a SearchModel passed in as a parameter, highlights the query in each
 * row and opens the wiki page of a tapped match. The query text also titles the toolbar.
 * searchCommit logs an event, submits the same query through the WikiService obtained from
 * BeanContext, shows a toast and closes the screen.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.SearchListAdapter;
import com.garvirel.android.modules.wiki.app.model.SearchModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/searchlist")
public class SearchListActiity extends MBABaseActivity {
    private RecyclerView recycler;
    /**
     * Starts as an empty list, so the size check still works when the model has neither list.
     */
    private List<SearchModel.MatchesBean> matches = new ArrayList<>();
    private String searchContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_search_list_actiity;
    }

    @Override
    protected void initView() {
        SearchModel searchModel = (SearchModel) mParameters.getModel(SearchModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
        searchContent = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(searchContent);
        if (searchModel.getMatches() != null) {
            matches = searchModel.getMatches();
        }
        // Full matches are checked second, so they replace the partial matches when both are
        // present.
        if (searchModel.getFullMatches() != null) {
            matches = searchModel.getFullMatches();
        }
        // An empty result shows the empty-state view, but the recycler is still set up with the
        // empty list.
        if (matches.size() == 0) {
            findViewById(R.id.ll_searchNull).setVisibility(View.VISIBLE);
        }
        recycler = findViewById(R.id.rv_searchList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        SearchListAdapter adapter = new SearchListAdapter();
        adapter.setDataList(matches);
        adapter.setHightLightText(searchContent);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list given to the adapter, so the tapped row and
                // the opened key agree.
                WikiViewHelper.skipToWikiWeb(matches.get(position).getKey());
            }
        });
    }

    /**
     * The View parameter fits the signature Android requires for a handler named in a layout's
     * onClick attribute.
     */
    public void searchCommit(View view) {
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        BeanContext.getBean(WikiService.class).action_search(searchContent);
        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        finish();
    }
}
