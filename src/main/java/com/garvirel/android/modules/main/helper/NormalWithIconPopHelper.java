/*
 * Shows a full-width bottom sheet that lists SectionModel options in a RecyclerView, with a close
 * button and optional title and text-size sections. Builder calls configure it before show(). show
 * dims the activity through WikiPlayHelper, attaches the window at the bottom of the content view,
 * binds the list, and applies a flat style when type matches a fixed label. Tapping a row only
 * records the chosen model and dismisses. The dismiss listener removes the dim and is the only
 * place that reports the chosen row. The text-size section reports on its own, without closing the
 * popup.
 */
package com.garvirel.android.modules.main.helper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.PopNormalAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.view.MaxHeightView;
import com.garvirel.android.modules.news.app.view.TextSizeView;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

public class NormalWithIconPopHelper implements View.OnClickListener {


    private PopupWindow popuWindow;
    private Activity activity;
    private OnSectionModelClickListener listener;
    private List<MBAMulModel> list = new ArrayList<>();
    private PopNormalAdapter adapter;
    /**
     * Last tapped row, set only by a row tap and never cleared. While it is null, closing through
     * the close button or an outside touch reports nothing.
     */
    private SectionModel clickModel;
    private String type;
    private MaxHeightView maxHeightView;
    private View driver;
    private ConstraintLayout clTestSize;
    private TextView tvTitle;
    private ConstraintLayout clTopTitle;
    private ImageView ivLogo;
    private TextView tvClose;
    private ConstraintLayout clParent;
    private TextSizeView textSizeView;

    private NormalWithIconPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {

        View popupView = activity.getLayoutInflater().inflate(R.layout.pop_normal_with_icon, null);
        // MATCH_PARENT width makes the popup span the screen as a bottom sheet.
        popuWindow = new PopupWindow(popupView, MATCH_PARENT, WRAP_CONTENT, true);
        popupView.setFocusable(true);
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.anim_pop_in);
        initAdapter(popupView);
        driver = popupView.findViewById(R.id.driver);
        maxHeightView = popupView.findViewById(R.id.view);
        clTopTitle = popupView.findViewById(R.id.cl_top_title);
        clTestSize = popupView.findViewById(R.id.cl_test_size);
        clParent = popupView.findViewById(R.id.cl_parent);
        ivLogo = popupView.findViewById(R.id.iv_logo);
        tvTitle = popupView.findViewById(R.id.tv_title);
        textSizeView = popupView.findViewById(R.id.textSizeView);
        tvClose = popupView.findViewById(R.id.tv_close);
        // Both optional header sections start hidden; setTitle and setTestSize reveal them.
        clTopTitle.setVisibility(View.GONE);
        clTestSize.setVisibility(View.GONE);
        // Default background has only the top two corners rounded (20 dp). setTitle and
        // setTestSize make it transparent, and show() may replace it.
        GradientDrawableHelper.whit(clParent).setColor(R.color.colorPrimaryDark_2).setCornerRadius(MBADimension.dip2px(20), MBADimension.dip2px(20), 0, 0);
        GradientDrawableHelper.whit(tvClose).setCornerRadius(MBADimension.dip2px(12));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removes the dim that show() added, on every dismissal and before any reporting.
                WikiPlayHelper.with(activity).cancelBackground();
                // A null clickModel means the sheet closed without a choice, and the listener is
                // not called.
                if (listener == null || clickModel == null) {
                    return;
                } else {
                    listener.click(clickModel);
                }
            }
        });

    }

    private void initAdapter(View popupView) {
        RecyclerView rvPop = popupView.findViewById(R.id.rv_pop);
        rvPop.setLayoutManager(new LinearLayoutManager(activity));
        rvPop.setAdapter(adapter = new PopNormalAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row that is not a SectionModel leaves clickModel as it was but still closes
                // the sheet, which then reports any earlier choice.
                MBAMulModel item = adapter.getDataList().get(position);
                if (item instanceof SectionModel) {
                    clickModel = (SectionModel) item;
                }
                dismiss();
            }
        });
    }

    public static NormalWithIconPopHelper with(Activity activity) {
        return new NormalWithIconPopHelper(activity);
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Appends; the rows appear only when show() binds the list.
     */
    public NormalWithIconPopHelper setDataList(List<SectionModel> list) {
        this.list.addAll(list);
        return this;
    }

    /**
     * Returns the window, not the helper, so this call ends a builder chain and goes after the
     * other setters.
     */
    public PopupWindow setOnSectionModelClickListener(OnSectionModelClickListener listener) {
        this.listener = listener;
        return popuWindow;
    }

    public NormalWithIconPopHelper setSelectModel(SectionModel item) {
        // Forwarded straight to the adapter, so it works before show().
        adapter.setSelectModel(item);
        return this;
    }

    public NormalWithIconPopHelper setTestSize() {
        clTestSize.setVisibility(View.VISIBLE);
        GradientDrawableHelper.whit(clParent).setColor(R.color.transparent);
        // A function tap reports a SectionModel built from a fixed label and leaves the sheet
        // open. The listener is read at tap time, so it may be set after this call.
        textSizeView.setOnFunctionClickListener(new TextSizeView.OnFunctionClickListener() {
            @Override
            public void functionClick() {
                if (listener != null) {
                    listener.click(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
                }
            }
        });
        return this;
    }

    public NormalWithIconPopHelper setTitle(String logo_url, String title) {
        // Loads the logo through ImageLoader with round styling into the header image.
        ImageLoader.load(logo_url).isRoundNew().into(ivLogo);
        tvTitle.setText(title);
        clTopTitle.setVisibility(View.VISIBLE);
        GradientDrawableHelper.whit(clParent).setColor(R.color.transparent);
        return this;
    }

    public NormalWithIconPopHelper setType(String type) {
        this.type = type;
        return this;
    }

    public NormalWithIconPopHelper show() {
        // Paired with cancelBackground in the dismiss listener.
        WikiPlayHelper.with(activity).addBackground();
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        // Rows are bound after the window is attached, from the list built by setDataList.
        adapter.setDataList(list);
        // When type equals this fixed label, the sheet uses the primary color with rounded top
        // corners, a square close button and no padding. It also shows the divider and removes the
        // list container's margins.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
            GradientDrawableHelper.whit(clParent).setColor(R.color.colorPrimary).setCornerRadius(MBADimension.dip2px(20), MBADimension.dip2px(20), 0, 0);
            GradientDrawableHelper.whit(tvClose).setCornerRadius(0);
            clParent.setPadding(0, 0, 0, 0);
            driver.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) maxHeightView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            maxHeightView.setLayoutParams(layoutParams);
        }
        return this;
    }
}
