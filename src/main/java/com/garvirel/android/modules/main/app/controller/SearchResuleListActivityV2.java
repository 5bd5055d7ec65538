/*
 * Presents search results for the keyword and search type taken from the launch parameters. The
 * results are split into sections: wiki, ask, course, audio, document/topic, e-book and news.
 * There are also a related-keyword list and a live completion list. initView wires every section's
 * views and adapters, then calls onRefreshData, which calls MainService.hotSearch. A first-page
 * response goes through isEmpty and then setEmpty or setData, which rebuild every section; a later
 * page goes through addData, which appends. The fields content, type and mapFilter are shared by
 * every request, and clickToSearch resets the page and filter before each new query. The text
 * watcher drives completion through searchCorrelative, and onResume reloads page 0 for some types
 * when the account's VIP info changes.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.adapter.EBookListAdapter;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.android.modules.main.app.adapter.AskSearchAdapter;
import com.garvirel.android.modules.main.app.adapter.HomeWikiAudioAdapter1;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchCorrelateAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchCorrelativeAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchDocAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchWikiAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.SearchFilterPopHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.SearchHistotyHelper;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.news.app.adapter.BrilliantNewsAdapter;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherInfoModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 搜索列表页
 */
@Route(path = "/main/v2/search/result")
public class SearchResuleListActivityV2 extends MBABaseActivity implements View.OnClickListener, OnTabSelectListener, OnMBARefreshListener, MBAPermissionHelper.OnRequestPermissionResult {

    //综合搜索时每类最多显示的条数
    private static final int SHOW_NUM = 3;

    // 当前搜索类型
    private String type;

    // 加载刷新控件
    private MBARefreshLayout refreshLayout;

    // ui
    private TextView tvSuggest, tv_suggest1, tv_suggest2, tv_suggest3;

    /**
     * Query input box. Its text becomes content only when clickToSearch trims and copies it. Every
     * edit goes through the watcher, which toggles the clear icon and requests completions.
     */
    private EditText etSearchContent;
    private ImageView ivSearchClear;

    // 顶部控件 wiki
    private View wikiLayout, layoutWikiBottom1, layoutWikiBottom2;
    private RecyclerView wikiRecycler;
    private TextView tvMoreWiki;
    private ConstraintLayout clMoreWiki;
    private SearchWikiAdapter wikiAdapter;
    //相关词
    private View correlateLayout;
    private RecyclerView correlateRecycler;
    private SearchCorrelateAdapter correlateAdapter;

    //相关词表单
    private RecyclerView correlativeRecyclerView;
    private SearchCorrelativeAdapter correlativeAdapter;
    // 问答
    private View askLayout, layoutAskBottom;
    private RecyclerView askRecycler;
    private TextView tvMoreAsk;
    private TextView tv_ask_suggest;
    private ConstraintLayout clMoreAsk;
    private AskSearchAdapter askAdapter;
    /**
     * Buffer for ask rows. setData and addData clear and refill this one list each time instead of
     * allocating a new one, then hand it to askAdapter.
     */
    private List<SearchModel1.AskBean> askList;

    // 资讯
    private View newsLayout;
    private RecyclerView newsRecycler;
    private TextView tvMoreNews;
    private ConstraintLayout clMoreNews;
    private BrilliantNewsAdapter newsAdapter;

    // 电子书
    private View eBookLayout;
    private RecyclerView eBookRecycler;
    private TextView tvMoreEBook;
    private ConstraintLayout clMoreEBook;
    private EBookListAdapter eBookAdapter;
    private List<MBAMulModel> eBookList;
    // 课程
    private View keLayout;
    private RecyclerView keRecycler;
    private TextView tvMoreKe;
    private ConstraintLayout clMoreKe;
    private KeGetLikeAdapter keListAdapter;
    /**
     * Buffer for course rows, reused the same way as askList. It is cleared and refilled before
     * each setDataList or addDataList call.
     */
    private List<MBAMulModel> keList;
    // 微音频
    private View wikiAudioLayout;
    private RecyclerView wikiAudioRecycler;
    private TextView tvMoreWikiAudio;
    private ConstraintLayout clMoreWikiAudio;
    private HomeWikiAudioAdapter1 wikiAudioAdapter;
    /**
     * Buffer for audio rows. setData fills it with teacher rows first, then audio rows, so the
     * adapter receives both kinds in that order.
     */
    private List<MBAMulModel> wikiAudioList;

    // 文档、选题
    private View docLayout;
    private RecyclerView docRecycler;
    private TextView tvMoreDoc;
    private ConstraintLayout clMoreDoc;
    private SearchDocAdapter docAdapter;
    /**
     * Buffer for document rows. setData can place topic rows, a SectionModel row and plain doc
     * rows in it; addData clears and refills it once per doc kind.
     */
    private List<MBAMulModel> docList;
    /**
     * Filter chosen in SearchFilterPopHelper. It stays null until the popup first returns a map,
     * and it is passed to hotSearch as it is. clickToSearch empties it in place rather than
     * replacing it, so the popup later receives the same, now empty, map.
     */
    private Map<String, Object> mapFilter;

    // 全空
    private View emptyLayout, emptyWikiLayout;

    // 上次刷新时的会员信息
    private String wikiVipInfo;
    // 搜索内容
    private String content;

     /**
      * Read once from the account config in initData. initEmpty, setData and setEmpty compare it
      * with a constant to decide whether the AI suggestion button and the ask bottom bar appear.
      */
     private String AIShow;
    /**
     * Holds the current page number and page size. onRefreshData treats a call as a first page
     * only when both the passed page and this helper's page are 0.
     */
    private MBARefreshHelper refreshHelper;


    /**
     * Root background. initEmpty gives it one color resource, and every setData call switches it
     * to another.
     */
    RelativeLayout search_bg;


    @Override
    protected int layoutId() {
        return 2131493116;
    }


