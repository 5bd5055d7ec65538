/*
 * Renders label/value rows from ClassInfoModel.ShowFields. An empty value is replaced by a fixed
 * fallback text. The arrow is hidden for one specific key, and the divider is hidden on the last
 * row.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class PersonalDataAdapter extends MBABaseAdapter<ClassInfoModel.ShowFields> {
    @Override
    protected int layoutId() {
        return R.layout.layout_class_num_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    class Holder extends MBABaseViewHolder<ClassInfoModel.ShowFields> {

        TextView text,itemMessageText;
        ImageView arrow;
        View driver;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            itemMessageText = itemView.findViewById(R.id.item_message_text);
            arrow = itemView.findViewById(R.id.arrow);
            driver = itemView.findViewById(R.id.driver);
        }

        @Override
        protected void bindData(ClassInfoModel.ShowFields data) {
            text.setText(data.getTitle());
            // isEmpty covers both null and "", and either one shows the fixed fallback text.
            if (TextUtils.isEmpty(data.getValue())) {
                itemMessageText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                itemMessageText.setText(data.getValue());
            }

            // Only the key equal to this fixed string loses the arrow; with the constant first, a
            // null key keeps the arrow visible.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getKey())){
                arrow.setVisibility(View.GONE);
            }else{
                arrow.setVisibility(View.VISIBLE);
            }

            // The divider is hidden only on the last row; for example, with 4 items, position 3
            // hides it and positions 0 to 2 show it.
            if(getPosition() == getDataList().size()-1){
                driver.setVisibility(View.GONE);
            }else{
                driver.setVisibility(View.VISIBLE);
            }
        }
    }
}
