/*
 * Builds a bottom popup listing a column's subscription options and, on confirm, opens a routed
 * page with the chosen option's cid and sid plus the course type. Callers chain with(),
 * setCourseType(), setList() and show(anchor). setList must run before rows are checked, since it
 * fills both the adapter and the list that row checks index into. The bean field holds the current
 * choice: setList seeds it, a checked row replaces it, and the subscribe button does nothing while
 * it is null. show() dims the background through WikiPlayHelper and onDismiss removes it.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseSubscribeAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSubscribePopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;

    private ColumnDetailModel.SubscribesBean bean;
    private List<ColumnDetailModel.SubscribesBean> list;
    private CourseSubscribeAdapter adapter;

    /**
     * Passed through to the routed page; stays 0 if setCourseType is never called.
     */
    private int courseType;

    private CourseSubscribePopHelper(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.course_subscribe_popwindow, null);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PupWindowDialogPhone);
        popupWindow.setOnDismissListener(this);

        view.findViewById(R.id.ivClose).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.tvSubscribe);
        textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CourseSubscribeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckedListener(new CourseSubscribeAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int position) {
                // Indexes the list stored by setList, taking the adapter position to match that
                // list's order.
                bean = list.get(position);
            }
        });
    }

    public static CourseSubscribePopHelper with(Activity activity) {
        return new CourseSubscribePopHelper(activity);
    }

    public PopupWindow create(){
        return popupWindow;
    }

    public void dismiss(){
        if (popupWindow != null){
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSubscribe:
                // No choice yet: the popup stays open and nothing is sent.
                if (bean == null) {
                    return;
                }

                // Route parameters: one fixed key-value pair, then the column id, the course type
                // and the subscription id.
                Map<String, Object> vars = new HashMap<>();
                vars.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                vars.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getCid());
                vars.put(StringFog.decrypt(new byte[]{}, new byte[]{}), courseType);
                vars.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getSid());
                MBARouterManager.getInstance()
                        .openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), vars);
                // Closed after navigation starts, which also clears the dimmed background through
                // onDismiss.
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public CourseSubscribePopHelper setCourseType(int courseType){
        this.courseType = courseType;
        return this;
    }

    public CourseSubscribePopHelper setList(List<ColumnDetailModel.SubscribesBean> list){
        // Requires a non-empty list because element 0 is read first, and the list is changed in
        // place. The first item is provisionally marked recommended and chosen; the loop then
        // moves the mark and the choice to the first later item already flagged recommended. E.g.
        // flags [0,1,1] end as [0,1,1] with index 1 chosen, and [0,0] end as [1,0] with index 0
        // chosen.
        list.get(0).setRecommend(1);
        bean = list.get(0);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRecommend() == 1 && i != 0) {
                list.get(0).setRecommend(0);
                list.get(i).setRecommend(1);
                bean = list.get(i);
                break;
            }
        }
        this.list = list;
        adapter.setDataList(list);
        return this;
    }

    public CourseSubscribePopHelper show(View view) {
        WikiPlayHelper.with(activity).addBackground();
        // The anchor view only supplies the window to attach to; placement is always the bottom of
        // the screen with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
