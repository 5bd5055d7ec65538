/*
 * Binds comment rows: user name, formatted time, content and an optional city. A comment addressed
 * to another user gets that user's name put before the content with decrypted separators. The city
 * line is hidden when there is no city.
 */
package com.garvirel.android.modules.wiki.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.app.model.WikiCommentModel;

public class WikiCommentAdapter extends MBABaseAdapter<WikiCommentModel> {
    @Override
    protected int layoutId() {
        return 2131493551;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        return new CommentHolder(convertView);
    }

    class CommentHolder extends MBABaseViewHolder<WikiCommentModel> {
        private TextView tvUserName, tvTime, tvContent, tvCity;

        public CommentHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCity=itemView.findViewById(R.id.tv_city);
        }

        @Override
        protected void bindData(WikiCommentModel model) {
            // The model is used without a null check, unlike the category adapter.
            tvUserName.setText(model.getUser());
            // The raw time value is converted to display text by FormatHelper.
            tvTime.setText(FormatHelper.getInstance().getTime(model.getTime()));
            // An empty toUser means a plain comment. Otherwise the text is built as constant,
            // toUser, constant, then the content.
            if (TextUtils.isEmpty(model.getToUser())) {
                tvContent.setText(model.getContent());
            } else {
                tvContent.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getToUser() + StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getContent());
            }
            // Visibility is set in both branches so that a recycled row from a comment with a city
            // does not keep showing it.
            if(!TextUtils.isEmpty(model.getCity())){
                tvCity.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getCity());
                tvCity.setVisibility(View.VISIBLE);
            }else {
                tvCity.setVisibility(View.GONE);
            }
        }
    }
}
