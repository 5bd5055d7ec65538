/*
 * Single-choice list of GroupModel rows with a check icon on the row that matches lastSelect. The
 * type string selects one of two modes. In progress mode, rows show the progress type and are
 * matched by it. In every other mode, rows show the group name and are matched by group id.
 * setLastSelect refreshes all rows, so the check moves to the newly chosen row.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class MemberSelectPopAdapter extends MBABaseAdapter<GroupModel> {
    public static final String PROGRESS = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GROUP = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * A null value means no row has been chosen yet.
     */
    private GroupModel lastSelect;
    private String type;

    @Override
    protected int layoutId() {
        return R.layout.member_select_pop_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    /**
     * Refreshes every row, because the old and new checked rows can be anywhere in the list.
     */
    public void setLastSelect(GroupModel lastSelect) {
        this.lastSelect = lastSelect;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh, so the type should be set before the data is bound.
     */
    public void setType(String type) {
        this.type = type;
    }

    class Holder extends MBABaseViewHolder<GroupModel> {
        private TextView tvName;
        private ImageView ivSelect;


        @Override
        protected void bindData(GroupModel model) {
            // Putting the constant first means a null type gives false and falls through to group
            // mode.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)){
                String name = model.getProgressType();
                tvName.setText(model.getProgressType());
                // Visibility is set in both branches because row views are reused and would
                // otherwise keep an earlier check.
                if (isLastProgressSelect(name)) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            }else{
                String name = model.getGroup_name();
                String id = model.getGroup_id();
                tvName.setText(name);
                if (isLastSelect(id)) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            }
        }

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }

        private boolean isLastProgressSelect(String name) {
            // TextUtils.equals treats two nulls as equal, so when nothing is selected, a row whose
            // progress type is null shows the check.
            return TextUtils.equals(lastSelect != null ? lastSelect.getProgressType() : null, name);
        }

        private boolean isLastSelect(String id){
            // Matching by id rather than name keeps apart groups that share a name but have
            // different ids.
            return TextUtils.equals(lastSelect != null ? lastSelect.getGroup_id() : null, id);
        }
    }
}
