/*
 * Turns a list of AdModel items into rows of one of four layouts, chosen by the style string set
 * through setStyle. layoutId and getViewHolder run the same style test in the same order, so each
 * style gets a matching layout resource and holder class. Any style outside the SIGE, SHUJIA and
 * LIEBIAO groups falls back to the plain image holder. Each holder's bindData sizes its root from
 * the style and fills title, price, teacher and study count from the item's course JSON. It hides
 * those views when there is no course and picks a badge image from a course field.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.AdModel;

/**
 * Both choices depend on style at call time, so setStyle must be called before the adapter asks
 * for a layout or holder.
 */
public class KeThemeChildAdapter extends MBABaseAdapter<AdModel> {

    /**
     * Style keys compared against style. Each _SLIDE key goes to the same layout and holder as its
     * partner without the suffix, and holders tell the variants apart only by comparing style with
     * decrypted keys inside bindData.
     */
    public final static String LIEBIAO_DESCRIBE = StringFog.decrypt(new byte[]{},
            new byte[]{});

    public final static String SHUJIA_IMAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SHUJIA_DESCRIBE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SIGE_IMAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SIGE_DESCRIBE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SHUJIA_IMAGE_SLIDE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SHUJIA_DESCRIBE_SLIDE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SIGE_IMAGE_SLIDE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String SIGE_DESCRIBE_SLIDE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public final static String LIEBIAO_DESCRIBE_SLIDE = StringFog.decrypt(new byte[]{},
            new byte[]{});


    /**
     * Read by layoutId, getViewHolder and every bindData through style.equals, so a null style
     * throws NullPointerException there.
     */
    private String style;

    /**
     * Holders read the field directly rather than keeping a copy, so a new value affects every
     * later bind, not only newly created holders.
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Scratch slot for the parsed course of the row being bound. Every holder writes it through
     * the outer instance, so its value only holds for the duration of one bindData call.
     */
    private KeHotRecommendModel.DataEntity courseModel;

    @Override
    protected int layoutId() {
        // Groups are tested in the order SIGE, SHUJIA, LIEBIAO, then the default. For example,
        // SHUJIA_DESCRIBE_SLIDE fails all four SIGE tests and matches the second group. The same
        // order is used in getViewHolder, so the two must be changed together when a style is
        // added.
        return style.equals(SIGE_DESCRIBE) || style.equals(SIGE_IMAGE) ||
                style.equals(SIGE_DESCRIBE_SLIDE) || style.equals(SIGE_IMAGE_SLIDE) ? 2131493433 :
                (style.equals(SHUJIA_IMAGE) || style.equals(SHUJIA_DESCRIBE) ||
                        style.equals(SHUJIA_DESCRIBE_SLIDE) || style.equals(SHUJIA_IMAGE_SLIDE))
                        ? 2131493434 : (style.equals(LIEBIAO_DESCRIBE) ||
                        style.equals(LIEBIAO_DESCRIBE_SLIDE)) ? 2131493431 : 2131493566;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        // Mirrors the group test in layoutId, so the holder built here looks up ids in the layout
        // chosen there. An unmatched style gets the plain ChildHolder.
        return style.equals(SIGE_DESCRIBE) || style.equals(SIGE_IMAGE) ||
                style.equals(SIGE_DESCRIBE_SLIDE) || style.equals(SIGE_IMAGE_SLIDE) ? new
                ChildHolderSigeImage
                (view) : (style.equals(SHUJIA_IMAGE) || style.equals(SHUJIA_DESCRIBE) ||
                style.equals(SHUJIA_DESCRIBE_SLIDE) || style.equals(SHUJIA_IMAGE_SLIDE)) ? new
                ChildHolderShuJia(view) :
                (style.equals(LIEBIAO_DESCRIBE) || style.equals(LIEBIAO_DESCRIBE_SLIDE)) ? new
                        ChildHolderLieBiao
                        (view) : new ChildHolder(view);
    }

    /**
     * Default holder: shows only the rounded item image and the badge, with no text views.
     */
    public class ChildHolder extends MBABaseViewHolder<AdModel> {

        ImageView imageView;
        ImageView imageView_vip;


