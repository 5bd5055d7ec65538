/*
 * Lists chapter materials with a title and a completion ratio, and colors the ratio by band: 25 or
 * less, below 100, and 100 or more, where fixed text replaces the number.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.UserChapterDetailModel;
import com.garvirel.android.modules.keclass.view.CourseTextView;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

/**
 * description ： 章节学习进度列表
 */
public class ClassStudyDetailListAdapter extends MBABaseAdapter<UserChapterDetailModel.MaterialsEntity> {

    @Override
    protected int layoutId() {
        return 2131493654;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new StudyListHolder(itemView);
    }

    private class StudyListHolder extends MBABaseViewHolder<UserChapterDetailModel.MaterialsEntity>{
         TextView tvTitle;
         CourseTextView tvPercent;

         private StudyListHolder(View itemView) {
             super(itemView);
             tvTitle=itemView.findViewById(2131299310);
             tvPercent=itemView.findViewById(2131299249);
         }

         @Override
         public void bindData(UserChapterDetailModel.MaterialsEntity materials) {
             tvTitle.setText(materials.getMaterial_title());
             tvPercent.setNumberText(materials.getComplete_radio());
             // The ratio arrives as text and must parse as a float, or parseFloat throws. It is
             // shown raw first and only overwritten in the 100-and-above branch.
             float completeRadio = Float.parseFloat(materials.getComplete_radio());
             // Bands: 25 gets the first color, 25.5 and 99.9 the second, and 100 or anything above
             // it the third.
             if(completeRadio<=25){
                 tvPercent.setNumberColor(2131099794);
             }else if(completeRadio<100){
                 tvPercent.setNumberColor(2131099806);
             }else {
                 // Overwrites the number set above, so a finished material shows the fixed text
                 // instead of its ratio.
                 tvPercent.setNumberText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                 tvPercent.setNumberColor(2131099814);
             }

         }

     }
}
