/*
 * Creates a new collection folder from a dialog. with() inflates the new-folder layout and wires
 * its buttons; finish reads the trimmed name and the private checkbox, calls updateMyCollectFolder
 * and closes the dialog once the request succeeds, while cancel just closes it.
 */
package com.garvirel.android.modules.main.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MyCollectFolderUpdate;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 新建收藏夹弹窗（布局与 MyCollectNewFolderPopHelper 相同）
 */
public class MyCollectNewFolderDialog implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;
    private final EditText edFolderName;
    private final CheckBox cbPrivate;

    private MyCollectNewFolderDialog(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.my_collect_new_folder, null);
        edFolderName = view.findViewById(R.id.ed_folder_name);
        cbPrivate = view.findViewById(R.id.cb_private);
        view.findViewById(R.id.tv_finish_new_folder).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_new_folder).setOnClickListener(this);
        // Unlike the download dialog, this one keeps the builder's default and can be cancelled
        // with back or an outside tap.
        dialog = new AlertDialog.Builder(activity).setView(view).create();
    }

    public static MyCollectNewFolderDialog with(Activity activity) {
        return new MyCollectNewFolderDialog(activity);
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_new_folder) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_finish_new_folder) {
            addFolder();
        }
    }

    private void addFolder() {
        String folderName = edFolderName.getText().toString().trim();
        // An empty or whitespace-only name does nothing: no request, no message, and the dialog
        // stays open.
        if (TextUtils.isEmpty(folderName)) {
            return;
        }
        // The checkbox picks which of two privacy values is sent.
        String privacy = cbPrivate.isChecked()
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{});
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(MainService.class).updateMyCollectFolder(folderName, privacy, null, new MBAUICallback<MyCollectFolderUpdate>() {
            @Override
            public void onSuccess(Boolean success, MyCollectFolderUpdate model) {
                MBALoadingDialog.hideProgressDislog();
                // Closes only on success and passes no result back to whoever opened it.
                dialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String mesage) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the message is shown and the dialog stays open with the name kept, so
                // the user can retry.
                MBAToast.show(mesage);
            }
        });
    }
}
