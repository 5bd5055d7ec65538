/*
 * Shows a saved training record. Setup reads a title and a record id from the route parameters,
 * styles the toolbar and header, wires two buttons and attaches a chat-style list, then fetches
 * the record content. The fetch callback fills the scene, the optional hint and the role labels.
 * It then feeds the conversation entries to the adapter, adds one extra entry built from the
 * record remark and the coach details, and stores the share fields. Later clicks read that stored
 * state: tv_bottom requests a share link and poster for the record and opens a share dialog, and
 * tv_train_agin routes elsewhere with the loaded app id.
 */
package com.garvirel.android.modules.train.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.train.adapter.TrainChatItemAdapter1;
import com.garvirel.android.modules.train.model.ShareRecordModel;
import com.garvirel.android.modules.train.model.TrainContentModel;
import com.garvirel.android.modules.train.service.TrainServiceImpl;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Reachable through this ARouter path; initView takes its inputs from mParameters rather than from
 * the intent directly.
 */
@Route(path = "/train/record/detail")
public class TrainRecordItemActivity extends MBABaseActivity implements View.OnClickListener {

    private WikiVipScrollView scrollView;
    private TrainChatItemAdapter1 adapter;
    private RecyclerView recyclerView;
    /**
     * Sent to getContent as a string but parsed with Integer.parseInt in getShare, so sharing
     * needs a decimal integer here or parseInt throws NumberFormatException.
     */
    private String recordId;

    private TextView tv_describe, tv_think_cue, tv_user_role, tv_ai_role, tv_bottom, tv_train_agin;
    private ConstraintLayout cl_think, cl_top_data;
    private LinearLayout ll_role;
    /**
     * Assigned only in the getData success callback, so it stays null until the content has
     * loaded; the tv_train_agin click reads its info.
     */
    TrainContentModel trainContentModel;
    /**
     * Filled by the getData success callback; getShare passes shareTitle and desc to the dialog,
     * while the link and poster it shows come from the share response.
     */
    String shareUrl, shareTitle, shareImageUrl, desc;

