/*
 * Shows a push-message image in a dialog. It is built with with(activity, log_id), given an ad
 * model and skip flag by setModel, and displayed by show(url). The layout is inflated once in the
 * constructor, while a new Dialog is built on each show. Tapping the image dismisses the dialog
 * and, when the skip flag is set and a model is present, sends the model as JSON through
 * ClickDistributeHelper, passes the log id to a MessagePushFragment, and calls its data method
 * after 500 ms. The close button dismisses and calls data at once.
 * Constant.GlobalField.hasDialogShow is set true on show and reset only by the default dismiss
 * listener.
 */
package com.garvirel.android.modules.ke.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.fragment.MessagePushFragment;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.passport.model.AdModel;

public class MessagePushDialog {

    private Activity activity;
    private DialogInterface.OnDismissListener dismissListener;

    private Dialog dialog;
    private View view;
    private ImageView imageView;
    private ImageView ivClose;
    /**
     * Called only by the default dismiss listener, so it is ignored once setDismissListener has
     * supplied one.
     */
    public OnDialogDismissListener listener;
    private AdModel model;


    public MessagePushDialog setModel(AdModel model, boolean flag){
        return setModel(model,flag,false);
    }

    public MessagePushDialog setModel(AdModel model, boolean flag, boolean isSplash){
        this.model = model;
        // isSkip gates the whole image-click action. Without it, tapping the image only dismisses
        // the dialog.
        isSkip = flag;
        return this;
    }

    private boolean isSkip;
    private String log_id;
    /**
     * A separate instance created with each dialog and used only by calling its methods here.
     */
    private MessagePushFragment messagePushFragment=new MessagePushFragment();

    private MessagePushDialog(Activity activity, String log_id) {
        this.log_id = log_id;
        init(activity);
    }

    private void imageClick() {

        // Requires show to have run first, since the Dialog is created there.
        dismiss();

        if (isSkip) {
            if (model != null) {
                String dataModel = MBAJsonUtils.objectToString(model);
                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(dataModel).click();
                messagePushFragment.openinPush(log_id);
                messagePushFragment.setIsFlag(true);

                // The no-argument Handler posts to the looper of the thread handling the click,
                // delaying data by 500 ms after the click dispatch.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                       messagePushFragment.data();
                    }
                }, 500);//500毫秒后执行Runnable中的run方法
            }
        }
    }

    private void init(Activity activity) {
        this.activity = activity;

        view = activity.getLayoutInflater().inflate(R.layout.message_ad_layout, null);
        imageView = view.findViewById(R.id.ad_image);
        // 27 dp of horizontal padding on both sides.
        imageView.setPadding(MBADimension.dip2px(27), 0, MBADimension.dip2px(27), 0);

        if (MBAAppUtils.isTabletDevice()) {//判断为平板时，改变广告宽度
            int width = MBADimension.getScreenWith();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Divides before multiplying, so a width of 1000 px gives 333 * 2 = 666.
            layoutParams.width = (width / 3) * 2;
            imageView.setLayoutParams(layoutParams);
        }

        ivClose = view.findViewById(R.id.ad_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike an image tap, closing calls data immediately and does not depend on
                // isSkip or the model.
                dismiss();
                messagePushFragment.setIsFlag(true);
                messagePushFragment.data();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClick();
            }
        });
    }

    /**
     * 创建MessagePushDialog实例
     *
     * @param activity Activity
     * @param log_id   推送日志id
     * @return MessagePushDialog
     */
    public static MessagePushDialog with(Activity activity, String log_id) {
        // The constructor is private, so this is the only way to create an instance.
        return new MessagePushDialog(activity, log_id);
    }

    /**
     * 创建 Dialog
     *
     * @return Dialog
     */
    public Dialog create() {
        // Returns the Dialog built by show, which is null before the first show.
        return dialog;
    }


    /**
     * dismiss
     */
    public Dialog dismiss() {
        // Needs show to have run first, since dialog is only assigned there.
        dialog.dismiss();
        return dialog;
    }


    public boolean isShowing() {

        // False before the first show.
        if (dialog == null) return false;

        return dialog.isShowing();
    }

    public MessagePushDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // A listener set here replaces the default one, so hasDialogShow is not reset and
        // OnDialogDismissListener is not called.
        this.dismissListener = dismissListener;
        return this;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDialogDismissListener {
        void dismiss();
    }

    /**
     * show
     *
     * @param url 图片地址
     * @return MessagePushDialog
     */
    @SuppressLint("CheckResult")
    public MessagePushDialog show(String url) {
        int width = MBADimension.getScreenWith();

        // Phones get full screen width with wrapped height. Tablets keep the two-thirds width set
        // in init.
        if (!(MBAAppUtils.isTabletDevice())) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            imageView.setLayoutParams(layoutParams);
        }

        ImageLoader.load(url).placeholder(0).into(imageView);


        // A new Dialog is built on every show around the same inflated view.
        dialog = new Dialog(activity, R.style.AdDialog);
        dialog.setContentView(view);
        // Back-press cancelling is turned off, so the dialog is dismissed through the close or
        // image handlers or through dismiss.
        dialog.setCancelable(false);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Constant.GlobalField.hasDialogShow = false;
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            });
        }

        dialog.show();

        ivClose.setVisibility(View.VISIBLE);

        Constant.GlobalField.hasDialogShow = true;
        return this;
    }

}