        @Override
        protected void bindData(AdModel model) {
            // The only holder that uses the theme grid margin helper, with the values 4 and 9.
            KeThemeChildAdapter.this.setGridMarginTheme(itemView, 4, 9);
            // Corner rounding of 8 is applied by the loader, and a background drawable is set
            // behind the image on every bind.
            ImageLoader.load(model.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), 2131232672));
            // The badge hides when there is no course or the looked-up course field is empty.
            // Otherwise the field value picks one of two badge images, and an unmatched value
            // hides it again.
            if (model.getCourse() == null || MBAStringUtils.isEmpty(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                imageView_vip.setVisibility(View.GONE);
            } else {
                imageView_vip.setVisibility(View.VISIBLE);
                // The first match takes the first image, and two further values share the second
                // image. Visibility is reset in each branch so a recycled view never keeps an
                // earlier row's state.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231904);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231917);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            }

        }

        public ChildHolder(View itemView) {
            super(itemView);
            // A numeric id and an R constant are both looked up in the inflated view. If an id is
            // absent from the layout, findViewById returns null and the first bind fails.
            imageView = itemView.findViewById(2131297594);
            imageView_vip = itemView.findViewById(R.id.iv_recommend_vip);
        }
    }

    /**
     * Holder for the SIGE styles: an image card that can also show title, teacher, current and
     * original price and study count.
     */
    public class ChildHolderSigeImage extends MBABaseViewHolder<AdModel> {
        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvPrice;
        TextView tvStudyTimes;

        LinearLayout llParent;

        ImageView imageView;
        ImageView imageView_vip;
        TextView tvOriginPrice;

        public ChildHolderSigeImage(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOriginPrice = itemView.findViewById(R.id.tv_origin_price);
            tvStudyTimes = itemView.findViewById(R.id.tv_study_times);
            imageView = itemView.findViewById(R.id.iv_recommend);
            imageView_vip = itemView.findViewById(R.id.iv_recommend_vip);
        }

