/*
 * Shows related scenes as rows with a rounded image, a title, and an audio count built from
 * getAudios plus a StringFog suffix. Tapping a row builds a parameter map with the scene id and a
 * true flag, then opens a router target through MBARouterManager. An isDark switch on the adapter
 * recolors the title and count text.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.wiki.app.model.WikiRelatedSceneModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class WikiRelatedSceneAdapter extends MBABaseAdapter<WikiRelatedSceneModel> {
    /**
     * Read during each bind, and setting it does not refresh the list, so call isDark before rows
     * are bound.
     */
    private boolean isDark ;
    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void isDark(boolean isDark){
        this.isDark = isDark ;
    }
    @Override
    protected int layoutId() {
        return  2131493565 ;
    }

    private class Holder extends MBABaseViewHolder <WikiRelatedSceneModel>{
        private ImageView ivImage ;
        private TextView  tvTitle , tvNum ;
        @Override
        protected void bindData(WikiRelatedSceneModel data) {
            ImageLoader.load(data.getImg())
                    .isRoundNew()
                    .into(ivImage);
            tvTitle.setText(data.getTitle());
            tvNum.setText(data.getAudios()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Colors are set only in the dark case; with the flag off, the text keeps whatever
            // color the view already has.
            if(isDark) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(),2131100321));
                tvNum.setTextColor(ContextCompat.getColor(tvNum.getContext(),2131099754));
            }
            // A new listener is attached on every bind, so each click captures this row's data and
            // not the row the holder showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> params = new HashMap<>();
                    // The keys and the route name come from StringFog.decrypt. The scene id and
                    // the true flag travel together in the map passed to open.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getScene_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(2131297559) ;
            tvTitle = itemView.findViewById(2131300061) ;
            tvNum = itemView.findViewById(R.id.tv_num) ;
        }
    }
}
