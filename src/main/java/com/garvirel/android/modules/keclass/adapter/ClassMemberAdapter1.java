/*
 * Adapter for a sectioned member list with three row kinds: letter headers, member rows, and an
 * empty-state row for any other view type. The view type picks both the layout in layoutId and the
 * holder in getViewHolder, so the two branches must stay in step. Member rows work in two modes
 * chosen by fromPage. In group-edit mode, tapping a row toggles the member's is_join value and the
 * select icon, then reports to OnItemClickListener. Otherwise, a settings icon for admins or
 * creators opens MemberSettingPopHelper. remove rewrites is_join on the model and rebinds every
 * row.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.android.modules.keclass.pop.MemberSettingPopHelper;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassMemberAdapter1 extends MBABaseMulAdapter {

    /**
     * View-type constants; any value other than 1 or 2 falls through to the empty-state layout and
     * holder.
     */
    public static final int LETTER = 1;
    public static final int MEMBER = 2;
    public static final int EMPTY = 3;
    private int fromPage;
    private String groupId;
    private String classId;
    private MemberSettingPopHelper.OnRefeshUiListener refeshUiListener;

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        // The order of checks mirrors layoutId below. An unknown view type gets an EmptyHolder,
        // which expects a SectionModel item.
        if (LETTER == viewType) {
            return new LetterHolder(view);
        } else if (MEMBER == viewType) {
            return new Holder(view);
        } else {
            return new EmptyHolder(view);
        }
    }

    @Override
    protected int layoutId(int viewType) {
        if (LETTER == viewType) {
            return 2131493445;
        } else if (MEMBER == viewType) {
            return 2131493335;
        } else {
            return 2131493177;
        }
    }

    /**
     * Section header row whose text is SectionModel.getDate. Its style depends on whether that
     * text contains a fixed marker string.
     */
    private class LetterHolder extends MBABaseMulViewHolder<SectionModel> {

        private TextView tvLetter;

        private LetterHolder(View inflate) {
            super(inflate);
            tvLetter = inflate.findViewById(R.id.letter_tv);
        }

        @Override
        public void bindData(SectionModel sectionModel) {
            tvLetter.setText(sectionModel.getDate());
            // The layout params are read and then set back unchanged, so only the text size,
            // background and padding below alter the look.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvLetter.getLayoutParams();
            // The marker case uses 12sp text with 15dp top and 10dp bottom padding, while other
            // headers use 14sp with 6dp top and bottom. Both branches set all three properties, so
            // a recycled header never keeps the other style.
            if(sectionModel.getDate().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                tvLetter.setTextSize(12);
                tvLetter.setBackgroundColor(ContextCompat.getColor(tvLetter.getContext(), 2131100387));
                tvLetter.setPadding(MBADimension.dip2px(15), MBADimension.dip2px(15), 0, MBADimension.dip2px(10));
            }else {
                tvLetter.setTextSize(14);
                tvLetter.setBackgroundColor(ContextCompat.getColor(tvLetter.getContext(), 2131099792));
                tvLetter.setPadding(MBADimension.dip2px(15), MBADimension.dip2px(6), 0, MBADimension.dip2px(6));
            }

            tvLetter.setLayoutParams(layoutParams);
        }
    }

    class Holder extends MBABaseMulViewHolder<MemberListInfoModel> {

        ImageView ivSetting;
        ImageView ivSelect;
        ImageView ivImage;
        TextView tvName;
        TextView tvDes;


        @Override
        public void bindData(final MemberListInfoModel member) {

            // Group-edit mode hides the settings icon, shows the select icon, and makes the whole
            // row act as a toggle.
            if (fromPage == MemberSettingPopHelper.FROM_PAGE_GROUP_EDIT) {
                ivSetting.setVisibility(View.GONE);
                ivSelect.setVisibility(View.VISIBLE);

                // The activated state mirrors is_join. getIs_join must be non-null because equals
                // is called on it.
                if (member.getIs_join().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    ivSelect.setActivated(true);
                } else {
                    ivSelect.setActivated(false);
                }

                // The click flips is_join between two fixed strings on the model itself, so the
                // choice survives recycling and the next bind reads it back. The listener is
                // called after the flip, so it sees the new value.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        if (member.getIs_join().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            member.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            ivSelect.setActivated(false);
                        } else {
                            member.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            ivSelect.setActivated(true);
                        }

                        if (clickListener != null) {
                            clickListener.itemClick(member);
                        }
                    }
                });
            } else {

                // The first setVisibility is immediately replaced by the role check. Outside
                // group-edit mode, the settings icon shows only for admins or creators, as judged
                // by ClassInfoHelper on each bind.
                ivSetting.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.GONE);
                boolean roleFlag = ClassInfoHelper.isAdminOrCreater();
                ivSetting.setVisibility((roleFlag) ? View.VISIBLE : View.GONE);
            }

            ImageLoader.load(member.getAvatar()).placeholder(2131231896).isCircle().into(ivImage);
            tvName.setText(member.getNickname());

            // The description is the role label, then a fixed separator and the group list when
            // that list is non-empty, as in ClassMemberAdapter.
            String s = getRoleText(member.getRole());
            if (!TextUtils.isEmpty(member.getGroupListString())) {
                s = s.concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(member.getGroupListString());
            }
            tvDes.setText(s);

            // This listener is set in both modes, but in group-edit mode the icon is GONE. The
            // event id depends on whether fromPage equals FROM_PAGE_CLASS, and the popup receives
            // fromPage, classId, groupId and the refresh listener as they are at click time.
            ivSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventID = ClassMemberAdapter1.this.fromPage == MemberSettingPopHelper.FROM_PAGE_CLASS ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                    CustomEventUtil.setCustomEvent(eventID);
                    MemberSettingPopHelper.with((Activity) itemView.getContext()).setFromPage(fromPage).setClassId(classId).setInfoModel(member).setGroupId(groupId).setOnRefeshUiListener(refeshUiListener).show();
                }
            });
        }

        public Holder(View itemView) {
            super(itemView);

            ivSetting = itemView.findViewById(R.id.setting_iv);
            ivSelect = itemView.findViewById(R.id.select_iv);
            ivImage = itemView.findViewById(R.id.image_iv);
            tvName = itemView.findViewById(R.id.name_tv);
            tvDes = itemView.findViewById(R.id.des_tv);
        }

        /**
         * Maps three fixed role strings to labels and anything else to "". role must be non-null.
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
     * Empty-state row in which SectionModel.getDate carries the message to show, with a fixed
     * default text when that is empty.
     */
    public class EmptyHolder extends MBABaseMulViewHolder<SectionModel> {
        private TextView tvEmpty;
        private TextView tvSure;

        public EmptyHolder(View inflate) {
            super(inflate);
            tvEmpty = inflate.findViewById(R.id.empty_tv);
            tvSure = inflate.findViewById(R.id.sure_btn);

        }

        @Override
        public void bindData(SectionModel model) {
            MBAViewUtil.drawableTop(tvEmpty, 2131231450);
            // The confirm button appears only when the message equals one fixed string; every
            // other message hides it, so a recycled row never keeps a stale button.
            if (!TextUtils.isEmpty(model.getDate())) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getDate())) {
                    tvSure.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvSure.setVisibility(View.VISIBLE);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds route parameters from the class id in ClassInfoHelper's model
                            // and this adapter's groupId, then opens a fixed route through
                            // MBARouterManager. getClassMemberInfoModel must return non-null when
                            // this is tapped.
                            ClassInfoModel classMemberInfoModel = ClassInfoHelper.getClassMemberInfoModel();
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classMemberInfoModel.getClassId());
                            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), groupId);
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
                        }
                    });

                } else {
                    tvSure.setVisibility(View.GONE);

                }
                tvEmpty.setText(model.getDate());
            } else {
                // With no message, the button is hidden and a fixed default text is shown instead.
                tvSure.setVisibility(View.GONE);
                tvEmpty.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Set through setOnItemClickListener. When it is null, group-edit taps still update the model
     * and icon but notify no one.
     */
    private OnItemClickListener clickListener;

    /**
     * Writes a fixed string to is_join and rebinds every row. The member is not taken out of the
     * data; only its flag changes.
     */
    public void remove(MemberListInfoModel member) {
        member.setIs_join(StringFog.decrypt(new byte[]{}, new byte[]{}));
        notifyDataSetChanged();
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

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRefeshUiListener(MemberSettingPopHelper.OnRefeshUiListener refeshUiListener) {
        this.refeshUiListener = refeshUiListener;
    }

    /**
     * Callback for group-edit row taps, called with the member after its is_join has been flipped.
     */
    public interface OnItemClickListener {
        void itemClick(MemberListInfoModel member);
    }
}
