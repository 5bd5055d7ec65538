/*
 * Edits the invoice title details for an order: initView reads a channel and a JSON invoice record
 * from mParameters, fills eight input rows from that record, and save() sends the values to
 * MainService.setInvoiceInfo. The current invoice type key, held in type and changed through a
 * pop-up list, decides whether the enterprise block is shown, which hints the company rows get and
 * which rows must be filled. Every text change reruns isCanSave through setSaveStyle, which both
 * enables or disables the save button and copies the row texts into the fields that save() later
 * submits. initView must run first, since it binds the views, builds the type list and sets type
 * before setData and the listeners use them.
 */
package com.garvirel.android.modules.main.app.controller.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.InvoiceInfoModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.MBAInputItem;
import com.garvirel.android.modules.main.helper.InvoiceTypePopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/invoice/title")
public class InvoiceTitleActivity extends MBABaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {
    /**
     * Input rows; setData writes into them through getEditText, while isCanSave and save() read
     * them back, mostly through getInputText.
     */
    private MBAInputItem vName, vTitle, vMobile, vTaxNumber, vAddress, vComMobile, vBank, vAccount;

    private TextView tvSave;
    private LinearLayout llEnterprise;

    /**
     * type is the key of the selected invoice type. oldType holds the key that was selected before
     * the last pick, and stays null until the user picks from the pop-up, which is how setData
     * tells the first fill from a type switch.
     */
    private String type, oldType;

    private TextView invoiceType;

    /**
     * Currently selected entry, passed to the pop-up as its preselection; getDate1 holds the type
     * key and getDate the label shown in invoiceType.
     */
    private SectionModel sectionModel;
    /**
     * Choices for the type pop-up, filled once by initInvoiceTypeList during initView.
     */
    private List<SectionModel> list = new ArrayList<>();

    private String channel;

    private InvoiceInfoModel model;

    /**
     * Snapshot of the row texts, refreshed by isCanSave on every edit and submitted as is by
     * save().
     */
    private String name, mobile, title, taxNumber, address, comMobile, bank, banAccount;

