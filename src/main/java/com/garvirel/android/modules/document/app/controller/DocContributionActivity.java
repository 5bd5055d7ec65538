/*
 * Contribution home page. It shows a top grid of five statistics from DocService.myDocInfo and
 * three ContributionFragment tabs under a pull-to-refresh layout with load-more turned off. Each
 * refresh reloads the statistics and asks only the selected fragment to request its data. The
 * fragment reports completion through OnRefreshResult.onResult, which ends the loading state.
 * curFragmentIndex, kept current by onPageSelected, decides which fragment a refresh targets.
 */
package com.garvirel.android.modules.document.app.controller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocContributionTopAdapter;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.document.app.fragment.ContributionFragment;
import com.garvirel.android.modules.document.app.model.DocInfoTopModel;
import com.garvirel.android.modules.document.app.model.MyDocInfoModel;
import com.garvirel.android.modules.document.app.model.UploadDocModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿首页
 */
@Route(path = "/doc/contribution")
public class DocContributionActivity extends MBABaseActivity implements OnMBARefreshListener,
        ViewPager.OnPageChangeListener, ContributionFragment.OnRefreshResult {


    private MBARefreshHelper<UploadDocModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private List<ContributionFragment> listFragment;
    private DocContributionTopAdapter adapterTop;
    /**
     * Starts at 0, so the first refresh targets the first tab.
     */
    private int curFragmentIndex;

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        refreshLayout = findViewById(R.id.doc_contribution_swipe);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        // With load-more off, only a pull-down refresh, or the automatic one below, reaches
        // onRefreshData.
        refreshHelper.setLoadMoreEnable(false);
        initTop();
        initData();
        // Runs after initTop and initData so that adapterTop and listFragment exist when
        // onRefreshData and setTopData run.
        refreshHelper.auroRefresh();
    }

    private void getDataTop() {
        // Statistics load independently of the tab data. On failure only a toast appears, and the
        // grid keeps its previous values.
        BeanContext.getBean(DocService.class).myDocInfo(new MBAUICallback<MyDocInfoModel>() {
            @Override
            public void onSuccess(Boolean isCache, MyDocInfoModel data) {
                setTopData(data);
            }

            @Override
            public void onFailure(int code, String error) {
                MBAToast.show(error);
            }
        });
    }


    private void initData() {
        slidingTabLayout = findViewById(R.id.doc_contribution_tablayout);
        viewPager = findViewById(R.id.doc_contribution_viewpager);
        viewPager.addOnPageChangeListener(this);
        listFragment = new ArrayList<>();
        String[] tabText = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        for (int i = 0; i < 3; i++) {
            ContributionFragment fragment = ContributionFragment.newInstance(tabText[i]);
            // Every fragment reports completion back to this activity through onResult.
            fragment.setOnRefreshResult(this);
            listFragment.add(fragment);
        }
        DocFragmentAdapter adapter = new DocFragmentAdapter(getSupportFragmentManager(), listFragment);
        // All three pages stay attached once created, so requestData can reach whichever tab is
        // selected.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager, tabText);
    }

    private void initTop() {
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        adapterTop = new DocContributionTopAdapter();
        // Three columns, so the five statistics fill one row of three and one row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(context, 20.0, R.color.white));
        recyclerView.setAdapter(adapterTop);
    }

    /**
     * Builds five labelled entries in a fixed order and replaces the grid's data. Values become
     * strings by concatenation; for example, a file count of 7 shows "7".
     */
    private void setTopData(MyDocInfoModel model) {
        List<DocInfoTopModel> list = new ArrayList<>();
        DocInfoTopModel top1 = new DocInfoTopModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+model.getFile_count());
        DocInfoTopModel top2 = new DocInfoTopModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+model.getView_count());
        DocInfoTopModel top3 = new DocInfoTopModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+model.getDownload_count());
        DocInfoTopModel top4 = new DocInfoTopModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+model.getFile_wealth());
        DocInfoTopModel top5 = new DocInfoTopModel(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+model.getFile_earn());
        list.add(top1);
        list.add(top2);
        list.add(top3);
        list.add(top4);
        list.add(top5);
        adapterTop.setDataList(list);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_doc_contribution;
    }

    @Override
    public void onRefreshData(int from, int limit) {
        // Statistics reload on every refresh, even when there are no fragments.
        getDataTop();
        if (listFragment.size() == 0){
            return;
        }
        // Only the selected tab reloads; the other tabs keep their current data.
        ContributionFragment fragment = listFragment.get(curFragmentIndex);
        fragment.requestData(from, limit);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curFragmentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any scroll-state change ends the loading indicator, even if the fragment's request is
        // still pending.
        refreshHelper.finishLoading();
    }

    @Override
    public void onResult(boolean isCache) {
        refreshHelper.finishLoading();
        // isCache from the fragment is passed straight through to finishLoadMore.
        refreshLayout.finishLoadMore(isCache);
    }
}
