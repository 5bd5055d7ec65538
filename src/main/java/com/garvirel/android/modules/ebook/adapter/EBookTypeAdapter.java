/*
 * Shows e-book categories as tiles, each with an icon and a name. Tapping a tile opens a category
 * route that carries the category id. If the category has no id, the tap opens a route with no
 * parameters.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.HashMap;
import java.util.Map;

public class EBookTypeAdapter extends MBABaseAdapter<EBookTypeModel.DataBean> {
    @Override
    protected int layoutId() {
        return 2131493436;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new TypeHolder(itemView);
    }

    /**
     * The holder is static, so it cannot use the outer adapter's state; everything it needs comes
     * from the bean passed to bindData.
     */
    private static class TypeHolder extends MBABaseViewHolder<EBookTypeModel.DataBean> {
        private final TextView tvTitle;
        private final ImageView imageView;

        public TypeHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void bindData(EBookTypeModel.DataBean bean) {
            tvTitle.setText(bean.getCate_name());
            // placeholder(0) passes zero as the placeholder to the image loader while the icon
            // loads.
            ImageLoader.load(bean.getCate_icon()).placeholder(0).into(imageView);
            itemView.setOnClickListener(view -> {
                // A null or empty cate_id goes to the route that takes no parameters. Any other id
                // is put into the map and passed to the second route.
                if (MBAStringUtils.isEmpty(bean.getCate_id()))
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                else {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bean.getCate_id());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),map);
                }
            });
        }
    }
}
