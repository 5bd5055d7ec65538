/*
 * Drives a multi-type list adapter with four kinds of rows: a rounded cover image, an empty state
 * with an optional action button, a section header, and a course row that every unlisted view type
 * falls back to. The course row's margins, padding, badges, price display and click handling all
 * depend on the `type` string set through setType, which each branch compares against decrypted
 * constants. Because every bind reads the adapter's current configuration (type, title, margin
 * flags, highlight switch, groupId, eventKey, listener), that configuration must be set before
 * rows are bound, or the rows rebound after it changes. Clicks on some course types toggle a join
 * flag in place and report the position to the listener. Other clicks fire tracking events and
 * hand the model to ClickDistributeHelper.
 */
package com.garvirel.android.modules.main.app.adapter;

import com.garvirel.android.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智课课程 猜你喜欢
 */
public class KeGetLikeAdapter extends MBABaseMulAdapter {

    /**
     * View-type codes used by layoutId and getViewHolder; any other value, including 0, falls
     * through to the course-row layout and LikeHolder.
     */
    public static final int IMAGE = 1;
    public static final int EMPTY = 2;
    public static final int TYPE_SECTION = 3;

    /**
     * These public constants are decrypted once, when the class is initialized; the branching in
     * this adapter builds its comparison strings inline through StringFog.decrypt instead of
     * reading these fields.
     */
    public static final String COURSE_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_ADD = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_REMOVE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_GROUP = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COURSE_GROUP_MANAGE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLASS_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLASS_INTRODUCE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CLASS_ASK_APPLY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String WIKI_RECOMMEND = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String RELATE_COURSE = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Selects the styling and click branch of each course row; because every comparison is
     * null-tolerant (TextUtils.equals or constant.equals), a null type matches no branch and gets
     * the default margin and the generic click dispatch.
     */
    private String type;
    /**
     * Passed as the label to the ClickEventHelper tracking calls made when a course row is
     * clicked.
     */
    private String title;
    /**
     * Notified with the adapter position only after a join toggle; it may stay null, which the
     * click handler checks.
     */
    private OnSelectItemClickListener listener;
    /**
     * Applied near the end of bindData, so when true its card background, margins and padding
     * replace whatever the type branch set earlier.
     */
    private boolean isMargin;  //设置是否添加外边距
    /**
     * Applied after isMargin, so when both flags are true the 12dp top margin of this block is the
     * one that remains.
     */
    private boolean isLike; //设置是否为猜你喜欢的课程
    /**
     * Sent as a second routing parameter by the empty-state button for one specific type.
     */
    private String groupId;

    /**
     * Top margin in dp used by the isMargin block for every type except one, which uses 4; for
     * example, with the default 10 a row gets margins 16, 10, 16, 12.
     */
    public int firstItemMarginTop = 10;
    /**
     * When true, the highlighted rendering of show_title is skipped and the plain title stays.
     */
    private boolean isNoHightLine = false;

    /**
     * If non-empty, a custom event with this key fires on every course-row click before any
     * type-specific handling, including the join-toggle path.
     */
    public String eventKey;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsNohightLine(boolean b) {
        isNoHightLine = b;
    }

    public void setMargin(boolean isMargin) {
        this.isMargin = isMargin;
    }

