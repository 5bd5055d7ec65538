/*
 * Lists the class-level vouchers for one class and sends each tap either to claiming, to a voucher
 * detail page or to a course detail page. initView sets up the list and loads it through
 * KeService. A tap goes through clickItemView, or arrives through the adapter's onClick. A claim
 * updates the model's state locally and then routes the same model again. Both detail pages are
 * opened for a result, and onActivityResult reloads the whole list, so states changed elsewhere
 * show up on return.
 */
package com.garvirel.android.modules.keclass.controller;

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

/**
 * 课程外围代金券
 */
@Route(path = "/keclass/coupon")
public class ClassCouponActivity extends MBABaseActivity implements ClassCouponAdapter.clickStatusListener {
    private ClassCouponAdapter couponAdapter;
    private RecyclerView recycler;
    /**
     * Class id read from the launch parameters in initView and passed to every voucher list
     * request.
     */
    private String classId;
    /**
     * Shown instead of the list whenever the adapter holds no rows; setEmptyLayout switches the
     * two.
     */
    private LinearLayout layoutEmpty;

    @Override
    protected int layoutId() {
        return R.layout.ke_activity_class_coupon;
    }

    @Override
    protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // classId must be read here, before getCouponList at the end of initView uses it.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        layoutEmpty = findViewById(R.id.layout_empty);
        TextView tv_judge = findViewById(R.id.tv_judge);
        tv_judge.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new ClassCouponAdapter();
        // Buttons inside a row report back through onClick below; whole-row taps go through the
        // item listener set further down.
        couponAdapter.setClickStatusListener(this);
        couponAdapter.setClass(true);
        recycler.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The position indexes the adapter's own list, which is the list last handed over
                // in getCouponList.
                ClassCouponModel couponModel = couponAdapter.getDataList().get(position);
                clickItemView(couponModel);
            }
        });
        getCouponList();
    }

    private void clickItemView(ClassCouponModel couponModel) {
        // Records the entry point with this voucher's key before any routing, on every path
        // through this method.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getVoucher_key());
        // The order of checks matters: a claimable voucher is always claimed first, even if it has
        // an item type; only otherwise does an empty item type pick the voucher page and a
        // non-empty one the course page.
        if (canGetCoupon(couponModel)) {//如果无代金券，点击获取代金券
            getVoucher(couponModel);
        } else if (TextUtils.isEmpty(couponModel.getItem_type())) {//优惠券详情
            goCouponDetail(couponModel);
        } else {//课程详情
            goKeDetail(couponModel);
        }
    }

    //获取列表
    private void getCouponList() {
        BeanContext.getBean(KeService.class).getVoucherList(classId, new MBAUICallback<ClassCouponModel>() {
            @Override
            public void onSuccess(Boolean isSign, List<ClassCouponModel> dataList) {
                // The adapter is replaced wholesale by the server list; the empty check must run
                // after it, because it reads the adapter's new size.
                couponAdapter.setDataList(dataList);
                setEmptyLayout();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure the adapter keeps whatever it held, so the empty view appears only if
                // nothing was loaded before.
                setEmptyLayout();
                MBAToast.show(message);
            }
        });
    }

    //获取代金券
    private void getVoucher(final ClassCouponModel couponModel) {
        BeanContext.getBean(KeService.class).getVoucher(couponModel.getVoucher_key(), new MBAUICallback<Object>() {
            @Override
            public void onSuccess(Boolean isSign, Object dataList) {
                // Updates the state only on this local model, with no reload. Calling
                // clickItemView again then lets canGetCoupon and the item type choose the next
                // screen from the new state.
                couponModel.setVoucher_state(StringFog.decrypt(new byte[]{}, new byte[]{}));
                clickItemView(couponModel);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                MBAToast.show(message);
            }
        });
    }

    //前往优惠券详情
    private void goCouponDetail(ClassCouponModel couponModel) {
        // The detail URL is the base address from KeClassUrlManager with the voucher key appended,
        // with no separator added here.
        String couponUrl = KeClassUrlManager.getCouponDetail() + couponModel.getVoucher_key();
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponUrl);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ClassInfoHelper.convertCouponData(couponModel));
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), data);
    }

    //前往课程详情
    private void goKeDetail(ClassCouponModel couponModel) {
        int itemType = 1;//课程类型
        // Maps the item type to the numeric code sent on: the first match gives 1 and the second
        // gives 2. Any other value, including an unexpected one, falls through to 3.
        if (TextUtils.equals(couponModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemType = 1;
        } else if (TextUtils.equals(couponModel.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemType = 2;
        } else {
            itemType = 3;
        }

        TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getVoucher_state());

        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemType);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), couponModel.getItem_id());
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ClassInfoHelper.convertCouponData(couponModel));

        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), data);
    }

    //校验是否可领取代金卷
    private boolean canGetCoupon(ClassCouponModel couponModel) {
        // True only on an exact string match with the claimable marker; any other state, including
        // one the server adds later, is treated as already held.
        if (TextUtils.equals(couponModel.getVoucher_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code, including a cancelled return, so the list is always
        // refetched after a detail screen closes.
        getCouponList();
    }

    private void setEmptyLayout() {
        // Decides only from the adapter's current size, which is why both the success and the
        // failure callbacks call it after the adapter has been updated.
        if (couponAdapter.getDataList().size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(boolean isGetCoupon, ClassCouponModel couponModel) {
        // A claim button claims directly and skips the entrance recording that clickItemView does
        // first; other row taps take the full routing path.
        if (isGetCoupon) {
            getVoucher(couponModel);
        } else {
            clickItemView(couponModel);
        }

    }
}
