/*
 * Reads a QR or Data Matrix code, either live through a camera fragment or from a picked image,
 * and looks the decoded text up through MainService. initView sets up the toolbar, whose
 * right-hand text opens the photo picker, then registers that picker and mounts CaptureFragment
 * with a decode callback. Each successful decode (from the fragment, scanImageNew, the result
 * handled in onActivityResult, or scanImage) passes its text to scanfResult. On success,
 * scanfResult hands the server data to ClickDistributeHelper and closes the screen. On failure it
 * pauses and resumes the capture fragment so scanning can continue.
 */
package com.garvirel.android.modules.main.app.controller;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvirel.android.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.Bmp2YUV;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.lib_zxing.activity.CaptureFragment;
import com.garvirel.android.modules.main.lib_zxing.activity.CodeUtils;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAToast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/scanf")
public class ScanfActivity extends MBABaseActivity {

    private CaptureFragment captureFragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_scanf;
    }

    /**
     * Null until pickImage runs. The toolbar click launches it, so it must be assigned before the
     * user can tap.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, which is why
     * this runs from initView and not from the click handler.
     */
    private void pickImage() {
        pickMedia =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    // The picker returns a null Uri when the user leaves without choosing an
                    // image, so only a non-null Uri is decoded.
                    if (uri != null) {
                        Log.d(StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                                StringFog.decrypt(new byte[]{},
                                new byte[]{}) + uri);
                        scanImageNew(uri);
                    } else {
                        Log.d(StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so that it already holds when the base class's
        // creation code runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setNavigationIcon(R.drawable.ic_toolbar_back_cyan)
                .setBackgroundColor(R.color.color_00000000)
                .setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}),R.color.color_FFFFFF).setRightText(StringFog.decrypt(new byte[]{},
                new byte[]{}),R.color.color_FFFFFF,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickMedia.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    }
                });
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.toolbar));
        pickImage();
        /**
         * 二维码解析回调函数
         */
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                scanfResult(result);
            }

            @Override
            public void onAnalyzeFailed() {
                // A failed live decode only shows a toast. The fragment is not restarted here.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }
        };

        captureFragment = new CaptureFragment();
        // Passes the custom scan layout to the fragment through its arguments before it is
        // attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_my_scan);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.my_container, captureFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as one from a cancelled activity, returns before the request
        // code is checked.
        if (data == null) {
            return;
        }
        // For request code 4373, the first selected entry's path is turned into a file Uri and
        // decoded the same way as a picker result.
        if (requestCode == 4373) {
            List<LocalMedia> selectList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            String path = selectList.get(0).getPath();
            File file = new File(path);
            scanImageNew(Uri.fromFile(file));
        }
    }

    /**
     * Decodes on the io scheduler through Bmp2YUV and delivers the result on the main thread. A
     * null decode emits nothing, so no toast appears, while an empty string reaches accept and
     * shows the failure toast.
     */
    public void scanImage(Uri imageUri) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                String value = Bmp2YUV.syncDecodeQRCode(ScanfActivity.this.context, imageUri);
                if (value != null) {
                    emitter.onNext(value);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        if (TextUtils.isEmpty(result)) {
                            MBAToast.show(StringFog.decrypt(new byte[]{},
                                    new byte[]{}));
                        } else {
                            scanfResult(result);
                        }
                    }
                });

    }

    /**
     * Loads the bitmap and decodes it on the calling thread. HMS is asked only for QR and Data
     * Matrix codes in photo mode. An IOException while loading is printed and nothing is shown to
     * the user.
     */
    public void scanImageNew(Uri imageUri) {
        try {
            ContentResolver resolver = getContentResolver();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, imageUri);
            //得到解码类型
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create();
            HmsScan[] result = ScanUtil.decodeWithBitmap(ScanfActivity.this, bitmap, options);
            // If the image holds several codes, only the first entry in the result array is used.
            if (result != null && result.length > 0) {
                scanfResult(result[0].showResult);
            } else {
                Toast.makeText(ScanfActivity.this,StringFog.decrypt(new byte[]{},
                        new byte[]{}),Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the decoded text to the server and routes the reply.
     */
    public void scanfResult(String mask) {

        BeanContext.getBean(MainService.class).scanfSarch(mask, new MBAUICallback<String>() {
            @Override
            public void onSuccess(Boolean result, String data) {
                // The entrance source is recorded before the dispatch below.
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                Map<String,Object> paraMap = new HashMap<>();
                paraMap.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // Dispatches the server's string as SCANF_DATA with a one-entry map, then finish
                // closes the scanner so the user does not return to it.
                ClickDistributeHelper.getInstance().setDataType(DataType.SCANF_DATA).setMap(paraMap)
                        .setDataModel(data).click();
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Calling onPause then onResume directly on the fragment restarts live capture
                // after a rejected code. The null check covers a call made before initView has
                // created the fragment.
                if (captureFragment != null) {
                    captureFragment.onPause();
                    captureFragment.onResume();
                }
                MBAToast.show(message);
            }
        });
    }

}
