/*
 * Shows the user's collection in two tabbed pages, one for collected data and one for folders,
 * backed by a ViewPager tied to a SlidingTabLayout. The toolbar back button closes the screen. The
 * search button requests the collection detail list from MainService and, on success, opens
 * another route with that list passed as a parameter. The two fragments are created once in
 * initView and kept alive by the pager's offscreen limit.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.fragment.MyCollectAllDataFragment;
import com.garvirel.android.modules.main.app.fragment.MyCollectAllFolderFragment;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/collect/data")
public class MyCollectActivity extends MBABaseActivity{

    private ImageView toolbarIVBack;
    private ImageView toolbarTvSearch;
    /**
     * Keeps the list from the most recent successful search request; it is also what gets passed
     * to the opened route.
     */
    private List<MyCollectAllDetailModel.ListEntity> serList;
    private ViewPager mPager;//页卡内容
    private SlidingTabLayout mTab;//导航条
    private String[] tabTitles;
    private MyCollectAllDataFragment fragment;
    private MyCollectAllFolderFragment folderFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        toolbarIVBack = findViewById(R.id.toolbar_iv_back);
        toolbarIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
        toolbarTvSearch = findViewById(R.id.toolbar_tv_search);
        toolbarTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    clickSearch();
            }
        });

        mTab = findViewById(R.id.slidingTabLayout);
        mPager = findViewById(R.id.pcp_welfare_out_view_pager);

        // Page order follows insertion order: index 0 is the data fragment and index 1 is the
        // folder fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragment = MyCollectAllDataFragment.newInstance();
        folderFragment = MyCollectAllFolderFragment.newInstance();
        fragments.add(fragment);
        fragments.add(folderFragment);
        tabTitles = new String[]{};
        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay created while the user
        // switches tabs.
        mPager.setOffscreenPageLimit(fragments.size());
        mTab.setViewPager(mPager, tabTitles);
        // Selects the first tab (the data page) at once, with no scroll animation.
        mTab.setCurrentTab(0, false);
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the base class, so the list is not reloaded when the screen returns.
        super.onResume();
    }

    private void clickSearch() {
        // The request's result arrives only through the callback below, and navigation happens
        // only on success.
        BeanContext.getBean(MainService.class).collectDetailsList(null, 0, -1, "",StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MyCollectAllDetailModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the loading dialog is hidden; no message is shown and no screen is
                // opened.
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean isEmptyList, MyCollectAllDetailModel entity) {
                List<MyCollectAllDetailModel.ListEntity> dataList = entity.getList();
                serList = dataList;
                Map<String, Object> map = new HashMap<>();
                // The whole fetched list goes under a single key in the parameter map for the
                // opened route.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), serList);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }
}
