/*
 * Runs a multi-tab search screen: a search box in the toolbar, a tab strip bound to a pager of
 * result fragments, and a suggestion list shown under the box while the user types. initTab builds
 * parallel lists of titles, types, hints and analytics events, so index i in each array always
 * describes the same tab. Typing flows through the TextWatcher into searchCorrelative, which asks
 * MainService for suggestions for the current type. Submitting, whether by the search button, the
 * keyboard search action or picking a suggestion, goes through clickSearch to the fragment at
 * curIndex.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.adapter.SearchCorrelativeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.fragment.SearchNormalFragment;
import com.garvirel.android.modules.main.app.fragment.SearchRecommendFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.SearchComple;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.SearchHistotyHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用作V2版本搜索.
 */
@Route(path = "/main/v2/search/")
public class SearchActivityV2 extends MBABaseActivity implements View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener, MBAPermissionHelper.OnRequestPermissionResult {
    /**
     * One fragment per tab. Index 0 is always a SearchRecommendFragment and every later index is a
     * SearchNormalFragment, which clickSearch relies on when it casts.
     */
    private List<MBABaseFragment> fragments;
    private SlidingTabLayout mTab;
    private NoScrollViewPager viewPager;
    private int curIndex = 0;
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    /**
     * searchTypes, searchEvents and searchHints are filled together in initTab and indexed by tab
     * position in onPageSelected.
     */
    private String[] searchTypes;
    private String[] searchEvents;
    private String[] searchHints;
    private RecyclerView correlativeRecyclerView;
    private SearchCorrelativeAdapter correlativeAdapter;
    /**
     * Suggestion category of the selected page. It is written only in onPageSelected and read by
     * searchCorrelative.
     */
    private String type;
    private String content;

    /**
     * Hides the keyboard and reads the trimmed box text. If it has text, it hands that text to the
     * current tab's fragment.
     */
    private void clickSearch() {
        MBAViewUtil.hideSoftInput(context);
        content = etSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // Whitespace-only input counts as empty after trim(), so it shows a toast and runs no
            // search.
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The cast follows the tab order from initTab: position 0 is the recommend fragment, all
        // other positions are normal fragments.
        if (curIndex == 0) {
            ((SearchRecommendFragment) fragments.get(curIndex)).doSearch(content);
        } else {
            ((SearchNormalFragment) fragments.get(curIndex)).doSearch(content);
        }
    }

    private void hideCursor() {
        etSearchContent.setCursorVisible(false);
    }

