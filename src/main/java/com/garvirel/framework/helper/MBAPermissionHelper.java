/*
 * Shows a permission explanation popup at the top of the current activity, asks for one runtime
 * permission through RxPermissions, and reports the outcome through OnRequestPermissionResult.
 * Each request method first calls setPop, which replaces the shared popuWindow field, and then
 * subscribes to the request; the callback dismisses that popup. When a denial comes without a
 * rationale to show, showIntentDialog opens a dialog offering the settings page and sets
 * isAskDialogShow. That flag stops the callback from dismissing the popup, so the dialog's buttons
 * or its dismissal do it instead. From API 33 the three storage methods skip the request and
 * report true at once.
 */
package com.garvirel.framework.helper;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvirel.comment.R;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.PermissionSetting;

public class MBAPermissionHelper {

    /**
     * Resolved once, when the helper is constructed, to the activity the context manager holds as
     * current. Every popup, dialog and request in this helper uses it, so create the helper while
     * the activity that should host them is current.
     */
    private Activity context = MBAContextManager.getInstance().getCurActivity();

    public MBAPermissionHelper() {
    }

    /**
     * Reports only whether write-external-storage is already granted. It never prompts and checks
     * no other permission.
     */
    public boolean checkPermission() {
        int checkResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
            //已授权
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives true when the requested permission was granted (or, for the storage methods on API
     * 33+, skipped) and false otherwise.
     */
    public interface OnRequestPermissionResult {
        void onResult(boolean result);
    }

    /**
     * 动态申请录音权限
     */
    @SuppressLint("CheckResult")
    public void requestAudioPermisi(OnRequestPermissionResult onRequestPermissionResult) {
        // A new RxPermissions is built on each call around the stored activity.
        RxPermissions requester = new RxPermissions(context);
        // The explanation popup is shown before the request starts, so it stays on screen while
        // the system prompt is up; the subscriber dismisses it afterwards.
        setPop(context, Manifest.permission.RECORD_AUDIO);
        requester.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            onRequestPermissionResult.onResult(true);
                        } else {
                            onRequestPermissionResult.onResult(false);
                        }
                        // This method never sets isAskDialogShow, so it dismisses the popup here
                        // after either result unless an earlier denial on this helper left the
                        // flag true.
                        if (popuWindow != null) {
                            popuWindow.dismiss();
                        }
                    }
                });
    }


    /**
     * 动态申请相机权限
     */
    @SuppressLint("CheckResult")
    public void requestCamaraPermisi(OnRequestPermissionResult onRequestPermissionResult) {
        RxPermissions requester = new RxPermissions(context);
        setPop(context, Manifest.permission.CAMERA);
        requester.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            onRequestPermissionResult.onResult(true);
                        } else {
                            //勾选了“不再提醒”，就不再弹出申请权限提示框了
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                                showIntentDialog(Manifest.permission.CAMERA);
                                // Set after the dialog is shown so that the check below keeps the
                                // popup open; the dialog's buttons reset it to false.
                                isAskDialogShow = true;
                            }
                            onRequestPermissionResult.onResult(false);
                        }
                        // isAskDialogShow is a field, not a local. Once true, it stays true until
                        // a dialog button is clicked, so later callbacks on this helper also leave
                        // their popups up until then.
                        if (!isAskDialogShow) {
                            if (popuWindow != null) {
                                popuWindow.dismiss();
                            }
                        }
                    }
                });
    }


    /**
     * 动态申请相机权限
     * 33兼容
     */
    @SuppressLint("CheckResult")
    public void requestCamaraPermisiImage(OnRequestPermissionResult onRequestPermissionResult) {
        // From API 33 this method asks for READ_MEDIA_IMAGES instead of CAMERA, with a matching
        // popup and dialog text.
        int SDK_INT = Build.VERSION.SDK_INT;
        RxPermissions requester = new RxPermissions(context);
        if (SDK_INT < 33) {
            setPop(context, Manifest.permission.CAMERA);
            requester.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                onRequestPermissionResult.onResult(true);
                            } else {
                                onRequestPermissionResult.onResult(false);
                            }
                            // This branch never sets the flag itself, so it keeps the popup only
                            // when an earlier call left isAskDialogShow true.
                            if (!isAskDialogShow) {
                                if (popuWindow != null) {
                                    popuWindow.dismiss();

                                }
                            }
                        }
                    });
        } else {
            setPop(context, Manifest.permission.READ_MEDIA_IMAGES);
            requester.request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                onRequestPermissionResult.onResult(true);
                            } else {
                                //勾选了“不再提醒”，就不再弹出申请权限提示框了
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                                    showIntentDialog(Manifest.permission.READ_MEDIA_IMAGES);
                                    isAskDialogShow = true;
                                }
                                onRequestPermissionResult.onResult(false);
                            }
                            if (!isAskDialogShow) {
                                if (popuWindow != null) {
                                    popuWindow.dismiss();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requests the record-audio permission with the same flow as requestAudioPermisi: the popup is
     * shown first, the result is passed through, and the popup is dismissed unless the flag is
     * set.
     */
    @SuppressLint("CheckResult")
    public void requestReadPermisi(OnRequestPermissionResult onRequestPermissionResult) {
        RxPermissions requester = new RxPermissions(context);
        setPop(context, Manifest.permission.RECORD_AUDIO);
        requester.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            onRequestPermissionResult.onResult(true);
                        } else {
                            onRequestPermissionResult.onResult(false);
                        }
                        if (popuWindow != null) {
                            popuWindow.dismiss();
                        }
                    }
                });
    }

    /**
     * 动态申请读写 权限
     */
    @SuppressLint("CheckResult")
    public void requestSDPermisi(OnRequestPermissionResult onRequestPermissionResult) {
        int SDK_INT = Build.VERSION.SDK_INT;
        // From API 33 no request is made and the callback gets true at once, so no popup is shown
        // either.
        if (SDK_INT >= 33) {
            onRequestPermissionResult.onResult(true);
        } else {
            RxPermissions requester = new RxPermissions(context);
            setPop(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // requestEach emits one Permission for each requested name; with a single name here,
            // the subscriber runs once per grant or denial.
            requester.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permissionResult) throws Exception {
                    // The granted field of the result decides whether the permission counts as granted.
                    if (permissionResult.granted) {
                        //同意授权
                        onRequestPermissionResult.onResult(true);
                    } else {
                        //勾选了“不再提醒”，就不再弹出申请权限提示框了
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showIntentDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            isAskDialogShow = true;
                        }
                        onRequestPermissionResult.onResult(false);
                    }
                    if (!isAskDialogShow) {
                        if (popuWindow != null) {
                            popuWindow.dismiss();
                        }
                    }
                }
            });


        }
    }

    /**
     * Same flow as requestSDPermisi, but it first records isDoc through
     * MBAAccountHelper.isPermisiDoc on both the API 33+ path and the request path, before the
     * callback fires.
     */
    @SuppressLint("CheckResult")
    public void requestSDPermisiDoc(OnRequestPermissionResult onRequestPermissionResult, boolean isDoc) {
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 33) {
            if (isDoc) {
                MBAAccountHelper.isPermisiDoc(true);
            } else {
                MBAAccountHelper.isPermisiDoc(false);
            }
            onRequestPermissionResult.onResult(true);
        } else {
            RxPermissions requester = new RxPermissions(context);
            setPop(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requester.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permissionResult) throws Exception {
                    // Recorded before the result is examined, so it is stored whether or not the
                    // permission was granted.
                    if (isDoc) {
                        MBAAccountHelper.isPermisiDoc(true);
                    } else {
                        MBAAccountHelper.isPermisiDoc(false);
                    }
                    if (permissionResult.granted) {
                        //同意授权
                        onRequestPermissionResult.onResult(true);
                    } else {
                        //勾选了“不再提醒”，就不再弹出申请权限提示框了
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showIntentDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            isAskDialogShow = true;
                        }
                        onRequestPermissionResult.onResult(false);
                    }
                    if (!isAskDialogShow) {
                        if (popuWindow != null) {
                            popuWindow.dismiss();
                        }
                    }
                }
            });


        }
    }

    /**
     * 动态申请读取 权限
     */
    @SuppressLint("CheckResult")
    public void requestReadSDPermisi(OnRequestPermissionResult onRequestPermissionResult) {
        // Mirrors requestSDPermisi for read-external-storage, including the immediate true on API
        // 33+.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 33) {
            onRequestPermissionResult.onResult(true);
        } else {
            RxPermissions requester = new RxPermissions(context);
            setPop(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            requester.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permissionResult) throws Exception {
                    if (permissionResult.granted) {
                        //同意授权
                        onRequestPermissionResult.onResult(true);
                    } else {
                        //勾选了“不再提醒”，就不再弹出申请权限提示框了
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showIntentDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
                            isAskDialogShow = true;
                        }
                        onRequestPermissionResult.onResult(false);
                    }
                    if (!isAskDialogShow) {
                        if (popuWindow != null) {
                            popuWindow.dismiss();
                        }
                    }
                }
            });


        }
    }


    /**
     * 显示手动前往设置界面提醒
     *
     * @param permission 被拒绝的权限
     */
    private void showIntentDialog(String permission) {
        // Stays empty when the permission matches none of the branches, so the dialog then gets an
        // empty description.
        String desc = "";
        if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            desc = "你未开启存储权限,可能影响部分功能的体验，是否前往开启？";
        } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
            desc = "您拒绝了手机权限，可能影响功能体验，是否前往开启？";
        } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            desc = "您未允许开启相机权限，可能影响功能体验，是否前往开启？";
        } else if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            desc = "您未允许开启录音权限，可能影响功能体验，是否前往开启？";
        } else if (TextUtils.equals(permission, Manifest.permission.READ_MEDIA_IMAGES)) {
            desc = "您未允许开启照片和视频权限，可能影响功能体验，是否前往开启？";
        } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            desc = "您未允许开启读取权限，可能影响功能体验，是否前往开启？";
        }
        // The dialog is built on the activity stored in the field.
        AskDialog askDialog = AskDialog.with(context).setParams("提示", desc);
        // Clearing isAskDialogShow in either button is what lets later request callbacks dismiss
        // their popups again; this button also opens the permission settings page.
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                isAskDialogShow = false;
                PermissionSetting.openPermissionPage(context);
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        });

        // Same as the right button, except that it does not open settings.
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                isAskDialogShow = false;
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        });
        // A dismissal that bypasses both buttons still closes the popup here, but it leaves
        // isAskDialogShow unchanged.
        askDialog.setDialogDiss(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        });
        askDialog.show();
    }

    /**
     * 显示手动前往设置界面提醒
     */
    private void showIntentDialog(Activity context) {
        // Uses fixed storage-and-camera text. The parameter shadows the field, so the dialog and
        // the settings page use the activity passed in.
        AskDialog askDialog = AskDialog.with(context).setParams("提示", "你未开启存储权限和拍照权限,是否前往开启？");
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                isAskDialogShow = false;
                PermissionSetting.openPermissionPage(context);
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        });
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
                isAskDialogShow = false;
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        });
        // Unlike the other overload, this one registers no dismiss listener, so only its buttons
        // close the popup.
        askDialog.show();
    }

    /**
     * Holds only the popup from the most recent setPop call; every dismissal path in this class
     * acts on that one reference.
     */
    PopupWindow popuWindow;
    /**
     * Defaults to false. It is set true when the settings dialog is shown and back to false by
     * either of that dialog's buttons.
     */
    private boolean isAskDialogShow;

    /**
     * 权限说明弹窗
     */
    private void setPop(Activity context, String permission) {
        // Inflated with a null parent, so the window itself decides the size, and both dimensions
        // wrap the content.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_permission_text, null);
        // The final true makes the window focusable.
        popuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvDesc = contentView.findViewById(R.id.tv_desc);
        // A permission that matches none of the branches leaves the title and description as the
        // layout defines them.
        if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            tvTitle.setText("存储权限使用说明：");
            tvDesc.setText("为了您在下载、分享图片、训练面对面模式，意见反馈-选择图片，发布动态，扫一扫-相册等功能，我们需要访问您终端设备的存储权限。");
        } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            tvTitle.setText("摄像头权限使用说明：");
            tvDesc.setText("为了您使用摄像头，并在扫一扫、人脸认证、个人信息头像上传等功能使用摄像头拍摄照片等，我们需要访问您终端设备的摄像头权限。");
        } else if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            tvTitle.setText("麦克风权限使用说明：");
            tvDesc.setText("为了您使用训练面对面模式等功能录音权限，我们需要访问您终端设备的录音权限。");
        } else if (TextUtils.equals(permission, Manifest.permission.READ_MEDIA_IMAGES)) {
            tvTitle.setText("照片和视频权限使用说明：");
            tvDesc.setText("为了您在下载、分享图片、训练面对面模式，意见反馈-选择图片，发布动态，扫一扫-相册等功能，我们需要访问您终端设备的照片和视频权限。");
        } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tvTitle.setText("读取权限使用说明：");
            tvDesc.setText("为了您在意见反馈-选择图片，发布动态，扫一扫-相册、个人信息头像上传等功能，我们需要访问您终端设备的读取权限。");
        }
        popuWindow.setOutsideTouchable(true);
        // An explicit background together with outside-touchable lets a tap outside the popup
        // close it.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
//设置popupWindow在Activity上显示的位置
        View parent = context.getWindow().getDecorView().findViewById(android.R.id.content);
        // Anchored to the activity's content view at the top edge with no offset.
        popuWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

}
