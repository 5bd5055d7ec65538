/*
 * Shows VIP price options as horizontal cards with a duration, hint, struck-through original
 * price, current price and description. One card at a time is selected: setClickPosition stores
 * the index and rebinds every row, and each bindData compares that index with its own layout
 * position, writes the result to the model's select flag and styles the card from it. The last
 * card also gets an extra right margin.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class VipPriceAdapter extends MBABaseAdapter<WikiVipModel> {


    /**
     * Returns the pixel width of the text drawn at 14 sp plus 12 dp of padding, using a fresh
     * Paint on each call.
     */
    private int getTextWidth(String text) {
        Rect bounds = new Rect();
        Paint paint;
        paint = new Paint();
        paint.setTextSize(MBADimension.sp2px(14));
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width() + MBADimension.dip2px(12);
    }

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_vip_price;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<WikiVipModel> {

        TextView tvTitle;

        TextView tvHint;

        TextView tvOldPrice;

        TextView tvPrice;

        TextView tvDes;
        View llContent;

        public Holder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDes = itemView.findViewById(R.id.tv_des);

            // Set once here, so the original price is drawn struck through on every bind.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        protected void bindData(WikiVipModel wikiVipModel) {
            // The model's select flag is overwritten on each bind, so it follows clickPosition
            // rather than any earlier value on the model.
            wikiVipModel.setSelect(clickPosition == this.getLayoutPosition());
            tvTitle.setText(wikiVipModel.getShowDuration());
            tvHint.setText(wikiVipModel.getDescribe());
            // The original price is shown as a fixed prefix followed by the formatted amount.
            tvOldPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + CourseStringUtil.getMoney1(wikiVipModel.getOriginal()));
            tvPrice.setText(CourseStringUtil.getMoney1(wikiVipModel.getPrice()));
            tvDes.setText(wikiVipModel.getDescribe3());

            // INVISIBLE rather than GONE keeps the view's space, so cards without an original
            // price or hint keep the same layout as cards with one.
            tvOldPrice.setVisibility(TextUtils.isEmpty(wikiVipModel.getOriginal()) ? View.INVISIBLE : View.VISIBLE);
            tvHint.setVisibility(TextUtils.isEmpty(wikiVipModel.getDescribe()) ? View.INVISIBLE : View.VISIBLE);

            // Selected cards get a _FED1A3 to _D5A968 left-to-right gradient and _FFE6AECA text;
            // other cards get a flat _F7F9FA fill and grey text, and both use a corner radius of
            // 10.
            if (wikiVipModel.isSelect()) {
                GradientDrawableHelper.whit(llContent)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                                ContextCompat.getColor(itemView.getContext(), R.color._FED1A3),
                                ContextCompat.getColor(itemView.getContext(), R.color._D5A968)})
                        .setCornerRadius(10);
                tvOldPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._FFE6AECA));
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._FFE6AECA));
                tvDes.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._FFE6AECA));
            } else {
                // Both gradient ends use the same colour, which gives a flat fill.
                GradientDrawableHelper.whit(llContent).setColor(R.color._F7F9FA)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{ContextCompat.getColor(itemView.getContext(), R.color._F7F9FA),
                                        ContextCompat.getColor(itemView.getContext(), R.color._F7F9FA)})
                        .setCornerRadius(10);
                tvOldPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._B1BDCB));
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._8F9BAB));
                tvDes.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._B1BDCB));
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int margin = MBADimension.dip2px(5);
            // Only the last card gets a right margin, twice the base margin. With three cards,
            // position 2 gets 5 dp left and 10 dp right, while positions 0 and 1 get 5 dp left
            // only.
            if (getLayoutPosition() == getDataList().size() - 1) {
                lp.setMargins(margin, 0, margin * 2, 0);
            } else {
                lp.setMargins(margin, 0, 0, 0);
            }
        }
    }

    /**
     * Defaults to 0, so the first card is selected until setClickPosition is called.
     */
    private int clickPosition;

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        // Rebinds all rows so that the previously selected card is redrawn as unselected.
        notifyDataSetChanged();
    }
}
