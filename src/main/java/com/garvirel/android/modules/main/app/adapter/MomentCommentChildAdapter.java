/*
 * Draws each child-comment row of a moment's comment list and lets the user like or unlike that
 * comment. The base adapter inflates R.layout.item_moment_comment_child and wraps it in a Holder.
 * The Holder's bindData fills in the avatar, names, member badges, level, content, like state,
 * time and city, then shows or collapses the row. Each Holder keeps the bound model, its like
 * count and an operate string. A tap on the like count sends these to
 * MainService.momentCommentUpvote, and a matching reply updates the icon, colour and count in
 * place. Row taps go to the OnItemClickListener with the child position and the parent position
 * given through setPosition.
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
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.framework.view.MBARefreshLayout;

public class MomentCommentChildAdapter extends MBABaseAdapter implements View.OnClickListener {

    /**
     * Every row tap calls this directly, so it must be set through setOnItemClickListener before
     * any row can be clicked.
     */
    private OnItemClickListener clickListener;
    private String class_id;
    private boolean isFromChild;
    /**
     * Position of the parent comment that owns this child list. All holders of the adapter share
     * this one value, and it is passed as the third argument of itemClick.
     */
    private int parentPositon;


    @Override
    protected MBABaseViewHolder getViewHolder(View root) {
        return new Holder(root);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_moment_comment_child;
    }

    protected void showDemo(MBABaseViewHolder holder, int position) {

    }


    public MomentCommentChildAdapter() {
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setFromChild(boolean isFromChild) {
        this.isFromChild = isFromChild;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the views of one child row. The holder also keeps per-row state that bindData writes
     * and commentUpvote reads and updates, so bindData must have run before the like count is
     * tapped.
     */
    public class Holder extends MBABaseViewHolder<MomentCommentModel> implements View.OnClickListener {
        private ConstraintLayout clParent, cl_parents;
        private ImageView iv_header;
        private TextView userName, replyName, createTime, content, upvotes, tv_user_study_level,
                tv_comment_arrow;
        private ImageView ivWikiVip;
        private ImageView ivKeVip;
        private ImageView ivDocVip;
        private ImageView ivWikiAudioVip;
        private MBARefreshLayout refreshLayout;
        private MBARefreshHelper<MomentCommentModel> refreshHelper;
        /**
         * The model last bound to this holder. Row clicks pass it to the listener, and upvotes
         * take its comment id from it.
         */
        private MomentCommentModel dataModel;
        /**
         * Like count parsed from the model at bind time, then raised or lowered by one after each
         * accepted toggle.
         */
        private Integer upvoteNum;
        /**
         * Operation string sent with the next upvote request. bindData sets it from is_upvote, and
         * each accepted reply switches it.
         */
        private String operate;

        public Holder(View root) {
            super(root);
            clParent = root.findViewById(R.id.cl_comment_item);
            cl_parents = root.findViewById(R.id.cl_parents);
            iv_header = root.findViewById(R.id.iv_header);
            userName = root.findViewById(R.id.tv_name);
            replyName = root.findViewById(R.id.tv_reply_name);
            createTime = root.findViewById(R.id.tv_create_time);
            content = root.findViewById(R.id.tv_content);
            upvotes = root.findViewById(R.id.tv_upvotes);
            upvotes.setOnClickListener(this);
            tv_comment_arrow = root.findViewById(R.id.tv_comment_arrow);
            tv_comment_arrow.setOnClickListener(this);
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition() gives this row's index inside the child adapter, while
                    // parentPositon identifies the enclosing comment.
                    clickListener.itemClick(dataModel, getPosition(), parentPositon);
                }
            });
            tv_user_study_level = root.findViewById(R.id.tv_user_study_level);
            ivWikiVip = root.findViewById(R.id.iv_wiki_member);
            ivKeVip = root.findViewById(R.id.iv_ke_member);
            ivDocVip = root.findViewById(R.id.iv_doc_member);
            ivWikiAudioVip = root.findViewById(R.id.iv_wiki_audio_member);
        }

        @Override
        public void onClick(View v) {
            // Only tv_upvotes starts a request here; any other view routed to this listener does
            // nothing.
            int i = v.getId();
            if (i == R.id.tv_upvotes) {
                commentUpvote();
            }
        }

        private void commentUpvote() {
            // Sends the comment id and current operate value, then updates the UI on the callback.
            // A failure only shows the server message as a toast and leaves state unchanged.
            BeanContext.getBean(MainService.class).momentCommentUpvote(dataModel.getComment_id(), operate, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean status, JSONObject dataModel) {
                    // The row changes only when one field of the reply equals the expected value.
                    // Any other reply is ignored without a toast, so the icon, count and operate
                    // stay as they were.
                    if (dataModel.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        // Which branch runs depends on the value just sent. The first branch marks
                        // the comment liked and adds one; the second marks it unliked and
                        // subtracts one.
                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like_p);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.blue48));
                            upvoteNum = upvoteNum + 1;
                        } else {
                            operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.c_ababab));
                            upvoteNum = upvoteNum - 1;
                            // Keeps the shown count from going below zero. For example, a count of
                            // 0 that gets unliked becomes -1 and is reset to 0.
                            if (upvoteNum == -1) upvoteNum = 0;
                        }
                        // Here a count of 0 is formatted by NumberUtil.format1, whereas bindData
                        // shows a fixed text for zero.
                        upvotes.setText(NumberUtil.format1(upvoteNum));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    MBAToast.show(message);
                }

            });
        }

        @Override
        protected void bindData(MomentCommentModel dataModel) {
            this.dataModel = dataModel;
            // The avatar is forced to 32 dp square on every bind so recycled rows always get the
            // same size.
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) iv_header.getLayoutParams();
            lp.width = MBADimension.dip2px(32);
            lp.height = MBADimension.dip2px(32);

            iv_header.setLayoutParams(lp);
            ImageLoader.load(dataModel.getComment_user_avatar())
                    .setBorder(1, R.color.c_e8e8e8)
                    .isCircle()
                    .into(iv_header);

            ImageLoader.load(dataModel.getComment_user_avatar())
                    .setBorder(1, R.color.c_e8e8e8)
                    .isCircle()
                    .into(iv_header);
            // The level label appears only for a level above zero. Its text is a fixed prefix
            // followed by the number, for example prefix plus 3.
            if (dataModel.getUser_learning_level() > 0) {
                tv_user_study_level.setVisibility(View.VISIBLE);
                tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + dataModel.getUser_learning_level());
            } else {
                tv_user_study_level.setVisibility(View.GONE);
            }

            // Each badge is shown only when its flag equals 1. When user_vips is null, all four
            // badges are hidden.
            if (dataModel.getUser_vips() != null) {
                if (dataModel.getUser_vips().getDoc_vip() == 1) {
                    ivDocVip.setVisibility(View.VISIBLE);
                } else {
                    ivDocVip.setVisibility(View.GONE);
                }

                if (dataModel.getUser_vips().getKetang_vip() == 1) {
                    ivKeVip.setVisibility(View.VISIBLE);
                } else {
                    ivKeVip.setVisibility(View.GONE);
                }

                if (dataModel.getUser_vips().getWiki_vip() == 1) {
                    ivWikiVip.setVisibility(View.VISIBLE);
                } else {
                    ivWikiVip.setVisibility(View.GONE);
                }

                if (dataModel.getUser_vips().getWikiaudio_vip() == 1) {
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
            // When the comment is a reply, both names are cut by subStrByLen to 10 and every badge
            // is hidden. This branch runs after the badge block, so it overrides any badge turned
            // on above.
            if (!TextUtils.isEmpty(dataModel.getComment_reply_showname())) {
                replyName.setVisibility(View.VISIBLE);
                userName.setTextSize(13);
                userName.setText(MBAStringUtils.subStrByLen(dataModel.getComment_user_showname(), 10));
                replyName.setText(MBAStringUtils.subStrByLen(dataModel.getComment_reply_showname(), 10));
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            } else {
                // Without a reply name, the user name gets the whole line, capped at the screen
                // width minus 64 + 48 + 84 = 196 dp converted to pixels.
                int i = MBADimension.getScreenWith() - MBADimension.dip2px(64f) - MBADimension.dip2px(48f) - MBADimension.dip2px(84);
                userName.setMaxWidth(i);
                userName.setTextSize(13);
                userName.setText(dataModel.getComment_user_showname());
            }
            content.setText(dataModel.getComment_content());
            // comment_upvotes must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException on anything else.
            upvoteNum = Integer.parseInt(dataModel.getComment_upvotes());
            // Sets the icon, colour and operate from is_upvote, so the next tap sends the opposite
            // operation.
            if (dataModel.getIs_upvote() == 1) {
                operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like_p);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.blue48));
            } else {
                operate = StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.drawable.like);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(), R.color.c_ababab));
            }
            // A zero count shows a fixed text instead of the number.
            if (upvoteNum == 0) {
                upvotes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                upvotes.setText(NumberUtil.format1(upvoteNum));
            }
            // The formatted time gets a separator and the city appended only when the city is
            // non-empty.
            String time = FormatHelper.getInstance().getTime4(dataModel.getComment_createtime());
            if (!TextUtils.isEmpty(dataModel.getComment_city())) {
                time = time + StringFog.decrypt(new byte[]{}, new byte[]{}) + dataModel.getComment_city();
            }
            createTime.setText(time);

            // Both branches reset the height, width, padding and visibility. A recycled row hidden
            // for one model therefore opens fully for the next, and a hidden row takes no space
            // because of the zero size and GONE.
            ViewGroup.MarginLayoutParams lp1 = (ConstraintLayout.LayoutParams) clParent.getLayoutParams();
            if (dataModel.isShow()) {
                lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                clParent.setPadding(0, MBADimension.dip2px(12), 0, 0);
                clParent.setVisibility(View.VISIBLE);
            } else {
                lp1.height = 0;
                lp1.width = 0;
                clParent.setPadding(0, 0, 0, 0);
                clParent.setVisibility(View.GONE);
            }
            clParent.setLayoutParams(lp1);
        }
    }

    public interface OnItemClickListener {
        void itemClick(MomentCommentModel dataModel, int childPosition, int parentPositon);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setPosition(int parentPositon) {
        this.parentPositon = parentPositon;
    }
}
