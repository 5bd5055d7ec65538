/*
 * Builds a welfare-centre page with three sections, each backed by its own RecyclerView adapter: a
 * VIP free-experience list, a voucher list and a two-column new-course grid. initView reads the
 * type argument, wires the three sections, paints a top-to-bottom gradient on newLayout and
 * recolours the tab strip mTab as the page scrolls. Data arrives afterwards through
 * setWelfareitemModel, which fills the VIP and course sections from the model and starts an
 * asynchronous voucher request to MainService. setActivity must run before initView so the
 * adapters receive the hosting activity. setWelfareitemModel must run after initView, because it
 * uses the adapters and views created there.
 */
package com.garvirel.android.modules.document.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.VipFreeExperienceAdapter;
import com.garvirel.android.modules.document.app.adapter.WelfareVoucherAdapter;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.adapter.receipt.ReceiveCourseAdapterV2;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;

import java.util.List;

/**
 * 描述：新界面的福利中心
 */
public class NewWelfareCentreFragment extends MBABaseFragment implements OnMBARefreshListener, View.OnClickListener {

    /**
     * Read from the fragment arguments in initView; no other code in this class reads it.
     */
    private String type;
    /**
     * Each init method reassigns recyclerView, so after initView it refers to the course grid; the
     * adapters keep their own lists, so nothing depends on the earlier values.
     */
    private RecyclerView recyclerView, new_voucher_recycler;

    private VipFreeExperienceAdapter vipFreeAdapter;
//    会员权益
    private TextView vipTitle,vip_day_welfare,vip_state,vip_remark;
    private ImageView vipImage;
//    签到领课
    private ConstraintLayout new_ke,new_voucher;
    private ReceiveCourseAdapterV2 adapter;
    /**
     * Supplied by setWelfareitemModel; while it is null, the VIP header and the course section are
     * hidden on the next update.
     */
    private WelfareitemModel welfareitemModel;
    private TextView  ac_title;
    private NestedScrollView scrollView;
    /**
     * Passed to every adapter at init time, so whatever value it holds when initView runs is what
     * the adapters keep.
     */
    private WelfareActivityV2 welfareActivityV2;
    private String getWeId;
    private View newView;

//    抵用券

    private WelfareVoucherAdapter newVoucherAdapter;
    private ImageView voImage;
    private TextView  voTitle,vo_price_style,vo_price,vo_number,vo_number_total,vo_state;

    /**
     * Public and never assigned here, so the owner must set it before the first scroll event
     * reaches the listener in initView.
     */
    public SlidingTabLayout mTab;
    private ViewPager mPager;


    /**
     * Shows the VIP header and attaches a vertical list with an empty adapter;
     * setVipFreeExperience later fills the list or hides the header.
     */
    private void intVipFreeExperience(View view) {
        vip_day_welfare = view.findViewById(R.id.vip_day_welfare);

        vip_day_welfare.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.vip_free_recycler);
        vipFreeAdapter = new VipFreeExperienceAdapter();
        vipFreeAdapter.setActivity(welfareActivityV2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(vipFreeAdapter);
    }

    /**
     * Keeps type in the arguments Bundle, which Android restores when it recreates the fragment,
     * so initView can read it again.
     */
    public static NewWelfareCentreFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        NewWelfareCentreFragment fragment = new NewWelfareCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.newwelfare_centrar_layout;
    }

    @Override
    protected void initView(View view) {
        // If the fragment was built without newInstance, there are no arguments and type stays
        // null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        intVipFreeExperience(view);
        intVoucher(view);
        intNewKe(view);
        scrollView = view.findViewById(R.id.swipe_target);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below 20 px of scroll the strip gets one colour and from 20 px on the other, so
                // scrolling from 10 to 30 switches it once; every scroll event sets the colour
                // again.
                if(scrollY<20){

                    mTab.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }else {
                    mTab.setBackgroundColor(ContextCompat.getColor(mTab.getContext(), 2131100392));
                }

            }
        });
        newView = view.findViewById(R.id.newLayout);


        // The two colours form a vertical gradient behind newLayout, lighter or darker only as the
        // resources define.
        int[] colors = {ContextCompat.getColor(newView.getContext(), R.color.fbf0e8),
                ContextCompat.getColor(newView.getContext(), R.color.fdf6ee)
        };
        GradientDrawableHelper.whit(newView).setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM, colors);




    }

    /**
     * The container is stored so that setVoucher can hide the whole voucher section when the
     * request returns no items.
     */
    private void intVoucher(View view) {
        new_voucher = view.findViewById(R.id.welfare_voucher_layout);
        new_voucher_recycler =  view.findViewById(R.id.welfare_voucher_recycler);
        new_voucher_recycler.setVisibility(View.VISIBLE);
        newVoucherAdapter = new WelfareVoucherAdapter();
        newVoucherAdapter.setActivity(welfareActivityV2);
        recyclerView = view.findViewById(R.id.welfare_voucher_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(newVoucherAdapter);
    }

    private void intNewKe(View view) {
        new_ke = view.findViewById(R.id.new_course_layout);
        adapter = new ReceiveCourseAdapterV2();
        adapter.setActivity(welfareActivityV2);
        recyclerView = view.findViewById(R.id.new_course_recycler);
        // A two-column grid, with a decoration given a 16.0 spacing value and a colour passed as a
        // raw resource id.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(context, 16.0, 2131100339));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty: this page has no paging, so refresh callbacks are ignored.
     */
    @Override
    public void onRefreshData(int index, int size) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hides only the header view when there is no data; the empty list below it stays in the
     * layout.
     */
    public void setVipFreeExperience() {

        if (welfareitemModel != null && welfareitemModel.getVip_free() != null) {

            vipFreeAdapter.setDataList(welfareitemModel.getVip_free());


        } else {
            vip_day_welfare.setVisibility(View.GONE);
        }

    }

    public void  setActivity(WelfareActivityV2 activity) {
        welfareActivityV2 = activity;
    }


    /**
     * Runs the three section updates in order; the voucher request completes asynchronously, so
     * its section may fill after the other two.
     */
    public void setWelfareitemModel(WelfareitemModel welfareitemModel) {
        this.welfareitemModel = welfareitemModel;
        setVipFreeExperience();
        setNewKe();
        setVoucher();
    }

    /**
     * Unlike the VIP section, a missing course list hides the whole course container.
     */
    public void setNewKe() {

        if (welfareitemModel != null && welfareitemModel.getNews_course() != null) {
            adapter.setDataList(welfareitemModel.getNews_course());

        } else {
            new_ke.setVisibility(View.GONE);
        }


    }

    /**
     * Calls the service with two null arguments and a constant. On success, every item has its
     * voucher type overwritten with one constant before the adapter receives the list, so the
     * adapter sees a single type.
     */
    public void setVoucher() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.getWelfareVouchers(null, null, StringFog.decrypt(new byte[]{}, new byte[]{})
                , new MBAUICallback<MBAVoucherItemModel>() {
                    @Override
                    public void onSuccess(Boolean result, List<MBAVoucherItemModel> list) {
                        // An empty result hides the voucher container instead of showing an empty
                        // list.
                        if (list.size() != 0) {
                            for (int i=0;i<list.size();i++){
                                list.get(i).setVoucher_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            newVoucherAdapter.setDataList(list);
                        } else {
                            new_voucher.setVisibility(View.GONE);
                        }
                    }

                    // A failure is ignored, and the section keeps whatever the adapter already
                    // holds.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

}
