/*
 * Binds TrainContentModel.DataEntity items into the same item_train_chat layout, splitting rows
 * into AI and user bubbles by comparing the item's role with a fixed string. Unlike the
 * model-driven styling in the other chat adapter, the look is driven by adapter-wide settings:
 * isJldp, isFromDetail, aiRole and the cursor flag, each set through its setter before rows are
 * bound. Because bindData reads these fields at bind time, changing them affects only rows bound
 * afterwards. A second pass gives the last row the coach styling when the list is shown from a
 * detail screen.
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
import com.garvirel.android.modules.train.model.TrainContentModel;
import com.garvirel.android.modules.train.utils.AnimationUtils;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class TrainChatItemAdapter1 extends MBABaseAdapter {
    /**
     * Shared by all AI rows: when true, each hides its reply text and shows the flickering
     * view_bg.
     */
    private boolean isSHowCursor;
    private boolean isJldp;
    private boolean isFromDetail;
    /**
     * Fallback role name shown on rows that do not get coach styling; it stays null, and the label
     * empty, until setAiRole is called.
     */
    private String aiRole;
    public void isSHowCursor(boolean SHowCursor) {
        isSHowCursor = SHowCursor;
    }

    public void isJldp(boolean jldp) {
        isJldp = jldp;
    }

    public void setAiRole(String aiRole) {
        this.aiRole = aiRole;
    }

    public void isFromDetail(boolean fromDetail) {
        isFromDetail = fromDetail;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_train_chat;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<TrainContentModel.DataEntity>{

        private ConstraintLayout cl_data;
        private ConstraintLayout llAI;
        private LinearLayout llUser;
        private ImageView aiHead;
        private TextView aiMsg;
        private ImageView userHead;
        private TextView userMsg;
        private View viewbg;
        private ImageView iv_jldp;
        private TextView tv_role_name;

        /**
         * view_bg and the badge start hidden; view_bg is only made visible again on AI rows while
         * the cursor flag is set.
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
        protected void bindData(TrainContentModel.DataEntity data) {

            // Example: if dip2px(156) returns 468 on a 1080 px screen, AI text wraps at 612 px;
            // the user text reserves only 128 dp.
            aiMsg.setMaxWidth(MBADimension.getScreenWith() - MBADimension.dip2px(156));
            userMsg.setMaxWidth(MBADimension.getScreenWith() - MBADimension.dip2px(128));
            // Requires aiMsg's parent to be a ConstraintLayout, otherwise the cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams)aiMsg.getLayoutParams();
            // With isJldp set, every row takes the coach look: item role name, badge, tinted
            // 8-corner card and a 32 top margin on the reply text.
            if (isJldp){
                tv_role_name.setText(data.getAiRoleName());
                iv_jldp.setVisibility(View.VISIBLE);
                cl_data.setBackgroundColor(ContextCompat.getColor(cl_data.getContext(), R.color.f6feff));
                MBAViewUtil.setCorner(cl_data, 8);
                lp.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(32), MBADimension.dip2px(12), MBADimension.dip2px(12));
                aiMsg.setLayoutParams(lp);
            }else {
                tv_role_name.setText(aiRole);
                iv_jldp.setVisibility(View.GONE);
                cl_data.setBackground(ContextCompat.getDrawable(cl_data.getContext(),R.drawable.shape_round_5_top_ffffff));
            }
            // Runs after the isJldp block, so this branch decides the final role name, badge and
            // background; for a 5-item list only position 4 (5 - 1) matches, and only when
            // isFromDetail is true.
            if (isFromDetail && getPosition() == getDataList().size() - 1){
                tv_role_name.setText(data.getAiRoleName());
                iv_jldp.setVisibility(View.VISIBLE);
                cl_data.setBackgroundColor(ContextCompat.getColor(cl_data.getContext(), R.color.f6feff));
                MBAViewUtil.setCorner(cl_data, 8);
                lp.setMargins(MBADimension.dip2px(12), MBADimension.dip2px(32), MBADimension.dip2px(12), MBADimension.dip2px(12));
                aiMsg.setLayoutParams(lp);
            }else {
                tv_role_name.setText(aiRole);
                iv_jldp.setVisibility(View.GONE);
                cl_data.setBackground(ContextCompat.getDrawable(cl_data.getContext(),R.drawable.shape_round_5_top_ffffff));
            }
            // Matching the fixed role string selects the AI layout; any other value, null
            // included, shows the user bubble.
            if (TextUtils.equals(data.getUserRole(),StringFog.decrypt(new byte[]{}, new byte[]{}))){
                llUser.setVisibility(View.GONE);
                llAI.setVisibility(View.VISIBLE);
                // The AI avatar loads with no placeholder, while the user avatar below falls back
                // to commonditu_mo_tx.
                ImageLoader.load(data.getAvatar()).isCircle().into(aiHead);
                aiMsg.setText(data.getContent());
                // While the cursor flag is set, the text is still assigned but stays hidden behind
                // the flickering view_bg until a rebind with the flag cleared.
                if (isSHowCursor){
                    viewbg.setVisibility(View.VISIBLE);
                    AnimationUtils.flicker(viewbg);
                    aiMsg.setVisibility(View.GONE);
                }else {
                    viewbg.setVisibility(View.GONE);
                    aiMsg.setVisibility(View.VISIBLE);
                }
            }else {
                llUser.setVisibility(View.VISIBLE);
                llAI.setVisibility(View.GONE);
                ImageLoader.load(data.getAvatar()).placeholder(R.drawable.commonditu_mo_tx).isCircle().into(userHead);
                userMsg.setText(data.getContent());
            }

        }
    }
}
