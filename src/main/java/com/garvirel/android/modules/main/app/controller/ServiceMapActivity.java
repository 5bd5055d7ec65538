/*
 * Shows a service map as a vertical list of categories. initView sets the toolbar title, builds
 * the RecyclerView with a HomeServiceMapListAdapter, then requests the categories from
 * MainService. A loading dialog is shown before the request and hidden in both the success and the
 * failure callbacks.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.HomeServiceMapListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.ServiceMapModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务地图
 *
 */
@Route(path = "/service1/map")
public class ServiceMapActivity extends MBABaseActivity {
    /**
     * Created in initAdapter, which must run before getData because the success callback writes
     * into it.
     */
    private HomeServiceMapListAdapter serviceMapAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class's onCreate already sees false.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The adapter is built before the request so a fast response finds it in place.
        initAdapter();
        getData();
    }


    /**
     * 获取数据
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        // The first argument is a string from StringFog.decrypt.
        BeanContext.getBean(MainService.class).getServiceMapList(StringFog.decrypt(new byte[]{},
                new byte[]{}), new MBAUICallback<ServiceMapModel>() {
            @Override
            public void onSuccess(Boolean state, ServiceMapModel result) {
                MBALoadingDialog.hideProgressDislog();
                // A fresh list is built on every response. A null or empty category list yields an
                // empty list, which replaces any earlier rows.
                List<ServiceMapModel.Category_listEntity> list = new ArrayList<>();
                if (result.getCategory_list() != null && result.getCategory_list().size() > 0) {
                    list.addAll(result.getCategory_list());
                }
                serviceMapAdapter.setDataList(list);
            }

            @Override
            public void onFailure(int stateCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the server message is shown and the list keeps its previous rows.
                MBAToast.show(message);
            }
        });
    }

    /**
     * 设置adapter
     */
    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.main_recycler);
        serviceMapAdapter = new HomeServiceMapListAdapter();
        serviceMapAdapter.type(false);
        // Linear layout manager with its default vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(serviceMapAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.main_activity_servicemap;
    }

}
