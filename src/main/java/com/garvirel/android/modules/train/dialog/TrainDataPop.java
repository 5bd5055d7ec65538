/*
 * Shows a training's scene, hint and role text in a PopupWindow that outside touches do not close.
 * The host Activity must implement DismissListener, and every dismissal calls setDismiss(true).
 * The usual order is with(activity), then setData, then show. setData fills the text, picks the
 * header background from the VIP flag and sets the window height, and dissmiss closes the window.
 */
package com.garvirel.android.modules.train.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.train.model.TrainDetailModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class TrainDataPop {

    private PopupWindow pop;
    private DismissListener listener;

    private TextView tvScene, tvThink, tvHint, tvUserRole, tvAiRole;
    private LinearLayout llRole;
    private ConstraintLayout clThink, cl_top;
    int hight;

    private TrainDataPop(Activity activity) {
        init(activity);
    }

    private void init(final Activity activity) {
        View rootView = activity.getLayoutInflater().inflate(2131493909, null);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        rootView.getMeasuredWidth();
        rootView.getMeasuredHeight();
        MBADimension.getScreenHight();
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // With no background and outside touches off, only dissmiss() or other code that calls
        // dismiss closes this window.
        pop.setOutsideTouchable(false);
        // The cast throws ClassCastException if the activity does not implement DismissListener.
        listener = (DismissListener) activity;
        tvScene = rootView.findViewById(R.id.tv_describe);
        tvHint = rootView.findViewById(R.id.tv_think_cue);
        tvUserRole = rootView.findViewById(R.id.tv_user_role);
        tvAiRole = rootView.findViewById(R.id.tv_ai_role);
        llRole = rootView.findViewById(R.id.ll_role);
        llRole.setVisibility(View.VISIBLE);
        clThink = rootView.findViewById(R.id.cl_think);
        cl_top = rootView.findViewById(2131296811);
        tvThink = rootView.findViewById(R.id.tv_think);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvThink.getLayoutParams();
        // The think label gets 1 dp left and top margins, applied through setLayoutParams.
        params.setMargins(MBADimension.dip2px(1), MBADimension.dip2px(1), 0, 0);
        tvThink.setLayoutParams(params);
        // These are default backgrounds; setData replaces cl_top's background according to
        // showVip.
        cl_top.setBackground(ContextCompat.getDrawable(cl_top.getContext(), 2131231158));
        clThink.setBackground(ContextCompat.getDrawable(clThink.getContext(), 2131232661));
        tvUserRole.setBackground(ContextCompat.getDrawable(tvUserRole.getContext(), 2131230954));
        tvAiRole.setBackground(ContextCompat.getDrawable(tvAiRole.getContext(), 2131230954));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.setDismiss(true);
            }
        });
    }

    public static TrainDataPop with(Activity activity) {
        return new TrainDataPop(activity);
    }

    /**
     * Closing the window also fires the dismiss listener, so the host receives setDismiss(true).
     */
    public PopupWindow dissmiss() {
        pop.dismiss();
        return pop;
    }

    /**
     * Fills the views from model and sets the window height. The height is set on the PopupWindow,
     * so call this before show for that size to be used.
     */
    public TrainDataPop setData(TrainDetailModel model, boolean showVip, boolean isFirst) {
        tvScene.setText(model.getScene());
        // showVip only swaps the header background drawable; the text content is the same either
        // way.
        if (showVip) {
            cl_top.setBackground(ContextCompat.getDrawable(cl_top.getContext(), 2131231156));
        } else {
            cl_top.setBackground(ContextCompat.getDrawable(cl_top.getContext(), 2131231158));
        }
        tvAiRole.setText(MBAViewUtil.setTextStyle3(tvAiRole.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), model.getAi_role(), 2131099835, 2131099698, 16, 16));
        tvUserRole.setText(MBAViewUtil.setTextStyle3(tvUserRole.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), model.getUser_role(), 2131099835, 2131099698, 16, 16));
        // TextUtils.isEmpty treats null and "" alike; in both cases the hint block is hidden and
        // tvHint keeps its earlier text.
        if (TextUtils.isEmpty(model.getHint())) {
            clThink.setVisibility(View.GONE);
        } else {
            clThink.setVisibility(View.VISIBLE);
            tvHint.setText(model.getHint());
        }
        tvScene.getViewTreeObserver();
        tvScene.getText().toString().length();
        // Long scene text caps the popup at 60% of the screen height
        if (tvScene.getText().toString().length() > 500) {
            // The check is strict, so 501 or more characters trigger the cap. On a 2000 px screen
            // the height becomes (int)(2000 * 0.6) = 1200.
            int hight = (int) (MBADimension.getScreenHight() * 0.6);
            pop.setHeight(hight);
        } else {
            // Resetting to WRAP_CONTENT stops a reused popup from keeping the capped height left
            // by an earlier long scene.
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }


    /**
     * With a null root the popup anchors to the current activity's content view. dip2px(0) gives
     * no vertical offset, so the window opens right at the anchor's drop-down position.
     */
    public PopupWindow show(View root) {
        if (root == null) {
            root = MBAContextManager.getInstance().getCurActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        int y = MBADimension.dip2px(0);

        pop.showAsDropDown(root, 0, y);
        return pop;
    }


    /**
     * setDismiss receives true from every dismissal in this class.
     */
    public interface DismissListener {
        void setDismiss(boolean isSlide);
    }
}
