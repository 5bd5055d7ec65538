/*
 * Shows channel entries as icon-only rows. Tapping an entry opens a router target with the entry's
 * type and title as parameters.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.HelpChanelTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.router.MBARouterManager;

import java.util.HashMap;
import java.util.Map;

public class HelpChannelTypeAdapter extends MBABaseAdapter<HelpChanelTypeModel> {

    @Override
    protected int layoutId() {
        return 2131493420;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<HelpChanelTypeModel> {

        ImageView ivIcon;

        public Holder(View view) {
            super(view);

            ivIcon = view.findViewById(2131297558);
        }

        @Override
        protected void bindData(final HelpChanelTypeModel model) {
            // getIcon() is used as a drawable resource id, not a URL, so the model must carry a
            // valid resource.
            ivIcon.setImageResource(model.getIcon());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two parameters go to the route: the entry's type and its title. Both are
                    // read from the model captured through the final parameter.
                    Map<String,Object> map=new HashMap<String, Object>() ;
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getType());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}),model.getTitle());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });
        }
    }

}
