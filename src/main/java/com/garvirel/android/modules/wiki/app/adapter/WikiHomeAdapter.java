/*
 * Binds wiki audio rows with an image, a title, a play count and a paid marker. Both badge views
 * get a rounded gradient background once, when the holder is built. The setCurWiki flag is shared
 * by all rows and picks whether each row loads the teacher's avatar or the item image.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;

public class WikiHomeAdapter extends MBABaseAdapter<WikiAudioMode> {


    /**
     * When true, every row loads the teacher avatar; when false, the item image. It is read at
     * bind time, so it should be set before the list is shown.
     */
    private boolean isCurWiki;

    @Override
    protected int layoutId() {
        return 2131493554;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    public void setCurWiki(boolean isCurWiki) {
        this.isCurWiki = isCurWiki;
    }

    class Holder extends MBABaseViewHolder<WikiAudioMode> {
        TextView tvTitle, tvTimes, tvIsNew;

        @Deprecated
        ImageView ivImage;
        ImageView ivImageVip;
        TextView tv_try_listen;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTimes = itemView.findViewById(R.id.tv_times);
            tvIsNew = itemView.findViewById(R.id.tv_is_new);
            ivImageVip=itemView.findViewById(R.id.wiki_pay_flag);
            tv_try_listen=itemView.findViewById(R.id.tv_try_listen);

            // The style is applied once per holder rather than per bind, since it does not depend
            // on the item.
            GradientDrawableHelper.whit(tvIsNew).
                    setStroke(0, 2131100336).
                    setCornerRadius(50).
                    setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{});

            GradientDrawableHelper.whit(tv_try_listen).
                    setStroke(0, 2131100336).
                    setCornerRadius(50).setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{});
        }

        @Override
        protected void bindData(WikiAudioMode model) {
            // Both branches load a rounded image with the same placeholder into the same view;
            // only the source URL differs.
            if (isCurWiki) {
                ImageLoader.load(model.getTeacherAvatar()).isRound().placeholder(2131232149).into(ivImage);
            } else {
                ImageLoader.load(model.getImage()).isRound().placeholder(2131232149).into(ivImage);
            }
            // toDBC converts the title before it is shown.
            tvTitle.setText(MBAStringUtils.toDBC(model.getTitle()));
            // The play count is wrapped in a decrypted prefix and suffix.
            tvTimes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getTimes() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The paid-content marker is shown only for items that are not free to try
            ivImageVip.setVisibility(model.isAudition()?View.GONE:View.VISIBLE);
        }

    }

}
