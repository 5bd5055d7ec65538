/*
 * Shows one class's details and lets an admin or creator edit them. initView reads the class id
 * from the launch parameters, binds the rows in initWidget and loads the class through KeService,
 * and initData fills the rows from the returned model. Text fields are edited on a routed screen
 * opened for a result, two-choice fields in an OptionsHelper popup, dates in a TimePickerView and
 * the logo through an image picker. Each edit sends a map with the class id to KeService. Most
 * successful saves reload the whole class, so the rows always reflect what the server returned.
 */
package com.garvirel.android.modules.keclass.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassDetailModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.OptionsHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.model.UserInfoConfigModel.ConfigMoel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 班级信息
 */
@Route(path = "/keclass/classinfo")
public class ClassInfoActivity extends MBABaseActivity implements OptionsHelper.OptionsChooseListener {

	private static final String NORMAL = StringFog.decrypt(new byte[]{}, new byte[]{});

	/**
	 * Compared with the model's type in initData; only a match shows the study dates, member limit
	 * and join deadline rows.
	 */
	private static final String TRAINING = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Token for one join condition, tested with contains in initData and written first by
     * setJoinConditionChange.
     */
    private static final String CONDITION_SIGN_ALL_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Value sent when no join-condition switch is on; initData clears all three switches when the
     * stored condition equals it.
     */
    private static final String CONDITION_NONE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * START_TIME, END_TIME and DEAD_TIME are the type keys passed to showTimePickView and on to
     * setTime to pick which row a chosen date updates.
     */
    private final static String START_TIME = StringFog.decrypt(new byte[]{}, new byte[]{});

    private final static String END_TIME = StringFog.decrypt(new byte[]{}, new byte[]{});

    private final static String DEAD_TIME = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * FIELD_JOIN_TYPE and FIELD_JOIN_CT_TYPE are matched against currentField to choose which
     * option list showOptionPop builds.
     */
    private final static String FIELD_JOIN_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Request key under which setJoinConditionChange sends the combined join-condition string.
     */
    private final static String FIELD_JOIN_ASK = StringFog.decrypt(new byte[]{}, new byte[]{});

