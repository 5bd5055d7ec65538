/*
 * Renders wiki audio items in one of two row layouts chosen by the style field: BOOK uses a
 * cover-focused layout bound by the Book holder, and any other value, including the default 0,
 * uses the WikiAudio holder. The isFromClassfiy flag is read by both holders and switches them to
 * a compact look that hides the play count and its icon. On a tap, either holder logs a custom
 * event carrying the item's id. It then hands the tapped model and the adapter's whole data list
 * to WikiPlayHelper to open the play detail screen. Because layoutId and getViewHolder read style
 * when rows are created, style should be set before the list first inflates rows.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.List;

public class WikiAudioContentAdapter extends MBABaseAdapter implements View.OnClickListener {
    /**
     * Compared only against BOOK; every other value selects the WikiAudio layout and holder.
     */
    private int style;
    /**
     * Read at bind time by both holders, so a change affects rows bound afterward.
     */
    private boolean isFromClassfiy;

    public static final int Wiki_AUDIO = 1;

    public static final int BOOK = 2;

    private List<WikiAudioMode> wikiAudioModeList;

    public void setWikiAudioList(List<WikiAudioMode> list) {
        this.wikiAudioModeList = list;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void isFromClassfiy(boolean isFromClassfiy) {
        this.isFromClassfiy = isFromClassfiy;
    }


    @Override
    protected int layoutId() {
        // layoutId and getViewHolder branch on the same test, so a BOOK layout is always paired
        // with the Book holder that looks up its view ids.
        if (style == BOOK) {
            return 2131493548;
        } else {
            return 2131493560;
        }
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        if (style == BOOK) {
            return new Book(view);
        } else {
            return new WikiAudio(view);
        }
    }

    @Override
    public void onClick(View view) {

    }


    public class WikiAudio extends MBABaseViewHolder<WikiAudioMode> {
        private ConstraintLayout rlParent;
        private ImageView image, ivPlay, ivNew, ivVip, play_time_icon;
        private TextView tvTitle;
        private TextView tvTimes;


        public WikiAudio(View view) {
            super(view);
            image = view.findViewById(R.id.riv_image);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTimes = view.findViewById(R.id.tv_times);
            ivVip = view.findViewById(R.id.ivVip);
            ivNew = view.findViewById(R.id.iv_new);
            ivPlay = view.findViewById(R.id.iv_play);
            play_time_icon = view.findViewById(R.id.play_time_icon);
            rlParent = (ConstraintLayout) view.findViewById(R.id.rlParent);
        }

        @Override
        protected void bindData(final WikiAudioMode model) {
            // The image's existing layout params are edited in place and reapplied below, because
            // rows are recycled and each branch must overwrite the size and margins the other
            // branch may have set.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            if (isFromClassfiy) {//wiki分类
                tvTitle.setTextSize(14f);
                play_time_icon.setVisibility(View.GONE);
                tvTimes.setVisibility(View.GONE);
                // Classification rows use a 60dp cover with left/top/right/bottom margins of
                // 12/12/8/12; normal rows use a 70dp cover with 16/16/12/16.
                layoutParams.height = MBADimension.dip2px(60);
                layoutParams.width = MBADimension.dip2px(60);
                layoutParams.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(8), MBADimension.dip2px(12));
            } else {
                setLastMarginBottom(itemView, 0, 0, 0, 12, 12);
                tvTitle.setTextSize(16f);
                play_time_icon.setVisibility(View.VISIBLE);
                tvTimes.setText(model.getTimes());
                tvTimes.setVisibility(View.VISIBLE);
                layoutParams.height = MBADimension.dip2px(70);
                layoutParams.width = MBADimension.dip2px(70);
                layoutParams.setMargins(MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(12), MBADimension.dip2px(16));
            }
            image.setLayoutParams(layoutParams);
            // The new badge shows for any non-empty is_new value and hides when it is null or
            // empty.
            ivNew.setVisibility(TextUtils.isEmpty(model.getIs_new()) ? View.GONE : View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            // 封面图片
            ImageLoader.load(model.getImage()).placeholder(2131232149).isRoundNew(8).into(image);
            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            // Audition items hide the VIP badge; every other item shows it, so recycled rows never
            // keep a stale badge state.
            if (model.isAudition()){//是否有播放vip标识
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
            }

            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is recorded before navigation, keyed by the item's id. The player
                    // then gets the full adapter list, so it knows the surrounding items, and
                    // source flag 7.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),model.getAId());
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(model)
                            .setAllDataList(getDataList())
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7)
                            .goPlayDetail();
                }
            });
        }
    }

    public class Book extends MBABaseViewHolder<WikiAudioMode> {
        ConstraintLayout cl_parent;
        TextView tvTitle;
        ImageView ivVip;
        ImageView secenImg;
        ImageView playTimeIcon;
        TextView playTimes;


        public Book(View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivVip = itemView.findViewById(2131297739);
            secenImg = itemView.findViewById(R.id.secenImg);
            playTimeIcon = itemView.findViewById(R.id.play_time_icon);
            playTimes = itemView.findViewById(R.id.tv_times);
        }

        /**
         * Book rows always set the play count text, then show or hide it together with its icon
         * according to isFromClassfiy.
         */
        @Override
        protected void bindData(final WikiAudioMode model) {
            //书的封面图
            ImageLoader.load(model.getImage2()).placeholder(2131232149).isRoundNew(8).into(secenImg);
            playTimes.setText(model.getTimes());
            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            if (model.isAudition()){//是否有播放vip标识
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
            }
            if (isFromClassfiy) {
                playTimeIcon.setVisibility(View.GONE);
                playTimes.setVisibility(View.GONE);
            } else {
                playTimeIcon.setVisibility(View.VISIBLE);
                playTimes.setVisibility(View.VISIBLE);
            }
            // Same click path as the WikiAudio holder: a custom event with the item's id, then the
            // play detail screen with the full data list and flag 7.
            cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}),model.getAId());
                    WikiPlayHelper.with(MBAContextManager.getInstance().getCurActivity())
                            .setCurrentModel(model)
                            .setAllDataList(getDataList())
                            .setEventName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setFromFlag(7)
                            .goPlayDetail();
                }
            });
        }
    }

}
