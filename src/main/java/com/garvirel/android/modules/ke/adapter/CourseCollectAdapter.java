/*
 * Lists a user's collected courses, using one fixed layout for every item. Each row shows a
 * rounded logo, a title and the formatted creation time in the price slot. A row whose course id
 * is empty is hidden instead of filled.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseCollectModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.imageloader.ImageLoader;

public class CourseCollectAdapter extends MBABaseAdapter<CourseCollectModel.DataBean> {


    @Override
    protected int layoutId() {
        return 2131493621;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new CourseCollectHolder(view);
    }

    /**
     * The constructor fixes the money text colour and hides the card background and the count view
     * once, since no bind changes them again.
     */
    class CourseCollectHolder extends MBABaseViewHolder<CourseCollectModel.DataBean> {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvNum;
        TextView tvMoney;

        public CourseCollectHolder(final View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNum = view.findViewById(R.id.tv_num);
            tvMoney = view.findViewById(R.id.tv_money);
            tvMoney.setTextColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            view.findViewById(R.id.v_card_bg).setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(CourseCollectModel.DataBean data) {
            // Rows with a null or empty cid are made GONE. The next branch sets them VISIBLE
            // again, because recycled views may carry the hidden state.
            if (TextUtils.isEmpty(data.getCid())) {
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            ImageLoader.load(data.getLogo()).isRound().into(ivIcon);
            tvTitle.setText(data.getTitle());

            // Titles that report more than one line are held to two lines with an ending ellipsis;
            // otherwise the title is held to one line.
            if (tvTitle.getLineCount() > 1) {
                tvTitle.setLines(2);
                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tvTitle.setLines(1);
            }
            tvMoney.setText(FormatHelper.formatDate(data.getCtime()));

        }
    }
}
