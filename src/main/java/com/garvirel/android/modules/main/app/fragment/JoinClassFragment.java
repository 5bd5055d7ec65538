/*
 * Shows recommended classes: getClassList fetches them behind a progress dialog and shows either
 * the list or an empty placeholder. Loading follows visibility: setUserVisibleHint records the
 * flag and loads once the view exists, and onResume loads again while the flag is set.
 * Pull-to-refresh and load-more are both off. Tapping a row opens one of two routes, chosen by the
 * class's join state.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassListAdapter;
import com.garvirel.android.modules.keclass.model.ClassModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 参加了课程
 */

public class JoinClassFragment extends MBABaseFragment1 implements View.OnClickListener, OnMBARefreshListener {

    private RecyclerView recycler;
    private ClassListAdapter classListAdapter;
    private MBARefreshHelper<ClassModel> refreshHelper;
    private MBARefreshLayout refreshLayout;
    private RelativeLayout rlParent;
    private TextView tv_item_empty;

    /**
     * @description 请求推荐课程列表
     */
    private void getClassList() {
        // Clears any pending refresh state on the helper before every load.
        refreshHelper.finishLoading();
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).recommendClass(new MBAUICallback<ClassModel>() {
            @Override
            public void onSuccess(Boolean success, List<ClassModel> response) {
                // The dialog is hidden in both callbacks, so it closes once the request gets any
                // reply.
                MBALoadingDialog.hideProgressDislog();
                // Clearing first makes a repeated load replace the list instead of adding to it;
                // an empty response shows rlParent with the placeholder text.
                classListAdapter.clear();
                if (response.size() > 0) {
                    classListAdapter.setDataList(response);
                    rlParent.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                } else {
                    rlParent.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                // Shows the server message; the current list and its visibility stay as they were.
                MBAToast.show(message);
            }
        });
    }

    public static JoinClassFragment newInstance() {
        return new JoinClassFragment();
    }

    @Override
    protected void initView(View view) {
        isShowBottomFragment = false;
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshHelper = new MBARefreshHelper<>(refreshLayout, this, false);
        refreshHelper.setLoadMoreEnable(false);
        // With refresh and load-more both off, onRefreshData only ends the loading state, and data
        // comes only from getClassList.
        refreshHelper.setRefreshEnable(false);
        rlParent = view.findViewById(R.id.rl_parent);
        tv_item_empty = view.findViewById(R.id.tv_item_empty);
        tv_item_empty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Hidden until the first reply decides between list and placeholder.
        rlParent.setVisibility(View.GONE);
        recycler = view.findViewById(R.id.classify_recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        classListAdapter = new ClassListAdapter();
        recycler.setAdapter(classListAdapter);
        classListAdapter.isFromruban(true);
        classListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list directly, so the row order must match
                // that list.
                String class_id = classListAdapter.getDataList().get(position).getClass_id();
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                String join_state = classListAdapter.getDataList().get(position).getJoin_state();
                // A join state equal to neither of the two fixed values opens the first route; a
                // state equal to either one opens the second. Both routes receive the same map.
                if (!TextUtils.equals(join_state, StringFog.decrypt(new byte[]{}, new byte[]{}))
                        && !TextUtils.equals(join_state, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }

            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_join_class;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefreshData(int parentId, int childId) {
        // Only ends the loading state; this does not reload the list.
        refreshHelper.finishLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the app while this page is marked visible reloads the list, while a hidden
        // page loads nothing.
        if (isVisibleToUser) {
            getClassList();
        }
    }

    /**
     * Last value passed to setUserVisibleHint; it starts false, so onResume loads nothing until
     * the fragment has been marked visible.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Skips the load until the view exists, since getClassList uses refreshHelper, the adapter
        // and views created in initView.
        if (isVisibleToUser && mView != null) {
            getClassList();
        }
    }
}
