/*
 * Shows one row per group name and hides the divider under the last row.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class PersonalGroupListAdapter extends MBABaseAdapter<GroupModel> {
    @Override
    protected int layoutId() {
        return R.layout.layer_group_list_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    class Holder extends MBABaseViewHolder<GroupModel> {
        TextView tvText;
        View divider;

        public Holder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            divider = itemView.findViewById(R.id.driver);
        }

        @Override
        protected void bindData(GroupModel data) {
            tvText.setText(data.getGroup_name());

            // Both branches set visibility because a reused row could still carry the hidden state
            // from a row that was last; for example, with 5 items, only position 4 hides the
            // divider.
            if(getPosition() == getDataList().size()-1){
                divider.setVisibility(View.GONE);
            }else{
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
