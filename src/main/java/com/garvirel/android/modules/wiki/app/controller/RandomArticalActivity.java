/*
 * Hosts a RecommendFragment in random mode under a toolbar whose setting icon is wired to this
 * activity. initView adds and shows the fragment once and keeps a reference to it. Each icon tap
 * then logs an event and asks that fragment for another random article.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.fragment.RecommendFragment;
import com.garvirel.framework.http.MBAHttpCachePolicy;
import com.garvirel.framework.utils.CustomEventUtil;

@Route(path = "/wiki/randomartical")
public class RandomArticalActivity extends MBABaseActivity implements View.OnClickListener {
    private RecommendFragment fragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_random_artical;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setIvSetting(this, R.drawable.header_likebuttonlarge);
        fragment = RecommendFragment.newInstance(RecommendFragment.TYPE_RANDOM);
        getSupportFragmentManager().beginTransaction().add(R.id.randomEnterArticleFragment, fragment).show(fragment).commit();
    }

    @Override
    public void onClick(View v) {
        //切换随机词条
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // NO_CACHE forces a fresh request, so each tap can bring a different article rather than a
        // cached one.
        fragment.getData(MBAHttpCachePolicy.NO_CACHE);
    }
}
