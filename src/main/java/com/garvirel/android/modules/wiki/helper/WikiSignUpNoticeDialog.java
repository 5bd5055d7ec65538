/*
 * Shows an AlertDialog whose window content is replaced by an inflated layout with a sign-up
 * button and a close control. with(activity) builds it, the setters configure cancelability, the
 * sign-up listener and the button text, and show() displays it. Tapping sign-up calls the listener
 * and then dismisses the dialog; tapping close only dismisses it.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.framework.helper.GradientDrawableHelper;

/**
 * description: 智能模式 选择 报名通知
 */
public class WikiSignUpNoticeDialog
{
    private Dialog dialog;
    private View view;
    private TextView tvSignUp;
    private SignUpClickLister signUpClickLister;

    private WikiSignUpNoticeDialog(Activity activity)
    {
        init(activity);
    }

    private void init(Activity activity)
    {
        view = activity.getLayoutInflater().inflate(2131493214, null);
        // The dialog is created with a theme id but no view yet; show() sets the content once the
        // window exists.
        dialog = new AlertDialog.Builder(activity, 2131886659).create();

        // 报名按钮
        tvSignUp = view.findViewById(R.id.tv_sign_up);
        GradientDrawableHelper.whit(tvSignUp)
                .setColor(2131100394)
                .setCornerRadius(50.0f);

        // 关闭按钮
        View ivClose = view.findViewById(R.id.tv_close);

        // 关闭对话框
        ivClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // 去报名
        tvSignUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener runs before dismissal, while the dialog is still showing.
                // setSignUpClickLister must have been called before this button is tapped.
                signUpClickLister.onClickDialogSignUp();
                dismiss();
            }
        });

        // 关闭
        ivClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    public static WikiSignUpNoticeDialog with(Activity activity)
    {
        return new WikiSignUpNoticeDialog(activity);
    }

    /**
     * 获取Dialog实例
     */
    public Dialog create()
    {
        return dialog;
    }

    /**
     * 关闭弹窗
     */
    public Dialog dismiss()
    {
        // Returns the same Dialog instance so callers can keep using it.
        dialog.dismiss();
        return dialog;
    }

    /**
     * 是否显示
     */
    public boolean isShowing()
    {
        if (dialog == null)
        {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 设置对话框是否可取消
     */
    public WikiSignUpNoticeDialog setCancelAble(boolean flag)
    {
        // Passing false stops the back key and outside taps from closing the dialog, while the
        // buttons still close it through dismiss().
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * 报名 监听
     */
    public WikiSignUpNoticeDialog setSignUpClickLister(SignUpClickLister signUpClickLister)
    {
        this.signUpClickLister = signUpClickLister;
        return this;
    }

    /**
     * 设置 文本内容
     */
    public WikiSignUpNoticeDialog setTextContent(String content)
    {
        // Changes the label of the sign-up button itself, not a separate message view.
        tvSignUp.setText(content);
        return this;
    }

    /**
     * 展示弹窗
     */
    public Dialog show()
    {
        dialog.show();
        // setContentView must follow dialog.show(), because AlertDialog installs its own layout
        // when first shown, and that layout would otherwise replace this view.
        dialog.getWindow().setContentView(view);
        return dialog;
    }

    /**
     * 报名接口
     */
    public interface SignUpClickLister
    {
        void onClickDialogSignUp();
    }
}
