/*
 * Binds a list of MomentModel items into one of two row layouts. The adapter's type string is
 * compared with a fixed string, and that one test picks both the layout value and the holder
 * class. PubicHolder shows the author, media, topic, badges and counts, and handles share, like,
 * comment, topic and row clicks. Holder shows only the content, date, counts and first image. Like
 * and comment counts live in holder fields and are written back to the text views after a
 * MainService callback succeeds. setType must run before any view is created; setClass_id adds a
 * class id to comment requests and to navigation.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.passport.model.AdModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which of the two row kinds is built is decided from the type field on each call, not from the
 * item being bound.
 */
public class MomentListAdapter extends MBABaseAdapter<MomentModel> {
    /**
     * Compared with a fixed string in both getViewHolder and layoutId; both call equals on it, so
     * it must be set before either runs.
     */
    private String type;
    /**
     * Optional; PubicHolder sends it with each comment, and the detail navigation puts different
     * params into the map depending on whether it is empty.
     */
    private String class_id;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        // The same test appears in layoutId, so the holder class built here always pairs with the
        // int layoutId returns.
        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            return  new PubicHolder(view);
        }else{
            return new Holder(view);
        }
    }

    @Override
    protected int layoutId() {
        // The first value is returned exactly when getViewHolder builds a PubicHolder, and the
        // second when it builds a Holder.
        return  type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))? 2131493174:2131493767;
    }
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Full row holder that keeps per-row state in fields: the current model, the like operation,
     * counts, the comment dialog and in-flight flags. bindData resets the model, counts and
     * operation on every bind, but not the dialog fields or the request flags.
     */
    private class PubicHolder extends MBABaseViewHolder<MomentModel> implements View.OnClickListener {

        private TextView tv_content;
        private TextView tv_user_name;
        private ImageView iv_user_logo;
        private TextView tv_topic;
        private ImageView iv_topic_image;
        private ConstraintLayout cl_topic;
        private TextView tv_create_time;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private ImageView iv_image;
        private ConstraintLayout cl_image_recycle;
        private TextView tv_user_study_level;
        private LinearLayout ll_parent;
        private ImageView ivWikiVip,ivKeVip,ivDocVip,ivWikiAudioVip;
        private RecyclerView recyclerView;

        private View img_view;
        private LinearLayout ll_share_moment;   // 分享
        private ConstraintLayout ll_comment_moment;   // 评论
        private ConstraintLayout ll_like_moment;   // 点赞
        private ImageView iv_like;
        private CardView cvImage;
        private ConstraintLayout cl_knowledge_point_image;
        private ImageView iv_knowledge_point;
        /**
         * Passed to ClickDistributeHelper for topic and knowledge-point clicks; bindData assigns
         * it only when the moment has no images and at least one topic, otherwise it keeps the
         * value from an earlier bind.
         */
        private AdModel adModel;

        public PubicHolder(View itemView) {
            super(itemView);

            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            iv_user_logo = itemView.findViewById(R.id.iv_user_logo);
            tv_topic = itemView.findViewById(R.id.tv_topic);
            iv_topic_image = itemView.findViewById(R.id.iv_topic_image);
            MBAViewUtil.setCorner(iv_topic_image, 8);
            cl_topic = itemView.findViewById(R.id.cl_topic);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_image = itemView.findViewById(R.id.iv_image);
            cl_image_recycle = itemView.findViewById(R.id.cl_image_recycle);
            tv_user_study_level = itemView.findViewById(R.id.tv_user_study_level);
            ivWikiVip = itemView.findViewById(R.id.iv_wiki_vip);
            ivKeVip = itemView.findViewById(R.id.iv_ke_vip);
            ivDocVip = itemView.findViewById(R.id.iv_doc_vip);
            ivWikiAudioVip = itemView.findViewById(R.id.iv_audio_vip);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            img_view = itemView.findViewById(R.id.img_view);
            // Opens the same router page as a tap on the whole row; it reads momentModel at click
            // time, so it follows whatever item was bound last.
            img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), momentModel.getMoment_id());
                    // With a class id, the map gets the class id plus one fixed entry; without
                    // one, a single other fixed entry is put instead.
                    if (!TextUtils.isEmpty(class_id)) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // getPosition is read at click time, so it reflects where the row sits when
                    // tapped, not where it was bound.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getPosition());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });

            // 话题跳转
            cl_topic.setOnClickListener(this);

            // 底部栏按钮
            int width = (MBADimension.getScreenWith() - MBADimension.dip2px(32))/3;
            // Each of the three bottom buttons gets a third of the screen width minus 32dp; e.g. a
            // 1080 px screen at density 3 gives (1080 - 96) / 3 = 328 px. The layout params object
            // is edited in place.
            ll_share_moment = itemView.findViewById(R.id.ll_share_moment);
            ll_share_moment.setOnClickListener(this);
            // The casts require each button's parent to be a LinearLayout; any other parent in the
            // layout would throw ClassCastException here.
            LinearLayout.LayoutParams share_params = (LinearLayout.LayoutParams) ll_share_moment.getLayoutParams();
            share_params.width = width;
            ll_comment_moment = itemView.findViewById(R.id.ll_comment_moment);
            ll_comment_moment.setOnClickListener(this);
            LinearLayout.LayoutParams comment_params = (LinearLayout.LayoutParams) ll_comment_moment.getLayoutParams();
            comment_params.width = width;
            ll_like_moment = itemView.findViewById(R.id.ll_like_moment);
            ll_like_moment.setOnClickListener(this);
            LinearLayout.LayoutParams like_params = (LinearLayout.LayoutParams) ll_like_moment.getLayoutParams();
            like_params.width = width;
            iv_like = itemView.findViewById(R.id.iv_like);

            cl_knowledge_point_image = itemView.findViewById(R.id.cl_knowledge_point_image);
            MBAViewUtil.setCorner(cl_knowledge_point_image, 10);
            cl_knowledge_point_image.setOnClickListener(this);
            iv_knowledge_point = itemView.findViewById(R.id.iv_knowledge_point);
        }

        /**
         * Set by bindData and read by every click handler, so a click handler that uses it would
         * throw on null if run before the first bind.
         */
        private MomentModel momentModel;

        /**
         * Builds the share dialog over the current activity from the moment's four share fields;
         * when a share result comes back, the share is reported through setMomentShare.
         */
        private void setShareData() {
            String shareUrl = momentModel.getShare_url();
            String shareTitle = momentModel.getShare_title();
            String shareDesc = momentModel.getShare_desc();

            String shareImg = momentModel.getShare_img();
            ShareDialogV3.with(MBAContextManager.getInstance().getCurActivity())
                    .setParams(shareUrl, shareImg, shareTitle, shareDesc)
                    .setShareListener(new MBAShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platForm) {
                            setMomentShare(momentModel.getMoment_id());
                        }
                    })
                    .show();
        }

        /**
         * Builds a new bottom-anchored comment dialog on each call. It stores the dialog, the
         * input and the send button in fields that onClick and send read later. The share row
         * inside the inflated layout is hidden here.
         */
        private void showSendDialog() {
            View view = MBAContextManager.getInstance().getCurActivity().getLayoutInflater().inflate(2131493593, null);
            dialog = new Dialog(MBAContextManager.getInstance().getCurActivity(), 2131886659);
            etComment = view.findViewById(R.id.et_comment);
            etComment.requestFocus();
            etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));

            LinearLayout ll = view.findViewById(R.id.ll_share_moment);
            ll.setVisibility(View.GONE);

            MBAViewUtil.setCorner(etComment, 4f);
            tvSend = view.findViewById(R.id.tv_send);
            tvSend.setOnClickListener(this);
            // The input is as wide as the screen minus 100dp; the cast requires the input's parent
            // to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) etComment.getLayoutParams();
            layoutParams.width = MBADimension.getScreenWith() - MBADimension.dip2px(100);
            etComment.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            // getWindow may return null, so gravity is set only when a window exists.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.setContentView(view);
            dialog.show();

            // The keyboard is requested 200 ms later, after the dialog is shown and the input has
            // asked for focus; the InputMethodManager is fetched from the activity that is current
            // at that moment.
            etComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm = (InputMethodManager) MBAContextManager.getInstance().getCurActivity().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
                }
            },200);
        }


        /**
         * Filled by showSendDialog and read by onClick and by send's callback; etComment and
         * tvSend stay null until the dialog has been shown once.
         */
        private EditText etComment;
        private InputMethodManager imm;
        private Dialog dialog;
        private TextView tvSend;
        /**
         * Blocks a second comment request while one is pending; both callbacks clear it.
         */
        private Boolean isRequest = false;
        /**
         * Posts the comment with class_id and two empty strings; a call made while a request is
         * pending is dropped without feedback.
         */
        private void send(String momentId, String content) {
            if (isRequest) {
                return;
            }
            isRequest = true;
            BeanContext.getBean(MainService.class).momentComment(momentId, content, "", "", class_id, new MBAUICallback<MomentCommentModel>() {
                @Override
                public void onSuccess(Boolean isSuccess, MomentCommentModel data) {
                    isRequest = false;
                    tvSend.setVisibility(View.GONE);
                    dialog.dismiss();
                    data.setShow(true);
                    commentNum = commentNum + 1;
                    tv_comment_num.setText(NumberUtil.format1(commentNum));
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Shows the server message and allows sending again; the dialog stays open
                    // with the typed text.
                    MBAToast.show(msg);
                    isRequest = false;
                }
            });
        }


        /**
         * isUpvote is set only on a matched success response. upvoteNum and commentNum mirror the
         * shown counts and are reloaded from the model in bindData. operate holds one of two fixed
         * strings that is sent as the action.
         */
        private Boolean isUpvote;
        private int upvoteNum;
        private int commentNum;
        private String operate;

        /**
         * Sends operate for this moment. When the response field matches a fixed value, operate
         * flips to the other fixed string, the icon is swapped and the count moves by one. Any
         * other response leaves the icon, count and operate unchanged.
         */
        private void upvote(String momentId) {
            BeanContext.getBean(MainService.class).momentUpvote(momentId, operate, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isSuccess, JSONObject data) {
                    if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        isUpvote = true;
                        // This branch applies the like: the count rises by one, e.g. 4 becomes 5,
                        // and operate is switched to the other fixed string for the next tap.
                        if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))  {
                            operate =  StringFog.decrypt(new byte[]{}, new byte[]{}) ;
                            iv_like.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(iv_like.getContext(), 2131231491));
                            upvoteNum = upvoteNum + 1;
                        }else {
                            operate = StringFog.decrypt(new byte[]{}, new byte[]{}) ;
                            iv_like.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(iv_like.getContext(), 2131232055));
                            upvoteNum = upvoteNum - 1;
                            // Keeps the count at zero or above: 1 becomes 0, and 0 becomes -1,
                            // which is set back to 0.
                            if(upvoteNum == -1 || upvoteNum == 0){
                                upvoteNum = 0 ;
                            }
                        }
                        tv_like_num.setText(NumberUtil.format1(upvoteNum));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        }

        /**
         * Set while a share report is pending so that repeated share results send nothing extra;
         * both callbacks clear it.
         */
        private boolean isShareRequest;
        private void setMomentShare(String id) {
            if (isShareRequest) {
                return;
            }
            isShareRequest = true;
            BeanContext.getBean(MainService.class).momentShare(id, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean isSuccess, JSONObject data) {
                    isShareRequest = false;
                }
                @Override
                public void onFailure(int code, String msg) {
                    isShareRequest = false;
                }
            });
        }

        /**
         * Handles the bottom buttons, the dialog's send button and both topic views. Like and
         * comment first check login, and when the user is signed out they open a router page and
         * do nothing else.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_moment:
                    setShareData();
                    break;
                case R.id.ll_like_moment:
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // operate is overwritten with a fixed string just before each like request,
                    // replacing the value left by bindData or by the last response.
                    operate =  StringFog.decrypt(new byte[]{}, new byte[]{});
                    upvote(momentModel.getMoment_id());
                    break;
                case R.id.ll_comment_moment:
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    showSendDialog();
                    break;
                case R.id.tv_send:
                    // Blank or whitespace-only text shows a toast and keeps the dialog open; the
                    // untrimmed text is what gets sent.
                    String comment = etComment.getText().toString();
                    if (TextUtils.isEmpty(comment.trim())) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // The keyboard is hidden before the request, while the dialog stays open until
                    // the request succeeds.
                    MBAViewUtil.hideSoftInput(MBAContextManager.getInstance().getCurActivity());
                    send(momentModel.getMoment_id(), comment);
                    break;
                case R.id.cl_topic:
                // Both topic views share one handler, which forwards adModel to
                // ClickDistributeHelper as ad data.
                case R.id.cl_knowledge_point_image:
                    ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(adModel).click();
                    break;
            }
        }

        @Override
        protected void bindData(MomentModel data) {
            momentModel = data;
            // These params are changed by the branches below and applied once, near the end,
            // through setLayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cl_topic.getLayoutParams();
            tv_user_name.setText(data.getMoment_user_nickname());

            // The name is capped at the screen width minus 64, 30 and 84dp; e.g. 1080 px at
            // density 3 gives 1080 - 192 - 90 - 252 = 546 px.
            int maxWidthDefault = MBADimension.getScreenWith() - MBADimension.dip2px(64) - MBADimension.dip2px(30) - MBADimension.dip2px(84);
            tv_user_name.setMaxWidth(maxWidthDefault);

            ImageLoader.load(data.getMoment_user_avatar()).isCircle().into(iv_user_logo);

            if (data.getMoment_img() != null && data.getMoment_img().size() > 0) {
                cl_knowledge_point_image.setVisibility(View.GONE);
                cl_topic.setVisibility(View.GONE);
                if (data.getMoment_img().size() == 1) {
                    iv_image.setVisibility(View.VISIBLE);
                    cl_image_recycle.setVisibility(View.GONE);
                    ImageLoader.load(data.getMoment_img().get(0)).isRoundCenterCrop(8).into(iv_image);
                    params.topMargin = MBADimension.dip2px(8);
                } else {
                    // subList takes the first three URLs, so a moment with 5 images shows 3 in the
                    // three-column grid.
                    if (data.getMoment_img().size() > 3) {
                        initAdapter(recyclerView, data.getMoment_img().subList(0,3));
                    } else {
                        initAdapter(recyclerView, data.getMoment_img());
                    }
                    iv_image.setVisibility(View.GONE);
                    cl_image_recycle.setVisibility(View.VISIBLE);
                    params.topMargin = 0;
                }
            } else {
                iv_image.setVisibility(View.GONE);
                cl_image_recycle.setVisibility(View.GONE);
                params.topMargin = MBADimension.dip2px(8);
                if (data.getMoment_topics() == null || data.getMoment_topics().size() == 0) {
                    cl_knowledge_point_image.setVisibility(View.GONE);
                    cl_topic.setVisibility(View.GONE);
                } else {// 话题
                    // If the first topic's item type equals a fixed string, only the
                    // knowledge-point image is shown, loaded with Glide; otherwise the title and
                    // image go into cl_topic.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getMoment_topics().get(0).getItem_type())) {
                        cl_knowledge_point_image.setVisibility(View.VISIBLE);
                        cl_topic.setVisibility(View.GONE);
                        String icon =  data.getMoment_topics().get(0).getImage();
                        Glide.with(MBAContextManager.getInstance().getContext()).load(icon).into(iv_knowledge_point);
                    } else {
                        tv_topic.setText(data.getMoment_topics().get(0).getTitle());
                        cl_topic.setVisibility(View.VISIBLE);
                        cl_knowledge_point_image.setVisibility(View.GONE);
                        ImageLoader.load(data.getMoment_topics().get(0).getImage()).into(iv_topic_image);
                    }
                    // Both topic views use the first topic's landpage as the click target.
                    adModel = data.getMoment_topics().get(0).getLandpage();
                }
            }
            // Shown only for a positive level, as a fixed prefix followed by the number; zero or a
            // negative value hides it.
            if (data.getUser_learning_level() > 0) {
                tv_user_study_level.setVisibility(View.VISIBLE);
                tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getUser_learning_level());
            } else {
                tv_user_study_level.setVisibility(View.GONE);
            }

            // 专属会员
            if(data.getUser_vips() != null){
                if(data.getUser_vips().getDoc_vip()==1){
                    ivDocVip.setVisibility(View.VISIBLE);
                }else{
                    ivDocVip.setVisibility(View.GONE);
                }
                if(data.getUser_vips().getKetang_vip()==1){
                    ivKeVip.setVisibility(View.VISIBLE);
                }else{
                    ivKeVip.setVisibility(View.GONE);
                }
                if(data.getUser_vips().getWiki_vip()==1){
                    ivWikiVip.setVisibility(View.VISIBLE);
                }else{
                    ivWikiVip.setVisibility(View.GONE);
                }
                if(data.getUser_vips().getWikiaudio_vip()==1){
                    ivWikiAudioVip.setVisibility(View.VISIBLE);
                }else{
                    ivWikiAudioVip.setVisibility(View.GONE);
                }
            }else{
                ivDocVip.setVisibility(View.GONE);
                ivKeVip.setVisibility(View.GONE);
                ivWikiVip.setVisibility(View.GONE);
                ivWikiAudioVip.setVisibility(View.GONE);
            }



            cl_topic.setLayoutParams(params);
            tv_content.setText(data.getMoment_content());
            tv_create_time.setText(data.getMoment_createtime());
            // The counters are reloaded from the model here, which drops any local changes made
            // while this holder showed an earlier item.
            tv_comment_num.setText(NumberUtil.format1(data.getMoment_comments()));
            upvoteNum = data.getMoment_upvotes();
            commentNum = data.getMoment_comments();
            tv_like_num.setText(NumberUtil.format1(data.getMoment_upvotes()));

            // The listener is replaced on every bind and captures this bind's data; its params
            // follow the same rules as img_view's listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getMoment_id());
                    if (!TextUtils.isEmpty(class_id)) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), class_id);
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getPosition());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });

            // When is_upvote is 0, operate gets one fixed string, the icon is the one the unlike
            // branch of upvote sets, and upvoteNum is raised by one after the label has been
            // written, so the label shows the model count, e.g. 4, while the field holds 5.
            if (data.getIs_upvote() == 0) {
                operate =  StringFog.decrypt(new byte[]{}, new byte[]{});
                iv_like.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(iv_like.getContext(), 2131232055));
                upvoteNum = upvoteNum + 1;

            } else {
                operate = StringFog.decrypt(new byte[]{}, new byte[]{}) ;
                iv_like.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(iv_like.getContext(), 2131231491));
            }
        }

        /**
         * A new MomentImageAdapter and a new three-column GridLayoutManager are made on every
         * call; both flags are set before setDataList hands over the list.
         */
        private void initAdapter(RecyclerView recyclerView, List<String> list) {
            MomentImageAdapter momentImageAdapter = new MomentImageAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.setAdapter(momentImageAdapter);
            momentImageAdapter.setFromMoment(true);
            momentImageAdapter.setFromSubmit(false);
            momentImageAdapter.setDataList(getImageList(list));
        }

        /**
         * Wraps each URL in a FeedbackImageModel, keeping the order; an empty list gives an empty
         * list.
         */
        private List<FeedbackImageModel> getImageList(List<String> imagesList) {
            List<FeedbackImageModel> feedbackImageModelList = new ArrayList<>();
            for (String url : imagesList) {
                FeedbackImageModel feedbackImageModel = new FeedbackImageModel(url);
                feedbackImageModelList.add(feedbackImageModel);
            }
            return feedbackImageModelList;
        }
    }

    /**
     * Compact holder with no buttons and no per-row state; the only action is a row click.
     */
    private class Holder extends MBABaseViewHolder<MomentModel> {
        private TextView tv_content;
        private TextView tv_create_time;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private ConstraintLayout clBottom;
        private ImageView iv_image;

        public Holder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_image = itemView.findViewById(R.id.iv_image);
            clBottom = itemView.findViewById(R.id.cl_bottom);
        }

        @Override
        protected void bindData(MomentModel data) {
            tv_content.setText(data.getMoment_content());

            // The creation time goes through DateFormatUtis.dateStringToString1, while PubicHolder
            // shows the raw string.
            tv_create_time.setText(DateFormatUtis.dateStringToString1(data.getMoment_createtime()));

            tv_comment_num.setText(NumberUtil.format1(data.getMoment_comments()));
            tv_like_num.setText(NumberUtil.format1(data.getMoment_upvotes()));

            // Only the first image is shown, with a corner radius of 4; with no images the view is
            // hidden, so a reused row doesn't keep an old picture.
            if (data.getMoment_img() != null && data.getMoment_img().size() > 0) {
                ImageLoader.load(data.getMoment_img().get(0)).isRoundCenterCrop(4).into(iv_image);
                iv_image.setVisibility(View.VISIBLE);
            } else {
                iv_image.setVisibility(View.GONE);
            }

            // A row click sends the moment id, one fixed pair and the position; unlike in
            // PubicHolder, class_id is not sent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getMoment_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getPosition());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            });
        }
    }
}
