/*
 * Shows e-book topics, each with a title, a blurred background and a nested vertical list of that
 * topic's books. The nested list is an EBookListAdapter set to a fixed style key. A "more" button
 * opens one of two routes. Which route it opens, and the parameters it sends, depend on the
 * topic's hs_type.
 */
package com.garvirel.android.modules.ebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ebook.app.model.EBookTopicModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAImageUtil;

import java.util.HashMap;
import java.util.Map;

public class EBookTopicAdapter extends MBABaseAdapter<EBookTopicModel> {
    @Override
    protected int layoutId() {
        return 2131493390;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<EBookTopicModel> {
        private TextView tvTitle,tvMore;
        private ImageView ivBg;
        private RecyclerView recyclerView;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivBg = itemView.findViewById(R.id.iv_bg);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        @Override
        protected void bindData(EBookTopicModel model) {
            setHorizontalParam2(itemView,12,12);

            tvTitle.setText(model.getHs_title());
            // The background is blurred from the first book's cover, and only when the topic has
            // books. With no books there is no else branch, so a recycled holder keeps whatever
            // background it last had.
            if (model.getScene_books() != null && model.getScene_books().size()>0) {
                MBAImageUtil.LoadBlurImage(ivBg,model.getScene_books().get(0).getBook_pic());
            }
            // A new nested adapter is built on every bind. setType is called before setDataList,
            // because setType does not refresh the rows and the first bind must already use the
            // chosen style.
            EBookListAdapter adapter = new EBookListAdapter();
            adapter.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setDataList(model.getScene_books());

            // When hs_type matches the first key, the route gets hs_type_item and hs_title.
            // Otherwise it always gets cate_parent_id, and adds hs_type_item only when hs_type
            // matches a second key.
            tvMore.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getHs_type())) {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getHs_type_item());
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getHs_title());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                } else {
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getCate_parent_id());
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getHs_type())) {
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getHs_type_item());
                    }
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                }
            });
        }
    }
}
