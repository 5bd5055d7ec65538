/*
 * Drives a search screen where typing a query and then pressing a submit button, one of two entry
 * buttons, the keyboard's search action or a history entry all run the same search through
 * WikiService. initView wires the views, builds two recommendation grids, requests recommendation
 * data to fill them and links keyboard visibility to a bottom bar. onResume rebuilds the history
 * list each time the screen comes back. The entryType field is set just before each search and
 * read later by the asynchronous result callback to decide where the result is routed. Every
 * search records the query in history and shows a cancellable loading dialog until the request
 * ends.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SearchHistoryAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.KeyboardLayout;
import com.garvirel.android.modules.main.helper.SearchHistotyHelper;
import com.garvirel.android.modules.wiki.app.adapter.SearchAdapter;
import com.garvirel.android.modules.wiki.app.model.SearchModel;
import com.garvirel.android.modules.wiki.app.model.SearchRecommendModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 搜索页面
 */
@Deprecated
public class SearchActivity extends MBABaseActivity implements View.OnClickListener {
    private EditText etSearchContent;
    private WikiService wikiService;

    private RecyclerView tmRecycler;
    private RecyclerView flRecycler;
    private SearchAdapter tmAdapter;
    private SearchAdapter flAdapter;
    private RecyclerView historyRecycler;
    private SearchHistoryAdapter searchAdapter;
    /**
     * Same list handed to searchAdapter; the history click handler reads entries from it by
     * position, so both must come from the same initHistorySearch call.
     */
    private List<String> searchHistoryList;
    /**
     * Entry mode read by the search success callback: 1 from tvEnterDetail, 2 from tvEnterList, 3
     * from tvRight, tvSubmit or the keyboard search action. It keeps its last value, so a history
     * tap reuses it, and before any button press it is 1.
     */
    private int entryType = 1;
    private TextView tvEnterList;
    private TextView tvEnterDetail;
    private ImageView ivSearchClear;
    private TextView tvClearHistory;
    private KeyboardLayout mRelaBg;
    private LinearLayout llBottom;

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        historyRecycler = findViewById(R.id.searchHistoryRecycler);
        tvClearHistory = findViewById(R.id.tvClearHistory);

        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        ImageView imgTitleBack = findViewById(R.id.imgTitleBack);
        GradientDrawableHelper.whit(rlTitle).setColor(R.color.app_color).setCornerRadius(50);
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(this);
        historyRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Must be set before getHotSaerchData below and before any doSearch, since both call it
        // directly.
        wikiService = BeanContext.getBean(WikiService.class);

        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        tvRight.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));


        etSearchContent = findViewById(R.id.etSearchContent);
        mRelaBg = findViewById(R.id.searchRootView);
        llBottom = findViewById(R.id.llBottom);
        ivSearchClear = findViewById(R.id.ivSearchClear);
        findViewById(R.id.tvSubmit).setOnClickListener(this);

        tvEnterDetail = findViewById(R.id.tvEnterDetail);
        tvEnterList = findViewById(R.id.tvEnterList);
        etSearchContent.addTextChangedListener(watcher);
        ivSearchClear.setOnClickListener(this);
        tvEnterDetail.setOnClickListener(this);
        tvEnterList.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);

        // Runs after etSearchContent is found, because it attaches the editor action listener to
        // that field, and before getHotSaerchData, whose callback writes into the adapters created
        // here.
        initData();

        getHotSaerchData();

        initBottom();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不显示底部Fragment，不使用基础布局
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        // Both flags are assigned before super.onCreate so that the base class's creation already
        // sees them.
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt on every resume, so a query saved by doSearch appears when the user
        // returns to this screen from the results.
        initHistorySearch();
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field's current text rather than s. The clear icon shows only while the
            // field holds at least one character, so clearing the field through ivSearchClear
            // hides the icon via this same watcher.
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvEnterList:
                entryType = 2;
                doSearch();
                break;
            case R.id.ivSearchClear:
                // Setting empty text fires the watcher, which then hides this clear icon.
                etSearchContent.setText("");
                break;
            case R.id.tvEnterDetail:
                entryType = 1;
                doSearch();
                break;
            case R.id.imgTitleBack:
                onBackPressed();
                break;
            // tvRight and tvSubmit share one case and use mode 3, the same mode as the keyboard
            // search action.
            case R.id.tvRight:
            case R.id.tvSubmit:
                entryType = 3;
                doSearch();
                break;
            case R.id.tvClearHistory:
                SearchHistotyHelper.clearSearchHistory();
                // Rebuilt right after clearing so the history list and its clear button follow the
                // stored history at once.
                initHistorySearch();
                break;
        }
    }

    /**
     * 触发搜索
     */
    private void doSearch() {
        // Because the text is trimmed, input of only spaces counts as empty: a toast is shown, no
        // request is sent and history is not touched.
        String content = etSearchContent.getText().toString().trim();
        if (content.isEmpty()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        CustomEventUtil.setCustomEvent(context,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The query is saved before the request, so it is recorded even when the request later
        // fails or is cancelled.
        SearchHistotyHelper.setSearchHistrty(content);
        // Cancelling the dialog cancels every pending OkGo request, not only this search.
        MBALoadingDialog.showProgressDialog(context, dialog -> {
            //请求取消
            OkGo.getInstance().cancelAll();
        });
        wikiService.action_search(content, true, new MBAUICallback<SearchModel>() {
            @Override
            public void onSuccess(Boolean cache, SearchModel object) {
                // With mode 1 or 3, a non-null redirect opens the wiki page for its key; otherwise
                // the model and query are routed on. Mode 2 always routes the model and query and
                // ignores any redirect. Any other mode only hides the dialog.
                MBALoadingDialog.hideProgressDislog();
                // 按入口类型跳转
                if (entryType == 1 || entryType == 3) {
                    if (object.getRedirect() != null) {
                        WikiViewHelper.skipToWikiWeb(object.getRedirect().getKey());
                    }else {
                        Map<String, Object> param = new HashMap<>();
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), object);
                        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                    }
                } else if (entryType == 2) {
                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), object);
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only hides the dialog, with no message, and leaves the query in the
                // field.
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * 获取热门搜索数据
     */
    private void getHotSaerchData() {
        // The first entry of the returned data feeds the tm grid and the second feeds the fl grid.
        // A null or empty list leaves its grid unchanged, and a failure changes nothing.
        wikiService.action_recommendSearch(new MBAUICallback<SearchRecommendModel>() {
            @Override
            public void onSuccess(Boolean cache, SearchRecommendModel object) {

                //填充数据
                List<SearchRecommendModel.DataBean.ListBean> tmList = object.getData().get(0).getList();
                if (tmList != null && tmList.size() > 0) {
                    tmAdapter.setDataList(tmList);
                }
                List<SearchRecommendModel.DataBean.ListBean> flList = object.getData().get(1).getList();
                if (flList != null && flList.size() > 0) {
                    flAdapter.setDataList(flList);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void initBottom() {

        mRelaBg.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // States other than -3 and -2 leave the bottom bar's visibility as it was.
                switch (state) {
                    case -3:
                        // 高度缩小，键盘弹出
                        findViewById(R.id.llBottom).setVisibility(View.VISIBLE);
                        break;
                    case -2:
                        // 正常情况
                        findViewById(R.id.llBottom).setVisibility(View.GONE);
                        break;

                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //推荐搜索（第一组）
        tmRecycler = findViewById(R.id.tmRecommendRecycler);
        // Two columns per row; the grid stays empty until getHotSaerchData supplies items.
        tmRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        tmRecycler.addItemDecoration(new GridItemDecoration(context));
        tmAdapter = new SearchAdapter();
        tmRecycler.setAdapter(tmAdapter);
        tmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SearchRecommendModel.DataBean.ListBean listBean = tmAdapter.getDataList().get(position);
                // Only items whose type equals this decrypted marker open the wiki page for their
                // key; taps on any other item do nothing.
                if (TextUtils.equals(listBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    WikiViewHelper.skipToWikiWeb(listBean.getKey());
                }
            }
        });
        //推荐搜索（第二组）
        flRecycler = findViewById(R.id.flRecommendRecycler);
        flRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        flRecycler.addItemDecoration(new GridItemDecoration(context));
        flAdapter = new SearchAdapter();
        flRecycler.setAdapter(flAdapter);
        flAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SearchRecommendModel.DataBean.ListBean listBean = flAdapter.getDataList().get(position);
                // Same rule as the first group: only items of the marked type navigate.
                if (TextUtils.equals(listBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    WikiViewHelper.skipToWikiWeb(listBean.getKey());
                }
            }
        });

        //监听软键盘“搜索”
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否按下的是搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    entryType = 3;
                    doSearch();
                    // Returning true consumes the search action; any other action returns false so
                    // the editor's default handling goes on.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化搜索历史记录
     */
    private void initHistorySearch() {
        //历史搜索
        searchHistoryList = SearchHistotyHelper.getSearchHistory();
        // A new adapter is built on every call. It is attached, and given a click listener, only
        // when history has entries; otherwise the list is just hidden.
        searchAdapter = new SearchHistoryAdapter();
        searchAdapter.setDataList(searchHistoryList);
        //有历史搜索数据时
        if (searchHistoryList.size() > 0) {
            historyRecycler.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.VISIBLE);
            historyRecycler.setAdapter(searchAdapter);
            searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Puts the chosen entry into the field, moves the cursor to its end, then
                    // searches with the current entryType; doSearch saves the entry to history
                    // again.
                    etSearchContent.setText(searchHistoryList.get(position));
                    etSearchContent.setSelection(etSearchContent.getText().length());
                    doSearch();
                }
            });
        } else {
            historyRecycler.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
        }
    }
}
