/*
 * Builds and drives a bottom sheet for picking a course SKU and paying for it. A caller gets an
 * instance from with(), feeds the SKU list through setData(), then calls show() or takes the
 * window from create(). setData preselects the first SKU, and despoit() restyles the submit button
 * from that SKU's deposit window. Tapping a row moves the selection and reruns despoit; tapping
 * submit closes the sheet and hands the selected SKU to the registered OnSelectClickListener. The
 * shared selectSkuModel field ties these steps together, and onDismiss clears its select flag and
 * removes the dimmed background that show() added.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseSkuAdapter;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;

import java.util.List;

public class CourseSkuHelper implements View.OnClickListener, PopupWindow.OnDismissListener{

    private Activity activity;
    private PopupWindow payPopuWindow;//支付选择弹框
    private View view;
    private TextView tvSubmit;//提交按钮，显示支付价格
    private CourseSkuAdapter adapter;

    /**
     * Currently chosen SKU. setData sets it to the first entry and row taps replace it; onClick
     * reads it. It stays null until setData gets a non-empty list, and while it is null submit
     * notifies nobody.
     */
    private CourseSkuModel selectSkuModel;

    private OnSelectClickListener listener;

    /**
     * Private so instances come only from with(); the whole view tree is built eagerly here, so
     * the activity must already be able to inflate layouts.
     */
    private CourseSkuHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init(){
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.course_sku_pay_popu_window, null);
        // Focusable window spanning the screen width and wrapping its content height; together
        // with outside-touchable and a background drawable, this lets a tap outside the sheet or
        // Back close it.
        payPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payPopuWindow.setOutsideTouchable(true);//可触，点击window外，关闭window
        payPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        payPopuWindow.setAnimationStyle(R.style.PupWindowDialogPhone);
        payPopuWindow.setOnDismissListener(this);
        initData();
    }

    private void initData(){
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // List height is fixed at two thirds of the screen whatever the SKU count, e.g. a
        // 1920px-tall screen gives 1280px.
        params.height = MBADimension.getScreenHight() * 2 / 3;
        recyclerView.setLayoutParams(params);

        GradientDrawableHelper.whit(view.findViewById(R.id.tvCancle)).setColor(R.color.whiteTextColor);

        tvSubmit = view.findViewById(R.id.tvSubmit);
        GradientDrawableHelper.whit(tvSubmit).setColor(R.color.zhuTextColor);
        tvSubmit.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CourseSkuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped row becomes the selection; every row with the same sku_id is flagged
                // and all others are unflagged, and despoit runs for each match so the submit
                // button reflects the new choice.
                selectSkuModel = adapter.getDataList().get(position);
                for (CourseSkuModel model : adapter.getDataList()) {
                    if (model.getSku_id().equals(selectSkuModel.getSku_id())) {
                        model.setSelect(true);
                        despoit(selectSkuModel);
                    } else {
                        model.setSelect(false);
                    }

                    if (model.getSku_hb_fq() == 1) {
                        adapter.setIsHuabei(true);
                    } else {
                        adapter.setIsHuabei(false);
                    }
                }
                // Full rebind so both the newly selected row and the previously selected row
                // redraw.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static CourseSkuHelper with(Activity activity){
        return new CourseSkuHelper(activity);
    }

    public PopupWindow create(){
        return payPopuWindow;
    }

    /**
     * 定金的设置
     *
     * @param model
     */
    public void despoit(CourseSkuModel model) {
        // Without deposit_info the button becomes a plain enabled one. With it, the paid flag
        // picks between the final-payment window (final_starttime to final_endtime, showing
        // final_price) and the deposit window (starttime to endtime, showing deposit_price).
        // Inside the window the button is enabled and shows the price; outside it, the button is
        // disabled, greyed and labelled with that window's start date.
        if (model.getDeposit_info() != null) {
            String originStartTime = model.getDeposit_info().getStarttime();
            String originEndTime = model.getDeposit_info().getEndtime();

            String finalStartTime = model.getDeposit_info().getFinal_starttime();
            String finalEndTime = model.getDeposit_info().getFinal_endtime();
            // Start dates rendered as month text followed by day text, used as the label on the
            // disabled button when the current time falls outside the matching window.
            String originApper = DateFormatUtis.stringMonthToString(originStartTime)
                    + DateFormatUtis.stringDayToString(originStartTime);
            String finalApper = DateFormatUtis.stringMonthToString(finalStartTime)
                    + DateFormatUtis.stringDayToString(finalStartTime);
            if (model.getDeposit_info().getDeposit_is_paid().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!model.getDeposit_info().getDeposit_is_paid().equals('1')) {

                    if (DateFormatUtis.isCurrentInTimeScope(finalStartTime, finalEndTime)) {
                        // 正在当中的时间
                        tvSubmit.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        tvSubmit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getDeposit_info().getFinal_price());
                        GradientDrawableHelper.whit(tvSubmit).setColor(R.color.originTextColor);
                        tvSubmit.setEnabled(true);
                    } else {
                        tvSubmit.setText(finalApper + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        tvSubmit.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        GradientDrawableHelper.whit(tvSubmit).setColor(R.color.grayF8e6e6);
                        tvSubmit.setEnabled(false);
                    }
                }
            } else {
                // Deposit branch: the button is enabled with the deposit price only while the
                // current time lies within starttime to endtime.
                if (DateFormatUtis.isCurrentInTimeScope(originStartTime, originEndTime)) {
                    tvSubmit.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    tvSubmit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getDeposit_info().getDeposit_price());
                    GradientDrawableHelper.whit(tvSubmit).setColor(R.color.originTextColor);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setText(originApper + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvSubmit.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    GradientDrawableHelper.whit(tvSubmit).setColor(R.color.grayF8e6e6);
                    tvSubmit.setEnabled(false);
                }
            }
            // Bold only for deposit SKUs; the no-deposit branch resets to normal weight because
            // the same button is reused across selections.
            tvSubmit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvSubmit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvSubmit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSubmit.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            GradientDrawableHelper.whit(tvSubmit).setColor(R.color.zhuTextColor);
            // Re-enabled explicitly because a previously selected deposit SKU may have left the
            // button disabled.
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * Does nothing when the window is not showing, so both onClick and outside callers can call
     * it.
     */
    public void dismiss(){
        if (payPopuWindow != null){
            if (payPopuWindow.isShowing())
                payPopuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismissing first runs onDismiss, which clears the model's select flag and the
            // background; the listener still receives the model because the field itself is not
            // nulled.
            case R.id.tvSubmit: {
                GradientDrawableHelper.whit(v.findViewById(R.id.tvSubmit)).setColor(R.color.zhuTextColor);
                dismiss();
                if (selectSkuModel != null && listener != null) {
                    listener.select(selectSkuModel);
                }
                break;
            }
        }
    }

    /**
     * The order type reaches the adapter even for an empty list. A null or empty list changes
     * nothing else, so the earlier selection and data remain. Otherwise the first SKU is
     * preselected, the button is styled for it, and Huabei mode follows that first SKU before the
     * adapter receives the list.
     */
    public CourseSkuHelper setData(String type,List<CourseSkuModel> list){
        adapter.setOrderType(type);
        if (list != null && list.size() > 0){
            selectSkuModel = list.get(0);
            list.get(0).setSelect(true);
            despoit(selectSkuModel);

            if (list.get(0).getSku_hb_fq() == 1) {
                adapter.setIsHuabei(true);
            } else {
                adapter.setIsHuabei(false);
            }
            adapter.setDataList(list);
        }
        return this;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        // Only the flag is cleared, so the row draws unselected if the same list is shown again;
        // the field keeps its reference.
        if (selectSkuModel != null) {
            selectSkuModel.setSelect(false);
        }
        // Undoes addBackground from show(); an outside tap, Back and dismiss() all end up here.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public CourseSkuHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        // Anchored to the activity's content view so the sheet slides in at the bottom of the
        // screen with no offset.
        View parent  = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        payPopuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }


    /**
     * Receives the SKU that is selected when submit is tapped.
     */
    public interface OnSelectClickListener{
        void select(CourseSkuModel model);
    }
}
