/*
 * Builds and positions a small popup, inflated from notice_pop_edit, that offers two actions on a
 * list item: delete, and a top toggle. The usual call order is with(), then
 * setOnPopClickListener() and setParam(), then show(anchor). show() tints the anchor grey while
 * the popup is open, and the dismiss listener set in init() paints it back to white with 5dp
 * corners. A click on either action first closes the popup and then reports the action key, plus a
 * value for the top action, to the listener. The listener is called without a null check, so it
 * must be set before the user can tap an action.
 */
package com.garvirel.android.modules.main.message.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class AnnounceEditPopHelper implements View.OnClickListener {
    /**
     * Action key passed as the first argument of onPopClick when the top label is tapped.
     */
    private static final String TOP = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Action key for the delete row; it is public so that listeners can compare the reported
     * action against it.
     */
    public static final String DELETE = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private PopupWindow popuWindow;
    private View popupView;
    private Activity activity;
    private OnPopClickListener listener;
    private View itemView;
    private TextView tvIsTop;
    private String isTop;
    /**
     * Reused buffer for getLocationOnScreen: index 0 receives x and index 1 receives y in screen
     * pixels.
     */
    int[] location = new int[2];

    public interface OnPopClickListener{
        void onPopClick(String which,String isTop);
    }

    /**
     * Private, so callers obtain instances through with(); init() runs here, so the views that
     * setParam() needs already exist.
     */
    private AnnounceEditPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        popupView = activity.getLayoutInflater().inflate(R.layout.notice_pop_edit, null);
        popuWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.setFocusable(true);
        // Measuring with unspecified specs gives popupView a measured height before it is ever
        // shown, and show() relies on that height for its placement test.
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a touch outside the popup
        // dismiss it.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.rl_pop_edit_delete).setOnClickListener(this);
        tvIsTop = (TextView)popupView.findViewById(R.id.tv_pop_edit_top);
        tvIsTop.setOnClickListener(this);
        // Runs however the popup closes, whether by an outside tap, by dismiss(), or by an action
        // click, so the anchor's grey highlight from show() is always undone.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GradientDrawableHelper.whit(itemView)
                        .setCornerRadius(MBADimension.dip2px(5))
                        .setColor(R.color.white_default);
            }
        });
    }

    public static AnnounceEditPopHelper with(Activity activity) {
        return new AnnounceEditPopHelper(activity);
    }

    /**
     * Returns the single window built in init(); repeated calls do not create a new one.
     */
    public PopupWindow create() {
        return popuWindow;
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popuWindow != null && popuWindow.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Closing before dispatch means the listener never finds the popup still on screen.
        dismiss();
        switch (view.getId()) {
            case R.id.rl_pop_edit_delete:
                listener.onPopClick(DELETE,null);
                break;
            case R.id.tv_pop_edit_top:
                // The value reported for the top action is chosen by comparing the label text that
                // setParam() last set, not the isTop field.
                if (tvIsTop.getText().equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))){
                    listener.onPopClick(TOP,StringFog.decrypt(new byte[]{}, new byte[]{}));
                }else {
                    listener.onPopClick(TOP,StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    public AnnounceEditPopHelper setOnPopClickListener(OnPopClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null or unmatched isTop falls through TextUtils.equals to the else label.
     */
    public AnnounceEditPopHelper setParam(String isTop){
        this.isTop=isTop;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}),isTop)){
            tvIsTop.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }else {
            tvIsTop.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public AnnounceEditPopHelper show(View itemView)
    {
        this.itemView=itemView;
        itemView.getLocationOnScreen(location);
        // Height is in pixels and is the anchor's laid-out size, so it is 0 if the anchor has not
        // been laid out yet.
        int height =itemView.getHeight();
        // Near the bottom of the screen the popup is placed above instead of dropping down
        if (location[1]+height>MBADimension.getScreenHight()-popupView.getMeasuredHeight()){
            popuWindow.showAtLocation(itemView,Gravity.NO_GRAVITY,
                    MBADimension.dip2px(210),location[1]-popupView.getMeasuredHeight()/2);
        }else {
            // Offset 210dp to the right and raised 28dp, so the popup overlaps the lower part of
            // the anchor.
            popuWindow.showAsDropDown(itemView, MBADimension.dip2px(210),-MBADimension.dip2px(28));
        }
        // The grey stays until the dismiss listener restores white, and it uses the same 5dp
        // corner radius so the shape does not change.
        GradientDrawableHelper.whit(itemView)
                .setCornerRadius(MBADimension.dip2px(5))
                .setColor(R.color.base_bg_grey);
        return this;
    }
}