    @Override
    protected int layoutId() {
        return 2131493043;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag already holds this value while the base
        // class's onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        vName = (MBAInputItem) findViewById(2131300283);
        vMobile = (MBAInputItem) findViewById(2131300282);
        vTitle = (MBAInputItem) findViewById(2131300289);
        vTaxNumber = (MBAInputItem) findViewById(2131300288);
        vAddress = (MBAInputItem) findViewById(2131300271);
        vComMobile = (MBAInputItem) findViewById(2131300277);
        vBank = (MBAInputItem) findViewById(2131300274);
        vAccount = (MBAInputItem) findViewById(2131300270);
        tvSave = (TextView) findViewById(2131300034);
        llEnterprise = (LinearLayout) findViewById(2131297996);
        invoiceType = (TextView) findViewById(2131297364);

        channel = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String invoiceInfo = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvSave.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));


        initInvoiceTypeList();

        // When no model results, type falls back to a default key below and setData fills nothing,
        // so the rows start empty.
        model = MBAJsonUtils.jsonToModel(invoiceInfo, InvoiceInfoModel.class);
        if (model != null) {
            // A null ui_type is replaced by a default key, so the equals calls here and in later
            // methods never run on null.
            type = model.getUi_type() == null ? StringFog.decrypt(new byte[]{}, new byte[]{}) : model.getUi_type();
            sectionModel = new SectionModel();
            sectionModel.setDate1(type);
            // Maps the type key to the label shown in invoiceType, with the last branch taking
            // every key not matched by the first two.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                sectionModel.setDate(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                sectionModel.setDate(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                sectionModel.setDate(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            invoiceType.setText(sectionModel.getDate());
            // One type key hides the enterprise rows; every other key shows them.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                llEnterprise.setVisibility(View.GONE);
            } else {
                llEnterprise.setVisibility(View.VISIBLE);
            }
        } else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // setData runs before initListener, so its setText calls do not yet fire onTextChanged;
        // setSaveStyle then sets the button once for the prefilled rows.
        setData();

        setSaveStyle();

        initListener();
    }

    //发票类型列表
    private void initInvoiceTypeList() {
        // Each entry takes two strings; clickSelType only accepts an entry whose getDate1 key is
        // not empty.
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    //初始化监听器
    private void initListener() {
        tvSave.setOnClickListener(this);
        vName.getEditText().addTextChangedListener(this);
        vMobile.getEditText().addTextChangedListener(this);
        vTitle.getEditText().addTextChangedListener(this);
        vTaxNumber.getEditText().addTextChangedListener(this);
        vAddress.getEditText().addTextChangedListener(this);
        vComMobile.getEditText().addTextChangedListener(this);
        vBank.getEditText().addTextChangedListener(this);
        vAccount.getEditText().addTextChangedListener(this);
    }

    //保存信息
    private void save() {
        // For the two matched type keys the company rows are reread here; for any other type the
        // tax number is sent empty while the other fields keep what isCanSave last read.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            address = vAddress.getInputText();
            comMobile = vComMobile.getInputText();
            bank = vBank.getInputText();
            banAccount = vAccount.getInputText();
        } else {
            taxNumber = "";
        }

        // The progress dialog is hidden again in both onSuccess and onFailure.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).setInvoiceInfo(name, mobile, type, title, taxNumber, address, comMobile, bank, banAccount, new MBAUICallback<InvoiceInfoModel>() {
            @Override
            public void onSuccess(Boolean isCache, InvoiceInfoModel data) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // If InvoiceOrderListActivity is alive, the saved record goes back as JSON on this
                // screen's own intent with result code 4387; otherwise the channel and the record
                // are passed to a router route. Both paths then finish the screen, while a failure
                // keeps it open and only shows the message.
                if (MBAContextManager.getInstance().isCreate(InvoiceOrderListActivity.class)) {
                    Intent intent = getIntent();
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(data));
                    setResult(4387, intent);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(data));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }

                finish();
            }

            @Override
            public void onFailure(int error_code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    //设置数据
    private void setData() {
        // Without a model nothing is filled or reset, so type switches leave the rows as typed.
        if (model != null) {
            // The typed title is captured before the row is rewritten, so a later branch can
            // restore it after a type switch.
            title = vTitle.getInputText();
            vName.getEditText().setText(model.getUi_name());
            vMobile.getEditText().setText(model.getUi_mobile());
            // On the first fill oldType is still null and type was taken from the model, so this
            // branch loads the model title; the branches below only run after a pick from the
            // pop-up, once oldType is set.
            if ((type.equals(model.getUi_type()) || model.getUi_type() == null) && TextUtils.isEmpty(oldType)) {
                vTitle.getEditText().setText(model.getUi_title());
            } else if (oldType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                vTitle.getEditText().setText("");
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                vTitle.getEditText().setText("");
            } else if (!oldType.equals(type)) {
                if (oldType.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    vTitle.getEditText().setText(model.getUi_title());
                } else {
                    vTitle.getEditText().setText(title);
                }
            } else {
                vTitle.getEditText().setText("");
            }

            // Two type keys each set their own hints on the four company rows; any other type
            // keeps the hints already on them.
            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                vAddress.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vComMobile.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vBank.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vAccount.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                vAddress.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vComMobile.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vBank.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vAccount.getEditText().setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // The current row texts are read first, and only empty rows are filled from the model,
            // so a type switch does not overwrite company data the user typed.
            taxNumber = vTaxNumber.getInputText();
            name = vName.getInputText();
            address = vAddress.getInputText();
            comMobile = vComMobile.getInputText();
            bank = vBank.getInputText();
            banAccount = vAccount.getInputText();


            if (TextUtils.isEmpty(taxNumber)) {
                vTaxNumber.getEditText().setText(model.getUi_company_tax_number());
            }
            if (TextUtils.isEmpty(address)) {
                vAddress.getEditText().setText(model.getUi_company_address());
            }
            if (TextUtils.isEmpty(comMobile)) {
                vComMobile.getEditText().setText(model.getUi_company_phone());
            }
            if (TextUtils.isEmpty(bank)) {
                vBank.getEditText().setText(model.getUi_company_open_bank());
            }
            if (TextUtils.isEmpty(banAccount)) {
                vAccount.getEditText().setText(model.getUi_company_bank_car_num());
            }

            // When the name row is still empty after filling, the cursor is placed at its end.
            if (TextUtils.isEmpty(name)) {
                vName.getEditText().setSelection(vName.getEditText().length());
            }


        }
    }

    //是否可保存
    public boolean isCanSave() {
        // Name and mobile are required for every type; these assignments also refresh the fields
        // save() submits, since save() reads no input of its own for them.
        name = vName.getInputText();
        mobile = vMobile.getInputText();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            return false;
        }

        taxNumber = vTaxNumber.getEditText().getText().toString();
        title = vTitle.getInputText();
        address = vAddress.getInputText();
        comMobile = vComMobile.getInputText();
        bank = vBank.getInputText();
        banAccount = vAccount.getInputText();

        // One type key needs tax number and title; another needs those plus all four company rows;
        // any other type needs only name and mobile. For example, with that second type and an
        // empty bank row this returns false and the button stays disabled.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return !TextUtils.isEmpty(taxNumber) && !(TextUtils.isEmpty(title));
        } else if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return !(TextUtils.isEmpty(taxNumber) || TextUtils.isEmpty(title) || TextUtils.isEmpty(address) || TextUtils.isEmpty(comMobile) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(banAccount));
        } else {
            return true;
        }
    }

    //保存按钮的状态
    private void setSaveStyle() {
        // Besides enabling or disabling the button, each call refreshes the saved fields through
        // isCanSave.
        if (isCanSave()) {
            tvSave.setTextColor(ContextCompat.getColor(context, 2131100321));
            tvSave.setEnabled(true);
        } else {
            tvSave.setTextColor(ContextCompat.getColor(context, 2131099739));
            tvSave.setEnabled(false);
        }
    }

    //选择发票类型
    public void clickSelType(View view) {
        // Shows the pop-up with the current entry preselected; a null entry or one with an empty
        // key is ignored.
        InvoiceTypePopHelper.with(context).setSelectModel(sectionModel).setDataList(list).show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                    @Override
                    public void click(SectionModel model) {
                        if (model != null && !MBAStringUtils.isEmpty(model.getDate1())) {
                            sectionModel = model;
                            // oldType is stored before type changes, so setData can compare the
                            // previous and new keys.
                            oldType = type;
                            type = sectionModel.getDate1();
                            invoiceType.setText(sectionModel.getDate());
                            if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                llEnterprise.setVisibility(View.GONE);
                            } else {
                                llEnterprise.setVisibility(View.VISIBLE);
                            }
                            // setData runs with the text listeners attached, so each row it
                            // rewrites also triggers setSaveStyle before the final call below.
                            setData();
                            setSaveStyle();
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled; it can only be clicked while isCanSave last returned
        // true.
        if (view.getId() == 2131300034) {
            save();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in one of the eight rows reruns the save check and refreshes the stored field
        // values.
        setSaveStyle();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
