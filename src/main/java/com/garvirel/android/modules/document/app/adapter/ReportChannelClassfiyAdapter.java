/*
 * Shows category tiles, each with a coloured divider background, a 14sp name and a tap that opens
 * a router destination with the category's cid as a parameter. Colours come in turn from a
 * six-entry palette held by each holder, indexed by a counter on the adapter, so the colour moves
 * on with every bind. Binding the item at position 0 resets the counter to zero, so a pass from
 * the top of the list starts at the first colour. Because the counter follows the order of binds
 * and not the item's position, a tile's colour depends on which tiles were bound before it.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.model.CategoryModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.Map;

public class ReportChannelClassfiyAdapter extends MBABaseAdapter<CategoryModel> {

    private class Holder extends MBABaseViewHolder<CategoryModel> {

        private ImageView icon;
        private TextView title;
        private View driver_bg;
        private LinearLayout llCategory;
        /**
         * Six colours resolved once per holder from resource ids, indexed by the adapter's shared
         * position counter.
         */
        private int[] colorbg;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_bg);
            // This tile style hides the icon image and shows the divider background in its place.
            icon.setVisibility(View.GONE);
            title = itemView.findViewById(R.id.category_title);
            llCategory = itemView.findViewById(R.id.ll_category_item);
            driver_bg = itemView.findViewById(R.id.driver_bg);
            driver_bg.setVisibility(View.VISIBLE);
            colorbg = new int[]{
                    ContextCompat.getColor(driver_bg.getContext(), 2131099680),
                    ContextCompat.getColor(driver_bg.getContext(), 2131099758),
                    ContextCompat.getColor(driver_bg.getContext(), 2131099798),
                    ContextCompat.getColor(driver_bg.getContext(), 2131099790),
                    ContextCompat.getColor(driver_bg.getContext(), 2131099789),
                    ContextCompat.getColor(driver_bg.getContext(), 2131099755),
            };
        }

        @Override
        protected void bindData(CategoryModel dataModel) {
            // Restarts the colour sequence at the first item.
            if (getPosition() == 0) {
                position = 0;
            }
            // The divider gets a gradient running from the current palette colour to one fixed
            // colour, with a corner radius of 3.
            GradientDrawableHelper.whit(driver_bg).setCornerRadius(3).setGradientColor(new int[]{colorbg[position], ContextCompat.getColor(driver_bg.getContext(), 2131099709)});
            // cycle through the available colours
            if (position >= colorbg.length - 1) {
                // Once position reaches 5 (the palette length minus one) it wraps to 0, and below
                // that it goes up by one, so indices run 0, 1, 2, 3, 4, 5, 0 and so on.
                position = 0;
            } else {
                position++;
            }
            // Fixes the tile height at 60dp by changing the existing params object.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llCategory.getLayoutParams();
            params.height = MBADimension.dip2px(60);
            title.setPadding(0, 0, 0, 0);
            title.setText(dataModel.getName());
            title.setTextSize(14);
            // A new listener is attached on each bind and captures that bind's dataModel, so a tap
            // uses the cid of the item shown now.
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> nParams = new HashMap<>();
                    nParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), dataModel.getCid());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), nParams);
                }
            });
        }
    }

    @Override
    protected int layoutId() {
        return 2131493171;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Shared by all holders of this adapter, and holds the next palette index to use.
     */
    private int position = 0;

}
