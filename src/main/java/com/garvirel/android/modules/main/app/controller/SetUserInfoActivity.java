/*
 * Lets the user edit one text value passed in through the route parameters and save it. Tapping
 * the toolbar's right text calls saveInfo, which rejects empty text or text with emoji and then
 * takes one of three paths. If a cache key was given, the value is written to SharedPreferences.
 * If the field name contains a marker, it is saved as topic info through KeService and returned to
 * the caller with result code 10001. Otherwise it is sent through PassportServiceImpl, after a
 * confirmation dialog for one field, and the user info is fetched again before the screen closes.
 */
package com.garvirel.android.modules.main.app.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.service.PassportServiceImpl;

/**
 * @Description: 设置个人资料
 */
@Route(path = "/setting/setUserInfo")
public class SetUserInfoActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * Shared by changeUserName and getUserInfo, so the update and the refresh that follows it use
     * the same service instance.
     */
    PassportServiceImpl service = new PassportServiceImpl();

    private EditText editText;
    private String userField;
    /**
     * content starts as the value passed in and is overwritten by saveInfo with the edited text;
     * the save callbacks later read this field, not the input box.
     */
    private String content, id;
    private boolean isMoreLine;
    /**
     * A non-empty cacheKey sends saveInfo down the local-storage path, so no network request is
     * made.
     */
    private String cacheKey;
    private Dialog dialog;

    @Override
    protected int layoutId() {
        return R.layout.act_set_info;
    }

    @Override
    protected void initView() {
        // Every setting comes from the mParameters bundle; passing this to setRightText makes the
        // toolbar's right text the save button through onClick.
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        userField = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        content = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        cacheKey = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        isMoreLine = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(title).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);
        editText = (EditText) findViewById(R.id.et_editInfo);
        editText.setText(content);
        // Puts the cursor after the prefilled text so typing continues at the end.
        editText.setSelection(editText.getText().length());
        // 多行模式下输入框占满屏幕高度
        if (isMoreLine) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) editText.getLayoutParams();
            // Makes the input box as tall as the screen.
            lp.height = MBADimension.getScreenHight();
            editText.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        this.saveInfo();
    }

    private void changeUserName(final String mName) {
        // Sends the mName argument along with the field name and the content field; the success
        // values are ignored and a user info refresh is run instead.
        service.setUserInfo(mName, userField, content, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isLogin, Boolean isChangeName) {
                getUserInfo();
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                MBAToast.show(errorInfo);
                // Error code 11911104 still triggers the refresh after the toast, so the screen
                // can close; any other failure keeps it open.
                if (errorCode == 11911104) {
                    getUserInfo();
                }
            }
        });
    }

    private void getUserInfo() {
        service.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean aBoolean, UserInfo2 userInfo) {
                // The screen closes only after the refetch succeeds.
                MBALoadingDialog.hideProgressDislog();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorInfo);
            }
        });
    }

    /**
     * 保存专题信息
     */
    private void saveClassTopicInfo() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).saveClassTopicInfo(id, userField, content, new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                // The edited value goes back on the launching intent with result code 10001, so
                // the caller can read it in its result callback.
                Intent intent = getIntent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
                setResult(10001, intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorInfo);
            }
        });
    }

    private void saveInfo() {
        // The field is replaced before validation, so even rejected text overwrites the original
        // content.
        content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // 过滤掉emoji表情
        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (!TextUtils.isEmpty(cacheKey)) {
            SharedPreferences sp = getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(cacheKey, content);
            // commit writes synchronously, so the value is stored before finish closes the screen.
            editor.commit();
            finish();
            return;
        }

        if (userField.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            this.saveClassTopicInfo();
            return;
        }

        // Stays empty unless userField matches the field checked below, so other fields pass an
        // empty name to changeUserName.
        String mCurName = "";

        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), userField)) {
            mCurName = content;
        }

        // For this one field value, a confirmation dialog comes first and the change runs only
        // from its right button.
        if (TextUtils.equals(userField, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // A final copy is needed because the anonymous listener captures it.
            final String finalMCurName = mCurName;

            dialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .setOnRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeUserName(finalMCurName);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            changeUserName(mCurName);
        }
    }
}
