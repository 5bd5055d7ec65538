/*
 * Lists smart-bean items, with each row showing a bean count after a fixed StringFog prefix, then
 * the item's title.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.MySmartBeanSluItemModel;

public class LeadLearningSmartBeanAdapter extends MBABaseAdapter implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.adapter_rv_item_lead_learing_smart_bean;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Row text views held on the adapter and assigned each time a Holder is constructed.
     */
    private TextView tv_smart_num;
    private TextView tv_text;

    public class Holder extends MBABaseViewHolder<MySmartBeanSluItemModel> {


        public Holder(View itemView) {
            super(itemView);
            tv_smart_num = itemView.findViewById(R.id.tv_smart_num);
            tv_text = itemView.findViewById(R.id.tv_text);
        }

        @Override
        protected void bindData(MySmartBeanSluItemModel model) {
            // Row margins come from the base helper, with values 16 and 6.
            setLinnerNormalMargins(itemView, 16, 6);
            // The count text is the prefix joined with bean_num by string concatenation.
            tv_smart_num.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getBean_num());
            tv_text.setText(model.getTitle());
        }
    }


    @Override
    public void onClick(View view) {
    }
}
