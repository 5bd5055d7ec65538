/*
 * Lets the user type a label name, sends it through WikiServiceImpl.updateLabel and returns the
 * saved label to the caller. initView reads a type, the current text and a label id from the route
 * parameters, picks the title by type, and fills the edit field. A click on the toolbar right text
 * logs an event and runs saveInfo, which rejects empty text or text with emoji before saveData
 * sends the request. On success the label is returned as JSON with result code 4373, with the sent
 * id and name set on it, and the screen finishes.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.model.WikiLabelModel;
import com.garvirel.android.modules.wiki.app.service.WikiServiceImpl;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 标签编辑
 */

@Route(path = "/wiki/label/edit")
public class LabelEditActivity extends MBABaseActivity implements View.OnClickListener {
    /**
     * Values of the type route parameter; both types save through the same updateLabel call, and
     * the type only changes the title.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;

    private int mType;
    private String mLabelId;
    private EditText editText;
    private String content, title, userField;
    /**
     * Set while a save request is in flight and cleared in both callbacks, so repeated clicks do
     * not send a second request.
     */
    private boolean isLoading;
    private InputMethodManager imm;

    @Override
    protected int layoutId() {
        return R.layout.activity_label_edit;
    }

    @Override
    protected void initView() {
        // A type that is neither value leaves title null, and that null is then passed to the
        // toolbar and to the click event.
        mType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        content = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mLabelId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (mType == TYPE_ADD) {
            title = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (mType == TYPE_UPDATE) {
            title = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        ToolBarManager.with(context)
                .setTitle(title)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), this);

        imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        editText = findViewById(R.id.common_view_titlebar_editview);
        editText.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
        editText.setText(content);
        // Puts the cursor after the prefilled name.
        editText.setSelection(editText.getText().length());
        editText.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        CustomEventUtil.setCustomEvent(context, StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), title);
        saveInfo();
    }

    private void saveInfo() {
        // Read again from the field, so content holds exactly what is sent and later written into
        // the result.
        content = editText.getText().toString();

        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The keyboard is hidden only once the text has passed both checks.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);// 强制隐藏键盘
        saveData();
    }

    private void saveData() {
        WikiServiceImpl wikiService = new WikiServiceImpl();
        MBALoadingDialog.showProgressDialog(context);
        if (isLoading) {
            return;
        }
        isLoading = true;
        wikiService.updateLabel(mLabelId, content, new MBAUICallback<WikiLabelModel>() {
            @Override
            public void onSuccess(Boolean mbaResponse, WikiLabelModel wikiPage) {
                MBALoadingDialog.hideProgressDislog();
                // The response gets the sent id and name, so the returned model carries the values
                // that were saved.
                wikiPage.setTid(mLabelId);
                isLoading = false;
                MBAToast.show(wikiPage.getStatus());
                Intent intent = new Intent();
                wikiPage.setName(content);
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAJsonUtils.objectToString(wikiPage));
                // 4373 is the code LabelDetailActivity.onActivityResult checks before it reads
                // this JSON.
                LabelEditActivity.this.setResult(4373, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the screen stays open with the typed text intact, so the save can be
                // tried again.
                isLoading = false;
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }


}
