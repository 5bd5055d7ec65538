// Stand-in for freelib MultiItem's view holder (not served).
package com.freelib.multiitem.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The item's position in the adapter. */
    public int getItemPosition() {
        return getAdapterPosition();
    }
}
