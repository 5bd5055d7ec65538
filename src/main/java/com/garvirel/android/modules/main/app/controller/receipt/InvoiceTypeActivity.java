/*
 * Lets the user pick one of seven invoice types and then routes to the screen that fits the stored
 * invoice details. initView sets up the toolbar and the seven type rows, and gives every row the
 * same click listener. A tap maps the row's id to a type string and passes it to getInvoiceInfo,
 * which fetches the invoice info with a loading dialog shown. On success it bundles the chosen
 * type and the response as JSON and opens one of three routes, depending on which fields are
 * filled in. Back opens a route first when the main screen has not been created.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 开具发票_开票类型选择
 *
 */
@Route(path = "/invoice/type")
public class InvoiceTypeActivity extends MBABaseActivity {
    @Override
    protected int layoutId() {
        return 2131492925;
    }

    @Override
    protected void initView() {
        // The toolbar's right-hand text opens a fixed route with no data, separate from the type
        // selection below.
        ToolBarManager.with(context)
                      .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                      .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                          }
                      });

        // each type row: hide the check box, show the arrow, set the title
        View        employee_type = findViewById(2131297381);
        // Each row contains the same child ids, so they are looked up inside the row view; a
        // lookup on the activity would return the first matching child in the tree, and every row
        // would then edit the same text and icons.
        TextView    employee_text = (TextView) employee_type.findViewById(2131299140);
        View        up_d          = employee_type.findViewById(2131297431);
        View        employee      = employee_type.findViewById(2131297445);

        employee.setVisibility(View.GONE);
        up_d.setVisibility(View.VISIBLE);
        employee_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The switch in clickListener keys on this outer row id, so each row's id must keep a
        // matching case there.
        employee_type.setOnClickListener(clickListener);


        View        user_organization_type = findViewById(2131297392);
        TextView    organization_type_text = (TextView) user_organization_type.findViewById(2131299140);
        View        up_d_oganization       = user_organization_type.findViewById(2131297431);
        View        enterpriser            = user_organization_type.findViewById(2131297445);
        enterpriser.setVisibility(View.GONE);
        up_d_oganization.setVisibility(View.VISIBLE);
        organization_type_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        user_organization_type.setOnClickListener(clickListener);


        View        user_get_money_type = findViewById(2131297391);
        TextView    get_money_type_text = (TextView) user_get_money_type.findViewById(2131299140);
        View        up_d_get_money      = user_get_money_type.findViewById(2131297431);
        View        get_money           = user_get_money_type.findViewById(2131297445);
        get_money.setVisibility(View.GONE);
        up_d_get_money.setVisibility(View.VISIBLE);
        get_money_type_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        user_get_money_type.setOnClickListener(clickListener);


        View        user_bill_type      = findViewById(2131297377);
        TextView    user_bill_type_text = (TextView) user_bill_type.findViewById(2131299140);
        View        up_d_user_bill      = user_bill_type.findViewById(2131297431);
        View        user_bill           = user_bill_type.findViewById(2131297445);
        user_bill.setVisibility(View.GONE);
        up_d_user_bill.setVisibility(View.VISIBLE);
        user_bill_type_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        user_bill_type.setOnClickListener(clickListener);


        View        training_invoices = findViewById(2131297378);
        TextView    training_text     = (TextView) training_invoices.findViewById(2131299140);
        View        top               = training_invoices.findViewById(2131297431);
        View        training          = training_invoices.findViewById(2131297445);
        training.setVisibility(View.GONE);
        top.setVisibility(View.VISIBLE);
        training_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        training_invoices.setOnClickListener(clickListener);


        View        organization      = findViewById(2131297367);
        TextView    organization_text = (TextView) organization.findViewById(2131299140);
        View        up_or             = organization.findViewById(2131297431);
        View        organization_cb   = organization.findViewById(2131297445);
        organization_cb.setVisibility(View.GONE);
        up_or.setVisibility(View.VISIBLE);
        organization_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        organization.setOnClickListener(clickListener);


        View        standard_type = findViewById(2131297368);
        TextView    standard_text = (TextView) standard_type.findViewById(2131299140);
        View        up_d_standard = standard_type.findViewById(2131297431);
        View        standard_cb   = standard_type.findViewById(2131297445);
        standard_cb.setVisibility(View.GONE);
        up_d_standard.setVisibility(View.VISIBLE);
        standard_text.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        standard_type.setOnClickListener(clickListener);


    }


    /**
     * Shared by all seven rows. Each row id registered in initView has a case, so checkedType is
     * always assigned before the fetch. An id with no case would leave it null and still trigger
     * the request.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String checkedType = null;
            switch (v.getId()) {
                case 2131297381:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297392:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297378:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297368:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297391:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297377:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2131297367:
                    checkedType = StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
            }
            // The type is not saved here; it reaches the next screen only through the data map
            // built in getInvoiceInfo.
            getInvoiceInfo(checkedType);
        }
    };

    /**
     * Fetches the invoice info afresh on every tap, then chooses the next screen from the
     * response; type is final so the callback can read it.
     */
    private void getInvoiceInfo(final String type) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getInvoiceInfo(new MBAUICallback<InvoiceInfoModel>() {
            @Override
            public void onSuccess(Boolean status, InvoiceInfoModel response) {
                // The dialog is hidden first on both the success and failure paths, so it never
                // stays up after the request returns.
                MBALoadingDialog.hideProgressDislog();
                Map<String, Object> data = new HashMap<String, Object>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
                // The whole response model is passed as one JSON string, so the next screen
                // receives it as text alongside the type.
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(response));
                // Name and mobile must both be non-empty to reach the inner check, or the third
                // route opens. For example, with name and mobile set, a ui_type equal to the
                // constant and an empty title, the first route opens. With all of title and tax
                // number filled, or with a different ui_type, the second route opens.
                if (!TextUtils.isEmpty(response.getUi_name()) && !TextUtils.isEmpty(response.getUi_mobile())) {
                    if (response.getUi_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && (TextUtils.isEmpty(response.getUi_title()) || TextUtils
                            .isEmpty(response.getUi_company_tax_number()))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                    }
                } else {
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure opens no route and only shows the server message, so the user stays on
                // the list and can tap a row again.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the main screen has not been created, a route is opened before this activity
        // finishes; otherwise back only finishes.
        if (!MBAContextManager.getInstance().isMainCreate()) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        finish();
    }
}
