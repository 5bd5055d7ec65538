/*
 * Renders a list of training groups, each row holding a title and its own vertical RecyclerView of
 * child trainings. Each group holder builds its nested TrainListItemAdapter once and refills it
 * with the group's children on every bind. Tapping a child looks it up by position in the nested
 * adapter's current data, then opens a router page with the child's app id and title as
 * parameters.
 */
package com.garvirel.android.modules.train.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.train.model.TrainListModel;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class TrainListGroupItemAdapter extends MBABaseAdapter {
    @Override
    protected int layoutId() {
        return R.layout.item_train_group_list;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<TrainListModel> {

        private TextView tvTitle;
        private RecyclerView recyclerView;
        private TrainListItemAdapter adapter;

        /**
         * The inner list and its adapter are created once per holder, so rebinding this row to
         * another group only replaces the nested data instead of building a new adapter.
         */
        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_group_name);
            recyclerView = view.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter = new TrainListItemAdapter());
        }

        @Override
        protected void bindData(TrainListModel data) {
            tvTitle.setText(data.getGroup());
            // Replaces the nested list's data with this group's children each time the row is
            // rebound.
            adapter.setDataList(data.getData());
            // A new listener replaces the previous one on every bind; since it reads the item from
            // adapter.getDataList() at click time, the tapped position always resolves against the
            // group currently shown.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TrainListModel.TrainListChildModel childModel = (TrainListModel.TrainListChildModel) adapter.getDataList().get(position);
                    // Parameters for the router call: the child's app id and title under two fixed
                    // keys.
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), childModel.getApp_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), childModel.getTitle());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , params);
                }
            });
        }
    }
}
