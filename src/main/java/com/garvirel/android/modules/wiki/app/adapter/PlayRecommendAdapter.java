/*
 * Binds recommended audio items into rows with a rounded cover, title, teacher name, a times line
 * and a VIP badge. Each holder sizes its cover and styles its try-listen label once, in its
 * constructor, and bindData only fills text and images, so recycled holders keep that setup.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;

public class PlayRecommendAdapter extends MBABaseAdapter<WikiAudioMode> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_play_recommend;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<WikiAudioMode> {


        private TextView tvTitle;
        private TextView tvName;
        private TextView tvTimes;
        private TextView tv_try_listen;

        private ImageView ivImageVip;
        private ImageView ivImage;

        public Holder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTimes = itemView.findViewById(R.id.tv_times);
            tv_try_listen = itemView.findViewById(R.id.tv_try_listen);
            ivImageVip = itemView.findViewById(R.id.iv_image_vip);
            ivImage = itemView.findViewById(R.id.iv_image);

            // square cover, a quarter of the screen width
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // For example, a screen width of 1080 px gives a 270 px by 270 px cover; integer
            // division drops any remainder.
            linearParams.width = MBADimension.getScreenWith() / 4;
            linearParams.height = MBADimension.getScreenWith() / 4;


            // Setting the params back makes the view pick up the changed width and height.
            ivImage.setLayoutParams(linearParams);

            // Styles the try-listen label through the helper with a zero-width stroke, corner
            // radius 50 and a left-to-right gradient given an empty colour array.
            GradientDrawableHelper.whit(tv_try_listen).setStroke(0, R.color.colorPrimaryAlpha2).setCornerRadius(50).setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{});
        }

        @Override
        protected void bindData(WikiAudioMode mode) {
            tvTitle.setText(MBAStringUtils.toDBC(mode.getTitle()));
            tvName.setText(mode.getTeacherName());
            // The times value is wrapped between a fixed prefix string and a fixed suffix string.
            tvTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + mode.getTimes()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Loads the cover rounded, showing default_course until the image arrives.
            ImageLoader.load(mode.getImage()).isRound().placeholder(R.drawable.default_course).into(ivImage);
            // The badge is hidden for auditionable items and shown for all others.
            ivImageVip.setVisibility(mode.isAudition()? View.GONE:View.VISIBLE);
        }
    }
}
