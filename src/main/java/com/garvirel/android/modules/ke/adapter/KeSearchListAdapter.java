/*
 * Shows course search results. Each row has a rounded thumbnail, title, play count and either a
 * formatted price or fixed text for free items. A row tap logs a custom event and then opens a
 * route chosen by the result's type or its column flag. The point id and a numeric kind (2, 1 or
 * 3) are passed as route parameters.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeSearchModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

public class KeSearchListAdapter extends MBABaseAdapter<KeSearchModel> {

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new KeListHolde(v);
    }

    @Override
    protected int layoutId() {
        // Same layout id as the package list, so both lists render rows from one layout and the
        // same view ids.
        return 2131493621;
    }

    class KeListHolde extends MBABaseViewHolder<KeSearchModel> {
        ImageView ivIcon;
        ImageView ivCoupon;
        TextView tvTitle;
        TextView tvNum;
        TextView tvMoney;

        public KeListHolde(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivCoupon = (ImageView) itemView.findViewById(2131297513);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }

        @Override
        public void bindData(final KeSearchModel model) {
            ImageLoader.load(model.getCourse_thumb_logo()).isRound().into(ivIcon);
            tvTitle.setText(model.getTitle());
            // The play count is followed by a fixed decoded suffix.
            tvNum.setText(model.getPlay_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));

            // The price is turned into a string and parsed as a float. A value of exactly zero,
            // e.g. "0" or "0.00", shows fixed text; any other value, e.g. "19.9", goes through
            // CourseStringUtil.getMoney.
            float price = 0.00f;
            String p = model.getPrice() + "";
            if (!TextUtils.isEmpty(p))
                price = Float.parseFloat(p);
            if (price == 0.00f) {
                tvMoney.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvMoney.setText(CourseStringUtil.getMoney(p));
            }
            // The event is logged before routing, so it is recorded even when no branch below
            // matches and nothing opens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //添加统计代码
                    CustomEventUtil.setCustomEvent(itemView.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    //跳转
                    Map params = new HashMap();
                    // A column flag of 1 takes priority over the type. Such rows, and those whose
                    // type matches the first constant, open with the point id as a string and kind
                    // 2.
                    if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{})) || model.getBelong_column() == 1) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPoint_id() + "");
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPoint_id() + "");
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Unlike the two branches above, the point id is passed without converting
                        // it to a string, together with kind 3.
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPoint_id());
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                }
            });

        }
    }
}
