/*
 * Shows and edits the signed-in user's profile. initView binds the rows, registers the photo
 * picker, and asks PassportService for the option config and the user record. personClick records
 * which field is being edited in userField, then opens a routed edit screen, an options popup, the
 * address or date picker, or the photo picker. Each picker's result goes through saveUserInfo or
 * saveAvatar, and on success the user is fetched again and every row is repainted by initData.
 * userField is shared between a click and the callback that fires later, so each result is saved
 * under whichever row was clicked last.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.garvirel.android.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.OptionsHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.AddressModel;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.PickViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserBaseInfoModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
@Route(path = "/my/personal")
public class PersonalActicity extends MBABaseActivity implements OptionsHelper.OptionsChooseListener {
    @Override
    protected int layoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Rows are filled by initData after each load, and some are also set directly by picker
     * callbacks before the server has answered.
     */
    private MBAListItem itemNickName, itemRealName, itemAddress, itemGender, itemBirth, itemUserName, itemEdu, itemWorkYear, itemIncome, itemIndustry, itemJob, itemMbaId;
    /**
     * Stays null until getUserConfigInfo succeeds; while it is null the income, education,
     * industry and job rows ignore clicks.
     */
    private UserInfoConfigModel configModel;
    /**
     * Content text size handed to both the address picker and the time picker.
     */
    private int fontSize = 16;
    private ImageView ivAcatar;
    /**
     * Assigned only in initData from MBAAccountHelper; personClick, the address picker and the
     * gender picker all read it.
     */
    private UserInfo2 user;
    private List<Uri> pickPhotoList;
    /**
     * Written by personClick before a picker opens, and read later by saveUserInfo as the field
     * key, by showTimePickView to choose its mode, and by onChooseResult to choose which row to
     * update.
     */
    private String userField; // 哪个按钮
    private PassportService passportService;
    /**
     * Anchor view that showOptionPop hands to OptionsHelper when showing the popup.
     */
    LinearLayout llParent;

    /**
     * Binds views and services, then starts two independent async loads. pickImage must run here
     * during setup, because the AndroidX activity result API requires registerForActivityResult to
     * be called before the activity is started.
     */
    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(R.string.n_title_personal_info));

        llParent = findViewById(R.id.llParent);
        // Must be looked up before getUserConfigInfo and getUserInfo run at the end of this
        // method, since both call into it.
        passportService = BeanContext.getBean(PassportService.class);
        ivAcatar = findViewById(R.id.iv_acatar);
        itemNickName = findViewById(R.id.item_nickname);//用户名
        itemRealName = findViewById(R.id.item_true_name);//真实姓名
        itemAddress = findViewById(R.id.item_address);//地址
        itemGender = findViewById(R.id.item_gender);//性别
        itemBirth = findViewById(R.id.item_birth);//出生日期
        itemUserName = findViewById(R.id.item_phone);//手机号或邮箱
        itemEdu = findViewById(R.id.item_edu);//学历
        itemWorkYear = findViewById(R.id.item_work_year);//工作年限
        itemIncome = findViewById(R.id.item_income);//年收入
        itemIndustry = findViewById(R.id.item_industry);//行业
        itemJob = findViewById(R.id.item_job);//工作
        itemMbaId = findViewById(R.id.item_mba_id);//MBAID

        // Tapping the MBA ID row shows a toast and passes the username to MBAViewUtil.copyData; it
        // does nothing while user is not loaded or has an empty username.
        itemMbaId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null && !TextUtils.isEmpty(user.getUsername())) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBAViewUtil.copyData(context, user.getUsername());
                }
            }
        });

        pickImage();
        getUserConfigInfo();
        getUserInfo();
    }

    /**
     * Dispatches on the clicked view id. Every branch except the one for the raw id 2131298349
     * sets userField first. Nickname, real name and login id are edited on a routed screen that
     * receives params; the other rows open in-page pickers whose callbacks save the value.
     */
    @SuppressLint("NonConstantResourceId")
    public void personClick(View view) {
        // basicModel may be null; the option branches then pass an empty default selection to
        // showOptionPop.
        UserBaseInfoModel basicModel = user.getBasic_information();
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.item_nickname:
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                // The routed edit screen gets three entries: a fixed value, the field key from
                // userField and the row's current text.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemNickName.getMessageText());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            case R.id.item_true_name:
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemRealName.getMessageText());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            case R.id.item_address:
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                showAddressPickerView();
                break;

            // Launches the system photo picker limited to images; the result arrives in the
            // callback that pickImage registered.
            case 2131298649://选择头像
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                break;

            // Opens a route for result with a single boolean flag and leaves userField unchanged;
            // results come back through onActivityResult, which handles only request code 4373.
            case 2131298349:
                Map<String, Object> resultParams = new HashMap<>();
                resultParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), resultParams);
                break;

            case R.id.item_phone://手机号或邮箱
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                // When a login id is already bound, userField is still updated but nothing opens;
                // initData sets this row's right view type from the same flag.
                if (user.isBindLoginId()) {
                    return;
                }
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userField);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            case R.id.item_gender:
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                genderPickerView();
                break;

            case R.id.item_income://请选择年收入
                // Before the config has loaded the click is ignored, and userField keeps its
                // previous value.
                if (configModel == null) {
                    return;
                }
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                // The popup preselects the user's current income name, or nothing when basic
                // information is missing.
                String incomeST = basicModel != null ? basicModel.getIncome_name() : "";
                showOptionPop(StringFog.decrypt(new byte[]{}, new byte[]{}), configModel.getIncome(), incomeST);
                break;

            case R.id.item_edu://请选择学历
                if (configModel == null) {
                    return;
                }
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                String eduST = basicModel != null ? basicModel.getEducation_name() : "";
                showOptionPop(StringFog.decrypt(new byte[]{}, new byte[]{}), configModel.getEducation(), eduST);
                break;

            // Birth and work year share showTimePickView, which tells them apart by comparing
            // userField, so userField has to be set before the call.
            case R.id.item_birth:
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                showTimePickView();
                break;

            case R.id.item_work_year://参加工作年月
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                showTimePickView();
                break;

            case R.id.item_industry://请选择行业
                if (configModel == null) {
                    return;
                }
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                String industryST = basicModel != null ? basicModel.getIndustry_name() : "";
                showOptionPop(StringFog.decrypt(new byte[]{}, new byte[]{}), configModel.getIndustry(), industryST);
                break;

            case R.id.item_job://请选择工作
                if (configModel == null) {
                    return;
                }
                userField = StringFog.decrypt(new byte[]{}, new byte[]{});
                String jobST = basicModel != null ? basicModel.getJob_name() : "";
                showOptionPop(StringFog.decrypt(new byte[]{}, new byte[]{}), configModel.getJob(), jobST);
                break;

            default:
                break;
        }
    }

    /**
     * Maps the numeric sex code to a label: 1 and 2 each have their own label, and any other
     * value, such as 0, falls through to a third. genderPickerView also uses the result as the
     * popup's default selection.
     */
    private String getGender(int gender) {
        if (gender == 1) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (gender == 2) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Fetches the option lists for income, education, industry and job into configModel. On
     * failure it only toasts the message, so configModel stays null and those rows keep ignoring
     * clicks.
     */
    private void getUserConfigInfo() {
        passportService.getUserInfoConfig(new MBAUICallback<UserInfoConfigModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, UserInfoConfigModel userInfoConfigModel) {
                configModel = userInfoConfigModel;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }
        });
    }

    private void getUserInfo() {
        // The success callback ignores its UserInfo2 argument and calls initData, which reads the
        // user from MBAAccountHelper instead. Both outcomes hide the loading dialog that the
        // avatar upload paths show.
        passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean aBoolean, UserInfo2 userInfo2) {
                initData();
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Linear search of the province list by id. It returns the first matching position, or 0 when
     * nothing matches or the list is empty, so the wheel falls back to the first province.
     * Example: with ids a, b, c and target c, the result is 2.
     */
    private int index(List<AddressModel> provienceList, String provienceId) {
        for (int i = 0; i < provienceList.size(); i++) {
            if (TextUtils.equals(provienceList.get(i).getId(), provienceId)) {
                return i;//直接返回idz在list中的索引
            }
        }
        return 0;
    }

    /**
     * Walks every province, then each city's child list. It returns k, the position inside the
     * matching city's own area list, not a position across all areas, and 0 when there is no
     * match. Example: a match at the third area of any city returns 2.
     */
    private int indexArea(List<AddressModel> provienceList, String provienceId) {
        for (int i = 0; i < provienceList.size(); i++) {
            List<AddressModel> cityList = provienceList.get(i).getChild();
            for (int j = 0; j < cityList.size(); j++) {
                List<AddressModel> areaList = cityList.get(j).getChild();
                for (int k = 0; k < areaList.size(); k++) {
                    if (TextUtils.equals(areaList.get(k).getId(), provienceId)) {
                        return k;//直接返回idz在list中的索引
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same walk one level shallower: returns j, the position of the matching city within its own
     * province's list, or 0 when none matches.
     */
    private int indexCity(List<AddressModel> provienceList, String provienceId) {
        for (int i = 0; i < provienceList.size(); i++) {
            List<AddressModel> cityList = provienceList.get(i).getChild();
            for (int j = 0; j < cityList.size(); j++) {
                if (TextUtils.equals(cityList.get(j).getId(), provienceId)) {
                    return j;//直接返回idz在list中的索引
                }
            }
        }
        return 0;
    }

    /**
     * Repaints every row from the cached account user. It runs after each successful getUserInfo
     * and on every onResume.
     */
    private void initData() {
        user = MBAAccountHelper.getUserInfo2();

        // Replaced by the birth handling below; the result depends only on the three birth parts.
        itemBirth.setMessageText(user.getBirth_day() + "");
        itemGender.setMessageText(getGender(user.getSex()));
        itemNickName.setMessageText(user.getShowname());

        //判断生日是否为默认值,默认值不显示
        if (TextUtils.equals(user.getBirth_year(), StringFog.decrypt(new byte[]{}, new byte[]{})) && TextUtils.equals(user.getBirth_month(), StringFog.decrypt(new byte[]{}, new byte[]{})) && TextUtils.equals(user.getBirth_day(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemBirth.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Joins year, month and day with separators. showTimePickView parses this same row
            // text back into the picker's starting date.
            String birthStr = user.getBirth_year() + StringFog.decrypt(new byte[]{}, new byte[]{}) + user.getBirth_month() + StringFog.decrypt(new byte[]{}, new byte[]{}) + user.getBirth_day();
            itemBirth.setMessageText(birthStr);
        }
        // A row whose value is empty keeps its previous text instead of being cleared; the same
        // rule holds for the basic information rows below.
        if (!TextUtils.isEmpty(user.getUsername())) {
            itemMbaId.setMessageText(user.getUsername());
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            // Loads the remote avatar as a circle with the default image as placeholder; an empty
            // avatar shows the default image directly.
            ImageLoader.load(user.getAvatar()).isCircle().placeholder(R.drawable.default_profile_avatar).into(ivAcatar);
        } else {
            ivAcatar.setImageResource(R.drawable.default_profile_avatar);
        }
        itemUserName.setMessageText(user.getLoginId());

        if (user.isBindLoginId()) {//判断是否绑定邮箱或手机号 true 为已绑定，false为未绑定
            // The same bound flag makes personClick return early for this row.
            itemUserName.setRightViewType(0);
        } else {
            itemUserName.setRightViewType(1);
        }

        UserBaseInfoModel basic_information = user.getBasic_information();
        // Without basic information the real name, address, education, industry, income, job and
        // work-year rows are left as they were.
        if (basic_information == null) {
            return;
        }
        if (!TextUtils.isEmpty(basic_information.getRealname())) {
            itemRealName.setMessageText(basic_information.getRealname());
        }
        if (!TextUtils.isEmpty(basic_information.getDetailAddress())) {
            itemAddress.setMessageText(basic_information.getDetailAddress());
        }
        if (!TextUtils.isEmpty(basic_information.getEducation_name())) {
            itemEdu.setMessageText(basic_information.getEducation_name());
        }
        if (!TextUtils.isEmpty(basic_information.getIndustry_name())) {
            itemIndustry.setMessageText(basic_information.getIndustry_name());
        }
        if (!TextUtils.isEmpty(basic_information.getIncome_name())) {
            itemIncome.setMessageText(basic_information.getIncome_name());
        }
        if (!TextUtils.isEmpty(basic_information.getJob_name())) {
            itemJob.setMessageText(basic_information.getJob_name());
        }
        if (!TextUtils.isEmpty(basic_information.getYear())) {
            itemWorkYear.setMessageText(basic_information.getYear());
        }
    }

    /**
     * Raw-typed launcher assigned by pickImage during initView and launched from personClick.
     */
    ActivityResultLauncher pickMedia;

    private void pickImage() {
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media
            // item or closes the photo picker.
            if (uri != null) {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + uri);
                String pathFromUri = ImagePickHelper.getPathFromUri(this, uri); // 选择图片后 ，通过Uri获取文件的绝对路径
                // Shows the chosen file as a local circular preview before the upload starts in
                // saveAvatar.
                ImageLoader.load(pathFromUri).isCircle().placeholder(R.drawable.n_head).into(ivAcatar);//在下面会把图片上传至服务器
                // Stays visible until getUserInfo's callback hides it after a successful upload.
                MBALoadingDialog.showProgressDialog(context);
                saveAvatar(pathFromUri);
            } else {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Uploads the file at path through PassportService.setAvatar. On success it fetches the user
     * again, so initData redraws the avatar from the stored user data.
     */
    private void saveAvatar(String path) {
        passportService.setAvatar(context, path, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                getUserInfo();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Saves value under the key held in userField, so it must run while userField still names the
     * field being edited. On success it fetches the user again, so the row text is repainted from
     * the returned data.
     */
    private void saveUserInfo(String value) {
        passportService.setUserInfo("", userField, value, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                getUserInfo();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * The map holds two sets of three nested lists. The second set goes to setPicker and is what
     * the wheels show. The first set is indexed with the chosen positions to build the names and
     * ids, so both sets must line up position by position.
     */
    private void showAddressPickerView() {
        Map<String, Object> addressNamesMap = PickViewUtil.getAddressNamesMap();
        List<AddressModel> options1Items = (List<AddressModel>) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<List<AddressModel>> options2Items = (List<List<AddressModel>>) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<List<List<AddressModel>>> options3Items = (List<List<List<AddressModel>>>) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

        List options1ItemsIds = (List) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List options2ItemsIds = (List) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List options3ItemsIds = (List) addressNamesMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));

        int position1 = 0, position2 = 0, position3 = 0;
        // Preselects the user's current province, city and area; each helper returns 0 on a miss.
        UserBaseInfoModel basic_information = user.getBasic_information();
        if (basic_information != null) {
            position1 = index(options1Items, basic_information.getProvince());
            position2 = indexCity(options1Items, basic_information.getCity());
            position3 = indexArea(options1Items, basic_information.getCountry());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getShortName() + options2Items.get(options1).get(options2).getShortName() + options3Items.get(options1).get(options2).get(options3).getShortName();
                // The row shows the three short names joined together right away, before the save
                // completes.
                itemAddress.setMessageText(tx);

                String id1 = options1Items.get(options1).getId();
                String id2 = options2Items.get(options1).get(options2).getId();
                String id3 = options3Items.get(options1).get(options2).get(options3).getId();
                MBALog.d(id1 + StringFog.decrypt(new byte[]{}, new byte[]{}) + id2 + StringFog.decrypt(new byte[]{}, new byte[]{}) + id3);
                // The saved value is the three ids joined with separators. It is stored under
                // userField, which personClick set just before opening this picker.
                String result = id1 + StringFog.decrypt(new byte[]{}, new byte[]{}) + id2 + StringFog.decrypt(new byte[]{}, new byte[]{}) + id3;
                saveUserInfo(result);
            }
        }).setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setTitleBgColor(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubmitColor(ContextCompat.getColor(context, 2131100328))
                .setDividerColor(ContextCompat.getColor(context, 2131100030))
                .setTextColorCenter(ContextCompat.getColor(context, 2131099806))
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(fontSize)
                .build();
        pvOptions.setPicker(options1ItemsIds, options2ItemsIds, options3ItemsIds);//三级选择器
        // Positions come from index, indexCity and indexArea.
        pvOptions.setSelectOptions(position1, position2, position3);//设置处于中间位置
        pvOptions.show();
    }

    /**
     * Builds both gender options locally instead of reading configModel, so this picker works
     * before the config has loaded. The current label from getGender is the default selection, and
     * onChooseResult saves the chosen option's id.
     */
    private void genderPickerView() {

        List<UserInfoConfigModel.ConfigMoel> options1Items = new ArrayList<>();
        UserInfoConfigModel.ConfigMoel configMoel = new UserInfoConfigModel.ConfigMoel();
        configMoel.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        configMoel.setID(StringFog.decrypt(new byte[]{}, new byte[]{}));
        options1Items.add(configMoel);

        UserInfoConfigModel.ConfigMoel configMoel2 = new UserInfoConfigModel.ConfigMoel();
        configMoel2.setName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        configMoel2.setID(StringFog.decrypt(new byte[]{}, new byte[]{}));
        options1Items.add(configMoel2);
        showOptionPop(StringFog.decrypt(new byte[]{}, new byte[]{}), options1Items, getGender(user.getSex()));
    }


    /**
     * Offers dates from 1 January 1900 up to now. In birth mode the picker shows year, month and
     * day; otherwise it shows only the year. The picked date is formatted, shown on the matching
     * row and saved.
     */
    private void showTimePickView() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // Computed once and captured by the listener, so a later change to userField does not
        // switch the mode of a picker that is already open.
        final boolean isBirth = TextUtils.equals(userField, StringFog.decrypt(new byte[]{}, new byte[]{}));
        //时间选择器
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                String result;
                if (isBirth) {
                    // Birth uses formatDate1 and work year uses formatDate2; the row shows exactly
                    // the string that is saved.
                    result = FormatHelper.formatDate1(date);
                    itemBirth.setMessageText(result);
                } else {
                    result = FormatHelper.formatDate2(date);
                    itemWorkYear.setMessageText(result);
                }
                saveUserInfo(result);
            }
        }).setType(new boolean[]{true, isBirth, isBirth, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setLineSpacingMultiplier(1.5f)
                .setTitleColor(ContextCompat.getColor(context, 2131100328))
                .setCancelColor(ContextCompat.getColor(context, 2131100328))
                .setTitleBgColor(ContextCompat.getColor(context, 2131100329))
                .setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setSubmitColor(ContextCompat.getColor(context, 2131100328))
                .setDividerColor(ContextCompat.getColor(context, 2131100030))
                .setTextColorCenter(ContextCompat.getColor(context, 2131099806))
                .setContentSize(fontSize)
                .setRangDate(startDate, endDate)// 设置起止时间
                .build();
        // The starting date is parsed from the row's current text: birth with the full date
        // parser, work year with the year-only parser.
        Calendar selectedTime = Calendar.getInstance();
        if (isBirth) {
            selectedTime.setTime(DateFormatUtis.stringToDate(itemBirth.getMessageText()));
        } else {
            selectedTime.setTime(DateFormatUtis.stringYearToDate(itemWorkYear.getMessageText()));
        }
        timePickerView.setDate(selectedTime);
        timePickerView.show();
    }

    private void showOptionPop(String title, List<UserInfoConfigModel.ConfigMoel> models, String mString) {
        // Shows the OptionsHelper popup anchored at llParent, with this activity as listener;
        // mString is the name to preselect.
        OptionsHelper.with(context).setOptionsChooseListener(this).setParams(title, models).setDefaultSeclect(mString).show(llParent);
    }

    /**
     * Saves the chosen id first, then updates the row that matches userField with the chosen name.
     * The close flag is not read. If userField matches no branch, the id is still saved but no row
     * changes here; the refetch after a successful save repaints all rows anyway.
     */
    @Override
    public void onChooseResult(String id, String name, boolean close) {
        saveUserInfo(id);
        if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemIncome.setMessageText(name);
        } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemEdu.setMessageText(name);
        } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemIndustry.setMessageText(name);
        } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemJob.setMessageText(name);
        } else if (userField.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            itemGender.setMessageText(name);
        }
    }

    /**
     * Repaints from MBAAccountHelper each time the activity resumes, including on return from
     * routed edit screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Ignores results without data. For request code 4373 it takes the path of the first
     * LocalMedia from the PictureSelector result and then previews, shows the loading dialog and
     * uploads, like the photo-picker path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 4373) {
            new ArrayList<>();
            String avatar = ((LocalMedia) PictureSelector.obtainSelectorList(data).get(0)).getPath();
            ImageLoader.load(avatar).isCircle().placeholder(R.drawable.n_head).into(ivAcatar);
            MBALoadingDialog.showProgressDialog(context);
            saveAvatar(avatar);
        }
    }

}