        @Override
        protected void bindData(AdModel model) {

            // The cast succeeds only while llParent is the item root, so its params come from the
            // RecyclerView. Otherwise it throws ClassCastException.
            ViewGroup.MarginLayoutParams mParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();

            // Two style keys get a fixed width of 160dp converted to pixels. Every other SIGE
            // style fills the parent width.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(style) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                mParams.width = MBADimension.dip2px(160);
            } else {
                mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // Params are written back so that the changed width takes effect.
            llParent.setLayoutParams(mParams);
            // Two style keys show the text block. The remaining SIGE styles go to the else branch,
            // which hides every text view and leaves only the image and badge.
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                // Of the two text styles, one gets grid margin 12 and the other the linear margins
                // 16 and 12.
                if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    setGridMargin(itemView, 12);
                else
                    setLinnerNormalMargins(itemView, 16, 12);
                if (!TextUtils.isEmpty(model.getTitle())) {
                    tvTitle.setText(model.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                if (model.getCourse() != null) {
                    // Overwrites the shared courseModel with this row's course before any field of
                    // it is read.
                    courseModel = MBAJsonUtils.jsonToModel(model.getCourse(), KeHotRecommendModel.DataEntity.class);

                    // price holds the resource id handed to the price styler. It starts as one id
                    // and switches to a second id only when an original price is shown, so the
                    // current price is styled differently beside an original price.
                    int price = 2131099664;
                    // When stringIsZero reports the original price as zero, that view is hidden
                    // and price keeps its first id.
                    if (MBAStringUtils.stringIsZero(courseModel.getOriginal_price())) {
                        tvOriginPrice.setVisibility(View.GONE);
                    } else {
                        tvOriginPrice.setVisibility(View.VISIBLE);
                        tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getOriginal_price()), 2131099747, 9, 13));
                        price = 2131099866;
                    }

                    // Without a vip price, a zero price shows a fixed decrypted text and any other
                    // price uses the id chosen above. With a vip price, the second id is used
                    // whatever price holds.
                    if (TextUtils.isEmpty(courseModel.getVip_price())) {
                        if (MBAStringUtils.stringIsZero(courseModel.getPrice())) {
                            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), price, 11, 15));
                        }

                    } else {
                        tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), 2131099866, 11, 15));
                    }

                    // The teacher name shows only when both the teacher object and its name are
                    // present. A missing teacher hides the view instead of leaving an earlier
                    // row's name.
                    if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                        tvTeacherName.setText(courseModel.getTeacher().getName());
                        tvTeacherName.setVisibility(View.VISIBLE);
                    } else {
                        tvTeacherName.setVisibility(View.GONE);
                    }
                    // getLearn_times is appended as returned, followed by a decrypted suffix.
                    tvStudyTimes.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Forced visible because a recycled view may have hidden them during an
                    // earlier bind of a row without a course.
                    tvPrice.setVisibility(View.VISIBLE);
                    tvStudyTimes.setVisibility(View.VISIBLE);
                } else {
                    // No course: every course-derived view is hidden so stale values from a
                    // recycled row do not show. The title was already handled above.
                    tvTeacherName.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvStudyTimes.setVisibility(View.GONE);
                    tvOriginPrice.setVisibility(View.GONE);
                }
            } else {

                // Text-less SIGE styles still split margins by one style key: grid margin 12 for
                // it, linear margins 16 and 12 for the rest.
                if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    setGridMargin(itemView, 12);
                } else {
                    setLinnerNormalMargins(itemView, 16, 12);
                }
                tvTitle.setVisibility(View.GONE);
                tvTeacherName.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTimes.setVisibility(View.GONE);
                tvOriginPrice.setVisibility(View.GONE);

            }
            // The image and background are set for every SIGE style, whichever branch ran above.
            ImageLoader.load(model.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), 2131232672));
            // Same badge selection as the plain holder. It reads the course JSON directly, not
            // courseModel, so it also works when the text branch was skipped.
            if (model.getCourse() == null || MBAStringUtils.isEmpty(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                imageView_vip.setVisibility(View.GONE);
            } else {
                imageView_vip.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231904);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231917);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            }

        }


    }

    /**
     * Holder for the SHUJIA styles, built on a ConstraintLayout root with title, teacher, price
     * and study count but no original price.
     */
    public class ChildHolderShuJia extends MBABaseViewHolder<AdModel> {

        TextView tvTitle;
        TextView tvTeacherName;
        TextView tvPrice;

        TextView tvStudyTimes;

        ImageView imageView;
        ImageView imageView_vip;
        private ConstraintLayout ll_parent;

        public ChildHolderShuJia(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvStudyTimes = itemView.findViewById(R.id.tv_study_times);
            imageView = itemView.findViewById(R.id.iv_recommend);
            imageView_vip = itemView.findViewById(R.id.iv_recommend_vip);
        }

        @Override
        protected void bindData(AdModel model) {
            // As in the SIGE holder, the cast only works while ll_parent is the item root.
            ViewGroup.MarginLayoutParams mParams = (RecyclerView.LayoutParams) ll_parent.getLayoutParams();
            // Two style keys get a fixed 112dp width, linear margins 16 and 0, and a study-count
            // horizontal padding of 9dp. All others fill the width and use 12dp padding. The
            // vertical padding is 4dp either way.
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                mParams.width = MBADimension.dip2px(112);
                setLinnerNormalMargins1(itemView, 16, 0);
                tvStudyTimes.setPadding(MBADimension.dip2px(9), MBADimension.dip2px(4), MBADimension.dip2px(9), MBADimension.dip2px(4));
            } else {
                mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tvStudyTimes.setPadding(MBADimension.dip2px(12), MBADimension.dip2px(4), MBADimension.dip2px(12), MBADimension.dip2px(4));
            }

            ll_parent.setLayoutParams(mParams);
            // Two style keys show the text block. This check may use different keys from the width
            // check above, so width and text visibility are chosen independently.
            if (style.equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || style.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(model.getTitle())) {
                    tvTitle.setText(model.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                if (model.getCourse() != null) {
                    // Overwrites the shared courseModel with this row's course.
                    courseModel = MBAJsonUtils.jsonToModel(model.getCourse(), KeHotRecommendModel.DataEntity.class);
                    tvStudyTimes.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // With no original price view in this layout, a non-zero price without a vip
                    // price always uses the first id. A vip price switches to the second id, and a
                    // zero price shows a fixed decrypted text.
                    if (TextUtils.isEmpty(courseModel.getVip_price())) {
                        if (MBAStringUtils.stringIsZero(courseModel.getPrice())) {
                            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), 2131099664, 11, 15));
                        }

                    } else {
                        tvPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), 2131099866, 11, 15));
                    }

                    if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                        tvTeacherName.setText(courseModel.getTeacher().getName());
                        tvTeacherName.setVisibility(View.VISIBLE);
                    } else {
                        tvTeacherName.setVisibility(View.GONE);
                    }
                    // Re-shown on every bind with a course, since a recycled view may have hidden
                    // them.
                    tvPrice.setVisibility(View.VISIBLE);
                    tvStudyTimes.setVisibility(View.VISIBLE);
                } else {
                    tvTeacherName.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvStudyTimes.setVisibility(View.GONE);
                }
                // With text, the root gets 12dp right and 8dp bottom padding. Without text, the
                // bottom padding drops to 0 so the image-only card is shorter.
                ll_parent.setPadding(0, 0, MBADimension.dip2px(12), MBADimension.dip2px(8));
            } else {
                tvTitle.setVisibility(View.GONE);
                tvTeacherName.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTimes.setVisibility(View.GONE);
                ll_parent.setPadding(0, 0, MBADimension.dip2px(12), 0);
            }

            // Same badge selection as the other holders, read from the course JSON directly.
            if (model.getCourse() == null || MBAStringUtils.isEmpty(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                imageView_vip.setVisibility(View.GONE);
            } else {
                imageView_vip.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231904);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCourse().getString(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
                    imageView_vip.setVisibility(View.VISIBLE);
                    imageView_vip.setImageResource(2131231917);
                } else {
                    imageView_vip.setVisibility(View.GONE);
                }
            }


            // The image is loaded after the badge. The two views are independent, so this order
            // has no effect.
            ImageLoader.load(model.getImage()).isRoundNew(8).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), 2131232672));
        }
    }

    /**
     * Holder for the LIEBIAO styles: a wide card with logo, promotion markers, title, original and
     * current price, a vip badge and teacher.
     */
    class ChildHolderLieBiao extends MBABaseViewHolder<AdModel> {

        private ImageView ivLogo, ivVip, ivIsApply, ivSelect, ivCoupon, groupBook, audition;
        private TextView tvStudyTime, tvTitle, tvTeacher, tvPrice, tvVipPrice, tvGroup, tvGroup1;
        private ConstraintLayout clParent, clGroupParent, clAppointGroup;

        public ChildHolderLieBiao(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivIsApply = itemView.findViewById(R.id.iv_is_apply);
            ivSelect = itemView.findViewById(R.id.iv_select);

            tvStudyTime = itemView.findViewById(R.id.tv_study_time);
            // Several views are looked up by numeric id rather than R constants. Each must exist
            // in the LIEBIAO layout.
            tvTitle = itemView.findViewById(2131299697);

            tvPrice = itemView.findViewById(2131299694);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);

            ivCoupon = itemView.findViewById(R.id.iv_coupon);
            groupBook = itemView.findViewById(R.id.iv_group_book);
            audition = itemView.findViewById(R.id.iv_audition);
            tvTeacher = itemView.findViewById(2131299696);
            clParent = itemView.findViewById(R.id.cl_prent);
            clGroupParent = itemView.findViewById(R.id.cl_group_prent);
            tvGroup = itemView.findViewById(R.id.tv_group1);
            tvGroup1 = itemView.findViewById(R.id.tv_group2);
            clAppointGroup = itemView.findViewById(R.id.cl_appoint_group);


        }

        @Override
        protected void bindData(AdModel model) {

            // Everything in this branch depends on the parsed course, which replaces the shared
            // courseModel.
            if (model.getCourse() != null) {
                courseModel = MBAJsonUtils.jsonToModel(model.getCourse(), KeHotRecommendModel.DataEntity.class);

                // All three promotion markers are reset to hidden first, so the chain below shows
                // at most one. A coupon flag of 1 wins, then group booking, then audition.
                ivIsApply.setVisibility(View.GONE);

                ivCoupon.setVisibility(View.GONE);
                groupBook.setVisibility(View.GONE);
                audition.setVisibility(View.GONE);

                if (courseModel.getExist_coupon() == 1) {
                    ivCoupon.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getGroupbook())) {
                    groupBook.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getShow_list_audition())) {
                    audition.setVisibility(View.VISIBLE);
                }

                // Logo source falls back from square logo to logo to img, and the first non-empty
                // one is used. A placeholder shows while it loads.
                if (!TextUtils.isEmpty(courseModel.getSquare_logo())) {
                    ImageLoader.load(courseModel.getSquare_logo()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
                } else if (!TextUtils.isEmpty(courseModel.getLogo())) {
                    ImageLoader.load(courseModel.getLogo()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
                } else {
                    ImageLoader.load(courseModel.getImg()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
                }

                tvStudyTime.setText(courseModel.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));

                // The plain item title is set first. A non-empty show_title replaces it through
                // the highlight helper, with an empty third argument.
                tvTitle.setText(model.getTitle());
                if (!TextUtils.isEmpty(courseModel.getShow_title())) {
                    MBAViewUtil.setTextHightLines(tvTitle, courseModel.getShow_title(), "");
                }

                // Same id switch as the SIGE holder: showing a non-zero original price moves the
                // current price to the second id. Here the sizes are 11 and 14.
                int price = 2131099664;
                if (MBAStringUtils.stringIsZero(courseModel.getOriginal_price())) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getOriginal_price()), 2131099747, 11, 14));
                    price = 2131099866;
                }

                // Without a vip price the vip badge is hidden. A zero price shows a fixed
                // decrypted text; otherwise the price uses the id chosen above with sizes 11 and
                // 18.
                if (TextUtils.isEmpty(courseModel.getVip_price())) {
                    ivVip.setVisibility(View.GONE);
                    if (MBAStringUtils.stringIsZero(courseModel.getPrice())) {
                        tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), price, 11, 18));
                    }

                } else {
                    // With a vip price, vip_free picks the badge: one value gives the first image,
                    // either of two others give the second, and anything else hides it. The price
                    // then always uses the second id.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free())) {

                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(2131231903);

                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free())
                            || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(courseModel.getVip_free())) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(2131232822);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }

                    tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(courseModel.getPrice()), 2131099866, 11, 18));

                }

                // The teacher name shows only when the teacher and its name are both present.
                if (courseModel.getTeacher() != null && !TextUtils.isEmpty(courseModel.getTeacher().getName())) {
                    tvTeacher.setText(courseModel.getTeacher().getName());
                    tvTeacher.setVisibility(View.VISIBLE);
                } else {
                    tvTeacher.setVisibility(View.GONE);
                }


            } else {
                // No course: the vip badge, teacher, original price and study time are hidden.
                ivVip.setVisibility(View.GONE);
                tvTeacher.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvStudyTime.setVisibility(View.GONE);

            }

            // The background colour is set through the helper on every bind, before sizing.
            GradientDrawableHelper.whit(clParent).setColor(2131100387);
            // This cast holds only while clParent is the item root.
            ViewGroup.MarginLayoutParams mParams = (RecyclerView.LayoutParams) clParent.getLayoutParams();

            // One style key gets a fixed 320dp width with linear margins 16 and 12. Every other
            // style fills the width and takes only a 12 value in the fourth slot of the margin
            // helper, with the flag set to true.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(style)) {
                mParams.width = MBADimension.dip2px(320);
                setLinnerNormalMargins(itemView, 16, 12);
            } else {
                mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLinnerNormalMargin(itemView, 0, 0, 0, 12, true);
            }
            clParent.setLayoutParams(mParams);
            // 16dp padding on all sides and an 8dp corner radius are applied on every bind, so
            // recycled views always match.
            clParent.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16), MBADimension.dip2px(16));
            GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8));


            // Runs for every row, with or without a course.
            tvTitle.setText(model.getTitle());
            // ivLogo also receives the item image here, after any course-logo request made above,
            // along with the shared background drawable.
            ImageLoader.load(model.getImage()).isRoundNew(8).into(ivLogo);
            ivLogo.setBackground(ContextCompat.getDrawable(ivLogo.getContext(), 2131232672));
        }
    }
}
