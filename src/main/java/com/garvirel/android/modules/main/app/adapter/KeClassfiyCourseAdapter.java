/*
 * Binds course entries of KeHotRecommendModel.DataEntity into one card layout for every view type,
 * through the LikeHolder that getViewHolder creates. Each bindData call first resets the badges,
 * then fills one badge, a cover image, price texts, a VIP marker and the teacher line from the
 * entity. It then installs a click listener that records analytics and hands the entity to
 * ClickDistributeHelper. eventKey, isMargin and firstItemMarginTop are adapter fields that every
 * holder reads at bind time, so set them before rows are bound.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBALogRecommendManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class KeClassfiyCourseAdapter extends MBABaseMulAdapter {

    private String groupId;
    public String eventKey;
    private boolean isMargin;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected int layoutId(int viewType) {
        // Returns the same layout id whatever the viewType, so every row has the view set that
        // LikeHolder looks up.
        return 2131493427;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View v, int viewType) {
        return new LikeHolder(v);
    }

    public static final int EMPTY = 0x0002;


    private OnSelectItemClickListener listener;

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSelectItemClickListener {
        void select(int position);
    }

    /**
     * bindData passes this as the top value to setLinnerNormalMargin for every row when isMargin
     * is set; the default is 10.
     */
    public int firstItemMarginTop = 10;

    private String type;

    public void setType(String type,String tile) {
        this.type = type;
        this.title=tile;
    }

    private String title;

    /**
     * Read during each bind; when true, rows get a coloured rounded background, 12dp padding and
     * fixed margins.
     */
    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    public class LikeHolder extends MBABaseMulViewHolder<KeHotRecommendModel.DataEntity> {
        private ImageView ivLogo;
        private ImageView ivSelect;
        private ImageView ivVip;
        private TextView tvStudyTime;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvVipPrice;
        private ImageView ivIsApply;
        private TextView tvTeacher;
        private ConstraintLayout clParent;

        private ConstraintLayout clGroupParent;
        private TextView tvGroup;
        private TextView tvGroup1;
        private ConstraintLayout clAppointGroup;
        private ImageView ivCoupon;
        private ImageView groupBook;
        private ImageView audition;

        @Override
        public void bindData(final KeHotRecommendModel.DataEntity model) {
            setLinnerNormalMargin3(itemView);
            // Hide every badge first, because the holder is reused for other entities and a badge
            // from an earlier bind would otherwise stay visible.
            ivIsApply.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.GONE);
            groupBook.setVisibility(View.GONE);
            audition.setVisibility(View.GONE);
            // At most one badge shows: coupon wins over group-buy, which wins over audition, and
            // each later check runs only when the earlier ones failed.
            if (model.getExist_coupon() == 1) {
                ivCoupon.setVisibility(View.VISIBLE);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getGroupbook())) {
                groupBook.setVisibility(View.VISIBLE);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getShow_list_audition())) {
                audition.setVisibility(View.VISIBLE);
            }
            // 图片
            if (!TextUtils.isEmpty(model.getSquare_logo())) {
                ImageLoader.load(model.getSquare_logo()).placeholder(2131232148).into(ivLogo);
            } else if (!TextUtils.isEmpty(model.getLogo())) {
                ImageLoader.load(model.getLogo()).placeholder(2131232148).into(ivLogo);
            } else {
                ImageLoader.load(model.getImg()).placeholder(2131232148).into(ivLogo);
            }

            // 学习人数
            tvStudyTime.setText(model.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // 名称
            tvTitle.setText(model.getTitle());
            // When show_title is present it replaces the plain title through setTextHightLines,
            // with an empty highlight string.
            if (!TextUtils.isEmpty(model.getShow_title())) {
                MBAViewUtil.setTextHightLines(tvTitle, model.getShow_title(), "");
            }

            // 普通价格
            int attentionColor = 0;
            // attentionColor depends on the original price: zero hides the original-price text and
            // picks one colour, and any other value shows it formatted and picks another. The
            // colour is used only for the price in the non-VIP branch below.
            if (MBAStringUtils.stringIsZero(model.getOriginal_price())) {
                tvPrice.setVisibility(View.GONE);
                attentionColor = 2131099664;
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(MBAViewUtil.setTextStyle1(tvPrice.getContext(), MBAStringUtils.numFormatZero(model.getOriginal_price()), 2131099747, 11, 11));
                attentionColor = 2131099866;
            }


            // VIP价格或者会员免费播放
            if (!TextUtils.isEmpty(model.getVip_price())) {
                // With a VIP price, vip_free selects one of two badge drawables, each forced to
                // 100 by 36 pixels, or no badge at all; the price then uses a fixed colour
                // resource instead of attentionColor.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(2131231903);
                    ViewGroup.LayoutParams layoutParams = ivVip.getLayoutParams();
                    layoutParams.width = 100;
                    layoutParams.height = 36;
                    ivVip.setLayoutParams(layoutParams);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getVip_free())) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(2131232822);
                    ViewGroup.LayoutParams layoutParams = ivVip.getLayoutParams();
                    layoutParams.width = 100;
                    layoutParams.height = 36;
                    ivVip.setLayoutParams(layoutParams);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                tvVipPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), 2131099866, 11, 13));
            } else {
                // With no VIP price the badge is hidden, and a zero price shows a fixed decoded
                // label instead of a number.
                ivVip.setVisibility(View.GONE);
                if (MBAStringUtils.stringIsZero(model.getPrice())) {
                    tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvVipPrice.setText(MBAViewUtil.setTextStyleNoSpance(tvVipPrice.getContext(), MBAStringUtils.numFormatZero(model.getPrice()), attentionColor, 11, 13));
                }
            }
            // The teacher line is hidden when the teacher object is null or its name is empty.
            if (model.getTeacher() != null) {
                if (!TextUtils.isEmpty(model.getTeacher().getName())) {
                    // 讲师
                    tvTeacher.setText(model.getTeacher().getName());
                    tvTeacher.setVisibility(View.VISIBLE);
                } else {
                    // 讲师
                    tvTeacher.setVisibility(View.GONE);
                }
            } else {
                // 讲师
                tvTeacher.setVisibility(View.GONE);
            }

            // Each bind replaces the previous listener with one that captures this bind's model,
            // so a click acts on the entity currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The custom event fires only when MBAStringUtils.isEmpty does not report
                    // eventKey as empty.
                    if (!MBAStringUtils.isEmpty(eventKey)) {
                        CustomEventUtil.setCustomEvent(eventKey);
                    }
                    MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The recommendation click log is written only when isRecommendLog is set, and
                    // it is built from the same model.
                    if (isRecommendLog) {
                        MBALogRecommendManager.clickModel(MBALogRecommendManager.initModelWithKeModel(model));
                    }
                    // Hands the entity, tagged COURSE_LIST_NEW, to the shared click dispatcher;
                    // any routing happens there, not in the adapter.
                    ClickDistributeHelper.getInstance().setDataType(DataType.COURSE_LIST_NEW).setDataModel(model).click();
                }
            });
            // Card styling applies only when isMargin is true: margins of 12 left and right,
            // firstItemMarginTop on top and 9 at the bottom, 12dp padding on all sides, and a 5dp
            // corner radius on clParent's background.
            if (isMargin) {
                GradientDrawableHelper.whit(clParent).setColor(2131100387);
                setLinnerNormalMargin(itemView, 12, firstItemMarginTop, 12, 9, true);
                clParent.setPadding(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12));
                GradientDrawableHelper.whit(clParent).setCornerRadius(MBADimension.dip2px(5));
            }

        }

        public LikeHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused by every bindData call.
            ivLogo = itemView.findViewById(2131297581);
            ivVip = itemView.findViewById(2131297583);
            ivSelect = itemView.findViewById(2131297692);
            tvStudyTime = itemView.findViewById(2131299695);
            tvTitle = itemView.findViewById(2131299697);
            tvPrice = itemView.findViewById(2131299694);
            tvVipPrice = itemView.findViewById(2131299698);
            ivIsApply = itemView.findViewById(2131297476);
            ivCoupon = itemView.findViewById(2131297580);
            groupBook = itemView.findViewById(2131297584);
            audition = itemView.findViewById(2131297579);
            tvTeacher = itemView.findViewById(2131299696);
            clParent = itemView.findViewById(2131296729);
            clGroupParent = itemView.findViewById(2131296682);
            tvGroup = itemView.findViewById(2131299652);
            tvGroup1 = itemView.findViewById(2131299653);
            clAppointGroup = itemView.findViewById(2131296617);
        }
    }
}
