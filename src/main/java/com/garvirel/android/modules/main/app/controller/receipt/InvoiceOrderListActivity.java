/*
 * Lists the orders that can be invoiced through one channel, below a header row that holds the
 * buyer title and tax number, and sends the ticked order numbers for invoicing. initView reads the
 * invoice info and the channel from the route parameters, then runs initAdapter, initData and
 * initListener in that order; if the info cannot be parsed, none of them runs. Each tap,
 * select-all and submit changes the select flags on the shared row models and keeps a running sum
 * in totalPriceDouble. It then refreshes the money label, the select-all icon and the confirm
 * button from that state.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.receipt.InvoiceListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.InvoiceListModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */
@Route(path = "/invoice/order/list")
public class InvoiceOrderListActivity extends MBABaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Rows given to the adapter: after each load, index 0 is the header SectionModel, followed
     * either by the orders or by one empty-state SectionModel.
     */
    private List<MBAMulModel> dataList = new ArrayList<>();
    private TextView tvAllSelect, tvMoney, tvSure;
    private ConstraintLayout clBottom;
    private String channel;//开票渠道
    private InvoiceListAdapter adapter;
    /**
     * True when every order row is ticked; onClick reads it to choose between clearing all rows
     * and ticking all rows, and it is always set together with the select-all icon.
     */
    private boolean isAllSelect;
    private InvoiceInfoModel infoModel;
    /**
     * Limit on the ticked total, in the same units as the order amounts; a total of 10000 or more
     * keeps the confirm button disabled.
     */
    private static final int MAX_MONEY = 10000;
    /**
     * Sum of the ticked orders' amounts; a row tap adds or subtracts one amount, while allSelect
     * and allNoSelect rebuild the sum from 0.
     */
    private double totalPriceDouble = 0;
    @Override
    protected int layoutId() {
        return 2131493040;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate so they already hold these values while the
        // base activity creates the screen.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4387 is the reply from the header screen opened by tapping row 0; the reply
        // carries the invoice info as a JSON extra.
        if (resultCode == 4387 && data != null) {
            MBAMulModel model = adapter.getDataList().get(0);
            InvoiceInfoModel infoModel = MBAJsonUtils.jsonToModel(data.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})), InvoiceInfoModel.class);
            // The reply is applied only when it parses and row 0 is the header: the stored info,
            // the header's title and tax number, and the adapter type are replaced, and only row 0
            // is redrawn.
            if (model instanceof SectionModel && infoModel != null) {
                this.infoModel = infoModel;
                SectionModel sectionModel = (SectionModel) model;
                sectionModel.setDate(infoModel.getUi_title());
                sectionModel.setDate1(infoModel.getUi_company_tax_number());
                adapter.setType(infoModel.getUi_type());
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerView = findViewById(R.id.recyclerView);
        tvAllSelect = findViewById(R.id.tv_all_select);
        tvMoney = findViewById(R.id.tv_money);
        tvSure = findViewById(R.id.tv_sure);
        clBottom = findViewById(R.id.cl_bottom);
        // The invoice info arrives as a JSON string route parameter; this local shadows the field
        // until the string is parsed into this.infoModel.
        String infoModel = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        channel = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.infoModel = MBAJsonUtils.jsonToModel(infoModel, InvoiceInfoModel.class);
        // The header row and the adapter type both need the parsed info, so without it the screen
        // shows a toast and stops with no adapter, data or click listeners.
        if (this.infoModel == null) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        initAdapter();
        initData();
        initListener();
    }

    private void initAdapter() {
        // Runs before the adapter is created so the money label starts with the formatted starting
        // total of 0.
        setTotalPrice();
        adapter = new InvoiceListAdapter();
        adapter.setType(infoModel.getUi_type());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 is the header: tapping it opens the info screen for a result, passing the
                // channel and the current info as JSON, and onActivityResult applies the reply.
                // Any other row toggles its order.
                if (position == 0) {
                    Map<String, Object> parameter = new HashMap<>();
                    parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
                    parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(infoModel));
                    MBARouterManager.getInstance().openForResult(InvoiceOrderListActivity.this.context, StringFog.decrypt(new byte[]{}, new byte[]{}), parameter);
                } else {
                    MBAMulModel model = adapter.getDataList().get(position);
                    if (model instanceof InvoiceListModel) {
                        InvoiceListModel listModel = (InvoiceListModel) model;
                        if (listModel.isSelect()) {
                            listModel.setSelect(false);
                            // The amount string is parsed on every toggle, so an amount that is
                            // not a number throws NumberFormatException here; setTotalPrice then
                            // clamps any negative sum to 0.
                            totalPriceDouble = totalPriceDouble - Double.parseDouble(listModel.getTo_amount());

                        } else {
                            totalPriceDouble = totalPriceDouble + Double.parseDouble(listModel.getTo_amount());
                            listModel.setSelect(true);
                        }
                        // Only the tapped row is redrawn, then the money label, the select-all
                        // icon and the confirm button are brought in line with the new ticks.
                        adapter.notifyItemChanged(position);
                        setTotalPrice();
                        isAllSelect();
                    }
                }
            }
        });
    }

    private void initListener() {
        tvAllSelect.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    private void initData() {
        MBALoadingDialog.showProgressDialog(context);
        // Asks for orders from offset 0 with a limit of 999 in one call, so this list is not
        // paged.
        BeanContext.getBean(MainService.class).getInvoiceOrderList(channel, 0, 999, new MBAUICallback<InvoiceListModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<InvoiceListModel> list) {
                MBALoadingDialog.hideProgressDislog();
                // The rows are rebuilt on every load, which drops all earlier ticks; the header is
                // built again from the current infoModel.
                dataList.clear();
                dataList.add(new SectionModel(2, infoModel.getUi_title(), infoModel.getUi_company_tax_number()));
                // With no orders, the bottom bar is hidden, the confirm button is disabled, and a
                // SectionModel built from null becomes the only row after the header.
                if (list.size() == 0) {
                    clBottom.setVisibility(View.GONE);
                    setSaveStyle(false);
                    dataList.add(new SectionModel(null));
                } else {
                    clBottom.setVisibility(View.VISIBLE);
                    dataList.addAll(list);
                }
                adapter.setDataList(dataList);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                sureInvoice();
                break;
            case R.id.tv_all_select:
                // The select-all control toggles: when every order is ticked it clears them all,
                // otherwise it ticks every order.
                if (isAllSelect) {
                    allNoSelect();
                } else {
                    allSelect();
                }
                break;
        }
    }


    /**
     * The total is set to 0 in every case, but the icon, the adapter and the buttons are refreshed
     * only when at least one row was ticked before the call.
     */
    private void allNoSelect() {
        boolean noSelect = false;
        totalPriceDouble = 0;
        for (MBAMulModel model : dataList) {
            if (model instanceof InvoiceListModel) {
                InvoiceListModel listModel = (InvoiceListModel) model;
                if (listModel.isSelect()) {
                    listModel.setSelect(false);
                    noSelect = true;
                }
            }
        }
        if (noSelect) {
            isAllSelect = false;
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231795);
            adapter.setDataList(dataList);
            setTotalPrice();
            setSaveStyle(false);
        }
    }

    /**
     * Ticks every order and rebuilds the total as the sum of all order amounts, including rows
     * that were already ticked. Example: amounts 6000 and 5000 give 11000, which is at least
     * MAX_MONEY, so confirm stays disabled with every row ticked; 3000 and 4000 give 7000, which
     * enables it.
     */
    private void allSelect() {
        boolean canSelect = false;
        totalPriceDouble = 0;
        for (MBAMulModel model : dataList) {
            if (model instanceof InvoiceListModel) {
                InvoiceListModel listModel = (InvoiceListModel) model;
                totalPriceDouble = totalPriceDouble + Double.parseDouble(listModel.getTo_amount());
                if (!listModel.isSelect()) {
                    listModel.setSelect(true);
                    canSelect = true;
                }
            }
        }
        if (canSelect) {
            isAllSelect = true;
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231787);
            adapter.setDataList(dataList);
            setTotalPrice();
        }
        if (totalPriceDouble >= MAX_MONEY) {
            setSaveStyle(false);
        } else {
            setSaveStyle(true);
        }
    }

    /**
     * Clamps the total at 0, then writes it to the money label as formatted by numFormat, styled
     * by setTextStyle with the given color and the sizes 12 and 18.
     */
    private void setTotalPrice() {
        if (totalPriceDouble < 0) {
            totalPriceDouble = 0;
        }
        tvMoney.setText(MBAViewUtil.setTextStyle(context, MBAStringUtils.numFormat(totalPriceDouble), 2131099806, 12, 18));
    }


    /**
     * Counts the ticked orders in the adapter's list and compares the count with the list size
     * minus one, the one being the header at index 0. Example: a header plus 3 orders gives size
     * 4; 3 ticks mark all as selected, while 2 ticks clear that mark.
     */
    private boolean isAllSelect() {
        int num = 0;
        for (MBAMulModel model : adapter.getDataList()) {
            if (model instanceof InvoiceListModel) {
                InvoiceListModel listModel = (InvoiceListModel) model;
                if (listModel.isSelect()) {
                    num++;
                }
            }
        }
        // Confirm is enabled only when at least one order is ticked and the total is below
        // MAX_MONEY.
        setSaveStyle(num > 0 && totalPriceDouble < MAX_MONEY);
        if (num == adapter.getDataList().size() - 1) {
            isAllSelect = true;
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231787);
            return true;
        } else {
            MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231795);
            isAllSelect = false;
            return false;
        }
    }


    /**
     * true enables the confirm button and gives it the first color; false disables it and gives it
     * the second.
     */
    private void setSaveStyle(boolean isSelect) {
        if (isSelect) {
            tvSure.setTextColor(ContextCompat.getColor(context, 2131100321));
            tvSure.setEnabled(true);
        } else {
            tvSure.setTextColor(ContextCompat.getColor(context, 2131099739));
            tvSure.setEnabled(false);
        }
    }


    /**
     * Joins the ticked order numbers and stops with a toast when there are none. The button is
     * disabled while the request runs, so a second tap cannot send the request again.
     */
    private void sureInvoice() {
        String list = getListString();
        if (TextUtils.isEmpty(list)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        tvSure.setEnabled(false);
        BeanContext.getBean(MainService.class).confirmInvoice(list, channel, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                tvSure.setEnabled(true);
                // On success, a route is opened and initData reloads the list, while the
                // select-all state, icon, total and confirm button are reset right away; the final
                // setSaveStyle(false) overrides the re-enable above until a new tick.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                initData();
                isAllSelect = false;
                totalPriceDouble = 0;
                MBAViewUtil.setDrawableLeft(tvAllSelect, 2131231795);
                adapter.setDataList(dataList);
                setTotalPrice();
                setSaveStyle(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the button is enabled again, so the same selection can be sent once
                // more.
                tvSure.setEnabled(true);
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errMsg);
            }

        });

    }

    /**
     * Starts at index 1 to skip the header, and appends each ticked order number followed by a
     * separator. Returns null when nothing is ticked.
     */
    private String getListString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < adapter.getDataList().size(); i++) {
            MBAMulModel model = adapter.getDataList().get(i);
            if (model instanceof InvoiceListModel) {
                InvoiceListModel listModel = (InvoiceListModel) model;
                if (listModel.isSelect()) {
                    builder.append(listModel.getTo_number()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        String msg = builder.toString();
        // substring drops the last character of the joined text, which belongs to the separator
        // appended after the final number.
        return TextUtils.isEmpty(msg) ? null : msg.substring(0, msg.length() - 1);
    }
}
