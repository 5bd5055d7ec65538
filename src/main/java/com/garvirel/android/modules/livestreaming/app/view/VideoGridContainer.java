/*
 * Holds up to five user video views keyed by uid, each wrapped in a black container, and places
 * them on screen using fractional rectangles from a preset list. addUserVideoSurface only records
 * views in order; they are attached when requestGridLayout calls layout. layout takes the preset
 * at index count-1 and its locationType style, converts each rectangle to pixels with the measured
 * size, and adds each container with those margins. setLocationList must be called before layout,
 * and the view must already be measured.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvirel.android.modules.livestreaming.app.model.LiveLocationModel;

import java.util.ArrayList;
import java.util.List;

public class VideoGridContainer extends RelativeLayout {

    public static final int MAX_USER = 5;

    /**
     * mUserViewList maps uid to its container, while mUidList keeps the order, which decides the
     * slot each user gets.
     */
    private SparseArray<ViewGroup> mUserViewList = new SparseArray<>(MAX_USER);
    private List<Integer> mUidList = new ArrayList<>(MAX_USER);



    private int locationType;

    public void setLocationList(List<LiveLocationModel> locationList) {
        this.locationList = locationList;
    }

    private List<LiveLocationModel> locationList;


    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    private ViewGroup createVideoView(View view) {
        RelativeLayout container = new RelativeLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        // The container's id comes from the wrapped view's hashCode.
        container.setId(view.hashCode());

        RelativeLayout.LayoutParams params;
        // An ImageView is centred at its own size, which layout later sets to a fifth of the slot
        // width; any other view fills the container.
        if (view instanceof ImageView) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
        } else {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        container.addView(view, params);
        return container;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Returns null when number is outside 1..5, when the preset has no data, or when the chosen
     * style is empty. Each size is rounded up. For example, width 0.5 on a 1081px width gives
     * ceil(540.5) = 541.
     */
    private RelativeLayout.LayoutParams[] getParams(int number) {
        if (number < 1 || number > MAX_USER) {
            return null;
        }
        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[number];
        // The preset for n users sits at index n-1.
        LiveLocationModel liveLocationModel = locationList.get(number - 1);
        if (liveLocationModel.getData() ==null){
            return null;
        }
        List<LiveLocationModel.DataEntity> dataEntities = liveLocationModel.getData().get(locationType);
        if (dataEntities == null || dataEntities.size() == 0) {
            return null;
        }

        for (int i = 0; i < dataEntities.size(); i++) {
            LiveLocationModel.DataEntity dataEntity = dataEntities.get(i);
            int width = (int) Math.ceil(dataEntity.getWidth() * totalWidth);
            int height = (int) Math.ceil(dataEntity.getHeight() * totalHeight);
            int x = (int) Math.ceil(dataEntity.getX_axis() * totalWidth);
            int y = (int) Math.ceil(dataEntity.getY_axis() * totalHeight);
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(width, height);
            params[i] = childParams;
            childParams.leftMargin = x;
            childParams.topMargin = y;
        }
        return params;
    }

    private void layout(int number) {
        RelativeLayout.LayoutParams[] params = getParams(number);
        if (params == null) {
            return;
        }
        for (int i = 0; i < number; i++) {
            int uid = mUidList.get(i);
            ViewGroup container = mUserViewList.get(uid);
            View view = container.getChildAt(0);
            if (view instanceof ImageView) {
                ViewGroup.LayoutParams childParams = view.getLayoutParams();
                // The image becomes a square with side equal to the slot width divided by 5; a
                // 540px slot gives 108px.
                childParams.width = params[i].width / 5;
                childParams.height = params[i].width / 5;
                view.setLayoutParams(childParams);
            }
            addView(container, params[i]);
        }
    }

    /**
     * A null view is ignored. An existing uid is removed and re-added at the end, so it moves to
     * the last slot. A new uid is dropped once five are held. Views are not attached here.
     */
    public void addUserVideoSurface(int uid, View view) {
        if (view == null) {
            return;
        }
        //如果用户已存在就移除，
        if (mUidList.contains(uid)) {
            // Integer.valueOf makes this remove(Object), so the uid is removed rather than the
            // element at index uid.
            mUidList.remove(Integer.valueOf(uid));
            mUserViewList.remove(uid);
        }
        //超过5个不允许加入
        if (mUidList.size() >= MAX_USER) {
            return;
        }
        //添加到列表中
        mUidList.add(uid);
        ViewGroup container = createVideoView(view);
        //同时保存容器引用
        mUserViewList.append(uid, container);
    }

    public void clearAllVideo() {
        mUserViewList.clear();
        mUidList.clear();
        removeAllViews();
    }

    /**
     * Returns the internal list itself, so callers see later additions and removals.
     */
    public List<Integer> getUidList() {
        return mUidList;
    }

    /**
     * True only when exactly MAX_USER uids are held.
     */
    public boolean isMaxNumber() {
        return mUidList.size() == MAX_USER;
    }

    /**
     * Detaching drops every child and all stored uids and containers.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        clearAllVideo();
    }


    /**
     * Lays out using the number of uids currently held.
     */
    public void requestGridLayout() {
        layout(mUidList.size());
    }

}
