/*
 * Lists bound relations, each with a circular avatar, a name, a bind period and an expired marker.
 * Entries with getExpire() equal to 1 show the marker and a dimmer name colour. Any other value
 * hides the marker and uses the normal text colour.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.FissionRelationBindModel;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;

public class FissionRelationBindAdapter extends MBABaseAdapter<FissionRelationBindModel> {
    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_fission_relation_bind;
    }

    private class Holder extends MBABaseViewHolder<FissionRelationBindModel> {
        private ImageView avatar;
        private TextView name, tvDate, expire;

        public Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            tvDate = view.findViewById(R.id.tv_date);
            expire = view.findViewById(R.id.tv_expire);
        }

        @Override
        protected void bindData(FissionRelationBindModel model) {
            ImageLoader.load(model.getAvatar()).placeholder(R.drawable.icon_header_default).isCircle().into(avatar);
            name.setText(model.getName());
            // Both the bind time and the bind end time are formatted with dateStringToString3 and
            // joined with decoded prefix and separator strings.
            tvDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + DateFormatUtis.dateStringToString3(model.getBind_time()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + DateFormatUtis.dateStringToString3(model.getBind_end_time()));
            // Both branches set the marker's visibility and the name colour, so a recycled row
            // never keeps an expired look from an earlier item.
            if (model.getExpire() == 1) {
                expire.setVisibility(View.VISIBLE);
                name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.color_text_2));
            } else {
                expire.setVisibility(View.GONE);
                name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.color_text));
            }
        }
    }
}
