/*
 * Binds RecommendModel items into item_wiki_home_type rows showing a title, an icon and a rounded
 * background. The holder caches its three views in its constructor. Each bind first applies
 * margins through the base helper setLayoutParam2, then sets the text and the drawable named by
 * the model's resource id, and finally paints the container with a colour and a corner radius
 * converted from dp to pixels.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class WikiHomeTypeAdapter extends MBABaseAdapter<RecommendModel> {

    @Override
    protected int layoutId() {
        return R.layout.item_wiki_home_type;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new TypeHolder(itemView);
    }

    private class TypeHolder extends MBABaseViewHolder<RecommendModel> {
        private TextView tvTitle;
        private ImageView ivIcon;
        private RelativeLayout relativeLayout;

        private TypeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_type_title);
            ivIcon = itemView.findViewById(R.id.iv_type_icon);
            relativeLayout = itemView.findViewById(R.id.rl_type);
        }

        @Override
        protected void bindData(RecommendModel model) {

            // Margins are set again on every bind, using the values 10 and 15 passed to
            // setLayoutParam2, so a reused row gets the same spacing as a new one.
            setLayoutParam2(itemView, 10, 15);
            tvTitle.setText(model.getTitle());
            // getResId has to be a drawable resource id that resolves in the icon's context,
            // because ContextCompat.getDrawable looks it up there.
            ivIcon.setImageDrawable(ContextCompat.getDrawable(ivIcon.getContext(), model.getResId()));
            // The background uses the common_toolbar colour and a 4 dp radius, which
            // MBADimension.dip2px turns into pixels for the device density.
            GradientDrawableHelper.whit(relativeLayout)
                    .setColor(R.color.common_toolbar)
                    .setCornerRadius(MBADimension.dip2px(4));
        }
    }
}
