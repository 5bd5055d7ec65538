/*
 * Creates or edits a delivery address. initView fills the form when a GoodsAddressModel is passed
 * in; tapping the region opens a three-level province, city and county picker that stores the
 * chosen ids; save validates the form, sends it through MainService and, on success, returns the
 * saved model with result code 4384 and finishes.
 */
package com.garvirel.android.modules.main.app.controller.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.AddressModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * 新增、编辑收货地址；保存后把地址带回地址列表（resultCode 4384）
 */
@Route(path = "/goods/new/address")
public class AddNewAddressActivity extends MBABaseActivity implements View.OnClickListener {

    private EditText etName, etMobile, etAddress;
    private TextView tvRegion;
    private CheckBox cbDefault;
    /**
     * Non-null only when editing; its receive id goes to saveAddAddress, while a new address sends
     * an empty id.
     */
    private GoodsAddressModel addressModel;
    /**
     * Region ids, not names, filled from the edited model or the picker; city and county may be
     * empty when that picker level has no entries.
     */
    private String province, city, county;

    @Override
    protected int layoutId() {
        return R.layout.main_activity_add_new_address;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        tvRegion = findViewById(R.id.tv_region);
        cbDefault = findViewById(R.id.cb_default);
        tvRegion.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        // 编辑时带入原地址
        addressModel = mParameters.getModel(GoodsAddressModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (addressModel != null) {
            etName.setText(addressModel.getName());
            etMobile.setText(addressModel.getMobile());
            etAddress.setText(addressModel.getAddress());
            province = addressModel.getProvince();
            city = addressModel.getCity();
            county = addressModel.getCounty();
            tvRegion.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getCountyName());
            // Ticked only when is_default is exactly "1"; any other value, including null, leaves
            // it unticked.
            cbDefault.setChecked(TextUtils.equals(addressModel.getIs_default(), "1"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_region) {
            showRegionPicker();
        } else if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    /**
     * Builds the picker's three parallel name lists from the address tree, then maps the chosen
     * indexes back to the same tree to get ids. Shows nothing when no address data is loaded.
     */
    private void showRegionPicker() {
        List<AddressModel> provinces = AddressModel.getAddressModel();
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        // names2.get(i) holds the city names of province i, and names3.get(i).get(j) the county
        // names of city j in it; the picker relies on this index alignment.
        List<String> names1 = new ArrayList<>();
        List<List<String>> names2 = new ArrayList<>();
        List<List<List<String>>> names3 = new ArrayList<>();
        for (AddressModel p : provinces) {
            names1.add(p.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> counties = new ArrayList<>();
            for (AddressModel c : children(p)) {
                cities.add(c.getName());
                List<String> areas = new ArrayList<>();
                for (AddressModel a : children(c)) {
                    areas.add(a.getName());
                }
                counties.add(areas);
            }
            names2.add(cities);
            names3.add(counties);
        }
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(this, (o1, o2, o3, view) -> {
            AddressModel p = provinces.get(o1);
            List<AddressModel> cities = children(p);
            // A province with no cities, or a city with no counties, gives empty lists, so the
            // level is left null and stored as an empty id; a childless province yields city and
            // county both "".
            AddressModel c = o2 < cities.size() ? cities.get(o2) : null;
            List<AddressModel> areas = children(c);
            AddressModel a = o3 < areas.size() ? areas.get(o3) : null;
            province = p.getId();
            city = c == null ? "" : c.getId();
            county = a == null ? "" : a.getId();
            tvRegion.setText(p.getName() + (c == null ? "" : c.getName()) + (a == null ? "" : a.getName()));
        }).build();
        picker.setPicker(names1, names2, names3);
        picker.show();
    }

    /**
     * Treats a null node or null child list as having no children, so the loops and index checks
     * above never meet null.
     */
    private static List<AddressModel> children(AddressModel model) {
        return model == null || model.getChild() == null ? new ArrayList<>() : model.getChild();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Only a province is required, not city or county; the check runs before any request or
        // loading dialog.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(province) || TextUtils.isEmpty(address)) {
            MBAToast.show(getString(R.string.add_address_incomplete));
            return;
        }
        String id = addressModel == null ? "" : addressModel.getReceive_id();
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).saveAddAddress(id, name, mobile, province, city, county, address, cbDefault.isChecked(),
                new MBAUICallback<GoodsAddressModel>() {
                    @Override
                    public void onSuccess(Boolean isFromCache, GoodsAddressModel model) {
                        MBALoadingDialog.hideProgressDislog();
                        Intent intent = new Intent();
                        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), model);
                        // Returns the model the server sent back under result code 4384 rather
                        // than RESULT_OK, so the caller must match that code.
                        setResult(4384, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // On failure the form stays open with its input, so the user can retry.
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(errorMsg);
                    }
                });
    }
}
