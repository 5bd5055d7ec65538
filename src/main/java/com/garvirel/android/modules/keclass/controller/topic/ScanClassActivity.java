/*
 * Reads a QR code and opens a class screen built from it. The code can come from the camera,
 * through an embedded CaptureFragment, or from a picked image decoded off the main thread.
 * initView requires an id parameter, sets up the toolbar and registers the photo picker. It then
 * installs the capture fragment with analyzeCallback. The camera callback, the picker result and
 * the Matisse result in onActivityResult all end in scanfResult. That method checks the text and
 * takes the class id from its last segment. It then routes with both ids and finishes.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.Bmp2YUV;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.lib_zxing.activity.CaptureFragment;
import com.garvirel.android.modules.main.lib_zxing.activity.CodeUtils;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zhihu.matisse.Matisse;

@Route(path = "/keclass/topic/scan")
public class ScanClassActivity extends MBABaseActivity {
    /**
     * Besides showing the camera, it is reset after an unusable result so scanning continues.
     */
    private CaptureFragment captureFragment;
    private String id;
    /**
     * Assigned by pickImage; the toolbar's right-text click launches it, so registration must
     * happen during setup.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    @Override
    protected void initView() {
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Without an id nothing else is set up: a toast is shown and the activity finishes.
        if(MBAStringUtils.isEmpty(id)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            finish();
            return;
        }

        ToolBarManager.with(context)
                .setNavigationIcon(R.drawable.toolbar_white_back_normal)
                .setBackgroundColor(R.color.transparent)
                .setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}),R.color.gray_4)
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}),R.color.gray_4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ImageOnly restricts the picker to images; the chosen Uri comes back
                        // through the lambda registered in pickImage.
                        pickMedia.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build());
                    }
                });
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.view_default_state));

        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which is why this runs here and not inside the click handler.
        pickImage();

        /*提供 zxing 封装好的 Fragment*/
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan_camera);

        // The callback is attached before the commit, so every decode from the camera reaches
        // scanfResult or the failure toast.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl, captureFragment)
                .commit();
    }

    @Override
    protected int layoutId() {
        return R.layout.keclass_activity_scan_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the field already holds false for any setup the base class
        // runs there.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded bitmap is ignored; only the text is used.
            scanfResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    };




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Only results with request code 4373 are treated as Matisse picks, and only the first
        // returned Uri is scanned.
        if (requestCode == 4373) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris == null || uris.size() == 0) {
                return;
            }
            Uri uri = uris.get(0);
            scanImage(uri);
        }
    }
    public void scanImage(Uri uri){
        // Decoding runs on an io thread. A null result emits nothing and the stream never
        // completes, so accept is not called and no toast appears. The empty check in accept
        // therefore only catches empty strings.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                String result = Bmp2YUV.syncDecodeQRCode(context,uri);
                if(result != null){
                    emitter.onNext(result);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        if(TextUtils.isEmpty(result)){
                            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        scanfResult(result);
                    }
                });
    }

    public void scanfResult(String result){
        // Text missing the decoded marker is rejected with a toast, and the capture fragment is
        // reset so the camera keeps scanning.
        if(MBAStringUtils.isEmpty(result)||!result.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            captureFragment.reset();
            return;
        }
        // split treats the decoded separator as a regular expression and drops trailing empty
        // pieces. For a result that splits into a, b and c, classId is c.
        String[] str = result.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String classId = str[str.length-1];
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),id);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),classId);
        // Routes with the incoming id and the scanned classId, then finishes so Back skips the
        // scanner.
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
        finish();
    }

    private void pickImage() {
        // The lambda receives null when the picker is closed without a choice; that case is only
        // logged.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + uri);
                scanImage(uri);
            } else {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

}
