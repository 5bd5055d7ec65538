/*
 * Binds VIP plan options: duration, price, a struck-through original price, a description badge
 * and an open button. The open button passes the bound model to an adapter-level
 * itemClickListener. The listener is read at click time, so it may be set after rows are bound; if
 * none is set, the click does nothing.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiVipModel;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class WikiVipAdapter extends MBABaseAdapter<WikiVipModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {

        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493576;
    }

    class Holder extends MBABaseViewHolder<WikiVipModel> {
        TextView  tv_month, tv_money, tv_hint, origin_money, tv_open, average_money ;

        @Override
        protected void bindData(final WikiVipModel model) {
            tv_month.setText(model.getShowDuration());
            tv_money.setText(model.getPrice());
            origin_money.setText(CourseStringUtil.getMoney(model.getOriginal()));
            average_money.setText(model.getDescribe());
            // INVISIBLE, unlike GONE, keeps the view's space, so rows with and without a
            // description keep the same layout.
            average_money.setVisibility(TextUtils.isEmpty(model.getDescribe())?View.INVISIBLE:View.VISIBLE);
            // The hint and the original price use the same condition, so both hide together when
            // the original price is empty.
            tv_hint.setVisibility(TextUtils.isEmpty(model.getOriginal())?View.INVISIBLE:View.VISIBLE);
            origin_money.setVisibility(TextUtils.isEmpty(model.getOriginal())?View.INVISIBLE:View.VISIBLE);
            // Only the open button is clickable, not the whole row.
            tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener==null){
                        return;
                    }
                    itemClickListener.itemClick(model);
                }
            });
        }

        public Holder(View itemView) {
            super(itemView);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_hint = itemView.findViewById(R.id.tv_hint);
            origin_money = itemView.findViewById(R.id.origin_money);
            tv_open = itemView.findViewById(2131299849);
            average_money = itemView.findViewById(R.id.average_money);
            // Rounded backgrounds with radius 50 are set once, when the holder is created.
            GradientDrawableHelper.whit(average_money)
                    .setColor(2131100402)
                    .setCornerRadius(50);
            GradientDrawableHelper.whit(tv_open)
                    .setColor(2131100401)
                    .setCornerRadius(50);
            // The strike-through sets the original price apart from the current price in tv_money.
            origin_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
    }

    /**
     * One listener serves all rows and stays null until setItemClickListener is called.
     */
    private itemClickListener itemClickListener;

    public void setItemClickListener(com.garvirel.android.modules.wiki.app.adapter.WikiVipAdapter.itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the model of the row whose open button was tapped.
     */
    public interface itemClickListener {
        void itemClick(WikiVipModel item);
    }
}
