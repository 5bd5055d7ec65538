/*
 * Shows the replies under one knowledge comment as rows with an avatar, a learning-level label,
 * membership badges, names, content, time and city, and an upvote count, and lets the user toggle
 * an upvote on a reply. The adapter supplies the row layout and creates a Holder per row view. The
 * Holder caches its views in the constructor, fills them in bindData and keeps the bound model,
 * the upvote request token and the shown count for its click handlers. The parent position given
 * to setPosition is shared by every row and is passed, with the tapped reply's model, to the item
 * click listener.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

public class KnowledgeCommentChildrenAdapter extends MBABaseAdapter implements View.OnClickListener {

    /**
     * Invoked directly by each row's click handler, so it has to be set before a row can be
     * tapped.
     */
    private OnItemClickListener clickListener;
    /**
     * One value for the whole adapter, so every child row reports the same parent position.
     */
    private int parentPositon;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_knowledge_comment_children_view;
    }


    public class Holder extends MBABaseViewHolder<KnowledgeCommentListModel.CommentModel> implements View.OnClickListener{

        private ConstraintLayout cl_parent;
        private ImageView iv_header;
        private TextView userName;
        private TextView replyName;
        private TextView createTime;
        private TextView content;
        /**
         * Last model passed to bindData; the click handlers read it so a tap acts on whatever item
         * the recycled row currently shows.
         */
        private KnowledgeCommentListModel.CommentModel dataModel;
        private TextView upvotes;
        /**
         * Request token for the next upvote call; chosen from is_upvote in bindData and switched
         * after each successful call.
         */
        private String operate;
        /**
         * Count shown on the upvote label; parsed at bind time and then moved by one on each
         * successful toggle without rebinding.
         */
        private Integer upvoteNum;
        private TextView tv_comment_arrow;
        private TextView tv_user_study_level;
        private ImageView ivWikiVip;
        private ImageView ivKeVip;
        private ImageView ivDocVip;
        private ImageView ivWikiAudioVip;

        public Holder(View convertView) {
            super(convertView);
            cl_parent=convertView.findViewById(R.id.cl_parent);
            iv_header=convertView.findViewById(R.id.iv_header);
            userName=convertView.findViewById(R.id.tv_name);
            replyName=convertView.findViewById(R.id.tv_reply);
            createTime=convertView.findViewById(R.id.tv_time);
            content=convertView.findViewById(R.id.tv_content);
            // A tap anywhere in the row reports the bound reply together with the adapter-wide
            // parent position, not this row's own index.
            cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.itemClick(dataModel,parentPositon);
                }
            });
            upvotes=convertView.findViewById(R.id.tv_upvote);
            // The upvote and arrow views both route to the Holder's onClick, whose switch acts
            // only on the tv_upvote id.
            upvotes.setOnClickListener(this);
            tv_comment_arrow=convertView.findViewById(R.id.tv_comment_arrow);
            tv_comment_arrow.setOnClickListener(this);
            tv_user_study_level=convertView.findViewById(R.id.tv_user_study_level);
            ivWikiVip=convertView.findViewById(R.id.ivWikiVip);
            ivKeVip=convertView.findViewById(R.id.ivKeVip);
            ivDocVip=convertView.findViewById(R.id.ivDocVip);
            ivWikiAudioVip=convertView.findViewById(R.id.ivWikiAudioVip);
        }

        /**
         * Every view is reset from data on each bind, and each branch below sets visibility both
         * ways, because holders are recycled and would otherwise keep a previous row's state.
         */
        @Override
        protected void bindData(KnowledgeCommentListModel.CommentModel data) {
            dataModel=data;

            //用户头像
            ConstraintLayout.MarginLayoutParams headerParams = (ConstraintLayout.LayoutParams) iv_header.getLayoutParams();
            // Fixes the avatar at 32 dp square, converted to pixels for the layout params.
            headerParams.width=MBADimension.dip2px(32);
            headerParams.height=MBADimension.dip2px(32);
            iv_header.setLayoutParams(headerParams);

            ImageLoader.load(data.getComment_user_avatar())
                    .setBorder(1, R.color.common_e8)
                    .isCircle()
                    .into(iv_header);

            // The level label appears only for a positive level; zero or a negative value hides
            // it.
            if (data.getUser_learning_level() > 0) {
                tv_user_study_level.setVisibility(View.VISIBLE);
                tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getUser_learning_level());
            } else {
                tv_user_study_level.setVisibility(View.GONE);
            }

            // Each badge shows only when its flag equals exactly 1; with no user_vips object all
            // four are hidden.
            if (data.getUser_vips() != null) {
                if (data.getUser_vips().getDoc_vip() == 1) {
                    ivDocVip.setVisibility(View.VISIBLE);
                } else {
                    ivDocVip.setVisibility(View.GONE);
                }
                if (data.getUser_vips().getKetang_vip() == 1) {
                    ivKeVip.setVisibility(View.VISIBLE);
                } else {
                    ivKeVip.setVisibility(View.GONE);
                }
                if (data.getUser_vips().getWiki_vip() == 1) {
                    ivWikiVip.setVisibility(View.VISIBLE);
                } else {
                    ivWikiVip.setVisibility(View.GONE);
                }
                if (data.getUser_vips().getWikiaudio_vip() == 1) {
                    ivWikiAudioVip.setVisibility(View.VISIBLE);
                } else {
                    ivWikiAudioVip.setVisibility(View.GONE);
                }
            } else {
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            }

            // With a reply target, the row shows both names, shrinks the user name from 14 to 13,
            // and hides all four badges whatever the flags above said, so this block has to stay
            // after the badge block.
            if(!TextUtils.isEmpty(data.getComment_reply_showname())){
                replyName.setVisibility(View.VISIBLE);
                userName.setTextSize(13);
                userName.setText(MBAStringUtils.hideUserName(data.getComment_user_showname()));
                replyName.setText(MBAStringUtils.hideUserName(data.getComment_reply_showname()));
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            }else{
                replyName.setVisibility(View.GONE);
                userName.setTextSize(14);
                userName.setText(MBAStringUtils.hideUserName(data.getComment_user_showname()));
            }

            content.setText(data.getComment_content());
            // The count arrives as a string and is parsed to an int so it can be incremented and
            // decremented later.
            upvoteNum = Integer.parseInt(data.getComment_upvotes());
            // is_upvote equal to 1 gives the red icon and accent colour; any other value gives the
            // normal icon and grey.
            if (data.getIs_upvote() == 1) {
                operate=StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes,R.drawable.knowledge_comment_upvote_red);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.accent_5));
            }else {
                operate=StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes,R.drawable.knowledge_comment_upvote_nor);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.common_56));
            }
            upvotes.setText(NumberUtil.format1(upvoteNum));

            String sCreateTime = data.getComment_createtime();
            // Formatted creation time; when a city is present it is appended after a separator.
            String cityTime = FormatHelper.getInstance().getTime4(sCreateTime);
            if (!TextUtils.isEmpty(data.getComment_city())) {
                cityTime += StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getComment_city();
            }
            createTime.setText(cityTime);

            ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_parent.getLayoutParams();
            // A hidden reply collapses to zero size with no padding and GONE, so it takes no
            // space; a shown reply gets full width, wrapped height and a 12 dp top padding. Both
            // branches set every value because a recycled view may carry the other state.
            if(!data.isShow()){
                layoutParams.height=0;
                layoutParams.width=0;
                cl_parent.setPadding(0,0,0,0);
                cl_parent.setVisibility(View.GONE);
            }else {
                layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
                cl_parent.setPadding(0,MBADimension.dip2px(12),0,0);
                cl_parent.setVisibility(View.VISIBLE);
            }
            cl_parent.setLayoutParams(layoutParams);
        }

        /**
         * Dispatches clicks by view id for the views registered in the constructor.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_upvote:
                    commentUpvote();
                    break;
            }
        }

        /**
         * Sends the bound comment id and the current token to KeService, looked up through
         * BeanContext. Only a response whose status field matches the expected value changes the
         * row. On failure the server message is shown as a toast and the row stays as it was.
         */
        private void commentUpvote() {
            BeanContext.getBean(KeService.class).commentUpvote(dataModel.getComment_id(), operate, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean success, JSONObject jsonObject) {
                    if(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        // One branch marks the row upvoted (red icon, accent colour, count plus
                        // one) and the other reverts it (normal icon, grey, count minus one); each
                        // branch also switches the token for the next tap. A shown count of 5
                        // becomes 6 or 4.
                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            operate=StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes,R.drawable.knowledge_comment_upvote_red);
                            upvoteNum++;
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.accent_5));
                        } else {
                            operate=StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes,R.drawable.knowledge_comment_upvote_nor);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.common_56));
                            upvoteNum--;
                        }
                        // Refreshes the label from the local count through NumberUtil.format1
                        // instead of fetching the comment again.
                        upvotes.setText(NumberUtil.format1(upvoteNum));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        }
    }


    /**
     * Callback for row taps; gets the tapped reply's model and the parent position held by the
     * adapter.
     */
    public interface OnItemClickListener{
        void itemClick(KnowledgeCommentListModel.CommentModel model,int position);
    }

    /**
     * Stores the parent comment's index that every row then reports, so it has to be set before
     * any row is tapped.
     */
    public void setPosition(int position){
        this.parentPositon = position;
    }


}
