/*
 * Shows selectable courses as rows with a rounded logo, a title, a price and a check box, and
 * keeps the selection on the models themselves. Tapping a row flips the model's check flag, stores
 * the model at the row's layout position and redraws just that row, so bindData reads the new flag
 * back into the check box.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeListModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

/**
 * description ： 课程列表
 */
public class ClassReduceListAdapter extends MBABaseAdapter<KeListModel> {

    @Override
    protected int layoutId() {
        return 2131493327;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new ListHolder(itemView);
    }

    class ListHolder extends MBABaseViewHolder<KeListModel>{
        ImageView  ivIcon;
        TextView tvTitle;
        TextView tvMoney;
        CheckBox cbCheck;
        public ListHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(2131297558);
            tvTitle = itemView.findViewById(2131300061);
            tvMoney = itemView.findViewById(2131299784);
            cbCheck = itemView.findViewById(2131296556);
        }

        @Override
        public void bindData(KeListModel model) {
            ImageLoader.load(model.getLogo()).placeholder(0).isRound().into(ivIcon);
            tvTitle.setText(model.getTitle());
            String price = model.getPrice();
            // A null or empty price counts as 0. Any other text must parse as a float, or
            // parseFloat throws NumberFormatException. Example: "0.00" parses to 0 and shows the
            // fixed text, while "9.9" goes to the styled money text.
            float priceInt = TextUtils.isEmpty(price)?0:Float.parseFloat(price);
            if(priceInt==0){
                tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                // Formats the raw price string, not the parsed float, so the digits shown follow
                // the server text.
                tvMoney.setText(CourseStringUtil.getMoneyWithStyle(model.getPrice()));
            }
            // Set on every bind because holders are recycled; without it a reused row would keep
            // the previous course's check state.
            cbCheck.setChecked(model.isCheck());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isCheck = model.isCheck();
                    model.setCheck(!isCheck);
                    // The flag was already flipped on this same object, so this only keeps the
                    // list slot at that position pointing to it before the single-row redraw.
                    getDataList().set(getLayoutPosition(),model);
                    notifyItemChanged(getLayoutPosition());
                }
            });
        }
    }
}
