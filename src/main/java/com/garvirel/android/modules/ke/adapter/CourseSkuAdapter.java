/*
 * Renders each purchasable course option as a selectable card: name with optional tag chips, price
 * block, description, thumbnail, selection and VIP markers, and a deposit label. The VIP price is
 * shown unless it is empty or orderType equals a StringFog constant. A price string that counts as
 * zero is replaced by a fixed label. Tag chips sit over the start of the title, so the title's
 * first-line indent is set only after the chip layout is measured, in a pre-draw callback. Cards
 * with installment data switch background and badge based on an app metadata value.
 */
package com.garvirel.android.modules.ke.adapter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.view.SkuTagFlowLayout;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class CourseSkuAdapter extends MBABaseAdapter<CourseSkuModel> {

    /**
     * Set through setOrderType and compared with a StringFog constant to force the regular price
     * instead of the VIP price.
     */
    private String orderType;
    private boolean isHuabei;


    @Override
    protected int layoutId() {
        return 2131493360;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }
    public void setIsHuabei(boolean isHuabei) {
        this.isHuabei = isHuabei;
    }

    private class Holder extends MBABaseViewHolder<CourseSkuModel> {
        private ImageView ivImage;
        private ImageView ivVip;
        private ImageView ivSelect;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvOriginPrice;
        private TextView depositPrice;
        private TextView tvRemark;
        private LinearLayout llRemark;
        private ConstraintLayout clTop;
        private ConstraintLayout sku_cll;
        private SkuTagFlowLayout id_flowlayout;
        private ImageView iv_image_huabei;

        /**
         * Binding runs in a fixed order: backgrounds, tags and title, prices, description, image,
         * markers, then deposit. The deposit step must stay last because it hides the original
         * price that an earlier step may have shown.
         */
        @Override
        protected void bindData(CourseSkuModel data) {
            if (data == null) {
                return;
            }
            setLinnerNormalMargin(itemView, 15);
            // Installment styling needs the flag equal to 1 and a non-null installment count, and
            // applies only when the app metadata value differs from a StringFog constant. Every
            // path sets both backgrounds and the badge, so a rebound card never keeps the previous
            // option's look.
            if (data.getSku_hb_fq()==1&&data.getSku_hb_fq_num()!=null){
                if (!MBAAppUtils.getAppMetaData(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    sku_cll.setBackground(ContextCompat.getDrawable(sku_cll.getContext(), 2131232584));
                    tvRemark.setBackground(ContextCompat.getDrawable(llRemark.getContext(), 2131232583));
                    iv_image_huabei.setVisibility(View.VISIBLE);
                }else {
                    sku_cll.setBackground(ContextCompat.getDrawable(sku_cll.getContext(), 2131230953));
                    tvRemark.setBackground(ContextCompat.getDrawable(llRemark.getContext(), 2131230953));
                    iv_image_huabei.setVisibility(View.GONE);
                }
            }else {
                sku_cll.setBackground(ContextCompat.getDrawable(sku_cll.getContext(), 2131230953));
                tvRemark.setBackground(ContextCompat.getDrawable(llRemark.getContext(), 2131230953));
                iv_image_huabei.setVisibility(View.GONE);
            }
            //sku标签
            if (data.getSku_tag_info()==null||data.getSku_tag_info().size()<=0){
                id_flowlayout.setVisibility(View.GONE);
            }else {
                id_flowlayout.setVisibility(View.VISIBLE);
                id_flowlayout.setAdapter(data.getSku_tag_info());
            }

            if (!MBAStringUtils.isEmpty(data.getSku_name())) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(data.getSku_name());
                // With tags present, the title is not set here but inside the pre-draw callback,
                // once the chip layout has a measured width.
                if (data.getSku_tag_info() != null && data.getSku_tag_info().size() > 0) {
                    //在sku标签测量完成后再设置标题首行缩进
                    id_flowlayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first, so the callback runs once per registration instead of
                            // before every frame.
                            id_flowlayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            //标题首行空出标签的宽度
                            int width = id_flowlayout.getMeasuredWidth();
                            // The first line is indented by the chips' width and later lines by
                            // zero; with chips 120 px wide, the name starts 120 px in on line one
                            // and wraps back to the left edge.
                            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(width, 0);
                            ssb.setSpan(standard, 0, data.getSku_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTitle.setText(ssb);
                            // Returning false cancels this draw pass, so the frame is drawn again
                            // with the indented title instead of showing the old text once.
                            return false;
                        }
                    });
                } else {
                    tvTitle.setText(data.getSku_name());
                }
            }

            // The regular price color depends on whether an original price exists: none gives one
            // color, and a present one gives the highlight color also used for VIP prices.
            int price_color;
            if (MBAStringUtils.isEmpty(data.getSku_lineation_price())) {
                tvOriginPrice.setVisibility(View.GONE);
                price_color = 2131099664;
            } else {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(MBAViewUtil.setTextStyle1(tvOriginPrice.getContext(),
                        MBAStringUtils.numFormatZero(data.getSku_lineation_price()),
                        2131099835, 12, 12));
                price_color = 2131099866;
            }
            String price;
            // Regular-price path; an option with deposit info uses its own fixed color instead of
            // price_color.
            if (MBAStringUtils.isEmpty(data.getSku_vip_price())||StringFog.decrypt(new byte[]{},
                            new byte[]{}).equals(orderType)) {
                if (data.getDeposit_info() !=null){
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(),
                            MBAStringUtils.numFormatZero(data.getSku_price()),
                            2131099874,
                            12, 18));
                }else {
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(),
                            MBAStringUtils.numFormatZero(data.getSku_price()),
                            price_color,
                            12, 18));
                }
                // price keeps the raw string, not the formatted text, for the zero check below.
                price = data.getSku_price();
            } else {
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(),
                        MBAStringUtils.numFormatZero(data.getSku_vip_price()),
                        2131099866,
                        12, 18));
                price = data.getSku_vip_price();
            }
            // A zero price from either path replaces the formatted amount with a fixed StringFog
            // label in the highlight color; for example, a VIP price of "0" shows that label
            // rather than 0.
            if (MBAStringUtils.stringIsZero(price)) {
                tvPrice.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                tvPrice.setTextColor(ContextCompat.getColor(tvPrice.getContext(), 2131099866));
            }

            if (MBAStringUtils.isEmpty(data.getSku_desc())) {
                llRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setText(data.getSku_desc());
                llRemark.setVisibility(View.VISIBLE);
            }

            // The title's left margin is 8 next to an image and 0 without one, so the title moves
            // to the card edge when the thumbnail is hidden.
            if (MBAStringUtils.isEmpty(data.getSku_image())) {
                ivImage.setVisibility(View.GONE);
                MBAViewUtil.setLeftMargin(tvTitle, 0);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                MBAViewUtil.setLeftMargin(tvTitle, 8);
                ImageLoader.load(data.getSku_image())
                        .into(ivImage);
            }


            if (data.isSelect()) {
                ivSelect.setImageResource(2131231272);
            } else {
                ivSelect.setImageResource(2131231269);
            }

            // The VIP marker depends only on whether a VIP price exists, even when orderType
            // forced the regular price above.
            if (!MBAStringUtils.isEmpty(data.getSku_vip_price())) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }


            // A deposit option shows a StringFog prefix plus the formatted deposit amount, with
            // corners of 2, and hides the original price.
            if (data.getDeposit_info() != null) {
                depositPrice.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}) + MBAStringUtils.numFormatZero(data.getDeposit_info().getDeposit_price()));
                MBAViewUtil.setCorner(depositPrice, 2);
                depositPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setVisibility(View.GONE);
            } else {
                depositPrice.setVisibility(View.GONE);
            }
        }

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559);
            ivVip = itemView.findViewById(2131297739);
            ivSelect = itemView.findViewById(2131297692);
            tvTitle = itemView.findViewById(2131300061);
            tvPrice = itemView.findViewById(2131299912);
            tvOriginPrice = itemView.findViewById(2131299855);
            depositPrice = itemView.findViewById(2131296998);
            tvRemark = itemView.findViewById(2131299958);
            llRemark = itemView.findViewById(2131298055);
            clTop = itemView.findViewById(2131296811);
            sku_cll = itemView.findViewById(2131298867);
            id_flowlayout = itemView.findViewById(2131297295);
            iv_image_huabei = itemView.findViewById(2131297566);
        }
        /**
         * 将一个View转换成一个Bitmap
         * @param view 要转换成Bitmap的View
         * @return 根据View生成的Bitmap
         */
        private Bitmap convertViewToBitmap(View view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),    //去测量指定的view，使其可以获取到最新的宽高。
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Laying out at the measured size gives the view bounds, which the drawing cache needs
            // to produce a bitmap of that size.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache();       //设置缓存，允许当前的View生成缓存bitmap
            Bitmap bitmap = view.getDrawingCache(); //获得视图中的缓存bitmap
            return bitmap;
        }
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
