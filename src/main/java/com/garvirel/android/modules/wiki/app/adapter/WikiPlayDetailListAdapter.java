/*
 * Binds each MaterialListModel row of a play-detail list to a title, a duration, an optional
 * shortened tag, a VIP badge, a download mark and a play indicator. Two adapter-level fields, the
 * current item id and whether playback is on, are shared by every holder. Their setters call
 * notifyDataSetChanged, so every visible row rebinds and the highlight moves. Rows that are not
 * current take a title color based on whether their id is in WikiAudioReadListModel's smart play
 * list. The download mark comes from a KeDownloadModel lookup in hasDownload.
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
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAViewUtil;

public class WikiPlayDetailListAdapter extends MBABaseAdapter<MaterialListModel> {
    /**
     * Compared with each row id through TextUtils.equals. While it is null it matches no row with
     * a non-null id, though a row whose id is also null counts as current.
     */
    private String curPlayId = null;
    private boolean isPlaying = false;

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new ListHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493552;
    }

    /**
     * Rebinds the whole list rather than one row, because both the old and the new current rows
     * must change.
     */
    public void setCurPlayId(String curPlayId) {
        this.curPlayId = curPlayId;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
        notifyDataSetChanged();
    }


    /**
     * Finds its views once in the constructor. bindData then sets the visibility of every one of
     * them, so a recycled holder keeps no visibility from its previous row.
     */
    private class ListHolder extends MBABaseViewHolder<MaterialListModel> {
        private ImageView ivPlaying,ivDownloadSuccess, ivVip;
        private TextView tvTitle, tvTime, tvTag;

        @Override
        protected void bindData(MaterialListModel model) {
            tvTime.setText(CourseStringUtil.timeParse(model.getTotal_time()));
            if (model.getPage_name() != null && !TextUtils.isEmpty(model.getPage_name())) {
                // Shortens long page names with subStrByLen and limit 10 before showing the tag; a
                // null or empty name hides the tag instead.
                String name = TextViewMaxEmsHelper.subStrByLen(model.getPage_name(),10) ;
                tvTag.setText(name);
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }


            // For the current row, shows the indicator and recolors the title. The isPlaying flag
            // chooses between an into load and an intoGif load of the same drawable.
            if (TextUtils.equals(curPlayId, model.getId())) {
                ivPlaying.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099664));
                if (isPlaying)
                    ImageLoader.load(2131231731)
                            .placeholder(0)
                            .into(ivPlaying);
                else
                    ImageLoader.load(2131231731)
                            .placeholder(0)
                            .intoGif(ivPlaying);
            } else {
                ivPlaying.setVisibility(View.GONE);
                // indexOf returns -1 when the id is not in the smart play list, so listed and
                // unlisted rows get different title colors.
                if (WikiAudioReadListModel.getSmartPlayList().indexOf(model.getId())==-1){
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099698));
                }else {
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131099765));
                }
            }

            if (model.isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }

            tvTitle.setText(model.getTitle());

            if (hasDownload(model.getId())) {
                ivDownloadSuccess.setVisibility(View.VISIBLE);
            } else {
                ivDownloadSuccess.setVisibility(View.GONE);
            }
        }

        public ListHolder(View itemView) {
            super(itemView);
            ivPlaying = itemView.findViewById(R.id.ivPlaying);
            ivVip = itemView.findViewById(R.id.iv_logo);
            ivDownloadSuccess = itemView.findViewById(R.id.ivDownloadSuccess);
            tvTitle = itemView.findViewById(2131300061);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTag = itemView.findViewById(R.id.tv_tag);
            MBAViewUtil.setCorner(tvTime, 2);
            MBAViewUtil.setCorner(tvTag, 2);
        }
    }

    private boolean hasDownload(String mediaId) {
        // Looks up the stored download record under a fixed StringFog prefix joined to the media
        // id.
        KeDownloadModel downloadModel = KeDownloadModel.get(StringFog.decrypt(new byte[]{}, new byte[]{}) + mediaId);
        // Counts as downloaded only when a record exists, its downloaded size equals its total and
        // the total is non-zero. For example, 500/500 shows the mark, while 200/500 and 0/0 hide
        // it.
        return downloadModel != null && downloadModel.getDownloadSize() == downloadModel.getTotalSize() && downloadModel.getTotalSize() != 0;
    }
}
