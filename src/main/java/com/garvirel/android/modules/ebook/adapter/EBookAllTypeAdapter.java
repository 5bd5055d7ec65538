/*
 * Binds ebook categories into list rows. Each row shows the category's name, its book count and up
 * to three rounded cover images, and tapping it opens a routed page for that category. The base
 * adapter builds a Holder around each inflated item_ebook_all_type row. The Holder looks up and
 * styles its views once, and bindData refills them for each item.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CornerUtil;

import java.util.HashMap;
import java.util.Map;

public class EBookAllTypeAdapter extends MBABaseAdapter<EBookTypeModel.DataBean> {

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_ebook_all_type;
    }

    private class Holder extends MBABaseViewHolder<EBookTypeModel.DataBean> {

        private TextView tvTitle;
        private TextView tvCount;
        private ImageView ivImage1;
        private ImageView ivImage2;
        private ImageView ivImage3;
        private ConstraintLayout clParent;
        private View ivTempMask;
        private View ivTempMask1;

        @Override
        protected void bindData(EBookTypeModel.DataBean item) {
            tvTitle.setText(item.getCate_name());
            // The count is followed by a fixed suffix string.
            tvCount.setText(item.getCate_book_count() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (item.getImages() != null) {
                // Both masks are reset on every bind, then shown only when a second or third image
                // exists; for example, two images leave the first mask visible and the second
                // hidden. The reset matters because holders are reused across items.
                ivTempMask.setVisibility(View.INVISIBLE);
                ivTempMask1.setVisibility(View.INVISIBLE);
                // Each size check guards the matching get(), and images past the third are
                // ignored.
                if (item.getImages().size() > 0)
                    ImageLoader.load(item.getImages().get(0)).isRoundNew(3).into(ivImage1);
                if (item.getImages().size() > 1) {
                    ImageLoader.load(item.getImages().get(1)).isRoundNew(3).into(ivImage2);
                    ivTempMask.setVisibility(View.VISIBLE);
                }
                if (item.getImages().size() > 2) {
                    ImageLoader.load(item.getImages().get(2)).isRoundNew(3).into(ivImage3);
                    ivTempMask1.setVisibility(View.VISIBLE);
                }
            }

            // The listener is set again on each bind so the tap uses the current item's category
            // id.
            itemView.setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), item.getCate_id());
                MBARouterManager.getInstance()
                    .open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            });
        }

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivImage1 = itemView.findViewById(R.id.iv_image_1);
            ivImage2 = itemView.findViewById(R.id.iv_image_2);
            ivImage3 = itemView.findViewById(R.id.iv_image_3);
            clParent = itemView.findViewById(R.id.cl_parent);
            ivTempMask = itemView.findViewById(R.id.iv_temp_mask);
            ivTempMask1 = itemView.findViewById(R.id.iv_temp_mask_1);

            // Container background and mask corners are set once per holder, since they do not
            // depend on the item.
            GradientDrawableHelper.whit(clParent)
                    .setColor(R.color.mba_book_item_bg);

            // Masks are clipped to a 3 dp corner radius, the same number passed to isRoundNew for
            // the images.
            CornerUtil.clipViewCornerByDp(ivTempMask, 3);
            CornerUtil.clipViewCornerByDp(ivTempMask1, 3);

        }
    }
}
