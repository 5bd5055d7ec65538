/*
 * First-run guide screen. initView marks the app as already opened and fills a ViewPager with one
 * page per guide image. Only the last page reacts to taps, which log an event, open a route and
 * close the guide. onCreate sets base class flags before the base setup runs, and layoutId turns
 * off status bar colouring for this screen.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.main.app.adapter.GuideAdatper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAAppUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/guide")
public class GuideActivity extends MBABaseActivity implements View.OnClickListener {

    private ViewPager mPager;

    public List<View> getResList() {
        // One inflated page per entry of pics, inflated with no parent and added in array order.
        List<View> viewList = new ArrayList<>();

        // 引导图片资源
        int[] pics = {R.mipmap.guide_first, R.mipmap.guide_second};

        for (int i = 0; i < pics.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.v_guide_view);
            ImageLoader.load(pics[i]).placeholder(0).into(imageView);
            // With two images this is index 1, the second page; the first page ignores taps.
            if (i == pics.length - 1) {
                view.setOnClickListener(this);
            }
            viewList.add(view);
        }
        return viewList;
    }


    @Override
    protected void initView() {
        //设置第一次进入app过
        MBAAccountHelper.setNoFirstOpenApp();
        mPager = (ViewPager) findViewById(R.id.guide_pager);
        mPager.setAdapter(new GuideAdatper(getResList()));
        //版本号为106时清空下载数据
        if(MBAAppUtils.getVersionCode()==106){
            KeDownloadModel.clearAllData();
        }
    }

    @Override
    protected int layoutId() {
        // Turns off status bar colouring for this screen.
        isSetStatusBarColor = false;
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View view) {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These flags are set before super.onCreate so the base setup already sees them.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }
}
