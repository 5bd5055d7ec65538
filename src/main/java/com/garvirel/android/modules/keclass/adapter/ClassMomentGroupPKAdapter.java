/*
 * Ranks class groups by check-in ratio: each row shows its rank counted from 1, the group name,
 * the ratio text, and a progress bar with a maximum of 100. A trophy icon appears only on the
 * first row, and only when that row's ratio is present and is not a fixed empty value. The bar's
 * width is fixed once, in the holder constructor, from the screen width.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.StatClassModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBADimension;

public class ClassMomentGroupPKAdapter extends MBABaseAdapter<StatClassModel.ClassGroups> {

    class Holder extends MBABaseViewHolder<StatClassModel.ClassGroups> {
        TextView tv_point;
        ImageView iv_jiangbei;
        TextView tv_group_name;
        TextView tv_clock_ratio;
        ProgressBar progressBar;



        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_point = itemView.findViewById(R.id.tv_point);
            iv_jiangbei = itemView.findViewById(R.id.iv_jiangbei);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_clock_ratio = itemView.findViewById(R.id.tv_clock_ratio);
            progressBar = itemView.findViewById(R.id.progressBar);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            // Width is screen width minus 32dp and 240dp; for example, a 1080 px screen at density
            // 3 gives 1080 − 96 − 720 = 264 px.
            layoutParams.width = MBADimension.getScreenWith() - MBADimension.dip2px(32) - MBADimension.dip2px(240);
            progressBar.setLayoutParams(layoutParams);
        }

        @Override
        protected void bindData(StatClassModel.ClassGroups classGroups) {
            // The position counts from 0, so 1 is added to give the rank shown, followed by a
            // fixed suffix.
            tv_point.setText((getPosition() + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_clock_ratio.setText(classGroups.getClock_ratio());
            tv_group_name.setText(classGroups.getGroup_name());

            progressBar.setMax(100);
            if (classGroups.getClock_ratio() != null){
                // The ratio text before its first separator must be an integer, or parseInt
                // throws; a leading part of 75 sets the bar to 75 of 100. A null ratio does not
                // set the progress here.
                int progress = Integer.parseInt(classGroups.getClock_ratio().split(StringFog.decrypt(new byte[]{}, new byte[]{}))[0]);
                progressBar.setProgress(progress);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so every row stays aligned.
            if (getPosition() != 0){
                iv_jiangbei.setVisibility(View.INVISIBLE);
            }else {
                //是0
                if (classGroups.getClock_ratio() == null || classGroups.getClock_ratio().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    iv_jiangbei.setVisibility(View.INVISIBLE);
                }else {
                    iv_jiangbei.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_class_group_moment_pk;
    }



}
