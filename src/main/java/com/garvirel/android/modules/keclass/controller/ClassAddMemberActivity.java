/*
 * Lets the user type member mobile numbers and add them to the class given by the classId route
 * parameter. The toolbar offers cancel, which finishes, and a right-hand add action, whose view is
 * kept as tvAdd. This activity watches its own EditText so that tvAdd is enabled and coloured only
 * while there is text. add sends the text as typed to addMemberMobiles. On success it serialises
 * the returned ClassAddMemberModel to JSON, passes it through the router map to the next route and
 * closes.
 */
package com.garvirel.android.modules.keclass.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassAddMemberModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/keclass/add/member")
public class ClassAddMemberActivity extends MBABaseActivity implements TextWatcher {


    /**
     * The toolbar's right-hand text view; onTextChanged toggles its enabled state and colour to
     * match whether the field has text.
     */
    private TextView tvAdd;
    private EditText edNumber;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // creation runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.keclass_activity_add_member_num;
    }

    @Override
    protected void initView() {
        // setRightText is the last call in the chain, so its returned view is the one stored as
        // tvAdd.
        tvAdd = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .setTextCancel(StringFog.decrypt(new byte[]{},
                        new byte[]{}), R.color.color_AAAAAA, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText(StringFog.decrypt(new byte[]{},
                        new byte[]{}), R.color.colorPrimary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        add();
                    }
                });
        // Read after the toolbar is built; add checks it for emptiness before any request is made.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        edNumber = findViewById(R.id.ed_add_content);
        // Registers this activity as the watcher so that onTextChanged updates tvAdd on every
        // edit.
        edNumber.addTextChangedListener(this);
    }

    /**
     * The length check is repeated here because tvAdd's enabled state only changes after the first
     * edit. An empty field returns silently, while a missing classId shows a toast.
     */
    private void add() {
        Editable text = edNumber.getText();
        if (text.length() == 0)
            return;
        String content = text.toString();
        if (TextUtils.isEmpty(classId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        // The raw field text is sent without any splitting or checks. The progress dialog is
        // hidden in both callbacks, and failures show the server message.
        BeanContext.getBean(KeService.class).addMemberMobiles(classId, content, new MBAUICallback<ClassAddMemberModel>() {
            @Override
            public void onFailure(int code, String erroMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(erroMessage);
            }

            @Override
            public void onSuccess(Boolean t, ClassAddMemberModel classAddMemberModel) {
                MBALoadingDialog.hideProgressDislog();
                // The result model is turned into a JSON string because the router map carries it
                // to the result screen, which parses it back into ClassAddMemberModel.
                String objectToString = MBAJsonUtils.objectToString(classAddMemberModel);
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), objectToString);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}), map);
                // Closes this screen after opening the result screen, so going back from the
                // results skips the input form.
                finish();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the field itself rather than s; both describe the same text, so either gives the same
     * length.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = edNumber.getText();
        if (text.length() > 0) {
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvAdd.setEnabled(true);
        } else {
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_AAAAAA));
            tvAdd.setEnabled(false);
        }

    }
}
