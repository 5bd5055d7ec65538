/*
 * Shows a full-screen popup form that collects a phone number, name, company, job, email and a
 * three-level province, city and area address, then submits them through CourseService.userEdit.
 * with(activity) inflates the views and loads the address lists, setModel decides which rows
 * appear and fills them in, and show displays the popup. The address picker and the prefill in
 * setModel both write mArea, the ID string that commit sends. Every dismissal, whether from the
 * close button, a successful commit or the window itself, goes through onDismiss, which passes the
 * phone saved by commit to the registered OnPopDismissListener.
 */
package com.garvirel.android.modules.ke.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.framework.app.model.AddressModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.PickViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;

import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * One instance handles the close, commit and address clicks and also the popup's own dismissal, so
 * all user actions come back to this object.
 */
public class InfoSettingHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Set only in commit after every check passes, then handed to the dismiss listener; it stays
     * null if the popup closes before any commit gets that far.
     */
    private String phone;//用户手机号
    private OnPopDismissListener listener;
    private Activity activity;
    private PopupWindow pop;
    private LinearLayout llAddress;
    private LinearLayout llJob;
    private LinearLayout llCompany;
    private LinearLayout llName;
    private LinearLayout llMail;
    private TextView tvAddress;
    private EditText etPhone;
    private RelativeLayout rootView;
    private EditText etEditName;
    private EditText etEditCompany;
    private EditText etEditJob;
    private EditText etMail;

    /**
     * These are parallel lists: the name lists feed the picker's display and the model lists
     * supply IDs and short names. Each level is indexed by province, then city, then area.
     */
    private List<List<List<String>>> areaNames;
    private List<List<List<AddressModel>>> areas;//保存三级菜单的数据
    private List<List<String>> citieNames;
    private List<List<AddressModel>> cities;
    private List<String> provienceNames;
    private List<AddressModel> proviences;
    /**
     * Holds the province, city and area IDs joined by a separator string. It is built either by
     * setModel from the prefill or by the picker, and commit requires it only when the area row is
     * in use.
     */
    private String mArea;
    /**
     * Decides which optional rows exist: a null entry means the row is hidden and skipped by
     * validation. commit reads it, so setModel must have run before commit is clicked.
     */
    private SignOptionsModel.FillBean fillBean;
    private String userRealName;

    /**
     * Private so instances are created only through with(); init builds every view here, so the
     * setters can be called right after construction.
     */
    private InfoSettingHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: phone
     * always, then email, name, company, job and area, each only when its FillBean entry is
     * non-null. When all pass, it saves the phone, shows a loading dialog and calls userEdit. On
     * success the popup is dismissed; on failure it stays open and shows the server's message.
     */
    private void commit() {
        String company = etEditCompany.getText().toString().trim();
        String job = etEditJob.getText().toString().trim();
        String name = etEditName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String mail = etMail.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {//手机是必须填的
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // A hidden row has a null entry, so its empty EditText never blocks submission.
        if (fillBean.getEmail() != null && TextUtils.isEmpty(mail)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (fillBean.getRname() != null && TextUtils.isEmpty(name)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (fillBean.getCompany() != null && TextUtils.isEmpty(company)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (fillBean.getJob() != null && TextUtils.isEmpty(job)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The area check reads mArea, not the text in tvAddress, so only a prefill or a picker
        // selection can satisfy it.
        if (fillBean.getArea() != null && TextUtils.isEmpty(mArea)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Saved only after validation, so a rejected attempt leaves the earlier value in place for
        // onDismiss.
        this.phone = etPhone.getText().toString().trim();//记录填报的手机号码
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(CourseService.class).userEdit(name, job, company, mArea, mail, new MBAUICallback<JSONObject>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, JSONObject ret) {
                        MBALoadingDialog.hideProgressDislog();
                        // Dismissing runs onDismiss, which reports the saved phone to the
                        // listener.
                        InfoSettingHelper.this.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(message);
                    }
                }
        );

    }

    /**
     * 初始化地址信息
     */
    private void getAddressInfo() {
        // Reads six lists from one map, under keys produced by StringFog.decrypt. The generic
        // casts are not checked at runtime, so each value's real type must match the field it is
        // stored in.
        Map<String, Object> map = (Map<String, Object>) PickViewUtil.getAddressNamesMap();
        proviences = (List<AddressModel>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cities = (List<List<AddressModel>>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        areas = (List<List<List<AddressModel>>>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

        provienceNames = (List<String>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        citieNames = (List<List<String>>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        areaNames = (List<List<List<String>>>) map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Linear search for the position whose ID equals the given value. It returns 0 when nothing
     * matches, so an unknown ID falls back to the first entry: with IDs [11, 12, 13], 12 gives 1
     * and 99 gives 0.
     */
    private int index(List<AddressModel> list, String province) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), province)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Searches the areas of every city of every province and returns the matching area's position
     * inside its own city's child list, not a province or city position. The first match in list
     * order wins, and the result is 0 when nothing matches.
     */
    private int indexArea(List<AddressModel> list, String province) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            AddressModel provinceAddressModel = list.get(i);
            List<AddressModel> cities = provinceAddressModel.getChild();
            for (int j = 0; j < cities.size(); j++) {
                List<AddressModel> areas = cities.get(j).getChild();
                for (int k = 0; k < areas.size(); k++) {
                    AddressModel areaAddressModel = areas.get(k);
                    if (TextUtils.equals(areaAddressModel.getId(), province)) {
                        result = k;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the matching city's position inside its own province's child list, or 0 when nothing
     * matches; callers pair it with a province index found separately.
     */
    private int indexCity(List<AddressModel> list, String province) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            AddressModel provinceAddressModel = list.get(i);
            List<AddressModel> cities = provinceAddressModel.getChild();
            for (int j = 0; j < cities.size(); j++) {
                AddressModel cityAddressModel = cities.get(j);
                if (TextUtils.equals(cityAddressModel.getId(), province)) {
                    result = j;
                    return result;
                }
            }
        }
        return result;
    }

    @SuppressLint("WrongConstant")
    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_info_pop, null);
        // -1 is MATCH_PARENT for both width and height. The final true makes the popup focusable
        // so its EditTexts can receive keyboard input.
        pop = new PopupWindow(view, -1, -1, true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Kept as the picker's decor view so the address picker is drawn inside this popup instead
        // of the activity window.
        rootView = view.findViewById(R.id.root_view);
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_commit).setOnClickListener(this);

        llName = view.findViewById(R.id.ll_name);
        llCompany = view.findViewById(R.id.ll_company);
        llJob = view.findViewById(R.id.ll_job);
        llAddress = view.findViewById(R.id.ll_address);
        llMail = view.findViewById(R.id.ll_mail);


        etPhone = view.findViewById(R.id.et_phone);
        tvAddress = view.findViewById(R.id.tv_address);

        etEditName = view.findViewById(R.id.et_name);
        etEditCompany = view.findViewById(R.id.et_company);
        etEditJob = view.findViewById(R.id.et_job);
        etMail = view.findViewById(R.id.et_mail);

        tvAddress.setOnClickListener(this);
        // The popup reports its own dismissal here, so close, commit success and any other
        // dismissal all reach onDismiss.
        pop.setOnDismissListener(this);

        // Address lists are loaded last, inside this call, so setModel can look up prefill
        // positions as soon as with() returns.
        getAddressInfo();
    }

    /**
     * 自定义地址弹窗
     */
    private void showAddressPickerView() {
        // Builds a new three-level picker each time it is opened. A selection writes the display
        // text from the short names and writes mArea from the IDs.
        OptionsPickerView optionPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 are positions in the province list, that
                // province's city list and that city's area list. The same indices therefore
                // address both the name lists and the model lists.
                String provinceName = proviences.get(options1).getShortName();
                String cityName = cities.get(options1).get(options2).getShortName();
                String areaName = areas.get(options1).get(options2).get(options3).getShortName();

                tvAddress.setText(provinceName + cityName + areaName);

                String provinceID = proviences.get(options1).getId();
                String cityID = cities.get(options1).get(options2).getId();
                String areaID = areas.get(options1).get(options2).get(options3).getId();

                // For example, province ID 11, city 1101 and area 110101 give 11, a separator,
                // 1101, a separator and 110101, the same shape that setModel builds from the
                // prefill.
                mArea = provinceID.concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(cityID)
                        .concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(areaID);
            }
        }).setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{})).setDecorView(rootView)
                .setTitleColor(ContextCompat.getColor(activity, 2131100328))
                .setCancelColor(ContextCompat.getColor(activity, 2131100328))
                .setTextColorOut(ContextCompat.getColor(activity, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{})).setSubmitColor(ContextCompat.getColor(activity, 2131100328))
                .setDividerColor(ContextCompat.getColor(activity, 2131100030)).setTextColorCenter(ContextCompat.getColor(activity, 2131099959)).setLineSpacingMultiplier(1.5f).setContentTextSize(16).build();

        // The name lists must be parallel to proviences, cities and areas, because the indices
        // chosen here are applied to the model lists.
        optionPickerView.setPicker(provienceNames, citieNames, areaNames);
        // Always opens at the first province, city and area, even when an address was already
        // prefilled.
        optionPickerView.setSelectOptions(0, 0, 0);
        optionPickerView.show();
    }

    /**
     * Each call inflates a new popup and loads the address lists again; setModel must follow
     * before the commit button can work.
     */
    public static InfoSettingHelper with(Activity activity) {
        return new InfoSettingHelper(activity);
    }

    public void dismiss() {
        pop.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_address:
                showAddressPickerView();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Passes phone, which is null unless some commit got past validation. A listener must
        // already be registered, because it is called here without a null check.
        this.listener.dismiss(this.phone);
    }

    /**
     * Shows only the rows whose FillBean entry is non-null and fills them in. A bound mobile
     * (getMobileBind equal to 1) fills the phone field and locks it. An email with getDisabled
     * equal to 1 is locked; otherwise the cursor moves to the end of the text. Returns this for
     * chaining.
     */
    public InfoSettingHelper setModel(SignOptionsModel.FillBean fillBean) {
        this.fillBean = fillBean;
        llName.setVisibility(fillBean.getRname() == null ? View.GONE : View.VISIBLE);
        llCompany.setVisibility(fillBean.getCompany() == null ? View.GONE : View.VISIBLE);
        llJob.setVisibility(fillBean.getJob() == null ? View.GONE : View.VISIBLE);
        llAddress.setVisibility(fillBean.getArea() == null ? View.GONE : View.VISIBLE);
        llMail.setVisibility(fillBean.getEmail() == null ? View.GONE : View.VISIBLE);

        UserInfo2 userInfo = MBAAccountHelper.getUserInfo2();
        if (userInfo != null) {
            if (userInfo.getMobileBind() == 1) {
                etPhone.setText(userInfo.getMobile());
                etPhone.setEnabled(false);
            }
        }
        if (fillBean.getEmail() != null) {
            etMail.setText(fillBean.getEmail().getValue());
            if(fillBean.getEmail().getDisabled() ==1){
                etMail.setEnabled(false);
            }else {
                etMail.setSelection(etMail.getText().length());
            }
        }
        if (fillBean.getRname() != null) {
            etEditName.setText(fillBean.getRname().getValue());
            etEditName.setSelection(etEditName.getText().length());
        }
        if (fillBean.getCompany() != null) {
            etEditCompany.setText(fillBean.getCompany().getValue());
            etEditCompany.setSelection(etEditCompany.getText().length());
        }
        if (fillBean.getJob() != null) {
            etEditJob.setText(fillBean.getJob().getValue());
            etEditJob.setSelection(etEditJob.getText().length());
        }
        // Starting from position 0 and empty names means any address part that is missing adds
        // nothing to the display text.
        int index = 0;
        int indexCity = 0;
        int indexArea = 0;
        String province = "";
        String city = "";
        String area = "";
        if (fillBean.getArea() != null) {
            if (!TextUtils.isEmpty(fillBean.getArea().getProvince())) {
                // An unknown province ID falls back to position 0 and shows the first province's
                // name, while mArea still keeps the given ID.
                index = index(proviences, fillBean.getArea().getProvince());
                province = provienceNames.get(index);
                mArea = fillBean.getArea().getProvince();
            }
            if (!TextUtils.isEmpty(fillBean.getArea().getCity())) {
                // The city's position is found across all provinces but read from citieNames under
                // the province index, so the city must belong to that province.
                indexCity = indexCity(proviences, fillBean.getArea().getCity());
                city = citieNames.get(index).get(indexCity);
                // Appends a separator and the city ID, matching the format the picker produces.
                mArea = mArea.concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(fillBean.getArea().getCity());
            }
            if (!TextUtils.isEmpty(fillBean.getArea().getCountry())) {
                // getCountry holds the area-level ID here; its position within its city is read
                // under the province and city indices found above.
                indexArea = indexArea(proviences, fillBean.getArea().getCountry());
                area = areaNames.get(index).get(indexCity).get(indexArea);
                mArea = mArea.concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(fillBean.getArea().getCountry());
            }

            tvAddress.setText(province + city + area);
        }
        return this;
    }

    public void setOnPopDismissListener(OnPopDismissListener listener) {
        this.listener = listener;
    }


    /**
     * A non-empty value replaces the name that setModel filled in, so call this after setModel; an
     * empty value leaves the field as it is.
     */
    public InfoSettingHelper setUserRealName(String userRealName) {
        this.userRealName = userRealName;
        if (!TextUtils.isEmpty(userRealName)) {
            etEditName.setText(userRealName);
            etEditName.setSelection(etEditName.getText().length());
        }
        return this;
    }

    /**
     * contentView only identifies the window to attach to; the full-screen popup is anchored to
     * the bottom of that window.
     */
    public InfoSettingHelper show(View contentView) {
        pop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * Receives the phone saved by commit, or null when no commit passed validation.
     */
    public interface OnPopDismissListener {
        void dismiss(String phone);
    }
}
