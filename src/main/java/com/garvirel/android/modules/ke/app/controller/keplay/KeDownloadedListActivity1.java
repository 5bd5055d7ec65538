/*
 * Downloaded-files screen on the /wiki/download route: it builds one KeDownloadFragment tab per
 * category and selects the tab whose type matches a passed parameter. Two tabs are always present
 * and two more only while DocChannelGuard reports the channel open. On each resume it checks the
 * stored unfinished downloads against local KeDownloadModel entries and shows a toolbar dot when
 * any match; the toolbar icon opens KeDownloadActivity.
 */
package com.garvirel.android.modules.ke.app.controller.keplay;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.ke.app.fragment.KeDownloadFragment;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.helper.DocChannelGuard;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/download")
public class KeDownloadedListActivity1 extends MBABaseActivity {

    private ViewPager mPager;
    private SlidingTabLayout mTab;
    private ToolBarManager toolBarManager;
    private List<KeDownloadFragment> fragmentList;
    private String[] tabTitles;
    private String type;
    /**
     * Type keys kept in the same order as fragmentList and the titles, so a type's index in this
     * list is also its tab index.
     */
    private List<String> tabTypes;

    @Override
    protected int layoutId() {
        return R.layout.activity_downloaded_list1;
    }


    @Override
    protected void initView() {
        toolBarManager = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setIvSetting1(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the download manager screen with an empty material id.
                        startActivity(KeDownloadActivity.newInstance(context,""));
                    }
                }
                , R.drawable.ke_img_down);
        mPager = findViewById(R.id.pager);
        mTab = findViewById(R.id.sliding_tab_layout);
        // Read before initFragmentList because showCurItem uses it to pick the first visible tab.
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initFragmentList();
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        tabTypes = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Read once, so the same value decides both optional tabs and the three parallel lists
        // stay aligned.
        boolean isClosed = DocChannelGuard.isClosed();
        if(!isClosed){
            fragmentList.add(KeDownloadFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tabTypes.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            titleList.add(getString(R.string.pyq_pan));
        }
        fragmentList.add(KeDownloadFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        tabTypes.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titleList.add(getString(R.string.video));
        fragmentList.add(KeDownloadFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        tabTypes.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titleList.add(getString(R.string.relation));
        if(!isClosed) {
            fragmentList.add(KeDownloadFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tabTypes.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            titleList.add(getString(R.string.ppt_play));
        }
        tabTitles = titleList.toArray(new String[0]);
        mPager.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the tab count, so every fragment stays alive and switching tabs does
        // not recreate them.
        mPager.setOffscreenPageLimit(fragmentList.size());
        mTab.setViewPager(mPager, tabTitles);
        //显示当前项
        showCurItem();
    }

    /**
     * A null type keeps the pager's default tab; an unknown type falls back to index 0, for
     * example a type whose tab was left out because the channel is closed.
     */
    private void showCurItem() {
        if (tabTypes != null && type != null) {
            int index = tabTypes.indexOf(type);
            if (index < 0) {
                index = 0;
            }
            mTab.setCurrentTab(index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDownLoadData();
    }

    /**
     * Uses the same filter as KeDownloadActivity.getDownLoadData but needs only one match: it
     * shows the dot and returns at the first unfinished task whose tag equals a local material id,
     * and hides the dot if none does. With no local models it returns early and leaves the dot as
     * it was.
     */
    private void getDownLoadData() {
        List<KeDownloadModel> localList = KeDownloadModel.getLocalList();
        if (localList.size() <= 0) {
            return;
        }
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (DownloadTask task : taskList) {
            Progress progress = task.progress;
            if (progress.status == Progress.FINISH || progress.currentSize == progress.totalSize) {
                continue;
            }
            for (KeDownloadModel chapter : localList) {
                if (task.progress.tag.equals(chapter.getMaterialId())) {
                    toolBarManager.setDotVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        toolBarManager.setDotVisibility(View.GONE);
    }
}
