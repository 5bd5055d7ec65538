/*
 * Lets the user write a comment on a short answer and submit it. initView reads the class id,
 * short answer id and any earlier text from mParameters, builds a toolbar with a cancel action and
 * a right-hand send action, and prefills the editor. Each text change toggles the send action's
 * colour and flag depending on whether any trimmed text remains. Sending checks ClassInfoHelper's
 * course item id and type, the short answer id and the typed text. It then calls
 * KeService.answerComment under a loading dialog; success sets result 10021 and closes, and
 * failure shows the returned message.
 */
package com.garvirel.android.modules.keclass.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

@Route(path = "/ac/comment")
public class CommentActivity extends MBABaseActivity implements TextWatcher {
    private EditText edComment;
    private ToolBarManager toolBarManager;

    private String classId;
    private String shortAnswerId;
    private String commentContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        // The three values come from mParameters under StringFog-decoded keys. shortAnswerId and
        // commentContent are later tested with TextUtils.isEmpty, so a null for either is handled;
        // classId is passed on as it is.
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        shortAnswerId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        commentContent=mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        toolBarManager = ToolBarManager.with(context)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setTextCancel(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        R.color.fm_read_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        toolBarManager.setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}),
                R.color.fm_blue_hole,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendComment();
                    }
                });
        // Starts the send action in the same state that onTextChanged uses for empty text. Because
        // the watcher is added before the prefill below, setText runs onTextChanged and updates
        // this state for prefilled content.
        toolBarManager.setRightTextColor(R.color.fm_blue_hole, false);
        edComment = (EditText) findViewById(R.id.ed_comment);
        edComment.addTextChangedListener(this);

        if (!TextUtils.isEmpty(commentContent)) {
            edComment.setText(commentContent);
            // Places the cursor after the prefilled text, so further typing continues it.
            edComment.setSelection(commentContent.length());
        }
    }

    private void sendComment() {
        // Course id and type come from ClassInfoHelper rather than from this screen's parameters,
        // so they must already be set there for a send to go ahead.
        String courseId = ClassInfoHelper.getCourseItemId();
        String courseType = ClassInfoHelper.getCourseItemType();
        // If the course id, course type or shortAnswerId is empty, a toast is shown and no request
        // is made.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(courseType) || TextUtils.isEmpty(shortAnswerId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        final String content = edComment.getText().toString();
        // The untrimmed text is checked here, so text made only of spaces passes and is sent as
        // typed, even though onTextChanged treats it as empty.
        if (TextUtils.isEmpty(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).answerComment(courseId, courseType, classId, shortAnswerId, content,
                new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isLogin, NormalDataModel normalDataModel) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The launching screen receives result code 10021 only on success; on failure the
                // screen stays open with the text kept.
                setResult(10021);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMessage);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed text decides the state: "  " trims to empty, so the send action gets
        // fm_blue_hole with false, while "ok " gives the pressed colour with true.
        String content = edComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toolBarManager.setRightTextColor(R.color.fm_blue_hole, false);
        } else {
            toolBarManager.setRightTextColor(R.color.fm_course_learning_period_text_pressed, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
