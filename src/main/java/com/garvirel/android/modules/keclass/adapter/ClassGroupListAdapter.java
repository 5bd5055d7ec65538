/*
 * Binds one group per row: its name, its member count and its course count. Each count is followed
 * by a decrypted suffix.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class ClassGroupListAdapter extends MBABaseAdapter<GroupModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493407;
    }

    class Holder extends MBABaseViewHolder<GroupModel> {
        TextView tvTitle, tvMemberNum, tvCourseNum;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMemberNum = itemView.findViewById(R.id.tv_member_num);
            tvCourseNum = itemView.findViewById(R.id.tv_course_num);
        }

        @Override
        protected void bindData(GroupModel data) {
            tvTitle.setText(data.getGroup_name());
            // Concatenating with the decrypted string yields a String, so setText takes its text
            // overload whatever type the count has. An int passed alone would be read as a
            // resource id.
            tvMemberNum.setText(data.getMember_num() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvCourseNum.setText(data.getCourse_num() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
