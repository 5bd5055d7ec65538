/*
 * Binds VIP price models into cards of two kinds, with view type 1 going to OneHolder and every
 * other type going to Holder, each with its own layout. Both holders read shared adapter state on
 * every bind: the selected position, a type string compared with a StringFog-decoded constant to
 * choose between two colour schemes, a column count, and flags for the gift row and a fixed
 * height. Only setClickPosition rebinds the list; the other setters take effect on the next bind.
 * Taps on a gift row go to an optional listener, which receives the holder's adapter position.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;

public class VipPriceAdapter1 extends MBABaseMulAdapter {

    /**
     * Compared in both holders against a StringFog-decoded constant; a match selects the first
     * colour scheme.
     */
    private String type;
    /**
     * Index of the highlighted card; Holder marks a bean selected when this equals its layout
     * position.
     */
    private int clickPosition;
    /**
     * Passed to setLayoutParam3 only when the list has fewer than four items.
     */
    private int number;

    /**
     * isShow is read only by OneHolder and overrides its gift row visibility; isSetHeight is read
     * only by Holder.
     */
    private boolean isShow,isSetHeight;

    /**
     * May stay null; both holders check it before calling.
     */
    private OnGiftClickListener listener;

    public interface OnGiftClickListener{
        void click(int position);
    }

    public void isSHowGift(boolean isShow){
        this.isShow=isShow;
    }

    /**
     * Measures the text's bounds at 14sp and adds 12dp of padding, so an empty string returns just
     * the 12dp.
     */
    private int getTextWidth(String text) {
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(MBADimension.sp2px(14));
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width()+MBADimension.dip2px(12);
    }
    
    @Override
    protected int layoutId(int viewType) {
        // The two raw layout ids must match the holders picked in getViewHolder, because each
        // holder looks up its views by id.
        if(viewType==1){
            return 2131493547;
        }
        return 2131493546;
    }

    public void setShowNumber(int number) {
        this.number = number;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if(viewType==1){
            return new OneHolder(view);
        }
        return new Holder(view);
    }

    public void setType(String type) {
        // Resets the column count to 3, so a call to setShowNumber only sticks if it comes after
        // setType.
        number = 3;
        this.type = type;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        // A full rebind is needed because every Holder recomputes its selected state from this
        // value, which also clears the highlight on the previously selected card.
        notifyDataSetChanged();
    }

    class Holder extends MBABaseMulViewHolder<WikiVipModel> {

        View llContent,llGift;
        ConstraintLayout cl_parent1;
        TextView tvTitle, tvHint, tvOldPrice, tvPrice, tvDes,tvCheckGift;

        View vDivider;

        public Holder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.cl_parent);
            cl_parent1=itemView.findViewById(R.id.cl_parent1);
            llGift=itemView.findViewById(R.id.ll_check_gift);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvCheckGift=itemView.findViewById(R.id.tv_gift);
            // 给原价中间部分加删除线
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void bindData(WikiVipModel bean) {
            // The count comes from the adapter's whole list, so adding a fourth item switches
            // every card from the shared count to 0.
            if(getDataList().size()<4){
                //少于四个的时候，平分整个宽度
                setLayoutParam3(itemView,number);
            }else{
                //大于等于四个的时候，固定宽度
                setLayoutParam3(itemView,0);
            }
            // The bean's select flag is overwritten here on each bind and read again further down,
            // so it always follows clickPosition rather than any earlier value.
            bean.setSelect(clickPosition == getLayoutPosition());
            //左上角标签内容
            tvTitle.setText(bean.getShowDuration());
            //示例价格下方描述 可能为空
            tvHint.setText(bean.getDescribe());

            //赠送文示例（爱奇艺会员卡）
            tvDes.setText(bean.getDescribe3());

            // INVISIBLE rather than GONE keeps the old-price slot in the layout when the original
            // price is zero; the text is still set either way.
            tvOldPrice.setVisibility(MBAStringUtils.stringIsZero(bean.getOriginal()) ? View.INVISIBLE : View.VISIBLE);
            tvOldPrice.setText(MBAViewUtil.setTextStyle(tvOldPrice.getContext(), MBAStringUtils.numFormat(0, bean.getOriginal()),
                    2131099835, 12, 12));

            //说明 可能为空
            tvHint.setVisibility(!TextUtils.isEmpty(bean.getDescribe()) ? View.VISIBLE : View.INVISIBLE);

            //说明底部渐变色  不管是哪个会员都一样
            int[] colors = {ContextCompat.getColor(tvHint.getContext(), 2131099878), ContextCompat.getColor(tvHint.getContext(), 2131099875)};
            GradientDrawableHelper.whit(tvHint).setGradientColor(colors).setCornerRadius(MBADimension.dip2px(8), MBADimension.dip2px(8), 0, MBADimension.dip2px(8));

            // A null or empty present list hides the gift row; otherwise the label is a
            // StringFog-decoded prefix followed by the count, e.g. three presents append "3".
            if(bean.getPresent() != null && bean.getPresent().size() > 0){
                llGift.setVisibility(View.VISIBLE);
                int size = bean.getPresent().size();
                tvCheckGift.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + size);

                llGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            // The position is read when the tap happens, not at bind time, so it
                            // reflects any moves since the bind.
                            listener.click(getAdapterPosition());
                        }
                    }
                });
            }else{
                llGift.setVisibility(View.GONE);
            }

            // The cast assumes cl_parent1 carries RecyclerView.LayoutParams, meaning it must be
            // the item root; any other parent type throws ClassCastException.
            RecyclerView.LayoutParams llParams = (RecyclerView.LayoutParams) cl_parent1.getLayoutParams();

            //布局高度 固定163dp或包裹内容
            if (isSetHeight) {
                // The height is set again on every bind in both branches, so a recycled holder
                // never keeps another item's height.
                llParams.height = MBADimension.dip2px(145 + 18);
            } else {
                llParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
            cl_parent1.setLayoutParams(llParams);

            // There are four styling paths, selected or not crossed with whether the type matches;
            // only the two non-matching-or-unselected paths restyle the gift row's text colour,
            // background and right drawable.
            if (bean.isSelect()) {//选择状态
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    //背景 描边 圆角
                    GradientDrawableHelper.whit(llContent).setColor(2131099667).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131099811);
                    //标题颜色
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099811));
                    //赠送文案颜色
                    tvDes.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099811));
                    //现价颜色
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getPrice(),
                            2131099811, 14, 24));
                } else {
                    GradientDrawableHelper.whit(llContent).setColor(2131099886).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131099853);
                    tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                    tvDes.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099722));
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getPrice(),
                            2131099875, 14, 24));

                    tvCheckGift.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100392));
                    llGift.setBackground(ContextCompat.getDrawable(itemView.getContext(), 2131230878));
                    MBAViewUtil.drawableRight(tvCheckGift, 2131231219);
                }


            } else {//未选中



                // Unselected cards get the same title, description and gift row styling for either
                // type; the type only changes the price colour and the card stroke.
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                tvDes.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099722));
                tvCheckGift.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099829));
                llGift.setBackground(ContextCompat.getDrawable(itemView.getContext(), 2131230879));
                MBAViewUtil.drawableRight(tvCheckGift, 2131231905);

                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    //价格
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getPrice(),
                            2131099811, 14, 24));

                    GradientDrawableHelper.whit(llContent).setColor(2131100387).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131099859);
                }else {
                    tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), bean.getPrice(),
                            2131099875, 14, 24));

                    GradientDrawableHelper.whit(llContent).setColor(2131100387).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131100339);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off gift taps without rebinding.
     */
    public void setOnGiftClickListener(OnGiftClickListener listener){
        this.listener = listener;
    }

    /**
     * Does not rebind, so visible cards keep their current height until they are bound again.
     */
    public void isSetHeight(boolean isSetHeight) {
        this.isSetHeight = isSetHeight;
    }

    /**
     * Unlike Holder, this holder ignores clickPosition, isSetHeight and the column width, so its
     * cards never show a selected state.
     */
    private class OneHolder extends MBABaseMulViewHolder<WikiVipModel>{
        View llContent,llGift;
        ConstraintLayout clParent;
        TextView tvTitle, tvHint, tvOldPrice, tvPrice, tvDes,tvCheckGift;

        public OneHolder(View itemView) {
            super(itemView);
            // Looked up by a raw id, while clParent uses R.id.cl_parent, so the two schemes below
            // style different views.
            llContent = itemView.findViewById(2131297904);
            clParent= itemView.findViewById(R.id.cl_parent);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvCheckGift=itemView.findViewById(R.id.tv_gift);
            // 给原价中间部分加删除线
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            llGift=itemView.findViewById(R.id.ll_check_gift);
        }

        @Override
        public void bindData(WikiVipModel bean) {
            //左上角标签内容
            tvTitle.setText(bean.getShowDuration());

            //示例价格下方描述 可能为空
            tvHint.setText(bean.getDescribe());

            //赠送文示例（爱奇艺会员卡）
            tvDes.setText(bean.getDescribe3());

            tvOldPrice.setVisibility(MBAStringUtils.stringIsZero(bean.getOriginal()) ? View.INVISIBLE : View.VISIBLE);
            tvOldPrice.setText(MBAViewUtil.setTextStyle(tvOldPrice.getContext(), MBAStringUtils.numFormat(0, bean.getOriginal()),
                    2131099835, 12, 12));

            if(bean.getPresent() != null && bean.getPresent().size() > 0){
                llGift.setVisibility(View.VISIBLE);
                int size = bean.getPresent().size();
                tvCheckGift.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + size);
                // The Handler is tied to the looper of the binding thread, so notifyItemChanged
                // runs after the current bind or layout pass rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(getAdapterPosition());
                    }
                });

                llGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.click(getAdapterPosition());
                        }
                    }
                });

            }else{
                llGift.setVisibility(View.GONE);
            }

            tvHint.setVisibility(!TextUtils.isEmpty(bean.getDescribe()) ? View.VISIBLE : View.INVISIBLE);
            int[] colors = {ContextCompat.getColor(tvHint.getContext(), 2131099878), ContextCompat.getColor(tvHint.getContext(), 2131099875)};
            // In the matching-type branch below, this gradient is replaced by a solid background
            // on the hint.
            GradientDrawableHelper.whit(tvHint).setGradientColor(colors).setCornerRadius(MBADimension.dip2px(8), MBADimension.dip2px(8), 0, MBADimension.dip2px(8));

            // A matching type styles llContent with a larger 18/36 price, while other types style
            // clParent with the 14/24 sizes used by Holder.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                GradientDrawableHelper.whit(llContent).setColor(2131099667).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131099811);
                //标题颜色
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099811));
                //现价颜色
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), MBAStringUtils.numFormat(0, bean.getPrice()),
                        2131099811, 18, 36));
                //说明背景
                GradientDrawableHelper.whit(tvHint).setColor(2131099872).setCornerRadius(MBADimension.dip2px(8), MBADimension.dip2px(8), 0, MBADimension.dip2px(8));
            } else {
                GradientDrawableHelper.whit(clParent).setColor(2131099886).setCornerRadius(MBADimension.dip2px(8)).setStroke(MBADimension.dip2px(2), 2131099853);
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099698));
                tvPrice.setText(MBAViewUtil.setTextStyle(tvPrice.getContext(), MBAStringUtils.numFormat(0, bean.getPrice()),
                        2131099875, 14, 24));

                tvCheckGift.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100392));
                llGift.setBackground(ContextCompat.getDrawable(itemView.getContext(), 2131230878));
            }

            // Applied last, this flag overrides the present-list check above: with isShow true the
            // row shows even when there are no presents and its label was not refreshed.
            if (isShow) {//显示赠品
                // The row shown here keeps whatever label and click listener an earlier bind of
                // this holder gave it.
                llGift.setVisibility(View.VISIBLE);
            }else{
                // With isShow false the row is hidden even when the bean has presents.
                llGift.setVisibility(View.GONE);
            }
        }
    }
}
