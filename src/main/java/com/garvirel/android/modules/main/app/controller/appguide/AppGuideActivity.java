/*
 * Shows a list of guide entries handed in as a JSON string route parameter and lets the user
 * either pick one or skip. initView parses the list for AppGuideAdapter, stores the current date
 * through MBAAccountHelper and reports a screen record through MainService. Tapping an item stores
 * it in dataEntity, opens another route with the item serialised as JSON, sends a guide record for
 * its id and finishes. Tapping skip resets type, reports a screen record again, opens a route with
 * an animation and finishes.
 */
package com.garvirel.android.modules.main.app.controller.appguide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.AppGuideAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.AppGuideModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/guide")
public class AppGuideActivity extends MBABaseActivity implements View.OnClickListener {
    private TextView tvSkip;
    /**
     * Value sent with each screen record; the report from initView uses this initial value, and
     * onClick replaces it before the skip report.
     */
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});
    private RecyclerView recyclerView;
    /**
     * Raw JSON array of guide entries read from the route parameters; when it is null the adapter
     * stays empty.
     */
    private String list;
    /**
     * Entry last tapped; record() reads its guide id, so it must be set before record() runs.
     */
    private AppGuideModel dataEntity;
    private List<AppGuideModel> appGuideModels = new ArrayList<>();
    private AppGuideAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void initView() {
        YCAppBar.translucentStatusBar(context, true);
        // Read before the adapter is built so that the parsed list can be handed to it below.
        list = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 28, R.color.common_background));
        adapter = new AppGuideAdapter();
        recyclerView.setAdapter(adapter);
        if (list != null) {
            // Only null is guarded here; what a malformed string yields is up to
            // MBAJsonUtils.jsonToList.
            appGuideModels = MBAJsonUtils.jsonToList(list, AppGuideModel.class);
            adapter.setDataList(appGuideModels);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads from the adapter's current list rather than appGuideModels, so the
                // position always matches what is on screen.
                AppGuideActivity.this.dataEntity = adapter.getDataList().get(position);
                Map<String, Object> map = new HashMap<>();
                // The entry travels to the next route as a JSON string under a StringFog-decoded
                // key.
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(dataEntity));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                // dataEntity is already set, so record() reports the tapped entry; finish() then
                // closes the guide screen.
                record();
                finish();
            }
        });
        // Stores today's date, as formatted by DateFormatUtis.formatCurDateType1, as the time the
        // guide was shown.
        MBAAccountHelper.setguideSHowTime(DateFormatUtis.formatCurDateType1());
        screenrecord();

    }

    /**
     * Fetches guide entries from MainService behind a progress dialog; the dialog is hidden on
     * both success and failure, and a failure message is shown as a toast.
     */
    private void getData() {

        MBALoadingDialog.showProgressDialog(context);

        BeanContext.getBean(MainService.class).appGuideList(new MBAUICallback<AppGuideModel>() {
            @Override
            public void onFailure(int errcode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean status, List<AppGuideModel> result) {
                MBALoadingDialog.hideProgressDislog();
                adapter.setDataList(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_skip) {
            // type is changed before screenrecord() so that this report carries the skip value
            // rather than the one sent from initView.
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
            screenrecord();
            MBARouterManager.getInstance().openWithAnim(this, StringFog.decrypt(new byte[]{}, new byte[]{}), null, R.anim.animal_in, R.anim.animal_out);
            finish();

        }
    }

    /**
     * Empty body: the back key does nothing, so skip and item taps are the only exits.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reports the tapped entry's guide id with a decoded action string; both callbacks ignore the
     * response.
     */
    private void record() {
        BeanContext.getBean(MainService.class).guideRecord(dataEntity.getGuide_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<JSONObject>() {
            @Override
            public void onFailure(int errcode, String msg) {
            }

            @Override
            public void onSuccess(Boolean status, JSONObject result) {
            }
        });
    }

    /**
     * Reports that the guide screen was seen, tagged with the current type; the response is not
     * used.
     */
    private void screenrecord() {
        BeanContext.getBean(MainService.class).guideScreenRecord(type, new MBAUICallback<JSONObject>() {
            @Override
            public void onFailure(int errcode, String msg) {
            }

            @Override
            public void onSuccess(Boolean status, JSONObject result) {
            }
        });
    }


}
