/*
 * Shows a list of plan days, each row with its date and weekday, a nested list of that day's
 * materials, and either an empty-state view or a running day number. Every Holder owns its own
 * ExpirePlanMaterialAdapter on a vertical RecyclerView, and bindData hands that inner adapter the
 * day's material list. The counter dayNum is shared by all holders: setDataList resets it to zero
 * and each bind of a day that has materials increments it.
 */
package com.garvirel.android.modules.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.study.model.LocalPlanMaterialModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.framework.utils.DateFormatUtis;

import java.util.List;

public class ExpirePlanAdapter extends MBABaseAdapter<LocalPlanMaterialModel> {

    /**
     * Counts binds of days with materials since the last setDataList call; getDayNum exposes the
     * current count to the owner.
     */
    private int dayNum;

    public int getDayNum() {
        return dayNum;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return 2131493507;
    }


    @Override
    public void setDataList(List<LocalPlanMaterialModel> dataList) {
        // Reset before the base class stores the new list, so numbering for the new data starts
        // again from 1.
        dayNum = 0;
        super.setDataList(dataList);
    }

    class Holder extends MBABaseViewHolder<LocalPlanMaterialModel> {

        TextView groupTxt;
        TextView tvDay;
        ImageView ivImage;
        View llMaterialEmpty;
        View tag;
        RecyclerView recyclerView;
        private ExpirePlanMaterialAdapter adapter;

        public Holder(View view) {
            super(view);
            groupTxt = (TextView) view.findViewById(R.id.tv_date);
            tvDay = (TextView) view.findViewById(R.id.tv_day);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            // Hidden once here; bindData only swaps its image resource and never makes it visible
            // again.
            ivImage.setVisibility(View.GONE);
            llMaterialEmpty = view.findViewById(R.id.ll_material_empty);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Each holder creates its nested adapter once and reuses it across binds, replacing
            // only its data list.
            adapter = new ExpirePlanMaterialAdapter();
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected void bindData(LocalPlanMaterialModel planMaterialModel) {
            String date = planMaterialModel.getDateTime();
            // Without a date the weekday lookup is skipped and the date text is not updated on
            // this bind.
            if (!TextUtils.isEmpty(date)) {
                String week = DateFormatUtis.dateToWeek2(date);
                groupTxt.setText(date + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + week + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            List<StudyMaterialModel> list = planMaterialModel.getMaterialList();
            adapter.setDataList(list);
            // An empty day shows the empty-state view and a fixed label instead of a number, and
            // dayNum is not incremented, so only days with materials are numbered.
            if (planMaterialModel.getMaterialList().isEmpty()) {
                tvDay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ivImage.setImageResource(2131231711);
                llMaterialEmpty.setVisibility(View.VISIBLE);
            } else {
                ivImage.setImageResource(2131231713);
                // Pre-increment: with dayNum at 0 after setDataList, the first non-empty day bound
                // shows 1 and the next shows 2, even if an empty day is bound between them.
                tvDay.setText(StringFog.decrypt(new byte[]{}, new byte[]{})
                        + (++dayNum));
                llMaterialEmpty.setVisibility(View.GONE);
            }
        }
    }
}
