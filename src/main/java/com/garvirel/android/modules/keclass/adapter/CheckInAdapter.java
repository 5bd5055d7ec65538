/*
 * Shows one square per check-in date, colouring the row icon's background by whether that date was
 * checked in; the adapter itself only names the item_checkin layout and the holder type.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.modules.keclass.model.CheckInDate;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class CheckInAdapter extends MBABaseAdapter<CheckInDate> {
    @Override
    protected int layoutId() {
        return R.layout.item_checkin;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    class Holder extends MBABaseViewHolder<CheckInDate> {
        ImageView checkInIcon;

        public Holder(View view) {
            super(view);
            checkInIcon = view.findViewById(R.id.iv_checkin_icon);
        }


        @Override
        protected void bindData(CheckInDate model) {
            // The colour is set in both branches on every bind, so a reused row never keeps the
            // previous date's colour: checked-in dates get the FFFFBA36 resource and all others
            // the b0b0b0 resource.
            if(model.isCheckedIn()){
                checkInIcon.setBackgroundColor(ContextCompat.getColor(checkInIcon.getContext(),R.color.color_FFFFBA36));
            }else{
                checkInIcon.setBackgroundColor(ContextCompat.getColor(checkInIcon.getContext(),R.color.color_b0b0b0));
            }
        }
    }
}
