/*
 * Renders ranked member rows: avatar, a 1-based rank taken from the row position, nickname,
 * groups, learning ratio, listening duration, homework result and a certificate icon. The ratio
 * picks one of three colors by band. The certificate shows only when the cert field equals a fixed
 * string. The homework cell has three states driven by sub_task: empty, equal to a fixed value
 * (score plus a unit), or anything else (no number, another unit and color).
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.CourseMemberModel;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.view.BebasNeueTextView;
import com.garvirel.framework.imageloader.ImageLoader;

public class CourseMemberAdapter1 extends MBABaseAdapter<CourseMemberModel> {
    @Override
    protected int layoutId() {
        return 2131493329;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    class Holder extends MBABaseViewHolder<CourseMemberModel> {
        ImageView ivImage;          //头像
        TextView tvName;//昵称
        BebasNeueTextView tvNumber;
        CourseTextView tvStudyProgress;//学习进度
        CourseTextView tvStudyTime;
        CourseTextView tvHomework;
        TextView tvGroupName;//所属小组
        ImageView ivCertificate;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559);
            tvName = itemView.findViewById(2131299818);
            tvNumber = itemView.findViewById(2131299841);
            tvStudyProgress = itemView.findViewById(2131300027);
            tvStudyTime = itemView.findViewById(2131300028);
            tvHomework = itemView.findViewById(2131299664);
            tvGroupName = itemView.findViewById(2131299652);
            ivCertificate = itemView.findViewById(2131297493);
        }

        @Override
        protected void bindData(CourseMemberModel model) {
            ImageLoader.load(model.getUser_avatar()).placeholder(2131232801).isCircle().into(ivImage);
            // The rank is the adapter position plus one, so the first row shows 1. It is only
            // recomputed when the row rebinds.
            tvNumber.setText(String.valueOf(getAdapterPosition() + 1));
            tvName.setText(model.getMember_nickname());
            tvGroupName.setText(model.getGroupListString());
            tvStudyProgress.setNumberText(model.getLearn_radio());
            // Parsed once for the color bands below; null or non-numeric text makes parseFloat
            // throw.
            float learnRadio = Float.parseFloat(model.getLearn_radio());
            // The constant is the receiver of equals, so a null cert just hides the icon.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getCert())) {
                ivCertificate.setVisibility(View.VISIBLE);
            } else {
                ivCertificate.setVisibility(View.GONE);
            }
            int color;
            // Same bands as CourseMemberAdapter but with different colors: 25 or less, below 100,
            // then 100 and up.
            if (learnRadio <= 25) {
                color = 2131099866;
            } else if (learnRadio < 100) {
                color = 2131099806;
            } else {
                color = 2131099814;
            }
            tvStudyProgress.setNumberColor(color);
            tvStudyTime.setNumberText(model.getSignup_listen_duration());

            // A null or empty sub_task clears the number with the two-argument setNumberText; unit
            // text and color are set only in the other two branches.
            if (TextUtils.isEmpty(model.getSub_task())) {
                tvHomework.setNumberText("", true);
            } else if (model.getSub_task().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvHomework.setNumberText(model.getTask_score());
                tvHomework.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Shown explicitly, so a recycled cell that last went through another branch still
                // displays the score.
                tvHomework.setNumberVisibility(View.VISIBLE);
                tvHomework.setUnitColor(2131099722);
            } else {
                // Any other non-empty sub_task shows no number, only a unit text with its own
                // color.
                tvHomework.setNumberTextNull();
                tvHomework.setUnitText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvHomework.setUnitColor(2131099747);
            }
        }
    }
}
