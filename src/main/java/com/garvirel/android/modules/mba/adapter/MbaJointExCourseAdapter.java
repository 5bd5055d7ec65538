/*
 * Binds recommended course entries to rows of the recommend_crew_course layout. Every view type
 * gets that one layout and the same Holder. bindData fills in the title, the original price
 * (hidden when zero), the selling price, the teacher, the learn count and the cover. It also sets
 * a VIP badge chosen by matching vip_price against fixed strings. The selling price color depends
 * on two things: whether an original price is shown and whether vip_price is present.
 */
package com.garvirel.android.modules.mba.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

/**
 * 推荐课程Adapter
 */
public class MbaJointExCourseAdapter extends MBABaseMulAdapter {

    /**
     * viewType is not used, so every item type gets the same row layout.
     */
    @Override
    protected int layoutId(int viewType) {
        return R.layout.recommend_crew_course;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View root, int viewType) {
        return new Holder(root);
    }

    public class Holder extends MBABaseMulViewHolder<KeHotRecommendModel.DataEntity> {

        ImageView imageView;
        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvPrice;
        TextView tvOriginPrice;
        TextView tvStudyTimes;
        ImageView imageView_vip;

        @Override
        public void bindData(KeHotRecommendModel.DataEntity entity) {
            tvTitle.setText(entity.getTitle());

            // The first branch sets priceColor, but only the empty-vip_price path uses it. For
            // example, original_price "0" with price "99" draws 99 in gray_2, while original_price
            // "199" draws it in pink_color.
            int priceColor;//售价颜色
            //原售价
            if (MBAStringUtils.stringIsZero(entity.getOriginal_price())) {
                //为0，不显示
                tvOriginPrice.setVisibility(View.GONE);
                priceColor = R.color.gray_2;
            } else {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(),
                        MBAStringUtils.numFormatZero(entity.getOriginal_price()), R.color.gray_1, 9, 13));
                priceColor = R.color.pink_color;
            }

            //售价
            if (TextUtils.isEmpty(entity.getVip_price())) {
                if (MBAStringUtils.stringIsZero(entity.getPrice())) {
                    tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(entity.getPrice()), priceColor, 11, 15));
                }
            } else {
                // When vip_price is present, the price is always pink_color, whatever the original
                // price is.
                tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(entity.getPrice()), R.color.pink_color, 11, 15));
            }

            // getTeacher() is null-checked before getName(), so an entity with no teacher hides
            // the name instead of throwing.
            if (entity.getTeacher() != null && !TextUtils.isEmpty(entity.getTeacher().getName())) {
                tvTeacherName.setText(entity.getTeacher().getName());
                tvTeacherName.setVisibility(View.VISIBLE);
            } else {
                tvTeacherName.setVisibility(View.GONE);
            }

            // The learn count is joined to a decrypted suffix by string concatenation.
            tvStudyTimes.setText(entity.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));


            // Price and study-count views are made visible on every bind, so a recycled row shows
            // them.
            tvPrice.setVisibility(View.VISIBLE);
            tvStudyTimes.setVisibility(View.VISIBLE);

            /**
             * 课程封面
             */
            ImageLoader.load(entity.getLogo()).placeholder(R.drawable.bg_default_profile).isRoundNew(8).into(imageView);
            // The rounded cover is loaded first, and then the background drawable is applied on
            // every bind.
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.user_imageview_bg));

            //VIPIcon的显示
            if (!MBAStringUtils.isEmpty(entity.getVip_price())) {
                imageView_vip.setVisibility(View.VISIBLE);
                // The first constant selects vip_chaozhi_icon. The next two constants both select
                // vip_icon1. Any other non-empty value hides the badge, undoing the VISIBLE set
                // just above.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getVip_price())) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.vip_chaozhi_icon);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getVip_price()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(entity.getVip_price())) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.vip_icon1);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Looks up every view once, so bindData never searches the row again.
         */
        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.course_name);
            tvTeacherName = itemView.findViewById(R.id.teacher_name);
            tvPrice = itemView.findViewById(R.id.price);
            tvOriginPrice = itemView.findViewById(R.id.origin_price);
            tvStudyTimes = itemView.findViewById(R.id.study_nums);
            imageView = itemView.findViewById(R.id.recommend_course_coversView);
            imageView_vip = itemView.findViewById(R.id.recommend_course_logo);
        }
    }
}
