/*
 * Draws a small preview of a screen layout preset. setParam picks a preset from the list held by
 * ViewModelManager, a style inside it, and a highlighted box. onDraw then paints the dark
 * background, scales each box's fractional rectangle to the view's size, fills the selected box
 * and outlines every box. Nothing is drawn until setParam has supplied data.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.LiveLocationModel;
import com.garvirel.framework.utils.MBADimension;

import java.util.List;

public class LiveShowScreenView extends View {
    private Paint paint;
    private Paint paintSelect;
    private Context context;
    /**
     * 选中的位置
     */
    private int select;
    /**
     * 当前显示的样式
     */
    private int locationType;
    /**
     * 展示的数据列表
     */
    private List<List<LiveLocationModel.DataEntity>> locationModelData;
    /**
     * 预设的位置数据列表
     */
    private List<LiveLocationModel> liveLocationModelList;

    public LiveShowScreenView(Context context) {
        this(context, null);
    }

    public LiveShowScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化的时候调用
     */
    private void init() {
        // Outline paint: a 1dp anti-aliased stroke drawn around every box.
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.c_A0A0A0));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(MBADimension.dip2px(1));
        paint.setStyle(Paint.Style.STROKE);

        // Fill paint, used only for the box whose index equals select.
        paintSelect = new Paint();
        paintSelect.setColor(ContextCompat.getColor(context, R.color.c_05F5EE));
        paintSelect.setAntiAlias(true);
        paintSelect.setStyle(Paint.Style.FILL);
         // The preset list is read once, at construction. setParam indexes into this list.
         liveLocationModelList = ViewModelManager.get().getLiveLocationModelList();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (locationModelData==null){
            return;
        }
        // locationType chooses one style among the preset's lists of boxes.
        List<LiveLocationModel.DataEntity> dataEntities = locationModelData.get(locationType);
        if (dataEntities == null || dataEntities.size() == 0) {
            return;
        }
        canvas.drawColor(ContextCompat.getColor(context, R.color.c_2E2E2E));
        for (int i = 0; i < dataEntities.size(); i++) {
            LiveLocationModel.DataEntity dataEntity = dataEntities.get(i);
            // Box values are fractions of the view size. For example, on a 400px-wide view, x_axis
            // 0.5 with width 0.25 gives left 200 and right 300.
            float x = (float) dataEntity.getX_axis()*getWidth();
            float y = (float) dataEntity.getY_axis()*getHeight();
            float x1 = (float) dataEntity.getWidth() * getWidth() + x;
            float y1 = (float) dataEntity.getHeight()* getHeight() + y;

            //先画小的背景框
            if (select == i) {
                canvas.drawRect(x, y, x1, y1, paintSelect);
            }
            //再画框框

            canvas.drawRect(x, y, x1, y1, paint);
        }
    }

    /**
     * location indexes the preset list, type indexes the style, and select is the 0-based box to
     * highlight. invalidate() schedules a redraw with the new values.
     */
    public void setParam(int type, int select, int location) {
        this.select = select;
        this.locationType = type;
        this.locationModelData =  liveLocationModelList.get(location).getData();
        invalidate();
    }
}
