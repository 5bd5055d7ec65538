/*
 * Lets the user enter a new course code for the current class and submit it. initView takes the
 * class id from ClassInfoHelper's member info and registers the activity as text watcher and click
 * listener. onTextChanged enables the submit button and the clear icon only while the trimmed
 * input is non-empty. Tapping submit calls changeCode, which sends the code and class id through
 * MainService.exchange. When the response message equals an expected value, the activity returns
 * result code 4386 and closes.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：更换课程码
 */
@Route(path = "/keclass/class/chaangecode")
public class ClassChangeCodeActivity extends MBABaseActivity implements TextWatcher ,View.OnClickListener{
    private EditText edCode;
    private TextView tvChange;
    private ImageView ivClear;
    /**
     * Taken from the shared class member info rather than from route parameters.
     */
    private String classId;
    @Override
    protected int layoutId() {
        return R.layout.activity_class_change_code;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = ClassInfoHelper.getClassMemberInfoModel().getClassId();
        edCode = (EditText)findViewById(R.id.ed_code);
        tvChange = (TextView)findViewById(R.id.tv_change);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        edCode.addTextChangedListener(this);
        tvChange.setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    /**
     * 验证课程码
     */
    private void changeCode(){
        // Trimmed, so leading or trailing spaces typed by the user are not sent.
        String code = edCode.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        BeanContext.getBean(MainService.class).exchange(params, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCacheData, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                // The server's message is shown whatever its value; only the comparison below
                // decides whether the screen closes.
                String message = data.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAToast.show(message);
                // Any other message keeps the screen open so the user can edit the code and try
                // again.
                if (message.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    // 4386 tells the calling screen that the code was changed.
                    setResult(4386);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the typed code stays in the field for another attempt.
                MBAToast.show(msg);
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's current text instead of s and trims it, so input of only spaces counts
        // as empty: the clear icon hides and submit is disabled.
        if (edCode.getText().toString().trim().length() > 0){
            ivClear.setVisibility(View.VISIBLE);
            tvChange.setEnabled(true);
        }else {
            ivClear.setVisibility(View.GONE);
            tvChange.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            ivClear.setVisibility(View.GONE);
            // Clearing the text also fires onTextChanged, which disables the submit button.
            edCode.setText("");

        } else if (id == R.id.tv_change) {
            changeCode();
        }
    }
}
