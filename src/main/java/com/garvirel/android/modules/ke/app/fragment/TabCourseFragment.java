/*
 * Shows the list returned by CourseServiceImpl.getUserStudy in a pull-to-refresh RecyclerView.
 * MBARefreshHelper drives the paging and calls back into onRefreshData, which fetches one page.
 * Each success or failure ends in setEmpty, which shows or hides the empty-state layout.
 * onViewCreated builds the views, helper and adapter and then loads page 0. onResume depends on
 * that helper already existing. A tap on a row passes two state checks, logs a custom event, and
 * opens a router page whose parameters depend on the item's type.
 */
package com.garvirel.android.modules.ke.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.MyCourseAdapter;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TabCourseFragment extends MBABaseFragment implements OnMBARefreshListener {


    private MyCourseAdapter adapter;
    private MBARefreshLayout refreshLayout;
    /**
     * Holds the paging state and is created in onViewCreated, which runs before onResume uses it.
     */
    private MBARefreshHelper<MyCourseModel.DataBean> refreshHelper;
    private RecyclerView recycler;
    private LinearLayout llEmpty;
    /**
     * 点击继续学习
     */
    private boolean continueStudy(MyCourseModel.DataBean model, boolean isMa) {
        // No dialog is shown when getLatest() is 0, and the method reports false. Otherwise it
        // shows the dialog and reports true.
        if (model.getLatest() == 0) {
            return false;
        }
        int type = model.getLatest();
        // Both button listeners capture this single map. Because the puts use fixed keys, a
        // repeated click replaces values rather than adding entries.
        final Map<String, Object> params = new HashMap<>();
        AskDialog dialog = AskDialog.with(context);
        dialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before routing, so the new page does not open underneath
                // it.
                dialog.dismiss();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
        dialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);


            }
        });
        // show() does not wait for a choice. The true result only means the dialog appeared, and
        // navigation happens later in a click handler.
        dialog.show();

        return true;
    }

    /**
     * The service call takes pageSize before page, the reverse of this method's order.
     */
    private void getData(final int page, int pageSize) {
        CourseServiceImpl.getInstance().getUserStudy(pageSize, page, new MBAUICallback<MyCourseModel>() {

            @Override
            public void onSuccess(Boolean success, MyCourseModel model) {
                // The page's list goes to the helper together with the adapter. setEmpty runs
                // afterwards so it sees the adapter's updated list.
                refreshHelper.setSetData(adapter, model.getData());
                setEmpty();
            }

            @Override
            public void onFailure(int code, String msg) {
                // No data reaches the adapter on failure. setEmpty therefore judges whatever list
                // the adapter already holds, and the server message is toasted.
                refreshHelper.finishLoading();
                setEmpty();
                MBAToast.show(msg);
            }
        });
    }

    public static TabCourseFragment newInstance() {
        return new TabCourseFragment();

    }


    /**
     * The empty view is visible only at size zero. For example, 0 items gives VISIBLE and 3 items
     * gives GONE.
     */
    private void setEmpty() {
        if (adapter.getDataList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_course;
    }


    @Override
    public void onRefreshData(int page, int pageSize) {
        getData(page, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the helper to refresh, so the list reloads whenever the fragment
        // returns to the foreground.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        llEmpty = parentView.findViewById(R.id.ll_empty);
        refreshLayout = parentView.findViewById(R.id.refresh_layout);
        // This fragment is passed as the listener, so the helper's refreshes come back through
        // onRefreshData.
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, true);
        recycler = parentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's list directly.
                MyCourseModel.DataBean dataBean = adapter.getDataList().get(position);
                // Both checks must pass, or the tap does nothing. The state must match one
                // constant and the signup state another.
                if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getState())) {
                    return;
                }
                if (!TextUtils.equals(dataBean.getSignup_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return;
                }
                // The event is logged only for taps that passed both checks, and before any
                // routing.
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> jumpParams = new HashMap<>();
                // Each type branch sets a mode value: 2, 1 or 3. The first two pass the id as a
                // string and the third passes the raw id. A type matching no branch opens nothing
                // but still reaches the click helper below.
                if (TextUtils.equals(dataBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    boolean isSignUp = TextUtils.equals(dataBean.getSignup_state(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getId() + "");

                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), jumpParams);

                } else if (TextUtils.equals(dataBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getId() + "");
                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), jumpParams);
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getType())) {
                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataBean.getId());
                    jumpParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), jumpParams);
                }
                // This runs for every tap that passed the checks, whether or not a route was
                // opened.
                ClickEventHelper.clickTocourseDetailPage(dataBean.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}));

            }
        });
        // The first load is page 0 at the helper's page size, issued once the adapter is attached.
        getData(0, refreshHelper.getPageSize());
    }
}
