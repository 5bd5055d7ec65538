/*
 * Shows a list of strings as selectable chips with a single selected entry. The holder compares
 * its own adapter position with curPosition and swaps the background, the icon, the text colour
 * and the text weight to match. setCurPosition stores the new choice and rebinds every row, so the
 * old selection is drawn unselected again.
 */
package com.garvirel.android.modules.main.app.adapter;

import com.garvirel.android.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class MIconAdapter extends MBABaseAdapter<String> {
    class MIconHolder extends MBABaseViewHolder<String> {
        private TextView tvIcon;
        private ImageView ivMicon;
        private LinearLayout llParent;

        private MIconHolder(@NonNull View itemView) {
            super(itemView);
            tvIcon = itemView.findViewById(R.id.tv_icon);
            ivMicon = itemView.findViewById(R.id.iv_micon);
            llParent = itemView.findViewById(R.id.ll_parent);
        }

        @Override
        public void bindData(String model) {
            tvIcon.setText(model);
            // Both branches set all four properties, so a recycled row never keeps the look from
            // its previous position.
            if (curPosition == getAdapterPosition()) {
                llParent.setBackground(ContextCompat.getDrawable(llParent.getContext(), R.drawable.teacher_college_selected_bg));
                ivMicon.setImageResource(R.mipmap.seclected);
                tvIcon.setTextColor(ContextCompat.getColor(tvIcon.getContext(), R.color.color_3a83ef));
                tvIcon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                llParent.setBackground(ContextCompat.getDrawable(llParent.getContext(), R.drawable.teacher_college_normal_bg));
                ivMicon.setImageResource(R.mipmap.normal);
                tvIcon.setTextColor(ContextCompat.getColor(tvIcon.getContext(), R.color.color_575e69));
                tvIcon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.item_maicon;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new MIconHolder(itemView);
    }

    /**
     * Starts at 0, so the first entry shows as selected until setCurPosition is called.
     */
    private int curPosition;

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        // A full refresh is used because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }
}
