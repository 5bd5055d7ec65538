/*
 * Shows audio entries as rows with a title, a fixed icon and a VIP badge. The title colour and
 * icon come from the adapter's history flag, which each holder reads once when it is built, while
 * bindData only sets the badge and the title for each item.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.utils.MBAStringUtils;

public class PlayHistoryAdapter extends MBABaseAdapter<WikiAudioMode> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_play_history;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<WikiAudioMode> {


        TextView tvTitle;

        ImageView ivImage;

        ImageView imageVip;


        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imageVip = itemView.findViewById(R.id.image_vip);

            // The description view in the shared row layout is hidden for every row here.
            itemView.findViewById(R.id.tv_des).setVisibility(View.GONE);

            // This flag is read at construction, so setHistory must be called before rows are
            // created; rebinding alone does not switch the colour or icon on holders that already
            // exist.
            if (isHistory) {
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._00A0FA));
                ivImage.setImageResource(R.drawable.ic_audio_history_2);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._434A54));
                ivImage.setImageResource(R.drawable.ic_audio_history);
            }
        }

        @Override
        protected void bindData(WikiAudioMode mode) {
            // The badge is shown only for items that are not auditionable, that is when
            // isAudition() is false.
            imageVip.setVisibility(mode.isAudition()? View.GONE:View.VISIBLE);
            tvTitle.setText(MBAStringUtils.toDBC(mode.getTitle()));
        }
    }

    /**
     * Each Holder constructor reads this flag; it is false by default, which gives the _434A54
     * colour and the plain history icon.
     */
    private boolean isHistory;

    public void setHistory(boolean history) {
        isHistory = history;
    }
}
