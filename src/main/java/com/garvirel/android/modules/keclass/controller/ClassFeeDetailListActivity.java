/*
 * Shows the class fee records as a paged, pull-to-refresh list. initView takes classId from the
 * model cached in ClassInfoHelper, builds an MBARefreshHelper with this activity as its listener,
 * attaches the adapter and starts an automatic refresh. The helper calls onRefreshData with a page
 * and size, getData requests that page from KeService, and the results go back to
 * refreshHelper.setSetData. Tapping a record that has a usable order id opens another route with
 * that record's ids.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.ClassFeeDetailListAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassFeeDetailListModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/keclass/classfee/detaillist")
public class ClassFeeDetailListActivity extends MBABaseActivity implements OnMBARefreshListener {

    private RecyclerView recyclerView;

    /**
     * Drives paging and calls onRefreshData, and it receives each loaded page together with the
     * adapter.
     */
    private MBARefreshHelper<ClassFeeDetailListModel> refreshHelper;
    private ClassFeeDetailListAdapter adapter;

    /**
     * Read once in initView and sent with every page request and every row tap.
     */
    private String classId;

    @Override
    protected int layoutId() {
        return R.layout.act_keclass_classfee_detail_list;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = ClassInfoHelper.getClassMemberInfoModel().getClassId();

        MBARefreshLayout mbaRefreshLayout = findViewById(R.id.lr_layout);
        recyclerView = findViewById(R.id.rv_list);
        refreshHelper = new MBARefreshHelper<>(mbaRefreshLayout, this, true);
        initAdapter();
        // initAdapter runs first, so the adapter exists before the first page result reaches
        // setSetData.
        refreshHelper.auroRefresh();
    }

    @Override
    public void onRefreshData(int page, int pageSize) {
        getData(page,pageSize);
    }

    private void getData(final int page, final int pageSize){
        // On failure only the message is shown; on success the list goes to the helper, which
        // fills the adapter.
        BeanContext.getBean(KeService.class).getClassFeeDetailList(classId,page,pageSize,new MBAUICallback<ClassFeeDetailListModel>(){
            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean ok, List<ClassFeeDetailListModel> models) {
                refreshHelper.setSetData(adapter, models);
            }
        });
    }

    private void initAdapter(){
        adapter = new ClassFeeDetailListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the adapter's current data list, and the item is cast back to
                // the row model.
                ClassFeeDetailListModel model = (ClassFeeDetailListModel) adapter.getDataList().get(position);
                // Rows whose order id is empty or equal to a fixed constant do nothing when
                // tapped.
                if (TextUtils.isEmpty(model.getOrder_id())||StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getOrder_id())){
                    return;
                }

                // Sends a fixed key and value, the order id, classId and the row's user id to the
                // route, which opens without waiting for a result.
                Map<String,Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getOrder_id());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getUser_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
            }
        });
    }
}
