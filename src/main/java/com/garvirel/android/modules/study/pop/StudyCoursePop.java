/*
 * Shows a full-screen popup listing a study plan's courses in a RecyclerView and opens a routed
 * page when a course is tapped. with() inflates the layout and wires the list, adapter, background
 * dismissal and item clicks; setDataList() then hands the adapter its courses and the joined flag,
 * and show() displays it. Item clicks read the course back from the adapter's data list by
 * position, so the list given to setDataList decides what each tap opens.
 */
package com.garvirel.android.modules.study.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.study.adapter.PlanCourseAdapter;
import com.garvirel.android.modules.study.model.StudyCourseModel;
import com.garvirel.framework.router.MBARouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCoursePop {


    private final Activity activity;
    private RecyclerView recyclerView;
    private PlanCourseAdapter planCourseListAdapter;
    private PopupWindow pop;
    private LinearLayout ll_parent;
    private View view;
    private List<StudyCourseModel> list = new ArrayList<>();
    private View viewbg;

    private StudyCoursePop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.study_pop_course, null);
        // Full-screen and not focusable, so taps on the viewbg background are what close it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        initwidget();
    }

    private void initwidget() {
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 10, R.color.my_bg));
        planCourseListAdapter = new PlanCourseAdapter();
        recyclerView.setAdapter(planCourseListAdapter);
        viewbg = view.findViewById(R.id.viewbg);
        viewbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        planCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {

                // Every route gets the item id under a decoded key; one item type stops here with
                // no navigation, two other types add the value 1 or 2 under a second key, and any
                // other type opens the route with the id alone.
                Map<String, Object> params = new HashMap<>();
                StudyCourseModel model = (StudyCourseModel) planCourseListAdapter.getDataList().get(position);
                String type_ = model.getItem_type();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getItem_id());
                if (TextUtils.equals(type_, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return;
                } else if (TextUtils.equals(type_, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                } else if (TextUtils.equals(type_, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

            }
        });

    }


    public static StudyCoursePop with(Activity activity) {
        return new StudyCoursePop(activity);
    }

    public void dismiss() {
        if (isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    /**
     * Must be called before show for the list to have content; returns this so calls can be
     * chained.
     */
    public StudyCoursePop setDataList(List<StudyCourseModel> dataList, boolean isJoined) {
        planCourseListAdapter.setDataList(dataList);
        planCourseListAdapter.isjoinPlan(isJoined);
        return this;
    }

    /**
     * Shows at the bottom with no offset; the anchor only supplies the window to attach to.
     */
    public StudyCoursePop show(View anchor) {
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
