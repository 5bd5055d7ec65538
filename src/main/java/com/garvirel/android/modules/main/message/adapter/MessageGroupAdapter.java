/*
 * Shows one row per message group: a circular logo with a placeholder, the group name, the message
 * content, a formatted time and an unread-count badge. The holder finds its views once in its
 * constructor, and bindData fills them from a MessageGroupListModel on each bind.
 */
package com.garvirel.android.modules.main.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.message.model.MessageGroupListModel;
import com.garvirel.android.modules.news.app.view.NumberAddView;
import com.garvirel.framework.imageloader.ImageLoader;

public class MessageGroupAdapter extends MBABaseAdapter<MessageGroupListModel> {
    @Override
    protected int layoutId() {
        return R.layout.ui_item_message_group;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    private class Holder extends MBABaseViewHolder<MessageGroupListModel>{
        private ImageView ivLogo;
        private TextView tvTitle,tvContent,tvTime;
        private NumberAddView tvNumber;

        /**
         * There is no null check, so the base adapter must pass a non-null model.
         */
        @Override
        protected void bindData(MessageGroupListModel model) {

            ImageLoader.load(model.getGroup_logo())
            .placeholder(R.drawable.img_group_default)
            .isCircle()
            .into(ivLogo);

            tvTitle.setText(model.getGroup_name());
            tvContent.setText(model.getMessage_content());
            tvTime.setText(FormatHelper.getInstance().getTime1(model.getMessage_createtime()));

            // A count of 0 hides the badge. Any other value is shown as text: 3 becomes "3", and a
            // negative count is shown too.
            if(model.getMessage_new_count() == 0){
                tvNumber.setVisibility(View.GONE);
            }else{
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(model.getMessage_new_count()+"");
            }
        }

        public Holder(View view) {
            super(view);

            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            // tvNumber is cast to NumberAddView, so the tv_number view in the layout must be of
            // that type, or the cast throws ClassCastException.
            tvNumber = (NumberAddView) view.findViewById(R.id.tv_number);
        }
    }
}
