/*
 * Lists join requests for a class, grouped by date. View type 1 rows are date headers built from a
 * SectionModel, and every other view type is a request card for an ApplyModel. A request card
 * shows avatar, name, time and an optional remark, plus either agree/refuse buttons or a status
 * icon, depending on the member state. Button taps go to the ClickListener set through
 * setClickListener, which has to be set before any button is tapped.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ApplyModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAStringUtils;

public class ClassApplyAdapter extends MBABaseMulAdapter {
    /**
     * This listener receives agree and refuse taps from every request card and is read at click
     * time.
     */
    private ClickListener clickListener;

    @Override
    protected int layoutId(int viewType) {
        // Only the value 1 selects the header layout and any other view type falls through to the
        // request card, so layoutId and getViewHolder must keep the same rule.
        if(viewType==1){
            return R.layout.item_date_section;
        }else{
            return R.layout.item_class_apply;
        }
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if(viewType==1){
            return new SectionHolder(view);
        }else{
            return new ListHolder(view);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class SectionHolder extends MBABaseMulViewHolder<SectionModel>{
        TextView text;

        public SectionHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }

        @Override
        public void bindData(SectionModel model) {
            // The header text is the section's date placed between two fixed strings.
            text.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getDate()+StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private class ListHolder extends MBABaseMulViewHolder<ApplyModel> {

        private ImageView ivImage;
        private ImageView ivApplyStatus;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvRemark;
        private TextView tvAgree;
        private TextView tvRefuse;
        private ConstraintLayout clRemark;
        private ConstraintLayout clControl;

        public ListHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivApplyStatus = view.findViewById(R.id.iv_apply_status);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvRemark = view.findViewById(R.id.tv_remark);
            tvAgree = view.findViewById(R.id.tv_agree);
            tvRefuse = view.findViewById(R.id.tv_refuse);
            clRemark = view.findViewById(R.id.cl_remark);
            clControl = view.findViewById(R.id.cl_control);
        }

        @Override
        public void bindData(ApplyModel model) {
            // The same margin value, 15, is applied to all four sides of the card on every bind.
            setLinnerNormalMargin(itemView, 15, 15, 15, 15);
            ImageLoader.load(model.getUser_avatar()).placeholder(R.mipmap.icon_avatar).isCircle().into(ivImage);
            tvName.setText(model.getNickcname());
            // The time is multiplied by 1000 to turn seconds into milliseconds, so 1500 becomes
            // 1500000. The long literal keeps the product in long arithmetic, so a large value
            // cannot overflow int.
            tvTime.setText(DateFormatUtis.parseTimeMMddHHmm(model.getTime() * 1000L));
            // For the first fixed member state, the agree/refuse controls show and the status icon
            // hides; any other state shows the icon instead.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMember_state())){
                clControl.setVisibility(View.VISIBLE);
                ivApplyStatus.setVisibility(View.GONE);
            }else{
                clControl.setVisibility(View.GONE);
                ivApplyStatus.setVisibility(View.VISIBLE);
                // Two further fixed states pick the added or the refused icon, and any unmatched
                // state falls back to the add-failed icon.
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMember_state())){
                    ivApplyStatus.setImageResource(R.mipmap.icon_added);
                }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getMember_state())){
                    ivApplyStatus.setImageResource(R.mipmap.icon_refused);
                }else{
                    ivApplyStatus.setImageResource(R.mipmap.icon_add_fail);
                }
            }
            // The remark block collapses when the remark is empty, so a card without a remark
            // takes no space for it.
            if(MBAStringUtils.isEmpty(model.getRemark())){
                clRemark.setVisibility(View.GONE);
            }else{
                clRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(model.getRemark());
            }
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the agree tap records a custom event before notifying the listener; the
                    // refuse tap sends no event.
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    clickListener.agree(model);
                }
            });
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.refuse(model);
                }
            });
        }
    }

    public interface ClickListener{
        void agree(ApplyModel model);
        void refuse(ApplyModel model);
    }
}