    public void setMarginIsLike(boolean b) {
        isLike = b;
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values; nothing here refreshes the list, so rows that are already bound keep
     * their old look until they are bound again.
     */
    public void setType(String type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    protected int layoutId(int viewtype) {
        // The layout returned for each view type must match the holder that getViewHolder creates
        // for the same type, because each holder's constructor looks up its child views by id in
        // that layout.
        if (viewtype == IMAGE) {
            return 2131493432;
        } else if (viewtype == EMPTY) {
            return 2131493177;
        } else if (viewtype == TYPE_SECTION) {
            return 2131493644;
        } else {
            return 2131493431;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewtype) {
        // Mirrors the branches of layoutId; a new view type has to be added to both methods
        // together.
        if (viewtype == IMAGE) {
            return new FengMianHolder(view);
        } else if (viewtype == EMPTY) {
            return new EmptyHolder(view);
        } else if (viewtype == TYPE_SECTION) {
            return new SectionHolder(view);
        } else {
            return new LikeHolder(view);
        }
    }

    /**
     * Header row that shows SectionModel.getDate as its title over a fixed background color.
     */
    private class SectionHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tv_title;
        private LinearLayout llParent;

        public SectionHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            llParent = itemView.findViewById(R.id.ll_Parent);
        }

        @Override
        public void bindData(SectionModel data) {
            tv_title.setText(data.getDate());
            // The color is resolved through ContextCompat from the row's own context on every
            // bind.
            llParent.setBackgroundColor(ContextCompat.getColor(llParent.getContext(), 2131100336));
        }
    }

    /**
     * Empty-state row; its button appears only when both text fields of the SectionModel are
     * present.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvEmpty, tvSure;

        public EmptyHolder(View itemView) {
            super(itemView);
            tvEmpty = (TextView) itemView.findViewById(R.id.empty_text);
            tvSure = (TextView) itemView.findViewById(R.id.tv_sure);
        }

        @Override
        public void bindData(SectionModel data) {
            // The top drawable is reapplied on every bind, whichever branch follows.
            MBAViewUtil.drawableTop(tvEmpty, 2131231449);
            // Both getDate and getDate1 must be non-empty for the button to show; for example, a
            // date of "x" with an empty date1 hides the button and shows the decrypted fallback
            // message instead.
            if (TextUtils.isEmpty(data.getDate()) || TextUtils.isEmpty(data.getDate1())) {
                tvSure.setVisibility(View.GONE);
                tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvEmpty.setText(data.getDate());
                tvSure.setText(data.getDate1());
                tvSure.setVisibility(View.VISIBLE);
                // The anonymous listener reads the adapter fields type and groupId when it is
                // clicked, not when it is bound, so changing them later changes where the button
                // leads.
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Class member info is fetched at click time, and its class id is the
                        // routing parameter for both branches below.
                        ClassInfoModel model = ClassInfoHelper.getClassMemberInfoModel();
                        // Two type values share a route that carries only the class id; a third
                        // type opens a different route that also carries groupId; for any other
                        // type the button does nothing.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                            Map<String, Object> mapParams = new HashMap<>();
                            mapParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getClassId());
                            // The route is opened for a result from the activity that
                            // MBAContextManager reports as current, not from the row's own
                            // context.
                            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), mapParams);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                            Map<String, Object> params = new HashMap<>();
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getClassId());
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupId);
                            MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        }
                    }
                });
            }
        }
    }

    /**
     * Cover row that loads the URL held in SectionModel.getDate into a rounded image with corner
     * value 8.
     */
    public class FengMianHolder extends MBABaseMulViewHolder<SectionModel> {

        private ImageView imageView;

        public FengMianHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_title);
        }

