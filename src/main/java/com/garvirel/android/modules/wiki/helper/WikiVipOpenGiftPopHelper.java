/*
 * Shows a bottom popup that lists a VIP price item and its gifts, and offers a button to open the
 * membership. The popup is built in the constructor, which inflates the layout, sizes the window
 * to half the screen height, sets up both lists and starts an asynchronous user VIP query that
 * sets the button label. Callers obtain an instance from with(), fill it with setData or setPrice,
 * then call show(). The close button dismisses the popup. The open button either routes to login
 * or dismisses the popup and notifies the listener. show() adds a background through
 * WikiPlayHelper, and the dismiss listener cancels it.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.VipModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.wiki.app.adapter.VipPriceAdapter1;
import com.garvirel.android.modules.wiki.app.adapter.WikiVipOpenGiftAdapter;
import com.garvirel.android.modules.wiki.app.fragment.WikiVipOpenFragment;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WikiVipOpenGiftPopHelper implements View.OnClickListener {
    private View payView;
    private WikiVipOpenGiftAdapter adapter;
    private Activity activity;
    private PopupWindow popuWindow;
    private View view;
    private RecyclerView recyclerView;
    private TextView tvChoiceSkuTitle;
    private TextView tvOpen;
    private TextView tvPrice;
    private TextView tvDiscountPrice;
    private RecyclerView recyclerViewTop;
    private VipPriceAdapter1 adapterTop;
    private WikiVipOpenFragment wikiVipOpenFragment;
    /**
     * Set by setData and setPrice, and read by the getVip callback to choose the open button
     * label.
     */
    private String type;
    private boolean isVip;
    /**
     * Optional; it is called only after the login check passes and the popup has been dismissed.
     */
    private OnVipOpenClickListener listener;

    public interface OnVipOpenClickListener {
        public void open();
    }

    public void setOnVipOpenClickListener(OnVipOpenClickListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor is private, so instances come only from with(), and each call builds a
     * separate popup whose views exist before setData runs.
     */
    private WikiVipOpenGiftPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.layout_pop_open_vip, null);
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, MBADimension.getScreenHight() / 2, true);
        view.setFocusable(true);
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the content is measured
        // at its natural size.
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets outside touches dismiss a PopupWindow on
        // older Android versions.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.BottomDialog);

        tvOpen = (TextView) view.findViewById(R.id.tv_open);
        payView = (View) view.findViewById(R.id.ll_pay_states);

        // A two-colour gradient with a 50dp corner radius gives the open button its rounded fill.
        int[] arry = { ContextCompat.getColor(activity, R.color.color_pop_vip_open_1), ContextCompat.getColor(activity, R.color.color_pop_vip_open_2) };
        GradientDrawableHelper.whit(tvOpen).setGradientColor(arry)
                .setCornerRadius(MBADimension.dip2px(50));

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        initTopAdapter();
        initGiftAdapter();
        // The query is asynchronous, and the label is chosen when its callback returns, using
        // whatever type holds at that moment.
        getVip();

        tvChoiceSkuTitle = (TextView) view.findViewById(R.id.tv_choice_sku_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);

        // Every dismissal path, whether the close button, an outside touch or dismiss(), ends
        // here, undoing the addBackground call made in show().
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }

    private void initGiftAdapter() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WikiVipOpenGiftAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initTopAdapter() {
        recyclerViewTop = (RecyclerView) view.findViewById(R.id.recycler_view_top);
        recyclerViewTop.setLayoutManager(new LinearLayoutManager(activity));
        adapterTop = new VipPriceAdapter1();
        // The top list shows the single price entry built in setData, with its gift section turned
        // off because the gifts have their own list below.
        adapterTop.isSHowGift(false);
        recyclerViewTop.setAdapter(adapterTop);
    }

    public static WikiVipOpenGiftPopHelper with(Activity activity) {
        return new WikiVipOpenGiftPopHelper(activity);
    }

    /**
     * Dismissing a popup that is not showing does nothing, so this is safe to call repeatedly.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    public void getVip() {
        //检测是否为vip
        BeanContext.getBean(MainService.class).userVip(new MBAUICallback<VipModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, VipModel vipModel) {
                // The branches are tested in order and the first match wins. Each pairs one type
                // constant with one VIP flag equal to 1. For example, a type matching the first
                // constant with a ketang flag of 0 goes on to be compared against the later
                // constants and, if none match, gets the final label.
                if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && vipModel.getKetang_vip().getIs_vip() == 1) {
                    tvOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && vipModel.getDoc_vip().getIs_vip() == 1) {
                    tvOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && vipModel.getWikiaudio_vip().getIs_vip() == 1) {
                    tvOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvOpen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // On failure the shared loading dialog is hidden and the server message is
                // toasted, while the button keeps its current label.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_open:
                // When the user is not logged in, a route opens for result and the method returns,
                // so the popup stays up and the listener is not called.
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().openForResult(activity,
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.open();
                }
                break;
            default:
                break;
        }
    }

    public WikiVipOpenGiftPopHelper setData(final WikiVipModel model, double real_price, double original_price, String type, boolean b) {
        // The gift list is filled before the parse check, so it is updated even when the method
        // returns early.
        adapter.setDataList(model.getPresent());
        List<MBAMulModel> list = new ArrayList<>();
        // The model is serialised and parsed back, and layout type 1 is set on the parsed result
        // rather than on the caller's model. If parsing yields null, the prices, title and top
        // list are left unchanged.
        final WikiVipModel vip = MBAJsonUtils.jsonToModel(MBAJsonUtils.objectToString(model), WikiVipModel.class);
        if (vip == null) {
            return this;
        }
        vip.setLayoutType(1);
        list.add(vip);
        tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), MBAStringUtils.numFormatZero("" + real_price), R.color.color_333437, 12, 21));
        // An original price of 0 hides the second price view. Any other value, such as 99.0, is
        // shown formatted by numFormatZero after a fixed prefix.
        if (original_price != 0) {
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAStringUtils.numFormatZero("" + original_price));
        } else {
            tvDiscountPrice.setVisibility(View.GONE);
        }
        this.type = type;
        adapterTop.setType(type);
        adapterTop.setDataList(list);
        tvChoiceSkuTitle.setText(vip.getShowDuration());
        // When b is true the pay section is hidden. When it is false the section gets 22-unit
        // rounded corners and is shown.
        if (b) {
            payView.setVisibility(View.GONE);
        } else {
            MBAViewUtil.setCorner(payView, 22);
            payView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * This applies the same price logic as setData and updates type, but leaves the lists, title,
     * pay section and the top adapter's type untouched.
     */
    public WikiVipOpenGiftPopHelper setPrice(double real_price, double original_price, String type) {
        tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), MBAStringUtils.numFormatZero("" + real_price), R.color.color_333437, 12, 21));
        if (original_price != 0) {
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAStringUtils.numFormatZero("" + original_price));
        } else {
            tvDiscountPrice.setVisibility(View.GONE);
        }
        this.type = type;
        return this;
    }

    public WikiVipOpenGiftPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is anchored to the activity's content view at the bottom with zero offsets,
        // after the background has been added.
        popuWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void setWikiVipOpenFragment(WikiVipOpenFragment wikiVipOpenFragment) {
        this.wikiVipOpenFragment = wikiVipOpenFragment;
    }
}
