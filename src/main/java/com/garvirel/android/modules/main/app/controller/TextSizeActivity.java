/*
 * Shows a text-size settings screen: two TextSizeFragment pages sit in a ViewPager linked to a
 * SlidingTabLayout, and a TextSizeView control sits beside them. onCreate clears the base-class
 * flag before the base class runs. initView then builds the pages and wires the control, so each
 * click on the TextSizeView tells both fragments to reapply their text size and keeps the two
 * pages in step.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.fragment.TextSizeFragment;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.TextSizeView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/setting/textsize")
public class TextSizeActivity extends MBABaseActivity {

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private List<TextSizeFragment> listFragment;
    private TextSizeFragment wikiFragment;
    private TextSizeFragment newsFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_text_size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //需要设置在这个变量在onCreat前面
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        slidingTabLayout = findViewById(R.id.tl_2);
        viewPager = findViewById(R.id.vp_2);
        listFragment = new ArrayList<>();
        // Page order follows the order of the add calls below, so wikiFragment becomes the first
        // page and tab, and newsFragment the second.
        wikiFragment = TextSizeFragment.newInstance(2);
        newsFragment = TextSizeFragment.newInstance(1);
        listFragment.add(wikiFragment);
        listFragment.add(newsFragment);
        String[] listTtile = {};
        DocFragmentAdapter docFragmentAdapter = new DocFragmentAdapter(getSupportFragmentManager(), listFragment);
        // The limit equals the page count (2), so both fragments stay resident and neither is
        // destroyed when it scrolls off screen.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(docFragmentAdapter);
        slidingTabLayout.setViewPager(viewPager, listTtile);

        TextSizeView textSizeView = findViewById(R.id.text_size_view);

        // Both fragments are updated on every click, not only the visible one, so switching tabs
        // afterwards already shows the new size.
        textSizeView.setOnFunctionClickListener(new TextSizeView.OnFunctionClickListener() {
            @Override
            public void functionClick() {
                wikiFragment.setTextSize();
                newsFragment.setTextSize();
            }
        });

    }

}