    /**
     * Builds the suggestion list. A tap on an entry either searches with its title or opens its
     * landing page, and in both cases saves the title to history.
     */
    private void initCorrelativeAdapter() {
        correlativeRecyclerView = findViewById(R.id.rv_content_correlative);
        correlativeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        correlativeAdapter = new SearchCorrelativeAdapter();
        correlativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchComple searchComple = correlativeAdapter.getDataList().get(position);
                String name = searchComple.getTitle();
                // An entry without a URL is a plain keyword, so its title is put in the box and
                // searched. An entry with a URL goes to the click distributor as ad data.
                if (TextUtils.isEmpty(searchComple.getUrl())) {
                    // The watcher is taken off around setText so the programmatic text change does
                    // not start a new suggestion request and show the list again. It is added back
                    // right after, so typing keeps working.
                    etSearchContent.removeTextChangedListener(watcher);
                    correlativeRecyclerView.setVisibility(View.INVISIBLE);
                    etSearchContent.setText(name);
                    etSearchContent.addTextChangedListener(watcher);
                    clickSearch();
                } else {
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(searchComple.getLandpage()).click();
                }
                //保存搜索历史纪录
                content = name;
                SearchHistotyHelper.saveAllSearchHistory(content);
            }
        });
        correlativeRecyclerView.setAdapter(correlativeAdapter);
    }

    /**
     * Builds the tabs in a fixed order. With DocChannelGuard open there are eight tabs; with it
     * closed there are seven, and every tab after the optional one moves up by one index.
     */
    private void initTab() {
        boolean isClosed = DocChannelGuard.isClosed();
        List<String> titles = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> hints = new ArrayList<>();
        List<String> events = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add("");
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchRecommendFragment.newInstance());
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));

        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The optional sixth tab is added only when the guard is not closed. Its title, type,
        // hint, event and fragment are added together, so the lists stay the same length.
        if (!isClosed) {
            titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        types.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hints.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        events.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fragments.add(SearchNormalFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The lists become arrays here, and the fields keep them for onPageSelected after this
        // method returns.
        final String[] titles_ = titles.toArray(new String[0]);
        searchTypes = types.toArray(new String[0]);
        searchHints = hints.toArray(new String[0]);
        searchEvents = events.toArray(new String[0]);
        mTab = findViewById(R.id.id_tab);
        viewPager = findViewById(R.id.id_vp);
        FmPagerAdapter pagerAdapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every fragment stays alive while the user
        // switches pages.
        viewPager.setOffscreenPageLimit(titles_.length);
        mTab.setViewPager(viewPager, titles_);
        mTab.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);

        // This local shadows the type field. It holds the requested starting tab from the launch
        // parameters and is matched against tab titles, not types.
        String type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        curIndex = 0;
        if (!MBAStringUtils.isEmpty(type)) {
            // The loop does not break, so if several titles match, the last one wins. With no
            // match, or no parameter, the screen opens on tab 0.
            for (int i = 0; i < titles_.length; i++) {
                if (titles_[i].equals(type)) {
                    curIndex = i;
                }
            }
        }
        mTab.setCurrentTab(curIndex);
        viewPager.setCurrentItem(curIndex);
    }

    /**
     * Sets up the toolbar. The text watcher, keyboard search action and click listeners all feed
     * the search box, which gets focus and the soft keyboard right away.
     */
    private void initToolbar() {
        etSearchContent = findViewById(R.id.et_search_content);
        etSearchContent.addTextChangedListener(watcher);
        etSearchContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        hideCursor();
        findViewById(R.id.rl_search_scanner).setVisibility(View.GONE);
        TextView tvSearch = findViewById(R.id.tv_search_or_cancel);
        tvSearch.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(this);
        RelativeLayout panel = findViewById(R.id.rl_search_panel);
        ImageView ivBack = findViewById(R.id.iv_search_back);
        // The search panel background gets the light color with 8-pixel rounded corners.
        GradientDrawableHelper.whit(panel).setColor(R.color.light).setCornerRadius(8f);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivSearchClear = findViewById(R.id.iv_search_clear);
        ivSearchClear.setOnClickListener(this);
        // Focus is requested in both normal and touch mode before the keyboard is shown, since the
        // keyboard needs a focused view to target.
        etSearchContent.setFocusable(true);
        etSearchContent.setFocusableInTouchMode(true);
        etSearchContent.requestFocus();
        etSearchContent.requestFocusFromTouch();
        MBAViewUtil.showSoftInput(this, etSearchContent);
        // Only the IME search action is handled and reported as consumed. Other editor actions
        // return false and keep their default behavior.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clickSearch();
                return true;
            } else {
                return false;
            }
        });
        // Tapping the box shows the cursor again after hideCursor and reports a keyword-box click
        // with an empty argument.
        etSearchContent.setOnClickListener(v -> {
            showCursor();
            ClickEventHelper.clickKeywordInputBox("");
        });
    }

    /**
     * Fetches suggestions for the current box text and type. Three fixed types get no suggestions
     * at all, and the method returns early for them.
     */
    private void searchCorrelative() {
        if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) ||  TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{})) ||  TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        // Non-empty text shows the list and starts the request. Empty text only hides the list,
        // and the old entries stay in the adapter.
        if (etSearchContent.getText().length() > 0) {
            correlativeRecyclerView.setVisibility(View.VISIBLE);
            BeanContext.getBean(MainService.class)
                    .searchComple(etSearchContent.getText().toString(), type, new MBAUICallback<SearchComple>() {
                        // Failures are ignored, so the list keeps whatever entries it showed
                        // before.
                        @Override
                        public void onFailure(int code, String message) {

                        }

                        @Override
                        public void onSuccess(Boolean isCache, List<SearchComple> data) {
                            // The highlight text is read from the box when the response arrives,
                            // not when the request was sent, so it follows what the user has typed
                            // since.
                            correlativeAdapter.setHightLightText(etSearchContent.getText().toString());
                            correlativeAdapter.setDataList(data);
                        }
                    });
        } else {
            correlativeRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showCursor() {
        etSearchContent.setCursorVisible(true);
    }

    /**
     * The toolbar is built first because initTab's page listener and the later steps use the
     * search box. The suggestion adapter is built last.
     */
    @Override
    protected void initView() {
        initToolbar();
        initTab();
        showCursor();
        initCorrelativeAdapter();
    }

    @Override
    protected int layoutId() {
        return R.layout.mba_activity_v2_search;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches the three toolbar clicks: back, search and clear.
        switch (v.getId()) {
            case R.id.iv_search_back:
                onBackPressed();
                break;
            case R.id.tv_search_or_cancel:
                clickSearch();
                break;
            case R.id.iv_search_clear:
                // Clearing fires the watcher with empty text, which hides the clear icon and,
                // unless the type is one of the excluded ones, hides the suggestion list.
                etSearchContent.setText("");
                MBAViewUtil.showSoftInput(this, etSearchContent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are set before super.onCreate so they are in place when the base
        // creation logic runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Shows the cursor on every page change. For a valid index it also switches the suggestion
     * type and hint, shows the keyboard and logs that tab's event.
     */
    @Override
    public void onPageSelected(int i) {
        showCursor();
        // The bounds check keeps a page index outside the arrays from throwing. Such an index
        // leaves type, hint and events unchanged.
        if (searchTypes != null && i >= 0 && i < searchTypes.length) {
            type = searchTypes[i];
            etSearchContent.setHint(searchHints[i]);
            MBAViewUtil.showSoftInput(this, etSearchContent);
            // The first tab's event is logged with two extra fixed arguments. All other tabs log
            // only the event name.
            if (i == 0) {
                CustomEventUtil.setCustomEvent(searchEvents[i], StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                CustomEventUtil.setCustomEvent(searchEvents[i]);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, so it does not stay open over the
        // next screen.
        MBAViewUtil.hideSoftInput(this);
    }

    @Override
    public void onResult(boolean isAuthorize) {
        if (isAuthorize) {
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        // curIndex, which clickSearch uses to pick a fragment, is updated here on tab selection
        // only, not in onPageSelected.
        curIndex = position;
    }

    /**
     * Shared by initToolbar and the suggestion click handler, which removes and re-adds this same
     * instance.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the suggestion list and the clear icon. Empty text hides only
            // the clear icon here and leaves hiding the list to searchCorrelative.
            if (etSearchContent.getText().length() > 0) {
                correlativeRecyclerView.setVisibility(View.VISIBLE);
                ivSearchClear.setVisibility(View.VISIBLE);
            } else {
                ivSearchClear.setVisibility(View.GONE);
            }
            // Runs on every text change, so each keystroke can send its own suggestion request.
            searchCorrelative();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
