/*
 * Shows a moment's images in a RecyclerView, either as an editable grid with an add tile and
 * delete buttons or, in detail mode, as a sized gallery. isMomentDetail picks both the layout and
 * the holder type. The mode flags set before binding decide margins, which controls are visible
 * and whether taps do anything. A tap on the add tile goes out through
 * OnDeleteImageClickListener.pickImage, while a tap on an image passes every non-add image to
 * WebViewHelper.skipToImage. The permission callbacks in both holders lead to pictureSelector,
 * which replaces the data with the picker's result and then calls setImageNum to restore the
 * trailing add tile while fewer than nine images remain.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.main.helper.WebViewHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.GlideEngine;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class MomentImageAdapter extends MBABaseAdapter<FeedbackImageModel> {
    /**
     * Media handed to the picker as its already-selected items; doPick2 fills it from the current
     * image paths.
     */
    List<LocalMedia> selectDatas;
    private Context context;
    private OnDeleteImageClickListener listener;
    /**
     * Mode flags read in bindData; a holder only picks up a changed flag when it is bound again,
     * so set them before items are bound. hasAddImage is recomputed on every setImageNum call.
     */
    private boolean isFromMoment, isFromList, isFromSubmit, hasAddImage, isMomentDetail;
    private int imageSize;

    /**
     * layoutId and getViewHolder both branch on isMomentDetail, so detail layouts are always
     * paired with DetailHolder and the other layout with Holder.
     */
    @Override
    protected int layoutId() {
        if (isMomentDetail) {
            return R.layout.ly_moment_image_detail;
        }
        return R.layout.ly_moment_image;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        if (isMomentDetail) {
            return new DetailHolder(view);
        }
        return new Holder(view);
    }

    /**
     * Copies every item with a non-empty image path into selectDatas, so the add tile, which has
     * no path, is skipped. It then requests read permission and reports the outcome to result.
     */
    private void doPick2(MBAPermissionHelper.OnRequestPermissionResult result) {
        selectDatas = new ArrayList<>();
        List<LocalMedia> lists = new ArrayList<>();
        for (int i = 0; i < getDataList().size(); i++) {
            LocalMedia media = new LocalMedia();
            if (!TextUtils.isEmpty(getDataList().get(i).getImage())) {
                media.setPath(getDataList().get(i).getImage());
                lists.add(media);
            }
        }
        selectDatas.addAll(lists);
        MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
        mbaPermissionHelper.requestReadSDPermisi(result);
    }

    /**
     * Returns true only when the permission named by the StringFog constant is granted to context,
     * so context must be set through setContext first.
     */
    public boolean checkPermission() {
        int permission = ContextCompat.checkSelfPermission(context, StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (permission != PackageManager.PERMISSION_GRANTED) {

            return false;
        } else {

            return true;
        }
    }


    /**
     * On Android 13 and above, with the permission already granted, the gallery opens at once. In
     * every other case a read-permission request runs first, and the gallery opens only if it is
     * granted. Both paths cap selection at nine, the same limit setImageNum uses.
     */
    private void pictureSelector() {


        if (checkPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).setSelectedData(selectDatas).setMaxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<FeedbackImageModel> lists = new ArrayList<>();
                            for (LocalMedia media : result) {
                                lists.add(new FeedbackImageModel(media.getPath()));
                            }
                            // The picker result replaces the whole list: the last item is dropped,
                            // the rest cleared, the chosen paths added, and setImageNum puts the
                            // add tile back. For example, picking 4 images yields 4 image items
                            // plus one add tile.
                            deleteItem(getDataList().size() - 1);
                            clear();
                            addDataList(lists);
                            setImageNum();
                        }

                        @Override
                        public void onCancel() {


                        }
                    });
        } else {
            MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
            mbaPermissionHelper.requestReadSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
                @Override
                public void onResult(boolean isCanRead) {
                    if (isCanRead) {
                        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).setSelectedData(selectDatas).setMaxSelectNum(9)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<FeedbackImageModel> lists = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            lists.add(new FeedbackImageModel(media.getPath()));
                                        }

                                        // Same replacement as the direct path, run only after read
                                        // permission was granted.
                                        deleteItem(getDataList().size() - 1);
                                        clear();
                                        addDataList(lists);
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

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFromMoment(boolean fromMoment) {
        isFromMoment = fromMoment;
    }

    public void setFromList(boolean fromList) {

    }

    public void setFromSubmit(boolean fromSubmit) {
        isFromSubmit = fromSubmit;
    }

    public void setMomentDetail(boolean momentDetail) {
        isMomentDetail = momentDetail;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setOnDeleteImageClickListener(OnDeleteImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Scans for an existing add tile, so this method never appends a second one, and adds the tile
     * only while the list holds fewer than nine items. For example, 9 picked images get no tile,
     * while 8 get one, giving 9 items.
     */
    private void setImageNum() {
        hasAddImage = false;
        for (FeedbackImageModel model : getDataList()) {
            if (model.isAdd()) {
                hasAddImage = true;
            }
        }
        if (getDataList().size() < 9 && !hasAddImage) {
            this.addData(new FeedbackImageModel(true));
        }
    }

    /**
     * Callbacks for the hosting screen: delete receives the position of a tapped delete button,
     * and pickImage the position of the tapped add tile.
     */
    public interface OnDeleteImageClickListener {
        void delete(int position);

        void pickImage(int position);
    }

    /**
     * Holder for detail mode; it also acts as a permission callback that opens the picker.
     */
    private class DetailHolder extends MBABaseViewHolder<FeedbackImageModel> implements MBAPermissionHelper.OnRequestPermissionResult {

        private ImageView ivImage;
        private ConstraintLayout cl_parents;

        public DetailHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            cl_parents = itemView.findViewById(R.id.cl_parents);

        }

        @Override
        protected void bindData(FeedbackImageModel data) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivImage.getLayoutParams();

            // With several images every cell is square: two per row when there are 2 or 4 images,
            // otherwise three per row. On a 1080 px screen at density 3, two per row gives (1080 -
            // 96 - 36) / 2 = 474 px and three per row gives (1080 - 180) / 3 = 300 px.
            if (getDataList().size() > 1) {
                ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.load(data.getImage()).isRoundCenterCrop(8).into(ivImage);
                if (getDataList().size() == 2 || getDataList().size() == 4) {

                    lp.width = lp.height = (MBADimension.getScreenWith() - MBADimension.dip2px(32) - MBADimension.dip2px(12)) / 2;

                } else {
                    lp.width = lp.height = (MBADimension.getScreenWith() - MBADimension.dip2px(60)) / 3;
                }


                ivImage.setLayoutParams(lp);

                ivImage.setVisibility(View.VISIBLE);
            } else {
                // A single image stays invisible while Picasso loads it and until it has been
                // resized, so it never shows at its unsized dimensions. If loading fails it stays
                // invisible.
                ivImage.setVisibility(View.INVISIBLE);
                MBAViewUtil.setCorner(cl_parents, 8);
                Picasso.get().load(data.getImage()).into(ivImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // 300 ms after a successful load, the measured size is read and applied,
                        // with the width capped at the screen width minus 32 dp.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                int width = MBADimension.dip2px(ivImage.getMeasuredWidth()), height = MBADimension.dip2px(ivImage.getMeasuredHeight());
                                int maxWidth = MBADimension.getScreenWith() - MBADimension.dip2px(32);

                                if (width < maxWidth) {
                                    lp.width = width;
                                    lp.height = height;
                                } else {
                                    lp.width = maxWidth;
                                    if (width / height == 0) {
                                        lp.height = width / height;
                                    }
                                }

                                ivImage.setLayoutParams(lp);


                                ivImage.setVisibility(View.VISIBLE);
                            }
                        }, 300);

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
            // Taps are wired only when not in moment mode. listener is called on the add tile
            // without a null check, so it must be set whenever an add tile can be shown.
            if (!isFromMoment) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<FeedbackImageModel> input = getDataList();
                        FeedbackImageModel model = input.get(getAdapterPosition());

                        if (model.isAdd()) {
                            listener.pickImage(getAdapterPosition());
                        } else {
                            // The viewer gets every non-add path. Since setImageNum appends the
                            // add tile last, the tapped image's adapter position equals its index
                            // in this list.
                            List<FeedbackImageModel> images = input;
                            List<String> pictures = new ArrayList<>();
                            for (FeedbackImageModel model1 : images) {
                                if (!model1.isAdd()) {
                                    pictures.add(model1.getImage());
                                }
                            }
                            WebViewHelper.skipToImage(pictures, StringFog.decrypt(new byte[]{}, new byte[]{}), getAdapterPosition() + "");


                        }


                    }
                });
            }
        }


        /**
         * Receives the read-permission outcome. If checkPermission still fails, a second request
         * goes through requestSDPermisi and the gallery opens only when that request is granted.
         */
        @Override
        public void onResult(boolean isCanRead) {
            if (isCanRead) {
                if (!checkPermission()) {
                    MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
                    mbaPermissionHelper.requestSDPermisi(new MBAPermissionHelper.OnRequestPermissionResult() {
                        @Override
                        public void onResult(boolean isHaveCameraPermisi) {
                            if (isHaveCameraPermisi) {
                                pictureSelector();//相册
                            }
                        }
                    });
                    return;

                }
                pictureSelector();//相册
            }


        }

    }

    /**
     * Holder for the editable and plain grid modes.
     */
    private class Holder extends MBABaseViewHolder<FeedbackImageModel> implements MBAPermissionHelper.OnRequestPermissionResult {
        private ImageView ivImage, ivDelete, ivAdd;
        private ConstraintLayout cl_parents, clParent;

        @Override
        protected void bindData(FeedbackImageModel data) {
            // Margins are written on cl_parents' RecyclerView.LayoutParams, so cl_parents must be
            // the item's root view for this cast to hold.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cl_parents.getLayoutParams();

            // In submit mode the add tile shows only the plus icon on a light grey background with
            // 8 dp rounded corners. An image item shows the picture with its delete button.
            if (isFromSubmit) {
                params.rightMargin = MBADimension.dip2px(12);

                params.bottomMargin = MBADimension.dip2px(12);
                if (data.isAdd()) {
                    ivAdd.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    GradientDrawableHelper.whit(clParent).setColor(R.color.text_F5F7F9).setCornerRadius(MBADimension.dip2px(8));

                } else {
                    ivAdd.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.VISIBLE);


                    ImageLoader.load(data.getImage()).isRoundCenterCrop(8).into(ivImage);
                }
                // Delete passes the holder's adapter position as read at tap time; nothing happens
                // when no listener is set.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.delete(getAdapterPosition());
                        }
                    }
                });
            } else if (isFromList) {

                // List mode uses a wider right margin (16 dp) and a tighter bottom margin (8 dp),
                // and shows only the image, with no add or delete controls.
                params.rightMargin = MBADimension.dip2px(16);
                params.bottomMargin = MBADimension.dip2px(8);
                ivImage.setVisibility(View.VISIBLE);

                ivAdd.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ImageLoader.load(data.getImage()).isRoundCenterCrop(8).into(ivImage);
            } else {

                // Default mode uses 12 dp margins and shows only the image.
                params.rightMargin = MBADimension.dip2px(12);
                params.bottomMargin = MBADimension.dip2px(12);
                ivImage.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ImageLoader.load(data.getImage()).isRoundCenterCrop(8).into(ivImage);
            }
            cl_parents.setLayoutParams(params);

            // Same tap handling as DetailHolder: the add tile goes to pickImage, and an image
            // opens the viewer at its position.
            if (!isFromMoment) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<FeedbackImageModel> input = getDataList();
                        FeedbackImageModel model = input.get(getAdapterPosition());

                        if (model.isAdd()) {
                            listener.pickImage(getPosition());
                        } else {
                            List<FeedbackImageModel> images = input;
                            List<String> pictures = new ArrayList<>();
                            for (FeedbackImageModel model1 : images) {
                                if (!model1.isAdd()) {
                                    pictures.add(model1.getImage());
                                }
                            }
                            WebViewHelper.skipToImage(pictures, StringFog.decrypt(new byte[]{}, new byte[]{}), getAdapterPosition() + "");

                        }

                    }
                });
            }


        }

        public Holder(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(R.id.cl_parent);
            cl_parents = itemView.findViewById(R.id.cl_parents);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            // The delete icon sits 4 dp from the top and right edges of the cell.
            ivDelete.setImageDrawable(ContextCompat.getDrawable(ivDelete.getContext(), R.drawable.iv_image_delete));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivDelete.getLayoutParams();
            layoutParams.topMargin = MBADimension.dip2px(4);
            layoutParams.rightMargin = MBADimension.dip2px(4);
            ivDelete.setLayoutParams(layoutParams);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivAdd = itemView.findViewById(R.id.iv_add);


            GradientDrawableHelper.whit(clParent).setColor(R.color.text_EEF0F2).setCornerRadius(8);
        }

        /**
         * Unlike DetailHolder, this holder opens the gallery after the follow-up
         * requestCamaraPermisiImage request whether or not that request is granted.
         */
        @Override
        public void onResult(boolean isCanRead) {
            if (isCanRead) {
                if (!checkPermission()) {
                    MBAPermissionHelper mbaPermissionHelper = new MBAPermissionHelper();
                    mbaPermissionHelper.requestCamaraPermisiImage(new MBAPermissionHelper.OnRequestPermissionResult() {
                        @Override
                        public void onResult(boolean isHaveCameraPermisi) {
                            if (isHaveCameraPermisi) {//相册
                                pictureSelector();
                            } else {
                                pictureSelector();

                            }
                        }
                    });
                    return;

                }
                pictureSelector();


            }

        }
    }
}