    private final static String FIELD_JOIN_CT_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});

	/**
	 * Read from the launch parameters in initView and put into every request map, so it must be
	 * set before any load or save.
	 */
	private String classId;

    private MBAListItem itemClassName, itemPersonName, itemPersonPhone, itemClassIndroduce, itemClassId, itemClassHome, itemClassCheckType, itemClassCtCheckType, itemClassCreater, itemOrganizeName;

	private MBAListItem itemClassType, itemStudyStartTime, itemStudyEndTime, itemJoinPeopleNumber, itemJoinEndTime;

	private MBAListItem sign_all_course, join_studyplan, no_same_classtopic;

	private ImageView ivClassLogo;

	/**
	 * Set just before showOptionPop; it picks the option list and becomes the request key in
	 * onChooseResult when the choice is not direct.
	 */
	private String currentField;

	/**
	 * Filled by onActivityResult from the picker result; saveClassLogo reads its first element, so
	 * it must be non-empty before that call.
	 */
	private List<Uri> pickPhotoList;


	/**
	 * One listener for all editable rows, dispatching on the clicked view's id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@SuppressLint("NonConstantResourceId")
		@Override
		public void onClick(View v) {
			// The logo row gets this listener even for other users, so the role check is repeated
			// here to stop non-admins from editing.
			if (!ClassInfoHelper.isAdminOrCreater()) {
				return;
			}
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Every request or routed screen opened below carries the class id under the same key.
			paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
			switch (v.getId()) {

				case R.id.item_class_logo:
					// The selection comes back through onActivityResult with request code 4373.
					ImagePickHelper.with(context).pickPicture();
					break;
				case R.id.item_class_name:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemClassName.getMessageText());
					// The routed screen is opened for a result; when it returns result code 10,
					// onActivityResult reloads the class to show the edited value.
					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_person_name:
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemPersonName.getMessageText());
					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_person_phone:
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemPersonPhone.getMessageText());
					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_class_indroduce:
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemClassIndroduce.getMessageText());

					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_class_checktype:
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // showOptionPop only shows a popup when this value equals FIELD_JOIN_TYPE or
                    // FIELD_JOIN_CT_TYPE; any other value returns without one.
                    currentField = StringFog.decrypt(new byte[]{}, new byte[]{});
					showOptionPop();
					break;
				case R.id.item_class_ct_checktype:
                    currentField = StringFog.decrypt(new byte[]{}, new byte[]{});
                    showOptionPop();
					break;
				case R.id.item_organize_name:
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemOrganizeName.getMessageText());
					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_class_starttime:
					// The string passed here is matched against START_TIME, END_TIME and DEAD_TIME
					// in showTimePickView and setTime.
					showTimePickView(StringFog.decrypt(new byte[]{}, new byte[]{}));
					break;
				case R.id.item_class_endtime:
					showTimePickView(StringFog.decrypt(new byte[]{}, new byte[]{}));
					break;
				case R.id.item_class_jointo_people_number:
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), itemJoinPeopleNumber.getMessageText());
					MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), paramsMap);
					break;
				case R.id.item_class_jointo_endtime:
					showTimePickView(StringFog.decrypt(new byte[]{}, new byte[]{}));
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Shows a progress dialog, fetches the class and hides the dialog on either outcome. Called on
	 * start, after most saves and when a routed editor returns result code 10.
	 */
	private void getClassInfo() {
		MBALoadingDialog.showProgressDialog(context);

		BeanContext.getBean(KeService.class).getClassInfo(classId, new MBAUICallback<ClassDetailModel>() {

			@Override
            public void onSuccess(Boolean isUi, ClassDetailModel classDetailModel) {
				MBALoadingDialog.hideProgressDislog();
				// initData runs only on success; on failure the rows keep their previous text and
				// the server message is shown as a toast.
				initData(classDetailModel);
			}

			@Override
			public void onFailure(int code, String msg) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(msg);
			}
		});
	}

	/**
	 * A null model returns early and leaves every row unchanged.
	 */
	private void initData(ClassDetailModel classModel) {
		if(classModel == null){
            return;
        }
        //加载班级图像
        ImageLoader.load(classModel.getLogo()).placeholder(2131232801).isRound().into(ivClassLogo);
		// Each text row takes the model value as-is, with no substitute for empty values.
		itemClassName.setMessageText(classModel.getName());
		itemPersonName.setMessageText(classModel.getContact());
		itemPersonPhone.setMessageText(classModel.getContact_mobile());
		itemClassId.setMessageText(classModel.getClass_id());
		itemClassHome.setMessageText(classModel.getKe_class_home());
		itemClassCheckType.setMessageText(joinType(classModel.getJoin_type()));
		// With no class topic id the topic row is hidden; otherwise its label is one of two texts
		// chosen by comparing the auto-join flag to a fixed value.
		if (TextUtils.isEmpty(classModel.getClass_topic_id())) {
			itemClassCtCheckType.setViewVisibility(false);
		} else {
			if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), classModel.getClass_topic_auto_join())) {
				itemClassCtCheckType.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			} else {
				itemClassCtCheckType.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			itemClassCtCheckType.setViewVisibility(true);
		}
		itemClassCreater.setMessageText(classModel.getCreator_name());

		itemClassIndroduce.setMessageText(classModel.getDesc());
		itemOrganizeName.setMessageText(classModel.getOrganization());
		//设置加入班级需要的条件
		if (classModel.getJoin_condition().equals(CONDITION_NONE)) {
			sign_all_course.setSwitchChecked(false);
			join_studyplan.setSwitchChecked(false);
			no_same_classtopic.setSwitchChecked(false);
		} else {

			// Each switch is on when the stored condition contains its token, so one combined
			// string, as built by setJoinConditionChange, can turn on several switches at once.
			if (classModel.getJoin_condition().contains(CONDITION_SIGN_ALL_COURSE)) {
				sign_all_course.setSwitchChecked(true);
			} else {
				sign_all_course.setSwitchChecked(false);
			}


			if (classModel.getJoin_condition().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				join_studyplan.setSwitchChecked(true);
			} else {
				join_studyplan.setSwitchChecked(false);
			}


			if (classModel.getJoin_condition().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				no_same_classtopic.setSwitchChecked(true);
			} else {
				no_same_classtopic.setSwitchChecked(false);
			}
		}

		// The null check comes first so a missing type falls to the else branch instead of calling
		// equals on null.
		if (null!= classModel.getType() && classModel.getType().equals(TRAINING)) {
			itemClassType.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			if ( !TextUtils.isEmpty(classModel.getStudy_start_time())) {
				// Only the first ten characters of the server value are shown, and the value must
				// be at least that long.
				itemStudyStartTime.setMessageText(classModel.getStudy_start_time().substring(0, 10));
			} else {
				itemStudyStartTime.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}

			if ( !TextUtils.isEmpty(classModel.getStudy_end_time())) {
				itemStudyEndTime.setMessageText(classModel.getStudy_end_time().substring(0, 10));
			} else {
				itemStudyEndTime.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			// An empty member limit shows a fixed text in place of a number.
			if (TextUtils.isEmpty(classModel.getMax_members())) {
				itemJoinPeopleNumber.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
			} else {
				itemJoinPeopleNumber.setMessageText(classModel.getMax_members());
			}
			itemJoinEndTime.setMessageText(classModel.getJoin_deadline());
			// Only this branch makes these rows visible; the else branch does not hide them, so
			// their visibility otherwise stays as the layout or an earlier call left it.
			itemStudyStartTime.setViewVisibility(true);
			itemStudyEndTime.setViewVisibility(true);
			itemJoinPeopleNumber.setViewVisibility(true);
			itemJoinEndTime.setViewVisibility(true);
		} else {
			itemClassType.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * Binds every row; the ones that edit data get listeners only after the role check passes, so
	 * for other users only the logo row listens, and its listener then returns early.
	 */
	private void initWidget() {
		findViewById(R.id.item_class_logo).setOnClickListener(clickListener);

		ivClassLogo = findViewById(R.id.iv_class_logo);
		itemClassName = findViewById(R.id.item_class_name);
		itemPersonName = findViewById(R.id.item_person_name);
		itemPersonPhone = findViewById(R.id.item_person_phone);
		itemClassIndroduce = findViewById(R.id.item_class_indroduce);
		itemClassId = findViewById(R.id.item_class_id);
		itemClassHome = findViewById(R.id.item_class_home);
		itemClassCheckType = findViewById(R.id.item_class_checktype);
		itemClassCtCheckType = findViewById(R.id.item_class_ct_checktype);
		itemClassCreater = findViewById(R.id.item_class_creater);

		// The class description row is limited to one line, because the full text is edited on its
		// own screen.
		itemClassIndroduce.setMaxLine(1);
		itemOrganizeName = findViewById(R.id.item_organize_name);
		itemClassType = findViewById(R.id.item_class_type);
		itemStudyStartTime = findViewById(R.id.item_class_starttime);
		itemStudyEndTime = findViewById(R.id.item_class_endtime);
		itemJoinPeopleNumber = findViewById(R.id.item_class_jointo_people_number);
		itemJoinEndTime = findViewById(R.id.item_class_jointo_endtime);
		//加入班级条件
		sign_all_course = findViewById(R.id.sign_all_course);
		join_studyplan = findViewById(R.id.join_studyplan);
		no_same_classtopic = findViewById(R.id.no_same_classtopic);

		// Returning here leaves non-admins with read-only rows and no switch listeners.
		if (!ClassInfoHelper.isAdminOrCreater()) {
			return;
		}

		itemClassName.setOnClickListener(clickListener);
		itemPersonName.setOnClickListener(clickListener);
		itemPersonPhone.setOnClickListener(clickListener);
		itemClassIndroduce.setOnClickListener(clickListener);
		itemClassCheckType.setOnClickListener(clickListener);
		itemClassCtCheckType.setOnClickListener(clickListener);
		itemOrganizeName.setOnClickListener(clickListener);
		itemStudyStartTime.setOnClickListener(clickListener);
		itemStudyEndTime.setOnClickListener(clickListener);
		itemJoinPeopleNumber.setOnClickListener(clickListener);
		itemJoinEndTime.setOnClickListener(clickListener);
		// The switch rows also get the shared click listener, but no case matches their ids, so a
		// click on the row itself does nothing; changes come from the switch listeners below.
		sign_all_course.setOnClickListener(clickListener);
		join_studyplan.setOnClickListener(clickListener);
		no_same_classtopic.setOnClickListener(clickListener);
		//加入班级条件的开关
		sign_all_course.setSwitchCheckListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                sign_all_course.isSwitchChecked();
				sign_all_course.setSwitchChecked(sign_all_course.isSwitchChecked());
				// The whole condition is rebuilt from all three switches, so one toggle sends the
				// full combined value, not just the changed one.
				setJoinConditionChange();
			}
		});
		join_studyplan.setSwitchCheckListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                join_studyplan.isSwitchChecked();
				join_studyplan.setSwitchChecked(join_studyplan.isSwitchChecked());
				setJoinConditionChange();
			}
		});
		no_same_classtopic.setSwitchCheckListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				no_same_classtopic.isSwitchChecked();
				no_same_classtopic.setSwitchChecked(no_same_classtopic.isSwitchChecked());
				setJoinConditionChange();
			}
		});
	}


	/**
	 * Returns the first label only when the id equals a fixed value; any other id, null included,
	 * gets the second label, since TextUtils.equals accepts null.
	 */
	private String joinType(String type_id) {
		if (TextUtils.equals(type_id, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
			return StringFog.decrypt(new byte[]{}, new byte[]{});
		} else {
			return StringFog.decrypt(new byte[]{}, new byte[]{});
		}
	}

	/**
	 * Uploads the first picked image, turned from a Uri into a file path, as the class logo. The
	 * preview was already drawn by onActivityResult, so nothing is reloaded here.
	 */
	private void saveClassLogo() {

        String textPickPath = MBAImageUtil.getPathFromUri(pickPhotoList.get(0));

		BeanContext.getBean(KeService.class).setClassLogo(context, classId, textPickPath, new MBAUICallback<JSONObject>() {
			@Override
            public void onSuccess(Boolean isUI, JSONObject result) {
            }

			@Override
			public void onFailure(int code, String msg) {
			}
		});

	}


	/**
	 * Saves the map behind a progress dialog and shows a toast on success. It does not reload the
	 * class, because setTime has already updated the rows locally.
	 */
	private void saveStudyTime(Map<String, Object> paramsMap) {
		MBALoadingDialog.showProgressDialog(context);
		BeanContext.getBean(KeService.class).setClassInfo(paramsMap, new MBAUICallback<JSONObject>() {
			@Override
            public void onSuccess(Boolean isUI, JSONObject result) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onFailure(int code, String msg) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(msg);
			}
		});
	}


	/**
	 * Adds one field and value to the request, saves it and reloads the class on success; no
	 * progress dialog is shown while it runs.
	 */
	private void setInfoChange(String field, String value, Map<String, Object> paramsMap) {
		paramsMap.put(field, value);
		BeanContext.getBean(KeService.class).setClassInfo(paramsMap, new MBAUICallback<JSONObject>() {
			@Override
            public void onSuccess(Boolean isUI, JSONObject result) {
				getClassInfo();
			}

			@Override
			public void onFailure(int code, String msg) {
				MBAToast.show(msg);
			}
		});
	}

	//保存加入班级条件
	private void setJoinConditionChange() {
		// Each switch that is on adds its token. The first one found becomes the whole string, and
		// later ones use their appended form. For example, with only the second and third switches
		// on, field_ask takes the second's standalone text and then the third's appended text.
		// With none on, it falls back to CONDITION_NONE.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
		String field_ask = "";
		sign_all_course.isSwitchChecked();
		if (sign_all_course.isSwitchChecked()) {
			field_ask = CONDITION_SIGN_ALL_COURSE;
		}

		join_studyplan.isSwitchChecked();
		if (join_studyplan.isSwitchChecked()) {
			if (TextUtils.isEmpty(field_ask)) {
				field_ask = StringFog.decrypt(new byte[]{}, new byte[]{});
			} else {
				field_ask = field_ask + StringFog.decrypt(new byte[]{}, new byte[]{});
			}
		}
		no_same_classtopic.isSwitchChecked();
		if (no_same_classtopic.isSwitchChecked()) {
			if (TextUtils.isEmpty(field_ask)) {
				field_ask = StringFog.decrypt(new byte[]{}, new byte[]{});
			} else {
				field_ask = field_ask + StringFog.decrypt(new byte[]{}, new byte[]{});
			}
		}
		if (TextUtils.isEmpty(field_ask)) {
			field_ask = CONDITION_NONE;
		}
		paramsMap.put(FIELD_JOIN_ASK, field_ask);
		BeanContext.getBean(KeService.class).setClassInfo(paramsMap, new MBAUICallback<JSONObject>() {
			@Override
            public void onSuccess(Boolean isUI, JSONObject result) {
				getClassInfo();
			}

			@Override
			public void onFailure(int code, String msg) {
				MBAToast.show(msg);
			}
		});
	}

	/**
	 * Turns the picked date into request fields for DEAD_TIME, or for the study start or end,
	 * updates the matching row and saves through saveStudyTime.
	 */
	private void setTime(Date date, String type) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
		if (type.equals(DEAD_TIME)) {
			// The deadline uses a different formatter from the study dates; showTimePickView
			// parses it back with stringToDate1 to match.
			String joinDeadline = DateFormatUtis.dateToStrig1(date);
			itemJoinEndTime.setMessageText(joinDeadline);
			paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), joinDeadline);
			saveStudyTime(paramsMap);
		} else {

            // Holds the formatted picked date for either the start or the end branch.
            String studyEnd = FormatHelper.formatDate1(date);
			if (type.equals(START_TIME)) {
				// When the new start parses to a later time than the end row's current text, the
				// end is moved to the same value and both are sent in one request, so the start
				// never ends up after the end.
				if (DateFormatUtis.getTimeLong(studyEnd) > DateFormatUtis.getTimeLong(itemStudyEndTime.getMessageText())) {
					itemStudyEndTime.setMessageText(studyEnd);
					paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyEnd);
				}
				itemStudyStartTime.setMessageText(studyEnd);
				paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyEnd);
			} else {

				// Any type other than START_TIME or DEAD_TIME is saved as the end date.
				itemStudyEndTime.setMessageText(studyEnd);
				paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), studyEnd);

			}
			saveStudyTime(paramsMap);
		}

	}

    //设置加入班级的条件，加入班级话题知否确认
    private void showOptionPop() {
		String title = "";//选项标题
		String defaultValue = "";//默认选中值
		List<ConfigMoel> configList = new ArrayList<ConfigMoel>();
		// Each branch offers two fixed choices and preselects the row's current text; the chosen
		// value comes back through onChooseResult.
		if (currentField.equals(FIELD_JOIN_TYPE)) {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
			defaultValue = itemClassCheckType.getMessageText();
			ConfigMoel personalConfig1 = new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
			ConfigMoel personalConfig2 = new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
			configList.add(personalConfig1);
			configList.add(personalConfig2);
		} else if (currentField.equals(FIELD_JOIN_CT_TYPE)) {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
			defaultValue = itemClassCtCheckType.getMessageText();
			ConfigMoel classTopicConfig1 = new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
			ConfigMoel classTopicConfig2 = new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
			configList.add(classTopicConfig1);
			configList.add(classTopicConfig2);
		} else {
			return;
		}
		// The popup is anchored to the layout's root view, and this activity receives the choice.
		OptionsHelper.with(context)
				.setOptionsChooseListener(this)
				.setParams(title, configList)
				.setDefaultSeclect(defaultValue)
				.show(findViewById(R.id.activity_class_info));
	}

	/**
	 * The selectable range is bounded by these calendars; month arguments are zero-based as in
	 * java.util.Calendar.
	 */
	private void showTimePickView(final String type) {

		Calendar startDate = Calendar.getInstance();
		startDate.set(1900, 0, 1);

		Calendar endDate = Calendar.getInstance();
		endDate.set(2099, 1, 1);
		String title = "";
		boolean isShowTimePickView = false;
		// Only DEAD_TIME turns on the hour, minute and second wheels; start and end pick just
		// year, month and day.
		if (type.equals(START_TIME)) {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
		} else if (type.equals(END_TIME)) {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
		} else if (type.equals(DEAD_TIME)) {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
			isShowTimePickView = true;
		} else {
			title = StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		// On confirm, the picked date and this call's type go to setTime.
		TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				setTime(date, type);
			}
		}).setType(new boolean[] { true, true, true, isShowTimePickView, isShowTimePickView, isShowTimePickView })
				.setLabel("", "", "", "", "", "").setTitleText(title)
				.setLineSpacingMultiplier(1.5f)
				.setTitleColor(ContextCompat.getColor(context, R.color.text_four))
				.setCancelColor(ContextCompat.getColor(context, R.color.text_four))
				.setTextColorOut(ContextCompat.getColor(context, R.color.transparency))
				.setSubmitText(StringFog.decrypt(new byte[]{}, new byte[]{}))
				.setSubmitColor(ContextCompat.getColor(context, R.color.text_four))
				.setDividerColor(ContextCompat.getColor(context, R.color.black_3))
				.setTextColorCenter(ContextCompat.getColor(context, R.color.white))
				.setContentSize(16)
				.setRangDate(startDate, endDate)
				.build();

		// The picker opens on the current row's date, parsed with the same format that setTime
		// writes; for an unknown type it opens on the current time.
		Calendar calendar = Calendar.getInstance();
		if (type.equals(START_TIME)) {
            calendar.setTime(DateFormatUtis.stringToDate(itemStudyStartTime.getMessageText()));
		} else if (type.equals(END_TIME)) {
            calendar.setTime(DateFormatUtis.stringToDate(itemStudyEndTime.getMessageText()));
		} else if (type.equals(DEAD_TIME)) {
            calendar.setTime(DateFormatUtis.stringToDate1(itemJoinEndTime.getMessageText()));
		}
        timePickerView.setDate(calendar);
        timePickerView.show();
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_class_info;
	}

	/**
	 * classId must be read before getClassInfo uses it, and initWidget must bind the rows before
	 * initData fills them.
	 */
	@Override
	protected void initView() {
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
		ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
		classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
		initWidget();
		getClassInfo();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Turns off the base layout and the bottom fragment flags inherited from MBABaseActivity.
        isUseBaseLayout = false;
        isShowBottomFragment = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4373) {
			if (data == null) {
				return;
			}

			pickPhotoList = com.zhihu.matisse.Matisse.obtainResult(data);
			// An empty or missing selection returns before saveClassLogo, which needs a first
			// element.
			if (pickPhotoList == null || pickPhotoList.size() == 0) {
				return;
			}
			// The picked image is drawn right away from its local path, before the upload has
			// finished.
			ImageLoader.load(MBAImageUtil.getPathFromUri(pickPhotoList.get(0))).placeholder(2131232620).isRound().into(ivClassLogo);
			saveClassLogo();
		} else if (resultCode == 10) {
			getClassInfo();
		}
	}

	@Override
	public void onChooseResult(String value, String name, boolean isDirect) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
		if (isDirect) {
			paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), value);
			BeanContext.getBean(KeService.class).setClassInfo(paramsMap, new MBAUICallback<JSONObject>() {
				@Override
                public void onSuccess(Boolean isUI, JSONObject result) {
					getClassInfo();
				}

				@Override
				public void onFailure(int code, String msg) {
					MBAToast.show(msg);
				}
			});
		} else {
			setInfoChange(currentField, value, paramsMap);
		}

	}
}
