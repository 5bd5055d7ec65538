/*
 * Grid adapter for feedback images with two modes chosen by setFromSubmit: a read-only viewer, or
 * an editable picker where each image has a delete button and an add cell opens the gallery.
 * Tapping the add cell copies the current image paths into selectDatas as preselected media, then
 * asks for storage permission with the holder as callback. The holder then asks for camera
 * permission and calls pictureSelector, which opens the gallery with at most nine images. The
 * picker result replaces the list, and setImageNum adds an add cell while there are fewer than
 * nine entries. setContext has to be called before any pick or permission check.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.entity.LocalMedia;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 意见反馈图片 adapter
 */

public class FeedBackImageAdapter extends MBABaseAdapter<FeedbackImageModel> {

    private int imageSize;
    /**
     * Used to open the gallery and to check permission, and set only through setContext.
     */
    private Context context;
    /**
     * True puts the grid in editable mode with delete buttons and an add cell; false only shows
     * images.
     */
    private boolean isFromSubmit;
    /**
     * Recomputed on every setImageNum call, and only inside it.
     */
    private boolean hasAddImage;
    /**
     * Rebuilt by doPick2 before each gallery launch so that images already chosen come up checked.
     */
    List<LocalMedia> selectDatas;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493396;
    }

    private class Holder extends MBABaseViewHolder<FeedbackImageModel> implements MBAPermissionHelper.OnRequestPermissionResult {

        private ConstraintLayout clParent;
        private ImageView ivImage;
        private ImageView ivDelete;
        private ImageView ivAdd;

        public Holder(View itemView) {
            super(itemView);
            clParent = (ConstraintLayout) itemView.findViewById(R.id.cl_parent);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            // Gives every cell container the same background colour, whatever the mode.
            GradientDrawableHelper.whit(clParent).setColor(2131099863);
        }

        @Override
        protected void bindData(FeedbackImageModel feedbackImageModel) {
            if (isFromSubmit) {
                // The add cell shows only the add icon; image cells show the image and its delete
                // button.
                if (feedbackImageModel.isAdd()) {
                    ivAdd.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                } else {
                    ivAdd.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(feedbackImageModel.getImage())
                            .isRoundCenterCrop(5)
                            .into(ivImage);
                }
                // The position is read when the button is tapped, so it reflects any moves since
                // the bind; removing the item is left to the listener.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.delete(getAdapterPosition());
                        }
                    }
                });
            } else {
                ivAdd.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.load(feedbackImageModel.getImage())
                        .isRoundCenterCrop(5)
                        .into(ivImage);
            }

            final Holder holder = this;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<FeedbackImageModel> imagelist = getDataList();
                    // The model is looked up again by its current position rather than taken from
                    // the bound one, so the tap acts on the item now in that slot.
                    FeedbackImageModel feedbackImageModel = imagelist.get(getAdapterPosition());
                    int size = imagelist.size();

                    if (feedbackImageModel.isAdd()) {
                        doPick2(holder);
                    } else {
                        // The viewer list leaves out the add cell; the adapter position still
                        // matches an index in it as long as the add cell comes after every image.
                        List<String> imageList = new ArrayList<>();
                        for (FeedbackImageModel feedbackImageModel1 : imagelist) {
                            if (!feedbackImageModel1.isAdd()) {
                                imageList.add(feedbackImageModel1.getImage());
                            }
                        }
                        WebViewHelper.skipToImage(imageList, StringFog.decrypt(new byte[]{}, new byte[]{}), "" + getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onResult(boolean result) {
            if (result) {
                new MBAPermissionHelper().requestCamaraPermisiImage(new MBAPermissionHelper.OnRequestPermissionResult() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            pictureSelector();
                        } else {
                            pictureSelector();
                        }
                    }
                });
            }
        }
    }

    // 需要判断授权返回结果
    private void pictureSelector() {
        // TIRAMISU is API 33: when that level is reached and the check passes, the gallery opens
        // at once; otherwise storage read permission is asked for first and the gallery opens only
        // if it is granted.
        if (checkPermission() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectedData(selectDatas)
                    .setMaxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<FeedbackImageModel> feedbackImageModels = new ArrayList<>();
                            for (LocalMedia media : result) {
                                FeedbackImageModel feedbackImageModel = new FeedbackImageModel(media.getPath());
                                feedbackImageModels.add(feedbackImageModel);
                            }
                            // The current entries, add cell included, are dropped and the picker
                            // result becomes the whole list.
                            deleteItem(getDataList().size() - 1);
                            clear();
                            addDataList(feedbackImageModels);
                            // Adds the add cell back if the result leaves room.
                            setImageNum();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else  {
            new MBAPermissionHelper().requestReadSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        PictureSelector.create(context)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setSelectedData(selectDatas)
                                .setMaxSelectNum(9)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<FeedbackImageModel> feedbackImageModels = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            FeedbackImageModel feedbackImageModel = new FeedbackImageModel(media.getPath());
                                            feedbackImageModels.add(feedbackImageModel);
                                        }
                                        // Same replacement as in the branch above, reached through
                                        // the permission grant.
                                        deleteItem(getDataList().size() - 1);
                                        clear();
                                        addDataList(feedbackImageModels);
                                        setImageNum();
                                    }
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }
            });
        }

    }

    /**
     * Scans for an existing add cell and adds one only when there is none and fewer than nine
     * entries; for example 4 picked images give 5 cells, while 9 give 9 cells and no add cell.
     */
    private void setImageNum() {
        hasAddImage = false;
        for (FeedbackImageModel model : getDataList()) {
            if (model.isAdd()) {
                hasAddImage = true;
            }
        }
        if (getDataList().size() < 9 && !hasAddImage) {
            addData(new FeedbackImageModel(true));
        }
    }

    /**
     * Builds LocalMedia for entries that have an image path only, so cells with an empty path are
     * left out of the preselection.
     */
    private void doPick2(MBAPermissionHelper.OnRequestPermissionResult onRequestPermissionResult) {
        selectDatas = new ArrayList<>();
        List<LocalMedia> localMedias = new ArrayList<>();
        for (int i = 0; i < getDataList().size(); i++) {
            LocalMedia media = new LocalMedia();
            if (!TextUtils.isEmpty(getDataList().get(i).getImage())) {
                media.setPath(getDataList().get(i).getImage());
                localMedias.add(media);
            }
        }
        selectDatas.addAll(localMedias);
        // The permission answer goes to the given callback, the tapped holder, and not to this
        // adapter.
        new MBAPermissionHelper().requestReadSDPermisi(onRequestPermissionResult);
    }

    public boolean checkPermission() {
        // Checks a single permission against the stored context, so context has to be set first.
        return ContextCompat.checkSelfPermission(context, StringFog.decrypt(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;

    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFromSubmit(boolean fromSubmit) {
        isFromSubmit = fromSubmit;
    }

    // 图片删除监听
    private OnDeleteImageClickListener listener;

    /**
     * Gets the adapter position of the image whose delete button was tapped.
     */
    public interface OnDeleteImageClickListener {
        void delete(int position);
    }

    public void setOnDeleteImageClickListener(OnDeleteImageClickListener listener) {
        this.listener = listener;
    }
}
