/*
 * Hosts the login and register fragments as two tabs over a ViewPager, under a dark toolbar and a
 * header sized from the screen width. A boolean route parameter decides whether the register tab
 * opens first. Activity results are forwarded to UMShareAPI so the social SDK receives the results
 * of the flows it launched.
 */
package com.garvirel.android.modules.main.app.controller;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.fragment.LoginFragment;
import com.garvirel.android.modules.main.app.fragment.RegisterFragment;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.utils.MBADimension;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LoginActivity extends MBABaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager mPager;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ToolBarManager
                .with(context)
                .setBackgroundColor(R.color.color_black1);

        // Makes the status bar translucent and offsets the toolbar beneath it.
        StatusBarUtil.setTranslucentForImageView(context, 0, findViewById(R.id.toolbar));
        findView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the base handling so the share SDK can complete its pending callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void findView() {
        RelativeLayout headLayout = findViewById(R.id.initRelLayout);
        // The header is half the screen width tall; for example, a screen 1080 px wide gives a 540
        // px header, and -1 is MATCH_PARENT for its width.
        int heightPixels = MBADimension.getScreenWith() / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, heightPixels);
        headLayout.setLayoutParams(layoutParams);

        boolean isRegister = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mPager = (ViewPager) findViewById(R.id.viewPager);

        List<MBABaseFragment> mFragments = new ArrayList<>();
        mFragments.add(LoginFragment.newInstance());
        mFragments.add(RegisterFragment.newInstance());
        // The titles follow the fragment order: index 0 is login and index 1 is register.
        final String[] TITLES = new String[]{getString(R.string.title_login), getString(R.string.title_register)};
        mPager.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), mFragments, TITLES));
        tabLayout.setViewPager(mPager);
        // Tab 1 is the register fragment; otherwise the pager stays on tab 0, login.
        if (isRegister) {
            tabLayout.setCurrentTab(1);
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class's resume handling.
        super.onResume();
    }
}
