/*
 * Binds a list of selectable time options, each with a name and a check image. The image is chosen
 * from the model's isCheck flag on every bind, so redrawing the list is enough to reflect a new
 * selection.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiDetailSetTimeModel;

public class WikiDetailSetTimeAdapter extends MBABaseAdapter<WikiDetailSetTimeModel> {


    @Override
    protected int layoutId() {
        return 2131493553;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new SetTimeHolder(convertView);
    }


    private class SetTimeHolder extends MBABaseViewHolder<WikiDetailSetTimeModel> {

        private TextView tvNmae;
        private ImageView ivCheck;

        public SetTimeHolder(View itemView) {
            super(itemView);
            tvNmae = itemView.findViewById(R.id.name);
            ivCheck = itemView.findViewById(2131297592);
        }

        @Override
        protected void bindData(WikiDetailSetTimeModel model) {
            tvNmae.setText(model.getName());
            // One of two drawables is set in every case, which replaces whatever a reused row
            // showed before.
            if (model.isCheck()) {
                ivCheck.setImageDrawable(ContextCompat.getDrawable(ivCheck.getContext(), 2131232844));
            } else {
                ivCheck.setImageDrawable(ContextCompat.getDrawable(ivCheck.getContext(), 2131232845));
            }

        }
    }
}
