/*
 * Shows one knowledge point per row of a detail player list: binding a row only records its kp_id
 * and asks KeService for the full detail, and every view is filled from that reply. A successful
 * reply becomes the holder's current model, is handed to the hosting activity, and drives the
 * course card, title and the like, collect, share and comment counters. Like, collect and comment
 * clicks first require a login and otherwise open a route for result on the activity. Local
 * counters are then adjusted from server replies and popup callbacks rather than refetched.
 * setActivity must be called before a detail reply arrives, because the success callback calls
 * into the activity.
 */
package com.garvirel.android.modules.main.app.adapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.HomeSubKeModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.KnowledgeDetailPlayerActivity2;
import com.garvirel.android.modules.main.app.helper.KnowledgeCommentPop;
import com.garvirel.android.modules.main.app.helper.MyCollectAddPopHelper;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.view.ExpandTextView;
import com.garvirel.android.modules.wiki.app.model.PageRefreshEventBus;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.passport.model.AdModel;

/**
 * Rows inflate the knowledge-detail player layout and are built as Holder instances.
 */
public class KnowledgeDetailPlayerParentAdapter extends MBABaseAdapter {
    private MBAShareListener shareListener;
    /**
     * Hosting activity: it receives each loaded model and serves as the context for the login
     * route and both popups.
     */
    private KnowledgeDetailPlayerActivity2 activity;
    @Override
    protected int layoutId() {
        return R.layout.adapter_rv_item_knowledge_detail_player;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Implements the click, share-refresh and comment-count callbacks so the same holder can be
     * passed as listener to its views and to the comment popup.
     */
    public class Holder extends MBABaseViewHolder<HomeSubKeModel> implements View.OnClickListener,
            ShareRefreshClickListener, KnowledgeCommentPop.OnupdateCommentNumListener {
        public TextView tvTitle;
        private ConstraintLayout constraintCourseLayout;
        private ConstraintLayout clDataParent;
        private ImageView ivCourseImage;
        private TextView tvCourseLearn;
        private TextView tvCourseTitle;
        private TextView btnChaKan;
        private View ivCourseImageMask;

        public View itemView;
        public ConstraintLayout mPlayerContainer;
        private ExpandTextView tvContent;
        public TextView tvFullScreen;
        public TextView tvContentTime;
        public TextView tvComment;
        /**
         * Counters below start from the server detail and are then changed locally after each
         * successful action, so the text updates without a new request.
         */
        private int collectNum;
        private TextView tvCollect;
        private ImageView iv_thumb;
        private int shareNum;
        private TextView tvDetail;
        private TextView tvLike;
        private TextView tvShare;
        /**
         * Type sent with the next upvote request; set from is_upvote on load and switched after
         * every successful upvote.
         */
        private String likeType;
        private int likeNum;
        private int commetNum;
        private String kp_id;
        /**
         * Last known collect state, used by the collect callback to avoid counting a point twice
         * when the popup reports it collected again.
         */
        private boolean isCollect, isShare;
        /**
         * Latest detail reply; null until the first success, and read by onClick for the landing
         * page.
         */
        private HomeSubKeModel currentPlaySubKeModel;

        public Holder(View itemView) {
            super(itemView);

            // Registered at construction so isFinishEventBus receives PageRefreshEventBus posts.
            EventBus.getDefault().register(this);

            initTopView(itemView);

            setClickListener(this);
        }

        private void initTopView(View itemView) {
            constraintCourseLayout = itemView.findViewById(R.id.clBottomDownload);
            // The course card stays hidden until a detail reply with an item title arrives.
            constraintCourseLayout.setVisibility(View.GONE);
            constraintCourseLayout.setOnClickListener(this);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivCourseImage = itemView.findViewById(R.id.ivCourseImg);
            ivCourseImageMask = itemView.findViewById(R.id.ivCourseImgMask);
            tvCourseTitle = itemView.findViewById(R.id.tvCourseTitle);
            tvCourseLearn = itemView.findViewById(R.id.tvCourseLearn);
            btnChaKan = itemView.findViewById(R.id.btnChaKan);
            btnChaKan.setVisibility(View.GONE);
            btnChaKan.setOnClickListener(this);
            tvContent = itemView.findViewById(R.id.tvContent);
            ExpandTextView etv = (ExpandTextView)tvContent;
            // Text width is the screen width minus 128dp, e.g. a 1080px screen at density 3 gives
            // 1080 - 384 = 696px.
            etv.initWidth(MBADimension.getScreenWith() - MBADimension.dip2px(128));
            tvContent.setMaxLines(2);
            etv.initExpandEndWhite();
            etv.initCloseEndWhite();

            MBAViewUtil.setCorner(ivCourseImageMask, 4);
            MBAViewUtil.setCorner(constraintCourseLayout, 8);
            MBAViewUtil.setCorner(btnChaKan, 4);

            tvShare = itemView.findViewById(R.id.tvShare);
            // Small text shadow with radius 3, shifted one pixel down, repeated on each counter
            // view.
            tvShare.setShadowLayer(3, 0, 1, R.color.cc000000);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvLike = itemView.findViewById(R.id.tvLike);
            tvLike.setOnClickListener(this);
            tvLike.setShadowLayer(3, 0, 1, R.color.cc000000);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvComment.setOnClickListener(this);
            tvComment.setShadowLayer(3, 0, 1, R.color.cc000000);
            tvCollect = itemView.findViewById(R.id.tvCollect);
            tvCollect.setOnClickListener(this);
            tvCollect.setShadowLayer(3, 0, 1, R.color.cc000000);


            clDataParent = itemView.findViewById(R.id.clDataParent);
        }

        /**
         * Only swaps the top drawable; callers keep the isCollect field in step themselves.
         */
        private void isCollect(boolean collect) {
            if (collect) {
                MBAViewUtil.drawableTop(tvCollect, R.drawable.ic_collect_has);
            } else {
                MBAViewUtil.drawableTop(tvCollect, R.drawable.ic_collect);
            }
        }

        /**
         * Same as isCollect(boolean) for the like view; the parameter means liked.
         */
        private void isLike(boolean collect) {
            if (collect) {
                MBAViewUtil.drawableTop(tvLike, R.drawable.ic_like_has);
            } else {
                MBAViewUtil.drawableTop(tvLike, R.drawable.ic_like);
            }
        }

        @Override
        protected void bindData(HomeSubKeModel model) {
            getPosition();
            kp_id = model.getKp_id();
            requestKnowledgePointDetail();
        }

        /**
         * On failure the message is toasted and the views keep whatever they showed before; also
         * rerun after a login event.
         */
        private void requestKnowledgePointDetail() {
            BeanContext.getBean(KeService.class).getKnowledgePointDetail(kp_id, new MBAUICallback<HomeSubKeModel>() {
                @Override
                public void onSuccess(Boolean fromNet, HomeSubKeModel homeSubKeModel) {
                    currentPlaySubKeModel = homeSubKeModel;
                    activity.setcurrentModel(currentPlaySubKeModel);
                    setPlayViewData();
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        }

        /**
         * Reads currentPlaySubKeModel without a null check, so it is only called after a
         * successful reply has set it.
         */
        private void setPlayViewData() {
            final HomeSubKeModel model = currentPlaySubKeModel;
            HomeSubKeModel.HomeSubKeModelItem item = model.item;
            // The card is shown only when an item with a non-empty title exists; otherwise it is
            // hidden and tvTitle keeps its previous visibility.
            if (item != null && !TextUtils.isEmpty(item.title)) {
                constraintCourseLayout.setVisibility(View.VISIBLE);

                ImageLoader.load(item.logo).isRoundNew(6).into(ivCourseImage);
                tvCourseLearn.setText(item.sub_title);
                tvCourseTitle.setText(item.title);
                // The title is shown unless kp_style equals a fixed StringFog constant.
                if (!model.getKp_style().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvTitle.setText(model.getKp_title());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            } else {
                constraintCourseLayout.setVisibility(View.GONE);
            }

            // A null is_collect counts as not collected; both the drawable and the field are
            // updated.
            if (model.getIs_collect() != null && model.getIs_collect() == 1) {
                isCollect(true);
                isCollect = true;
            } else {
                isCollect(false);
                isCollect = false;
            }
            if (model.getIs_upvote() == 1) {
                isLike(true);
                likeType = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                isLike(false);
                likeType = StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Stored before display so later upvote changes start from the server count.
            likeNum = model.getKp_upvotes();

            // Zero or negative counts show a fixed placeholder text instead of a formatted number.
            if (model.getKp_upvotes() <= 0) {
                tvLike.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvLike.setText(NumberUtil.format(model.getKp_upvotes()));
            }

            collectNum = model.getKp_collect();

            if (model.getKp_collect() <= 0) {
                tvCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvCollect.setText(NumberUtil.format(model.getKp_collect()));
            }
            // An empty title leaves the previous collapsed text in place.
            if(!TextUtils.isEmpty(model.getKp_title())){
                tvContent.setCloseText(model.getKp_title());
            }
            shareNum = model.getKp_share();
            if (model.getKp_share() <= 0) {
                tvShare.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvShare.setText(NumberUtil.format(model.getKp_share()));
            }
            commetNum = model.getKp_comments();
            // Only a count of exactly zero gets the placeholder here.
            if (commetNum == 0) {
                tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvComment.setText(NumberUtil.format(commetNum));
            }
        }

        @Subscribe
        public void isFinishEventBus(PageRefreshEventBus finishEventBus) {
            if (null != finishEventBus) {
                if (finishEventBus.isLogin()) {
                    requestKnowledgePointDetail();
                }
            }
        }

        /**
         * Increments the stored share counter only when the reply field matches a fixed constant;
         * the displayed text is not touched here.
         */
        private void updateShare() {
            BeanContext.getBean(KeService.class).updateShare(kp_id, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean fromNet, JSONObject jsonObject) {
                    if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        shareNum = shareNum + 1;
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);

                }
            });
        }

        /**
         * Sends the current likeType; on a matching reply one type counts up and the other counts
         * down, and likeType is switched for the next click. Example: likeNum 5 and a like gives
         * 6, shown as format(6).
         */
        private void upvote(final String type) {
            BeanContext.getBean(KeService.class).upvote(kp_id, type, new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean fromNet, JSONObject jsonObject) {
                    if (jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            likeNum = likeNum + 1;
                            MBAViewUtil.drawableTop(tvLike, R.drawable.ic_like_has);
                            likeType = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            MBAViewUtil.drawableTop(tvLike, R.drawable.ic_like);
                            likeNum = likeNum - 1;
                            likeType = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }

                        // Example: unliking from 1 gives 0, which shows the placeholder instead of
                        // a number.
                        if (likeNum == 0) {
                            tvLike.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            tvLike.setText(NumberUtil.format(likeNum));
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    MBAToast.show(msg);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnChaKan:
                // The card and the button both dispatch the loaded model's landing page as ad
                // data, serialized to JSON.
                case R.id.clBottomDownload:
                    AdModel landingpage = currentPlaySubKeModel.getLandingpage();
                    ClickDistributeHelper.getInstance()
                            .setDataType(DataType.AD_DATA)
                            .setDataModel(MBAJsonUtils.objectToString(landingpage))
                            .click();
                    break;
                case R.id.tvLike:
                    // Without a login, a route opens for result on the activity and the method
                    // returns before any request.
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    upvote(likeType);
                    break;
                case R.id.tvCollect:
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    collect();
                    break;
                case R.id.tvComment:
                    if (!MBAAccountHelper.isLogin()) {
                        MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // The popup receives kp_id and the current count, and reports new counts back
                    // through onUpdateCommentNum.
                    KnowledgeCommentPop pop = KnowledgeCommentPop.with(activity);
                    pop.setUpdateListener(this);
                    pop.setKpId(kp_id, commetNum).show(tvComment);
                    break;
            }
        }

        /**
         * The listener is attached after show(). Example: collectNum 3 with isCollect false and a
         * report of true gives 4; a second true keeps 4; false from 1 or 0 gives 0 and the
         * placeholder; false from 4 gives 3.
         */
        public void collect() {
            MyCollectAddPopHelper.with(activity).setParam(kp_id, StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .show().setOnHasCollectListener(new MyCollectAddPopHelper.OnHasCollectListener() {
                @Override
                public void onHasCollect(boolean isCollectNow) {
                    isCollect(isCollectNow);
                    if (isCollectNow) {
                        if (!isCollect) {
                            collectNum = collectNum + 1;
                            tvCollect.setText(NumberUtil.format(collectNum));
                        }
                        isCollect = true;
                    } else {
                        isCollect = false;
                        if (collectNum == 1 || collectNum == 0) {
                            collectNum = 0;
                            tvCollect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            collectNum = collectNum - 1;
                            tvCollect.setText(NumberUtil.format(collectNum));
                        }
                    }
                }
            });
        }

        @Override
        public void onClickShare() {
            updateShare();
        }

        @Override
        public void onUpdateCommentNum(int kpCommets) {
            commetNum = kpCommets;
            if (commetNum == 0) {
                tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvComment.setText(NumberUtil.format1(commetNum));
            }
        }

        /**
         * Only btnChaKan receives the given listener.
         */
        public void setClickListener(View.OnClickListener listener) {
            btnChaKan.setOnClickListener(listener);
        }
    }

    public void setActivity(KnowledgeDetailPlayerActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Returns the adapter so calls can be chained.
     */
    public KnowledgeDetailPlayerParentAdapter setShareListener(MBAShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }
}
