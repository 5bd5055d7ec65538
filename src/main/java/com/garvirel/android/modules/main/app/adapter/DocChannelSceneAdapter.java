/*
 * Shows each AdModel as a rounded image tile in item_doc_scene and hands each tap to
 * ClickDistributeHelper, which acts on the ad data.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.passport.model.AdModel;

/**
 * 场景
 */
public class DocChannelSceneAdapter extends MBABaseAdapter<AdModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new ChildHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_doc_scene;
    }

    public class ChildHolder extends MBABaseViewHolder<AdModel> {
        ImageView imageView;

        public ChildHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_module);
        }

        @Override
        protected void bindData(final AdModel model) {
            // The image is loaded with isRoundNew(8), and the scene background drawable is set on
            // the same ImageView on every bind.
            ImageLoader.load(model.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.img_scene_background));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The helper is a shared singleton configured per tap: the data type is set to
                    // AD_DATA and the tapped model is attached before click() dispatches it.
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(model).click();
                }
            });
        }
    }
}
