/*
 * Binds each top-level knowledge comment into a row: avatar, masked names, learning level,
 * membership badges, content, like count and a collapsed list of replies held in a nested
 * KnowledgeCommentChildrenAdapter. The adapter holds the listeners, the KnowledgeCommentPop and
 * the WikiVipScrollView, and each Holder reads them. setPop and setOnItemChildrenClickListener
 * must be called before rows are created, because the Holder constructor uses both at once.
 * Tapping the like count sends a toggle request through KeService and updates the row when it
 * succeeds. Tapping the reply arrow expands the replies, and the pop calls back onChildItemUpdate
 * to reveal a reply list and scroll it to the middle of the scroll view.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.helper.KnowledgeCommentPop;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;

/**
 * 描述：知识评论适配器
 */

public class KnowledgeCommentAdapter extends MBABaseAdapter implements View.OnClickListener {
    private OnItemClickListener clickListener;
    /**
     * Copied into each nested reply adapter when a Holder is built, so setting it later does not
     * reach rows that already exist.
     */
    private KnowledgeCommentChildrenAdapter.OnItemClickListener childrenclickListener;
    /**
     * Read only inside onChildItemUpdate for scrolling, so it must be set before the pop calls
     * back.
     */
    private WikiVipScrollView scrollView;

    @Override
    protected int layoutId() {
        return R.layout.knowledge_comment_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Each Holder registers itself with this pop in its constructor, so a null pop makes holder
     * creation throw NullPointerException.
     */
    private KnowledgeCommentPop pop;

    public void setOnItemChildrenClickListener(KnowledgeCommentChildrenAdapter.OnItemClickListener childrenclickListener) {
        this.childrenclickListener = childrenclickListener;
    }

    /**
     * Read when a row's clParent is tapped, not when the holder is built; if no listener is set,
     * that tap throws NullPointerException.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing here; upvote and arrow taps are handled by Holder.onClick instead.
     */
    @Override
    public void onClick(View v) {

    }

    public void setPop(KnowledgeCommentPop pop) {
        this.pop = pop;
    }

    public void setScrollView(WikiVipScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Holds one comment row, binds the model into its views, sends like toggles, expands replies,
     * and serves as the pop's child-update listener.
     */
    public class Holder extends MBABaseViewHolder<KnowledgeCommentListModel> implements View.OnClickListener,KnowledgeCommentPop.OnChildItemUpdateListener {
        private ConstraintLayout clParent;
        private ConstraintLayout cl_parents;
        private ImageView iv_header;
        private TextView userName;
        private TextView replyName;
        private TextView createTime;
        private TextView content;
        private TextView upvotes;
        /**
         * Parsed from the model on each bind, then adjusted locally after each successful like
         * toggle.
         */
        private Integer upvoteNum;
        /**
         * Operation string sent with the next like request; it is chosen from is_upvote at bind
         * time and swapped after each successful request.
         */
        private String operate;
        private TextView tv_comment_arrow;
        private RecyclerView recyclerView;
        private KnowledgeCommentChildrenAdapter adapter;
        private KnowledgeCommentListModel dataModel;
        private TextView tv_user_study_level;
        private ImageView ivWikiVip;
        private ImageView ivKeVip;
        private ImageView ivDocVip;
        /**
         * Set to true once the arrow is tapped and never cleared on rebind; onChildItemUpdate
         * reads it to keep the arrow hidden.
         */
        private boolean isShowChildren;
        private ImageView ivWikiAudioVip;

        public Holder(View itemView) {
            super(itemView);
            clParent = itemView.findViewById(R.id.clParent);
            cl_parents = itemView.findViewById(R.id.cl_parents);
            iv_header = itemView.findViewById(R.id.iv_header);
            userName = itemView.findViewById(R.id.tv_name);
            replyName = itemView.findViewById(R.id.tv_reply);
            createTime = itemView.findViewById(R.id.tv_creat_time);
            content = itemView.findViewById(R.id.tv_content);
            upvotes = itemView.findViewById(R.id.tv_upvotes);
            upvotes.setOnClickListener(this);
            tv_comment_arrow = itemView.findViewById(R.id.tv_comment_arrow);
            tv_comment_arrow.setOnClickListener(this);
            // Registers this holder so the pop can call onChildItemUpdate after a reply changes.
            pop.setOnChildItemUpdateListener(this);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // Keeps up to 100 reply rows cached off-screen, so scrolling back does not rebind
            // them.
            recyclerView.setItemViewCacheSize(100);
            adapter = new KnowledgeCommentChildrenAdapter();
            adapter.setOnItemClickListener(childrenclickListener);
            recyclerView.setAdapter(adapter);
            tv_user_study_level = itemView.findViewById(R.id.tv_user_study_level);
            ivWikiVip = itemView.findViewById(R.id.iv_wiki_vip);
            ivKeVip = itemView.findViewById(R.id.iv_ke_vip);
            ivDocVip = itemView.findViewById(R.id.iv_doc_vip);
            ivWikiAudioVip = itemView.findViewById(R.id.iv_wiki_audio_vip);
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position at tap time together with the model last bound to this
                    // holder.
                    clickListener.itemClick(dataModel, getPosition());
                }
            });
        }

