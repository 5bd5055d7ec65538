/*
 * Binds a mixed list whose row kind comes from the view type: 1 is a section header, 2 an empty
 * message, 3 a VIP row, and any other value an audio row. layoutId and getViewHolder share that
 * mapping, so a new type has to be added to both. ListHolder styles each WikiAudioMode row from
 * the adapter's isDark and isFromTopic flags and fills the title, play count, page tag, duration
 * and VIP badge. The SectionModel holders show fixed or date-based text, and VipHolder sets the
 * adapter's isShowVipOpen flag.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

public class PlayAudioAdapter extends MBABaseMulAdapter {

    private boolean isTryListenAc;
    private boolean isDark;
    private boolean isShowVipOpen;
    private boolean isFromTopic;

    @Override
    protected int layoutId(int viewType) {
        if (viewType == 1) {
            return 2131493754;
        } else if (viewType == 2) {
            return 2131493176;
        } else if (viewType == 3) {
            return 2131493509;
        }
        return 2131493572;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new SectionHolder(itemView);
        } else if (viewType == 2) {
            return new EmptyHolder(itemView);
        } else if (viewType == 3) {
            return new VipHolder(itemView);
        }
        return new ListHolder(itemView);
    }


    /**
     * This setter redraws all rows through notifyDataSetChanged. isDark and isFromTopic only reach
     * rows when those rows are next bound.
     */
    public void setTryListenAc(boolean tryListenAc) {
        isTryListenAc = tryListenAc;
        notifyDataSetChanged();
    }

    public void isDark(boolean isDark) {
        this.isDark = isDark;
    }


    public void isFromTopic(boolean fromTopic) {
        this.isFromTopic = fromTopic;
    }

    class ListHolder extends MBABaseMulViewHolder<WikiAudioMode> {

        private ConstraintLayout rl_parent;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivPlay;
        private TextView tvPageName;
        private LinearLayout llPlayTimes;

        private ImageView play_time_icon;
        private TextView tv_audio_times;
        private LinearLayout ll_audio_times;

        private ListHolder(View itemView) {
            super(itemView);

            rl_parent = itemView.findViewById(R.id.rl_parent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTimes = itemView.findViewById(R.id.tvTimes);
            ivVip = itemView.findViewById(R.id.ivVip);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvPageName = itemView.findViewById(R.id.tvPageName);
            llPlayTimes = itemView.findViewById(R.id.llPlayTimes);
            play_time_icon = itemView.findViewById(R.id.play_time_icon);
            tv_audio_times = itemView.findViewById(R.id.tv_audio_times);
            ll_audio_times = itemView.findViewById(R.id.ll_audio_times);
        }

        @Override
        public void bindData(WikiAudioMode playAudioDetailEntity) {
            // The corner radius of 2f and the row background are set the same way in both modes.
            MBAViewUtil.setCorner(tvPageName, 2f);
            MBAViewUtil.setCorner(llPlayTimes, 2f);
            MBAViewUtil.setCorner(ll_audio_times, 2f);

            rl_parent.setBackgroundColor(ContextCompat.getColor(rl_parent.getContext(), 2131100339));

            tvTitle.setTextSize(15f);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Dark mode recolours the texts and boxes and hides the duration box. Light mode adds
            // 12 dp of vertical padding, uses the light colours and shows the duration.
            if (isDark) {
                tvTitle.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100392));
                tvPageName.setBackgroundColor(ContextCompat.getColor(tvPageName.getContext(), 2131099709));
                tvPageName.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100087));
                tvTimes.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100087));
                play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(), 2131231583));
                llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099709));
                ll_audio_times.setVisibility(View.GONE);
            } else {
                rl_parent.setPadding(0, MBADimension.dip2px(12), 0, MBADimension.dip2px(12));
                tvTitle.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131099698));
                tvPageName.setBackgroundColor(ContextCompat.getColor(tvPageName.getContext(), 2131099793));
                tvPageName.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131099835));
                tvTimes.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131099835));
                play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(), 2131231582));
                llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099793));
                ll_audio_times.setVisibility(View.VISIBLE);
                // An empty time is replaced in the model itself by a fixed decoded string before
                // parsing, so the item keeps that value after binding.
                if (TextUtils.isEmpty(playAudioDetailEntity.getTime())) {
                    playAudioDetailEntity.setTime(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                // The parsed time is multiplied by 1000 before formatting, e.g. "90" becomes
                // 90000. Any time above 2147483 overflows int here, and a non-numeric time makes
                // parseInt throw.
                tv_audio_times.setText(CourseStringUtil.getMediaDuration(Integer.parseInt(playAudioDetailEntity.getTime()) * 1000));
            }

            // The play icon gets a 16 dp end margin and is shown in both modes.
            ConstraintLayout.LayoutParams layoutParamsPlay = (ConstraintLayout.LayoutParams) ivPlay.getLayoutParams();

            layoutParamsPlay.setMargins(0, 0, MBADimension.dip2px(16), 0);
            ivPlay.setLayoutParams(layoutParamsPlay);
            ivPlay.setVisibility(View.VISIBLE);

            String times = NumberUtil.format(Integer.parseInt(playAudioDetailEntity.getTimes()));
            tvTimes.setText(times);
            tvTitle.setText(MBAStringUtils.toDBC(playAudioDetailEntity.getTitle()));
            // This holder never changes the tag's visibility, whatever the page name is. The name
            // goes through subStrByLen with a limit of 10.
            String pagname = TextViewMaxEmsHelper.subStrByLen(playAudioDetailEntity.getPage_name(), 10);
            tvPageName.setText(pagname);

            ConstraintLayout.LayoutParams clP = (ConstraintLayout.LayoutParams) tvPageName.getLayoutParams();
            // Audition items hide the VIP badge and give the tag only a 9 dp top margin. Other
            // items show the badge, sized 24 by 12 dp with a 10 dp top margin when isFromTopic is
            // set, or 26 by 13 dp with 9 dp otherwise. They also push the tag 8 dp from the start.
            if (playAudioDetailEntity.isAudition()) {
                ivVip.setVisibility(View.GONE);
                clP.setMargins(0, MBADimension.dip2px(9), 0, 0);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivVip.getLayoutParams();
                if (isFromTopic) {
                    layoutParams.width = MBADimension.dip2px(24);
                    layoutParams.height = MBADimension.dip2px(12);
                    layoutParams.setMargins(0, MBADimension.dip2px(10), 0, 0);
                } else {
                    layoutParams.width = MBADimension.dip2px(26);
                    layoutParams.height = MBADimension.dip2px(13);
                    layoutParams.setMargins(0, MBADimension.dip2px(9), 0, 0);

                }
                ivVip.setLayoutParams(layoutParams);
                clP.setMargins(MBADimension.dip2px(8), MBADimension.dip2px(9), 0, 0);
            }


            tvPageName.setLayoutParams(clP);
        }
    }

    class VipHolder extends MBABaseMulViewHolder<SectionModel> {

        public VipHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SectionModel data) {
            // Binding any VIP row sets the adapter-wide flag to true, and nothing in this class
            // sets it back to false.
            isShowVipOpen = true;
        }
    }

    /**
     * The text is set once when the holder is built and bindData ignores its model, so every empty
     * row shows the same message.
     */
    class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvContent;

        public EmptyHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(2131299691);
            tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        public void bindData(SectionModel data) {

        }
    }

    class SectionHolder extends MBABaseMulViewHolder<SectionModel> {

        TextView tvtitle;
        LinearLayout llparent;

        public SectionHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void bindData(SectionModel data) {
            // The header text is a decoded prefix, the model's date and a decoded suffix, joined
            // together.
            tvtitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getDate() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
