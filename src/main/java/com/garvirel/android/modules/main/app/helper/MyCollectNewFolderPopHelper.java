/*
 * Shows a full-screen popup for naming a collection folder and choosing whether it is private,
 * then saves it through MainService. A caller creates it with with(), calls setFolderName() when
 * editing an existing folder, then show(). The text and checkbox listeners enable the finish
 * button when the trimmed name is non-empty and differs from the saved one, or, when editing, when
 * the privacy state changes. A successful save notifies the listener before dismissing.
 * originFolderName, originCheck and favId are the shared state these checks read.
 */
package com.garvirel.android.modules.main.app.helper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MyCollectFolderUpdate;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

public class MyCollectNewFolderPopHelper implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private View view;
    private TextView tvPageName;
    private TextView tvFinish;
    private CheckBox cbPrivate;
    private EditText edFolderName;

    /**
     * Name passed to setFolderName(); it stays null for a new folder, so any non-empty text counts
     * as changed.
     */
    private String originFolderName;
    /**
     * Privacy state captured in setFolderName(); it stays false unless the passed privacy type
     * matched the private value.
     */
    private boolean originCheck;
    private OnSuccessUpdateFolderListener listener;
    /**
     * Id of the folder being edited; null or empty for a new folder, in which case
     * onCheckedChanged leaves the finish button alone.
     */
    private String favId;

    private MyCollectNewFolderPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.my_collect_new_folder, null);
        // The fourth argument makes the popup focusable so the EditText can receive keyboard
        // input.
        popuWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        // With clipping off the window can extend under the status bar, which is why the content
        // gets a top margin equal to the status bar height below.
        popuWindow.setClippingEnabled(false);
        view.setFocusable(true);
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        //------------解决弹窗背景才生效
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.popup_enter_bottom);
        //整个布局
        LinearLayout linearLayout = view.findViewById(R.id.li_pop);
        //状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // The cast requires li_pop's parent in my_collect_new_folder to be a RelativeLayout;
        // otherwise this throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        //设置状态栏高度
        layoutParams.topMargin = statusBarHeight;
        linearLayout.setLayoutParams(layoutParams);

        tvPageName = view.findViewById(R.id.tv_page_name);
        tvFinish = view.findViewById(R.id.tv_finish_new_folder);
        cbPrivate = view.findViewById(R.id.cb_private);
        edFolderName = view.findViewById(R.id.ed_folder_name);
        // Each text change, including the setText in setFolderName, recomputes the finish button
        // state.
        edFolderName.addTextChangedListener(this);
        initListener();
    }

    private void initListener() {
        tvFinish.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_new_folder).setOnClickListener(this);
        cbPrivate.setOnCheckedChangeListener(this);
    }

    public static MyCollectNewFolderPopHelper with(Activity activity) {
        return new MyCollectNewFolderPopHelper(activity);
    }

    public MyCollectNewFolderPopHelper show(View parent) {
        // 显示窗口
        popuWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        // The keyboard is requested 500 ms after the popup is shown; new Handler() binds to the
        // calling thread's looper, so show must be called on a looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹出软键盘
                MBAViewUtil.showSoftInputView(activity,edFolderName);
            }
        }, 500L);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish_new_folder:
                addFolder();
                break;
            case R.id.tv_cancel_new_folder:
                dismiss();
                break;
        }
    }

    private void addFolder() {
        // Taps are dropped while ClickTimeUtil.canClick() returns false, so rapid taps do not send
        // duplicate requests.
        if (!ClickTimeUtil.canClick()) return;
        // The untrimmed text is sent, whereas the button state is computed from the trimmed text.
        final String folderName = edFolderName.getText().toString();
        // 添加收藏夹
        String privacy = cbPrivate.isChecked()
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{});
        // The loading dialog stays up until either callback hides it.
        MBALoadingDialog.showProgressDialog(activity);
        // favId is whatever setFolderName() stored, or null if it was never called.
        BeanContext.getBean(MainService.class).updateMyCollectFolder(folderName, privacy,favId, new MBAUICallback<MyCollectFolderUpdate>() {
            @Override
            public void onSuccess(Boolean success, MyCollectFolderUpdate model) {
                MBALoadingDialog.hideProgressDislog();
                // The listener receives the name that was sent, before the popup starts
                // dismissing.
                if (listener != null) {
                    listener.onUpdateFolder(folderName);
                }
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String mesage) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the popup stays open with the user's input still in place.
                MBAToast.show(mesage);
            }
        });
    }

    public void dismiss() {
        // Nothing happens unless the popup is currently showing.
        if (popuWindow != null && popuWindow.isShowing()) {
            //隐藏键盘
            MBAViewUtil.hiddenSoftInputView(activity, edFolderName);
            // The keyboard is hidden first and the popup is removed 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Dismiss
                    popuWindow.dismiss();
                }
            }, 300L);
        }
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputed on every edit: blue8 and enabled when the trimmed text is non-empty and differs
     * from originFolderName, gray_99 and disabled otherwise. With original "Work", typing "Work "
     * trims to "Work" and disables the button, while "Works" enables it. The privacy checkbox is
     * not consulted here.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //文件名
        String folderName = edFolderName.getText().toString().trim();
        //长度大于0 并且文件名不相等
        if (folderName.length() > 0 && !TextUtils.equals(folderName, originFolderName)) {
            tvFinish.setTextColor(ContextCompat.getColor(activity, R.color.blue8));
            tvFinish.setEnabled(true);
        } else {
            tvFinish.setTextColor(ContextCompat.getColor(activity, R.color.gray_99));
            tvFinish.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch tap is reported with the popup's title text before any state check.
        ClickEventHelper.clickNewCollectSwitch(tvPageName.getText().toString());
        //文件名
        String folderName = edFolderName.getText().toString().trim();
        // Only in edit mode does the checkbox drive the button; for a new folder the button
        // depends on the text alone.
        if (!TextUtils.isEmpty(favId)) {
            //隐私选项改变
            boolean isPrivateChanged = (isChecked != originCheck);
            // For a folder loaded as private (originCheck true), unchecking enables the button
            // when a name is present, and re-checking disables it again.
            if (!TextUtils.isEmpty(folderName) && isPrivateChanged) {
                tvFinish.setTextColor(ContextCompat.getColor(activity, R.color.blue8));
                tvFinish.setEnabled(true);
            } else {
                tvFinish.setTextColor(ContextCompat.getColor(activity, R.color.gray_99));
                tvFinish.setEnabled(false);
            }
        }
    }

    /**
     * folderName must be non-null, since its length positions the cursor. originFolderName is
     * assigned before setText, so the resulting onTextChanged sees an unchanged name and disables
     * the button. originCheck is set before setChecked for the same reason in onCheckedChanged.
     * The title text is replaced as well.
     */
    public  MyCollectNewFolderPopHelper setFolderName(String favId,String folderName,String privacyType) {
        this.favId = favId;
        this.originFolderName = folderName;
        edFolderName.setText(folderName);
        edFolderName.setSelection(folderName.length());
        tvPageName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Only a match checks the box; otherwise the checkbox is left as it is and originCheck
        // stays false.
        if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(privacyType)) {
            originCheck = true;
            cbPrivate.setChecked(true);
        }
        return this;
    }

    public interface OnSuccessUpdateFolderListener {
        void onUpdateFolder(String newFolderName);
    }

    /**
     * Optional; without a listener a successful save only dismisses the popup.
     */
    public void setOnSuccessUpdateFolderListener(OnSuccessUpdateFolderListener listener) {
        this.listener = listener;
    }
}
