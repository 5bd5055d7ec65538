/*
 * Binds each member row of a class member list: a circular avatar, the nickname, and a description
 * made of a role label plus the member's group list when there is one. The settings icon is shown
 * only when ClassInfoHelper.isAdminOrCreater() is true. Tapping it logs a custom event and opens
 * MemberSettingPopHelper with the page origin, class id, group id and refresh listener held by the
 * adapter. Those four fields are read inside the click handler rather than at bind time, so their
 * setters must be called before a row is tapped.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.pop.MemberSettingPopHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;

public class ClassMemberAdapter extends MBABaseAdapter<MemberListInfoModel> {
    /**
     * Compared against MemberSettingPopHelper.FROM_PAGE_CLASS to choose which event id is logged,
     * and also passed to the popup unchanged.
     */
    private int fromPage;
    private String classId;
    private String groupId;
    private MemberSettingPopHelper.OnRefeshUiListener refeshUiListener;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493335;
    }

    class Holder extends MBABaseViewHolder<MemberListInfoModel> {

        ImageView ivSetting;
        ImageView ivImage;
        TextView tvName;
        TextView tvDes;


        @Override
        protected void bindData(final MemberListInfoModel member) {
            // The role is checked on every bind, so a role change in ClassInfoHelper shows once
            // rows are rebound. GONE removes the icon from layout instead of leaving an empty gap.
            boolean roleFlag = ClassInfoHelper.isAdminOrCreater();
            ivSetting.setVisibility((roleFlag) ? View.VISIBLE : View.GONE);

            ImageLoader.load(member.getAvatar()).placeholder(2131231896).isCircle().into(ivImage);
            tvName.setText(member.getNickname());

            String s = getRoleText(member.getRole());
            // The role label comes first, and the group list is appended after a fixed separator
            // only when it is non-empty. A member with no groups shows just the role label, which
            // is empty for an unrecognised role.
            if (!TextUtils.isEmpty(member.getGroupListString())) {
                s = s.concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(member.getGroupListString());
            }
            tvDes.setText(s);

            // A fresh listener is set on each bind because holders are reused for other members.
            // Capturing the final member makes the popup open for the member currently bound to
            // this row.
            ivSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventID = ClassMemberAdapter.this.fromPage == MemberSettingPopHelper.FROM_PAGE_CLASS ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                    CustomEventUtil.setCustomEvent(eventID);
                    // The cast assumes the item view was inflated with an Activity context; any
                    // other context type throws ClassCastException here.
                    MemberSettingPopHelper.with((Activity) itemView.getContext()).setFromPage(fromPage).setClassId(classId).setInfoModel(member).setGroupId(groupId).setOnRefeshUiListener(refeshUiListener).show();
                }
            });
        }

        public Holder(View itemView) {
            super(itemView);

            ivSetting = itemView.findViewById(R.id.setting_iv);
            ivImage = itemView.findViewById(R.id.image_iv);
            tvName = itemView.findViewById(R.id.name_tv);
            tvDes = itemView.findViewById(R.id.des_tv);
        }

        /**
         * Compares role against three fixed strings in order and returns the matching label, or ""
         * for any other value. role must be non-null because equals is called on it.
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

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRefeshUiListener(MemberSettingPopHelper.OnRefeshUiListener refeshUiListener) {
        this.refeshUiListener = refeshUiListener;
    }
}
