/*
 * Shows the user's study plans in three tabs, one MyStudyPlanFragment per tab, paged by a
 * ViewPager linked to a SlidingTabLayout. The toolbar icon fetches the class list through
 * KeService behind a loading dialog. It then shows a popup with three icon options. The chosen
 * option's date string decides whether to open a route, open a route with an empty parameter map,
 * or show a class picker fed with the classes just fetched.
 */
package com.garvirel.android.modules.study.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.document.app.adapter.DocFragmentAdapter;
import com.garvirel.android.modules.study.fragment.MyStudyPlanFragment;
import com.garvirel.android.modules.study.pop.MyPlanChooseClassPop;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/study/myplan1")
public class MyStudyPlanActivity1 extends MBABaseActivity {

    private SlidingTabLayout mTab;
    private ViewPager mPager;
    /**
     * The fragments are added in the same order as tabTitles, and the tab layout pairs them by
     * index.
     */
    private List<MyStudyPlanFragment> fragmentList;
    private String[] tabTitles;
    private List<SectionModel> addList;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_study_plan1;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setIvSetting(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTopShow();
                    }
                }, R.mipmap.class_add);
        mPager = (ViewPager) findViewById(R.id.mPager);
        mTab = (SlidingTabLayout) findViewById(R.id.mTab);
        initFragmentList();
    }

    /**
     * 初始化fragmentList
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<MyStudyPlanFragment>();
        fragmentList.add(MyStudyPlanFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fragmentList.add(MyStudyPlanFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fragmentList.add(MyStudyPlanFragment.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{})));
        tabTitles = new String[]{getString(R.string.plan_in_choose),
                getString(R.string.plan_ongo),
                getString(R.string.plan_finish)};
        mPager.setAdapter(new DocFragmentAdapter<>(this.getSupportFragmentManager(), fragmentList));
        // The offscreen limit equals the fragment count of three, so every page stays alive across
        // tab switches instead of being rebuilt.
        mPager.setOffscreenPageLimit(fragmentList.size());
        // The titles array must have as many entries as fragmentList for the tab layout to pair
        // them.
        mTab.setViewPager(mPager, tabTitles);
        mTab.setCurrentTab(0);
    }

    /**
     * 获取班级列表，判断展示
     */
    private void getTopShow() {
        // The dialog shown here is hidden in both the success and the failure callback.
        MBALoadingDialog.showProgressDialog(context);
        KeService keService = BeanContext.getBean(KeService.class);
        keService.getClassList(1, new MBAUICallback<ClassModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<ClassModel> dataList) {
                MBALoadingDialog.hideProgressDislog();

                // The option list is built on the first successful fetch and reused on later taps.
                // Each entry gets type 2, a label and an icon.
                if (addList == null) {
                    addList = new ArrayList<>();
                    addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.class_chooice));
                    addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.class_bind));
                    addList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.mipmap.cancel_add));
                }

                NormalWithIconPopHelper.with(context).setDataList(addList).show()
                        .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                            @Override
                            public void click(SectionModel model) {
                                // A null selection is ignored.
                                if (model == null) {
                                    return;
                                }
                                HashMap<String, Object> params = new HashMap<>();
                                // Options are told apart by their date field, compared with the
                                // strings returned by StringFog.decrypt.
                                String date = model.getDate();
                                if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    // params is passed empty; nothing is added to it before this
                                    // call.
                                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                    // The class picker gets the dataList from this fetch, so it
                                    // shows the latest list each time the icon is tapped.
                                    MyPlanChooseClassPop.with(context).setClassList(dataList).show();
                                }
                            }
                        });

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure the dialog is hidden and the message shown, and no popup opens.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(strMsg);
            }
        });
    }
}
