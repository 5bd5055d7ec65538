/*
 * Edits one field of the payment account. The route passes the field as JSON, which is parsed into
 * an AccountPublicModel.DataBean, and its current value fills the text box. The toolbar's right
 * button calls save. save rejects blank input, then sends the field name and the new value to
 * CourseService. On success it returns result code 10 and closes the screen.
 */
package com.garvirel.android.modules.ke.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;

@Route(path = "/course/update/account")
public class UpdatePayAccountActivity extends MBABaseActivity {

    private AccountPublicModel.DataBean dataBean;
    private EditText editText;

    @Override
    protected int layoutId() {
        return R.layout.activity_update_account;
    }

    @Override
    protected void initView() {
        String str = mParameters.getString(StringFog.decrypt(new byte[0], new byte[0]));
        // The parsed bean is kept because save needs its field name, and its value prefills the
        // editor.
        dataBean = MBAJsonUtils.jsonToModel(str, AccountPublicModel.DataBean.class);

        ToolBarManager.with(this).setTitle(StringFog.decrypt(new byte[0], new byte[0])).setRightText(StringFog.decrypt(new byte[0], new byte[0]), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        editText = findViewById(R.id.editText);
        editText.setText(dataBean.getValue());
        // Puts the cursor after the existing text, ready for editing.
        editText.setSelection(editText.getText().length());
    }

    private void save() {
        // Input is trimmed first, so text made only of spaces counts as empty and gets the warning
        // toast without any request.
        String etStr = editText.getText().toString().trim();
        if (TextUtils.isEmpty(etStr)) {
            MBAToast.show(StringFog.decrypt(new byte[0], new byte[0]));
            return;
        }
        BeanContext.getBean(CourseService.class).updatepayaccount(dataBean.getField(), etStr, new MBAUICallback<Object>() {
            @Override
            public void onSuccess(Boolean success, Object data) {
                MBAToast.show(StringFog.decrypt(new byte[0], new byte[0]));
                // Result code 10 reaches the opener's onActivityResult before this screen closes.
                setResult(10);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the screen stays open with the entered text, so the user can try
                // again.
                MBAToast.show(message);
            }
        });
    }
}
