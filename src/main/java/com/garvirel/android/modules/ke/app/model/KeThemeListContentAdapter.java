/*
 * Adapts a list of AdModel items into RecyclerView rows, picking one of four row layouts from a
 * style string that must be set with setStyle before any row is created. layoutId chooses the
 * layout and getViewHolder the matching holder, using the same style tests, so each holder only
 * looks up view ids that exist in its layout. Holders that show course details parse the item's
 * course data into KeHotRecommendModel.DataEntity through the shared courseModel field. They then
 * fill title, price, teacher, study-count and VIP badge views, hiding each view whose data is
 * missing.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

public class KeThemeListContentAdapter extends MBABaseAdapter<AdModel> {
    private String style;

    private boolean isFromD;

    /**
     * Tests the style against the same constants, in the same order, as getViewHolder; a style
     * matching none of them falls through to the plain item_ke_theme layout. style must be
     * non-null here, since equals is called on it.
     */
    @Override
     protected int layoutId() {
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return R.layout.item_ke_theme_sige_image;
        }
        if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))  || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return R.layout.item_ke_theme_childitem_shujia;
        }
        if(style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return R.layout.item_ke_theme_childitem;
        }
        return R.layout.item_ke_theme;
     }

     /**
      * Must mirror layoutId branch for branch. The first two tests give the holders for the
      * single-image and shujia layouts, the third gives the list-row holder, and everything else
      * gets ThemeHolder, whose constructor expects the imageview and img_vip ids.
      */
     @Override
     protected MBABaseViewHolder getViewHolder(View itemView) {
         if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
             return new ChildHolderSigeImage(itemView);
         }
         if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
             return new ChildHolderShuJia(itemView);
         }
         if(style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
             return new ChildHolderLieBiao(itemView);
         }
         return new ThemeHolder(itemView);
     }

    /**
     * Call before the adapter creates rows. layoutId and getViewHolder read this field, and so
     * does the bindData of ChildHolderSigeImage and ChildHolderShuJia each time they bind, so a
     * later change affects rebinds of existing rows too.
     */
    public void setStyle(String style) {
        this.style = style;
    }


    /**
     * Overwritten by every bind that has course data, so it holds the parsed course of the row
     * bound most recently, not of any particular row; read it only inside the bindData that just
     * set it.
     */
    private KeHotRecommendModel.DataEntity courseModel;

    /**
     * Fallback holder that shows only the rounded item image and a square VIP badge.
     */
    public class ThemeHolder extends MBABaseViewHolder<AdModel> {
        ImageView imageView;
        ImageView imageView_vip;

        private ThemeHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageview);
            imageView_vip = v.findViewById(R.id.img_vip);
        }

        @Override
        public void bindData(AdModel data) {
            // Rounded with radius 8, with the square placeholder shown until the image loads.
            ImageLoader.load(data.getImage()).placeholder(R.drawable.place_holder_square).isRoundNew(8).into(imageView);
            // The badge shows only when the course data has a non-empty value under the key looked
            // up here. One value gives the SVIP square logo, two others give the VIP square logo,
            // and any other value hides it. Every branch sets visibility explicitly because a
            // recycled holder keeps the previous row's state.
            if (data.getCourse()!=null && !MBAStringUtils.isEmpty(data.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                imageView_vip.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.svip_square_logo);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                          || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                ) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.vip_square_logo);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            }else {
                imageView_vip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for the single-image styles. Its text views are filled only when style equals one
     * specific constant and are otherwise all hidden, while the image and VIP badge are set in
     * every case.
     */
    public class ChildHolderSigeImage extends MBABaseViewHolder<AdModel> {
        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvPrice;
        TextView tvOriginPrice;
        TextView tvStudyTimes;
        ImageView imageView;
        ImageView imageView_vip;

        public ChildHolderSigeImage(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTeacherName = v.findViewById(R.id.tv_teacher_name);
            tvPrice = v.findViewById(R.id.tv_price);
            tvOriginPrice = v.findViewById(R.id.tv_origin_price);
            tvStudyTimes = v.findViewById(R.id.tv_study_times);
            imageView = v.findViewById(R.id.image_view);
            imageView_vip = v.findViewById(R.id.img_vip);
        }

        @Override
        protected void bindData(AdModel bean) {
            // Applies the base adapter's grid margin of 12 to the whole row.
            setGridMargin(itemView,12);
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    tvTitle.setText(bean.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                if(bean.getCourse()!=null){
                    // Parses the course data into DataEntity and stores it in the shared
                    // courseModel field before any prices are read.
                    courseModel = MBAJsonUtils.jsonToModel(bean.getCourse(),KeHotRecommendModel.DataEntity.class);
                    int priceColor;
                    // When stringIsZero reports the original price as zero, the original-price
                    // view is hidden and the current price uses color15. Otherwise the original
                    // price is shown and the current price switches to color4a. For example, an
                    // original price of "0" and a price of "29" leave only "29" visible, in
                    // color15.
                    if(MBAStringUtils.stringIsZero(courseModel.getOriginal_price())){
                        tvOriginPrice.setVisibility(View.GONE);
                        priceColor = R.color.color15;
                    } else {
                        tvOriginPrice.setVisibility(View.VISIBLE);
                        tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getOriginal_price()), R.color.color34, 9, 13));
                        priceColor = R.color.color4a;
                    }
                    // With no VIP price, a zero price shows a fixed text constant instead of a
                    // number. When a VIP price is set, the price is always drawn in color4a and
                    // priceColor is not used; numFormatZero formats the number before styling.
                    if (TextUtils.isEmpty(courseModel.getVip_price())){
                        if(MBAStringUtils.stringIsZero(courseModel.getPrice())){
                            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), priceColor, 11, 15));
                        }
                    } else {
                        tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), R.color.color4a, 11, 15));
                    }
                    if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                        tvTeacherName.setText(courseModel.getTeacher().getName());
                        tvTeacherName.setVisibility(View.VISIBLE);
                    } else {
                        tvTeacherName.setVisibility(View.GONE);
                    }
                    // The learn count followed by a fixed suffix constant.
                    tvStudyTimes.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvPrice.setVisibility(View.VISIBLE);
                    tvStudyTimes.setVisibility(View.VISIBLE);
                }else {
                    tvTeacherName.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvStudyTimes.setVisibility(View.GONE);
                    tvOriginPrice.setVisibility(View.GONE);
                }
            } else {
                // Any other style hides every text view, leaving only the image and the badge.
                tvTitle.setVisibility(View.GONE);
                tvTeacherName.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTimes.setVisibility(View.GONE);
                tvOriginPrice.setVisibility(View.GONE);
            }
            // The image loads with radius 8 and no placeholder, and the gray rectangle background
            // shows behind it.
            ImageLoader.load(bean.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(),R.drawable.rect_placeholder_gray_bg));
            // Same VIP badge rules as ThemeHolder, using the square logos.
            if (bean.getCourse()!=null && !MBAStringUtils.isEmpty(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                imageView_vip.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.svip_square_logo);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                ) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.vip_square_logo);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            } else {
                imageView_vip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-width row for the shujia styles. Unlike the single-image holder it has no
     * original-price view, so the price color depends only on whether a VIP price exists.
     */
    public class ChildHolderShuJia extends MBABaseViewHolder<AdModel> {
        private ConstraintLayout ll_parent;
        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvPrice;
        TextView tvStudyTimes;
        ImageView imageView;
        ImageView imageView_vip;

        public ChildHolderShuJia(View v) {
            super(v);
            ll_parent = v.findViewById(R.id.ll_parent);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTeacherName = v.findViewById(R.id.tv_teacher_name);
            tvPrice = v.findViewById(R.id.tv_price);
            tvStudyTimes = v.findViewById(R.id.tv_study_times);
            imageView = v.findViewById(R.id.image_view);
            imageView_vip = v.findViewById(R.id.img_vip);
        }

        @Override
        protected void bindData(AdModel bean) {

            // Forces the row to fill the RecyclerView's width on every bind. The cast holds only
            // while ll_parent is the item's root view, whose layout params the RecyclerView
            // supplies.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_parent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll_parent.setLayoutParams(layoutParams);

            // Text is filled only for one specific style constant; any other style hides all four
            // text views.
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    tvTitle.setText(bean.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                if(bean.getCourse()!=null){
                    courseModel = MBAJsonUtils.jsonToModel(bean.getCourse(),KeHotRecommendModel.DataEntity.class);
                    tvStudyTimes.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));

                    // Without a VIP price, zero shows a fixed text and any other price is drawn in
                    // color15. With a VIP price, the price is drawn in color4a.
                    if (TextUtils.isEmpty(courseModel.getVip_price())){
                        if(MBAStringUtils.stringIsZero(courseModel.getPrice())){
                            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }else {
                            tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), R.color.color15, 11, 15));
                        }
                    } else {
                        tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), R.color.color4a, 11, 15));
                    }
                    if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                        tvTeacherName.setText(courseModel.getTeacher().getName());
                        tvTeacherName.setVisibility(View.VISIBLE);
                    } else {
                        tvTeacherName.setVisibility(View.GONE);
                    }
                    tvPrice.setVisibility(View.VISIBLE);
                    tvStudyTimes.setVisibility(View.VISIBLE);
                }else {
                    tvTeacherName.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvStudyTimes.setVisibility(View.GONE);
                }
            } else {
                tvTitle.setVisibility(View.GONE);
                tvTeacherName.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTimes.setVisibility(View.GONE);
            }
            // The badge is set before the image here, with the same rules as the other holders.
            if (bean.getCourse()!=null && !MBAStringUtils.isEmpty(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))){
                imageView_vip.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.svip_square_logo);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(bean.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                ) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(R.drawable.vip_square_logo);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            } else {
                imageView_vip.setVisibility(View.GONE);
            }

            ImageLoader.load(bean.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(),R.drawable.rect_placeholder_gray_bg));
        }

    }

    /**
     * List-style row with logo, promo badges, title, prices and teacher. It never reads style, and
     * its card background, padding and margins are set again on every bind.
     */
    class ChildHolderLieBiao extends MBABaseViewHolder<AdModel> {
        private ImageView ivLogo;
        private ImageView ivVip;
        private ImageView ivIsApply;
        private ImageView ivSelect;

        private TextView tvStudyTime;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvVipPrice;
        private ImageView ivCoupon;
        private ImageView groupBook;
        private ImageView audition;
        private TextView tvTeacher;

        private ConstraintLayout clParent;
        private ConstraintLayout clGroupParent;
        private TextView tvGroup;
        private TextView tvGroup1;
        private ConstraintLayout clAppointGroup;

        public ChildHolderLieBiao(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivIsApply = itemView.findViewById(R.id.iv_is_apply);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvStudyTime = itemView.findViewById(R.id.tv_study_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            ivCoupon = itemView.findViewById(R.id.iv_coupon);
            groupBook = itemView.findViewById(R.id.iv_group_book);
            audition = itemView.findViewById(R.id.iv_audition);
            tvTeacher = itemView.findViewById(R.id.teacher_name);
            clParent = itemView.findViewById(R.id.cl_content_parent);
            clGroupParent = itemView.findViewById(R.id.cl_group_parent);
            tvGroup = itemView.findViewById(R.id.tv_group);
            tvGroup1 = itemView.findViewById(R.id.tv_group1);
            clAppointGroup = itemView.findViewById(R.id.clAppointGroup);
        }

        @Override
        protected void bindData(AdModel bean) {
            // Course data drives everything up to the card styling below; the parsed result goes
            // into the shared courseModel field.
            if (bean.getCourse() != null) {
                courseModel = MBAJsonUtils.jsonToModel(bean.getCourse(),KeHotRecommendModel.DataEntity.class);

                // All three promo badges are reset first, so a recycled row never keeps one from
                // the previous item.
                ivIsApply.setVisibility(View.GONE);
                ivCoupon.setVisibility(View.GONE);
                groupBook.setVisibility(View.GONE);
                audition.setVisibility(View.GONE);

                // At most one badge shows, in priority order: the coupon when exist_coupon is 1,
                // otherwise group-buy, otherwise audition. The last two are each matched against
                // their own constant.
                if (courseModel.getExist_coupon() == 1) {
                    ivCoupon.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getGroupbook())) {
                    groupBook.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getShow_list_audition())) {
                    audition.setVisibility(View.VISIBLE);
                }

                // The logo source falls back from square_logo to logo to img, taking the first one
                // that is non-empty.
                if (!TextUtils.isEmpty(courseModel.getSquare_logo())){
                    ImageLoader.load(courseModel.getSquare_logo()).placeholder(R.drawable.protrait_placeholder_gray_bg).isRoundNew(8).into(ivLogo);
                }else if (!TextUtils.isEmpty(courseModel.getLogo())){
                    ImageLoader.load(courseModel.getLogo()).placeholder(R.drawable.protrait_placeholder_gray_bg).isRoundNew(8).into(ivLogo);
                }else {
                    ImageLoader.load(courseModel.getImg()).placeholder(R.drawable.protrait_placeholder_gray_bg).isRoundNew(8).into(ivLogo);
                }
                tvStudyTime.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStudyTime.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getTitle());
                // A non-empty show_title is passed to setTextHightLines with an empty second
                // string, applied to the title view after the plain title is set.
                if(!TextUtils.isEmpty(courseModel.getShow_title())){
                    MBAViewUtil.setTextHightLines(tvTitle, courseModel.getShow_title(), "");
                }
                int priceColor;
                // Same original-price rule as the single-image holder, but here tvPrice holds the
                // original price and tvVipPrice holds the current one.
                if(MBAStringUtils.stringIsZero(courseModel.getOriginal_price())){
                    tvPrice.setVisibility(View.GONE);
                    priceColor = R.color.color15;
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getOriginal_price()), R.color.color34, 11, 14));
                    priceColor = R.color.color4a;
                }
                // With no VIP price the VIP icon is hidden; a zero price shows a fixed text, and
                // any other price is drawn in priceColor at sizes 11 and 18.
                if (TextUtils.isEmpty(courseModel.getVip_price())){
                    ivVip.setVisibility(View.GONE);
                    if(MBAStringUtils.stringIsZero(courseModel.getPrice())){
                        tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), priceColor, 11, 18));
                    }
                } else {
                    // With a VIP price, vip_free is matched against three constants to pick the
                    // SVIP logo, the VIP logo, or a hidden icon. The current price is then drawn
                    // in color4a.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free())) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.svip_logo);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free())) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.drawable.vip_logo);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }
                    tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), R.color.color4a, 11, 18));
                }
                if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                    tvTeacher.setText(courseModel.getTeacher().getName());
                    tvTeacher.setVisibility(View.VISIBLE);
                } else {
                    tvTeacher.setVisibility(View.GONE);
                }
            }else {
                // Without course data, the VIP icon, teacher, original price and study count are
                // hidden.
                ivVip.setVisibility(View.GONE);
                tvTeacher.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTime.setVisibility(View.GONE);
            }

            // Runs for every row: the content card gets a white background, 16dp padding and 8dp
            // corners, with dp converted to pixels by dip2px.
            GradientDrawableHelper.whit(clParent).setColor(R.color.colorff);
            clParent.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16));
            GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));

            // For every row, the title and logo are set again from the ad's own title and image,
            // after the course-based values above.
            tvTitle.setText(bean.getTitle());
            ImageLoader.load(bean.getImage()).isRoundNew(8).into(ivLogo);
            ivLogo.setBackground(ContextCompat.getDrawable(ivLogo.getContext(),R.drawable.rect_placeholder_gray_bg));

            // Sets margins of 12 at top and bottom and none at the sides, through the base
            // adapter's helper.
            setLinnerNormalMargin(itemView, 0, 12, 0, 12, true);
        }
    }

    /**
     * Only stores the flag in the isFromD field.
     */
    public void isFromD(boolean fromD) {
        isFromD = fromD;
    }
}
