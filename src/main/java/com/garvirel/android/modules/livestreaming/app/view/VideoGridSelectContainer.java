/*
 * Draws clickable slot rectangles that match the video grid preset for the current number of users
 * and the current locationType, both read from ViewModelManager. The slot at viewNumber is drawn
 * transparent and the others are filled dark. setViewNumber clears old slots and lays out
 * immediately if a layout pass has already happened; otherwise it waits for one global layout so
 * that measured sizes are known. Clicks pass the slot view to OnLayoutClickListener, and the
 * view's id is its 1-based slot number.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.LiveLocationModel;
import com.garvirel.framework.helper.GradientDrawableHelper;

import java.util.List;

public class VideoGridSelectContainer extends RelativeLayout {

    /**
     * Taken once from ViewModelManager in init.
     */
    private List<LiveLocationModel> locationList;
    private OnLayoutClickListener listener;
    private ViewModelManager viewModelManager;

    public VideoGridSelectContainer(Context context) {
        this(context, null);
    }

    public VideoGridSelectContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGridSelectContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取预设好的数据
     */
    private void init() {
        viewModelManager = ViewModelManager.get();
        locationList = viewModelManager.getLiveLocationModelList();
    }

    private void setLayout(final int viewNumber) {
        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();
        int locationType = viewModelManager.getLocationType();

        //获取所有选中的人
        List<Integer> uidList = viewModelManager.getmVideoGridContainer().getUidList();
        if (uidList.size() == 0) {
            return;
        }
        LiveLocationModel liveLocationModel = locationList.get(uidList.size() - 1);
        if (liveLocationModel.getData() == null) {
            return;
        }
        List<LiveLocationModel.DataEntity> dataEntities = liveLocationModel.getData().get(locationType);

        if (dataEntities == null || dataEntities.size() == 0) {
            return;
        }
        for (int i = 0; i < dataEntities.size(); i++) {

            RelativeLayout view = new RelativeLayout(getContext());
            // Ids run from 1 to n, so a click handler can read the slot number from v.getId().
            view.setId(i + 1);
            Drawable iconDrawable = ContextCompat.getDrawable(view.getContext(), R.drawable.dra_zcgn_screen_grid_bg);
            view.setBackground(iconDrawable);
            LiveLocationModel.DataEntity dataEntity = dataEntities.get(i);
            int width = (int) Math.ceil(dataEntity.getWidth() * totalWidth);
            int height = (int) Math.ceil(dataEntity.getHeight() * totalHeight);
            int x = (int) Math.ceil(dataEntity.getX_axis() * totalWidth);
            int y = (int) Math.ceil(dataEntity.getY_axis() * totalHeight);
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(width, height);
            childParams.leftMargin = x;
            childParams.topMargin = y;
            // viewNumber is 1-based. For example, with viewNumber 2, the slot at i == 1 gets a
            // transparent fill and the rest get a dark fill; every slot keeps a 1px stroke.
            if (i == viewNumber - 1) {
                GradientDrawableHelper.whit(view)
                        .setColor(R.color.c_00000000)
                        .setStroke(1, R.color.c_A0A0A0)
                        .setCornerRadius(0);
            } else {
                GradientDrawableHelper.whit(view)
                        .setColor(R.color.c_333333)
                        .setStroke(1, R.color.c_A0A0A0)
                        .setCornerRadius(0);
            }
            addView(view, childParams);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before a slot is clicked.
                    listener.layoutClick(v);
                }
            });
        }
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按选中的位置重新布局，未测量时等布局完成后再执行
     */
    public void setViewNumber(final int viewNumber) {
        // Old slots are removed first so that repeated calls do not stack rectangles.
        removeAllViews();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (isMeasure) {
            setLayout(viewNumber);
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so that it runs for one layout pass only.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    isMeasure = true;
                    setLayout(viewNumber);
                }
            });
        }

    }

    /**
     * Stays false until the first global layout has run, after which setViewNumber lays out
     * immediately.
     */
    private boolean isMeasure;

    /**
     * Receives the clicked slot view; its id gives the 1-based slot number.
     */
    public interface OnLayoutClickListener {
        public void layoutClick(View v);
    }
}
