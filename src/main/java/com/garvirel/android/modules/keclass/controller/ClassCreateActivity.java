/*
 * Collects class details in five text fields and submits them through KeService.createClass. Every
 * text change copies all five fields into string fields. The submit button is enabled only when
 * class name, organization name, person name and mobile are all non-empty; the introduction is
 * optional. Submitting disables the button and shows a progress dialog; on success the screen
 * closes. When no ctId came in the route parameters and the response holds a non-empty value under
 * a key, that value is passed to another route.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建班级
 */
@Route(path = "/keclass/create")
public class ClassCreateActivity extends MBABaseActivity implements View.OnClickListener,TextWatcher {
  private EditText etClassName;
  private EditText etOrgName;
  private EditText etPersonName;
  private EditText etPersonMobile;
  private EditText etIntroduction;
  private TextView tvSubmit;

  /**
   * Read from the route parameters; whether it is empty decides if a successful submit opens a
   * follow-up page.
   */
  private String ctId;
  /**
   * These copies are refreshed only in afterTextChanged, and submit sends them, so they match the
   * fields as of the last edit.
   */
  private String className;
  private String orgName;
  private String personName;
  private String personMobile;
  private String classDesc;

  @Override
  protected int layoutId() {
    return R.layout.activity_create_class;
  }

  @Override
  protected void initView() {
    ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},new byte[]{}));
     ctId = mParameters.getString(StringFog.decrypt(new byte[]{},new byte[]{}));
    etClassName = findViewById(R.id.et_class_name);
    etOrgName = findViewById(R.id.et_organization_name);
    etPersonName = findViewById(R.id.et_associups_name);
    etPersonMobile = findViewById(R.id.et_mobile);
    etIntroduction = findViewById(R.id.et_introduction);
    tvSubmit = findViewById(R.id.tv_submit);
    tvSubmit.setText(StringFog.decrypt(new byte[]{},new byte[]{}));
    // Stays disabled until afterTextChanged finds all four required fields filled.
    tvSubmit.setEnabled(false);
    tvSubmit.setOnClickListener(this);

    etClassName.addTextChangedListener(this);
    etOrgName.addTextChangedListener(this);
    etPersonName.addTextChangedListener(this);
    etPersonMobile.addTextChangedListener(this);
    etIntroduction.addTextChangedListener(this);
  }

  /**
   * Only tvSubmit registers this listener, so every click means submit.
   */
  @Override
  public void onClick(View v) {
    submit();
  }

  private void submit() {
    MBALoadingDialog.showProgressDialog(context);
    // Disabled for the duration of the request so a second tap cannot send a duplicate; both
    // callbacks enable it again.
    tvSubmit.setEnabled(false);
    BeanContext.getBean(KeService.class).createClass(className, personName, personMobile, orgName, ctId, classDesc,new MBAUICallback<JSONObject>() {
      @Override
      public void onSuccess(Boolean firstPage, JSONObject data) {
        MBALoadingDialog.hideProgressDislog();
        tvSubmit.setEnabled(true);
        finish();
        // The condition reduces to data being non-null and ctId being empty. When a ctId was
        // given, success only closes the screen.
        if (!(data == null || !MBAStringUtils.isEmpty(ctId))) {
          String str = data.getString(StringFog.decrypt(new byte[]{},new byte[]{}));
          // A missing or empty value shows a toast instead of navigating.
          if (!TextUtils.isEmpty(str)) {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put(StringFog.decrypt(new byte[]{},new byte[]{}),str);
            parameter.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},new byte[]{}), parameter);
          }else {
            MBAToast.show(StringFog.decrypt(new byte[]{},new byte[]{}));
          }
        }
      }

      @Override
      public void onFailure(int i, String s) {
        MBALoadingDialog.hideProgressDislog();
        MBAToast.show(s);
        tvSubmit.setEnabled(true);
      }
    });
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * One watcher serves all five fields and rereads every field whichever one changed. For example,
   * with name, organization and person filled but mobile empty, the button stays disabled.
   */
  @Override
  public void afterTextChanged(Editable s) {
    className = etClassName.getText().toString();
    orgName = etOrgName.getText().toString();
    personName = etPersonName.getText().toString();
    personMobile = etPersonMobile.getText().toString();
    classDesc = etIntroduction.getText().toString();
    // The introduction is not checked, so an empty description still allows submitting.
    if (MBAStringUtils.isEmpty(className) || MBAStringUtils.isEmpty(orgName) || MBAStringUtils.isEmpty(personName) || MBAStringUtils.isEmpty(personMobile)) {
      tvSubmit.setEnabled(false);
    } else {
      tvSubmit.setEnabled(true);
    }
  }
}
