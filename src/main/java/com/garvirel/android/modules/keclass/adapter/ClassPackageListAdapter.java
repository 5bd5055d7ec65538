/*
 * Binds package entries from a class report into list rows. Each row shows the entry title and its
 * course count set between two fixed pieces of text. Tapping the count text opens a router
 * destination with the class id and the entry's item id. The class id lives on the adapter and is
 * read only when the tap happens, so setClassId must run before users tap rows, or the router gets
 * null for it.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassReportModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class ClassPackageListAdapter extends MBABaseAdapter<ClassReportModel.PackageListBean> {
    /**
     * Shared by every row and read at tap time, not bind time, so a later setClassId call also
     * changes what rows that are already bound send.
     */
    private String classId;
    @Override
    protected int layoutId() {
        return 2131493340;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    class Holder extends MBABaseViewHolder<ClassReportModel.PackageListBean> {
        TextView tvTitle;
        TextView tvBottomText;
        public Holder(View itemView) {
            super(itemView);
            tvTitle= itemView.findViewById(2131299310);
            tvBottomText= itemView.findViewById(2131299155);
        }
        @Override
        protected void bindData(ClassReportModel.PackageListBean model) {
            tvTitle.setText(model.getTitle());
            // The course count is turned into text by string concatenation and placed between two
            // fixed strings.
            tvBottomText.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}) + model.getCourseNum() + StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // Only the bottom text is clickable, not the whole row. Each bind sets a fresh
            // listener over the old one, so a recycled view opens the entry it now shows.
            tvBottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> params =  new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), classId);
                    params.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), model.getItemId());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                            new byte[]{}), params);
                }
            });
        }
    }
}
