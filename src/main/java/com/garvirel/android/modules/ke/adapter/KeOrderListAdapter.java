/*
 * Shows a list of orders, one row per order, each with a nested list of its items. bindData takes
 * the order's state text and matches it against fixed values to pick a state color, and in two of
 * those states it shows an action button. One button opens a routed page for result. The other
 * passes the row position to the OnGoodsReceivedClickListener that the host registers. The row
 * also shows the pay date, the amount and an item count. Tapping the row or any nested item opens
 * one detail route with the order number and platform.
 */
package com.garvirel.android.modules.ke.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.OrderModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.HashMap;
import java.util.Map;

public class KeOrderListAdapter extends MBABaseAdapter<OrderModel> {


    /**
     * Receives the row position when the button in the last state branch is tapped. The click
     * handler calls it without a null check, so setOnGoodsReceivedClickListener must be called
     * before such a row can be tapped.
     */
    private OnGoodsReceivedClickListener listener;
    /**
     * Used only as the caller for the group-booking route; the detail routes use the context
     * manager's current activity instead.
     */
    private Activity activity;

    public KeOrderListAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View v) {
        return new Holder(v);
    }

    @Override
    protected int layoutId() {
        return 2131493438;
    }


    /**
     * Each holder looks up its views once and owns its own nested item list and adapter, which
     * bindData refills for every order the holder is recycled to show.
     */
    class Holder extends MBABaseViewHolder<OrderModel>{
        TextView tvOrderState;
        TextView tvOrderDate;
        TextView tvOrderInfo;
        TextView tvOrderPrice;
        private RecyclerView recyclerView;
        private KeOrderItemAdapter adapter;
        TextView tvCheckGroupBook;



        public Holder(View itemView) {
            super(itemView);
            tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            tvOrderDate = (TextView) itemView.findViewById(R.id.tv_order_date);
            tvOrderInfo = (TextView) itemView.findViewById(R.id.tv_order_info);
            tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            tvCheckGroupBook = (TextView) itemView.findViewById(R.id.tv_check_group_book);


            // The nested adapter and its vertical layout manager are created once per holder, so
            // binding only swaps data and listeners.
            adapter = new KeOrderItemAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);

        }

        @Override
        protected void bindData(OrderModel model) {

            setLinnerNormalMargin(itemView,15);
            String orderState = model.getInfo2();
            tvOrderState.setText(orderState);
            tvOrderState.setTextColor(ContextCompat.getColor(tvOrderState.getContext(), 2131099698));

            // Reset on every bind because holders are recycled. Only two state branches show the
            // button, and without this reset a row would keep the button from its previous order.
            tvCheckGroupBook.setVisibility(View.GONE);

            // Default color, kept when the state matches none of the constants; the first branch
            // sets this same value.
            int stateColor = ContextCompat.getColor(itemView.getContext(), 2131100294);

            // The state text is compared with five decoded constants in order, and the first match
            // wins. Each branch picks a color, and two of them turn the hidden button into an
            // action.
            if(TextUtils.equals(orderState, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stateColor = ContextCompat.getColor(itemView.getContext(), 2131100294);

            }else if(TextUtils.equals(orderState, StringFog.decrypt(new byte[]{}, new byte[]{}))){

                // In this state the button is shown, tinted with the state color, and opens a
                // routed page for result whose only parameter is the order's group-booking value.
                tvCheckGroupBook.setVisibility(View.VISIBLE);
                GradientDrawableHelper.whit(tvCheckGroupBook).setColor(2131099866);
                stateColor = ContextCompat.getColor(itemView.getContext(), 2131099866);
                tvCheckGroupBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvCheckGroupBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getGroup_booking());
                        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                });

            }else if(TextUtils.equals(orderState, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                stateColor = ContextCompat.getColor(itemView.getContext(), 2131099842);

            }else if(TextUtils.equals(orderState, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                stateColor = ContextCompat.getColor(itemView.getContext(), 2131099806);
            }else if(TextUtils.equals(orderState, StringFog.decrypt(new byte[]{}, new byte[]{}))){
                // Here the button does not route; it hands the row's adapter position at tap time
                // to the listener, so the host decides what happens.
                tvCheckGroupBook.setVisibility(View.VISIBLE);
                tvCheckGroupBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                GradientDrawableHelper.whit(tvCheckGroupBook).setColor(2131099806);
                stateColor = ContextCompat.getColor(itemView.getContext(), 2131099806);

                tvCheckGroupBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.sure(getAdapterPosition());
                    }
                });
            }

            // Applies the color chosen by the branches, replacing the one set near the top of the
            // method.
            tvOrderState.setTextColor(stateColor);
            tvOrderDate.setText(DateFormatUtis.dateStringToString1( model.getPay_time()));
            tvOrderPrice.setText(MBAViewUtil.setTextStyle(tvOrderPrice.getContext() , model.getReal_amount(), 2131099698, 11, 18));
            // The count is 1 when the order has no items; otherwise it is the sum of the item
            // numbers, e.g. items numbered "2" and "3" give 5. Integer.parseInt throws on a null
            // or non-integer value, so every item number must be an integer string.
            int num = 1;
            if(model.getItems() != null && model.getItems().size() > 0){
                adapter.setDataList(model.getItems());
                num = 0;
                for(int i = 0; i < model.getItems().size(); i ++){
                    int readCount = Integer.parseInt(model.getItems().get(i).getNumber());
                    num = num + readCount;
                }
            }
            // The present count is added to the info line only when the order has presents;
            // otherwise the line holds just the item count.
            if(model.getPresent() != null && model.getPresent().size() > 0) {
                tvOrderInfo.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+num+StringFog.decrypt(new byte[]{}, new byte[]{})+model.getPresent().size()+StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                tvOrderInfo.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+num+StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // Tapping a nested item and tapping the whole row open the same route with the same
            // two parameters. Both listeners are set again on every bind so they capture the
            // current model rather than a recycled one.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getOrder_number());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPlatform());
                    MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getOrder_number());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getPlatform());
                    MBARouterManager.getInstance().openForResult(MBAContextManager.getInstance().getCurActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });

        }

    }

    /**
     * Replaces any earlier listener; one listener serves every row.
     */
    public void setOnGoodsReceivedClickListener(OnGoodsReceivedClickListener listener){
        this.listener = listener;
    }

    /**
     * The callback gets the adapter position at tap time, which is RecyclerView.NO_POSITION if the
     * row is no longer bound to a position.
     */
    public interface OnGoodsReceivedClickListener{
        void sure(int position);
    }

}
