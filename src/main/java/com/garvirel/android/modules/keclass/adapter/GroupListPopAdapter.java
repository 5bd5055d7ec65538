/*
 * Lists groups with a name and a check box for picking a group, and keeps the check state on each
 * model. A row tap logs a custom event, flips only that model's flag and redraws the whole list.
 * Other models' flags are not cleared, so several groups can be checked at the same time.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.CustomEventUtil;

/**
 * description ： 网课小组切换
 */
public class GroupListPopAdapter extends MBABaseAdapter<GroupModel> {
    @Override
    protected int layoutId() {
        return 2131493500;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<GroupModel>{
        TextView tvName;
        CheckBox checkbox;
        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(2131299231);
            checkbox = itemView.findViewById(2131296600);
        }

        @Override
        protected void bindData(GroupModel model) {
            tvName.setText(model.getGroup_name());
            // Set on every bind, so recycled rows show their own model's state.
            checkbox.setChecked(model.isCheck());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isCheck = model.isCheck();
                    // The event is logged on every tap, in either direction, before the flag
                    // changes.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    model.setCheck(!isCheck);
                    // Redraws all rows, not just the tapped one, unlike ClassReduceListAdapter,
                    // which refreshes a single item.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
