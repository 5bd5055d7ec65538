/*
 * Renders e-book rows for a list, showing each book's cover (with a placeholder image while
 * loading) and its name. A tap logs a custom event and opens a routed page, passing the book's id
 * in a parameter map. getViewHolder wraps each row view in a Holder whose bindData fills it from
 * one EBookListModel.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookListModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeEbookAdapter extends MBABaseAdapter<EBookListModel> {
    private class Holder extends MBABaseViewHolder<EBookListModel> {

        private ImageView ivImageView;
        private TextView tvTitle;
        private ConstraintLayout llParent;

        private Holder(@NonNull View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_item_parent);
            ivImageView = itemView.findViewById(R.id.iv_image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            // The cover corners are rounded once, when the holder is created, so rebinding a
            // recycled row does not repeat the work.
            MBAViewUtil.setCorner(ivImageView, 8.0F);
        }

        @Override
        protected void bindData(EBookListModel model) {
            ImageLoader.load(model.getBook_pic()).placeholder(R.mipmap.img_place_holder).into(ivImageView);
            tvTitle.setText(model.getBook_name());

            // The listener is replaced on every bind and captures this bind's model, so a recycled
            // row opens the book it currently shows.
            itemView.setOnClickListener(v -> {
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The book id is the only entry in the route parameters.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getBook_id());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            });
        }
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.main_item_rcmd_ebook_list;
    }
}
