/*
 * Edits a plan's title or description. It fills an EditText from route parameters and, when the
 * toolbar's right text is tapped, returns the text in an Intent with the edit type as the result
 * code, then finishes.
 */
package com.garvirel.android.modules.study.controller;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;

/**
 * - 学习计划编辑
 */
@Route(path = "/study/plan/text")
public class TextEditActivity extends MBABaseActivity {

    /**
     * These constants are both the edit type read from the parameters and the result code sent
     * back, so the caller can tell which field was edited.
     */
    public static final int EDIT_PLAN_TITLE = 100;
    public static final int EDIT_PLAN_DESC = 101;
    private EditText edit_Content;
    /**
     * The default is replaced by getInt in initView before getEditTitle reads it.
     */
    private int mType = EDIT_PLAN_TITLE;

    @Override
    protected int layoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    protected void initView() {
        edit_Content = findViewById(R.id.edit_Content);
        mType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String content = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_Content.setText(content);
        // Puts the cursor after the prefilled text.
        edit_Content.setSelection(edit_Content.getText().length());

        // The toolbar is set up after mType is read because getEditTitle picks its title from
        // mType.
        ToolBarManager.with(context)
                .setTitle(getEditTitle())
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = edit_Content.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), text);
                    // mType is used as the result code, so an unknown type is passed back
                    // unchanged.
                    setResult(mType, intent);
                    finish();
            }
        });
    }

    /**
     * 根据编辑类型获取标题
     */
    private String getEditTitle() {
        switch (mType) {
            case EDIT_PLAN_TITLE:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            case EDIT_PLAN_DESC:
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            default:
                // Any type other than the two constants gets an empty toolbar title.
                return "";
        }
    }
}
