/*
 * Shows the user's courses, tasks and certificates in three stacked lists, all filled from a
 * single keListAll request made when the view is created. Each list has a header, a footer and a
 * container; a section whose list comes back null or empty is hidden, and setEmpty swaps the whole
 * scroll view for the empty layout when all three adapters are empty. Item clicks look up the
 * tapped entry in the matching adapter, log an event and open a page through MBARouterManager.
 * Footer clicks ask the hosting MyCourseActivity to switch to the tab for that section.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseAdapter;
import com.garvirel.android.modules.ke.adapter.MyCourseCertificateAdapter;
import com.garvirel.android.modules.ke.adapter.MyCourseJobAdapter;
import com.garvirel.android.modules.ke.app.controller.MyCourseActivity;
import com.garvirel.android.modules.ke.app.model.CourseAllModel;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.ke.app.model.MyCourseJobModel;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程-全部
 */
public class TabAllFragment extends MBABaseFragment implements View.OnClickListener {
    /**
     * keRecycler shows MyCourseAdapter items, jobRecycler shows MyCourseJobAdapter items and
     * zsRecycler shows MyCourseCertificateAdapter items. The title, footer and container fields
     * below use the same ke, job and zs prefixes for the same sections.
     */
    private RecyclerView keRecycler;
    private RecyclerView jobRecycler;
    private RecyclerView zsRecycler;
    private MyCourseAdapter courseAdapter;
    private MyCourseJobAdapter jobAdapter;
    private MyCourseCertificateAdapter certificateAdapter;
    private TextView tvKeTitle;
    private TextView tvJobTitle;
    private TextView tvZsTitle;
    private View tvKeFoot;
    private View tvJobFoot;
    private View tvZsFoot;
    /**
     * getData hides these section containers when their list is empty. setEmpty toggles llEmpty
     * and scrollView against each other.
     */
    private LinearLayout llKe;
    private LinearLayout llJob;
    private LinearLayout llZs;
    private LinearLayout llEmpty;
    private NestedScrollView scrollView;

