/*
 * Lists screen-layout choices. Each row shows a title and an icon picked from four drawables on
 * the item, using two flags: the adapter-wide isLiveMain style and the item's own isSelect.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.livestreaming.app.model.LiveScreenSelectModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class LiveScreenSelectAdapter extends MBABaseAdapter<LiveScreenSelectModel> {
    /**
     * Picks the Main icon pair when true and the Avg pair when false; it is false by default.
     */
    private boolean isLiveMain;

    @Override
    protected int layoutId() {
        return 2131493450;
    }

    /**
     * Only rows bound after this call pick up the new style.
     */
    public void setMainStyle(boolean isLiveMain){
        this.isLiveMain=isLiveMain;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<LiveScreenSelectModel> {
        private TextView tvTitle;
        private ImageView ivPic;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivPic = view.findViewById(R.id.iv_pic);
        }

        @Override
        protected void bindData(LiveScreenSelectModel model) {
            tvTitle.setText(model.getTitle());
            // Each of the four combinations sets an image, so a recycled row never keeps a stale
            // icon.
            if(isLiveMain){
                if(model.isSelect()){
                    ivPic.setImageResource(model.getSelectMain());
                }else{
                    ivPic.setImageResource(model.getNoSelectMain());
                }
            }else{
                if(model.isSelect()){
                    ivPic.setImageResource(model.getSelectAvg());
                }else{
                    ivPic.setImageResource(model.getNoSelectAvg());
                }
            }
        }

    }
}
