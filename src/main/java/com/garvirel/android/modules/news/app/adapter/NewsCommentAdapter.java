/*
 * Shows article comments, one NewsArticleCommentModel per row: a round avatar, the user name, a
 * formatted time, the text and an optional city. The holder finds its views once in the
 * constructor, and bindData fills them each time a row is reused.
 */
package com.garvirel.android.modules.news.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.framework.imageloader.ImageLoader;

public class NewsCommentAdapter extends MBABaseAdapter<NewsArticleCommentModel> {
    @Override
    protected int layoutId() {
        return R.layout.item_news_comment;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new CommentHolder(itemView);
    }

    class CommentHolder extends MBABaseViewHolder<NewsArticleCommentModel> {
        private ImageView ivHead;
        private TextView tvUserName, tvTime, tvContent, tvCity;

        @Override
        protected void bindData(NewsArticleCommentModel item) {
            // isCircle crops the avatar to a circle, and app_news_comt_photo shows until the image
            // arrives.
            ImageLoader.load(item.getAvatar()).isCircle().placeholder(R.drawable.app_news_comt_photo).into(ivHead);
            tvUserName.setText(item.getUsername());
            // createtime is formatted through the shared FormatHelper instance.
            tvTime.setText(FormatHelper.getInstance().getTime(item.getCreatetime()));
            tvContent.setText(item.getContent());
            // The city line appears only when city is non-empty, behind a fixed prefix. Otherwise
            // it is set to GONE, so a reused row never shows the previous comment's city.
            if (!TextUtils.isEmpty(item.getCity())) {
                tvCity.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + item.getCity());
                tvCity.setVisibility(View.VISIBLE);
            } else {
                tvCity.setVisibility(View.GONE);
            }
        }

        public CommentHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvCity = (TextView) view.findViewById(R.id.tv_city);
        }
    }


}
