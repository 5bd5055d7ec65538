/*
 * Builds a search screen with a toolbar (text field, clear icon, back icon, action label) above a
 * tab strip that pages through four SearchRecommendFragment instances. initView runs initToolbar
 * before initTab. A TextWatcher shows or hides the clear icon as the field fills or empties.
 * onClick handles the clear and back icons, and onTabSelect enlarges the selected tab's title. The
 * view fields and the fragment list are shared across these methods, and the list's size bounds
 * the tab loop in onTabSelect.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.fragment.SearchRecommendFragment;
import com.garvirel.framework.helper.GradientDrawableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
@Route(path = "/main/search/result")
@Deprecated
public class SearchResultListActivity extends MBABaseActivity implements View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    private EditText etSearchContent;
    private ImageView ivSearchClear;
    private SlidingTabLayout mTab;
    private ViewPager viewPager;
    /**
     * Page fragments in tab order; its size is also the number of titles onTabSelect restyles.
     */
    private List<MBABaseFragment> fragments;




    @Override
    protected void initView() {
        // initToolbar runs first because it assigns etSearchContent and ivSearchClear, which the
        // watcher and onClick read.
        initToolbar();
        initTab();
    }

    private void initTab() {
        // Titles handed to the tab strip; this array holds no entries.
        String[] title = {};
        fragments = new ArrayList<>();
        // Four identical recommend fragments, one per page; onTabSelect indexes title views from 0
        // to fragments.size() - 1, so the tab count must match this list.
        fragments.add(SearchRecommendFragment.newInstance());
        fragments.add(SearchRecommendFragment.newInstance());
        fragments.add(SearchRecommendFragment.newInstance());
        fragments.add(SearchRecommendFragment.newInstance());
        mTab = findViewById(R.id.main_level_2_tab_st_layout);
        viewPager = (ViewPager) findViewById(R.id.main_level_2_vp);
        // The adapter serves the pages from this list through the activity's support fragment
        // manager.
        FmPagerAdapter mAdapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Binding the strip to the pager keeps tab taps and page swipes in step.
        mTab.setViewPager(viewPager,title);
        mTab.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
        // Tab 0 starts in the selected style: size 18 and bold, the same size onTabSelect gives a
        // selected tab.
        mTab.getTitleView(0).setTextSize(18);
        mTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text shows the clear icon; empty text, for example after the clear
            // icon sets "", hides it with GONE so it takes no space.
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

    private void initToolbar() {
        etSearchContent = (EditText) findViewById(R.id.main_level_2_toolbar_center_et);
        // ivSearchClear is assigned further down; the watcher reads it only when the text changes,
        // which happens after initView has finished.
        etSearchContent.addTextChangedListener(watcher);

        TextView tvSearch = (TextView) findViewById(R.id.main_level_2_toolbar_right_iv);
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(this);
        // Label for the search action, from StringFog.decrypt.
        tvSearch.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));

        RelativeLayout rlSearchContent = (RelativeLayout) findViewById(R.id.main_level_2_toolbar_center_title_rl);
        ImageView ivBack = (ImageView) findViewById(R.id.main_level_2_toolbar_left_iv);
        // Gives the search box background a fill colour and a corner radius of 50 through the
        // helper.
        GradientDrawableHelper.whit(rlSearchContent)
                .setColor(R.color.color_F6F6F6)
                .setCornerRadius(50);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivSearchClear = (ImageView) findViewById(R.id.main_level_2_toolbar_right_et_iv);
        // Clicks on the clear icon and the back icon both go to onClick.
        ivSearchClear.setOnClickListener(this);
    }





    @Override
    public void onTabSelect(int position) {
        // The selected tab gets size 18 and every other tab 17; for position 2, tabs 0, 1 and 3 go
        // to 17 and tab 2 to 18. Bold is not touched here, so only tab 0 keeps the fake-bold set
        // in initTab.
        for (int i = 0; i < fragments.size(); i++) {
            if(position == i ){
                mTab.getTitleView(position).setTextSize(18);
            }else{
                mTab.getTitleView(i).setTextSize(17);
            }
        }
    }



    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_level_2_child_item;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they already hold false when the base
        // class's onCreate runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires the watcher, which hides the clear icon again; the back icon
        // goes through onBackPressed.
        switch (view.getId()) {
            case R.id.main_level_2_toolbar_right_et_iv:
                etSearchContent.setText("");
                break;
            case R.id.main_level_2_toolbar_left_iv:
                onBackPressed();
                break;
        }

    }

}
