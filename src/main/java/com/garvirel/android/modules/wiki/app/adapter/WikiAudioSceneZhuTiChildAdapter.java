/*
 * Binds each wiki audio item of a child list into a single row layout showing title, play count,
 * VIP badge and an optional page-name tag. The page-name tag's left margin depends on whether the
 * VIP badge is visible, so bindData adjusts the badge and the tag together on every bind.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.TextViewMaxEmsHelper;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class WikiAudioSceneZhuTiChildAdapter extends MBABaseAdapter<WikiAudioMode> {

    private boolean isDark;

    public void isDark(boolean isDark){
        this.isDark = isDark;
    }
    @Override
    protected int layoutId() {
        return 2131493572;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new WikiAudioSceneZhuTiChildAdapter.Holder(view);
    }

    class Holder extends MBABaseViewHolder<WikiAudioMode> {
        private TextView tvTitle, tvTimes,tvPageName;
        private ImageView ivVip, ivPlay;
        private LinearLayout llPlayTimes;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTimes = itemView.findViewById(R.id.tv_times);
            ivVip = itemView.findViewById(R.id.ivVip);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvPageName = itemView.findViewById(R.id.tvPageName);
            llPlayTimes = itemView.findViewById(R.id.llPlayTimes);
        }

        @Override
        protected void bindData(final WikiAudioMode model) {
            // A corner radius of 2 is applied to both the page-name tag and the play-count
            // container on every bind, and the container's background color is reset each time.
            MBAViewUtil.setCorner(tvPageName, 2);
            MBAViewUtil.setCorner(llPlayTimes, 2); //播放时间显示
            llPlayTimes.setBackgroundColor(ContextCompat.getColor(llPlayTimes.getContext(),2131099793));
            ivPlay.setVisibility(View.VISIBLE);
            tvTimes.setText(model.getTimes());
            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            // The tag's params are taken here and reapplied only after the VIP branch has decided
            // its margins.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPageName.getLayoutParams();
            // Audition items have no VIP badge, so the tag sits flush left with a 9dp top margin;
            // otherwise the badge is sized 24x12dp with a 10dp top margin and the tag is pushed
            // 8dp to the right.
            if (model.isAudition()) {//是否有播放vip标识
                ivVip.setVisibility(View.GONE);
                layoutParams.setMargins(0,MBADimension.dip2px(9),0,0);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParamsAudition = (ConstraintLayout.LayoutParams) ivVip.getLayoutParams();
                layoutParamsAudition.width = MBADimension.dip2px(24);
                layoutParamsAudition.height = MBADimension.dip2px(12);
                layoutParamsAudition.setMargins(0,MBADimension.dip2px(10),0,0);
                ivVip.setLayoutParams(layoutParamsAudition);
                layoutParams.setMargins(MBADimension.dip2px(8),MBADimension.dip2px(9),0,0);
            }
            tvPageName.setLayoutParams(layoutParams);
            // The page name is shown only when non-empty, cut by subStrByLen with a limit of 10; a
            // null or empty name hides the tag so a recycled row does not keep an old label.
            if (model.getPage_name() != null && !TextUtils.isEmpty(model.getPage_name())) {
                String name= TextViewMaxEmsHelper.subStrByLen(model.getPage_name(),10);
                tvPageName.setText(name);
                tvPageName.setVisibility(View.VISIBLE);
            } else {
                tvPageName.setVisibility(View.GONE);
            }

        }
    }

}
