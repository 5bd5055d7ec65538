/*
 * Builds a centered popup that offers to open VIP or to go on buying, with its text and colors
 * chosen by the type given to with(). The constructor inflates, styles and wires everything, so
 * type must be non-null, because init calls type.equals on it. show() may decline to display,
 * depending on type and DocVipGuard. When it does display, it dims the screen and onDismiss
 * removes the dimming. Each button records through MBAAccountHelper.isPayViewPop whether the user
 * went on to the VIP page. The open button also logs events and routes there with a one-entry
 * parameter map.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.Map;

public class OrderTipVipOpenPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private Activity activity;
    private View view;
    /**
     * Compared against a StringFog constant in init, onClick and show to pick a branch, so it must
     * not be null.
     */
    private String type;
    private TextView tvVipOpen;
    private TextView tvGoBuy;

    public static OrderTipVipOpenPopHelper with(Activity activity,String type){
        return new OrderTipVipOpenPopHelper(activity,type);
    }

    private OrderTipVipOpenPopHelper(Activity activity,String type){
        this.activity = activity;
        this.type = type;
        init();
    }

    /**
     * 初始化Popuwindow
     */
    private void init(){
        view = activity.getLayoutInflater().inflate(R.layout.pop_course_order_vip_open, null);

        // 创建一个PopupWindow
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Measuring with zero specs (unspecified mode) sizes the content before it is first shown.
        view.measure(0, 0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        tvVipOpen = (TextView) view.findViewById(R.id.tv_vip_open);
        // This color stays in effect in the else branch, which does not set the open button's text
        // color again.
        tvVipOpen.setTextColor(ContextCompat.getColor(tvVipOpen.getContext(),R.color.color_ff6d6d70));
        tvGoBuy = (TextView) view.findViewById(R.id.tv_again_buy);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);

        // Gives the inner item 2dp rounded corners over the translate color resource.
        GradientDrawableHelper.whit(view.findViewById(R.id.ll_item)).setCornerRadius(MBADimension.dip2px(2)).setColor(R.color.translate);

        // The matching type gets the orange scheme (a ffff7e7b to ffff7000 gradient) and the
        // free-study strings. Any other type gets the blue scheme (a ff3288dd to ff8fb8ff
        // gradient) and the keep-VIP strings.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvVipOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvVipOpen.setTextColor(ContextCompat.getColor(tvVipOpen.getContext(),R.color.color_ff6d6d70));
            tvGoBuy.setTextColor(ContextCompat.getColor(activity,R.color.color_ffff7000));
            tvTitle.setText(activity.getResources().getString(R.string.keep_vip_free_study));
            tvSubtitle.setText(activity.getResources().getString(R.string.keep_vip_sub_subtitle));
            int [] colorArray = new int[]{ContextCompat.getColor(activity,R.color.color_ffff7e7b),ContextCompat.getColor(activity,R.color.color_ffff7000)};
            // The open button is filled with the two-color gradient. The buy button stays
            // transparent, with a 1dp outline in the scheme's end color.
            GradientDrawableHelper.whit(tvVipOpen).setGradientColor(colorArray).setCornerRadius(MBADimension.dip2px(2));
            GradientDrawableHelper.whit(tvGoBuy).setCornerRadius(MBADimension.dip2px(2)).setColor(R.color.translate)
                    .setStroke(MBADimension.dip2px(1),R.color.color_ffff7000);
        } else {
            tvVipOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvGoBuy.setTextColor(ContextCompat.getColor(activity,R.color.color_ff8fb8ff));
            tvTitle.setText(activity.getResources().getString(R.string.keep_vip));
            tvSubtitle.setText(activity.getResources().getString(R.string.vip_sub_subtitle));
            int [] colorArray = new int[]{ContextCompat.getColor(activity,R.color.color_ff3288dd),ContextCompat.getColor(activity,R.color.color_ff8fb8ff)};
            GradientDrawableHelper.whit(tvVipOpen).setGradientColor(colorArray).setCornerRadius(MBADimension.dip2px(2));
            GradientDrawableHelper.whit(tvGoBuy).setCornerRadius(MBADimension.dip2px(2)).setColor(R.color.translate)
                    .setStroke(MBADimension.dip2px(1),R.color.color_ff8fb8ff);
        }
        initListener();
    }

    /**
     * 设置监听
     */
    private void initListener(){
        // Registers this class for dismissal and for both buttons. The close icon was already
        // wired in init.
        popupWindow.setOnDismissListener(this);
        tvVipOpen.setOnClickListener(this);
        tvGoBuy.setOnClickListener(this);
    }

    /**
     * 生成popuwindow
     */
    public PopupWindow create(){
        return popupWindow;
    }

    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Close and buy-again both record false with isPayViewPop and both dismiss. They
            // differ only in the order of those two calls.
            case R.id.iv_close:
                popupWindow.dismiss();
                MBAAccountHelper.isPayViewPop(false);
                break;
            case R.id.tv_again_buy:
                MBAAccountHelper.isPayViewPop(false);
                popupWindow.dismiss();
                break;
            // The VIP path records true, sets the entrance with an empty second argument, logs
            // events and routes. The popup itself is not dismissed here.
            case R.id.tv_vip_open:
                MBAAccountHelper.isPayViewPop(true);
                MBAAccountHelper.setVipFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}),"");
                Map<String, Object> map1 = new HashMap<>();
                // Only the matching type also sends a ClickEventHelper event. Each branch logs one
                // custom event and puts one entry into map1.
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    map1.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // map1 travels with the route as its parameters.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map1);
                break;
        }
    }

    /**
     * Clears the dimming added in show.
     */
    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * Returns this in both outcomes, so calls can be chained whether or not the window appeared.
     */
    public OrderTipVipOpenPopHelper show(View anchorView){
        // Other types are not shown while the VIP guard is closed
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            if (DocVipGuard.isClosed()) {
                // Returning before addBackground keeps the dimming balanced, since no dismissal
                // will follow to cancel it.
                return this;
            }
        }

        WikiPlayHelper.with(activity).addBackground();
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        return this;
    }
}
