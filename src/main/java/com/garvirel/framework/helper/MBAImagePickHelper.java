/*
 * Opens the Matisse image picker from an activity once the storage permission request succeeds.
 * with creates a fresh helper for one activity. The single and multiple pick methods both go
 * through one private method and differ only in the selection limit. Results return to the
 * activity under request code 4373.
 */
package com.garvirel.framework.helper;

import android.app.Activity;

import com.garvirel.comment.R;
import com.garvirel.framework.utils.MBADimension;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class MBAImagePickHelper {

    private Activity context;

    private MBAPermissionHelper permissionHelper;

    private MBAImagePickHelper(Activity context) {
        this.context = context;
        this.permissionHelper = new MBAPermissionHelper();
    }

    public static MBAImagePickHelper with(Activity context) {
        return new MBAImagePickHelper(context);
    }

    private void pickPicture(final int num) {
        permissionHelper.requestSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
            @Override
            public void onResult(boolean success) {
                // If permission is denied, nothing happens: no picker opens and no message is
                // shown.
                if(success) {
                    // Allows camera capture as well as gallery selection through the file-provider
                    // authority, numbers the selections and caps them at num. The selection
                    // listener is empty, so results come back through the activity's
                    // onActivityResult.
                    Matisse.from(context)
                            .choose(MimeType.ofImage())//选择类型
                            .capture(true)//使用拍照
                            .maxSelectable(num)//数量
                            .countable(true)
                            .captureStrategy(new CaptureStrategy(true, "com.garvirel.android.wiki.fileprovider"))
                            .gridExpectedSize(MBADimension.dip2px(120))//缩略图大小
                            .restrictOrientation(-1)
                            .thumbnailScale(0.75f)//缩放大小
                            .setOnSelectedListener((uriList, pathList) -> {
                            })
                            .theme(R.style.Matisse_Dracula)//主题
                            .forResult(4373);
                }
            }
        });
    }

    /**
     * Caps the selection at one image.
     */
    public void pickSinglePicture() {
        pickPicture(1);
    }

    public void pickMulPicture(int num) {
        pickPicture(num);
    }

}
