/*
 * Shows a ranked list of recommendation titles. Each row shows its position plus one as its rank
 * and alternates between two background colours. Unless the adapter type is
 * RecommendFragment.TYPE_RANDOM, the rank is coloured by getColor so the first three positions
 * stand out.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.fragment.RecommendFragment;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;

public class RecommendAdapter extends MBABaseAdapter<RecommendModel> {

    @Override
    protected int layoutId() {
        return R.layout.wiki_item_recommend;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new RecommendHolder(view);
    }

    class RecommendHolder extends MBABaseViewHolder<RecommendModel> {

        TextView tvTitle;

        TextView tvNum;

        private View itemView;
        private Context context;

        public RecommendHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            context = itemView.getContext();
        }

        @Override
        protected void bindData(RecommendModel recommendModel) {
            // The position comes from the adapter, not the holder, and it drives the rank, its
            // colour and the background.
            int position = RecommendAdapter.this.getPosition();
            // Position 0 shows "1" and position 4 shows "5".
            tvNum.setText((position+1)+"");

            // For the random type the rank colour is left as the layout or an earlier binding of
            // this view set it.
            if(type != RecommendFragment.TYPE_RANDOM)
                tvNum.setTextColor(getColor(position));

            tvTitle.setText(recommendModel.getTitle());
            // Even positions get _FFFFFF and odd ones get _F7F9FA, so ranks 1, 3 and 5 share one
            // colour.
            if(position%2 == 0){
                itemView.setBackgroundColor(ContextCompat.getColor(context,R.color._FFFFFF));
            }else {
                itemView.setBackgroundColor(ContextCompat.getColor(context,R.color._F7F9FA));
            }
        }

        /**
         * Positions 0, 1 and 2 each get their own colour; every later position, and any negative
         * one, falls through to _B1BDCB.
         */
        public int getColor(int position){
            if(position == 0)
                return ContextCompat.getColor(context,R.color._EE5E5E);
            else if(position == 1)
                return ContextCompat.getColor(context,R.color._EE9A5E);
            else if(position == 2)
                return ContextCompat.getColor(context,R.color._FECE7E);
            else
                return ContextCompat.getColor(context,R.color._B1BDCB);
        }
    }

    /**
     * Compared with RecommendFragment.TYPE_RANDOM in bindData; it stays 0 until setType is called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