    /**
     * Kept in a field so the completion click can remove it around a programmatic setText and add
     * it back afterwards.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A non-empty box shows the clear icon. An emptied box hides it and also hides and
            // empties every result section through clearAdapter.
            if (etSearchContent.getText().length() > 0) {
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
                clearAdapter();
            }

            // Runs on every change, including a change to empty text, where searchCorrelative only
            // hides the completion list. For the allowed types, each keystroke sends one
            // completion request.
            searchCorrelative();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initView() {
        search_bg = (RelativeLayout) findViewById(R.id.search_bg);
        // Records a fixed entrance tag with MBAAccountHelper before any view is set up.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));

        initData();

        initRefresh();

        initToolbar();

        initWikiLayout();

        initAskLayout();

        initKeLauout();

        initWikiAudioLayout();

        initDocLayout();

        initEBookLayout();

        initNewsLauout();

        initCorrelateLayout();
        initEmpty();

        // 默认初始化数据
        onRefreshData(0, refreshHelper.getPageSize());
        initCorrelativeAdapter();
    }

    private void initData() {
        // content and type come from the base class's mParameters. type is used with type.equals
        // throughout the class, so it must be non-null for this page to work.
        content = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AIShow = MBAAccountHelper.getConfig().getAIShow();
    }

    private void initRefresh() {
        refreshLayout = (MBARefreshLayout) findViewById(R.id.mbaRefreshLayout);
        // This activity is passed as the OnMBARefreshListener, so pull-to-refresh and load-more
        // call back into onRefreshData with the helper's page values.
        refreshHelper = new MBARefreshHelper(refreshLayout, this);
        refreshHelper.setLoadMoreEnable(true);
    }

    private void initToolbar() {
        etSearchContent = (EditText) findViewById(R.id.et_search_content);
        // The text is set and the cursor moved to the end before the watcher is attached. The
        // prefilled keyword therefore neither clears the sections nor requests completions, which
        // matters because correlativeRecyclerView is not assigned until the end of initView.
        etSearchContent.setText(content);
        etSearchContent.setSelection(etSearchContent.getText().length());
        etSearchContent.addTextChangedListener(watcher);

        View ivSearchScan = findViewById(R.id.iv_search_scan);
        // The scan icon is hidden on this page, although onClick still has a case for its id.
        ivSearchScan.setVisibility(View.GONE);

        TextView tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        // The cancel button is given a fixed label. In onClick it clears the sections and runs a
        // new search rather than closing the page.
        tvSearchCancel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSearchCancel.setVisibility(View.VISIBLE);
        tvSearchCancel.setOnClickListener(this);

        RelativeLayout llSearchContent = (RelativeLayout) findViewById(R.id.ll_search_content);
        View searchLeft = findViewById(R.id.iv_search_left);
        // Gives the search box a rounded background with corner radius 8, using a literal color
        // resource.
        GradientDrawableHelper.whit(llSearchContent).setColor(2131099957).setCornerRadius(8);
        searchLeft.setVisibility(View.VISIBLE);
        searchLeft.setOnClickListener(this);

        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);
        // The watcher has not fired for the prefilled text, so the clear icon's visibility is set
        // by hand here.
        if (!TextUtils.isEmpty(content)) {
            ivSearchClear.setVisibility(View.VISIBLE);
        }

        // The keyboard's search action clears all sections and runs clickToSearch, returning true
        // to consume the event. Any other action returns false so the default IME handling
        // applies.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearAdapter();
                clickToSearch();
                return true;
            } else {
                return false;
            }
        });

        // The hint is chosen by comparing type with each constant in turn. If none matches, the
        // layout's own hint stays.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // Tapping the box only reports a click event for the current type; it does not search.
        etSearchContent.setOnClickListener(v -> {
            ClickEventHelper.clickKeywordInputBox(type);
        });
    }

    private void initWikiLayout() {
        View layoutWiki = findViewById(R.id.layout_wiki);
        wikiLayout = layoutWiki;
        // Child of the wiki section, looked up by a literal id. setData shows it, with the footer
        // hidden, when the wiki list is empty for one specific type.
        emptyWikiLayout = wikiLayout.findViewById(2131297086);
        layoutWikiBottom1 = findViewById(R.id.layout_wiki_bottom1);
        // This button, tv_suggest2 and the ask section's button share the id tv_ask_suggest. This
        // one and tv_suggest2 are sent to onClick, where they fall into the same case as
        // tv_suggest.
        tv_suggest3 = layoutWikiBottom1.findViewById( R.id.tv_ask_suggest );
        tv_suggest3.setOnClickListener( this );
        GradientDrawableHelper.whit(tv_suggest3).setCornerRadius(50);


        tv_suggest1 = emptyWikiLayout.findViewById(R.id.tv_suggest);
        tv_suggest1.setOnClickListener(this);
        GradientDrawableHelper.whit(tv_suggest1).setCornerRadius(50);
        tvMoreWiki = wikiLayout.findViewById(R.id.tv_more_list_foot);
        clMoreWiki = wikiLayout.findViewById(R.id.cl_more_list_foot);
        tvMoreWiki.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListFoot(wikiLayout);

        TextView tvListTitle = wikiLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        wikiRecycler = wikiLayout.findViewById(R.id.lv_more_list);
        // The cast requires the recycler's params to be LinearLayout.LayoutParams; otherwise a
        // ClassCastException is thrown. The recycler gets 15dp side margins.
        ViewGroup.MarginLayoutParams wikiLp = (LinearLayout.LayoutParams) wikiRecycler.getLayoutParams();
        wikiLp.leftMargin = MBADimension.dip2px(15);
        wikiLp.rightMargin = MBADimension.dip2px(15);
        wikiRecycler.setLayoutParams(wikiLp);
        layoutWikiBottom2 = wikiLayout.findViewById(R.id.layout_wiki_bottom2);
        tv_suggest2 = layoutWikiBottom2.findViewById( R.id.tv_ask_suggest );
        tv_suggest2.setOnClickListener( this );
        GradientDrawableHelper.whit(tv_suggest2).setCornerRadius(50);
        // Gives the second wiki bottom bar a 10dp top margin. The same cast rule applies.
        ViewGroup.MarginLayoutParams layoutParams2 = (LinearLayout.LayoutParams)layoutWikiBottom2.getLayoutParams();
        layoutParams2.setMargins(0, MBADimension.dip2px(10), 0, 0);
        layoutWikiBottom2.setLayoutParams(layoutParams2);

        wikiRecycler.setLayoutManager(new LinearLayoutManager(context));
        wikiRecycler.addItemDecoration(new LineItemDivider());
        wikiAdapter = new SearchWikiAdapter();
        wikiRecycler.setAdapter(wikiAdapter);
        // For one type, the footer opens a separate result page for the wiki section through
        // moreSearchResult. For any other type, it triggers load-more here, which reaches
        // onRefreshData with a later page and then addData.
        tvMoreWiki.setOnClickListener(v -> {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }

        });

        // Wiki子项点击
        wikiAdapter.setOnItemClickListener((view, position) -> {
            ClickEventHelper.searchWikiItemClick( type);

            // Reads the key of the item at the tapped position in the adapter's current list and
            // opens it through WikiViewHelper.skipToWikiWeb.
            String key = wikiAdapter.getDataList().get(position).getKey();
            WikiViewHelper.skipToWikiWeb(key);
        });
    }


    private void initAskLayout() {
        // Allocated before any response can arrive, because setData and addData clear and refill
        // it.
        askList = new ArrayList<>();

        askLayout = findViewById(R.id.ask_layout);

        tvMoreAsk = askLayout.findViewById(R.id.tv_more_list_foot);
        clMoreAsk = askLayout.findViewById(R.id.cl_more_list_foot);
        View divider = askLayout.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
        tvMoreAsk.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListFoot(askLayout);

        TextView tvListTitle = askLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        askRecycler = askLayout.findViewById(R.id.lv_more_list);
        askRecycler.setLayoutManager(new LinearLayoutManager(context));

        // Gives the ask recycler 15dp side margins; the same LinearLayout params cast rule
        // applies.
        ViewGroup.MarginLayoutParams askLp = (LinearLayout.LayoutParams) askRecycler.getLayoutParams();
        askLp.leftMargin = MBADimension.dip2px(15);
        askLp.rightMargin = MBADimension.dip2px(15);
        askRecycler.setLayoutParams(askLp);
        askRecycler.addItemDecoration(new LineItemDivider());

        askAdapter = new AskSearchAdapter();
        askRecycler.setAdapter(askAdapter);
        tvMoreAsk.setOnClickListener(v -> {
            // Same split as the wiki footer: for one type it opens the separate result page for
            // this section, otherwise it loads the next page in place.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                refreshHelper.onLoadMore(refreshLayout);
            }
        });
        layoutAskBottom = askLayout.findViewById(R.id.layout_wiki_bottom2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutAskBottom.getLayoutParams();
        layoutParams.setMargins(0, MBADimension.dip2px(10), 0, 0);
        layoutAskBottom.setLayoutParams(layoutParams);
        tv_ask_suggest = layoutAskBottom.findViewById( R.id.tv_ask_suggest );
        TextView tv_auto_ai1 = layoutAskBottom.findViewById( R.id.tv_auto_ai1 );
        // Three styled spans are joined into one label. All three are size 16, the middle one uses
        // a different color resource from the outer two, and the whole text is then set bold.
        SpannableStringBuilder spannableStringBuilder1 = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTextColor( ContextCompat.getColor(context, 2131099698)).setTextSize(16).getStringBuilder();
        SpannableStringBuilder spannableStringBuilder2 = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTextColor( ContextCompat.getColor(context, 2131099806)).setTextSize(16).getStringBuilder();
        SpannableStringBuilder spannableStringBuilder3 = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTextColor( ContextCompat.getColor(context, 2131099698)).setTextSize(16).getStringBuilder();
        tv_auto_ai1.setText( spannableStringBuilder1.append( spannableStringBuilder2 ).append( spannableStringBuilder3 ) );
        tv_auto_ai1.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
        tv_ask_suggest.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // This button has its own listener, so it skips onClick's type check. A user who is not
        // logged in is sent to a fixed route and nothing else happens. A logged-in user opens a
        // route with MBAUrlManager.askChat() as its parameter.
        tv_ask_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                String askUrl = MBAUrlManager.askChat();
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), askUrl);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
        MBAViewUtil.setCorner(tv_ask_suggest, 4);
    }

    private void initCorrelateLayout() {
        correlateLayout = this.findViewById(R.id.layout_correlate1);

        // The related-keyword section has no footer, so its divider and more text are hidden. Its
        // visibility is controlled only by setHasKeyWords and clearAdapter.
        View divider = correlateLayout.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        TextView tvMore = correlateLayout.findViewById(R.id.tv_more_list_foot);
        tvMore.setVisibility(View.GONE);

        TextView tvListTitle = correlateLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        correlateRecycler = correlateLayout.findViewById(R.id.lv_more_list);
        // These params are read from wikiRecycler, not correlateRecycler, so initWikiLayout must
        // already have run.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) wikiRecycler.getLayoutParams();
        layoutParams.leftMargin = MBADimension.dip2px(15);
        layoutParams.rightMargin = MBADimension.dip2px(15);
        correlateRecycler.setLayoutParams(layoutParams);
        correlateRecycler.setLayoutManager(new LinearLayoutManager(context));
        correlateRecycler.addItemDecoration(new LineItemDivider());
        correlateAdapter = new SearchCorrelateAdapter();
        correlateRecycler.setAdapter(correlateAdapter);

        // Tapping a related keyword puts it in the box with the cursor at the end. The watcher is
        // still attached, so this setText also triggers completion handling before the explicit
        // clear and search.
        correlateAdapter.setOnItemClickListener((view, position) -> {
            ClickEventHelper.clickCorrelate(type);
            etSearchContent.setText(correlateAdapter.getDataList().get(position));
            etSearchContent.setSelection(etSearchContent.getText().length());
            clearAdapter();
            clickToSearch();
        });
    }

    private void initCorrelativeAdapter(){
        // Completion list under the search box. searchCorrelative fills it and toggles its
        // visibility, and clickToSearch hides it.
        correlativeRecyclerView = findViewById(R.id.ry_correlative_recycler);
        correlativeRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        correlativeAdapter = new SearchCorrelativeAdapter();
        correlativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SearchComple searchComple = correlativeAdapter.getDataList().get(position);
                String title = searchComple.getTitle();
                // An entry without a URL is a plain suggestion. The watcher is detached so setting
                // the title neither clears the sections nor requests completions again; the list
                // is hidden, the watcher reattached, and a search runs. An entry with a URL is
                // dispatched as an ad click with its landing page, and no search runs.
                if(TextUtils.isEmpty(searchComple.getUrl())){
                    etSearchContent.removeTextChangedListener(watcher);
                    correlativeRecyclerView.setVisibility(View.INVISIBLE);
                    etSearchContent.setText(title);
                    etSearchContent.addTextChangedListener(watcher);
                    clickToSearch();
                }else{
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(searchComple.getLandpage()).click();
                }

                // Both branches set content to the title and save it to history. In the URL branch
                // content changes without a search, so a later more-results tap or refresh uses
                // this title.
                content = title;
                SearchHistotyHelper.saveAllSearchHistory(content);
            }
        });
        correlativeRecyclerView.setAdapter(correlativeAdapter);
    }

    private void initKeLauout() {
        keList = new ArrayList<>();
        keLayout = findViewById( R.id.ke_layout );
        tvMoreKe = (TextView) keLayout.findViewById( R.id.tv_more_list_foot );
        clMoreKe = (ConstraintLayout)keLayout.findViewById( R.id.cl_more_list_foot );
        View divider = keLayout.findViewById( R.id.divider );
        divider.setVisibility( View.VISIBLE );
        tvMoreKe.setText( StringFog.decrypt(new byte[]{}, new byte[]{}) );
        initListFoot( keLayout );
        TextView tvListTitle = (TextView) keLayout.findViewById( R.id.tv_list_title );
        tvListTitle.setText( StringFog.decrypt(new byte[]{}, new byte[]{}) );
        // Adds 15dp bottom padding under the course section title.
        tvListTitle.setPadding(0, 0 , 0, MBADimension.dip2px(15));
        keRecycler = (RecyclerView) keLayout.findViewById( R.id.lv_more_list );
        keRecycler.setLayoutManager( new LinearLayoutManager( context ) );
        keListAdapter = new KeGetLikeAdapter();
        keRecycler.setAdapter( keListAdapter );
        tvMoreKe.setOnClickListener( v -> {
            // Same footer split as the other sections: one type opens the separate result page for
            // courses, any other type loads the next page in place.
            if ( type.equals( StringFog.decrypt(new byte[]{}, new byte[]{}) )) {
                moreSearchResult( StringFog.decrypt(new byte[]{}, new byte[]{}) );
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }
        } );

        // Only KeHotRecommendModel.DataEntity rows react. The entity's own type picks one of three
        // branches, each opening a route with the cid and an integer (2, 1 or 3). The first two
        // pass cid as a String through + "", the third passes getCid() unchanged. An entity whose
        // type matches none of the three does nothing.
        keListAdapter.setOnItemClickListener((itemView, position) -> {
            ClickEventHelper.searchlKeItemClick(type);
            MBAMulModel multModel = keListAdapter.getDataList().get(position);
            if (multModel instanceof KeHotRecommendModel.DataEntity) {
                KeHotRecommendModel.DataEntity decEntity = (KeHotRecommendModel.DataEntity) multModel;

                Map<String, Object> params = new HashMap<>();
                if (TextUtils.equals(decEntity.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), decEntity.getCid() + "");
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else if (TextUtils.equals(decEntity.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), decEntity.getCid() + "");
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), decEntity.getType())) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), decEntity.getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }

            }
        } );

    }

    private void initWikiAudioLayout() {
        // The audio section does not call initListFoot, so its footer keeps the layout's default
        // look for every type.
        wikiAudioList = new ArrayList<>();

        wikiAudioLayout = findViewById(R.id.wiki_audio_layout);
        tvMoreWikiAudio = wikiAudioLayout.findViewById(R.id.tv_more_list_foot);
        clMoreWikiAudio = wikiAudioLayout.findViewById(R.id.cl_more_list_foot);
        View divider = wikiAudioLayout.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
        tvMoreWikiAudio.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        TextView tvListTitle = wikiAudioLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        wikiAudioRecycler = wikiAudioLayout.findViewById(R.id.lv_more_list);
        wikiAudioRecycler.setLayoutManager(new LinearLayoutManager(context));
        ViewGroup.MarginLayoutParams wikiAudioLp = (LinearLayout.LayoutParams) wikiAudioRecycler.getLayoutParams();
        // The only margin set on the audio recycler is a 12dp bottom margin; the side margins are
        // left as the layout defines them.
        wikiAudioLp.setMargins(0, 0, 0, MBADimension.dip2px(12));
        wikiAudioRecycler.setLayoutParams(wikiAudioLp);

        wikiAudioAdapter = new HomeWikiAudioAdapter1();
        wikiAudioAdapter.setNeedDivider( true );
        wikiAudioRecycler.setAdapter(wikiAudioAdapter);

        tvMoreWikiAudio.setOnClickListener(v -> {
            // Same footer split: one type opens the separate audio result page, any other type
            // loads the next page here.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }
        });
    }

    private void initDocLayout() {
        // Allocated before any response, because setData and addData clear and refill it.
        docList = new ArrayList<>();
        docLayout = findViewById(R.id.doc_layout);
        tvMoreDoc = docLayout.findViewById(R.id.tv_more_list_foot);
        clMoreDoc = docLayout.findViewById(R.id.cl_more_list_foot);
        View divider = docLayout.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        tvMoreDoc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListFoot(docLayout);

        TextView tvListTitle = (TextView) docLayout.findViewById(R.id.tv_list_title);

        TextView tvListClear = (TextView) docLayout.findViewById(R.id.tv_doc_filter);
        // The filter button is shown only for one type. A separate type check sets the title, and
        // for that type the footer is hidden entirely.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvListClear.setVisibility(View.VISIBLE);
        } else {
            tvListClear.setVisibility(View.GONE);
        }
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreDoc.setVisibility(View.GONE);
            clMoreDoc.setVisibility(View.GONE);
        } else {
            tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        docRecycler = docLayout.findViewById(R.id.lv_more_list);
        docRecycler.setLayoutManager(new LinearLayoutManager(context));

        docAdapter = new SearchDocAdapter();
        docRecycler.setAdapter(docAdapter);

        tvMoreDoc.setOnClickListener(v -> {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }
        });
        // The popup starts from the current mapFilter. On a choice, the returned map replaces it,
        // the helper page is reset to 0, and page 0 is requested, so the response goes through
        // setData and the sections are rebuilt.
        tvListClear.setOnClickListener(v -> {
            SearchFilterPopHelper.with(context).setMap(mapFilter).show().setOnFilterClickListener(map -> {
                mapFilter = map;
                refreshHelper.setPageNo(0);
                onRefreshData( 0, refreshHelper.getPageSize() );
            });
        });
        // A SectionModel row, which setData appends after the topic rows, opens the separate
        // result page. A DocBean row opens one of three routes chosen by the bean's own type,
        // passing its key. Inside that branch the local type hides the activity's search type.
        docAdapter.setOnItemClickListener((view, position) -> {
            ClickEventHelper.searchlDocItemClick(type);

            Map<String, Object> map = new HashMap<>();
            MBAMulModel item = docAdapter.getDataList().get(position);
            if (item instanceof SectionModel) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (item instanceof SearchModel1.DocBean) {
                SearchModel1.DocBean docBean = (SearchModel1.DocBean) item;
                String key = docBean.getKey();
                String type = docBean.getType();

                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            }
        });
    }

    private void initEBookLayout() {
        eBookList = new ArrayList<>();
        eBookLayout = findViewById(R.id.e_book_layout);
        tvMoreEBook = eBookLayout.findViewById(R.id.tv_more_list_foot);
        clMoreEBook = eBookLayout.findViewById(R.id.cl_more_list_foot);
        // Unlike the doc section, this section's divider is shown, and initListFoot is not called
        // for it.
        View divider = eBookLayout.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
        tvMoreEBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        TextView tvListTitle = eBookLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        eBookRecycler = eBookLayout.findViewById(R.id.lv_more_list);
        eBookRecycler.setLayoutManager(new LinearLayoutManager(context));

        eBookAdapter = new EBookListAdapter();
        // The e-book adapter is given a fixed type constant before it is attached.
        eBookAdapter.setType( StringFog.decrypt(new byte[]{}, new byte[]{}) );
        eBookRecycler.setAdapter(eBookAdapter);

        tvMoreEBook.setOnClickListener(v -> {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }
        });
    }

    private void initNewsLauout() {

        newsLayout = findViewById(R.id.news_layout);
        tvMoreNews = newsLayout.findViewById(R.id.tv_more_list_foot);
        clMoreNews = newsLayout.findViewById(R.id.cl_more_list_foot);
        View divider = newsLayout.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
        tvMoreNews.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initListFoot(newsLayout);

        TextView tvListTitle = newsLayout.findViewById(R.id.tv_list_title);
        tvListTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        newsRecycler = newsLayout.findViewById(R.id.lv_more_list);
        newsRecycler.setLayoutManager(new LinearLayoutManager(context));

        newsAdapter = new BrilliantNewsAdapter();

        // The news adapter's presentation type is one of two constants, chosen by whether the
        // search type matches.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            newsAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            newsAdapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        newsRecycler.setAdapter(newsAdapter);

        tvMoreNews.setOnClickListener(v -> {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                moreSearchResult(StringFog.decrypt(new byte[]{}, new byte[]{}));
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                refreshHelper.onLoadMore(refreshLayout);
            }
        });
    }

    private void initEmpty() {
        // Empty state shown by setEmpty. In initEmpty its suggestion button is visible only for
        // two types, and for one of those only when AIShow matches a constant. Any other type
        // hides it.
        emptyLayout = findViewById(R.id.empty_layout);
        tvSuggest = (TextView) findViewById(R.id.tv_suggest);
        tvSuggest.setOnClickListener(this);
        GradientDrawableHelper.whit(tvSuggest).setCornerRadius(50);
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSuggest.setVisibility(View.VISIBLE);
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if(TextUtils.equals(AIShow,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tvSuggest.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvSuggest.setVisibility(View.VISIBLE);
                }else {
                    tvSuggest.setVisibility(View.GONE);
                }
            } else {
                tvSuggest.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvSuggest.setVisibility(View.VISIBLE);
            }
        } else {
            tvSuggest.setVisibility(View.GONE);
        }

        search_bg.setBackgroundColor( ContextCompat.getColor(search_bg.getContext()  , 2131100392 ));
    }


    /**
     * Opens the separate result route with the committed content and the given section type. The
     * parameter hides the type field, and text typed after the last search is not included.
     */
    public void moreSearchResult(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the clear, cancel, back and scan views and all suggestion buttons. tvSuggest and
        // tv_suggest1 arrive through the tv_suggest id, while tv_suggest2 and tv_suggest3 arrive
        // through tv_ask_suggest.
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text already reaches clearAdapter through the watcher; the
                // explicit call follows it, and the keyboard is reopened on the box.
                etSearchContent.setText("");
                MBAViewUtil.showSoftInput(this, etSearchContent);
                clearAdapter();
                break;

            case R.id.tv_search_cancel:
                clearAdapter();
                clickToSearch();
                break;

            case R.id.iv_search_left:
                onBackPressed();
                break;

            // Requests camera permission with this activity as the result listener; onResult opens
            // a route when the permission is granted.
            case R.id.iv_search_scan:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAPermissionHelper permissionHelper = new MBAPermissionHelper();
                permissionHelper.requestCamaraPermisi(this);
                break;

            case R.id.tv_suggest:
            case R.id.tv_ask_suggest:
                // For one type, the suggestion commits the keyword through searchCommit, which
                // also disables the buttons. For any other type, it requires login and opens the
                // ask chat route, as the ask section's own button does.
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    searchCommit();
                    break;
                } else {
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    }
                    String askUrl = MBAUrlManager.askChat();
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), askUrl);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Styles a section footer and sets whether it can load more. For one type, the background is
     * removed and the margins zeroed. For others, a drawable, a color and 15/10dp margins are
     * applied. The text then depends on the full response list, not the truncated one. For
     * example, with a page size of 10, 7 items give 7 < 10, so the end text is shown and the
     * footer is not clickable; 10 items keep it clickable.
     */
    private void setHasMore(TextView tvMore, List listData) {
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvMore.setBackgroundResource(0);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMore.getLayoutParams();
            layoutParams.setMargins(MBADimension.dip2px(0), MBADimension.dip2px(0), MBADimension.dip2px(0), MBADimension.dip2px(0));
        } else {
            tvMore.setBackgroundResource(2131232615);
            GradientDrawableHelper.whit(tvMore).setColor(2131099957);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMore.getLayoutParams();
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(10), MBADimension.dip2px(15), MBADimension.dip2px(10));
            tvMore.setLayoutParams( layoutParams );
        }

        // For this type the footer text and clickability are left as they were.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        } else if (listData.size() < refreshHelper.getPageSize()) {
            tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMore.setClickable(false);
        } else {
            tvMore.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMore.setClickable(true);
        }
    }


    /**
     * Decides pull-up load-more and the related-keyword section. It is called once for each
     * non-empty section and once from the empty path with a null footer view, so the last call in
     * setData sets the final state. For one type it only disables load-more. With no keywords, the
     * correlate section is hidden, and load-more stays off only for the two types that reveal
     * their section footers instead.
     */
    private void setHasKeyWords(TextView tvMoreRight, List<String> keywork) {
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            refreshLayout.setEnableLoadMore(false);
            return;
        } else {
            if (keywork == null || keywork.size() == 0) {
                if (tvMoreRight != null) {
                    tvMoreRight.setVisibility(View.VISIBLE);
                }

                correlateLayout.setVisibility(View.GONE);
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clMoreAsk.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    clMoreWiki.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // With keywords, load-more is turned off for this page, and the keyword list is
                // shown highlighted with the committed content.
                refreshLayout.setEnableLoadMore(false); //是否上滑加载
                if (tvMoreRight != null) {
                    tvMoreRight.setVisibility(View.VISIBLE);
                }
                if (keywork.size() == 0) {
                    correlateLayout.setVisibility(View.GONE);
                } else {
                    correlateLayout.setVisibility(View.VISIBLE);
                }
                correlateAdapter.setDataList(keywork);
                correlateAdapter.setHightLightText(content);
            }

        }
    }

    /**
     * Rebuilds every section from a first-page response and hides the empty layout first. A
     * section with no data is hidden. For one type, a section with more than SHOW_NUM items shows
     * only the first three and reveals its more footer; otherwise all items are shown and the
     * footer row is hidden. For example, 5 news items under that type leave 3 rows on screen,
     * while setHasMore still sees all 5.
     */
    private void setData(SearchModel1 data) {
        emptyLayout.setVisibility(View.GONE);

        // An empty wiki list keeps the section visible with its inline empty view for one type,
        // and hides the section for any other. Both bottom bars are hidden either way.
        if (isEmptyList(data.getWiki())) {
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                wikiLayout.setVisibility(View.VISIBLE);
                emptyWikiLayout.setVisibility(View.VISIBLE);
                clMoreWiki.setVisibility(View.GONE);
            } else {
                wikiLayout.setVisibility(View.GONE);
            }
            layoutWikiBottom1.setVisibility(View.GONE);
            layoutWikiBottom2.setVisibility(View.GONE);
        } else {
            emptyWikiLayout.setVisibility(View.GONE);
            // The first bottom bar is shown unless type matches this constant. The loop below can
            // hide it again.
            if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}) )) {
                layoutWikiBottom1.setVisibility(View.VISIBLE);
            }
            wikiLayout.setVisibility(View.VISIBLE);
            List<SearchModel1.PageBean> wikiList = new ArrayList<>();

            // Three-item truncation: bottom bar 2 is hidden, and bottom bar 1 keeps whatever was
            // set just above.
            if (data.getWiki().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < SHOW_NUM; i++) {
                    wikiList.add(data.getWiki().get(i));
                }
                layoutWikiBottom2.setVisibility(View.GONE);
            } else {
                // Walks the titles until one equals content exactly. A match hides both bottom
                // bars and stops the loop. Each earlier item shows bar 2 unless getWikiPageExist()
                // is 1, and hides bar 1. With titles a and b and content b, step 0 may show bar 2,
                // then step 1 matches and hides both. Every title must be non-null for the equals
                // call.
                for (int i = 0; i < data.getWiki().size(); i++) {
                    String tabTitle = data.getWiki().get(i).getTitle();
                    if (tabTitle.equals(content)) {
                        layoutWikiBottom2.setVisibility(View.GONE);
                        layoutWikiBottom1.setVisibility(View.GONE);
                        break;
                    } else {
                        if(data.getWikiPageExist() == 1){
                            layoutWikiBottom2.setVisibility(View.GONE);
                        } else {
                            layoutWikiBottom2.setVisibility(View.VISIBLE);
                        }
                        layoutWikiBottom1.setVisibility(View.GONE);
                    }
                }
                wikiList.addAll(data.getWiki());
            }
            wikiAdapter.setDataList(wikiList);
            wikiAdapter.setHightLightText(content);
            // The footer state uses the whole wiki list from the response, and the keyword
            // handling uses the response's keywords.
            setHasMore(tvMoreWiki, data.getWiki());
            //设置推荐词
            setHasKeyWords(tvMoreWiki, data.getKeywords());
        }
        if (isEmptyList(data.getAsk())) {
            askLayout.setVisibility(View.GONE);

        } else {
            askLayout.setVisibility(View.VISIBLE);

            askList.clear();
            if (data.getAsk().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < SHOW_NUM; i++) {
                    askList.add(data.getAsk().get(i));
                }
                clMoreAsk.setVisibility(View.VISIBLE);
            } else {
                clMoreAsk.setVisibility(View.GONE);
                askList.addAll(data.getAsk());
            }
            // The ask bottom bar appears only when type matches a constant and AIShow matches
            // another; otherwise it is hidden.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && TextUtils.equals(AIShow,StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                layoutAskBottom.setVisibility(View.VISIBLE);
            } else {
                layoutAskBottom.setVisibility(View.GONE);
            }
            askAdapter.setDataList(askList);
            askAdapter.setHightLightText(content);
            setHasMore(tvMoreAsk, data.getAsk());
            setHasKeyWords(tvMoreAsk, data.getKeywords());
        }
        if (isEmptyList(data.getKe())) {
            keLayout.setVisibility(View.GONE);

        } else {
            keLayout.setVisibility(View.VISIBLE);

            keList.clear();
            if (data.getKe().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < SHOW_NUM; i++) {
                    keList.add(data.getKe().get(i));
                }
                clMoreKe.setVisibility(View.VISIBLE);
            } else {
                clMoreKe.setVisibility(View.GONE);
                keList.addAll(data.getKe());
            }
            keListAdapter.setDataList(keList);
            setHasMore(tvMoreKe, data.getKe());
            setHasKeyWords(tvMoreKe, data.getKeywords());
        }
        // The audio section is hidden only when both the audio list and the teacher list are
        // empty.
        if (isEmptyList(data.getWikiaudio()) && isEmptyList(data.getWikiaudioTeacher())) {
            wikiAudioLayout.setVisibility(View.GONE);
        } else {
            wikiAudioLayout.setVisibility(View.VISIBLE);

            wikiAudioList.clear();

            // Teacher rows come first. Each is given layout type 2, and the last one is flagged
            // with setLast(true) before all of them are added to the buffer.
            if (!isEmptyList(data.getWikiaudioTeacher())) {
                if (data.getWikiaudioTeacher().size() > 0) {

                    for (int i = 0; i < data.getWikiaudioTeacher().size(); i++) {
                        WikiTeacherInfoModel teacherModel = data.getWikiaudioTeacher().get(i);
                        teacherModel.setLayoutType(2);
                        if (i == data.getWikiaudioTeacher().size() - 1) {
                            teacherModel.setLast(true);
                        }
                    }
                    wikiAudioList.addAll(data.getWikiaudioTeacher());
                }
            }
            if (!isEmptyList(data.getWikiaudio())) {
                // Audio rows were already given layout type 3 in onRefreshData. Under truncation,
                // each of the first three is also passed to setAllListData with its index;
                // otherwise the whole list is passed with index 0.
                if (data.getWikiaudio().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    for (int i = 0; i < SHOW_NUM; i++) {
                        wikiAudioList.add(data.getWikiaudio().get(i));
                        wikiAudioAdapter.setAllListData(i,data.getWikiaudio().get(i));
                    }
                    clMoreWikiAudio.setVisibility(View.VISIBLE);
                } else {
                    clMoreWikiAudio.setVisibility(View.GONE);
                    wikiAudioList.addAll(data.getWikiaudio());
                    wikiAudioAdapter.setAllListData(0,data.getWikiaudio());
                }
            }


            wikiAudioAdapter.setHightLightText(content);
            wikiAudioAdapter.setDataList(wikiAudioList);
            setHasMore(tvMoreWikiAudio, data.getWikiaudio());
            setHasKeyWords(tvMoreWikiAudio, data.getKeywords());
        }

        if (isEmptyList(data.getGarvirel_ebook())) {
            eBookLayout.setVisibility(View.GONE);

        } else {
            eBookLayout.setVisibility(View.VISIBLE);

            // A fresh list is built for each response, unlike the reused buffers of the ask,
            // course, audio and doc sections.
            List<EBookListModel> dataList = new ArrayList<>();
            if (data.getGarvirel_ebook().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < SHOW_NUM; i++) {
                    dataList.add(data.getGarvirel_ebook().get(i));
                }
                clMoreEBook.setVisibility(View.VISIBLE);
            } else {
                clMoreEBook.setVisibility(View.GONE);
                dataList.addAll(data.getGarvirel_ebook());
            }
            eBookAdapter.setDataList(dataList);
            eBookAdapter.setHeightLightText(content);
            setHasMore(tvMoreEBook, data.getGarvirel_ebook());
            setHasKeyWords(tvMoreEBook, data.getKeywords());
        }

        if (isEmptyList(data.getNews())) {
            newsLayout.setVisibility(View.GONE);

        } else {
            newsLayout.setVisibility(View.VISIBLE);

            List<NewsInfoModel> newsList = new ArrayList<>();
            if (data.getNews().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                for (int i = 0; i < SHOW_NUM; i++) {
                    newsList.add(data.getNews().get(i));
                }
                clMoreNews.setVisibility(View.VISIBLE);
            } else {
                clMoreNews.setVisibility(View.GONE);
                newsList.addAll(data.getNews());
            }
            newsAdapter.setDataList(newsList);
            newsAdapter.setHightLightText(content);
            setHasMore(tvMoreNews, data.getNews());
            setHasKeyWords(tvMoreNews, data.getKeywords());
        }

        // The doc section can appear only for three types. It is hidden when its required list is
        // empty: docs for the first type, topics for the second, or both for the third.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ) {
            if ((isEmptyList(data.getDoc()) && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) || (
                    isEmptyList(data.getDoc_topic()) && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    || (isEmptyList(data.getDoc_topic()) && isEmptyList(data.getDoc()) && type
                            .equals(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                docLayout.setVisibility(View.GONE);
            } else {
                docList.clear();
                docLayout.setVisibility(View.VISIBLE);

                // Topic rows are added first, each marked with layout type 1 on the response
                // objects themselves. Unless type matches a constant, a SectionModel(2, topic
                // count) row follows them, which the doc click handler treats as a more-results
                // row.
                List<SearchModel1.DocBean> docList_comprise = data.getDoc_topic();

                if (!isEmptyList(docList_comprise)) {
                    for (int i = 0; i < docList_comprise.size(); i++) {
                        docList_comprise.get(i).setLayoutType(1);
                    }
                    docList.addAll(docList_comprise);
                    if(docList_comprise.size() > 0 && !type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        docList.add(new SectionModel(2, data.getDoc_topic_count()));
                    }

                }

                // Plain doc rows are appended only when type differs from a constant. Three-item
                // truncation applies when type matches another one.
                if (!type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (!isEmptyList(data.getDoc())) {
                        if (data.getDoc().size() > SHOW_NUM && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            for (int i = 0; i < SHOW_NUM; i++) {
                                docList.add(data.getDoc().get(i));
                            }
                            clMoreDoc.setVisibility(View.VISIBLE);
                        } else {
                            clMoreDoc.setVisibility(View.GONE);

                            docList.addAll(data.getDoc());
                        }

                    }
                }

                docAdapter.setDataList(docList);
                docAdapter.setHightLightText(content);
                // For one type, footer state is based on the topic list; otherwise it is based on
                // the doc list. In both cases it is updated only when the doc list is non-empty.
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    if (!isEmptyList(data.getDoc())) {
                        setHasMore(tvMoreDoc, data.getDoc_topic());
                    }
                } else {
                    if (!isEmptyList(data.getDoc())) {
                        setHasMore(tvMoreDoc, data.getDoc());
                    }
                }
                setHasKeyWords(tvMoreDoc, data.getKeywords());
            }

        } else {
            docLayout.setVisibility(View.GONE);
        }

        // Switches the root background to the results color resource, replacing the one set in
        // initEmpty.
        search_bg.setBackgroundColor( ContextCompat.getColor(search_bg.getContext()  , 2131099793 ));
    }

    /**
     * Appends a later page to the sections already on screen. A non-empty list is added to its
     * adapter, and an empty list sets that section's footer to its end text and makes it
     * unclickable. The e-book, doc and topic branches append only when type matches a constant.
     * Otherwise they mark the footer as ended even if data arrived.
     */
    private void addData(SearchModel1 data) {
        if (!isEmptyList(data.getWiki())) {
            wikiAdapter.addDataList(data.getWiki());
            wikiAdapter.setHightLightText(content);
        } else {
            tvMoreWiki.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreWiki.setClickable(false);
        }

        if (!isEmptyList(data.getAsk())) {

            askList.clear();
            askList.addAll(data.getAsk());
            askAdapter.addDataList(askList);

        } else {
            tvMoreAsk.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreAsk.setClickable(false);
        }

        if (!isEmptyList(data.getKe())) {

            keList.clear();
            keList.addAll(data.getKe());
            keListAdapter.addDataList(keList);

        } else {
            tvMoreKe.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreKe.setClickable(false);
        }

        if (!isEmptyList(data.getWikiaudio())) {
            wikiAudioList.clear();
            wikiAudioList.addAll(data.getWikiaudio());
            refreshHelper.getPageNo();
            // Passes the helper's current page number with this page's audio items to
            // setAllListData before appending the rows.
            wikiAudioAdapter.setAllListData(refreshHelper.getPageNo(),data.getWikiaudio());
            wikiAudioAdapter.addDataList(wikiAudioList);

        } else {
            tvMoreWikiAudio.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreWikiAudio.setClickable(false);
        }

        if (!isEmptyList(data.getNews())) {
            newsAdapter.addDataList(data.getNews());
            newsAdapter.setHightLightText(content);
        } else {
            tvMoreNews.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreNews.setClickable(false);
        }
        if (!isEmptyList(data.getGarvirel_ebook()) &&
                type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            eBookAdapter.addDataList(data.getGarvirel_ebook());
            eBookAdapter.setHeightLightText(content);
        } else {
            tvMoreEBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreEBook.setClickable(false);
        }

        // tvMoreDoc is written by both this branch and the topic branch below. The topic branch
        // runs last, so whenever topics are absent or the type differs, its else branch sets the
        // final footer state.
        if (!isEmptyList(data.getDoc()) &&
                type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            docList.clear();
            docList.addAll(data.getDoc());
            docAdapter.addDataList(docList);
            docAdapter.setHightLightText(content);
        } else {
            tvMoreDoc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreDoc.setClickable(false);
        }

        // Topic rows are marked with layout type 1 here, as in setData, before they are appended.
        if (!isEmptyList(data.getDoc_topic()) &&
                type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            docList.clear();
            List<SearchModel1.DocBean> docBeans = data.getDoc_topic();
            for (int i = 0; i < docBeans.size(); i++) {
                docBeans.get(i).setLayoutType(1);
            }
            docList.addAll(data.getDoc_topic());
            docAdapter.addDataList(docList);
            docAdapter.setHightLightText(content);
        } else {
            tvMoreDoc.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvMoreDoc.setClickable(false);
        }

    }

    /**
     * Treats null the same as an empty list, so callers need no separate null check.
     */
    private boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

    //搜索更新相关词列表
    private void searchCorrelative() {
        // Completion is skipped for three types. For others, non-empty text shows the list and
        // requests completions for the current text and type. On success the data and highlight
        // are set, and a failure is ignored. Empty text makes the list INVISIBLE, keeping its
        // space, while clickToSearch uses GONE.
        if (!TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) && !TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) &&
            !TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (etSearchContent.getText().length() > 0) {
                correlativeRecyclerView.setVisibility(View.VISIBLE);
                BeanContext.getBean(MainService.class).searchComple(etSearchContent.getText().toString(), type, new MBAUICallback<SearchComple>() {
                    @Override
                    public void onSuccess(Boolean isSuccess, List<SearchComple> data) {
                        correlativeAdapter.setHightLightText(etSearchContent.getText().toString());
                        correlativeAdapter.setDataList(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
            } else {
                correlativeRecyclerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Commits the box text, trimmed, as the new query. Empty text shows a toast and returns,
     * leaving the sections as the caller cleared them. Otherwise the keyboard is hidden, the page
     * reset to 0, the filter map emptied and page 0 requested, and the suggestion buttons are
     * restyled and re-enabled after searchCommit disabled them.
     */
    private void clickToSearch() {
        correlativeRecyclerView.setVisibility(View.GONE);
        content = etSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBAViewUtil.hideSoftInput(this);
        refreshHelper.setPageNo(0);
        if(mapFilter != null){
            mapFilter.clear();
        }
        onRefreshData(0, refreshHelper.getPageSize());
        setSuggestStyle(StringFog.decrypt(new byte[]{}, new byte[]{}),2131099964,2131100321);
        enableSuggest(true);

    }


    /**
     * Hides every result section, including the related keywords, and empties each adapter. The
     * empty layout, emptyWikiLayout and bottom bar 2 are not touched here, so they keep their
     * state until the next response.
     */
    private void clearAdapter() {
        wikiLayout.setVisibility(View.GONE);
        layoutWikiBottom1.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        askLayout.setVisibility(View.GONE);
        keLayout.setVisibility(View.GONE);
        wikiAudioLayout.setVisibility(View.GONE);
        docLayout.setVisibility(View.GONE);
        eBookLayout.setVisibility(View.GONE);
        correlateLayout.setVisibility(View.GONE);

        if (wikiAdapter != null) wikiAdapter.clear();
        if (keListAdapter != null) keListAdapter.clear();
        if (askAdapter != null) askAdapter.clear();
        if (wikiAudioAdapter != null) wikiAudioAdapter.clear();
        if (newsAdapter != null) newsAdapter.clear();
        if (correlateAdapter != null) correlateAdapter.clear();
        if (docAdapter != null) docAdapter.clear();
        if (eBookAdapter != null) eBookAdapter.clear();
    }

    /**
     * Shows the empty state for a first page with no results. Unlike initEmpty, the suggestion
     * button can appear for three types, and for one of them only when AIShow matches a constant.
     * The main result sections are then hidden.
     */
    private void setEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
            || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvSuggest.setVisibility(View.VISIBLE);
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if(TextUtils.equals(AIShow,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tvSuggest.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvSuggest.setVisibility(View.VISIBLE);
                }else {
                    tvSuggest.setVisibility(View.GONE);
                }

            } else {
                tvSuggest.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvSuggest.setVisibility(View.VISIBLE);
            }
        } else {
            tvSuggest.setVisibility(View.GONE);
        }


        wikiLayout.setVisibility(View.GONE);
        askLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        keLayout.setVisibility(View.GONE);
        docLayout.setVisibility(View.GONE);
        eBookLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null response falls back to what the adapters already hold. Otherwise the response counts
     * as empty only when all nine result lists are null or empty. Keywords are not counted, so a
     * response with only keywords goes through setEmpty.
     */
    private boolean isEmpty(SearchModel1 data) {
        if (data == null) {
            return isEmpty();
        }
        List<SearchModel1.PageBean> wiki = data.getWiki();
        List<SearchModel1.AskBean> ask = data.getAsk();
        List<KeHotRecommendModel.DataEntity> ke = data.getKe();
        List<NewsInfoModel> news = data.getNews();
        List<SearchModel1.DocBean> doc = data.getDoc();
        List<SearchModel1.DocBean> doc_topic = data.getDoc_topic();
        List<WikiAudioMode> wikiaudio = data.getWikiaudio();
        List<WikiTeacherInfoModel> wikiaudioTeacher = data.getWikiaudioTeacher();
        List<EBookListModel> mEBookList = data.getGarvirel_ebook();
        return (wiki == null || wiki.isEmpty()) &&
                (ask == null || ask.isEmpty()) &&
                (ke == null || ke.isEmpty()) &&
                (news == null || news.isEmpty()) &&
                (doc == null || doc.isEmpty()) &&
                (doc_topic == null || doc_topic.isEmpty()) &&
                (wikiaudio == null || wikiaudio.isEmpty()) &&
                (wikiaudioTeacher == null || wikiaudioTeacher.isEmpty()) &&
                (mEBookList == null || mEBookList.isEmpty());
    }

    /**
     * Reports emptiness from the adapters for the current type. One type requires all seven
     * adapters to be empty, and a type matching no constant counts as empty.
     */
    private boolean isEmpty() {
        boolean isEmpty = true;
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = wikiAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = newsAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = askAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = docAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = keListAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = wikiAudioAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = eBookAdapter.getDataList().isEmpty();
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            isEmpty = wikiAdapter.getDataList().isEmpty() &&
                    newsAdapter.getDataList().isEmpty() &&
                    askAdapter.getDataList().isEmpty() &&
                    keListAdapter.getDataList().isEmpty() &&
                    docAdapter.getDataList().isEmpty() &&
                    wikiAudioAdapter.getDataList().isEmpty() &&
                    eBookAdapter.getDataList().isEmpty();
        }
        return isEmpty;
    }

    @Override
    public void onRefreshData(int pageNO, int pageSize) {
        // Saves content to history on every request, including load-more pages and filter
        // refreshes, and shows a loading dialog until the callback arrives.
        SearchHistotyHelper.saveAllSearchHistory(content);
        MBALoadingDialog.showProgressDialog(context);

        BeanContext.getBean(MainService.class).hotSearch(content, type, mapFilter, pageNO, pageSize, new MBAUICallback<SearchModel1>() {
            @Override
            public void onSuccess(Boolean isSuccess, SearchModel1 data) {
                MBALoadingDialog.hideProgressDislog();
                ClickEventHelper.searchResultsPage(type);
                refreshHelper.finishLoading();
                // Marks each audio item with layout type 3 before either setData or addData sees
                // it, so the adapter can tell audio rows from teacher rows, which use type 2.
                if(!isEmptyList(data.getWikiaudio())){
                    for(int i = 0;i<data.getWikiaudio().size();i++ ){
                        data.getWikiaudio().get(i).setLayoutType(3);
                    }
                }
                // The first-page path needs both the requested page and the helper's page to be 0.
                // A filter choice sets the helper to 0 and requests 0, so it rebuilds through
                // setData. A load-more request for page 1 appends through addData.
                if (pageNO == 0 && refreshHelper.getPageNo() == 0) {
                    if (isEmpty(data)) {
                        setEmpty();
                        //无数据时推荐词取新返回的数据
                        setHasKeyWords(null, data.getKeywords());
                    } else {
                        setData(data);
                    }
                } else {
                    addData(data);
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure only ends the loading state and shows the server message, so the
                // sections keep whatever they showed before.
                MBALoadingDialog.hideProgressDislog();
                refreshHelper.finishLoading();
                MBAToast.show(errorMessage);
            }
        });
    }

    private void initListFoot(View layout) {

        // For two types, restyles a section footer into a centered 40dp-high text row. The left
        // drawable, the arrow and the divider are removed, and padding of 10dp on top and 20dp
        // below is applied. It is called for the wiki, ask, course, doc and news sections.
        if ( type.equals( StringFog.decrypt(new byte[]{}, new byte[]{}) ) || type.equals( StringFog.decrypt(new byte[]{}, new byte[]{}) )) {
            TextView tvMore = (TextView) layout.findViewById( R.id.tv_more_list_foot );
            MBAViewUtil.setDrawableLeft( tvMore, 0 );
            tvMore.setGravity( Gravity.CENTER );
            tvMore.setText( StringFog.decrypt(new byte[]{}, new byte[]{}) );
            tvMore.setTextColor( ContextCompat.getColor(tvMore.getContext(), 2131099835 ) );

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMore.getLayoutParams();
            layoutParams.height = MBADimension.dip2px( 40 );
            tvMore.setLayoutParams( layoutParams );

            ImageView ivListNext = (ImageView) layout.findViewById( R.id.iv_list_next );
            ivListNext.setVisibility( View.GONE );
            View tvListLine = (View) layout.findViewById( R.id.divider );
            tvListLine.setVisibility( View.GONE );
            ConstraintLayout clListFoot = (ConstraintLayout) layout.findViewById( R.id.cl_more_list_foot );
            clListFoot.setPadding( 0, MBADimension.dip2px( 10 ), 0, MBADimension.dip2px( 20 ) );
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both flags are assigned before super.onCreate runs, so they are already set during the
        // base class's creation.
        this.isShowBottomFragment=false;
        this.isUseBaseLayout=false;
        super.onCreate(savedInstanceState);
    }




    /**
     * Camera permission result from the scan request. Only a grant opens a route for result; a
     * denial does nothing.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Required by OnTabSelectListener; tab selection has no effect on this page.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reports an event, sends the committed content to WikiService.action_search, then restyles
     * all four suggestion buttons and disables them. Only clickToSearch turns them back on.
     */
    public void searchCommit(){
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        BeanContext.getBean(WikiService.class).action_search(content);
        setSuggestStyle(StringFog.decrypt(new byte[]{}, new byte[]{}),2131099958,2131100304);
        enableSuggest(false);

    }

    /**
     * Enables or disables all four suggestion buttons together, so their state never differs
     * between sections.
     */
    private void enableSuggest(boolean isClick){
        tvSuggest.setEnabled( isClick );
        tv_suggest1.setEnabled( isClick );
        tv_suggest2.setEnabled( isClick );
        tv_suggest3.setEnabled( isClick );
    }
    /**
     * Applies one background color and one label to all four suggestion buttons. The content
     * parameter here is the label and hides the query field of the same name.
     */
    private void setSuggestStyle(String content,int background,int textcolor){
        GradientDrawableHelper.whit( tvSuggest ).setColor(background);
        GradientDrawableHelper.whit( tv_suggest1 ).setColor(background);
        GradientDrawableHelper.whit( tv_suggest2 ).setColor(background);
        GradientDrawableHelper.whit( tv_suggest3 ).setColor(background);
        tvSuggest.setText(content);
        tv_suggest1.setText(content);
        tv_suggest2.setText(content);
        tv_suggest3.setText(content);

        tvSuggest.setText(content);
        tv_suggest1.setText(content);
        tv_suggest2.setText(content);
        tv_suggest3.setText(content);
    }

    /**
     * For two types, reloads page 0 whenever MBAAccountHelper.getVipInfo() differs from the stored
     * value, then stores the new value. wikiVipInfo starts null, so a non-null VIP string makes
     * the first check differ and triggers a reload. getVipInfo() must not return null, since
     * equals is called on it.
     */
    public void refreshWikiAudio() {
        if ((type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            if(!MBAAccountHelper.getVipInfo().equals(wikiVipInfo)){
                wikiVipInfo = MBAAccountHelper.getVipInfo();
                refreshHelper.setPageNo(0);
                onRefreshData(0,refreshHelper.getPageSize());
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs the VIP check each time the page returns to the foreground, so results can be
        // refetched after the account's VIP info changes.
        refreshWikiAudio();
    }
}
