/*
 * Fills each announcement row of a list: the base adapter inflates ui_item_message_announce_group,
 * and AnnounceHolder binds one AnnounceModel to it, showing the title, content, a formatted
 * creation date and a pin marker.
 */
package com.garvirel.android.modules.main.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.message.model.AnnounceModel;
import com.garvirel.framework.utils.DateFormatUtis;

/**
 * 公告适配器
 */
public class AnnounceListAdapter extends MBABaseAdapter<AnnounceModel> {

    @Override
    protected int layoutId() {
        return R.layout.ui_item_message_announce_group;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new AnnounceHolder(itemView);
    }

    /**
     * Looks up its four views once in the constructor, so bindData only sets text and visibility
     * on each call.
     */
    class AnnounceHolder extends MBABaseViewHolder<AnnounceModel> {

        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;
        private ImageView ivIsTop;

        @Override
        public void bindData(AnnounceModel model) {
            // A null model returns before any view is touched, so the row keeps whatever it showed
            // before.
            if (model == null) {
                return;
            }
            setLinnerNormalMargin1(itemView, 7, 15);
            tvTitle.setText(model.getTitle());
            tvContent.setText(model.getContent());
            tvDate.setText(DateFormatUtis.dateStringToString1(model.getCreatetime()));
            // Only an is_topping of exactly 1 shows the marker; 0, 2 or any other value sets it to
            // GONE, which also frees its space.
            if (model.getIs_topping() == 1){
                ivIsTop.setVisibility(View.VISIBLE);
            }else {
                ivIsTop.setVisibility(View.GONE);
            }
        }

        public AnnounceHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvDate = view.findViewById(R.id.tv_date);
            ivIsTop = view.findViewById(R.id.iv_istop);
        }
    }
}
