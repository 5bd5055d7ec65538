/*
 * Builds a centered popup that shows a contact title and image taken from a course ad, and routes
 * its buttons. The factory does all the setup: it inflates the layout, finds the views, wires the
 * listeners and then starts the ad request, so the labels fill in later when the callback arrives.
 * Callers then call show with an anchor, which dims the screen through WikiPlayHelper. onDismiss
 * removes that dimming on any dismissal. Closing through the close icon also finishes the host
 * activity unless the popup was opened from the VIP flow.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

import java.util.List;

public class OrderTipContactServicePopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private Activity activity;
    private View view;
    private ImageView ivContactWx;
    private TextView tvContactWx;
    private TextView tvAddCustomer;
    private ImageView ivClose;
    private String type;
    private boolean isFromVip;
    /**
     * Set only by a successful ad response whose first item has a non-empty list. Until then it is
     * null, and null is what an add-customer tap forwards.
     */
    private AdModel adModel;

    public static OrderTipContactServicePopHelper with(Activity activity,String type,boolean isFromVip){
        return new OrderTipContactServicePopHelper(activity,type,isFromVip);
    }

    private OrderTipContactServicePopHelper(Activity activity,String type,boolean isFromVip){
        this.activity = activity;
        this.type = type;
        this.isFromVip = isFromVip;
        // init runs inside the constructor, so the window exists and the ad request has started
        // before with() returns.
        init();
    }

    /**
     * 初始化Popuwindow
     */
    private void init(){
        view = activity.getLayoutInflater().inflate(R.layout.pop_course_order_contact_service, null);
        // 创建一个PopupWindow
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Measuring with zero specs (unspecified mode) gives the content its natural size before
        // the window is first shown.
        view.measure(0, 0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ivContactWx = (ImageView) view.findViewById(R.id.iv_contact_wx);
        tvContactWx = (TextView) view.findViewById(R.id.tv_contact_wx);
        tvAddCustomer = (TextView) view.findViewById(R.id.tv_add_customer);
        tvAddCustomer.setOnClickListener(this);

        // Gives the inner item 8dp rounded corners over the translate color resource.
        GradientDrawableHelper.whit(view.findViewById(R.id.ll_item)).setCornerRadius(MBADimension.dip2px(8)).setColor(R.color.translate);

        MBAViewUtil.setCorner(view, 8);
        initListener();

        // Runs last, after tvContactWx and ivContactWx have been looked up, because the callback
        // writes into them.
        getData();
    }

    private void getData() {
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, List<AdModel> items) {
                // Takes the first element of the first response item's nested list. An empty outer
                // or inner list leaves the title and image as the layout defined them.
                if (items.size() > 0) {
                    if (items.get(0).getList().size() > 0) {
                        adModel = (AdModel) items.get(0).getList().get(0);
                        tvContactWx.setText(adModel.getTitle());
                        ImageLoader.load(adModel.getImage()).into(ivContactWx);
                    }
                }
            }

            // Failures are ignored, so the popup keeps its layout defaults and adModel stays null.
            @Override
            public void onFailure(int error_code, String msg) {
            }
        },StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initData() {
        ConfigModel model = MBAAccountHelper.getConfig();
        tvContactWx.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getPop_contact_service().weixin);
        ImageLoader.load(model.getPop_contact_service().img).into(ivContactWx);
    }


    /**
     * 设置监听
     */
    private void initListener(){
        popupWindow.setOnDismissListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ivContactWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Asks MBAImageUtil for storage permission using the pop_contact_service image
                // address from the account config. Returning true consumes the long press, so no
                // click follows it.
                MBAImageUtil.getInstance().requestSDPermission(activity, MBAAccountHelper.getConfig().getPop_contact_service().img);
                return true;
            }
        });
    }

    /**
     * 生成popuwindow
     */
    public PopupWindow create(){
        // Returns the window built in the constructor. It does not appear until show() is called.
        return popupWindow;
    }

    public void dismiss(){
        // Both checks make this a no-op when the window is not on screen.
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
            // Passes the loaded ad model to ClickDistributeHelper as AD_DATA and leaves the popup
            // open.
            case R.id.tv_add_customer:
                ClickDistributeHelper.getInstance()
                        .setDataType(DataType.AD_DATA)
                        .setDataModel(adModel)
                        .click();
                break;
            // Dismissing triggers onDismiss, which clears the dimming. The host activity is then
            // finished only when the popup did not come from the VIP path.
            case R.id.iv_close:
                popupWindow.dismiss();
                if (!isFromVip) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Cancels the background that show added, whatever caused the dismissal.
     */
    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public OrderTipContactServicePopHelper show(View anchorView){
        // The background added here is paired with cancelBackground in onDismiss. Gravity.CENTER
        // with zero offsets centers the window in the anchor's window.
        WikiPlayHelper.with(activity).addBackground();
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        return this;
    }
}
