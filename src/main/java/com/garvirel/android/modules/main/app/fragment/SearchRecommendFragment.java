/*
 * Builds a search landing screen with a grid of recommendation items fetched from MainService and
 * a list of recent searches read through SearchHistotyHelper. initView creates both RecyclerViews
 * and then requests recommendations. The request callback refills dataList, which both the grid
 * adapter and the grid's span lookup read by position. The history list is rebuilt in onResume,
 * when the fragment becomes visible after its view exists, and after the user confirms clearing
 * all history. Tapping a history entry opens a search through doSearch.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SearchAllHistoryAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchRecommendAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SearchDataModel;
import com.garvirel.android.modules.main.app.model.SearchEntranceModel;
import com.garvirel.android.modules.main.app.model.SearchRecommendModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.SearchHistotyHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRecommendFragment extends MBABaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SearchRecommendAdapter adapter;
    private RecyclerView recyclerHistory;
    private SearchAllHistoryAdapter historyAdapter;
    /**
     * Created in initView and rebuilt by the searchAd callback; the span lookup indexes it by
     * adapter position, so it must hold the same items in the same order as the adapter.
     */
    private List<MBAMulModel> dataList;
    /**
     * Set in initView so setUserVisibleHint does not touch mView or recyclerHistory before they
     * exist.
     */
    private boolean isViewInit;

    /**
     * Must run before initSearchHistory, which uses recyclerHistory and historyAdapter; initView
     * calls it once.
     */
    private void initHistoryAdapter() {
        recyclerHistory = (RecyclerView) mView.findViewById(R.id.recycler_history);
        historyAdapter = new SearchAllHistoryAdapter();

        recyclerHistory.setLayoutManager(new LinearLayoutManager(context));
        recyclerHistory.addItemDecoration(new LineItemDivider());
        recyclerHistory.setAdapter(historyAdapter);
    }

    private void initSearchHistory() {
        final List<String> list = SearchHistotyHelper.getSearchALLHistory();
        // The list is reversed in place, and the listeners below capture this reversed list, so
        // their positions match the displayed rows.
        Collections.reverse(list);
        // With no history, both the heading and the list are hidden.
        if (list.isEmpty()) {
            mView.findViewById(R.id.tv_recently_search).setVisibility(View.GONE);
            recyclerHistory.setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.tv_recently_search).setVisibility(View.VISIBLE);
            recyclerHistory.setVisibility(View.VISIBLE);
            historyAdapter.setDataList(list);
            historyAdapter.setOnDeleteClickListener(new SearchAllHistoryAdapter.OnDeleteClickListener() {
                @Override
                public void delete(int position) {
                    historyAdapter.deleteItem(position);
                    // Removing the same index from the captured list keeps later click positions
                    // aligned with the adapter, and the shortened list is what gets persisted.
                    list.remove(position);
                    SearchHistotyHelper.saveAllSearchHistory(list);
                    // Only the heading's visibility is updated here.
                    if (list.size() == 0) {
                        mView.findViewById(R.id.tv_recently_search).setVisibility(View.GONE);
                    } else {
                        mView.findViewById(R.id.tv_recently_search).setVisibility(View.VISIBLE);
                    }
                }
            });

            historyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    doSearch(list.get(position));
                }
            });
        }
    }

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static SearchRecommendFragment newInstance() {
        Bundle args = new Bundle();

        SearchRecommendFragment fragment = new SearchRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void searchAd() {
        BeanContext.getBean(MainService.class).searchRecommend(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<SearchRecommendModel>() {
            @Override
            public void onSuccess(Boolean isEmpty, SearchRecommendModel data) {

                // A null payload leaves the current grid contents untouched.
                if (data == null) {
                    return;
                }

                // Rebuilt in a fixed order: at most one top item, then entrances, then ads.
                dataList.clear();

                // Only the first top element is used. Example with 3 spans: one top item, four
                // entrances and two ads give a full top row, a row of three entrances, one
                // entrance alone, and then each ad on its own full row, because a 3-span item
                // cannot fit beside the single entrance.
                if (data.getTop() != null && !data.getTop().isEmpty()) {
                    SearchDataModel searchDataModel = data.getTop().get(0);
                    searchDataModel.setLayoutType(1);

                    dataList.add(searchDataModel);
                }

                if (data.getEntrance() != null) {
                    for (SearchEntranceModel entranceModel : data.getEntrance()) {
                        entranceModel.setLayoutType(0);
                        dataList.add(entranceModel);
                    }
                }

                if (data.getAd() != null) {
                    for (SearchDataModel dataModel : data.getAd()) {
                        dataModel.setLayoutType(1);

                        dataList.add(dataModel);
                    }
                }

                adapter.setDataList(dataList);
            }

            // Failures are ignored, so the grid keeps whatever it showed before.
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Puts the keywords and one fixed key-value pair into the parameter map and opens the route
     * through MBARouterManager.
     */
    public void doSearch(String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), keywords);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    @Override
    protected void initView(View view) {
        // Set first so visibility callbacks may refresh history once the view is built.
        isViewInit = true;
        dataList = new ArrayList<>();

        View titleContainer = view.findViewById(R.id.title_layout);
        titleContainer.setBackgroundResource(R.color.gray_eee);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The cast requires the RecyclerView's parent to be a LinearLayout; any other parent makes
        // it throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.topMargin = MBADimension.dip2px(10);
        recyclerView.setLayoutParams(lp);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new SearchRecommendAdapter();
        recyclerView.setAdapter(adapter);
        initHistoryAdapter();

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Reads dataList directly, relying on the adapter showing the same list in the
                // same order.
                int layoutType = dataList.get(position).getLayoutType();

                // Layout type 1 items fill the whole row, entrances take one column
                return layoutType == 1 ? 3 : 1;
            }
        });

        view.findViewById(R.id.delete_landmarks).setOnClickListener(this);
        // Requested last so the adapter and span lookup exist before the callback fills the list.
        searchAd();
    }

    @Override
    protected int layoutId() {
        return R.layout.new_fragment_search_recommend;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the clear-history button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.delete_landmarks:
                AskDialog dialog = AskDialog.with(context);
                dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setOnRightClick(v1 -> {
                            dialog.dismiss();
                            // Storage is cleared before the rebuild, so initSearchHistory then
                            // finds an empty list and hides the section.
                            SearchHistotyHelper.clearAllSearchHistory();
                            initSearchHistory();

                        })
                        .show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up searches saved while the fragment was in the
        // background.
        initSearchHistory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: visibility hints can arrive before initView has built the
        // views.
        if (isVisibleToUser && isViewInit) {
            initSearchHistory();
        }
    }
}
