/*
 * Read-only list of a favorites folder's items, filtered to one type. The folder id and type come
 * from the launch parameters, and the toolbar title is picked from the type. Items are fetched
 * again from the service on every resume. initView must run before onResume, so that initListener
 * has already created dataList, the adapter and the RecyclerView that initData's callback fills.
 * The same list is cleared and refilled each time, and an empty result shows as a single section
 * row.
 */
package com.garvirel.android.modules.main.app.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyCollectAllDetailAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.MyCollectAllDetailModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.MarginDecoration;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹类型详情
 */
@Route(path = "/collect/folder/type/detail")
public class MyCollectTypeDetailActivity extends MBABaseActivity{

    private RecyclerView recyclerView;
    private MyCollectAllDetailAdapter adapter;

    /**
     * Passed unchanged to the service as the filter, and compared against fixed values to choose
     * the title.
     */
    private String type;
    private String favId;
    private List<MBAMulModel> dataList;

    @Override
    protected int layoutId() {
        return 2131493084;
    }

    @Override
    protected void initView() {
        favId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        type = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // 按收藏类型选择标题，未匹配时使用默认标题
        String hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        // type must not be null here, since equals is called on it. The first matching branch
        // wins, and three values share one title.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            hint = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Only the title is set; no toolbar texts or click handlers are registered on this screen.
        ToolBarManager.with(context).setTitle(hint);
        initListener();
        // Records an entrance value in the account helper each time initView runs.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume fetches the list again each time the screen comes back to the front,
        // not only when it is first created.
        initData();
    }

    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        //获取详情列表
        BeanContext.getBean(MainService.class).collectDetailsList(favId,0,-1,type,"", new MBAUICallback<MyCollectAllDetailModel>() {
            @Override
            public void onSuccess(Boolean status, MyCollectAllDetailModel model) {
                MBALoadingDialog.hideProgressDislog();
                // Clearing and refilling keeps the adapter's list object. An empty result becomes
                // one section row built with 2.
                dataList.clear();
                if (model.getList().size() > 0){
                    dataList.addAll(model.getList());
                }else {
                    dataList.add(new SectionModel(2,null));
                }
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    private void initListener() {
        // Despite its name, this method only sets up the list view, backing list and adapter.
        // initView calls it before any load.
        recyclerView = findViewById(2131298597);
        dataList = new ArrayList<>();
        // Adapter built with a single false flag, unlike the manage screen's two true flags.
        adapter = new MyCollectAllDetailAdapter(false);
        recyclerView.addItemDecoration(new MarginDecoration(10));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
