/*
 * Shows gift course items in a two-column grid loaded from MainService.welfare, with a reload
 * button that requests the list again. On each onResume a logged-in user's name is shown and
 * welfareuser is asked for the id of the course already received. That id decides the subtitle
 * text and is passed to the adapter. The two requests run independently, so the id is cached in
 * getWeId and applied by whichever callback finishes later.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.ReceiveCourseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.ReceiceCourseModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAToast;

import java.util.List;

@Route(path = "/course/receiver")
public class ReceiveCourseActivity extends MBABaseActivity implements ReceiveCourseAdapter.WelfareGetListener {
    private RecyclerView recyclerView;
    private ReceiveCourseAdapter adapter;

    private TextView tvUserName;//用户名
    private TextView tvTitle1;
    private TextView tvTitle2;
    /**
     * Cached result of welfareuser, which getData applies to a freshly loaded list.
     */
    private String getWeId;

    @Override
    protected int layoutId() {
        return R.layout.activity_receive_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_back_gift_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvUserName = (TextView) findViewById(R.id.tv_username_gift_course);
        tvTitle1 = (TextView) findViewById(R.id.tv_title1_gift_course);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2_gift_course);

        recyclerView = (RecyclerView) findViewById(R.id.rv_gift_course);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ReceiveCourseAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setWelfareGetListener(this);
        // Re-runs the same welfare request; the list is replaced, not appended.
        findViewById(R.id.tv_loaddata_gift_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.welfare(new MBAUICallback<ReceiceCourseModel>() {
            @Override
            public void onSuccess(Boolean state, ReceiceCourseModel data) {
                adapter.setDataList(data.getData());
                List<ReceiceCourseModel.DataBean> dataBeans = data.getData();
                if (dataBeans != null){
                    // The reload row is shown only when the list has four or more items: 3 items
                    // hide it and 4 show it. A null list also hides it.
                    findViewById(R.id.rll_loaddata_gift_course).setVisibility(data.getData().size() >= 4 ? View.VISIBLE : View.GONE);
                }else {
                    findViewById(R.id.rll_loaddata_gift_course).setVisibility(View.GONE);
                }
                // Applies the cached id again because the new data list was set after welfareuser
                // may already have marked the old one.
                if (!TextUtils.isEmpty(getWeId)){
                    adapter.setHasGetCourseId(getWeId);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Runs from onResume, so the name and received id are refreshed every time the screen comes
     * back to the front; nothing is requested when the user is logged out.
     */
    private void initData() {
        if (MBAAccountHelper.isLogin()) {
            tvUserName.setText(MBAAccountHelper.getUserInfo2().getShowname());
            getGetId();
        }
    }

    private void getGetId() {
        MainService mainService = BeanContext.getBean(MainService.class);
        mainService.welfareuser(new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean state, String data) {
                getWeId = data;
                // The id is cached before the adapter check, so it is still applied later through
                // getData.
                if (adapter != null) {
                    adapter.setHasGetCourseId(data);
                }
                // Compares the returned id with one fixed value to pick between two subtitle
                // texts.
                if (TextUtils.equals(data,StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvTitle2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onGet() {
        tvTitle2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
