/*
 * Feedback form that sends the trimmed content and contact text through
 * WikiService.action_feedback and closes the screen when the request succeeds.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;
import android.widget.EditText;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 意见反馈
 */
@Deprecated
public class OpinionFeedbackActivity extends MBABaseActivity {
    private EditText etContent;
    private EditText etContact;
    /**
     * True while a feedback request is pending; both callbacks clear it so the user can submit
     * again after a failure.
     */
    private boolean isLoading;

    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(R.string.setting_feedback));
        etContent = (EditText) findViewById(R.id.et_content);
        etContact = (EditText) findViewById(R.id.et_contact);
    }

    public void feedbackClick(View view) {
        String content = etContent.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        // Content is required, while contact may be empty and is sent as an empty string.
        if (content.isEmpty()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Checked after the content test, so a repeated tap while a request is in flight does
        // nothing.
        if (isLoading) return;
        isLoading = true;
        MBALoadingDialog.showProgressDialog(context);
        WikiService bean = BeanContext.getBean(WikiService.class);
        bean.action_feedback(content, contact, new MBAUICallback<Boolean>() {

            @Override
            public void onSuccess(Boolean state, Boolean data) {
                MBALoadingDialog.hideProgressDislog();
                isLoading = false;
                // The screen closes only on success; on failure the typed text stays so the user
                // can retry.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                isLoading = false;
                MBAToast.show(message);
            }
        });
    }
}