    public TabAllFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.tab_all_fragment;
    }

    /**
     * No arguments Bundle is set, so the fragment needs no input to load its data.
     */
    public static TabAllFragment newInstance() {
        TabAllFragment fragment = new TabAllFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        llEmpty = view.findViewById(R.id.ll_empty);
        scrollView = view.findViewById(R.id.scroll_view);
        llKe = view.findViewById(R.id.ll_ke);
        llJob = view.findViewById(R.id.ll_job);
        llZs = view.findViewById(R.id.ll_zs);
        keRecycler = view.findViewById(R.id.recycler_ke);
        keRecycler.setLayoutManager(new LinearLayoutManager(context));
        courseAdapter = new MyCourseAdapter();
        keRecycler.setAdapter(courseAdapter);
        // The click position indexes straight into the adapter's current data list, so the three
        // click handlers share that adapter as their data source.
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickCourseItem(position);
            }
        });
        jobRecycler = view.findViewById(R.id.recycler_job);
        jobRecycler.setLayoutManager(new LinearLayoutManager(context));
        jobAdapter = new MyCourseJobAdapter();
        jobRecycler.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickJobItem(position);
            }
        });
        zsRecycler = view.findViewById(R.id.recycler_zs);
        zsRecycler.setLayoutManager(new LinearLayoutManager(context));
        certificateAdapter = new MyCourseCertificateAdapter();
        zsRecycler.setAdapter(certificateAdapter);
        certificateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickCertificateItem(position);
            }
        });


        // Each section header reuses a layout with the same tv_title id, so the title is searched
        // inside its own container. A plain view.findViewById(R.id.tv_title) would return only the
        // first match.
        tvKeTitle = view.findViewById(R.id.rl_ke).findViewById(R.id.tv_title);
        tvJobTitle = view.findViewById(R.id.rl_job).findViewById(R.id.tv_title);
        tvZsTitle = view.findViewById(R.id.rl_zs).findViewById(R.id.tv_title);
        tvKeTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvJobTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvZsTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The course footer has the id ll_ke_foot while the other two use tv_ ids. onClick
        // switches on these exact ids, so renaming one means changing both places.
        tvKeFoot = view.findViewById(R.id.ll_ke_foot);
        tvJobFoot = view.findViewById(R.id.tv_job_foot);
        tvZsFoot = view.findViewById(R.id.tv_zs_foot);
        tvKeFoot.setOnClickListener(this);
        tvJobFoot.setOnClickListener(this);
        tvZsFoot.setOnClickListener(this);
        // Data is loaded once per view creation, and nothing here reloads it later.
        getData();
    }

    private void getData() {
        CourseServiceImpl.getInstance().keListAll(new MBAUICallback<CourseAllModel>() {
            @Override
            public void onSuccess(Boolean isEnd, CourseAllModel object) {
                // Each of the three blocks works on its own. A null or empty list hides that
                // section and leaves its adapter untouched; any other list is handed to the
                // adapter. For example, if study has items and task is empty, the job section is
                // hidden.
                if (isNull(object.getData().getStudy())) {
                    llKe.setVisibility(View.GONE);
                } else {
                    courseAdapter.setDataList(object.getData().getStudy());
                }
                if (isNull(object.getData().getCertificate())) {
                    llZs.setVisibility(View.GONE);
                } else {
                    certificateAdapter.setDataList(object.getData().getCertificate());
                }
                if (isNull(object.getData().getTask())) {
                    llJob.setVisibility(View.GONE);
                } else {
                    jobAdapter.setDataList(object.getData().getTask());
                }
                // setEmpty runs after all three adapters are updated, so it judges the final
                // state.
                setEmpty();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure no section is hidden. setEmpty decides from whatever the adapters
                // already hold, and then the server message is shown as a toast.
                setEmpty();
                MBAToast.show(message);
            }
        });
    }

    /**
     * 点击证书项
     *
     * @param position
     */
    private void clickCertificateItem(int position) {
        // The position comes from the adapter's click and must still be valid for its current
        // list.
        MyCourseCertificateModel.DataBean model = certificateAdapter.getDataList().get(position);
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The certificate URL is opened through NeedJsWebActivity.params with false. A finished
        // task in clickJobItem passes true instead.
        Map<String, Object> map = NeedJsWebActivity.params(model.getUrl(), false);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    /**
     * 点击任务项
     *
     * @param position
     */
    private void clickJobItem(int position) {
        MyCourseJobModel.DataBean model = jobAdapter.getDataList().get(position);
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> map = new HashMap<>();
        // Only a done value of exactly 1 opens the task's URL as a web page. Any other value, for
        // example 0, opens a separate route keyed by the task id.
        if (model.getDone() == 1) {
            // 已完成，打开网页
            Map<String, Object> webMap = NeedJsWebActivity.params(model.getUrl(), true);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), webMap);
        } else {
            // The id is stored as a String, so an id of 42 is passed as "42".
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    /**
     * 点击课程项
     *
     * @param position
     */
    private void clickCourseItem(int position) {
        MyCourseModel.DataBean model = courseAdapter.getDataList().get(position);
        // The event is recorded before the state check, so taps on a course in any state are
        // logged.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Navigation happens only when the course state equals the expected value. Any other state
        // returns without opening anything.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getState())) {
            //课程状态正常
            Map<String, Object> map = new HashMap<>();
            // Each of the three accepted type values puts the id under one key and an integer
            // under another: 2, 1 or 3 in that order. A type that matches none of them opens
            // nothing.
            if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                //进入内页
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            } else if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getType())) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
            // This runs for every course whose state matches, even when no type branch opened a
            // page.
            ClickEventHelper.clickTocourseDetailPage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            //课程状态异常
            return;
        }
    }

    /**
     * 是否可继续学习
     *
     * @param model 课程项
     * @return
     */
    private boolean continueStudy(MyCourseModel.DataBean model, boolean isAll) {
        if (model.getLatest() == 0) {
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        AskDialog dialog = AskDialog.with(context);
        dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        dialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The host is cast to MyCourseActivity, so the fragment must be attached to that activity.
        // The tab numbers are 1 for the course footer, 2 for the task footer and 3 for the
        // certificate footer.
        switch (v.getId()) {
            case R.id.tv_job_foot:
                ((MyCourseActivity)context).setTab(2);
                break;
            case R.id.ll_ke_foot:
                ((MyCourseActivity)context).setTab(1);
                break;
            case R.id.tv_zs_foot:
                ((MyCourseActivity)context).setTab(3);
                break;
        }
    }

    /**
     * Treats a null list and a zero-size list the same way, so either one counts as empty.
     */
    private boolean isNull(List list) {
        return list == null || list.size() == 0;
    }

    private void setEmpty() {
        // Calls size() on each adapter's list without a null check, so all three lists must be
        // non-null even when getData has not filled them.
        if (courseAdapter.getDataList().size() == 0 && jobAdapter.getDataList().size() == 0 && certificateAdapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }
}
