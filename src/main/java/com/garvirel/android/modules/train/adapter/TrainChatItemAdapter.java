/*
 * Binds one chat message per row from TrainChatContentModel, showing either an AI bubble (avatar,
 * role name, reply text) or a user bubble (avatar with placeholder, request text), picked by
 * comparing the item's user role with a fixed string. Styling follows the item's own isCoach flag:
 * coach rows get the badge image, a tinted rounded card and larger top margins. An adapter-wide
 * cursor flag swaps the AI text for a flickering view_bg on every AI row. Holders are recycled, so
 * each bind sets visibility, background and margins on both branches.
 */
package com.garvirel.android.modules.train.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.train.model.TrainChatContentModel;
import com.garvirel.android.modules.train.utils.AnimationUtils;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class TrainChatItemAdapter extends MBABaseAdapter {

    /**
     * Read by every AI row at bind time rather than stored per item, so flipping it changes only
     * rows bound afterwards; when true, AI rows hide their text and show the flickering view_bg.
     */
    private boolean isSHowCursor;

    private boolean isJldp;

    public void isSHowCursor(boolean SHowCursor) {
        isSHowCursor = SHowCursor;
    }

    public void isJldp(boolean jldp) {
        isJldp = jldp;
    }
    @Override
    protected int layoutId() {
        return R.layout.item_train_chat;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<TrainChatContentModel> {

        private ConstraintLayout cl_data;
        private ConstraintLayout llAI;

        private ImageView aiHead;
        private TextView aiMsg;

        private LinearLayout llUser;
        private ImageView userHead;
        private TextView userMsg;
        private View viewbg;
        private ImageView iv_jldp;
        private TextView tv_role_name;

        /**
         * view_bg and the badge start hidden here; bindData then sets both explicitly on every
         * call.
         */
        public Holder(View view) {
            super(view);
            cl_data = view.findViewById(R.id.cl_data);
            llAI = view.findViewById(R.id.ll_ai);
            tv_role_name = view.findViewById(R.id.tv_role_name);
            llUser = view.findViewById(R.id.ll_user);
            aiHead = view.findViewById(R.id.ivHead);
            aiMsg = view.findViewById(R.id.tvResult);
            userHead = view.findViewById(R.id.ivHeadMy);
            userMsg = view.findViewById(R.id.tvRequest);
            viewbg = view.findViewById(R.id.view_bg);
            viewbg.setVisibility(View.GONE);
            iv_jldp = view.findViewById(R.id.iv_jldp);
            iv_jldp.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(TrainChatContentModel data) {
            // Caps bubble width relative to the screen: if dip2px(156) returns 468 on a 1080 px
            // wide screen, the AI text may be at most 612 px wide; the user text reserves less
            // (128) and so may grow wider.
            aiMsg.setMaxWidth(MBADimension.getScreenWith() - MBADimension.dip2px(156));
            userMsg.setMaxWidth(MBADimension.getScreenWith() - MBADimension.dip2px(128));
            // Both casts assume the views sit directly in a ConstraintLayout; any other parent
            // makes them throw ClassCastException.
            ViewGroup.MarginLayoutParams lpbg = (ConstraintLayout.LayoutParams)viewbg.getLayoutParams();
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams)aiMsg.getLayoutParams();
            tv_role_name.setText(data.getAiRoleName());
            // Styling keys off the item's own isCoach value, not the adapter's isJldp field.
            if (data.isCoach()){
                iv_jldp.setVisibility(View.VISIBLE);
                viewbg.setBackground(ContextCompat.getDrawable(viewbg.getContext(), R.drawable.shape_round_5_top_f4fefe));
                cl_data.setBackgroundColor(ContextCompat.getColor(cl_data.getContext(), R.color.f6feff));
                MBAViewUtil.setCorner(cl_data, 8);

                // Margins are written in both branches so a recycled holder never keeps a coach
                // row's 46/32 top offsets when it shows a normal row.
                lpbg.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(46), MBADimension.dip2px(12), MBADimension.dip2px(12));
                lp.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(32), MBADimension.dip2px(12), MBADimension.dip2px(12));
            }else {
                iv_jldp.setVisibility(View.GONE);
                viewbg.setBackground(ContextCompat.getDrawable(viewbg.getContext(), R.drawable.shape_round_5_top_f5f6f7));
                cl_data.setBackground(ContextCompat.getDrawable(cl_data.getContext(),R.drawable.shape_round_5_top_ffffff));

                lpbg.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12));
                lp.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12), MBADimension.dip2px(12));
            }
            // Reassigning the params makes the new margins take effect on the next layout pass.
            viewbg.setLayoutParams(lpbg);
            aiMsg.setLayoutParams(lp);
            // Rows whose role equals this fixed string are drawn as AI messages; every other role,
            // null included, falls through to the user layout.
            if (TextUtils.equals(data.getUserRole(),StringFog.decrypt(new byte[]{}, new byte[]{}))){

                llUser.setVisibility(View.GONE);
                llAI.setVisibility(View.VISIBLE);
                // Unlike the user avatar, no placeholder is set, so the image view shows nothing
                // until the load completes.
                ImageLoader.load(data.getAvatar()).isCircle().into(aiHead);

                aiMsg.setText(data.getContent());
                // Cursor mode shows only the animated view_bg; the reply text is already set and
                // becomes visible once the flag is cleared and the row rebinds.
                if (isSHowCursor){
                    viewbg.setVisibility(View.VISIBLE);
                    AnimationUtils.flicker(viewbg);
                    aiMsg.setVisibility(View.GONE);
                }else {
                    viewbg.setVisibility(View.GONE);
                    aiMsg.setVisibility(View.VISIBLE);
                }

                // Content equal to the fixed string leaves the text enabled in main_black; any
                // other content disables it and greys it out with gray_cccccc.
                if (TextUtils.equals(data.getContent(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    aiMsg.setEnabled(true);
                    aiMsg.setTextColor(ContextCompat.getColor(aiMsg.getContext(), R.color.main_black));
                }else {
                    aiMsg.setEnabled(false);
                    aiMsg.setTextColor(ContextCompat.getColor(aiMsg.getContext(), R.color.gray_cccccc));
                }

            }else {

                llUser.setVisibility(View.VISIBLE);
                llAI.setVisibility(View.GONE);

                // User avatars fall back to the default placeholder while loading or when no
                // avatar is given.
                ImageLoader.load(data.getAvatar()).placeholder(R.drawable.commonditu_mo_tx).isCircle().into(userHead);
                userMsg.setText(data.getContent());
            }
        }
    }
}
