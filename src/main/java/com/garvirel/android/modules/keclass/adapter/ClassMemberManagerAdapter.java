/*
 * Binds checkable member rows for a class member management list: a circular avatar, the nickname,
 * a role label, and a checkbox driven by member.isCheck(). Tapping a row logs an event and writes
 * one of two fixed is_join values chosen by the current isCheck. It then rebinds all rows so the
 * checkbox redraws from the model, and finally informs the ItemClickListener if one is set. remove
 * writes one fixed is_join value, refreshes the rows, and notifies the listener the same way.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;

public class ClassMemberManagerAdapter extends MBABaseAdapter<MemberListInfoModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493338;
    }

    class Holder extends MBABaseViewHolder<MemberListInfoModel> {

        CheckBox chCheck;
        ImageView ivImage;
        TextView tvName;
        TextView tvCreator;

        @Override
        protected void bindData(final MemberListInfoModel member) {
            ImageLoader.load(member.getAvatar()).placeholder(2131232801).isCircle().into(ivImage);
            tvName.setText(member.getNickname());
            tvCreator.setText(getRoleText(member.getRole()));

            // The checkbox is set from the model on every bind, so a recycled row never shows the
            // previous member's check.
            chCheck.setChecked(member.isCheck());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    boolean check = member.isCheck();
                    // Which fixed string is written depends on isCheck before the change.
                    // notifyDataSetChanged then rebinds, and the checkbox shows whatever isCheck
                    // derives from the new is_join.
                    member.setIs_join(!check ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    notifyDataSetChanged();

                    if (clickListener == null) {
                        return;
                    }
                    clickListener.itemClick(member);
                }
            });

        }

        public Holder(View itemView) {
            super(itemView);

            chCheck = itemView.findViewById(R.id.checked_ch);
            ivImage = itemView.findViewById(R.id.image_iv);
            tvName = itemView.findViewById(R.id.name_tv);
            tvCreator = itemView.findViewById(R.id.creator_tv);
        }

        /**
         * Maps three fixed role strings to labels and any other value to "". role must be non-null
         * because equals is called on it.
         */
        private String getRoleText(String role) {
            String roleText;
            if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                roleText = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                roleText = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (role.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                roleText = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                roleText = "";
            }
            return roleText;
        }
    }

    /**
     * Optional listener. When it is null, clicks and remove still change the model and refresh
     * rows but notify no one.
     */
    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Unlike the row click, this always writes the same fixed is_join string whatever the current
     * state. It then refreshes and reports to the listener just as a click does.
     */
    public void remove(MemberListInfoModel member) {
        member.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
        notifyDataSetChanged();

        if (clickListener == null) {
            return;
        }
        clickListener.itemClick(member);
    }


    public interface ItemClickListener {
        void itemClick(MemberListInfoModel member);
    }
}
