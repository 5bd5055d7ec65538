/*
 * Lists report reasons as selectable rows, each showing its text and a check mark when its model
 * is marked as chosen. The chosen state lives in the models, and getReason scans them to read the
 * selection back.
 */
package com.garvirel.android.modules.wiki.appgame.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.appgame.model.TipOffModel;

public class GameTipOffAdapter extends MBABaseAdapter<TipOffModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new GameTipOffHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.game_tip_off_item;
    }

    class GameTipOffHolder extends MBABaseViewHolder<TipOffModel> {
        TextView tvContent;
        ImageView ivChoose;

        @SuppressLint("SetTextI18n")
        @Override
        protected void bindData(TipOffModel model) {
            tvContent.setText(model.getContent());
            // Both branches set visibility, so a recycled row does not keep the check mark of an
            // earlier model.
            if (model.isChoose()) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }
        }

        @SuppressLint("NonConstantResourceId")
        public GameTipOffHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_tip_title);
            ivChoose = (ImageView) view.findViewById(R.id.iv_right_flag);
        }
    }

    /**
     * Returns the content of the first chosen model in list order, or an empty string when none is
     * chosen or the list is empty; if several are chosen, the later ones are ignored.
     */
    public String getReason(){
        for (TipOffModel tipOffModel : getDataList()){
            if (tipOffModel.isChoose()){
                return tipOffModel.getContent();
            }
        }
        return "";
    }
}