    @Override
    protected void initView() {
        isShowBottomFragment = false;
        // Both values come from the route parameters; the title goes to the toolbar and recordId
        // drives the fetch and share calls.
        String topTitle = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recordId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ToolBarManager.with(context).setNavigationIcon(2131231237)
                .setBackgroundColor(2131100392).setTitle(topTitle, 2131100328);
        scrollView = findViewById(R.id.sv_root);
        cl_top_data = findViewById(R.id.cl_top_data);
        // All four margins of the header block are zeroed through its layout params, and
        // setLayoutParams is called so the change is applied to the view.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cl_top_data.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        cl_top_data.setLayoutParams(params);
        cl_top_data.setBackgroundColor(ContextCompat.getColor(scrollView.getContext(), 2131099793));

        tv_train_agin = findViewById(R.id.tv_train_agin);
        // The button gets its label and is made visible here, with this activity as its click
        // handler, so onClick must handle its id.
        tv_train_agin.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_train_agin.setVisibility(View.VISIBLE);
        tv_train_agin.setOnClickListener(this);
        tv_bottom = findViewById(R.id.tv_bottom);
        tv_bottom.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_bottom.setOnClickListener(this);
        MBAViewUtil.setDrawableLeft(tv_bottom, 0);

        // The detail widgets sit inside the included layout, so they are looked up from that view
        // rather than from the activity.
        View include = findViewById(R.id.layout_include);
        include.setBackground(ContextCompat.getDrawable(include.getContext(), 2131230960));
        tv_describe = include.findViewById(R.id.tv_describe);
        cl_think = include.findViewById(R.id.cl_think);
        tv_think_cue = include.findViewById(R.id.tv_think_cue);
        tv_user_role = include.findViewById(R.id.tv_user_role);
        tv_ai_role = include.findViewById(R.id.tv_ai_role);
        ll_role = include.findViewById(R.id.ll_role);
        ll_role.setVisibility(View.VISIBLE);


        recyclerView = findViewById(R.id.trainRecyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new TrainChatItemAdapter1();
        // The adapter is flagged as used from the detail screen before any data is added to it.
        adapter.isFromDetail(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new GridItemDecoration(context, 0, 16, 2131100339));
        recyclerView.setAdapter(adapter);
        // The fetch starts only after the adapter is attached, so its callback can add rows
        // straight away.
        getData();
    }


    /**
     * Shows a loading dialog, then asks TrainServiceImpl for the record's content. Both callbacks
     * hide the dialog before doing anything else, and a failure only shows the server message as a
     * toast.
     */
    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(TrainServiceImpl.class).getContent(recordId, new MBAUICallback<TrainContentModel>() {
            @Override
            public void onSuccess(Boolean isDataChanged, final TrainContentModel trainModel) {
                MBALoadingDialog.hideProgressDislog();
                trainContentModel = trainModel;
                tv_describe.setText(trainModel.getInfo().getScene());
                // TextUtils.isEmpty covers null as well as "", and in either case the hint block
                // is hidden instead of showing blank text.
                if (TextUtils.isEmpty(trainModel.getInfo().getHint())) {
                    cl_think.setVisibility(View.GONE);
                } else {
                    tv_think_cue.setText(trainModel.getInfo().getHint());
                    cl_think.setVisibility(View.VISIBLE);
                }
                // The adapter gets the AI role before any rows are added to it.
                adapter.setAiRole(trainModel.getInfo().getAi_role());
                // Each role label is built by setTextStyle3 from a fixed prefix and the role name,
                // with two colours and two sizes of 16.
                tv_ai_role.setText(MBAViewUtil.setTextStyle3(tv_ai_role.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), trainModel.getInfo().getAi_role(), 2131099835, 2131099698, 16, 16));
                tv_user_role.setText(MBAViewUtil.setTextStyle3(tv_user_role.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), trainModel.getInfo().getUser_role(), 2131099835, 2131099698, 16, 16));
                adapter.addDataList(trainModel.getData());
                TrainContentModel.DataEntity dataEntity = new TrainContentModel.DataEntity();
                dataEntity.setContent(trainModel.getRecord().getRemark());
                dataEntity.setAvatar((trainModel.getInfo().getCoach_avatar()));
                dataEntity.setAiRoleName(trainModel.getInfo().getCoach_role());
                dataEntity.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adapter.addData(dataEntity);
                shareUrl = trainModel.getInfo().getShare_url();
                shareTitle = trainModel.getInfo().getShare_title();
                // desc is a fixed string and is not taken from the model.
                desc = StringFog.decrypt(new byte[]{}, new byte[]{});
                shareImageUrl = trainModel.getInfo().getShare_img();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Requests share data for the numeric record id. On success it opens a Bill-type ShareDialogV3
     * with the response's share URL and poster plus the shareTitle and desc stored by getData.
     */
    private void getShare() {
        BeanContext.getBean(TrainServiceImpl.class).shareRecord(Integer.parseInt(recordId), new MBAUICallback<ShareRecordModel>() {
            @Override
            public void onSuccess(Boolean isDataChanged, ShareRecordModel shareRecordModel) {
                ShareDialogV3.with(context, ShareDialogV3.ShareType.Bill)
                        .setBillNoParam()
                        .setParams(shareRecordModel.getShare_url(), shareRecordModel.getShare_poster(), shareTitle, desc).show();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    protected int layoutId() {
        return 2131493142;
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons wired in initView are handled; any other id falls through doing
        // nothing.
        switch (view.getId()) {
            case R.id.tv_bottom:
                getShare();
                break;
            case R.id.tv_train_agin:
                // The route parameters pair the loaded content's app id with one fixed entry, and
                // MBARouterManager then opens the target route with them.
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), trainContentModel.getInfo().getApp_id());
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
        }
    }

}
