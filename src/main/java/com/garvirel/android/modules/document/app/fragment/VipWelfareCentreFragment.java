/*
 * Shows a VIP welfare screen with three stacked sections: daily member benefits, member vouchers
 * and a project list. Each section is a RecyclerView whose header stays hidden until data arrives.
 * newInstance stores the type in the arguments, and initView reads it back, builds the three lists
 * and tints the top tab bar by scroll position. The host must call setActivity before the view is
 * created, because the adapters copy the activity at that moment. It must call setWelfareitemModel
 * only after initView, which fills the daily section from the model and starts two MainService
 * requests, for vouchers and for projects.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DailyVipAdapter;
import com.garvirel.android.modules.document.app.adapter.ProjectAdapter;
import com.garvirel.android.modules.document.app.adapter.WelfareVoucherAdapter;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.ProjectModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import java.util.List;

public class VipWelfareCentreFragment extends MBABaseFragment implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Public and not assigned in this class; the scroll listener dereferences it, so the host must
     * set it before the user scrolls.
     */
    public SlidingTabLayout mTab;
    private String type;
    private NestedScrollView scrollView;
    /**
     * Shared by the three init methods, each of which overwrites it, so after initView it refers
     * to the project list that is set up last.
     */
    private RecyclerView recyclerView;
    private DailyVipAdapter dailyVipAdapter;//会员福利

    private WelfareVoucherAdapter adapter;//会员礼券

    private WelfareActivityV2 welfareActivityV2;
    /**
     * Holds the model last passed to setWelfareitemModel; setDailyVip reads it and the voucher
     * callback hands it to the voucher adapter.
     */
    private WelfareitemModel welfareitemModel;

    private ConstraintLayout vip_voucher, vip_day_title;

    private TextView vip_voucher_title;

    /**
     * Hides the project section and attaches an empty ProjectAdapter; setProjectActivity fills it
     * later and shows the section only when the result is non-empty.
     */
    private void intActivity(View view) {
        project_layout = view.findViewById(R.id.project_layout);
        project_layout.setVisibility(View.GONE);
        projectAdapter = new ProjectAdapter();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(projectAdapter);
    }

    /**
     * Hides the daily header and binds a DailyVipAdapter that receives welfareActivityV2 as it is
     * at this moment, which is why setActivity has to come first.
     */
    @SuppressLint("ResourceAsColor")
    private void intDayWelfare(View view) {
        vip_day_title = view.findViewById(R.id.vip_day_title);
        vip_day_title.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.vip_day_recycler_view);
        dailyVipAdapter = new DailyVipAdapter();
        dailyVipAdapter.setActivity(welfareActivityV2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(dailyVipAdapter);
    }

    /**
     * Same pattern for vouchers: the header starts hidden and the adapter copies the current
     * welfareActivityV2.
     */
    private void intVipVoucher(View view) {
        vip_voucher_title = view.findViewById(R.id.vip_voucher_title);
        vip_voucher_title.setVisibility(View.GONE);
        adapter = new WelfareVoucherAdapter();
        adapter.setActivity(welfareActivityV2);
        recyclerView = view.findViewById(R.id.vip_voucher_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores type under a fixed key; initView reads it back with the same key, so the two must
     * stay in step.
     */
    public static VipWelfareCentreFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        VipWelfareCentreFragment fragment = new VipWelfareCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView(View view) {

        // Arguments are absent when the fragment was not built through newInstance; type then
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        intDayWelfare(view);
        intVipVoucher(view);
        intActivity(view);

        scrollView = view.findViewById(R.id.scrollView);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Under 20 px of scroll the tab takes a colour parsed from a fixed string, and at
                // 20 or more it turns white; for example, scrollY 19 keeps the parsed colour and
                // 20 switches to white.
                if (scrollY < 20) {
                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                } else {
                    mTab.setBackgroundColor(
                            ContextCompat.getColor(mTab.getContext(), R.color.white));

                }
            }
        });

    }

    @Override
    public void onRefreshData(int page, int pageSize) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run before initView, since the adapters only receive the value present when they are
     * created.
     */
    public void setActivity(WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }

    /**
     * Requires initView to have run. A null model or a null daily list hides the header but leaves
     * the adapter's earlier items in place.
     */
    public void setDailyVip() {

        if (welfareitemModel != null && welfareitemModel.getDaily_vip() != null) {
            dailyVipAdapter.setDataList(welfareitemModel.getDaily_vip());
            vip_day_title.setVisibility(View.VISIBLE);
        } else {
            vip_day_title.setVisibility(View.GONE);
        }

    }

    private ProjectAdapter projectAdapter;

    private ConstraintLayout project_layout;

    /**
     * Requests projects from MainService with a null first argument, a fixed key, and 0 and 15. A
     * non-empty result fills the adapter and shows the section, an empty one hides it, and a
     * failure changes nothing.
     */
    public void setProjectActivity(){
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.projectList(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                0, 15, new MBAUICallback<ProjectModel>() {
                    @Override
                    public void onSuccess(Boolean success, List<ProjectModel> result) {
                        if(result.size() != 0){
                            projectAdapter.setDataList(result);
                            project_layout.setVisibility(View.VISIBLE);
                        }else {
                            project_layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason) {

                    }
                });
    }

    /**
     * Fetches welfare vouchers and stamps every returned item with the same fixed voucher type
     * before binding. It also passes the current model to the adapter. An empty list hides the
     * header, and a failure leaves the section as it was.
     */
    public void setVipVoucher() {

        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getWelfareVouchers(null, null,
                StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onSuccess(Boolean success, List<MBAVoucherItemModel> result) {
                        if (result.size() != 0) {
                            for (int i = 0; i < result.size(); i++) {
                                result.get(i).setVoucher_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }

                            adapter.setDataList(result);
                            adapter.setWelfareitemModel(welfareitemModel);
                            vip_voucher_title.setVisibility(View.VISIBLE);
                        } else {
                            vip_voucher_title.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason) {

                    }
                });
    }

    /**
     * Entry point for data: stores the model, refreshes the daily section directly, then starts
     * the voucher and project requests. Calling it again reruns both requests.
     */
    public void setWelfareitemModel(WelfareitemModel welfareitemModel) {
        this.welfareitemModel = welfareitemModel;
        setDailyVip();
        setVipVoucher();
        setProjectActivity();
    }
}
