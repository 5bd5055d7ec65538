/*
 * Shows a pager of items fetched through MainService.welfareList and reacts to taps on them.
 * initView sets up the toolbar, status bar and pager and then calls getData, so viewPager is
 * assigned before the asynchronous callback uses it. On success the list feeds a
 * WelfarePagerAdapter. A tap compares the item's action with two strings and either opens a route
 * with one parameter or calls getHasCrmVip, which queries KeService and shows a CommonDialog or a
 * toast.
 */
package com.garvirel.android.modules.main.message.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.MBABasePagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarWithStatusManager;
import com.garvirel.android.modules.main.message.adapter.WelfarePagerAdapter;
import com.garvirel.android.modules.main.message.model.WelfareModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/welfare/list")
public class WelfareActivity extends MBABaseActivity {

    /**
     * Assigned in initView before getData runs; the welfareList success callback installs the
     * adapter on it.
     */
    private ViewPager viewPager;


    /**
     * Shows the loading dialog, then requests the list; both callback paths hide the dialog first
     * so it never stays up after the request ends.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).welfareList(new MBAUICallback<WelfareModel>() {
            @Override
            public void onFailure(int i, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<WelfareModel> list) {
                MBALoadingDialog.hideProgressDislog();
                final MBABasePagerAdapter<WelfareModel> adapter = new WelfarePagerAdapter(list);
                // Keeps every page alive, so with 4 items the limit is 4 and no page is destroyed
                // while swiping; an empty list gives 0, which ViewPager raises to its minimum of
                // 1.
                viewPager.setOffscreenPageLimit(list.size());
                viewPager.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The position comes from the adapter built on this same list, so it
                        // indexes the tapped item directly.
                        WelfareModel data = list.get(position);
                        // equals is called on the decoded string, so a null action gives false; an
                        // action matching neither string does nothing.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getAction())) {
                            Map<String, Object> params = new HashMap<>();
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getAction())) {
                            getHasCrmVip();
                        }
                    }
                });
            }
        });
    }


    /**
     * Requests the VIP status; the dialog appears only for a non-null model whose getHas_crm_vip
     * is exactly 1, so a null model or a value of 0 ends in a toast instead.
     */
    public void getHasCrmVip() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).activateCrmVip(new MBAUICallback<HasCrmVipModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, HasCrmVipModel hasCrmVip) {
                MBALoadingDialog.hideProgressDislog();
                if (hasCrmVip != null && hasCrmVip.getHas_crm_vip() == 1) {
                    CommonDialog.with(context, "").setModel(hasCrmVip, true).show(hasCrmVip.getImage());

                } else {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int i, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }


    @Override
    protected int layoutId() {
        return 2131493147;
    }

    @Override
    protected void initView() {
        // Title, background colour and back icon are set through the manager's chained calls
        // before the pager is looked up.
        ToolBarWithStatusManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setBackgroundColor(2131099863).setBackIcon(2131231237);
        StatusBarUtil.setImmersiveStatusBar(context, true);
        viewPager = findViewById(2131300267);
        // Gap between adjacent pages, in pixels as ViewPager.setPageMargin takes it.
        viewPager.setPageMargin(30);
        // Called last so the pager already exists when the response arrives.
        getData();
    }
}
