/*
 * Renders course comments, each row showing the author's avatar and name, the comment, its date,
 * an optional reply and city, the course title and a like count. Tapping the like count posts a
 * like through CourseService. When the response state matches the expected value, the bean's count
 * is raised in memory and the whole list is rebound, so the new number comes from the data list
 * rather than from the tapped view.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseCommenBean;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;

public class CommentListAdapter_V2 extends MBABaseAdapter<CourseCommenBean.DataBean> {
    @Override
    protected int layoutId() {
        return 2131493741;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View parentView) {
        return new CommentListHolder(parentView);
    }


    class CommentListHolder extends MBABaseViewHolder<CourseCommenBean.DataBean> {
        ImageView ivIcon;
        TextView tvNickName;
        TextView tvContent;
        TextView tvDaTe;
        TextView tvZan;
        TextView tvReply;
        TextView tvKeTitle;
        TextView tvCity;

        @Override
        protected void bindData(final CourseCommenBean.DataBean dataBean) {
            // Avatars are cropped to a circle, with a fixed placeholder image shown until loading
            // finishes.
            ImageLoader.load(dataBean.getUser_avatar()).isCircle().placeholder(2131232801).into(ivIcon);

            // The reply view is GONE when there is no reply; the text expression checks emptiness
            // first, so trim() is never called on a null reply.
            tvReply.setVisibility(TextUtils.isEmpty(dataBean.getReply()) ? View.GONE : View.VISIBLE);
            tvReply.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(dataBean.getReply()) ? "" : dataBean.getReply().trim()));
            tvKeTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataBean.getCourse_title());
            // A missing real name falls back to a fixed text instead of a blank name.
            if (TextUtils.isEmpty(dataBean.getUser_realname())) {
                tvNickName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                tvNickName.setText(dataBean.getUser_realname());
            }

            tvContent.setText(dataBean.getContent());
            tvDaTe.setText(dataBean.getCreatetime());

            // The city line appears only for a non-empty city, after a fixed prefix; otherwise it
            // is GONE and takes no space.
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                tvCity.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataBean.getCity());
                tvCity.setVisibility(View.VISIBLE);
            } else {
                tvCity.setVisibility(View.GONE);
            }
            // Likes are kept as a string in the bean and shown unchanged.
            tvZan.setText(dataBean.getLikes());

            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Sends the comment id with a fixed second argument. On failure the server
                    // message is shown in a toast and the count is left as it was.
                    BeanContext.getBean(CourseService.class).clickLike(dataBean.getId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<CourseCommenBean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean, CourseCommenBean data) {
                            if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                // getLikes must hold a decimal integer or parseInt throws
                                // NumberFormatException; for example, "12" becomes "13", and
                                // notifyDataSetChanged then rebinds every row so the new value
                                // appears.
                                int count = Integer.parseInt(dataBean.getLikes());
                                count++;
                                dataBean.setLikes(String.valueOf(count));
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            MBAToast.show(msg);
                        }
                    });
                }
            });
        }

        public CommentListHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_img);
            tvNickName = itemView.findViewById(R.id.tv_nickname);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDaTe = itemView.findViewById(R.id.tv_date);
            tvZan = itemView.findViewById(R.id.tv_zan);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvKeTitle = itemView.findViewById(R.id.tv_kename);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }
}
