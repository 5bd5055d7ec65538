/*
 * Menu screen with three rows, and tapping a row opens its own route through MBARouterManager; the
 * activity itself is the click listener for all three.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.router.MBARouterManager;

@Route(path = "/collect/type")
public class CollectTypeActivity extends MBABaseActivity implements View.OnClickListener{

    private LinearLayout llWiki, llCourse, llNews;
    @Override
    protected int layoutId() {
        return 2131492986;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // findViewById is generic here, so no casts are needed.
        llWiki = findViewById(R.id.ll_wiki);
        llCourse = findViewById(R.id.ll_course);
        llNews = findViewById(R.id.ll_news);

        llWiki.setOnClickListener(this);
        llCourse.setOnClickListener(this);
        llNews.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one route path, and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ll_wiki:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.ll_course:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.ll_news:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
             default:
                break;
        }
    }
}
