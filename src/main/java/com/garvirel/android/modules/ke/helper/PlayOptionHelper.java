/*
 * Builds a popup list for choosing playback speed or a timer setting and reports the choice
 * through a listener. with creates the popup once. setDataType fills the list from the fixed speed
 * or timer table and records the type that setFocus and both callbacks read later. setLandscape
 * changes the popup's size and where show places it, so call it before show. Closing the popup
 * without a choice reports an empty focus so the screen can restore its button.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.modules.ke.adapter.PlayOptionAdapter;
import com.garvirel.android.modules.ke.app.model.PlayOptionModel;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的倍速、定时关闭选择弹窗
 */
public class PlayOptionHelper implements OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Speed multipliers, shown in this order; each value becomes a label such as 1.25X.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * 定时关闭：0 不开启，-1 播完当前，其余为分钟数
     */
    private static final float[] TIMES = {0, -1, 15, 30, 60};

    private Activity activity;
    private PopupWindow pop;
    private PlayOptionAdapter adapter;
    private DataType dataType = DataType.SPEED;
    private boolean landscape;
    /**
     * Set when a row is tapped and before the popup is dismissed, so onDismiss can tell a choice
     * apart from a plain close.
     */
    private boolean chosen;
    private OnOptionClickLitener litener;

    private PlayOptionHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public static PlayOptionHelper with(Activity activity) {
        return new PlayOptionHelper(activity);
    }

    private void init() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setBackgroundColor(Color.parseColor("#E6222222"));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlayOptionAdapter();
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        // A focusable popup with outside touches enabled, so tapping outside or pressing back
        // closes it and triggers onDismiss.
        pop = new PopupWindow(recycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(this);
    }

    public PlayOptionHelper setDataType(DataType dataType) {
        this.dataType = dataType;
        List<PlayOptionModel> list = new ArrayList<>();
        for (float value : dataType == DataType.SPEED ? SPEEDS : TIMES) {
            list.add(new PlayOptionModel(optionName(dataType, value), value));
        }
        adapter.setDataList(list);
        return this;
    }

    public PlayOptionHelper setLandscape(boolean landscape) {
        this.landscape = landscape;
        if (landscape) {
            // In landscape the list takes a third of the screen width at full height; a 1920 px
            // wide screen gives 640 px.
            pop.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 3);
            pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * 标出当前选中的一项
     *
     * @param courseId 倍速按课程保存
     */
    public PlayOptionHelper setFocus(String courseId) {
        // Branches on the current dataType, so set the type before calling this.
        if (dataType == DataType.SPEED) {
            adapter.setFocus(KePlayDataHelper.getPlaySpeed(courseId));
        } else {
            adapter.setFocus(KePlayDataHelper.getOriginPlayTime());
        }
        return this;
    }

    public PlayOptionHelper setClickLitener(OnOptionClickLitener litener) {
        this.litener = litener;
        return this;
    }

    public PlayOptionHelper show(View parent) {
        pop.showAtLocation(parent, landscape ? Gravity.END : Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void dismiss() {
        pop.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        PlayOptionModel model = adapter.getDataList().get(position);
        chosen = true;
        adapter.setFocus(model.getValue());
        if (litener != null) {
            // focus is the value's text form, such as 1.5 or 15.0. data is the raw float: a
            // multiplier for speed, or 0, -1 or a minute count for the timer.
            litener.onOptionClick(dataType, String.valueOf(model.getValue()), model.getValue());
        }
        pop.dismiss();
    }

    @Override
    public void onDismiss() {
        // 未选择就关闭：通知界面复原按钮
        if (!chosen && litener != null) {
            litener.onOptionClick(dataType, "", 0);
        }
    }

    private static String optionName(DataType type, float value) {
        if (type == DataType.SPEED) {
            // The float's text keeps its decimal point, so 1.0f becomes 1.0X and 2.0f becomes
            // 2.0X.
            return value + "X";
        }
        if (value == 0) {
            return "Off";
        } else if (value == -1) {
            return "End of current";
        }
        // Minute counts are cut to int, so 15f reads as 15 min.
        return (int) value + " min";
    }

    public enum DataType {
        SPEED, TIME
    }

    public interface OnOptionClickLitener {
        /**
         * @param focus 选中项，为空表示未选择就关闭了弹窗
         * @param data  选中的值
         */
        void onOptionClick(DataType type, String focus, float data);
    }
}
