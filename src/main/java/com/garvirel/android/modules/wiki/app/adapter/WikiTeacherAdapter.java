/*
 * Shows teachers as selectable cards with circular avatars, and keeps the selection state in each
 * WikiTeacherModel. A tap flips the model's select flag, records a custom event and refreshes the
 * list so the check mark follows. getSelectTeachers later walks the data list and collects the
 * chosen ids into one string.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiTeacherModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;

public class WikiTeacherAdapter extends MBABaseAdapter<WikiTeacherModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {

        return new Holder(itemView);
    }

    @Override
    protected int layoutId() {
        return 2131493555;
    }

    /**
     * 获取当前勾选的老师列表
     */
    public String getSelectTeachers() {
        // Builds the result in list order, appending each selected teacher id followed by a
        // StringFog suffix. With ids 3 and 7 selected, the result is 3, suffix, 7, suffix; with no
        // selection it is an empty string.
        String teachers = "" ;
        for(WikiTeacherModel data:getDataList()){
            if(data.isSelect()){
                teachers = teachers.concat(data.getTeacher_id()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        if (!TextUtils.isEmpty(teachers)) {
            teachers = teachers.substring(0, teachers.length());
        }
        return teachers ;
    }

    class Holder extends MBABaseViewHolder<WikiTeacherModel> {
        ImageView image, status ;
        TextView name ;
        @Override
        protected void bindData(final WikiTeacherModel model) {
            ImageLoader.load(model.getTeacher_avatar())
                    .placeholder(2131232801)
                    .isCircle()
                    .into(image);
            name.setText(model.getTeacher_name());

            // The check mark is driven by model state, so it stays correct when holders are
            // recycled.
            status.setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect = model.isSelect() ;
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Selection is stored on the model, not the holder, which is why
                    // notifyDataSetChanged is enough to redraw it.
                    model.setSelect(!isSelect);
                    notifyDataSetChanged();
                }
            });
        }

        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(2131297309);
            name = (TextView) itemView.findViewById(2131298212);
            status =  itemView.findViewById(R.id.iv_select);
            // The background color and corner radius of 20 are applied to cl_root once per holder,
            // not on every bind.
            GradientDrawableHelper.whit(itemView.findViewById(R.id.cl_root))
                    .setColor(2131100393)
                    .setCornerRadius(20);
        }
    }
}
