/*
 * Builds a full-width popup, anchored to the bottom of the screen, that lists the study tasks of
 * one course item. with() inflates the layout and wires the RecyclerView adapter, the close button
 * and the dismiss listener. setParam() stores the item type and id and starts the KeService
 * request at once, and the result goes into the adapter. show() adds a WikiPlayHelper background
 * before it displays the window, and every dismissal cancels that background again. Because the
 * adapter is refreshed whenever data arrives, setParam() can be called before or after show().
 */
package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.StudyLevelHomeworkAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.List;

public class StudyLevelHomeworkPopHelper {
    /**
     * Created once in init() and shared by create(), show() and dismiss().
     */
    private PopupWindow popuWindow;
    private Activity activity;
    private View popupView;
    private StudyLevelHomeworkAdapter adapter;

    /**
     * Set only through setParam() and passed unchanged to getCourseTask.
     */
    private String itemType, itemId;

    /**
     * Private, so instances come only from with(); the popup is fully built before with() returns.
     */
    private StudyLevelHomeworkPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Both callbacks hide the progress dialog first. On failure the error text is toasted and the
     * list keeps its previous contents. On success the adapter's list is replaced with dataList,
     * whether or not it came from cache.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(KeService.class).getCourseTask(itemType, itemId, new MBAUICallback<StudyTaskModel>() {
            @Override
            public void onFailure(int code, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }

            @Override
            public void onSuccess(Boolean isCache, List<StudyTaskModel> dataList) {
                MBALoadingDialog.hideProgressDislog();
                adapter.setDataList(dataList);
            }
        });
    }

    private void init() {
        popupView = activity.getLayoutInflater().inflate(R.layout.pop_study_level_homework, null);
        // Width matches the parent and height wraps the list, and the last argument makes the
        // window focusable so it takes key and touch input.
        popuWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.setFocusable(true);
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a touch outside the popup
        // dismiss it.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.list);
        adapter = new StudyLevelHomeworkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        popupView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs for every dismissal path (close button, outside touch, dismiss()), which keeps it
        // paired with addBackground in show().
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }

    /**
     * Each call builds a new helper and a new popup; nothing is cached between calls.
     */
    public static StudyLevelHomeworkPopHelper with(Activity activity) {
        return new StudyLevelHomeworkPopHelper(activity);
    }

    public PopupWindow create() {
        return popuWindow;
    }

    /**
     * Does nothing when the popup is not showing, so repeated calls have no effect.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    /**
     * Every call fires a new request, and it returns this for chaining, e.g.
     * with(a).setParam(type, id).show().
     */
    public StudyLevelHomeworkPopHelper setParam(String itemType, String itemId) {
        this.itemType = itemType;
        this.itemId = itemId;
        getData();
        return this;
    }

    public StudyLevelHomeworkPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        // Anchors to the activity's content view, and the popup is placed at the bottom with zero
        // x and y offsets.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
