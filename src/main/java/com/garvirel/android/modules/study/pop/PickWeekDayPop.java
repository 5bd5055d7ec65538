/*
 * Lets the user toggle which weekdays are study days in a full-screen popup and returns the edited
 * list through onCheckListener. setWeekDays copies the incoming day models, so toggling never
 * changes the caller's objects. Each tap flips one copy's study flag, redraws the list and
 * re-evaluates the confirm button. After any toggle, the button is clickable and in the primary
 * colour only while at least one day is selected. Confirming hands the adapter's list to the
 * listener and closes the window, while the back view and the cancel icon just close it.
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.adapter.ConfigWeekDayAdapter;
import com.garvirel.android.modules.study.model.StudyConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * function:选择每周学习日
 * @Params: activity
 */
public class PickWeekDayPop {
    private final Activity activity;
    private View view;
    private PopupWindow pop;
    private onCheckListener checkListener;
    private RecyclerView recycler;
    private ConfigWeekDayAdapter adapter;
    //确定
    private TextView tvConfirm;

    private PickWeekDayPop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.pop_pick_week_day, null);
        // Created non-focusable and matching the parent in both dimensions.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        initwidget();
    }

    private void initwidget() {
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title text comes from StringFog.decrypt.
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvConfirm = view.findViewById(R.id.tv_confirm);
        // The confirm listener is attached before any toggle has checked the selection;
        // setSaveColor later removes or re-adds it.
        tvConfirm.setOnClickListener(clickListener);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ConfigWeekDayAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the study flag on the adapter's copy, redraws every row, then updates the
                // confirm button.
                StudyConfigModel.WeekMdel weekDay = adapter.getDataList().get(position);
                weekDay.setStudy(!weekDay.isStudy());
                adapter.notifyDataSetChanged();
                setSaveColor();
            }
        });

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the adapter's list of copies, with their toggled flags, and then closes the
            // window; checkListener has to be set before confirming.
            checkListener.onCheck(adapter.getDataList());
            dismiss();
        }
    };

    /**
     * function:设置保存按钮的颜色
     */
    private void setSaveColor() {
        List<StudyConfigModel.WeekMdel> weekDays = adapter.getDataList();
        //判断是否有选中的日期
        boolean hasChoose = false;
        // Checks every day, so turning off the last selected day leaves hasChoose false and
        // disables confirming.
        for (StudyConfigModel.WeekMdel weekDay : weekDays) {
            if (weekDay.isStudy()) hasChoose = true;
        }
        //如果有选中的日期
        if (hasChoose) {
            tvConfirm.setOnClickListener(clickListener);
            tvConfirm.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            // Removing the listener makes taps on confirm do nothing, and the text switches to the
            // content_medium_collection colour.
            tvConfirm.setOnClickListener(null);
            tvConfirm.setTextColor(activity.getResources().getColor(R.color.content_medium_collection));

        }
    }

    public static PickWeekDayPop with(Activity activity) {
        return new PickWeekDayPop(activity);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        if (isShowing()) pop.dismiss();
    }

    /**
     * 输出是否显示的状态
     */
    public boolean isShowing() {
        return pop.isShowing();
    }

    /**
     * 设置状态监听
     *
     * @param listener
     */
    public PickWeekDayPop setCheckListener(onCheckListener listener) {
        this.checkListener = listener;
        return this;
    }

    /**
     * 设置星期数据列表
     *
     * @param weekDays
     */
    public PickWeekDayPop setWeekDays(List<StudyConfigModel.WeekMdel> weekDays) {
        List<StudyConfigModel.WeekMdel> weekDayList = new ArrayList<>();
        // Only the study flag and id are copied into new WeekMdel objects, and any other fields
        // keep their defaults; a null list throws NullPointerException in this loop.
        for (StudyConfigModel.WeekMdel weekDay : weekDays) {
            StudyConfigModel.WeekMdel weekMdel = new StudyConfigModel.WeekMdel();
            //逐项复制，不共用传入的对象
            weekMdel.setStudy(weekDay.isStudy());
            weekMdel.setId(weekDay.getId());
            weekDayList.add(weekMdel);
        }
        // setSaveColor is not run here, so the confirm button keeps its initial state until the
        // first toggle.
        adapter.setDataList(weekDayList);
        return this;
    }

    /**
     * 数据保存的回调
     */
    public interface onCheckListener {
        void onCheck(List<StudyConfigModel.WeekMdel> weekDays);
    }

    public PickWeekDayPop show(View parent) {
        // Anchored to the bottom of the parent's window with no offset.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }


}
