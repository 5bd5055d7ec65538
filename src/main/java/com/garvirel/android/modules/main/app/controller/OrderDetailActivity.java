/*
 * Shows the details of one order, opened through a router path with the order type and number
 * passed as launch parameters. initView binds every view through initWidget, loads a member header
 * first when no order number was passed, then asks MainService for the order; its callback stores
 * the result in orderModel and initData fills in prices, discounts, shipping, the action button
 * and the timestamps. Redemption cards appear in a list that shows only the first card while
 * folded, with bFold and the more button controlling it. Confirming receipt sets isNeedRefresh so
 * that leaving returns result 4385, and result 10013 from a child screen reloads the order.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeOrderItemAdapter;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.ke.dialog.SevenDayVipDialog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.OrderDetailConverioncodeAdapter;
import com.garvirel.android.modules.main.app.adapter.OrderDetailGiftAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemChildClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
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
 * Registers this screen under a router path so other code can open it by path; the parameters it
 * needs are read in initView from mParameters.
 */
@Route(path = "/course/order/detail")
public class OrderDetailActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Starts as a constant string and is replaced in initView by the launch parameter; initData
     * compares it with several constants to decide which sections to show.
     */
    private String orderType = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * True while the redemption-card list shows only its first card; flipped by the more button
     * and applied by setOrderConverioncodeFoldUI.
     */
    private boolean bFold;
    /**
     * Mirrors whether the more button is visible; only setbShowFoldBtn writes it.
     */
    private boolean bShowFoldBtn;

    @Override
    protected int layoutId() {
        return R.layout.ke_activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared header layout; hidden when the member header is shown and for one order type in
     * initData.
     */
    private View topLayout;

    /**
     * Null until the first getOrderData success; the copy, action and fold handlers read it
     * afterwards.
     */
    private OrderModel orderModel;
    /**
     * Taken from one launch key; when that is empty, initView reads it again from another key for
     * the member path.
     */
    private String orderNumber;
    private TextView tvOrderState;
    private TextView tvTotalMoney, tvDiscount1, tvDiscount2, tvPayPrice, tvDiscount3,tvDiscountTip;
    private TextView tvDiscountvip, tv_more;
    private TextView tvOrderCode, tvPayType, tvPayCode, tvCreateTime, tvPayTime, tvRefundTime, tvSmartBean;
    private TextView tvSendTime, tvReceivedTime, tvSure, tvPostage;
    private LinearLayout llGiftParent, llRemark, llDiscountVip, llConversionCode;

    private ConstraintLayout clGoodsAddressInfo, clOnlyGoodsAddressInfo, clFastMail, clBottom;
    private TextView tvGoodsStatus, tvGoodsName, tvGoodsMobile, tvGoodsAddress;
    private TextView tvFastMailName, tvFastMailNumber, tvCopyFastMailOrder;
    private TextView tvRemarkName, tvRemarkMobile, tvRemarkEmail;
    private LinearLayout llDiscount2, llDiscount3, llPostage, llSmartBean;


    private OrderDetailGiftAdapter adapterGift;
    private KeOrderItemAdapter adapterGoods;
    /**
     * classId and userId are read only on the path without an order number and are passed only to
     * getMemberInfo.
     */
    private String classId;
    private String userId;
    /**
     * Set once receipt is confirmed so onBackPressed reports result 4385 to the caller.
     */
    private boolean isNeedRefresh;
    private OrderDetailConverioncodeAdapter adapterConverioncode;

    @Override
    protected void initView() {

        // Both values come from the launch parameters; an empty order number selects the member
        // path below.
        orderType = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        orderNumber = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Must run before any request is sent, because the callbacks write into the views bound
        // here.
        initWidget();

        if (!TextUtils.isEmpty(orderNumber)) {
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Without an order number, only one order type is accepted; any other type shows a
            // toast and closes the screen.
            if (!orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                onBackPressed();
                // Returning here skips getOrderData, so no request is sent for a screen that is
                // closing.
                return;
            }
            ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The member path reads the order number from a different key, along with the class
            // and user ids, then loads the member header.
            orderNumber = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            userId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            getMemberInfo();
        }
        // Runs on both paths, so on the member path two requests can be running at once, each
        // showing and hiding the same loading dialog.
        getOrderData();
    }

    /**
     * Returns the order number as a string; the empty-string concat turns the value into a new
     * String object.
     */
    private String copyData() {
        return "".concat(orderModel.getOrder_number());
    }

    /**
     * Loads member info by class and user id and swaps the top header for the member layout with
     * avatar, nickname and group names.
     */
    private void getMemberInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getMemberInfo(classId, userId, null, StringFog.decrypt(new byte[]{}, new byte[]{}), "", new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean response, ClassInfoModel data) {
                MBALoadingDialog.hideProgressDislog();
                topLayout.setVisibility(View.GONE);
                View layout_member = findViewById(R.id.layout_member);
                layout_member.setVisibility(View.VISIBLE);
                ImageView imageView = layout_member.findViewById(R.id.iv_avatar);
                TextView tvNickname = layout_member.findViewById(R.id.tv_nickname);
                TextView tvUseType = layout_member.findViewById(R.id.tv_use_type);

                ImageLoader.load(data.getUser_avatar()).isCircle().into(imageView);
                tvNickname.setText(data.getNickname());

                // Group names are joined with a constant separator placed after each name except
                // the last, so groups A, B, C give A, sep, B, sep, C; an empty group list leaves
                // tvUseType unchanged.
                if (data.getUser_group().size() > 0) {
                    String typeName = "";
                    for (int i = 0; i < data.getUser_group().size(); i++) {
                        if (i == data.getUser_group().size() - 1) {
                            typeName += data.getUser_group().get(i).getGroup_name();
                        } else {
                            typeName += data.getUser_group().get(i).getGroup_name() + StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                    }
                    tvUseType.setText(typeName);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * Requests the order by type and number and binds it; called from initView, after receipt is
     * confirmed, and when a child screen returns 10013.
     */
    private void getOrderData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).userOrderDetail(orderType, orderNumber, new MBAUICallback<OrderModel>() {
            @Override
            public void onSuccess(Boolean response, OrderModel data) {
                MBALoadingDialog.hideProgressDislog();
                // Stored before binding because setOrderConverioncodeFoldUI and the click handlers
                // read orderModel rather than the callback argument.
                orderModel = data;
                /*
                 *绑定数据
                 */
                initData(orderModel);
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });

    }

    /**
     * Fills every section from the loaded order; a null order returns without changing any view.
     */
    @SuppressLint("")
    private void initData(OrderModel data) {
        if (data == null) {
            return;
        }

        // The status text from info2 is shown in the header and compared with constants to pick
        // its color.
        String status = data.getInfo2();
        tvOrderState.setText(status);

        // colorC is the default, so a status that matches none of the constants below keeps it.
        int textColor = ContextCompat.getColor(context, R.color.colorC);

        if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            textColor = ContextCompat.getColor(context, R.color.colorC);
        } else if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            textColor = ContextCompat.getColor(context, R.color.mba_color_red_ff0034);
        } else if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            textColor = ContextCompat.getColor(context, R.color.colorCC);
        }

        // The goods list is replaced only when the order has items; an empty or missing list
        // leaves the previous items in place.
        if (data.getItems() != null && data.getItems().size() > 0) {
            adapterGoods.setDataList(data.getItems());
        }

        // Order matters: setOrderConverioncode loads the full card list, then the fold step may
        // cut it down to the first card.
        setOrderGift(data); // 设置赠品

        setOrderConverioncode(data);    // 设置兑换码

        setOrderConverioncodeFoldUI();  // 设置兑换码折叠UI

        tvOrderState.setTextColor(textColor);

        // The VIP discount row appears only for three order types and a non-zero VIP amount; this
        // method never hides it again, so it stays visible after a reload.
        if ((orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) && (data.getVip_amount() != null && !MBAStringUtils.stringIsZero(data.getVip_amount()))) {
            llDiscountVip.setVisibility(View.VISIBLE);
            tvDiscountvip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(data.getVip_amount()));
            // The discount tip text is changed only for one of those three types.
            if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvDiscountTip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        tvTotalMoney.setText(CourseStringUtil.getMoney(data.getTotal_amount()));

        tvPayPrice.setText(CourseStringUtil.getMoney(data.getReal_amount()));


        // The row is hidden when the amount is empty or counts as zero, and otherwise shows a
        // constant prefix before the formatted amount.
        if (TextUtils.isEmpty(data.getIsbuy_amount()) || MBAStringUtils.stringIsZero(data.getIsbuy_amount())) {
            llDiscount3.setVisibility(View.GONE);
        } else {
            llDiscount3.setVisibility(View.VISIBLE);
            tvDiscount3.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(data.getIsbuy_amount()));
        }

        // The voucher row is hidden when the price is empty or equals a fixed constant string.
        if (TextUtils.isEmpty(data.getVoucher_price()) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getVoucher_price())) {
            llDiscount2.setVisibility(View.GONE);
        } else {
            llDiscount2.setVisibility(View.VISIBLE);
            tvDiscount2.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney(data.getVoucher_price()));
        }

        if (MBAStringUtils.isEmpty(data.getPostage())) {
            llPostage.setVisibility(View.GONE);
        } else {
            tvPostage.setText(CourseStringUtil.getMoney(data.getPostage()));
            llPostage.setVisibility(View.VISIBLE);
        }
        // The bean count is parsed as an int and the row appears only when it is positive; for "3"
        // it shows the prefix followed by 3, and for "0" it is hidden.
        if (MBAStringUtils.isEmpty(data.getBean_count()) || Integer.parseInt(data.getBean_count()) <= 0) {
            llSmartBean.setVisibility(View.GONE);
        } else {
            llSmartBean.setVisibility(View.VISIBLE);
            tvSmartBean.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getBean_count());
        }

        // For one order type, the address and delivery sections are shown, the status is repeated
        // with its own color mapping, and the top header is hidden.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clGoodsAddressInfo.setVisibility(View.VISIBLE);
            clFastMail.setVisibility(View.VISIBLE);
            // The color starts from the header's value, so a status matching none of these
            // constants keeps the header color.
            if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                textColor = ContextCompat.getColor(context, R.color.colorC);
            } else if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                textColor = ContextCompat.getColor(context, R.color.mba_color_5599ff);
            } else if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                textColor = ContextCompat.getColor(context, R.color.mba_color_5599ff);
            }

            tvGoodsStatus.setText(status);
            tvGoodsStatus.setTextColor(textColor);

            tvGoodsName.setText(data.getReceive_name());
            tvGoodsMobile.setText(data.getReceive_mobile());

            // getAddresss returns at least three parts (province, city, county), joined with tabs
            // before the street address.
            String[] address = CourseStringUtil.getAddresss(data.getReceive_province(), data.getReceive_city(), data.getReceive_county());
            tvGoodsAddress.setText(address[0] + "\t" + address[1] + "\t" + address[2] + "\t" + data.getReceive_address());

            // With no courier company, a constant name is shown and the copy-number button is
            // hidden.
            if (TextUtils.isEmpty(data.getDeliver_company())) {
                tvFastMailName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvCopyFastMailOrder.setVisibility(View.GONE);
            } else {
                tvFastMailName.setText(data.getDeliver_company());
                tvCopyFastMailOrder.setVisibility(View.VISIBLE);
            }
            tvFastMailName.setText(TextUtils.isEmpty(data.getDeliver_company()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : data.getDeliver_company());
            tvFastMailNumber.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getDeliver_number());

            // Shipping and received times each get a row only when their value is non-empty.
            if (!TextUtils.isEmpty(data.getDeliver_time())) {
                tvSendTime.setVisibility(View.VISIBLE);
                tvSendTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getDeliver_time());
            } else {
                tvSendTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getFinish_time())) {
                tvReceivedTime.setVisibility(View.VISIBLE);
                tvReceivedTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getFinish_time());
            } else {
                tvReceivedTime.setVisibility(View.GONE);
            }

            topLayout.setVisibility(View.GONE);
        }

        // The bottom action bar appears only when the action info has text; one specific text gets
        // a red background and any other gets blue, and onClick checks the same text to decide
        // what a tap does.
        OrderModel.Action_infoEntity action_infoEntity = data.getAction_info();
        if (action_infoEntity == null || MBAStringUtils.isEmpty(action_infoEntity.getText())) {
            clBottom.setVisibility(View.GONE);
        } else {
            clBottom.setVisibility(View.VISIBLE);
            tvSure.setText(action_infoEntity.getText());
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(action_infoEntity.getText())) {
                GradientDrawableHelper.whit(tvSure).setColor(R.color.mba_color_red_ff0034);
            } else {
                GradientDrawableHelper.whit(tvSure).setColor(R.color.mba_color_5599ff);
            }
        }

        tvOrderCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getOrder_number());
        // The payment-type row is hidden when the type is empty.
        if (TextUtils.isEmpty(data.getAmount_type())) {
            tvPayType.setVisibility(View.GONE);
        } else {
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getAmount_type());
        }

        tvPayCode.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getPay_number());
        tvCreateTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getCreate_time());
        tvPayTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getPay_time());
        // The refund row is visible only when a refund time exists, but its text is set in both
        // cases.
        tvRefundTime.setVisibility(TextUtils.isEmpty(data.getRefund_time()) ? View.GONE : View.VISIBLE);
        tvRefundTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getRefund_time());

        // Runs after the block above, so for this order type receive_info decides the final
        // visibility: 1 shows the address details and courier parts, and any other value keeps
        // only the outer container.
        if (orderType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (1 == data.getReceive_info()) {    // 需要地址信息
                clGoodsAddressInfo.setVisibility(View.VISIBLE);
                clOnlyGoodsAddressInfo.setVisibility(View.VISIBLE);
                clFastMail.setVisibility(View.VISIBLE);
            } else {
                clGoodsAddressInfo.setVisibility(View.VISIBLE);
                clOnlyGoodsAddressInfo.setVisibility(View.GONE);
                clFastMail.setVisibility(View.GONE);
            }

        }

        // The remark block appears only for a non-empty remark; only the name view is filled.
        if (!TextUtils.isEmpty(data.getRemark())) {
            llRemark.setVisibility(View.VISIBLE);
            String remark = data.getRemark();
            tvRemarkName.setText(remark);
        } else {
            llRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Vertical list for gifts; setOrderGift fills it.
     */
    private void initGiftAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_gifts);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapterGift = new OrderDetailGiftAdapter();
        recyclerView.setAdapter(adapterGift);
    }

    /**
     * Vertical list of order items; tapping an item with a landing page sends it to
     * ClickDistributeHelper as AD_DATA, and items without one do nothing.
     */
    private void initGoodsAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapterGoods = new KeOrderItemAdapter();
        recyclerView.setAdapter(adapterGoods);

        adapterGoods.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                OrderModel.ItemsEntity itemsEntity = adapterGoods.getDataList().get(position);

                if (itemsEntity.getLandingpage() == null) {
                    return;
                }

                // The landing page is serialized to JSON because the helper takes its data model
                // as a string.
                String itemJson = MBAJsonUtils.objectToString(itemsEntity.getLandingpage());

                ClickDistributeHelper.getInstance().setActivity(context)
                        .setDataType(DataType.AD_DATA).setDataModel(itemJson)
                        .click();

            }
        });
    }

    /**
     * Maps the layout's generic ids onto named fields, creates the three list adapters and
     * attaches click listeners; it must finish before any data is bound.
     */
    private void initWidget() {


        llConversionCode = findViewById(R.id.layout_conversioncode);
        tv_more = findViewById(R.id.tv_more);

        topLayout = findViewById(R.id.layout_top);
        // Reuses the shared header: the label is shown, the user name is hidden, and the user-type
        // text view becomes the order state.
        topLayout.findViewById(R.id.tvLabel).setVisibility(View.VISIBLE);
        topLayout.findViewById(R.id.tvUserName).setVisibility(View.GONE);
        tvOrderState = topLayout.findViewById(R.id.tvUserType);
        tvOrderState.setVisibility(View.VISIBLE);
        tvTotalMoney = findViewById(R.id.tv1);

        tvDiscount1 = findViewById(R.id.tv2);
        tvDiscount2 = findViewById(R.id.tv3);
        tvPayPrice = findViewById(R.id.tv4);
        tvDiscount3 = findViewById(R.id.tv5);
        llDiscount3 = findViewById(R.id.layout5);
        llDiscount2 = findViewById(R.id.layout3);

        llPostage = findViewById(R.id.layout9);

        tvOrderCode = findViewById(R.id.tv12);
        tvPayType = findViewById(R.id.tv11);
        tvPayCode = findViewById(R.id.tv13);
        tvCreateTime = findViewById(R.id.tv14);
        tvPayTime = findViewById(R.id.tv15);
        tvRefundTime = findViewById(R.id.tv16);
        tvDiscountvip = findViewById(R.id.tvDiscountvip);
        llDiscountVip = findViewById(R.id.layoutDiscountvip);
        tvDiscountTip = findViewById(R.id.tvDiscountTip);

        tvPostage = findViewById(R.id.tv8);
        llSmartBean = findViewById(R.id.layout11);
        tvSmartBean = findViewById(R.id.tv17);

        clGoodsAddressInfo = findViewById(R.id.layout19);
        clOnlyGoodsAddressInfo = findViewById(R.id.layout_goods_address);
        clFastMail = findViewById(R.id.layout21);
        tvGoodsStatus = findViewById(R.id.tv35);
        tvGoodsName = findViewById(R.id.tv36);
        tvGoodsMobile = findViewById(R.id.tv37);
        tvGoodsAddress = findViewById(R.id.tv38);
        tvFastMailName = findViewById(R.id.tv19);
        tvFastMailNumber = findViewById(R.id.tv18);
        tvCopyFastMailOrder = findViewById(R.id.tvCopy);

        clBottom = findViewById(R.id.layout6);

        tvSure = findViewById(R.id.tv25);

        tvSendTime = findViewById(R.id.tvSendTime);
        tvReceivedTime = findViewById(R.id.tvReceivedTime);

        llGiftParent = findViewById(R.id.layout2);

        initGiftAdapter();

        initGoodsAdapter();

        initConverionCodeAdapter();

        llRemark = findViewById(R.id.layout15);
        tvRemarkName = findViewById(R.id.tv32);

        tvCopyFastMailOrder.setOnClickListener(this);
        findViewById(R.id.tvCopyData).setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        // Called after tv_more is bound, since both setters change it; the card list starts folded
        // with the button visible.
        setbShowFoldBtn(true);
        setbFold(true);
    }

    /**
     * Tapping a card's child view calls exchange with the position in the list currently shown,
     * which is the cut-down list while folded.
     */
    private void initConverionCodeAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_conversioncodes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapterConverioncode = new OrderDetailConverioncodeAdapter();

        adapterConverioncode.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {

                exchange(position);

            }
        });

        recyclerView.setAdapter(adapterConverioncode);
    }

    /**
     * Redeems one card: nothing is sent if its state already equals a fixed constant or its number
     * is empty.
     */
    private void exchange(final int position) {
        final OrderModel.OrderModelCard modelCard = adapterConverioncode.getDataList().get(position);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(modelCard.getState())) {
            return;
        }

        String orderNumber = modelCard.getNumber();

        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }

        MBALoadingDialog.showProgressDialog(context);

        Map<String, Object> params = new HashMap<>();
        // The request carries a single entry under a constant key, with the card number as its
        // value.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNumber);
        BeanContext.getBean(MainService.class).exchange(params, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean response, JSONObject data) {
                // The card's state is updated locally before the response is read, and
                // notifyDataSetChanged below redraws the list with the new state.
                modelCard.setState(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBALoadingDialog.hideProgressDislog();

                String message = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                String result = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // When the result field matches a constant, a seven-day VIP dialog is shown in
                // place of the toast with the message.
                if (result.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    SevenDayVipDialog.with(context).show();
                } else {
                    MBAToast.show(message);
                }

                adapterConverioncode.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });

    }

    /**
     * Hides the redemption section when there are no cards and otherwise gives the adapter the
     * full list.
     */
    private void setOrderConverioncode(OrderModel data) {
        if (data.getCards() == null || data.getCards().size() == 0) {
            llConversionCode.setVisibility(View.GONE);
        } else {
            llConversionCode.setVisibility(View.VISIBLE);
            adapterConverioncode.setDataList(data.getCards());
        }
    }

    /**
     * Applies the fold state: with no cards nothing changes; with one card the button is hidden
     * and the list set earlier stays; with more, the button shows and the list holds only the
     * first card while folded. For example, 3 cards folded show 1, and tapping more shows all 3.
     */
    private void setOrderConverioncodeFoldUI() {

        if (orderModel.getCards() == null) return;

        final int itemCount = orderModel.getCards().size();

        if (1 > itemCount) return;

        List<OrderModel.OrderModelCard> listNew = new ArrayList<>();

        if (1 == itemCount) {
            listNew.addAll(orderModel.getCards());
            setbShowFoldBtn(false);
        } else {
            setbShowFoldBtn(true);

            if (bFold) {
                listNew.add(orderModel.getCards().get(0));
            } else {
                listNew.addAll(orderModel.getCards());
            }

            adapterConverioncode.setDataList(listNew);
            adapterConverioncode.notifyDataSetChanged();

        }
    }



    /**
     * The gift section is shown only when there are gifts; this method never hides it.
     */
    private void setOrderGift(OrderModel data) {
        if (data.getPresent() != null && data.getPresent().size() != 0) {
            llGiftParent.setVisibility(View.VISIBLE);
            adapterGift.setDataList(data.getPresent());
        }
    }

    /**
     * Reports result 4385 only after a confirmed receipt; initView also uses this to close on bad
     * parameters.
     */
    @Override
    public void onBackPressed() {
        if (isNeedRefresh) {
            setResult(4385);
        }
        finish();
    }

    /**
     * Any child screen that returns 10013 triggers a reload, whatever the request code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10013) {
            getOrderData();
        }
    }

    /**
     * Confirms receipt of the order; on success it reloads the order and flags the caller for
     * refresh.
     */
    private void sureReceived(String orderNumber) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).checkGoodsReceived(orderNumber, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean response, NormalDataModel data) {
                MBALoadingDialog.hideProgressDislog();
                getOrderData();
                isNeedRefresh = true;
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Handles the copy buttons, the bottom action button and the fold toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopyData:
                // Copies the order number, then shows a constant toast.
                MBAViewUtil.copyData(context, copyData());
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tvCopy:
                MBAViewUtil.copyData(context, orderModel.getDeliver_number());
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case R.id.tv25:
                // The button's current text picks the action: a match with the constant confirms
                // receipt, and any other text dispatches the action's landing page as AD_DATA,
                // here without setActivity, unlike the item click.
                if (tvSure.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    sureReceived(orderModel.getOrder_number());
                } else {

                    String itemJson = MBAJsonUtils.objectToString(orderModel.getAction_info().getLandingpage());

                    ClickDistributeHelper.getInstance()
                            .setDataModel(itemJson)
                            .setDataType(DataType.AD_DATA)
                            .click();

                }
                break;
            case R.id.tv_more:
                // Flips the fold flag and updates the button, then rebuilds the card list from
                // orderModel.
                setbFold(!bFold);
                setOrderConverioncodeFoldUI();
                break;
        }
    }

    /**
     * Keeps the flag and the more button's visibility in step.
     */
    public void setbShowFoldBtn(boolean bShowFoldBtn) {
        this.bShowFoldBtn = bShowFoldBtn;
        if (bShowFoldBtn) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the fold state and changes the button's text and arrow: a down arrow while folded and
     * an up arrow while expanded.
     */
    public void setbFold(boolean bFold) {
        this.bFold = bFold;
        if (bFold) {
            tv_more.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableRight(tv_more, R.drawable.meba_ke_arrow_bottom);
        } else {
            tv_more.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableRight(tv_more, R.drawable.mba_img_arrow_top);
        }
    }
}
