/*
 * Presents a bottom sheet for choosing a coupon from a main list, with an overlay panel that lists
 * welfare coupons. A tap on a usable row in the main list reports it to an OnSelectClickListener
 * and closes the sheet. A tap on the selected row reports (-1, null), and disabled rows ignore
 * taps. When any welfare coupon is in a particular user state, a banner shows how many there are.
 * Tapping the banner background reveals the welfare panel, and the back control hides it again. As
 * with the class-fee sheet, show() dims the screen and onDismiss removes the dim.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CouponListAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.List;

public class CourseCouponPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow popuChooseCoupon;
    private View llCoupon;
    private Activity activity;
    private RecyclerView recyclerView;
    private CouponListAdapter adapter;
    /**
     * The main list as passed to setList. Row positions in the main adapter index into it.
     */
    private List<MBAVoucherItemModel> voucherBeanList;
    /**
     * Set only by setWelfareList with a non-empty list. Until then it stays null.
     */
    private List<MBAVoucherItemModel> voucherBeanListWelfare;
    private OnSelectClickListener listener;
    /**
     * The index of the coupon currently selected. It stays 0 until setSelectPosition is called.
     */
    private int selectCouponPosition;
    private LinearLayout llCouponWelfare;
    private RecyclerView recyclerViewWelfare;
    private CouponListAdapter adapterWelfare;
    private ConstraintLayout cl_voucher_content;
    private View v_coupon_bg;
    private TextView tv_coupon;

    private CourseCouponPopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }


    /**
     * Counts welfare entries whose voucher_user_state equals one fixed value, and returns 0 while
     * no welfare list has been set. Each call scans the whole list again.
     */
    private int getCanGetWelfareVoucherNum() {
        int num = 0;
        if (voucherBeanListWelfare != null) {
            for (MBAVoucherItemModel voucherBean : voucherBeanListWelfare) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(voucherBean.getVoucher_user_state())) {
                    num++;
                }
            }
        }
        return num;
    }

    private void init(Activity activity) {
        llCoupon = activity.getLayoutInflater().inflate(R.layout.course_coupon_pop_helper, null);
        popuChooseCoupon = new PopupWindow(llCoupon, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        llCoupon.setFocusable(true);
        popuChooseCoupon.setOutsideTouchable(true);
        popuChooseCoupon.setBackgroundDrawable(new BitmapDrawable());
        popuChooseCoupon.setAnimationStyle(R.style.CollectPopupWindowAnim);
        popuChooseCoupon.setOnDismissListener(this);
        recyclerView = (RecyclerView) llCoupon.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CouponListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MBAVoucherItemModel voucherBean = voucherBeanList.get(position);
                // Disabled coupons swallow the tap: the listener is not called and the sheet stays
                // open.
                if (voucherBean.bNoCanUse) return;
                // The listener must be set before rows are tapped. Tapping the selected row again
                // reports (-1, null), and any other usable row reports its own position and entry.
                if (selectCouponPosition == position) {
                    listener.select(-1, null);
                } else {
                    listener.select(position, voucherBean);
                }
                dismiss();
            }
        });

        cl_voucher_content = llCoupon.findViewById(R.id.cl_voucher_content);
        v_coupon_bg = llCoupon.findViewById(R.id.v_coupon_bg);
        tv_coupon = llCoupon.findViewById(R.id.tv_coupon);
        // Rounds the banner background with a radius of 8.
        MBAViewUtil.setCorner(v_coupon_bg, 8.0F);//设置圆角
        llCoupon.findViewById(R.id.v_coupon_bg).setOnClickListener(this);
        llCouponWelfare = llCoupon.findViewById(R.id.llCouponWelfare);
        llCoupon.findViewById(R.id.tvBack).setOnClickListener(this);
        recyclerViewWelfare = (RecyclerView) llCoupon.findViewById(R.id.recyclerViewWelfare);
        recyclerViewWelfare.setLayoutManager(new LinearLayoutManager(activity));
        adapterWelfare = new CouponListAdapter();
        adapterWelfare.setWelfareCell(true);
        recyclerViewWelfare.setAdapter(adapterWelfare);
        adapterWelfare.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // INVISIBLE hides the welfare panel at start but keeps its layout space. tvBack later sets
        // it back to this same state.
        llCouponWelfare.setVisibility(View.INVISIBLE);
    }


    public static CourseCouponPopHelper with(Activity activity) {
        return new CourseCouponPopHelper(activity);
    }

    public PopupWindow create() {
        return popuChooseCoupon;
    }

    public void dismiss() {
        if (popuChooseCoupon != null && popuChooseCoupon.isShowing())
            popuChooseCoupon.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The banner background opens the welfare panel over the main list. tvBack below hides
            // it again, and neither action closes the sheet.
            case R.id.v_coupon_bg:
                llCouponWelfare.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCancle:
                dismiss();
                break;
            case R.id.tvBack:
                llCouponWelfare.setVisibility(View.INVISIBLE);
                break;

        }

    }

    @Override
    public void onDismiss() {
        // Removes the dim added in show(). This runs after every close, including a close after a
        // coupon is picked.
        WikiPlayHelper.with(activity).cancelBackground();
    }


    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.listener = listener;

    }

    /**
     * Stores the index used for the deselect check and passes it to the adapter so that row
     * appears selected.
     */
    public CourseCouponPopHelper setSelectPosition(int selectCouponPosition) {
        this.selectCouponPosition = selectCouponPosition;
        adapter.setPosition(selectCouponPosition);
        return this;
    }


    /**
     * The list must be non-null. Each entry's bFlod flag is reset to false on the caller's own
     * objects before the list goes to the adapter.
     */
    public CourseCouponPopHelper setList(List<MBAVoucherItemModel> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).bFlod = false;
        }
        this.voucherBeanList = list;
        adapter.setDataList(list);
        return this;
    }

    public CourseCouponPopHelper setWelfareList(List<MBAVoucherItemModel> list) {
        // A null or empty list returns at once, so any earlier welfare list and banner state are
        // left unchanged.
        if (list == null || list.size() == 0)
            return this;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).bFlod = false;
        }
        this.voucherBeanListWelfare = list;
        adapterWelfare.setDataList(list);
        // The banner appears only when at least one welfare coupon is in the counted state.
        // Otherwise it is removed with GONE, which frees its space.
        if (getCanGetWelfareVoucherNum() > 0) {
            cl_voucher_content.setVisibility(View.VISIBLE);
            // The text is a fixed prefix, then the count, then a fixed suffix.
            String content = StringFog.decrypt(new byte[]{}, new byte[]{}) + getCanGetWelfareVoucherNum() + StringFog.decrypt(new byte[]{}, new byte[]{});
            // The highlighted span starts at character 3 and is as long as the count's digits. For
            // example, a count of 12 colors characters 3 to 5 in the parsed color.
            SpannableStringBuilder builder = MBAViewUtil.setTextHightLines(content, 3, 3 + String.valueOf(getCanGetWelfareVoucherNum()).length(), Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            tv_coupon.setText(builder);
        }else {
            cl_voucher_content.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Adds the dim before showing, anchored at the bottom.
     */
    public CourseCouponPopHelper show(View llParent) {
        WikiPlayHelper.with(activity).addBackground();
        popuChooseCoupon.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * A position of -1 with null data means the selection was cleared. Any other position indexes
     * the list from setList.
     */
    public interface OnSelectClickListener {
        void select(int position, MBAVoucherItemModel data);
    }
}
