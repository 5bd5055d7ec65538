/*
 * Shows one moment (a post) with its author, text, images or topic card, comment and upvote
 * counters, and a paged comment list, all filled from MainService calls started in initView.
 * getData fills the header and builds the settings menu list, getCommentList appends comment
 * pages, and onRefreshData requests further pages when the refresh helper asks. Comments and
 * replies go through showSendDialog, which creates the dialog, etComment and tvSend that the
 * tvSend click in onClick and send then use. comment_id, reply_comment_id and parentPosition must
 * be set before that dialog opens. Successful upvotes, comments and deletes set flags that
 * onBackPressed turns into EventBus posts for the list screen named by from.
 */
package com.garvirel.android.modules.main.app.controller;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.keclass.controller.ClassHomeActivity;
import com.garvirel.android.modules.main.app.adapter.MomentCommentAdapter;
import com.garvirel.android.modules.main.app.adapter.MomentCommentChildAdapter;
import com.garvirel.android.modules.main.app.adapter.MomentImageAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.MomentCommentModel;
import com.garvirel.android.modules.main.app.model.MomentModel;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path; initView reads the values it stores in moment_id,
 * class_id, from and currenPosition from mParameters.
 */
@Route(path = "/main/moment/detail")
public class MomentDetailActivity extends MBABaseActivity implements View.OnClickListener,
    MomentCommentAdapter.OnItemScrollListener, OnMBARefreshListener, MomentCommentAdapter.OnItemClickListener,
    MomentCommentChildAdapter.OnItemClickListener {

  private RecyclerView commentRecyclerView;
  private ImageView iv_user_logo, ivWikiVip, ivKeVip, ivDocVip, ivWikiAudioVip;
  private TextView tv_user_study_level;
  private LinearLayout llEmpty;
  private WikiVipScrollView scrollview;
  private TextView userName, creatime, tvContent, tvTopic, tvCommentNum, tvUpvotes, tv_write_comment, tv_moment_scope,
      tv_comment_nums;
  private RecyclerView imageRecyclerView;
  private MomentCommentAdapter adapter;
  /**
   * Assigned in the delayed runnable of showSendDialog, so it is null until a comment dialog has
   * been opened.
   */
  private InputMethodManager imm;
  /**
   * tvSend and etComment are replaced on every showSendDialog call; the tvSend branch of onClick
   * and the hint setters in both itemClick methods need showSendDialog to have run first.
   */
  private TextView tvSend;
  private TextView etComment;
  /**
   * Null until getData succeeds; setShareData returns early while it is null.
   */
  private MomentModel momentModel;

  private String class_id;
  private ImageView iv_comment, iv_like, iv_moment_share, iv_knowledge_point;
  /**
   * The most recently created comment dialog; send dismisses it after a successful post.
   */
  Dialog dialog;
  private ConstraintLayout cl_knowledge_point_image, cl_comment;
  private MBARefreshLayout refreshLayout;
  /**
   * Drives load-more for the comment list; the scroll listener in initView switches load-more on
   * and off.
   */
  private MBARefreshHelper<MomentModel> refreshHelper;
  /**
   * Supplied from outside through setOnChildItemUpdateListener; send calls it to put a new reply
   * into the parent row's child list.
   */
  private OnChildItemUpdateListener listener;
  /**
   * isRequest and isShareRequest each allow one send or share request in flight and are cleared in
   * both callbacks.
   */
  private boolean isRequest, isShareRequest;
  private String moment_id;
  /**
   * The value passed to momentUpvote; getData picks one of two decoded constants from is_upvote,
   * and upvote swaps it after each success so the next tap undoes the last one.
   */
  private String operate;
  /**
   * Empty for a top-level comment, otherwise the id of the thread the reply belongs to; send picks
   * its success branch from this value.
   */
  private String comment_id;
  /**
   * Local comment count: starts at the server count, grows by one per successful send, and is
   * reported back in onBackPressed.
   */
  private int commentNum;
  /**
   * Local upvote count, kept at zero or above by upvote and reported back in onBackPressed.
   */
  private Integer upvoteNum;
  private String reply_comment_id;
  /**
   * Adapter position of the parent comment a reply targets; send uses it to update that row's data
   * and view holder.
   */
  private Integer parentPosition;
  /**
   * Menu entries for the toolbar's more button; null until getData succeeds.
   */
  private List<SectionModel> settingList;
  /**
   * Set when an upvote, comment or delete succeeds; onBackPressed posts an update only if at least
   * one is set.
   */
  private boolean isUpvote, isComment, isDelete;
  private String from;
  /**
   * True while the comment icon is in its normal state; the iv_comment click scrolls down to the
   * comments when true and back to the top when false.
   */
  private boolean isCommentIcon = true;
  private ConstraintLayout cl_topic;
  private ImageView iv_topic_image;
  private TextView tv_cl_topic;
  /**
   * The moment's first topic; the topic text, topic card and knowledge-point picture all open its
   * landing page.
   */
  private MomentModel.Topic topicModel;
  private int currenPosition;

  /**
   * Asks the service to delete the moment; only when a field of the reply equals a decoded
   * constant does it set isDelete, show a toast and leave through onBackPressed, which then posts
   * the refresh event. Failures only show the server message.
   */
  private void delete() {
    BeanContext.getBean(MainService.class).momentDelete(moment_id, new MBAUICallback<JSONObject>() {
      @Override public void onSuccess(Boolean result, JSONObject data) {
        if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          isDelete = true;
          MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
          onBackPressed();
        }
      }

      @Override public void onFailure(int code, String message) {
        MBAToast.show(message);
      }

    });
  }

  /**
   * Invoked through the OnItemScrollListener registered on the adapter in initView; nudges the
   * outer scroll view 150 px down.
   */
  @Override
  public void scrollView() {
    scrollview.scrollBy(0,150);
  }

  /**
   * Starts a reply to a top-level comment: its id becomes comment_id and its position
   * parentPosition, so send takes the reply branch. Guests are sent to a decoded route instead and
   * no state changes.
   */
  @Override
  public void itemClick(MomentCommentModel momentCommentModel, int position) {
      if (!MBAAccountHelper.isLogin()) {
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return;
      }
      this.parentPosition = position;
      comment_id = momentCommentModel.getComment_id();
      showSendDialog();
      // The hint is set after showSendDialog because that call creates a new etComment carrying
      // the default hint.
      etComment.setHint(StringFog.decrypt(new byte[]{},
          new byte[]{}) + momentCommentModel.getComment_user_showname());
      etComment.requestFocus();

  }

  /**
   * Starts a reply to a reply: comment_id becomes the thread's parent id and reply_comment_id the
   * clicked reply's own id, so the new reply joins the same thread; parentPos locates the thread
   * row.
   */
  @Override public void itemClick(MomentCommentModel parent, int childPos, int parentPos) {
    if (!MBAAccountHelper.isLogin()) {
      MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
      return;
    }
    this.parentPosition = parentPos;
    this.comment_id = parent.getComment_parent_id();
    this.reply_comment_id = parent.getComment_id();
    showSendDialog();
    etComment.setHint(StringFog.decrypt(new byte[]{},
        new byte[]{}) + parent.getComment_user_showname());
    etComment.requestFocus();

  }

  /**
   * Loads one page of comments starting at offest and appends it to the adapter. initView asks for
   * (0, 15); later pages come through onRefreshData with the offset MBARefreshHelper chooses.
   */
  private void getCommentList(int offest, int limit) {
    // Once the first page came back empty and the empty view shows, later page requests are
    // skipped.
    if (offest > 0 && llEmpty.getVisibility() == View.VISIBLE) return;
    MBALoadingDialog.showProgressDialog(context);
    BeanContext.getBean(MainService.class)
        .momentCommentList(moment_id, offest, limit, null, class_id,
            new MBAUICallback<MomentCommentModel>() {
              @Override
              public void onSuccess(Boolean result, List<MomentCommentModel> data) {
                MBALoadingDialog.hideProgressDislog();
                // Only an empty first page switches to the empty view; any other reply shows the
                // list, even an empty later page.
                if (offest == 0 && data.size() == 0) {
                  llEmpty.setVisibility(View.VISIBLE);
                  commentRecyclerView.setVisibility(View.GONE);
                } else {
                  llEmpty.setVisibility(View.GONE);
                  commentRecyclerView.setVisibility(View.VISIBLE);
                }
                adapter.addDataList(data);
              }

              @Override
              public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
              }
            });
  }

  /**
   * Fetches the moment and, in one success callback, fills the header, counters, like state and
   * settings menu; initView calls it once.
   */
  private void getData() {
    BeanContext.getBean(MainService.class)
        .momentDetail(moment_id, class_id, new MBAUICallback<MomentModel>() {

          @Override
          public void onSuccess(Boolean result, MomentModel data) {
            momentModel = data;
            // The scope is matched against two decoded constants, each setting its own label text
            // and icon; any other value hides the label.
            if (data.getMoment_scope().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
              tv_moment_scope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
              tv_moment_scope.setVisibility(View.VISIBLE);
              MBAViewUtil.setDrawableLeft(tv_moment_scope, R.drawable.icon_global);
            } else if (data.getMoment_scope().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
              tv_moment_scope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
              MBAViewUtil.setDrawableLeft(tv_moment_scope, R.drawable.school_ic_class);
              tv_moment_scope.setVisibility(View.VISIBLE);
            } else {
              tv_moment_scope.setVisibility(View.GONE);
            }
            ImageLoader.load(data.getMoment_user_avatar()).isCircle().into(iv_user_logo);
            userName.setText(data.getMoment_user_nickname());
            // Caps the name width at the screen width minus 64 + 30 + 64 = 158 dp. Example: a 1080
            // px screen at density 3 leaves 1080 − 474 = 606 px.
            int maxWidth = MBADimension.getScreenWith() - MBADimension.dip2px(64f) - MBADimension.dip2px(30f) - MBADimension.dip2px(64f);
            userName.setMaxWidth(maxWidth);
            if (data.getUser_learning_level() > 0) {
              tv_user_study_level.setVisibility(View.VISIBLE);
              tv_user_study_level.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getUser_learning_level());
            } else {
              tv_user_study_level.setVisibility(View.GONE);
            }
            // Each VIP flag equal to 1 shows its badge; no branch here hides a badge.
            if (data.getUser_vips() != null) {
              if (data.getUser_vips().getDoc_vip() == 1) {
                ivDocVip.setVisibility(View.VISIBLE);
              }
              if (data.getUser_vips().getKetang_vip() == 1) {
                ivKeVip.setVisibility(View.VISIBLE);
              }
              if (data.getUser_vips().getWiki_vip() == 1) {
                ivWikiVip.setVisibility(View.VISIBLE);
              }
              if (data.getUser_vips().getWikiaudio_vip() == 1) {
                ivWikiAudioVip.setVisibility(View.VISIBLE);
              }
            }
            // The creation time is always shown; when a city is present it is appended after a
            // decoded separator.
            if (TextUtils.isEmpty(data.getMoment_city())) {
              creatime.setText(DateFormatUtis.dateStringToString1(data.getMoment_createtime()));
            } else {
              creatime.setText(DateFormatUtis.dateStringToString1(data.getMoment_createtime()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getMoment_city());
            }
            tvContent.setText(data.getMoment_content());
            // Only the first topic is used; tvTopic shows its title after a decoded prefix.
            if (data.getMoment_topics() != null && data.getMoment_topics().size() > 0) {
              topicModel = data.getMoment_topics().get(0);
              tvTopic.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + topicModel.getTitle());
              tvTopic.setVisibility(View.VISIBLE);
            } else {
              tvTopic.setVisibility(View.GONE);
            }
            // The comment block's layout params are read before the branches; only the image
            // branch changes its margin, and they are applied again after the branches.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cl_comment.getLayoutParams();
            cl_knowledge_point_image.setVisibility(View.GONE);
            // With images, the grid is filled and shown, the comment block gets an 8 dp top
            // margin, and the topic card is hidden while tvTopic keeps its state from above.
            if (data.getMoment_img() != null && data.getMoment_img().size() != 0) {
              initAdapter(imageRecyclerView, data.getMoment_img());
              imageRecyclerView.setVisibility(View.VISIBLE);
              if (cl_topic.getVisibility() == View.VISIBLE) {
                imageRecyclerView.setPadding(0, 0, 0, 0);
              } else {
                imageRecyclerView.setPadding(0, 0, 0, MBADimension.dip2px(2f));
              }
              lp.setMargins(0, MBADimension.dip2px(8f), 0, 0);
              cl_topic.setVisibility(View.GONE);
            } else {
              // Without images, the inline topic text is hidden and the topic is shown either as
              // the knowledge-point picture or as the topic card.
              tvTopic.setVisibility(View.GONE);
              imageRecyclerView.setVisibility(View.GONE);
              // A first topic whose item type equals a decoded constant and that has an image is
              // shown as the large knowledge-point picture.
              if (data.getMoment_topics() != null && data.getMoment_topics().size() != 0
                  && data.getMoment_topics().get(0).getItem_type().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) &&
                  !TextUtils.isEmpty(data.getMoment_topics().get(0).getImage())) {
                cl_topic.setVisibility(View.GONE);
                MBAViewUtil.setCorner(cl_knowledge_point_image,10f);
                String url = data.getMoment_topics().get(0).getImage();
                Glide.with(context).load(url).into(iv_knowledge_point);
                // The picture container becomes visible 500 ms after Glide is asked to load the
                // image.
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    cl_knowledge_point_image.setVisibility(View.VISIBLE);
                  }
                }, 500);
              } else if (data.getMoment_topics() != null && data.getMoment_topics().size() > 0) {
                topicModel = data.getMoment_topics().get(0);
                tv_cl_topic.setText(topicModel.getTitle());
                ImageLoader.load(data.getMoment_topics().get(0).getImage())
                    .into(iv_topic_image);
                cl_topic.setVisibility(View.VISIBLE);
              } else {
                cl_topic.setVisibility(View.GONE);
              }
            }
            cl_comment.setLayoutParams(lp);
            // Zero comments hides the count bubble; otherwise it shows the formatted count.
            // commentNum and upvoteNum then become the local counters that send and upvote adjust.
            if (data.getMoment_comments() == 0) {
              tvCommentNum.setVisibility(View.GONE);
            } else {
              tvCommentNum.setVisibility(View.VISIBLE);
              tvCommentNum.setText(NumberUtil.format1(data.getMoment_comments()));
            }
            commentNum = data.getMoment_comments();
            tv_comment_nums.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + NumberUtil.format1(commentNum) + StringFog.decrypt(new byte[]{},
                new byte[]{}));

            if (data.getMoment_upvotes() == 0) {
              tvUpvotes.setVisibility(View.GONE);
            } else {
              tvUpvotes.setVisibility(View.VISIBLE);
              tvUpvotes.setText(NumberUtil.format1(data.getMoment_upvotes()));
            }
            upvoteNum = data.getMoment_upvotes();
            // is_upvote 1 shows the pressed icon; either way operate is set to the constant the
            // next upvote call sends.
            if (data.getIs_upvote() == 1) {
              iv_like.setImageDrawable(ContextCompat.getDrawable(iv_like.getContext(), R.drawable.icon_message_good_pressed));
              operate = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
              iv_like.setImageDrawable(ContextCompat.getDrawable(iv_like.getContext(), R.drawable.icon_message_good));
              operate = StringFog.decrypt(new byte[]{}, new byte[]{});
            }

            // 设置
            settingList = new ArrayList<>();
            // The menu always holds the share entry; a delete entry is added only when permission
            // is 1. Creating the list here is what makes the toolbar's more button respond.
            settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), R.drawable.ic_share_new));

            if (data.getPermission() == 1) {
              settingList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}),
                 R.drawable.icon_delete));
            }
          }

          @Override
          public void onFailure(int code, String message) {
            MBAToast.show(message);
            // Every failure shows its message; one particular message, a decoded constant, also
            // closes the screen.
            if (message.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
              onBackPressed();
            }
          }
        });
  }

  @Override
  protected void initView() {
    // Reads the launch parameters, sets up the toolbar, scroll and refresh behaviour, binds views
    // and the comment adapter, then starts the detail request and the first comment page.
    moment_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    class_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    from = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
    currenPosition = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
    ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
        new byte[]{}))
        .setIvSetting(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // settingList stays null until getData succeeds, so taps before then do nothing.
            if (settingList == null) return;
            NormalWithIconPopHelper.with(context).setDataList(settingList)
                .setType(StringFog.decrypt(new byte[]{}, new byte[]{})).show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
                  @Override public void click(SectionModel model) {
                    settingClick(model);
                  }
                });
          }
        }, R.drawable.widget_icon_more);
    scrollview = findViewById(R.id.scrollview);
    cl_comment = findViewById(R.id.cl_comment);
    // Tracks where the comment section sits on screen: once its top is within 300 px of the screen
    // top, load-more turns on and the comment icon takes its pressed state; otherwise load-more
    // turns off and the icon returns to normal. Example: a section top at y = 250 gives −50, which
    // enables load-more.
    scrollview.setScrollViewListener(new WikiVipScrollView.ScrollViewListener() {
      @Override public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (cl_comment == null) return;
        int[] location = new int[2];
        cl_comment.getLocationOnScreen(location);
        if (location[1] - 300 <= 0) {
          refreshHelper.setLoadMoreEnable(true);
          setCommentIcon(false);
        } else {
          refreshHelper.setLoadMoreEnable(false);
          setCommentIcon(true);
        }
      }
    });
    refreshLayout = findViewById(R.id.refreshLayout);
    // Pull-to-refresh is turned off and load-more on; the scroll listener above then switches
    // load-more as the comment section moves.
    refreshHelper = new MBARefreshHelper<MomentModel>(refreshLayout, this, false);
    refreshHelper.setRefreshEnable(false);
    refreshHelper.setLoadMoreEnable(true);
    iv_user_logo = findViewById(R.id.iv_user_logo);
    tv_user_study_level = findViewById(R.id.tv_user_study_level);
    ivWikiVip = findViewById(R.id.ivWikiVip);
    ivKeVip = findViewById(R.id.ivKeVip);
    ivDocVip = findViewById(R.id.ivDocVip);
    ivWikiAudioVip = findViewById(R.id.ivWikiAudioVip);
    userName = findViewById(R.id.tv_user_name);
    creatime = findViewById(R.id.tv_moment_creatime);
    tvContent = findViewById(R.id.tv_content);
    tvTopic = findViewById(R.id.tvTopic);
    iv_topic_image = findViewById(R.id.iv_topic_image);
    MBAViewUtil.setCorner(iv_topic_image, 8f);
    tvCommentNum = findViewById(R.id.tvCommentNum);
    tv_comment_nums = findViewById(R.id.tv_comment_nums);
    tvUpvotes = findViewById(R.id.tvUpvotes);
    tv_moment_scope = findViewById(R.id.tv_moment_scope);
    tv_moment_scope.setVisibility(View.GONE);
    imageRecyclerView = findViewById(R.id.imageRecyclerView);
    commentRecyclerView = findViewById(R.id.commentRecyclerView);
    commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    commentRecyclerView.addItemDecoration(new GridItemDecoration(commentRecyclerView.getContext(), 0, 12, R.color.v640_main_bg));
    // The activity is the adapter's item-click, child-click and scroll listener, so taps on
    // comments and replies and scroll nudges come back to itemClick and scrollView.
    adapter = new MomentCommentAdapter();
    adapter.setClass_id(class_id);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildrenClickListener(this);
    adapter.setScrollListener(this);
    adapter.setActivity(this);
    commentRecyclerView.setAdapter(adapter);
    GradientDrawableHelper.whit(tvCommentNum)
        .setColor(R.color.v640_bg_color)
        .setCornerRadius(MBADimension.dip2px(10f))
        .setStroke(MBADimension.dip2px(1f), R.color.v670_C13);
    GradientDrawableHelper.whit(tvUpvotes)
        .setColor(R.color.v640_bg_color).setCornerRadius(MBADimension.dip2px(10f))
        .setStroke(MBADimension.dip2px(1f), R.color.v670_C13);
    llEmpty = findViewById(R.id.ll_empty);
    llEmpty.setBackgroundColor(ContextCompat.getColor(llEmpty.getContext(), R.color.v640_main_bg));
    TextView emptyTxt = findViewById(R.id.tvEmpty1);
    emptyTxt.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    tv_write_comment = findViewById(R.id.tv_write_comment);
    tv_write_comment.setOnClickListener(this);
    MBAViewUtil.setCorner(tv_write_comment, 4f);
    iv_comment = findViewById(R.id.iv_comment);
    iv_comment.setOnClickListener(this);
    iv_like = findViewById(R.id.iv_like);
    iv_like.setOnClickListener(this);
    iv_moment_share = findViewById(R.id.iv_moment_share);
    iv_moment_share.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setShareData();
      }
    });
    cl_knowledge_point_image = findViewById(R.id.cl_knowledge_point_image);
    cl_knowledge_point_image.setOnClickListener(this);
    iv_knowledge_point = findViewById(R.id.iv_knowledge_point);
    cl_topic = findViewById(R.id.cl_topic_item);
    tv_cl_topic = findViewById(R.id.tv_topic_title);
    cl_topic.setOnClickListener(this);
    tvTopic.setOnClickListener(this);
    // The header and the first 15 comments are requested together.
    getData();
    getCommentList(0, 15);
  }

  @Override
  protected int layoutId() {
    return R.layout.moment_detail_layout;
  }

  @Override
  public void onClick(View v) {
    // Handles the like, write, comment icon, topic, send and share clicks; like and write first
    // send guests to a decoded login route.
    switch (v.getId()) {
      case R.id.iv_like:
        if (!MBAAccountHelper.isLogin()) {
          MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
          return;
        }
        upvote();
        break;
      case R.id.tv_write_comment:
        if (!MBAAccountHelper.isLogin()) {
          MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
          return;
        }
        // A new top-level comment clears both ids so that send inserts it at the top of the list
        // instead of treating it as a reply.
        comment_id = "";
        reply_comment_id = "";
        showSendDialog();
        break;
      case R.id.iv_comment:
        // With the normal icon, scrolls to the comment section's screen position minus the same
        // 300 px used by the scroll listener; otherwise scrolls to the top and restores the icon.
        if (isCommentIcon) {
          int[] location = new int[2];
          cl_comment.getLocationOnScreen(location);
          int y = location[1];
          scrollview.scrollTo(0, y-300);
        } else {
          scrollview.scrollTo(0, 0);
          setCommentIcon(true);
        }
        break;

      case R.id.tvTopic:
      case R.id.cl_topic_item:
      case R.id.cl_knowledge_point_image:
        // The topic text, topic card and knowledge-point picture all open topicModel's landing
        // page through ClickDistributeHelper as AD_DATA.
        ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(topicModel.getLandpage()).click();
        break;
      case R.id.tvSend:
        // Blank or whitespace-only text only shows a toast; otherwise the keyboard is hidden and
        // the untrimmed text is sent.
        String cContent = etComment.getText().toString();
        if (TextUtils.isEmpty(cContent.trim())) {
          MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
          return;
        }
        MBAViewUtil.hideSoftInput(this);
        send(cContent);
        break;
      case R.id.iv_share:
        setShareData();
        break;
    }
  }

  /**
   * Wraps each image URL in a FeedbackImageModel in order; an empty list gives an empty result.
   */
  private List<FeedbackImageModel> getImageList(List<String> imagData) {
    List<FeedbackImageModel> imageList = new ArrayList<>();
    for (String str : imagData) {
      imageList.add(new FeedbackImageModel(str));
    }
    return imageList;
  }

  /**
   * Picks the layout from the image count: 2 or 4 images use 2 columns, 3 or more than 4 use 3
   * columns, one image uses a linear list, and 0 falls to the 2-column default. Example: 5 images
   * give a 3-column grid of two rows.
   */
  private void initAdapter(RecyclerView recyclerView, List<String> data) {
    MomentImageAdapter imageAdapter = new MomentImageAdapter();
    if ((data.size() == 4) || (data.size() == 2)) {
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    } else if ((data.size() == 3) || (data.size() > 4)) {
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    } else if (data.size() == 1) {
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    } else {
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    }
    recyclerView.setAdapter(imageAdapter);
    imageAdapter.setMomentDetail(true);
    imageAdapter.setFromMoment(false);
    imageAdapter.setFromSubmit(false);
    imageAdapter.setDataList(getImageList(data));
  }

  /**
   * Posts the comment or reply with the current comment_id and reply_comment_id; isRequest turns
   * away a second send until the callback arrives.
   */
  private void send(String content) {
    if (isRequest) return;
    isRequest = true;
    BeanContext.getBean(MainService.class)
        .momentComment(moment_id, content, comment_id, reply_comment_id, class_id,
            new MBAUICallback<MomentCommentModel>() {

              @Override
              public void onSuccess(Boolean result, MomentCommentModel data) {
                isRequest = false;
                isComment = true;
                tvSend.setVisibility(View.GONE);
                dialog.dismiss();
                data.setShow(true);
                // An empty comment_id means a top-level comment: it is inserted at position 0, the
                // empty view gives way to the list, and after 300 ms both the list and the outer
                // scroll view return to the top.
                if (TextUtils.isEmpty(comment_id)) {
                  adapter.addData(0, data);
                  adapter.notifyDataSetChanged();
                  if (llEmpty.getVisibility() == View.VISIBLE) {
                    llEmpty.setVisibility(View.GONE);
                    commentRecyclerView.setVisibility(View.VISIBLE);
                  }
                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      commentRecyclerView.smoothScrollToPosition(0);
                      scrollview.smoothScrollTo(0,0);
                    }
                  }, 300);
                } else {
                  // For a reply, the parent's reply count in the adapter data goes up by one; if
                  // the parent row is on screen, its child list is found in that row and handed to
                  // the outside listener with the new reply.
                  RecyclerView.ViewHolder hd = commentRecyclerView.findViewHolderForAdapterPosition(parentPosition);
                  List<MomentCommentModel> momentCommentModels = ((MomentCommentAdapter)commentRecyclerView.getAdapter()).getDataList();
                  momentCommentModels.get(parentPosition).setComment_reply_comments(momentCommentModels.get(parentPosition).getComment_reply_comments() + 1);
                  if (hd != null) {
                    RecyclerView childRecyclerView = hd.itemView.findViewById(R.id.imageRecyclerView);
                    MomentCommentChildAdapter childAdapter = (MomentCommentChildAdapter)childRecyclerView.getAdapter();
                    listener.onChildItemUpdate(data, parentPosition, childAdapter, hd);
                  }
                }
                // Comments and replies both add one to commentNum and refresh both counters;
                // calling setCommentIcon with the current state reapplies the bubble's visibility
                // now that the count may have left zero.
                commentNum += 1;
                tv_comment_nums.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + NumberUtil.format1(commentNum) + StringFog.decrypt(new byte[]{},
                    new byte[]{}));
                tvCommentNum.setText(NumberUtil.format1(commentNum));
                setCommentIcon(isCommentIcon);
                // The ids are cleared so the next dialog posts a top-level comment unless an
                // itemClick sets them again.
                comment_id = "";
                reply_comment_id = "";
              }

              @Override
              public void onFailure(int code, String message) {
                MBAToast.show(message);
                isRequest = false;
              }
            });
  }

  /**
   * Reports a share to the server; isShareRequest keeps to one call in flight, and both outcomes
   * clear it without changing the UI.
   */
  private void setMomentShare() {
    if (isShareRequest) return;
    isShareRequest = true;
    BeanContext.getBean(MainService.class)
        .momentShare(moment_id, new MBAUICallback<JSONObject>() {
          @Override public void onSuccess(Boolean result, JSONObject data) {
            isShareRequest = false;
          }

          @Override public void onFailure(int code, String message) {
            isShareRequest = false;
          }
        });
  }

  /**
   * Opens the share dialog with the moment's share URL, image, title and description; each result
   * the dialog returns reports a share.
   */
  private void setShareData() {
    if (momentModel == null) return;
    String v610_target_url = momentModel.getShare_url();
    String v610_title = momentModel.getShare_title();
    String v610_description = momentModel.getShare_desc();
    String v610_image_url = momentModel.getShare_img();

    ShareDialogV3.with(context)
        .setParams(v610_target_url, v610_image_url, v610_title, v610_description)
        .setShareListener(new MBAShareListener() {
          @Override public void onResult(SHARE_MEDIA platform) {
            setMomentShare();
          }
        }).show();
  }

  /**
   * Dispatches a menu choice by comparing its date field with two decoded constants: one opens
   * sharing, the other asks for confirmation and deletes only when the right button is pressed.
   */
  private void settingClick(SectionModel sectionModel) {
    String date = sectionModel.getDate();
    if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        setShareData();
    } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        AskDialog askDialog = AskDialog.with(context);
        askDialog
            .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
            .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
            .setOnRightClick(new View.OnClickListener() {
              @Override public void onClick(View v) {
                askDialog.dismiss();
                delete();
              }
            }).show();
    }
  }

  /**
   * Builds a fresh bottom-aligned dialog on each call, replacing dialog, etComment and tvSend; the
   * input is widened to the screen minus 100 dp and the keyboard is requested 200 ms after show.
   */
  private void showSendDialog() {
    View view = getLayoutInflater().inflate(R.layout.dialog_comment_and_danmaku, null);
    dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    etComment = (EditText) view.findViewById(R.id.etComment);
    etComment.requestFocus();
    etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
    MBAViewUtil.setCorner(etComment, 4);
    tvSend = view.findViewById(R.id.tvSend);
    tvSend.setOnClickListener(this);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) etComment.getLayoutParams();
    params.width = MBADimension.getScreenWith() - MBADimension.dip2px(100);
    etComment.setLayoutParams(params);
    Window dialogWindow = dialog.getWindow();
    if (dialogWindow != null) {
      dialogWindow.setGravity(Gravity.BOTTOM);
    }
    dialog.setContentView(view);
    dialog.show();
    etComment.postDelayed(new Runnable() {
      @Override
      public void run() {
        imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
      }
    }, 200);
  }

  /**
   * Sends operate to the server; when a field of the reply equals a decoded constant, operate, the
   * like icon and upvoteNum all flip together.
   */
  private void upvote() {
    BeanContext.getBean(MainService.class).momentUpvote(moment_id, operate, new MBAUICallback<JSONObject>() {

      @Override public void onSuccess(Boolean result, JSONObject data) {
        if (data.getString(StringFog.decrypt(new byte[]{}, new byte[]{})).equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
          isUpvote = true;
          // Example: 3 upvotes while unliked become 4 with the pressed icon, and undoing gives 3
          // again. Going down from 1 or 0 leaves 0 and hides the count bubble.
          if (operate.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            operate = StringFog.decrypt(new byte[]{}, new byte[]{});
            iv_like.setImageDrawable(ContextCompat.getDrawable(iv_like.getContext(), R.drawable.icon_message_good_pressed));
            upvoteNum += 1;
            tvUpvotes.setVisibility(View.VISIBLE);
          } else {
            operate = StringFog.decrypt(new byte[]{}, new byte[]{});
            iv_like.setImageDrawable(ContextCompat.getDrawable(iv_like.getContext(), R.drawable.icon_message_good));
            upvoteNum = upvoteNum - 1;
            if (upvoteNum == -1 || upvoteNum == 0) {
              upvoteNum = 0;
              tvUpvotes.setVisibility(View.GONE);
            }
          }
          tvUpvotes.setText(NumberUtil.format1(upvoteNum));
        }
      }

      @Override public void onFailure(int code, String message) {
        MBAToast.show(message);
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // isShowBottomFragment is turned off after the base onCreate has run.
    isShowBottomFragment = false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded to UMShareAPI so the share SDK can finish its flow, then a share is
    // reported for every result that reaches this method.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    setMomentShare();
  }

  /**
   * Called by MBARefreshHelper for load-more; starts the page request and ends the loading state
   * at once, without waiting for the reply.
   */
  @Override
  public void onRefreshData(int offest, int limit) {
    getCommentList(offest, limit);
    refreshHelper.finishLoading();
  }

  /**
   * Lets an outside object insert a newly sent reply into the parent row's child list; send passes
   * the reply, the parent position, that row's child adapter and its view holder.
   */
  public interface OnChildItemUpdateListener {
    void onChildItemUpdate(MomentCommentModel data, int parentPosition, MomentCommentChildAdapter childAdapter, RecyclerView.ViewHolder hd);

  }

  public void setOnChildItemUpdateListener(OnChildItemUpdateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBackPressed() {
    // After the normal back handling, tells the source list what changed, chosen by from. For two
    // sources, a delete alone posts a plain refresh event, while an upvote or comment posts the
    // position and current counts. For the class source only the moment id is posted. Nothing is
    // posted when no flag is set.
    super.onBackPressed();
    if (isUpvote || isComment || isDelete) {
      if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)) {
        if (!isUpvote && !isComment) {
          EventBus.getDefault().post(new MomentUserListActivity.EventBusType(true));
        } else {
          EventBus.getDefault()
              .post(new MomentUserListActivity.EventBusType(true, "" + currenPosition, upvoteNum, commentNum));
        }
      } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)
          && !TextUtils.isEmpty(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
        EventBus.getDefault()
            .post(new ClassHomeActivity.EventBusType(moment_id, true));
      } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)) {
        if (!isUpvote && !isComment) {
          EventBus.getDefault().post(new MomentPublicListActivity.EventBusType(true));
        } else {
          EventBus.getDefault()
              .post(new MomentPublicListActivity.EventBusType(true, "" + currenPosition, upvoteNum, commentNum));
        }
      }

    }
  }

  /**
   * True shows the normal icon and shows the bubble only when commentNum is above zero; false
   * shows the pressed icon and hides the bubble. isCommentIcon records the state for the
   * iv_comment click.
   */
  public void setCommentIcon(boolean show) {
    isCommentIcon = show;
    if (show) {
      iv_comment.setImageResource(R.drawable.icon_message_input);
      if (commentNum > 0) {
        tvCommentNum.setVisibility(View.VISIBLE);
      } else {
        tvCommentNum.setVisibility(View.GONE);
      }
    } else {
      iv_comment.setImageResource(R.drawable.icon_message_input_pressed);
      tvCommentNum.setVisibility(View.GONE);
    }
  }
}
