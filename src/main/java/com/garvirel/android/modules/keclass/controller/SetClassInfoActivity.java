/*
 * Edits one class or member field and saves it. initView reads the title, class id, user id, the
 * field name userField and the current content from mParameters. It wires the toolbar's right text
 * to onClick, prefills the editor, and adjusts the hint and height for particular userField
 * values. Saving rejects empty text or text containing emoji, then branches on userField. The
 * nickname key goes to KeService.editClassMemberNickname with the class and user ids, and any
 * other field goes to setClassInfo as a map of the class id plus userField mapped to the text.
 * Both paths set result 10 and finish on success, and show the error message on failure.
 */
package com.garvirel.android.modules.keclass.controller;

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
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/keclass/classinfo/set")
public class SetClassInfoActivity extends MBABaseActivity implements View.OnClickListener {

    private EditText editText;//内容

    private String classId;//班级ID
    private String userId;//用户ID
    /**
     * Field name being edited. It chooses the save path and is used directly as the map key in
     * saveMemberInfo.
     */
    private String userField;
    private String content;//内容

    @Override
    protected int layoutId() {
        return R.layout.activity_set_class;
    }

    @Override
    protected void initView() {
        String title = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        userId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        userField = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        content = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(title).setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);
        editText = (EditText) findViewById(R.id.editText);
        // When userField and content both match particular decoded values, the incoming content is
        // cleared and a hint is shown in its place.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userField) && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content)) {
            content = "";
            editText.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        editText.setText(content);
        // Moves the cursor to the end of whatever was set, which is position 0 when the content
        // was cleared above.
        editText.setSelection(editText.getText().length());
        // Runs after the earlier hint, so if both conditions hold, this hint is the one shown.
        if (isEditClassNickName()) {
            editText.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // The cast requires the EditText's parent to be a LinearLayout. For the matching
        // userField, the height becomes 150dp converted to pixels by MBADimension.dip2px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userField)) {
            layoutParams.height = MBADimension.dip2px(150.0F);
            editText.setLayoutParams(layoutParams);
        }
    }

    /**
     * 是否是修改成员昵称
     */
    private boolean isEditClassNickName() {
        // TextUtils.equals accepts nulls, so a missing userField selects the general
        // saveMemberInfo path instead of throwing.
        return TextUtils.equals(userField, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onClick(View v) {
        saveInfo();
    }

    private void saveInfo() {
        // The typed text is stored back into content, which both save methods send. It is not
        // trimmed, so text made only of spaces passes the empty check.
        content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (isEditClassNickName()) {
            saveMemberNickname();
        } else {
            saveMemberInfo();
        }
    }

    private void saveMemberInfo() {
        // One entry holds classId under a decoded key, and the other uses userField itself as the
        // key, so the caller's parameter names the field that is updated. HashMap accepts a null
        // key if userField is missing.
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
        params.put(userField, content);
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).setClassInfo(params, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isLogin, JSONObject jsonObject) {
                MBALoadingDialog.hideProgressDislog();
                // Result code 10 is set only after the server accepts the change, so the launching
                // screen can tell a save from a cancel.
                setResult(10);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }

    private void saveMemberNickname() {
        // Sends classId, userId and the new text. This path shows no loading dialog, and on
        // success it sets result 10 and closes without a toast.
        BeanContext.getBean(KeService.class).editClassMemberNickname(classId, userId, content, new MBAUICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isLogin, Boolean result) {
                setResult(10);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBAToast.show(errorMessage);
            }
        });
    }
}
