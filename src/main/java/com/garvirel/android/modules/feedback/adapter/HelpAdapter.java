/*
 * Binds help entries into list rows. Each row shows an optional icon, a title and optional detail
 * text. Unless type mode is switched on through type(true), tapping a row opens a router target
 * that carries the entry's question id. The Holder reads the enclosing adapter's isType flag on
 * every bind, so set the flag before rows are bound.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.HelpModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class HelpAdapter extends MBABaseAdapter<HelpModel> {

    /**
     * Set through type(). When true, bindData returns before attaching a click listener, so rows
     * bound in this mode get no new click handler.
     */
    private boolean isType;

    public void type(boolean isType){
        this.isType=isType;
    }

    @Override
    protected int layoutId() {
        return 2131493409;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<HelpModel> {

        private ImageView ivIcon;
        private TextView tvTitle, tvContent;

        public Holder(View view) {
            super(view);

            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
        }

        @Override
        protected void bindData(final HelpModel model) {
            if (model==null){
                return;
            }

            // With no icon URL the icon view is hidden, not left blank, so the row gives up that
            // space.
            if (!TextUtils.isEmpty(model.getHq_type_icon())) {
                ivIcon.setVisibility(View.VISIBLE);
                ImageLoader.load(model.getHq_type_icon()).into(ivIcon);
            }else {
                ivIcon.setVisibility(View.GONE);
            }

            // The title falls back from the type name to the question title. For example, a model
            // with an empty type name and question title "X" shows "X".
            if (!TextUtils.isEmpty(model.getHq_type_name())) {
                tvTitle.setText(model.getHq_type_name());
            } else {
                if (!TextUtils.isEmpty(model.getQuestion_title())){
                    tvTitle.setText(model.getQuestion_title());
                }
            }

            if (!TextUtils.isEmpty(model.getHq_type_info())) {
                tvContent.setText(model.getHq_type_info());
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // In type mode the row only displays data and gets no navigation.
            if (isType) {
                return;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route parameter is the question id of the model captured when this row
                    // was bound.
                    Map<String,Object> map=new HashMap<String, Object>() ;
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getQuestion_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });
        }
    }

}
