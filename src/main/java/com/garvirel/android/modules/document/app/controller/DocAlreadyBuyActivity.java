/*
 * Shows purchased documents as three tabs, each a DocAlreadyBuyFragment built from its tab label,
 * in a ViewPager linked to a SlidingTabLayout. initView sets the toolbar title and then builds the
 * pager and tabs.
 */
package com.garvirel.android.modules.document.app.controller;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.document.app.fragment.DocAlreadyBuyFragment;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购买的文档
 * (无上拉刷新和下拉加载更多)
 */
@Route(path = "/doc/already/buy")
public class DocAlreadyBuyActivity extends MBABaseActivity implements ViewPager.OnPageChangeListener {


    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * One fragment per tab, in the same order as tabText.
     */
    private List<DocAlreadyBuyFragment> listFragment;


    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        initData();
    }

    private void initData() {
        slidingTabLayout = findViewById(R.id.doc_already_buy_tablayout);
        viewPager = findViewById(R.id.doc_already_buy_viewpager);
        viewPager.addOnPageChangeListener(this);
        listFragment = new ArrayList<>();
        String[] tabText = {StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})};
        // The loop bound of 3 must match the length of tabText; a larger bound would index past
        // the array.
        for (int i = 0; i < 3; i++) {
            DocAlreadyBuyFragment fragment = DocAlreadyBuyFragment.newInstance(tabText[i]);
            listFragment.add(fragment);
        }
        DocFragmentAdapter adapter = new DocFragmentAdapter(getSupportFragmentManager(), listFragment);
        // The offscreen limit equals the fragment count, so all three pages stay alive and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(adapter);
        // The tab labels come from the same tabText array that named the fragments, so tab i
        // always sits over fragment i.
        slidingTabLayout.setViewPager(viewPager, tabText);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_doc_already_buy;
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
}
