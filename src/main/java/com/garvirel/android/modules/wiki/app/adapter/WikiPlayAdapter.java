/*
 * Binds a playlist of course materials and highlights the item that is currently playing. Each row
 * also shows a downloaded tag, a numbered title and a formatted duration. Both setters store state
 * shared by all rows and then call notifyDataSetChanged, so every visible row rebinds against the
 * new value. Download status is looked up per row from KeDownloadModel records.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

/**
 * 播放页面，播放列表；
 */


@Deprecated

public class WikiPlayAdapter extends MBABaseAdapter<MaterialListModel> {

    private boolean isPlaying;
    /**
     * Compared with each item's id by TextUtils.equals, so a null value highlights no row.
     */
    private String curPlayId;

    @Override
    protected int layoutId() {
        return 2131493563;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }


    /**
     * Rebinds the whole list so that the old highlighted row clears and the new one lights up in
     * the same pass.
     */
    public void setCurPlayId(String curPlayPos) {
        this.curPlayId = curPlayPos;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
        notifyDataSetChanged();
    }

    class Holder extends MBABaseViewHolder<MaterialListModel> {
        TextView tvTitle, tvTime;
        ImageView iv_play, ivDownloaded;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            iv_play = itemView.findViewById(R.id.play_anim);
            ivDownloaded = itemView.findViewById(R.id.tag);
        }

        @Override
        protected void bindData(MaterialListModel model) {
            // Downloaded status is checked fresh on every bind, so it reflects progress made since
            // the last refresh.
            ivDownloaded.setVisibility(hasDownload(model.getId()) ? View.VISIBLE : View.GONE);
            // The current item shows the play animation and highlight colours. Other rows hide the
            // animation and take one of two colours, depending on whether source is empty.
            if (TextUtils.equals(model.getId(), curPlayId)) {
                iv_play.setImageResource(2131231960);
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100398));
                tvTime.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100397));
                iv_play.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(model.getSource())) {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100305));
                    tvTime.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100305));
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100322));
                    tvTime.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100322));
                }
                iv_play.setVisibility(View.GONE);
            }
            // Numbering follows the layout position, plus one. Position 0 gives "1", then a
            // decrypted separator, then the title.
            tvTitle.setText(getLayoutPosition() + 1 + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTitle());

            // An empty duration is replaced with a decrypted default, and the model itself is
            // changed, so later binds of the same item skip this step.
            if (TextUtils.isEmpty(model.getTotal_time())) {
                model.setTotal_time(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // total_time must parse as an int, or parseInt throws NumberFormatException. The value
            // is scaled by 1000 before formatting, so "90" becomes 90000.
            tvTime.setText(CourseStringUtil.getMediaDuration(Integer.parseInt(model.getTotal_time()) * 1000));
        }

        private boolean hasDownload(String id) {
            // The record key is a decrypted prefix joined to the item id, and a missing record
            // counts as not downloaded.
            KeDownloadModel item = KeDownloadModel.get(StringFog.decrypt(new byte[]{}, new byte[]{}) + id);
            // A record counts as complete only when the downloaded size equals the total size and
            // the total is not zero. 500 of 500 is true, 200 of 500 is false, and 0 of 0 is false.
            return item != null
                    && item.getDownloadSize() == item.getTotalSize()
                    && item.getTotalSize() != 0;
        }
    }
}
