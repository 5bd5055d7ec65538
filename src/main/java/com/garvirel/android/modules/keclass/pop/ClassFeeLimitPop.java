/*
 * Shows a full-screen popup for editing a class's member quota and saves it through KeService. The
 * static with factory builds the popup at once: it inflates the layout, reads the class id and
 * current quota from ClassInfoHelper and prefills the field with the quota. show adds a background
 * through WikiPlayHelper, and onDismiss, which runs on every way the popup closes, cancels it
 * again. Confirming sends the trimmed text with the class id. A success toasts, notifies the
 * listener and closes the popup; a failure toasts the error and leaves it open.
 */
package com.garvirel.android.modules.keclass.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;

import java.util.HashMap;
import java.util.Map;

/**
 * des：修改班级学员名额上限
 */
public class ClassFeeLimitPop implements PopupWindow.OnDismissListener,
        View.OnClickListener,
        TextWatcher {
    private final Activity activity;
    private View view;
    private PopupWindow pop;
    private EditText edContent;
    private TextView tvConfirm;
    private String classId;
    /**
     * Called on a successful save; it has to be set before confirm succeeds, since it is used
     * without a null check.
     */
    private OnUpdateLimitClassFeeListener listener;

    private ClassFeeLimitPop(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.pop_class_fee_limit, null);
        // Matches the parent in both dimensions and is focusable, so the EditText can take
        // keyboard input.
        pop = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.measure(0, 0);
        pop.setOutsideTouchable(true);
        // A background drawable lets the outside-touch and back-key dismissal take effect on older
        // platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(this);

        // The class id and quota are read once here, at construction, so a later change in the
        // helper is not reflected in this popup.
        ClassInfoModel memberInfoModel = ClassInfoHelper.getClassMemberInfoModel();
        classId = memberInfoModel.getClassId();
        String class_member_quota = memberInfoModel.getClass_member_quota();

        edContent = view.findViewById(R.id.ed_add_channel);
        edContent.setText(class_member_quota);
        // Puts the cursor after the prefilled quota; the quota string must be non-null because its
        // length is read.
        edContent.setSelection(class_member_quota.length());

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvConfirm = this.view.findViewById(R.id.tv_refresh);
        tvConfirm.setOnClickListener(this);
        // Added after the prefill, so setting the initial text does not run onTextChanged, and the
        // confirm button starts in whatever state the layout gives it.
        edContent.addTextChangedListener(this);
    }

    private void updateLimit() {
        String content = edContent.getText().toString().trim();

        Map<String, Object> param = new HashMap<>();
        // The request map carries the trimmed field text and the class id captured in init.
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);

        BeanContext.getBean(KeService.class).setClassInfo(param, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isCache, JSONObject jsonObject) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The listener runs before dismiss, so it sees the popup still showing.
                listener.success();
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The popup stays open on failure, so the user can edit and retry.
                MBAToast.show(errorMsg);
            }
        });
    }

    public static ClassFeeLimitPop with(Activity activity) {
        return new ClassFeeLimitPop(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void dismiss() {
        // Only dismisses when showing, so calling it on a hidden popup does nothing.
        if (this.isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return this.pop.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_refresh:
                updateLimit();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Runs for cancel, outside touch, back key and successful save alike, so every show is
        // paired with one background cancel.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = edContent.getText().toString().trim();

        // Disables confirm when the trimmed text is empty; for example, "  " trims to length 0.
        if (str.length() <= 0) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    public void setOnUpdateLimitClassFeeListener(OnUpdateLimitClassFeeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the caller can chain calls after showing.
     */
    public ClassFeeLimitPop show(View viewRoot) {
        WikiPlayHelper.with(activity).addBackground();
        pop.showAtLocation(viewRoot, Gravity.CENTER, 0, 0);
        return this;
    }

    public interface OnUpdateLimitClassFeeListener {
        void success();
    }
}
