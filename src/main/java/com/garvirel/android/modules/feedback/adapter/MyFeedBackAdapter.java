/*
 * Renders submitted feedback entries. Each row shows a prefixed creation time, the content, the
 * type name and a status label. The label's text and color depend on which of three status values
 * matches. Row margins are applied again on every bind.
 */
package com.garvirel.android.modules.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.MyFeedBackModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class MyFeedBackAdapter extends MBABaseAdapter<MyFeedBackModel> {

    @Override
    protected int layoutId() {
        return 2131493474;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<MyFeedBackModel> {

        private TextView tvTime, tvContent, tvTypeTitle, tvStatus;

        public Holder(View view) {
            super(view);

            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            tvTypeTitle = view.findViewById(R.id.tv_type_title);
            tvStatus = view.findViewById(R.id.tv_status);
        }

        @Override
        protected void bindData(MyFeedBackModel model) {
            if (model == null) {
                return;
            }
            // Margins are applied on each bind, so recycled row views keep the same spacing.
            setLinnerNormalMargin(itemView, 15, 15, 15, 10, true);
            // The time text is a fixed string from StringFog.decrypt followed by the raw
            // creation-time string.
            tvTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getFeedback_createtime());
            tvContent.setText(model.getFeedback_content());
            // The type name is read from the public field directly, not through a getter.
            tvTypeTitle.setText(model.feedback_type_name);
            // The three status values are checked in order. The first and third share one text
            // color resource and the second uses another. A status matching none leaves the
            // label's previous text and color in place.
            String status = model.getFeedback_status();
            if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099747));
            } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099665));
            } else if (status.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvStatus.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), 2131099747));
            }
        }
    }

}
