/*
 * Offers a full-screen popup that binds a WeChat account to the signed-in user and shows that
 * user's avatar. Tapping the WeChat button starts a third-party login, and its result comes back
 * to this class through weChatLoginResult. That method passes the openid, uid and refresh token to
 * PassportService.action_bindWeiXin. On success a toast is shown, user info is fetched again and
 * the popup closes. On failure the loading dialog is hidden, and the error becomes a dialog or a
 * toast depending on its code. Tapping the root area closes the popup.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAThirdLoginListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.callback.ThirdLoginCallback;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.QQModel;
import com.garvirel.passport.model.SinaModel;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.model.WeChatModel;
import com.garvirel.passport.service.PassportService;
import com.garvirel.passport.service.PassportServiceImpl;

public class CourseBingWXPopHelper implements View.OnClickListener, ThirdLoginCallback {
    private PopupWindow popuWindow;
    private View view;
    private Activity activity;
    /**
     * Created at the end of init. It is shared by the bind call and getUserInfo.
     */
    private PassportService passportService;
    private AskDialog dialog;
    private ImageView ivHead;
    private View llParent;


    private CourseBingWXPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Hides any progress dialog first, whatever the error. Code 11204 gets a dialog with a single
     * button that shows the server message, and the button closes that dialog. Every other code
     * becomes a short toast with the message.
     */
    private void errorDialog(int errorNum, String errorMsg) {
        MBALoadingDialog.hideProgressDislog();
        if (errorNum == 11204) {
            dialog = AskDialog.with(activity).setOnRightClick(this).setParams(errorMsg).hideLeftButton();
            dialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            MBAToast.show(errorMsg);
        }
    }

    /**
     * Reloads the user info after a successful bind. A failure is shown as a toast with the
     * service's message.
     */
    private void getUserInfo() {
        passportService.action_getUserInfo(new MBAUICallback<UserInfo2>() {
            @Override
            public void onSuccess(Boolean b, UserInfo2 userInfo2) {

            }

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
            }
        });
    }


    private void init() {
        view = activity.getLayoutInflater().inflate(R.layout.course_bing_wx_pop_helper, null);
        // Both dimensions are MATCH_PARENT and the popup is focusable, so it covers the whole
        // screen and takes touches until it is dismissed.
        popuWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        view.setFocusable(true);
        // measure(0, 0) passes UNSPECIFIED specs, so the view works out its natural size before it
        // is shown.
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setAnimationStyle(R.style.CollectPopupWindowAnim);
        TextView tvWeChat = view.findViewById(R.id.tvWeChat);
        ivHead = view.findViewById(R.id.ivHead);
        // Gives the WeChat button a filled, rounded background with a 40dp corner radius,
        // converted to pixels.
        GradientDrawableHelper.whit(tvWeChat)
                .setColor(R.color.mba_home_new_theme_red)
                .setCornerRadius(MBADimension.dip2px(40.0F));
        tvWeChat.setOnClickListener(this);
        // The root area closes the popup when tapped. A tap on the clickable WeChat button is
        // handled by the button and does not reach this listener.
        view.findViewById(R.id.llParent).setOnClickListener(this);
        passportService = new PassportServiceImpl();
    }

    public static CourseBingWXPopHelper with(Activity activity) {
        return new CourseBingWXPopHelper(activity);
    }

    /**
     * Returns the popup without showing it, for callers that manage display themselves.
     */
    public PopupWindow create() {
        return popuWindow;
    }

    /**
     * Guarded so that repeated calls, or calls after an outside-touch dismiss, do nothing.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing())
            popuWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWeChat:
                // The MBAThirdLoginListener wraps this helper as its ThirdLoginCallback, so the
                // login outcome arrives in weChatLoginResult below.
                UmengUtil.doLoginWeChat(activity, new MBAThirdLoginListener(this));
                break;

            case R.id.llParent:
                dismiss();
                break;

        }

    }

    @Override
    public void weChatLoginResult(WeChatModel weChatModel) {
        // The fourth argument is a fixed string. Success shows a toast, refreshes the user info
        // and closes the popup, while a failure's code and message go to errorDialog.
        passportService.action_bindWeiXin(weChatModel.getOpenid(), weChatModel.getUid(), weChatModel.getRefreshToken(),
                StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        getUserInfo();
                        dismiss();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        errorDialog(i, s);
                    }
                });
    }

    /**
     * Required by ThirdLoginCallback. This class starts only the WeChat login, so these two
     * callbacks have no work to do.
     */
    @Override
    public void qqLoginResult(QQModel qqModel) {
    }

    @Override
    public void sinaLoginResult(SinaModel sinaModel) {
    }

    /**
     * userInfo must be non-null, because it is dereferenced right away. The avatar is drawn as a
     * circle, with the default avatar drawable shown while it loads.
     */
    public CourseBingWXPopHelper setUserInfo(UserInfo2 userInfo) {
        ImageLoader.load(userInfo.getAvatar())
                .isCircle()
                .placeholder(R.drawable.ic_default_avater)
                .into(ivHead);
        return this;
    }

    /**
     * The anchor view only supplies the window token. The popup is full-screen and placed at the
     * top with no offset.
     */
    public CourseBingWXPopHelper show(View llParent) {
        this.llParent = llParent;
        popuWindow.showAtLocation(llParent, Gravity.TOP, 0, 0);
        return this;
    }
}
