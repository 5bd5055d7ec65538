/*
 * Binds each top-level comment of a moment detail screen into a row holder that shows avatar,
 * name, time and city, badges, upvote state and reply count, and a nested reply list. Each Holder
 * toggles its comment's upvote through MainService and loads replies page by page into its own
 * MomentCommentChildAdapter when the reply arrow is tapped. Row taps, upvote toggles and loaded
 * pages are reported to the listeners set on the outer adapter. The host activity and the child
 * click listener must be set before the first holder is built, because the Holder constructor
 * reads both.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.MomentDetailActivity;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

public class MomentCommentAdapter extends MBABaseAdapter implements View.OnClickListener{

    /**
     * Used by each Holder's constructor to register for child-item updates and as the context for
     * the loading dialog, so it must be set before rows are created.
     */
    private MomentDetailActivity activity;
    /**
     * Passed to each child adapter only once, inside the Holder constructor, so changing it later
     * does not reach holders that already exist.
     */
    private MomentCommentChildAdapter.OnItemClickListener childrenclickListener;
    private OnItemClickListener clickListener;
    /**
     * Sent with every reply-page request in getData.
     */
    private String class_id;
    private boolean isFromChild;
    /**
     * Called after each successfully loaded page of replies.
     */
    private OnItemScrollListener scrollListener;

    public void setActivity(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
    public void setFromChild(boolean fromChild) {
        isFromChild = fromChild;
    }

    public void setOnItemChildrenClickListener(MomentCommentChildAdapter.OnItemClickListener listener){
        this.childrenclickListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }
    public void setScrollListener(OnItemScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_comment;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View itemView) {
        return new MomentCommentAdapter.Holder(itemView);
    }

    public interface OnItemClickListener{
        void itemClick(MomentCommentModel dataModel,int position);
    }
    public interface OnItemScrollListener{
        void scrollView();
    }


    /**
     * Holds one comment row and its nested reply list, and keeps per-row state across rebinds: the
     * upvote token, the running count, and the paging offset for replies.
     */
    public class Holder extends MBABaseViewHolder<MomentCommentModel> implements View.OnClickListener, MomentDetailActivity.OnChildItemUpdateListener {

        private ConstraintLayout clParent;
        private ConstraintLayout cl_parents;
        private ImageView iv_header;
        private TextView userName;
        private TextView replyName;
        private TextView createTime;
        private TextView content;
        private TextView upvotes;
        private TextView tv_comment_arrow;
        private RecyclerView recyclerView;
        private MomentCommentChildAdapter adapter;
        private TextView tv_user_study_level;
        private ImageView ivWikiVip;
        private ImageView ivKeVip;
        private ImageView ivDocVip;
        private ImageView ivWikiAudioVip;

        /**
         * Request token for the next upvote tap. bindData picks it from is_upvote, and each
         * successful toggle flips it.
         */
        private String operate;
        /**
         * Offset of the next reply page. It only grows, by 15 after each successful page.
         */
        private int start = 0;
        /**
         * Local copy of the upvote count that the toggle callbacks adjust before writing it back
         * into the model.
         */
        private Integer upvoteNum;
        private int childNum;
        private MBARefreshLayout refreshLayout;
        private MBARefreshHelper<MomentCommentModel> refreshHelper;
        private MomentCommentModel dataModel;



        @Override
        protected void bindData(MomentCommentModel dataModel) {
            this.dataModel = dataModel;

            cl_parents.setPadding(0,0,0,0);
            ImageLoader.load(dataModel.getComment_user_avatar()).setBorder(1,R.color.image_border).isCircle().into(iv_header);
            // Width left for the name after 64 + 30 + 84 = 178 dp of fixed space. For example, a
            // 720 px screen at density 2 gives 720 - 356 = 364 px.
            int contentMaxWith = MBADimension.getScreenWith() - MBADimension.dip2px(64) - MBADimension.dip2px(30) - MBADimension.dip2px(84);
            userName.setMaxWidth(contentMaxWith);
            userName.setTextSize(14);

            userName.setText(dataModel.getComment_user_showname());
            replyName.setVisibility(View.GONE);
            content.setText(dataModel.getComment_content());

            // comment_upvotes must be a decimal integer string. A null or non-numeric value makes
            // parseInt throw.
            upvoteNum = Integer.parseInt(dataModel.getComment_upvotes());
            if (dataModel.getIs_upvote()==1){
                operate =StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.mipmap.icon_article_prised);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(),R.color.red_3));
            }else{
                operate =StringFog.decrypt(new byte[]{}, new byte[]{});
                MBAViewUtil.setDrawableLeft(upvotes, R.mipmap.icon_article_prise);
                upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(),R.color.gray_0d));
            }
            // A zero count shows a fixed label instead of the number.
            if (upvoteNum == 0){
                upvotes.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                upvotes.setText(NumberUtil.format1(upvoteNum));
            }
            if (dataModel.getUser_learning_level()>0){
                tv_user_study_level.setVisibility(View.VISIBLE);
                tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+dataModel.getUser_learning_level());
            } else {
                tv_user_study_level.setVisibility(View.GONE);
            }
            // Each badge is shown only when its flag equals 1. A missing vips object hides all
            // four.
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
            } else{
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            }

            // The formatted time gets the city appended only when the city is non-empty.
            String time = FormatHelper.getInstance().getTime4(dataModel.getComment_createtime());
            if(!TextUtils.isEmpty(dataModel.getComment_city())){
                time = time + StringFog.decrypt(new byte[]{}, new byte[]{})+dataModel.getComment_city();
            }

            createTime.setText(time);

            // With replies, the arrow shows the formatted count and the list's visibility is left
            // as it is. Without replies, both the arrow and the list are hidden.
            if(  dataModel.getComment_reply_comments() > 0){
                tv_comment_arrow.setVisibility(View.VISIBLE);
                tv_comment_arrow.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+ NumberUtil.format1(dataModel.getComment_reply_comments())+StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tv_comment_arrow.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            childNum = dataModel.getComment_reply_comments();
            adapter.setPosition(getPosition());
        }

        public Holder(@NonNull View view) {
            super(view);
            clParent = view.findViewById(R.id.cl_parent);
            cl_parents = view.findViewById(R.id.cl_parent_item);
            iv_header = view.findViewById(R.id.iv_header);
            userName = view.findViewById(R.id.tv_user_name);
            replyName = view.findViewById(R.id.tv_reply_name);
            createTime = view.findViewById(R.id.tv_time);
            content = view.findViewById(R.id.tv_content);
            upvotes = view.findViewById(R.id.tv_thumb_up);
            upvotes.setOnClickListener(this);
            tv_comment_arrow = view.findViewById(R.id.tv_comment_arrow);
            tv_comment_arrow.setOnClickListener(this);
            recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setItemViewCacheSize(100);
            adapter = new MomentCommentChildAdapter();
            adapter.setOnItemClickListener(childrenclickListener);
            activity.setOnChildItemUpdateListener(this);
            adapter.setFromChild(true);
            recyclerView.setAdapter(adapter);
            tv_user_study_level = view.findViewById(R.id.tv_user_study_level);
            ivWikiVip = view.findViewById(R.id.iv_wiki_vip);
            ivKeVip = view.findViewById(R.id.iv_ke_vip);
            ivDocVip = view.findViewById(R.id.iv_doc_vip);
            ivWikiAudioVip = view.findViewById(R.id.iv_wikiaudio_vip);

            // Row taps pass the model bound at the moment of the tap and the holder's current
            // position to the outer listener.
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.itemClick(dataModel,getPosition());
                }
            });

        }


        /**
         * One handler serves both the upvote label and the reply arrow, dispatching on the clicked
         * view's id.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_thumb_up:
                    commentUpvote();
                    break;

                case R.id.tv_comment_arrow:
                    getData();
                    break;
            }
        }

        /**
         * 点赞
         */
        private void commentUpvote() {
            // Sends the current token. The row only changes when the response field matches the
            // expected value, so a failed toggle leaves icon, colour and count unchanged and just
            // shows the error message.
            BeanContext.getBean(MainService.class).momentCommentUpvote(dataModel.getComment_id(),operate,new MBAUICallback<JSONObject>(){

                @Override
                public void onSuccess(Boolean isNull, JSONObject body) {
                    String upvote = body.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (upvote.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                        // The branch is chosen from the token that was sent. One branch switches
                        // to the liked icon and colour and adds 1. The other switches back and
                        // subtracts 1.
                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            operate =StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.mipmap.icon_article_prised);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(),R.color.red_3));

                            upvoteNum++;
                            dataModel.setIs_upvote(1);

                        }else{
                            operate =StringFog.decrypt(new byte[]{}, new byte[]{});
                            MBAViewUtil.setDrawableLeft(upvotes, R.mipmap.icon_article_prise);
                            upvotes.setTextColor(ContextCompat.getColor(upvotes.getContext(),R.color.gray_0d));

                            upvoteNum--;
                            // Keeps the count from going below zero. For example, a model that
                            // reported 0 while already liked stays at 0 after unliking.
                            if (upvoteNum == -1){
                                upvoteNum = 0;
                            }
                            dataModel.setIs_upvote(0);
                        }
                        // Writes the new count and flag back into the model, so a later rebind of
                        // this row shows the toggled state.
                        dataModel.setComment_upvotes(String.valueOf(upvoteNum));
                        upvotes.setText(NumberUtil.format1(upvoteNum));
                    }

                }

                @Override
                public void onFailure(int errorId, String msg) {
                    MBAToast.show(msg);
                }
            });
        }

        private void getData() {
            // Hiding the arrow while the request runs keeps it from being tapped again. onFailure
            // shows it again, and onSuccess sets it from the remaining count.
            tv_comment_arrow.setVisibility(View.GONE);
            MBALoadingDialog.showProgressDialog(activity);
            // Requests 15 replies to this comment, starting at the holder's current offset.
            BeanContext.getBean(MainService.class).momentCommentList(dataModel.getComment_moment_id(),start,15,dataModel.getComment_id(),class_id,new MBAUICallback<MomentCommentModel>(){

                @Override
                public void onSuccess(Boolean isNull, List<MomentCommentModel> dataList) {
                    MBALoadingDialog.hideProgressDislog();
                    List<MomentCommentModel> dataAll = adapter.getDataList();

                    // The list becomes visible on the first page only when that page is non-empty.
                    // Later pages keep whatever visibility it already has.
                    if (start == 0 && dataList.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Drops any fetched reply whose comment_id is already in the child list. For
                    // example, with ids [a, b, c] fetched and b already shown, b is removed, c
                    // shifts to index 1 and is checked next, and a and c are flagged to show.
                    for (int i = 0; i < dataList.size(); i++) {
                        boolean duplicate = false;
                        for (int j = 0; j < dataAll.size(); j++) {
                            if (dataAll.get(j).getComment_id().equals(dataList.get(i).getComment_id())) {
                                dataList.remove(i);
                                duplicate = true;
                                break;
                            }
                        }
                        // the next item moved into this index and still needs checking
                        if (duplicate) {
                            i--;
                            continue;
                        }

                        dataList.get(i).setShow(true);
                    }
                    adapter.addDataList(dataList);
                    // Remaining replies are the model's total minus the child list size. A result
                    // of zero or less hides the arrow. Otherwise it shows the count, for example
                    // 20 - 15 = 5.
                    int replyNum = dataModel.getComment_reply_comments() - dataAll.size();
                    if (replyNum<=0){
                        tv_comment_arrow.setVisibility(View.GONE);
                    }else{
                        tv_comment_arrow.setVisibility(View.VISIBLE);
                        tv_comment_arrow.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + NumberUtil.format1(replyNum) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // The offset advances only on success, so after a failure the next tap asks
                    // for the same page again.
                    start += 15;
                    scrollListener.scrollView();

                }

                @Override
                public void onFailure(int errorId, String msg) {
                    MBALoadingDialog.hideProgressDislog();
                    tv_comment_arrow.setVisibility(View.VISIBLE);
                    MBAToast.show(msg);
                }
            });
        }

        /**
         * Called through the activity with another row's holder and child adapter. It therefore
         * works on the views inside vh and on the adapter parameter, not on this holder's own
         * fields.
         */
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onChildItemUpdate(MomentCommentModel dataModel,int position, MomentCommentChildAdapter adapter, RecyclerView.ViewHolder vh) {
            RecyclerView recyclerView = vh.itemView.findViewById(R.id.recycler_view);
            TextView thumb = vh.itemView.findViewById(R.id.tv_comment_arrow);
            String thumbText = thumb.getText().toString();

            // The list is made visible before the insert, so the new reply appears even when the
            // row had no replies yet.
            recyclerView.setVisibility(View.VISIBLE);


            // The new reply goes to the top of the child list, and the whole list is then redrawn.
            adapter.addData(0,dataModel);
            adapter.notifyDataSetChanged();

        }

    }
}
