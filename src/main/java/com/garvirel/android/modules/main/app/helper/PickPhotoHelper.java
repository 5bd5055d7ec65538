/*
 * Shows a bottom popup with album, camera and cancel actions, built for either an Activity or a
 * Fragment host, and turns picker results into Uris. Each constructor fills only one of context or
 * fragment, and onClick and show use that to choose the host. Both pick actions start the same
 * ImagePickHelper picture pick and close the popup. getSelectedUris reads the returned Intent.
 */
package com.garvirel.android.modules.main.app.helper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvirel.android.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PickPhotoHelper implements View.OnClickListener {
    /**
     * Null when built from a Fragment; onClick relies on that to take the fragment path.
     */
    private Activity context;
    private Fragment fragment;
    private TextView tvHint;
    private ImageView ivImage;
    private PopupWindow mPop;

    private PickPhotoHelper(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        this.context = activity;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View viewRoot = layoutInflater.inflate(R.layout.layout_bottom_pop_pick_photo, null);
        // Not focusable, and sized to fill the screen so the fl_bg backdrop can catch taps outside
        // the sheet.
        mPop = new PopupWindow(viewRoot, MATCH_PARENT, MATCH_PARENT, false);
        tvHint = viewRoot.findViewById(R.id.tv_hint);
        ivImage = viewRoot.findViewById(R.id.iv_image);
        viewRoot.findViewById(R.id.tv_photo_album).setOnClickListener(this);
        viewRoot.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        viewRoot.findViewById(R.id.tv_cancel).setOnClickListener(this);
        viewRoot.findViewById(R.id.fl_bg).setOnClickListener(this);
    }

    public static PickPhotoHelper with(Activity activity) {
        return new PickPhotoHelper(activity);
    }

    public static PickPhotoHelper with(Fragment fragment) {
        return new PickPhotoHelper(fragment);
    }

    private PickPhotoHelper(Fragment fragment) {
        init(fragment);
    }

    /**
     * Same as init(Activity) except that the inflater comes from the fragment and context stays
     * null.
     */
    private void init(Fragment fragment) {
        this.fragment = fragment;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        View viewRoot = layoutInflater.inflate(R.layout.layout_bottom_pop_pick_photo, null);
        mPop = new PopupWindow(viewRoot, MATCH_PARENT, MATCH_PARENT, false);
        tvHint = viewRoot.findViewById(R.id.tv_hint);
        ivImage = viewRoot.findViewById(R.id.iv_image);
        viewRoot.findViewById(R.id.tv_photo_album).setOnClickListener(this);
        viewRoot.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        viewRoot.findViewById(R.id.tv_cancel).setOnClickListener(this);
        viewRoot.findViewById(R.id.fl_bg).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo_album:
            // Album and camera both lead to the same pickPicture() call, and the popup closes once
            // the picker is started.
            case R.id.tv_take_photo:
                if (this.context == null) {
                    ImagePickHelper.with(fragment).pickPicture();
                } else {
                    ImagePickHelper.with(context).pickPicture();
                }
                mPop.dismiss();
                break;
            case R.id.tv_cancel:
            // Tapping the backdrop closes the popup just like the cancel button.
            case R.id.fl_bg:
                mPop.dismiss();
                break;
        }
    }


    public void show() {
        // 获取根布局，Fragment 创建时取其所在的 Activity
        Activity activity = context != null ? context : fragment.getActivity();
        View rootview =  activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // 显示窗口
        mPop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择结果中的图片：ImagePickHelper的相册（PictureSelector）或Matisse选择的图片
     *
     * @param data onActivityResult的Intent
     */
    public static List<Uri> getSelectedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A null Intent yields an empty list.
        if (data == null) {
            return uris;
        }
        List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
        if (medias != null) {
            for (LocalMedia media : medias) {
                String path = media.getPath();
                if (path == null) {
                    continue;
                }
                uris.add(path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        // Matisse results are used only when PictureSelector gave no usable path, so the two
        // sources are never mixed.
        if (uris.isEmpty()) {
            uris.addAll(Matisse.obtainResult(data));
        }
        return uris;
    }
}
