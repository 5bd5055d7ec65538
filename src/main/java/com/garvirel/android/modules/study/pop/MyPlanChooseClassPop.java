/*
 * Presents a bottom sheet listing classes in a RecyclerView; tapping one closes the sheet and
 * opens a route carrying that class's id. The sheet is built with with(), filled by setClassList
 * and shown by show(), which first calls WikiPlayHelper.addBackground. Every dismissal, whether
 * from the close icon, an item tap or an outside touch, runs onDismiss, which calls
 * cancelBackground to undo it.
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.study.adapter.MyPlanChooseClassAdapter;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function:我的计划选择学习的课程
 * @Params: activity
 */
public class MyPlanChooseClassPop implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private View view;
    private RecyclerView recyclerView;
    private MyPlanChooseClassAdapter adapter;
    private PopupWindow popuWindow;
    //课程列表
    private List<ClassModel> classList;

    //私有化
    private MyPlanChooseClassPop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.pop_my_plan_choose_class, null);
        // Focusable, full width, and resized right after creation to half the screen height
        // instead of WRAP_CONTENT.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popuWindow.setHeight(MBADimension.getScreenHight() / 2);
        view.setFocusable(true);
        view.measure(0, 0);

        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.Share_PopAnimation);
        // Registering this class as dismiss listener ties every close path to removing the
        // background added in show.
        popuWindow.setOnDismissListener(this);

        view.findViewById(R.id.close_img).setOnClickListener(this);

        initAdapter();
    }

    private void initAdapter() {
        recyclerView = view.findViewById(R.id.recycler);
        adapter = new MyPlanChooseClassAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the item from the adapter's own list at the tapped position; a null entry
                // is ignored and the window stays open.
                ClassModel model = adapter.getDataList().get(position);
                if (model == null) return;
                dismiss();
                Map<String, Object> map = new HashMap<>();
                // The class id is stored under a key from StringFog.decrypt, and the route opened
                // with it also comes from StringFog.decrypt.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getClass_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    public static MyPlanChooseClassPop with(Activity activity) {
        return new MyPlanChooseClassPop(activity);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        // Null-checked, so it does nothing if the window is missing or already hidden.
        if (popuWindow != null && popuWindow.isShowing()) popuWindow.dismiss();
    }

    /**
     * 返回是否显示
     *
     * @return 弹窗是否显示
     */
    public boolean isShowing() {
        return popuWindow != null && popuWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * 设置备选学习内容列表
     *
     * @param classList 列表数据
     */
    public MyPlanChooseClassPop setClassList(List<ClassModel> classList) {
        this.classList = classList;
        // The adapter receives the same list instance that is kept in classList.
        adapter.setDataList(classList);
        return this;
    }

    /**
     * 弹窗展示
     */
    public MyPlanChooseClassPop show() {
        // The background is added before the window appears and removed again in onDismiss; the
        // window is anchored at the bottom of the activity's content view.
        WikiPlayHelper.with(activity).addBackground();
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        return this;
    }

}