        @Override
        public void bindData(SectionModel data) {
            ImageLoader.load(data.getDate()).placeholder(0).isRoundNew(8).into(imageView);
        }
    }

    /**
     * Course row bound to a KeHotRecommendModel.DataEntity; most of its behavior is chosen by the
     * adapter's type field.
     */
    public class LikeHolder extends MBABaseMulViewHolder<KeHotRecommendModel.DataEntity> {

        private ImageView ivLogo, ivIsApply, ivVip, ivCoupon, groupBook, audition, ivSelect;
        private TextView tvStudyTime, tvTitle, tvPrice, tvTeacher, tvVipPrice;
        private ConstraintLayout clParent, clDataParent, clGroupParent, clAppointGroup;
        private TextView tvGroup, tvGroup1, tvIsSingup;

        /**
         * Child views are looked up once per holder and reused across binds; the title view is
         * found by a numeric id, the others through R.id.
         */
        public LikeHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            ivIsApply = (ImageView) itemView.findViewById(R.id.iv_is_apply);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);

            tvStudyTime = (TextView) itemView.findViewById(R.id.tv_study_time);
            tvTitle = (TextView) itemView.findViewById(2131299697);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);


            ivCoupon = (ImageView) itemView.findViewById(R.id.iv_coupon);
            groupBook = (ImageView) itemView.findViewById(R.id.groupbook);
            audition = (ImageView) itemView.findViewById(R.id.audition);

            tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);

            clParent = itemView.findViewById(R.id.cl_parent);
            clDataParent = itemView.findViewById(R.id.cl_data_parent);
            clGroupParent = itemView.findViewById(R.id.cl_group_parent);
            tvGroup = itemView.findViewById(R.id.tv_group);
            tvGroup1 = itemView.findViewById(R.id.tv_group1);
            clAppointGroup = itemView.findViewById(R.id.cl_appoint_group);
            tvIsSingup = itemView.findViewById(R.id.tv_is_signup);
        }

        @Override
        public void bindData(KeHotRecommendModel.DataEntity model) {
            // Exactly one branch of this chain runs and sets the base spacing and background of
            // the row; types that match none of its values, null included, get
            // setLinnerNormalMargin3.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                setLinnerNormalMargin1(itemView);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                setLinnerNormalMargin4(itemView, 0, 12);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)
                    || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) ||
                    TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                // Course-management types are delegated to setCourseManageItem, which also
                // controls the signup label, the group row, the selection icon and the appointment
                // block.
                setCourseManageItem(model, type);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                clParent.setBackground(ContextCompat.getDrawable(clParent.getContext(), 2131230954));
                // 16dp of padding on all sides, converted to pixels through MBADimension.dip2px.
                clParent.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F));
                setLinnerNormalMargin5(itemView);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                setWikiRecommend();
            } else {
                setLinnerNormalMargin3(itemView);
            }

            // For one type the signup image is shown and the coupon badge is hidden; is_signup
            // must be non-null and equal to 1 to choose the first drawable, and null or any other
            // value chooses the second.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                ivIsApply.setVisibility(View.VISIBLE);
                ivCoupon.setVisibility(View.GONE);
                if (null != model.getIs_signup() && model.getIs_signup() == 1) {
                    ivIsApply.setImageResource(2131231226);
                } else {
                    ivIsApply.setImageResource(2131231227);
                }
            } else {

                // All three badges are hidden first, then at most one is shown, in priority order
                // coupon, group booking, audition; for example, exist_coupon 1 together with a
                // matching groupbook value shows only the coupon.
                ivIsApply.setVisibility(View.GONE);

                ivCoupon.setVisibility(View.GONE);
                groupBook.setVisibility(View.GONE);
                audition.setVisibility(View.GONE);
                if (model.getExist_coupon() == 1) {
                    ivCoupon.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getGroupbook())) {
                    groupBook.setVisibility(View.VISIBLE);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getShow_list_audition())) {
                    audition.setVisibility(View.VISIBLE);
                }
            }
            // The logo falls back from square_logo to logo to img, and img is loaded even when it
            // is empty; every path uses the same placeholder and rounding.
            if (!TextUtils.isEmpty(model.getSquare_logo())) {
                ImageLoader.load(model.getSquare_logo()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
            } else if (!TextUtils.isEmpty(model.getLogo())) {
                ImageLoader.load(model.getLogo()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
            } else {
                ImageLoader.load(model.getImg()).placeholder(2131232148).isRoundNew(8).into(ivLogo);
            }
            // The learn count is concatenated with a decrypted suffix, so a count of 12 renders as
            // "12" followed by that suffix.
            tvStudyTime.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvTitle.setText(model.getTitle());
            // Runs after the plain setText, so when show_title is present and highlighting is
            // allowed, the highlighted text replaces the plain title.
            if (!TextUtils.isEmpty(model.getShow_title()) && !isNoHightLine) {
                MBAViewUtil.setTextHightLines(tvTitle, model.getShow_title(), "");
            }

            // 价格颜色：有原价时与无原价时不同
            int theme = 2131099664;
            // The original price is hidden when it is zero according to
            // MBAStringUtils.stringIsZero, or for one type; otherwise it is shown and theme
            // switches to a second color, which the current price below then uses.
            if (MBAStringUtils.stringIsZero(model.getOriginal_price()) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    // The original price text is styled with the arguments 11 and 14, and one type
                    // gets its own color.
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), 2131099754, 11, 14));
                } else {
                    tvPrice.setText(MBAViewUtil.setTextStyle1(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), 2131099747, 11, 14));
                }

                theme = 2131099866;
            }

            // Without a vip_price the VIP icon is hidden; a zero price shows decrypted text, and a
            // non-zero price is formatted in either a fixed color or the theme color chosen above.
            if (TextUtils.isEmpty(model.getVip_price())) {
                ivVip.setVisibility(View.GONE);
                if (MBAStringUtils.stringIsZero(model.getPrice())) {
                    tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131100321, 11, 18));
                    } else {
                        tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), theme, 11, 18));
                    }
                    // For this type the price text is set and then hidden in the same bind.
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        tvVipPrice.setVisibility(View.GONE);
                    } else {
                        tvVipPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // vip_free selects between two VIP icons, with two values sharing the second icon;
                // any other value hides the icon.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(2131231903);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(2131232822);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                    tvVipPrice.setVisibility(View.GONE);
                } else {
                    // When vip_price is present, this view still shows the formatted getPrice
                    // value, in a fixed color rather than theme.
                    tvVipPrice.setText(MBAViewUtil.setTextStyle(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131099866, 11, 18));
                    tvVipPrice.setVisibility(View.VISIBLE);
                }
            }

            // The teacher line is hidden when there is no teacher object or the teacher's name is
            // empty.
            if (null != model.getTeacher() && !TextUtils.isEmpty(model.getTeacher().getName())) {
                tvTeacher.setText(model.getTeacher().getName());
                tvTeacher.setVisibility(View.VISIBLE);
            } else {
                tvTeacher.setVisibility(View.GONE);
            }
            // One type recolors the title and the teacher text; no branch here sets colors for the
            // other types.
            if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), 2131100321));
                tvTeacher.setTextColor(ContextCompat.getColor(tvTeacher.getContext(), 2131099754));
            }

            // A new listener is set on every bind and captures this row's model, so a recycled row
            // always acts on the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MBAStringUtils.isEmpty(eventKey)) {
                        CustomEventUtil.setCustomEvent(eventKey);
                    }
                    // At most one tracking branch runs; every branch except the join-toggle one
                    // then falls through to the recommendation log and the generic dispatch at the
                    // end.
                    if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeVipList(title);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeFreeList(title);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeTypeList(title);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        ClickEventHelper.clickKeHomeStageList(title);
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Marks the account entrance source before the click is dispatched; the
                        // branch below sets a different source and then tracks a guess-you-like
                        // click.
                        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        ClickEventHelper.clickKeHomeGuessLikeList();

                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)
                            || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                        // Flips is_join between two decrypted values directly on the model, so the
                        // selection state lives in the data, not in the view.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_join())) {
                            model.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            model.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        // A full refresh makes setCourseManageItem rebind ivSelect's activated
                        // state from the updated is_join; the early return then skips
                        // recommendation logging and dispatch for these types.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.select(getAdapterPosition());
                        }
                        return;
                    }
                    // When isRecommendLog is set, the click is also recorded through
                    // MBALogRecommendManager, using a model built from this course, before
                    // dispatch.
                    if (isRecommendLog) {
                        MBALogRecommendManager.clickModel(MBALogRecommendManager.initModelWithKeModel(model));
                    }
                    // The ClickDistributeHelper singleton is set up with the COURSE_LIST_NEW data
                    // type and this model on every click, and then handles the click.
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.COURSE_LIST_NEW)
                            .setDataModel(model)
                            .click();
                }
            });

            if (isMargin) {
                // Gives the row a card look: a background color, 16dp side margins, 12dp bottom
                // margin, 16dp padding and 8dp corners, all set on clParent through
                // GradientDrawableHelper.
                GradientDrawableHelper.whit(clParent).setColor(2131100387);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    // One type uses a fixed 4dp top margin; every other type uses
                    // firstItemMarginTop.
                    setLinnerNormalMargin(itemView, 16, 4, 16, 12, true);
                } else {
                    setLinnerNormalMargin(itemView, 16, firstItemMarginTop, 16, 12, true);
                }
                clParent.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F));
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8.0F));
            }

            if (isLike) {
                // Same card styling as the isMargin block, but with a fixed 12dp top margin.
                GradientDrawableHelper.whit(clParent).setColor(2131100387);
                setLinnerNormalMargin(itemView, 16, 12, 16, 12, true);
                clParent.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F));
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8.0F));
            }

            // A final card override for one type through the four-argument setLinnerNormalMargin1
            // with a bottom margin of 0; it runs after both flag blocks and so takes precedence
            // over them.
            if (TextUtils.equals(type,StringFog.decrypt(new byte[]{}, new byte[]{}))){
                GradientDrawableHelper.whit(clParent).setColor(2131100387);
                setLinnerNormalMargin1(itemView,16,12,16,0);
                clParent.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F));
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(8.0F));
            }

            // Last step of bindData: for these types every price view is hidden, whatever the
            // price logic above decided.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)|| StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)
                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                ivVip.setVisibility(View.GONE);
                tvVipPrice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
            }
        }

        /**
         * 课程管理  独有Item
         */
        private void setCourseManageItem(KeHotRecommendModel.DataEntity model, String type) {
            // Every management row starts with a base card color and 8dp corners; three types
            // overwrite the color in the chain below.
            GradientDrawableHelper.whit(clParent).setColor(2131100387).setCornerRadius(MBADimension.dip2px(8.0F));
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                // For one type the signup label is shown, with text and colors chosen by is_signup
                // == 1 (null-checked), and its corners are set to 4 on each bind.
                tvIsSingup.setVisibility(View.VISIBLE);
                if (null != model.getIs_signup() && model.getIs_signup() == 1) {
                    tvIsSingup.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvIsSingup.setBackgroundColor(ContextCompat.getColor(tvIsSingup.getContext(), 2131099652));
                    MBAViewUtil.setCorner(tvIsSingup, 4.0F);
                    tvIsSingup.setTextColor(ContextCompat.getColor(tvIsSingup.getContext(), 2131099835));
                } else {
                    tvIsSingup.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvIsSingup.setBackgroundColor(ContextCompat.getColor(tvIsSingup.getContext(), 2131099806));
                    MBAViewUtil.setCorner(tvIsSingup, 4.0F);
                    tvIsSingup.setTextColor(ContextCompat.getColor(tvIsSingup.getContext(), 2131100392));
                }
            }
            // Of the three types that replace the card color and data background, the first hides
            // the group row and the other two show it; every remaining type shows it unchanged.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                GradientDrawableHelper.whit(clParent).setColor(2131100339).setCornerRadius(MBADimension.dip2px(8.0F));
                clDataParent.setBackground(ContextCompat.getDrawable(clDataParent.getContext(), 2131230954));
                clGroupParent.setVisibility(View.GONE);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                GradientDrawableHelper.whit(clParent).setColor(2131100339).setCornerRadius(MBADimension.dip2px(8.0F));
                clDataParent.setBackground(ContextCompat.getDrawable(clDataParent.getContext(), 2131230954));
                clGroupParent.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                GradientDrawableHelper.whit(clParent).setColor(2131100339).setCornerRadius(MBADimension.dip2px(8.0F));
                clDataParent.setBackground(ContextCompat.getDrawable(clDataParent.getContext(), 2131230954));
                clGroupParent.setVisibility(View.VISIBLE);
            } else {
                clGroupParent.setVisibility(View.VISIBLE);
            }

            // The two group text views are shown only for three types, and the group names below
            // are filled in only when both are visible.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) ||
                    StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                tvGroup.setVisibility(View.VISIBLE);
                tvGroup1.setVisibility(View.VISIBLE);
            } else {
                tvGroup.setVisibility(View.GONE);
                tvGroup1.setVisibility(View.GONE);
            }

            // The appointment block is shown, and made clickable, for one type only; its click
            // opens a route for a result with the course's cc_id.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                clAppointGroup.setVisibility(View.VISIBLE);
                clAppointGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> params=new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getCc_id());
                        MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                    }
                });
            } else {
                clAppointGroup.setVisibility(View.GONE);
            }

            // For three types the selection icon is shown, and it is activated when is_join equals
            // a decrypted value, which is the same field the click handler toggles.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) ||
                    StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                ivSelect.setVisibility(View.VISIBLE);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIs_join())) {
                    ivSelect.setActivated(true);
                } else {
                    ivSelect.setActivated(false);
                }
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            // This chain runs after clAppointGroup's visibility is set above, so the second check
            // reflects the current bind; for example, an appointment-enabled row gets margins 15,
            // 15, 15, 10 and 0 bottom padding so the block sits flush.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                setLinnerNormalMargin4(itemView, 0, 0);
                clParent.setPadding(MBADimension.dip2px(0.0F), MBADimension.dip2px(12.0F), MBADimension.dip2px(0.0F), MBADimension.dip2px(12.0F));
            } else if (clAppointGroup.getVisibility() == View.VISIBLE) {
                setLinnerNormalMargin(itemView, 15, 15, 15, 10, true);
                clParent.setPadding(MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(0.0F));
            } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                setLinnerNormalMargin(itemView, 15, 0, 15, 10, true);
                clParent.setPadding(MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F));
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type) ||
                    TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type) ||
                    TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type)) {
                // Unlike the other branches, this one pads clDataParent instead of clParent.
                setLinnerNormalMargin(itemView, 16, 16, 16, 12, true);
                clDataParent.setPadding(MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F), MBADimension.dip2px(16.0F));
            } else {
                setLinnerNormalMargin(itemView, 15, 15, 15, 10, true);
                clParent.setPadding(MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F), MBADimension.dip2px(15.0F));
            }

            // Group names are joined only when both group text views are visible, which follows
            // from the type check above.
            if (tvGroup.getVisibility() == View.VISIBLE && tvGroup1.getVisibility() == View.VISIBLE) {
                List<KeHotRecommendModel.DataEntity.User_groupEntity> user_group = model.getUser_group();
                // A null or empty user_group list shows decrypted fallback text instead of names.
                if (user_group != null && user_group.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < user_group.size(); i++) {
                        KeHotRecommendModel.DataEntity.User_groupEntity result = user_group.get(i);
                        if (!TextUtils.isEmpty(result.getGroup_name())) {
                            // 分组名超过6个字时截断
                            if (result.getGroup_name().length() > 6) {
                                // A name longer than six characters keeps its first six characters
                                // plus a decrypted suffix; for example, an eight-character name
                                // keeps characters one to six.
                                stringBuffer.append(result.getGroup_name().substring(0, 6));
                                stringBuffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                stringBuffer.append(result.getGroup_name());
                            }
                            // Entries with empty names are skipped, and a separator follows each
                            // name that is not at the last index of the list.
                            if (i != user_group.size() - 1) {
                                stringBuffer.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    tvGroup.setText(stringBuffer.toString());
                } else {
                    tvGroup.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * wiki推荐
         */
        private void setWikiRecommend() {
            // Removes the logo padding, applies margins 16 and 15 through setLinnerNormalMargin4,
            // and sets a fixed card color; it is called only from bindData for one type.
            ivLogo.setPadding(0, 0, 0, 0);
            setLinnerNormalMargin4(itemView, 16, 15);
            GradientDrawableHelper.whit(clParent).setColor(2131100336);
        }
    }

    /**
     * 监听器
     */
    public interface OnSelectItemClickListener {
        /**
         * Receives the adapter position of a course row after its join flag has been toggled and
         * the list refreshed.
         */
        abstract void select(int position);
    }

}
