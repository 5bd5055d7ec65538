/*
 * Screen for buying document points: it shows the current point balance, loads price options from
 * WikiService into a horizontal list, tracks the chosen option, and opens a payment route carrying
 * that option's key. initView binds the views and then calls initContentAdapter before
 * getMemPrices, so the adapter already exists when prices arrive. The list click handler, the
 * price callback, setRemark and doPay all share selectVipModel. After payment, onActivityResult
 * either re-reads the balance from cached account data or fetches it again, depending on the
 * result code.
 */
package com.garvirel.android.modules.document.app.controller;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.MyDocInfoModel;
import com.garvirel.android.modules.document.app.service.DocService;
import com.garvirel.android.modules.document.manager.MBADocuUrlManager;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.wiki.app.adapter.VipPriceAdapter1;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文档积分充值
 */
@Route(path = "/doc/point/recharge")
public class DocPointRechargeActivity extends MBABaseActivity implements View.OnClickListener {
    private TextView tvRemark, tvRuleContent, tvPay, tvDocPoint;
    private RecyclerView contentRecycler;
    private VipPriceAdapter1 contentAdapter;
    /**
     * Chosen price option: set to the first entry when prices load and replaced on each item
     * click; doPay does nothing while it is null.
     */
    private WikiVipModel selectVipModel;
    /**
     * Balance last received from DocService in getMyDocInfo.
     */
    private int wealth;
    private boolean isRechargeSuccess;//是否充值成功
    /**
     * Price category handed both to the adapter and to the memberprice request, so the list
     * display and the loaded prices use the same value.
     */
    private String type = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Backing list passed to the adapter; loaded prices are appended to it and nothing here clears
     * it.
     */
    private List<MBAMulModel> vipPriceList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.doc_ac_recharge;
    }

    @Override
    protected void initView() {
        // Two-stop gradient, white at the top to dark at the bottom, applied to the root layout
        // further down.
        int[] colors = new int[2];
        colors[0] = ContextCompat.getColor(context, R.color.white);
        colors[1] = ContextCompat.getColor(context, R.color.black_18191c);
        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));
        StatusBarUtil.setStatusBarLightMode1(context);

        ConstraintLayout cl = findViewById(R.id.cl_recharge);
        contentRecycler = findViewById(R.id.recycler_mb_content);
        tvRemark = findViewById(R.id.tv_mb_remark);
        tvRuleContent = findViewById(R.id.tv_mb_rule_content);
        tvPay = findViewById(R.id.tv_pay);
        tvDocPoint = findViewById(R.id.tv_doc_point);
        // The balance comes from the cached doc model JSON only when the user is logged in and
        // user_wealth is non-empty; every other case shows a fixed fallback text.
        if (MBAAccountHelper.isLogin()) {
            MyFragmentModel.DocinfoEntity docinfoEntity = MBAJsonUtils.jsonToModel(MBAAccountHelper.getDocModel(), MyFragmentModel.DocinfoEntity.class);
            if (docinfoEntity != null && !TextUtils.isEmpty(docinfoEntity.getUser_wealth())) {
                tvDocPoint.setText(docinfoEntity.getUser_wealth());
            }else {
                tvDocPoint.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }else {
            tvDocPoint.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_mbrecode).setOnClickListener(this);
        // The toolbar is an included layout, so its title view is looked up inside that container.
        View statusBarHeight = findViewById(R.id.title);
        TextView title = statusBarHeight.findViewById(R.id.tv_toolbar_title);
        String title_tvt = StringFog.decrypt(new byte[]{}, new byte[]{});
        title.setText(title_tvt);

        GradientDrawableHelper
                .whit(cl)
                .setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        // Pay button gets a 22dp corner radius, converted to pixels for the drawable.
        GradientDrawableHelper.whit(tvPay)
                .setCornerRadius(MBADimension.dip2px(22))
                .setColor(R.color.theme);
        tvPay.setOnClickListener(this);

        // Order matters: the adapter must exist before the getMemPrices callback calls addDataList
        // on it.
        initContentAdapter();
        getMemPrices();
        setDocRuleContent();
    }

    /**
     * 初始化充值价格Adapter
     */
    private void initContentAdapter() {
        // Kept final so the click listener can scroll the tapped option into view.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentRecycler.setLayoutManager(linearLayoutManager);
        contentAdapter = new VipPriceAdapter1();
        contentAdapter.setType(type);
        contentRecycler.setAdapter(contentAdapter);

        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data list; an entry that is not a
                // WikiVipModel leaves the previous selection in place.
                MBAMulModel model = contentAdapter.getDataList().get(position);
                if (model instanceof WikiVipModel) {
                    selectVipModel = (WikiVipModel) model;
                }
                // Highlights the tapped option, scrolls to it, refreshes the remark, and relabels
                // the pay button using CourseStringUtil.getMoney, whereas the label set on load
                // uses getMoney1NoSpance.
                contentAdapter.setClickPosition(position);
                linearLayoutManager.scrollToPosition(position);
                setRemark();
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.
                        getMoney(selectVipModel.getPrice()));
            }
        });
    }

    /**
     * 获取充值价格列表
     */
    private void getMemPrices() {
        // The loading dialog is shown before the request and hidden in both callbacks.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(WikiService.class).memberprice(type, new MBAUICallback<WikiVipModel>() {
            @Override
            public void onFailure(int status, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean next, List<WikiVipModel> list) {
                MBALoadingDialog.hideProgressDislog();
                // On a null or empty list nothing gets selected, the pay label keeps its layout
                // text, and doPay stays a no-op.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The first option is marked selected so the adapter highlights it, and it becomes
                // the default choice for payment.
                list.get(0).setSelect(true);
                selectVipModel = list.get(0);
                tvPay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        CourseStringUtil.getMoney1NoSpance(selectVipModel.getPrice()));
                setRemark();
                // A single option gets layout type 1 so the adapter can render it in its own
                // style; with three options, for example, all three are appended with their
                // default layout type.
                if(list != null && list.size() == 1){
                    WikiVipModel mod = list.get(0);
                    mod.setLayoutType(1);
                    vipPriceList.add(mod);
                }else{
                    vipPriceList.addAll(list);
                }

                contentAdapter.addDataList(vipPriceList);
            }
        });
    }

    /**
     * 设置协议
     */
    private void setDocRuleContent() {
        // The clickable span runs between the positions of two marker substrings inside the rule
        // string resource.
        String text = getString(R.string.mb_doc_point_rule);
        int start1 = text.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int end1 = text.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvRuleContent.setVisibility(View.VISIBLE);
        MBAStringSpanUtil util = MBAStringSpanUtil.setText(text);
        util.setTextClick(start1, end1);
        tvRuleContent.setText(util.getStringBuilder());
        util.setOnTextClickListener(new MBAStringSpanUtil.OnTextClickListener() {
            @Override
            public void click(int position) {
                jumpToWeb(MBADocuUrlManager.docRuleContract());
            }
        });
        // LinkMovementMethod is required for the span's click listener to receive touches.
        tvRuleContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转H5
     *
     * @param url h5的url地址
     */
    private void jumpToWeb(String url) {
        // The URL is passed under a fixed key to a router path that hosts web pages.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), url);
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 显示所选价格的说明
     */
    private void setRemark() {
        // TextUtils.isEmpty treats null as empty, so a missing describe4 hides the remark instead
        // of showing a blank row.
        if (!TextUtils.isEmpty(selectVipModel.getDescribe4())) {
            tvRemark.setText(selectVipModel.getDescribe4());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 支付
     */
    private void doPay() {
        // Returns quietly when nothing is selected or when MbaApp.needLogin() reports true.
        if (selectVipModel == null)
            return;
        if (MbaApp.needLogin())
            return;

        Map<String, Object> params = new HashMap<>();
        // A fixed parameter pair plus the selected option's key; openForResult makes the outcome
        // come back through onActivityResult.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                ,StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), selectVipModel.getKey());
        MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4369 refreshes the balance from the cached doc model without a request, 4377
        // fetches it from DocService, and any other code changes nothing.
        if(resultCode == 4369){
            MyFragmentModel.DocinfoEntity docinfoEntity = MBAJsonUtils.jsonToModel(MBAAccountHelper.getDocModel(), MyFragmentModel.DocinfoEntity.class);
            if (docinfoEntity != null && !TextUtils.isEmpty(docinfoEntity.getUser_wealth())) {
                tvDocPoint.setText(docinfoEntity.getUser_wealth());
            }
        }else if(resultCode == 4377){
            getMyDocInfo();
        }
    }

    private void getMyDocInfo() {
        // Failures are ignored, so the displayed balance stays as it was.
        BeanContext.getBean(DocService.class).myDocInfo(new MBAUICallback<MyDocInfoModel>() {
            @Override
            public void onFailure(int status, String message) {
            }

            @Override
            public void onSuccess(Boolean next, MyDocInfoModel model) {
                // On success the integer balance is shown, then a further route is opened with a
                // fixed parameter pair.
                wealth = model.getUser_wealth();
                tvDocPoint.setText(wealth + "");

                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));

                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay:
                doPay();
                break;
            // The records button opens the record route with a fixed parameter pair, which that
            // screen reads as its type.
            case R.id.tv_mbrecode:
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If MBAContextManager reports the main screen has not been created, a route is opened
        // first; finish runs in both cases.
        if (!MBAContextManager.getInstance().isMainCreate()) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        finish();
    }
}
