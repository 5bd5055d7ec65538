/*
 * Binds WikiAudioMode items into list rows, using one of two row layouts and one of two holder
 * classes depending on the isFromJrxz flag. layoutId and getViewHolder both read that flag, so it
 * must be set before rows are created, and a holder keeps its class once built. Holder.bindData
 * restyles its row from three adapter-wide settings (fromFlag, isDark, isFromJrxz), changing
 * sizes, colours, icons and margins, then fills the cover, texts and the audition-dependent VIP
 * badge. JrxzHolder fills the same data fields but leaves sizes and colours as the layout defines
 * them.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

public class NewestWikiAdapter2 extends MBABaseAdapter<WikiAudioMode> {
    /**
     * Chooses the layout and holder class, and Holder.bindData also reads it to decide whether
     * ivPlay is shown in dark mode.
     */
    private boolean isFromJrxz;
    private boolean isDark;
    public static int HOME_JRXZ = 1;
    public static int SCENE_ZHUTI = 2;
    public static int PAY_SUCCESS = 3;
    public static int PLAY_DETAIL = 4;
    /**
     * Scene selector read only by Holder.bindData; its default of 0 matches none of the constants,
     * so rows then take every else branch.
     */
    private int fromFlag;
    /**
     * Shares the value 1 with HOME_JRXZ, so a fromFlag of 1 passes both the SCENE_ZHUANJI check
     * and the HOME_JRXZ check in Holder.bindData.
     */
    public static int SCENE_ZHUANJI = 1;



    @Override
    protected int layoutId() {
        // getViewHolder branches on the same flag, so both methods must change together; otherwise
        // a holder would look up its views in a layout built for the other holder.
        if (isFromJrxz){
            return 2131493561;
        }
        return 2131493560;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        if (isFromJrxz){
            return new JrxzHolder(itemView);
        }

        return new Holder(itemView);
    }

    /**
     * Does not notify the adapter, so only rows created or bound after this call are affected.
     */
    public void isFromJrxz(boolean flag){
        isFromJrxz = flag;
    }

    public void isDark(boolean flag){
        this.isDark = flag;
    }

    public void setFromFlag(int flag){
        this.fromFlag = flag;
    }



    /**
     * Holder for rows created while isFromJrxz is false. Its look is recomputed on every bind from
     * the adapter's current fromFlag and isDark.
     */
    class Holder extends MBABaseViewHolder<WikiAudioMode>{


        private ImageView image;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private ImageView ivPlay;
        private TextView tvPageName;
        private LinearLayout llPlayTimes;
        private TextView tvName;
        private ImageView play_time_icon;
        private ConstraintLayout rl_parent;

        public Holder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            image = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTimes = itemView.findViewById(R.id.tvTimes);
            ivVip = itemView.findViewById(R.id.ivVip);
            ivNew = itemView.findViewById(R.id.ivNew);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvPageName = itemView.findViewById(R.id.tvPageName);
            llPlayTimes = itemView.findViewById(R.id.llPlayTimes);
            play_time_icon = itemView.findViewById(R.id.play_time_icon);
        }

        @Override
        protected void bindData(WikiAudioMode data) {
            // The VIP badge size and the title line limit depend only on fromFlag. With 1 the
            // badge is 24 by 12 dp with a 10 dp top margin and the title gets one line. Any other
            // value gives 26 by 13 dp, a 9 dp top margin and two lines.
            ConstraintLayout.LayoutParams layoutParamsV = (ConstraintLayout.LayoutParams) ivVip.getLayoutParams();
            if (fromFlag == SCENE_ZHUANJI){
                layoutParamsV.width = MBADimension.dip2px(24);
                layoutParamsV.height = MBADimension.dip2px(12);
                layoutParamsV.setMargins(0,MBADimension.dip2px(10),0,0);
                tvTitle.setMaxLines(1);
            }else {
                layoutParamsV.width = MBADimension.dip2px(26);
                layoutParamsV.height = MBADimension.dip2px(13);
                layoutParamsV.setMargins(0,MBADimension.dip2px(9),0,0);
                tvTitle.setMaxLines(2);
            }
            ivVip.setLayoutParams(layoutParamsV);

            MBAViewUtil.setCorner(llPlayTimes,2f);
            // Flags 1 to 3 use one play-count background and every other value uses another,
            // including 0 and PLAY_DETAIL. The PLAY_DETAIL branch below replaces this colour
            // again.
            if (fromFlag == HOME_JRXZ || fromFlag == SCENE_ZHUTI || fromFlag == PAY_SUCCESS){
                llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(),2131099793));
            }else{
                llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(),2131100392));
            }

            // These parameter objects are edited in place through the dark/light and scene
            // branches. They are written back only after those branches, so the later branches
            // win.
            RecyclerView.LayoutParams layoutParamsRl = (RecyclerView.LayoutParams) rl_parent.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsPlay = (ConstraintLayout.LayoutParams) ivPlay.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsImage = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            // Dark mode uses a 48 dp cover, a 14 sp title and shows ivPlay only when isFromJrxz is
            // set, without resizing the play icon. Light mode uses a 70 dp cover, a 16 sp title
            // and a visible 20 dp play icon.
            if (isDark){
                layoutParamsImage.height = MBADimension.dip2px(48);
                layoutParamsImage.width = MBADimension.dip2px(48);
                tvTitle.setTextSize(14f);
                if (isFromJrxz){
                    ivPlay.setVisibility(View.VISIBLE);
                }else{
                    ivPlay.setVisibility(View.GONE);
                }
            }else {
                layoutParamsImage.height = MBADimension.dip2px(70);
                layoutParamsImage.width = MBADimension.dip2px(70);
                tvTitle.setTextSize(16f);
                ivPlay.setVisibility(View.VISIBLE);
                layoutParamsPlay.height = MBADimension.dip2px(20);
                layoutParamsPlay.width = MBADimension.dip2px(20);
            }
            // PAY_SUCCESS always hides the new badge. PLAY_DETAIL recolours the row and sets
            // rl_parent margins directly (16 dp start, 24 dp bottom) instead of calling
            // setLastMarginBottom. Every other flag shows the new badge only when is_new is
            // non-empty.
            if (fromFlag == PAY_SUCCESS){
                ImageLoader.load(data.getImage()).placeholder(2131232149).isRoundNew(8).into(image);
                ivNew.setVisibility(View.GONE);
                setLastMarginBottom(itemView,0,16,16,12 ,12 );
                play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(),2131231581));
            }else if (fromFlag == PLAY_DETAIL){
                // Runs after the isDark block, so in light mode the 20 dp play icon becomes 24 dp
                // here.
                layoutParamsPlay.height = MBADimension.dip2px(24);
                layoutParamsPlay.width = MBADimension.dip2px(24);
                tvTitle.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100392));
                llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(), 2131099709));
                tvPageName.setBackgroundColor(ContextCompat.getColor(tvPageName.getContext(), 2131099709));
                tvPageName.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100087));
                tvTimes.setTextColor(ContextCompat.getColor(tvPageName.getContext(), 2131100087));

                ImageLoader.load(data.getImage()).placeholder(2131232149).isRoundNew(8).into(image);
                rl_parent.setBackgroundColor(ContextCompat.getColor(rl_parent.getContext(), 2131100339));
                layoutParamsRl.setMargins(MBADimension.dip2px(16),0,0,MBADimension.dip2px(24));
                layoutParamsImage.setMargins(0,0,0,0);
                rl_parent.setLayoutParams(layoutParamsRl);
                play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(),2131231583));
            }else{
                ImageLoader.load(data.getImage()).placeholder(2131232149).isRoundNew(8).into(image);
                ivNew.setVisibility(TextUtils.isEmpty(data.getIs_new()) ? View.GONE : View.VISIBLE);
                setLastMarginBottom(itemView,0, 16,16 ,12 ,12 );
                play_time_icon.setImageDrawable(ContextCompat.getDrawable(play_time_icon.getContext(),2131231581));
            }



            image.setLayoutParams(layoutParamsImage);
            ivPlay.setLayoutParams(layoutParamsPlay);
            // Integer.parseInt throws NumberFormatException when times is null or not a plain
            // decimal integer.
            String times = NumberUtil.format(Integer.parseInt(data.getTimes()));
            tvTimes.setText(times);
            tvTitle.setText(data.getTitle());

            MBAViewUtil.setCorner(tvPageName,2f);
            // The page tag is hidden for a null or empty page name. Otherwise the name goes
            // through subStrByLen with a limit of 10 before display.
            if (data.getPage_name() != null && !TextUtils.isEmpty(data.getPage_name())){
                String pagname  = TextViewMaxEmsHelper.subStrByLen(data.getPage_name(),10);
                tvPageName.setText(pagname);
                tvPageName.setVisibility(View.VISIBLE);
            }else {
                tvPageName.setVisibility(View.GONE);
            }
            ConstraintLayout.LayoutParams  clP = (ConstraintLayout.LayoutParams) tvPageName.getLayoutParams();
            // Audition items hide the VIP badge and give the tag no start margin. Other items show
            // the badge and give the tag an 8 dp start margin. Both get an 8 dp top margin.
            if (data.isAudition()){
                ivVip.setVisibility(View.GONE);
                clP.setMargins(0,MBADimension.dip2px(8),0,0);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                clP.setMargins(MBADimension.dip2px(8),MBADimension.dip2px(8),0,0);
            }
            tvPageName.setLayoutParams(clP);

        }
    }


    /**
     * Holder for rows created while isFromJrxz is true. It binds the same fields as Holder, but
     * without any sizing or colouring that depends on fromFlag or isDark.
     */
    class JrxzHolder extends MBABaseViewHolder<WikiAudioMode>{
        private ImageView image;
        private TextView tvTitle;
        private TextView tvTimes;
        private ImageView ivVip;
        private ImageView ivNew;
        private ImageView ivPlay;
        private TextView tvPageName;
        private LinearLayout llPlayTimes;
        private TextView tvName;
        private ImageView play_time_icon;
        private ConstraintLayout rl_parent;

        public JrxzHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            image = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTimes = itemView.findViewById(R.id.tvTimes);
            ivVip = itemView.findViewById(R.id.ivVip);
            ivNew = itemView.findViewById(R.id.ivNew);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvPageName = itemView.findViewById(R.id.tvPageName);
            llPlayTimes = itemView.findViewById(R.id.llPlayTimes);
            play_time_icon = itemView.findViewById(R.id.play_time_icon);
        }

        @Override
        protected void bindData(WikiAudioMode data) {
            ImageLoader.load(data.getImage()).placeholder(2131232149).isRoundNew(8).into(image);
            ivNew.setVisibility(TextUtils.isEmpty(data.getIs_new()) ? View.GONE : View.VISIBLE);
            // Same parsing rule as Holder: times must be a decimal integer string.
            String times = NumberUtil.format(Integer.parseInt(data.getTimes()));
            tvTimes.setText(times);
            tvTitle.setText(data.getTitle());

            if (data.isAudition()){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
            }


            MBAViewUtil.setCorner(tvPageName,2f);
            MBAViewUtil.setCorner(llPlayTimes,2f);
            if (data.getPage_name() != null && !TextUtils.isEmpty(data.getPage_name())){
                String pagname  = TextViewMaxEmsHelper.subStrByLen(data.getPage_name(),10);
                tvPageName.setText(pagname);
                tvPageName.setVisibility(View.VISIBLE);
            }else {
                tvPageName.setVisibility(View.GONE);
            }
            // Same margin rule as Holder: no start margin for audition items, 8 dp otherwise, and
            // an 8 dp top margin in both cases.
            ConstraintLayout.LayoutParams  clP = (ConstraintLayout.LayoutParams) tvPageName.getLayoutParams();
            if (data.isAudition()){
                ivVip.setVisibility(View.GONE);
                clP.setMargins(0,MBADimension.dip2px(8),0,0);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                clP.setMargins(MBADimension.dip2px(8),MBADimension.dip2px(8),0,0);
            }
            tvPageName.setLayoutParams(clP);
        }
    }


}
