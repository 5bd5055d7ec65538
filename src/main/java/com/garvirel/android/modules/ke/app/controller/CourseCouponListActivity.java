/*
 * Lists the user's coupons from CourseService.getUserVoucher in a ClassCouponAdapter and turns a
 * tap into a claim or a detail page. A row tap (onItemClick) or a status tap (onClick) leads to
 * clickItemView or getVoucher. A coupon whose state matches the claimable value is claimed first
 * through KeService.getVoucher; on success its state is changed locally and clickItemView runs
 * again. Details open either a coupon page, when the item type is empty, or an item page with a
 * type code of 1, 2 or 3. Both pages open for result, and every returning result reloads the whole
 * list.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.keclass.adapter.ClassCouponAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassCouponModel;
import com.garvirel.android.modules.keclass.service.KeClassUrlManager;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/course/coupon/list")
public class CourseCouponListActivity extends MBABaseActivity implements ClassCouponAdapter.clickStatusListener {

    private RecyclerView recycler;
    private LinearLayout layoutEmpty;
    private ClassCouponAdapter couponAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_course_coupon_list;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        layoutEmpty = findViewById(R.id.layout_empty);
        TextView tvEmpty = findViewById(R.id.tv_ke_empty_hint);
        tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recycler = findViewById(R.id.recycler);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new ClassCouponAdapter();
        // Registers the activity so that taps on the adapter's status control arrive in onClick.
        couponAdapter.setClickStatusListener(this);
        recycler.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                final ClassCouponModel couponModel = couponAdapter.getDataList().get(position);
                // Every row tap goes through clickItemView, which decides between claiming and
                // navigating.
                clickItemView(couponModel);

            }
        });

        getCouponList();
    }

    private void clickItemView(ClassCouponModel couponModel) {
        // Runs on every pass, including the second pass after a successful claim, so the entrance
        // is recorded with this coupon's voucher key each time.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getVoucher_key());

        // Claiming takes precedence, and the early return means navigation happens only from
        // getVoucher's success callback.
        if (canGetCoupon(couponModel)) {
            getVoucher(couponModel);
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user to the
        // coupon detail page.
        if (TextUtils.isEmpty(couponModel.getItem_type())) {
            //去优惠券详情
            goCouponDetail(couponModel);
        } else {
            //去课程详情，专辑详情，直播课详情
            goKeDetail(couponModel);
        }
    }

    //优惠券 去详情页
    private void goCouponDetail(ClassCouponModel couponModel) {
        // The voucher key is appended directly to the detail base URL, with no separator added
        // here.
        String url = KeClassUrlManager.getCouponDetail() + couponModel.getVoucher_key();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ClassInfoHelper.convertCouponData(couponModel));
        // Opened for result so that onActivityResult reloads the list when the user comes back.
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
    }


    //专辑，课程，直播课程  去详情页
    private void goKeDetail(ClassCouponModel couponModel) {
        // Only the first two compared values map to 1 and 2; any other item type, including one
        // that is not recognised, falls through to 3.
        int type;
        if (TextUtils.equals(couponModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = 1;
        } else if (TextUtils.equals(couponModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = 2;
        } else {
            type = 3;
        }

        boolean hasGet = TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getVoucher_state());
        Map<String, Object> parameters = new HashMap<>();

        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getItem_id());
        parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ClassInfoHelper.convertCouponData(couponModel));

        // Also opened for result, so returning from an item page reloads the coupon list as well.
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
    }

    //是否能领取优惠券
    private boolean canGetCoupon(ClassCouponModel couponModel) {
        // TextUtils.equals accepts a null state and returns false unless both sides are null.
        return TextUtils.equals(couponModel.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    //获取用户的优惠券列表
    private void getCouponList() {
        BeanContext.getBean(CourseService.class).getUserVoucher(new MBAUICallback<ClassCouponModel>() {
            @Override
            public void onSuccess(Boolean status, List<ClassCouponModel> data) {
                // Replaces the adapter's whole list rather than appending to it.
                couponAdapter.setDataList(data);
                setEmptyLayout();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The previous list stays on failure; the empty view appears only if the list was
                // already empty.
                setEmptyLayout();
                MBAToast.show(msg);
            }
        });
    }


    //领取优惠券
    private void getVoucher(final ClassCouponModel couponModel) {
        BeanContext.getBean(KeService.class).getVoucher(couponModel.getVoucher_key(), new MBAUICallback<Object>() {
            @Override
            public void onSuccess(Boolean status, Object data) {
                // The state changes only in memory. The second clickItemView call navigates
                // instead of claiming again only if this value differs from the one canGetCoupon
                // checks.
                couponModel.setVoucher_state(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickItemView(couponModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed claim leaves the state untouched and does not navigate.
                MBAToast.show(msg);
            }
        });
    }


    private void setEmptyLayout() {
        if (couponAdapter.getDataList().size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code.
        getCouponList();
    }

    @Override
    public void onClick(boolean isCanGet, ClassCouponModel couponModel) {
        // The adapter's flag decides the route; the else branch still passes through canGetCoupon
        // inside clickItemView.
        if (isCanGet) {
            getVoucher(couponModel);
        } else {
            clickItemView(couponModel);
        }
    }
}
