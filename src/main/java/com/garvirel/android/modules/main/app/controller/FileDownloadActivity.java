/*
 * Shows a document's icon, name and title taken from the route parameters, downloads the file and
 * then enables an Open button. When the network type is 1 and the stored download flag is still 0,
 * a dialog asks first, and its confirm button stores flag 1. Otherwise the activity goes straight
 * to the storage permission request. A granted permission with a non-empty URL starts
 * DownloadHelper behind a progress dialog, and the success callback keeps the File that Open
 * passes to DocDataHelper.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocDataHelper;
import com.garvirel.android.modules.document.util.DownloadHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBANetworkUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.io.File;

@Route(path = "/file/download")
public class FileDownloadActivity extends MBABaseActivity implements MBAPermissionHelper.OnRequestPermissionResult, DownloadHelper.OnDownloadListener {

    private TextView tvOpen;

    /**
     * Set only in onDownloadSuccess; while it is null, the Open click returns without doing
     * anything.
     */
    private File file;

    private String fileUrl;
    private String fileName;

    /**
     * True when MBANetworkUtil reports network type 1; getData combines it with the stored flag to
     * decide whether to ask before downloading.
     */
    private boolean isData;

    @Override
    protected int layoutId() {
        return R.layout.main_activity_file_download;
    }

    @Override
    protected void initView() {
        ToolBarManager manager = ToolBarManager.with(context);
        ImageView ivType = findViewById(R.id.iv_type);
        TextView tvFileName = findViewById(R.id.tv_doc_name);
        tvOpen = findViewById(R.id.tv_open);
        // The parameters must hold a JSONObject under this key; a missing entry makes the
        // getString calls below throw NullPointerException.
        JSONObject object = (JSONObject)mParameters.getObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fileName = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String docUrl = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String title = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        fileUrl = object.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        ImageLoader.load(docUrl).into(ivType);
        tvFileName.setText(fileName);
        manager.setTitle(title);
        // Open stays disabled until onDownloadSuccess enables it.
        tvOpen.setEnabled(false);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file == null) {
                    return;
                }
                DocDataHelper.openDocPage(context, file.getAbsolutePath());
            }
        });
        getData();
    }

    /**
     * 询问是否下载
     */
    private void checkDownload() {
        AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setOnRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置标识
                        KePlayDataHelper.enableDownloadFlag(1);
                        askDialog.dismiss();
                        requestPermission();
                    }
                }).show();
    }

    private void getData() {
        isData = MBANetworkUtil.getNetWorkType() == 1;
        int nowFlag = KePlayDataHelper.getEnableDownloadFlag();
        // Only type 1 with flag 0 shows the dialog; type 1 with flag 1, or any other type, goes
        // straight to the permission request.
        if (isData && nowFlag == 0) {
            checkDownload();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        new MBAPermissionHelper().requestSDPermisi(this);
    }

    @Override
    public void onResult(boolean success) {
        // A denied permission ends the flow here; a granted one downloads only when fileUrl is
        // non-empty and otherwise shows a toast.
        if (success) {
            if (!TextUtils.isEmpty(fileUrl)) {
                MBALoadingDialog.showProgressDialog(context);
                DownloadHelper.get().downLoadDoc(fileUrl, fileName, this);
            } else {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onDownloadFailed() {
        // A failure only closes the progress dialog, so Open stays disabled.
        MBALoadingDialog.hideProgressDislog();
    }

    @Override
    public void onDownloadSuccess(File file) {
        MBALoadingDialog.hideProgressDislog();
        // Enables Open and keeps the downloaded File for its click handler.
        tvOpen.setEnabled(true);
        this.file = file;
    }
}
