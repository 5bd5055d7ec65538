/*
 * Draws the file rows inside one region card, each with a type icon, a 14sp title and a tap that
 * sends the file's landing page to ClickDistributeHelper as ad data. Spacing is set by position on
 * every bind. The first row gets top and bottom margins, the last row only a bottom margin, and
 * the rest a larger bottom margin, so the list has space at its ends without item decorations. The
 * icon resource comes from CourseStringUtil.getDocIconType, which gets either the item's own type
 * or a fixed type string when the item's type equals one fixed value.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.ApiregionsModel;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.model.AdModel;

public class ReportApiregionsItemAdpter extends MBABaseAdapter<ApiregionsModel.DataEntity.Files> {
    @Override
    protected int layoutId() {
        return 2131493545;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public class Holder extends MBABaseViewHolder<ApiregionsModel.DataEntity.Files> {
        private ImageView iv_icon;
        private TextView tv_name;
        /**
         * File from the latest bind, read when cl_parent is tapped.
         */
        private ApiregionsModel.DataEntity.Files model;
        private ConstraintLayout cl_parent;

        @Override
        protected void bindData(ApiregionsModel.DataEntity.Files dataModel) {
            model = dataModel;
            // The row's params are RecyclerView.LayoutParams, which extend MarginLayoutParams. The
            // cast therefore needs cl_parent to be the view placed directly in the RecyclerView.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) cl_parent.getLayoutParams();
            // With three files, position 0 gets 18dp top and 20dp bottom, position 2 (size minus
            // one) gets only 18dp bottom, and position 1 gets 20dp bottom. A single file takes the
            // first branch. Every branch sets all four margins, so a recycled holder never keeps
            // an old top margin.
            if (getPosition() == 0) {
                params.setMargins(0, MBADimension.dip2px(18), 0, MBADimension.dip2px(20));
            } else if (getPosition() == getDataList().size() - 1) {
                params.setMargins(0, 0, 0, MBADimension.dip2px(18));
            } else {
                params.setMargins(0, 0, 0, MBADimension.dip2px(20));
            }
            // Setting the params again asks for a new layout, so the changed margins take effect.
            cl_parent.setLayoutParams(params);
            tv_name.setTextSize(14);
            tv_name.setText(dataModel.getTitle());
            // Drawable resource id passed to setImageResource below.
            int resSrc = 0;

            // TextUtils.equals does not throw when the type is null, and it counts two nulls as
            // equal.
            if (TextUtils.equals(dataModel.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                resSrc = CourseStringUtil.getDocIconType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                resSrc = CourseStringUtil.getDocIconType(dataModel.getType());

            }
            iv_icon.setImageResource(resSrc);
            // Sizes the icon to 24dp, and the cast needs the icon's parent to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_icon.getLayoutParams();
            layoutParams.width = MBADimension.dip2px(24);
            layoutParams.width = MBADimension.dip2px(24);
            iv_icon.setLayoutParams(layoutParams);
        }

        public Holder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById((R.id.tv_name));
            cl_parent = itemView.findViewById((R.id.cl_parent));
            // Set once in the constructor, and it reads model at tap time, so it follows the
            // holder to each new item.
            cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdModel landpage = model.getLandpage();
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(landpage).click();

                }
            });
        }
    }
}
