/*
 * Lists learning-path entries grouped by date. Each outer row shows a formatted date header and a
 * nested RecyclerView whose StudyPathAdapter lists that date's entries. The outer adapter only
 * stores the flags, the two topic listeners and the current selection given through its setters,
 * and hands them on to each nested adapter. Flags and listeners are copied when a Holder is built,
 * so they need to be set before the list creates its rows. The selection key, time and material id
 * are passed again on every bind.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.helper.MomentAddTopicPopHelper;
import com.garvirel.android.modules.main.app.model.LearnPathModel;
import com.garvirel.android.modules.main.helper.FormatHelper;

import java.util.ArrayList;
import java.util.List;

public class LearnPathAdapter extends MBABaseAdapter<LearnPathModel> {
    /**
     * Passed to each nested adapter when its Holder is built, and also chooses the date text size
     * on bind.
     */
    private boolean isFromStudy;
    private boolean isFromTopic;
    private MomentAddTopicPopHelper.OnSelectTopicListener listener;
    private StudyPathAdapter.OnSelectTopicListener selectTopicListener;
    private String selectKey ;
    private String selectTime ;
    private String material_id;


    @Override
    protected int layoutId() {
        return 2131493441;
    }

    public void isFromStudy(boolean isFromStudy) {
        this.isFromStudy = isFromStudy;
    }

    public void isFromTopic(boolean isFromTopic) {
        this.isFromTopic = isFromTopic;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new Holder(convertView);
    }

    public void setListener(MomentAddTopicPopHelper.OnSelectTopicListener listener) {
        this.listener = listener;
    }

    public void setSelectTopicListenerr(StudyPathAdapter.OnSelectTopicListener selectTopicListener) {
        this.selectTopicListener = selectTopicListener;
    }

    /**
     * Stores the selected key, time and material id, which every bindData forwards to the nested
     * adapter of that row.
     */
    public void setselectKey(String key ,String selectTime,String material_id){
        this.selectKey = key;
        this.selectTime = selectTime;
        this.material_id = material_id;
    }

    private class Holder extends MBABaseViewHolder<LearnPathModel> {
        private List<LearnPathModel.DataEntity> list = new ArrayList<>();
        private ConstraintLayout cl_parent;
        private View driver;
        private TextView tvDate;
        private RecyclerView recyclerView;
        private StudyPathAdapter adapter;


        public Holder(View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            driver = itemView.findViewById(R.id.driver);
            tvDate = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Each outer row owns one vertical list and one StudyPathAdapter, both reused when the
            // row is recycled.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new StudyPathAdapter();
            // The flags and listeners are read only here, once per holder, so setter calls made
            // after a holder exists do not reach its nested adapter.
            adapter.isFromStudy(isFromStudy);
            adapter.isFromTopic(isFromTopic);
            adapter.setListener(listener);
            adapter.setSelectTopicListener(selectTopicListener);
            recyclerView.setAdapter(adapter);


        }

        @Override
        protected void bindData(LearnPathModel model) {
            int position = getPosition();
            int size = getDataList().size();
            if (isFromStudy) {
                tvDate.setTextSize(12);
            } else {
                tvDate.setTextSize(13);
            }
            tvDate.setText(FormatHelper.getInstance().getTime3(model.getDate()));
            // The nested adapter is cleared before the new date's entries are set, since a
            // recycled row may still hold the previous group.
            adapter.clear();
            // The nested adapter in the last date group is told it is the last one.
            if (getPosition() == getDataList().size()-1) {
                adapter.isLast(true);
            }
            adapter.setDataList(model.getData());
            // The divider is hidden on the first group and shown on every later one, so it only
            // ever appears between groups.
            if (getPosition() == 0) {
                driver.setVisibility(View.GONE);
            } else {
                driver.setVisibility(View.VISIBLE);
            }
            // The nested adapter gets the same formatted date string shown in this row's header.
            adapter.setDate(FormatHelper.getInstance().getTime3(model.getDate()));
            adapter.setselectKey(selectKey,selectTime,material_id);

        }
    }
}