        @Override
        protected void bindData(KnowledgeCommentListModel model) {
            this.dataModel = model;
            cl_parents.setPadding(0,0,0,0);
            ImageLoader.load(model.getComment_user_avatar()).setBorder(1, R.color.divider_color).isCircle().into(iv_header);

            // The level label is shown only for a positive level; zero or a negative value hides
            // it.
            if (model.getUser_learning_level() > 0) {
                tv_user_study_level.setVisibility(View.VISIBLE);
                tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getUser_learning_level());
            } else {
                tv_user_study_level.setVisibility(View.GONE);
            }
            // 处理会员标志
            if (model.getUser_vips() != null) {
                // Each badge appears only when its flag is exactly 1, and any other value hides
                // it; a null user_vips hides all four.
                if (model.getUser_vips().getDoc_vip() == 1) {
                    ivDocVip.setVisibility(View.VISIBLE);
                } else {
                    ivDocVip.setVisibility(View.GONE);
                }
                if (model.getUser_vips().getKetang_vip() == 1) {
                    ivKeVip.setVisibility(View.VISIBLE);
                } else {
                    ivKeVip.setVisibility(View.GONE);
                }
                if (model.getUser_vips().getWiki_vip() == 1) {
                    ivWikiVip.setVisibility(View.VISIBLE);
                } else {
                    ivWikiVip.setVisibility(View.GONE);
                }
                if (model.getUser_vips().getWikiaudio_vip() == 1) {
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

            // A comment that has a reply target hides all four badges even if the flags above
            // showed them.
            if (!TextUtils.isEmpty(model.getComment_reply_showname())) {
                replyName.setVisibility(View.VISIBLE);
                userName.setText(MBAStringUtils.hideUserName(model.getComment_user_showname()));
                replyName.setText(MBAStringUtils.hideUserName(model.getComment_reply_showname()));
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            } else {
                // Text size is set only in this branch, so reply rows keep whatever size the view
                // already has.
                userName.setTextSize(14);
              userName.setText(MBAStringUtils.hideUserName(model.getComment_user_showname()));
            }
            content.setText(model.getComment_content());
            // comment_upvotes must be a decimal integer string, because parseInt throws
            // NumberFormatException otherwise, including on null.
            upvoteNum = Integer.parseInt(model.getComment_upvotes());
            if (model.getIs_upvote() == 1) {//评论是否点赞 1已点赞，0未点赞
                operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.drawable.iv_zan_follower);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.text_title));
            } else {
                operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like_follower_default);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.text_column));
            }
            // A count of zero shows fixed text instead of a formatted number.
            if (upvoteNum == 0) {
                upvotes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                upvotes.setText(NumberUtil.format1(upvoteNum));
            }

            String time = FormatHelper.getInstance().getTime4(model.getComment_createtime());
            // The city is appended after the formatted time only when it is not empty.
            if (!TextUtils.isEmpty(model.getComment_city())) {
                time += StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getComment_city();
            }
            createTime.setText(time);
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                tv_comment_arrow.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + model.getChildren().size()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Stamps the parent row's position on every reply so that reply callbacks can find
                // their parent.
                for (int i = 0; i < model.getChildren().size(); i++) {
                    model.getChildren().get(i).setPosition(getPosition());
                }
                adapter.setDataList(model.getChildren());
                adapter.setPosition(getPosition());
                // Replies start collapsed on every bind, and the arrow label carries the reply
                // count.
                recyclerView.setVisibility(View.GONE);
                tv_comment_arrow.setVisibility(View.VISIBLE);

            } else {
                // onChildItemUpdate reads this empty text as the sign that the arrow stays hidden.
                tv_comment_arrow.setText("");
                recyclerView.setVisibility(View.GONE);
                tv_comment_arrow.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_upvotes:
                    commentUpvote();
                    // 点赞相关逻辑
                    break;
                case R.id.tv_comment_arrow:
                    isShowChildren = true;
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_comment_arrow.setVisibility(View.GONE);
                    // Marks every reply as shown before notifying the nested adapter, so each
                    // reply row binds in its visible state.
                    for (int i = 0; i < dataModel.getChildren().size(); i++) {
                        dataModel.getChildren().get(i).setShow(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }

        private void commentUpvote() {
            BeanContext.getBean(KeService.class).commentUpvote(dataModel.getComment_id(), operate, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isBreak, JSONObject retObj) {
                    // The row changes only when the response field matches the expected value; any
                    // other value leaves the row as it was and shows no message.
                    if (retObj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Flips to the other state, for example a not-liked count of 5 becomes
                        // liked with 6; the model's is_upvote is updated to match.
                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            operate= StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.drawable.iv_zan_follower);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.text_title));
                            upvoteNum= upvoteNum+1;
                            dataModel.setIs_upvote(1);
                        } else {
                            operate= StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like_follower_default);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.text_column));
                            upvoteNum = upvoteNum - 1;
                            // Stops the count going below zero, for example unliking at 0 gives
                            // -1, which is reset to 0.
                            if (upvoteNum == -1) {
                                upvoteNum = 0;
                            }
                            dataModel.setIs_upvote(0);
                        }
                        // Writes the new count back into the model so the next bind shows it
                        // instead of the stale server value.
                        dataModel.setComment_upvotes(String.valueOf(upvoteNum));
                        upvotes.setText(NumberUtil.format1(upvoteNum));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // On failure the row stays unchanged and only the message is shown.
                    MBAToast.show(msg);
                }
            });
        }


        @Override
        public void onChildItemUpdate(KnowledgeCommentListModel.CommentModel dataModel, int position, KnowledgeCommentChildrenAdapter adapter, RecyclerView.ViewHolder holder) {
            // Views are looked up from the holder passed in, not from this holder's own fields.
            RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
            TextView tv_comment_arrow = holder.itemView.findViewById(R.id.tv_comment_arrow);
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            recyclerView.setVisibility(View.VISIBLE);
            int top = recyclerView.getTop();
            int height = recyclerView.getHeight();
            // 将子评论列表滚动到可视区域中央
            int heightBest = top + (height / 2);
            // Centres the reply list in the scroll view, for example top 800 and height 400 give
            // centre 1000, and a scroll view 1200 high scrolls to 1000 − 600 = 400.
            heightBest = heightBest - scrollView.getHeight() / 2;
            scrollView.smoothScrollTo(0, heightBest);
            // Uses this holder's isShowChildren flag even though the views belong to the holder
            // passed in.
            if (!isShowChildren) {
                if (TextUtils.isEmpty(tv_comment_arrow.getText().toString())) {
                    tv_comment_arrow.setVisibility(View.GONE);
                } else {
                    tv_comment_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_comment_arrow.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void itemClick(KnowledgeCommentListModel data, int position);
    }
}
