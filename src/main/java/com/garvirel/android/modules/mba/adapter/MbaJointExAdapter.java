/*
 * Shows news items as rows with a title, the date part of the news time, and an optional channel
 * label. A tap opens a router destination, passing the item's news id in a one-entry map.
 * isShowType is read during bindData, so it affects rows bound after it is set. Each Holder stores
 * the last bound model in joinExModel, and the click listener, attached once in the constructor,
 * reads that field at tap time.
 */
package com.garvirel.android.modules.mba.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.mba.model.MbaJoinExModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.Map;

public class MbaJointExAdapter extends MBABaseAdapter<MbaJoinExModel> {

    private boolean isShowType;

    @Override
    protected int layoutId() {
        return R.layout.home_joint_ex_item;
    }

    public void isShowType(boolean isShowType) {
        this.isShowType = isShowType;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new Holder(v);
    }

    private class Holder extends MBABaseViewHolder<MbaJoinExModel> {

        /**
         * Starts as an empty model rather than null, so the listener never dereferences null, even
         * before the first bind.
         */
        private MbaJoinExModel joinExModel = new MbaJoinExModel();
        private TextView title;
        private TextView type;
        private TextView divider;
        private TextView time;
        private LinearLayout llParent;

        private Holder(View view) {
            super(view);
            llParent = view.findViewById(R.id.home_joint_ex_ll);
            title = view.findViewById(R.id.home_joint_ex_title_tv);
            type = view.findViewById(R.id.home_joint_ex_type_tv);
            divider = view.findViewById(R.id.home_joint_ex_divider_tv);
            time = view.findViewById(R.id.home_joint_ex_time_tv);

            // The listener is attached once per holder rather than on every bind, so it must read
            // joinExModel when clicked, not when created.
            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    // The map's key and the route string both come from StringFog.decrypt and are
                    // decoded on each click.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), joinExModel.getNews_id());
                    MBARouterManager.getInstance()
                            .open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        }

        @Override
        protected void bindData(MbaJoinExModel data) {
            joinExModel = data;

            title.setText(data.getNews_title());
            // Keeps only the text before the first space, so "A B" shows "A"; a value with no
            // space is shown whole.
            time.setText(data.getNews_time().split(" ")[0]);

            // Both branches set visibility and padding explicitly so a recycled row never keeps
            // the other mode's layout.
            if (isShowType) {
                type.setText(data.getNews_channel());
                type.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);

                // Show mode pads the left, top and right by 16 dp with no bottom padding; the
                // other mode pads only the top.
                llParent.setPadding((int) MBADimension.dip2px(16), (int) MBADimension.dip2px(16), (int) MBADimension.dip2px(16), 0);
            } else {
                type.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                llParent.setPadding(0, (int) MBADimension.dip2px(16), 0, 0);
            }
        }
    }
}
