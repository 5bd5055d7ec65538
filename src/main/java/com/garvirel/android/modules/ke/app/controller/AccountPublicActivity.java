/*
 * Screen at route /course/account/public that lists payment accounts loaded from
 * CourseService.getpayaccountinfo. initView creates the adapter before the first fetch, so the
 * callback always has a list to fill. Tapping a row serialises that account to JSON and opens
 * another route for a result. When a result with code 10 comes back, the list is fetched again, so
 * changes made on that screen show up here.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.AccountPublicAdapter;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/course/account/public")
public class AccountPublicActivity extends MBABaseActivity {

    private AccountPublicAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_course_public;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(this).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new LineItemDivider());
        adapter = new AccountPublicAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> param = new HashMap<>();
                // The account is taken by position from the adapter's current list and passed as a
                // JSON string made by MBAJsonUtils.
                param.put(StringFog.decrypt(new byte[]{}, new byte[]{}),MBAJsonUtils.objectToString(adapter.getDataList().get(position)));
                // Opened for a result, so onActivityResult runs when that screen returns.
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), param);
            }
        });
        getInfo();
    }


    private void getInfo() {
        BeanContext.getBean(CourseService.class).getpayaccountinfo(new MBAUICallback<AccountPublicModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, AccountPublicModel test) {
                // Replaces the whole adapter list with the returned data.
                adapter.setDataList(test.getData());
            }
            @Override
            public void onFailure(int i, String s) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning screen that sets result code 10 triggers a
        // reload.
        if (resultCode == 10) {
            getInfo();
        }
    }
}
