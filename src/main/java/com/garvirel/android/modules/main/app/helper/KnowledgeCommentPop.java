/*
 * Shows a bottom popup, 60% of the screen high, that lists the comments of one knowledge point and
 * lets the user post a new comment or reply to one. A caller creates it with with(activity),
 * registers both listeners, then calls setKpId, which loads the list through
 * KeService.commentList, and show(parent). Tapping the comment bar or an item opens a separate
 * bottom Dialog; its send button posts through KeService.comment using the shared comment_id and
 * reply_comment_id, which the tap sets and a successful post clears. The count in num is reported
 * to OnupdateCommentNumListener after loading and after each post, so that listener must be set
 * before either.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KnowledgeCommentListModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.adapter.KnowledgeCommentAdapter;
import com.garvirel.android.modules.main.app.adapter.KnowledgeCommentChildrenAdapter;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.NumberUtil;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeCommentPop implements PopupWindow.OnDismissListener, View.OnClickListener , KnowledgeCommentAdapter.OnItemClickListener, KnowledgeCommentChildrenAdapter.OnItemClickListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private View view;
    private TextView tvComment, commentNum, tvSend;
    private RecyclerView recyclerView;
    private KnowledgeCommentAdapter adapter;
    private EditText etComment;
    private LinearLayout layout_ll_empty, llShareMoment;
    private TextView emptyText;
    private ImageView empty_icon, ivShareMoment;
    Dialog dialog;
    /**
     * kp_id names the knowledge point used for loading and posting. comment_id is the top-level
     * comment a reply belongs to, and is empty for a new top-level comment.
     */
    private String kp_id, comment_id;
    private InputMethodManager imm;
    private UserInfo2 userInfo2;
    private WikiVipScrollView scrollview;
    /**
     * Comment count shown in commentNum. It is boxed, so setKpId must set it before a successful
     * post adds one to it.
     */
    private Integer num;
    private boolean isSend;
    private OnupdateCommentNumListener updateListener;
    private OnChildItemUpdateListener listener;
    /**
     * Adapter position of the top-level row whose reply list is rebuilt after a reply is posted.
     */
    int parentPosition;
    int childPosition;
    /**
     * True while a post is in flight, so repeated taps on send do not post twice.
     */
    private boolean isRequest;
    /**
     * Id of the reply being answered. It is empty after a post or a tap on the comment bar, and
     * stays unchanged when a top-level comment is tapped.
     */
    String reply_comment_id;
    /**
     * Extra value sent with each post. The toggle in the send dialog sets it to a fixed string
     * when activated and to an empty string otherwise.
     */
    private String moment = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Receives the total of top-level comments plus replies after loading, and the raised count
     * after each post.
     */
    public interface OnupdateCommentNumListener {
        void onUpdateCommentNum(int num);
    }
    /**
     * Called after a reply is inserted, with the new reply, the parent position, the row's child
     * adapter and its view holder, so the host can refresh that row.
     */
    public interface OnChildItemUpdateListener {
        void onChildItemUpdate(KnowledgeCommentListModel.CommentModel  commentModel, int position, KnowledgeCommentChildrenAdapter childrenAdapter, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Tap on a top-level comment: the reply goes under it, so comment_id becomes its id.
     */
    @Override
    public void itemClick(KnowledgeCommentListModel commentListModel, int position) {
        parentPosition=position;
        comment_id = commentListModel.getComment_id();
        showSendDialog();
        // The hint is a prefix plus the masked name of the author. It is set after showSendDialog
        // because that call creates a fresh etComment.
        etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{})+MBAStringUtils.hideUserName(commentListModel.getComment_user_showname()));
        etComment.requestFocus();
    }

    /**
     * Tap on a reply: comment_id becomes that reply's parent so the answer joins the same thread,
     * and reply_comment_id names the reply being answered.
     */
    @Override
    public void itemClick(KnowledgeCommentListModel.CommentModel commentModel, int position) {
        parentPosition=position;
        comment_id= commentModel.getComment_parent_id();
        reply_comment_id=commentModel.getComment_id();
        showSendDialog();
        etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{})+MBAStringUtils.hideUserName(commentModel.getComment_user_showname()));
        etComment.requestFocus();
    }

    private KnowledgeCommentPop(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Replaces the adapter contents with the loaded list and switches between the empty layout and
     * the list. It then counts every comment including replies for display and for the listener.
     */
    private void getCommentList() {
        BeanContext.getBean(KeService.class).commentList(kp_id, new MBAUICallback<KnowledgeCommentListModel>() {
            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<KnowledgeCommentListModel> list) {
                adapter.clear();
                adapter.addDataList(list);
                if (list.size() == 0) {
                    layout_ll_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    layout_ll_empty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Starts from the number of top-level comments and adds each non-empty children
                // list; for example 3 comments with 2, 0 and 1 replies give 3 + 2 + 1 = 6.
                int listSize=list.size();
                for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getChildren()!=null&& list.get(i).getChildren().size()!=0){
                        listSize+=list.get(i).getChildren().size();
                    }
                }
                commentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+NumberUtil.format1(listSize)+StringFog.decrypt(new byte[]{}, new byte[]{}));
                updateListener.onUpdateCommentNum(listSize);
            }
        });
    }

    /**
     * Runs once from the constructor. It inflates the popup, routes the close button and comment
     * bar to onClick, and sets up the list with a divider and an adapter that gets this object as
     * its item, child-item and pop callback, plus the scroll view.
     */
    private void init() {
        userInfo2 = MBAAccountHelper.getUserInfo2();
        view = activity.getLayoutInflater().inflate(2131493595, null);
        // Full width and focusable; the height is set in show each time the popup opens.
        popuWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setOnDismissListener(this);
        commentNum = view.findViewById(R.id.commentNum);
        tvComment = view.findViewById(R.id.tvComment);
        tvComment.setOnClickListener(this);
        MBAViewUtil.setCorner(tvComment, 18f);
        scrollview = view.findViewById(R.id.scrollview);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        GridItemDecoration dividerItemDecoration = new GridItemDecoration(activity, 0, 16, 2131100339);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(100);
        adapter = new KnowledgeCommentAdapter();
        recyclerView.setAdapter(adapter);
        layout_ll_empty = view.findViewById(R.id.layout_ll_empty);
        emptyText = view.findViewById(R.id.empty_text);
        empty_icon = view.findViewById(R.id.empty_icon);
        emptyText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        empty_icon.setImageDrawable(ContextCompat.getDrawable(empty_icon.getContext(),2131232049));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildrenClickListener(this);
        adapter.setPop(this);
        adapter.setScrollView(scrollview);
    }

    /**
     * Posts the text with the current ids. On success num rises by one, for example from 12 to 13,
     * and is shown and reported before the list changes. An empty comment_id means a top-level
     * comment, which is added at index 0; otherwise the reply is placed first in its parent's
     * reply list. Both ids are then set to empty, so the next post from the comment bar starts as
     * top-level.
     */
    private void send(String comment) {
        // Ignores taps while a request is in flight; both callbacks clear the flag.
        if (isRequest) return;
        isRequest = true;
        BeanContext.getBean(KeService.class).comment(kp_id, comment, comment_id, reply_comment_id,moment, new MBAUICallback<KnowledgeCommentListModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, KnowledgeCommentListModel commentModel) {
                isRequest = false;
                tvSend.setVisibility(View.GONE);
                dialog.dismiss();
                num = num + 1;
                commentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+NumberUtil.format1(num)+StringFog.decrypt(new byte[]{}, new byte[]{}));
                updateListener.onUpdateCommentNum(num);
                if (TextUtils.isEmpty(comment_id)) {
                    adapter.addData(0, commentModel);
                    adapter.notifyDataSetChanged();
                    if (layout_ll_empty.getVisibility() == View.VISIBLE) {
                        layout_ll_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // 300 ms later, scrolls both the RecyclerView and the surrounding scroll view
                    // back to the top, where the new comment sits.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.smoothScrollToPosition(0);
                            scrollview.smoothScrollTo(0, 0);
                        }
                    }, 300);
                } else {
                    tvComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Copies the returned fields into a child CommentModel marked as shown,
                    // because a parent's replies are held as that type.
                    KnowledgeCommentListModel.CommentModel commen=new KnowledgeCommentListModel.CommentModel();
                    commen.setComment_content(commentModel.getComment_content());
                    commen.setComment_city(commentModel.getComment_city());
                    commen.setComment_id(commentModel.getComment_id());
                    commen.setComment_createtime(commentModel.getComment_createtime());
                    commen.setComment_kp_id(commentModel.getComment_kp_id());
                    commen.setComment_parent_id(commentModel.getComment_parent_id());
                    commen.setComment_upvotes(commentModel.getComment_upvotes());
                    commen.setComment_user_avatar(commentModel.getComment_user_avatar());
                    commen.setComment_user_showname(commentModel.getComment_user_showname());
                    commen.setComment_reply_avatar(commentModel.getComment_reply_avatar());
                    commen.setComment_reply_showname(commentModel.getComment_reply_showname());
                    commen.setIs_upvote(commentModel.getIs_upvote());
                    commen.setUser_learning_level(commentModel.getUser_learning_level());
                    commen.setUser_vips(commentModel.getUser_vips());
                    commen.setShow(true);
                    // A holder exists only for a row that is currently laid out. When it is null,
                    // the parent's data and child list stay unchanged even though the count has
                    // already risen.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(parentPosition);
                    if (viewHolder != null) {
                        RecyclerView childRecyclerView = viewHolder.itemView.findViewById(R.id.recyclerView);
                        KnowledgeCommentListModel knowledgeCommentListModel = (KnowledgeCommentListModel) adapter.getDataList().get(parentPosition);
                        // Builds a new list with the new reply first and any existing replies
                        // after it, then makes it the parent's children.
                        List<KnowledgeCommentListModel.CommentModel> list=new ArrayList<>();
                        if (knowledgeCommentListModel.getChildren()!=null && knowledgeCommentListModel.getChildren().size()!=0){
                            list.addAll(knowledgeCommentListModel.getChildren());
                        }
                        list.add(0,commen);
                        ((KnowledgeCommentListModel) adapter.getDataList().get(parentPosition)).setChildren(list);
                        // Refills the row's child adapter from the updated children. The listener
                        // must have been set through setOnChildItemUpdateListener before a reply
                        // is posted.
                        KnowledgeCommentChildrenAdapter childrenAdapter = (KnowledgeCommentChildrenAdapter) childRecyclerView.getAdapter();
                        childrenAdapter.clear();
                        childrenAdapter.setDataList(knowledgeCommentListModel.getChildren());
                        listener.onChildItemUpdate(commen, parentPosition,childrenAdapter,viewHolder);
                    }

                }
                comment_id ="";
                reply_comment_id = "";
            }

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
                isRequest = false;
            }
        });
    }

    /**
     * Screen Y of the count label when the send dialog opened; it is compared after the dialog
     * closes.
     */
    int locationY;

    /**
     * Builds a new bottom Dialog with its own input field on each call, so etComment and tvSend
     * refer to the latest dialog. The input is the screen width minus 100 dp wide. The share
     * toggle starts activated each time, but moment is not reset here and keeps its last value.
     */
    private void showSendDialog() {
        int[] location = new int[2];
        commentNum.getLocationOnScreen(location);
        locationY = location[1];
        View contentView = activity.getLayoutInflater().inflate(2131493593, null);
        dialog = new Dialog(activity, 2131886659);
        etComment = contentView.findViewById(R.id.etComment);
        etComment.requestFocus();
        MBAViewUtil.setCorner(etComment, 4f);
        tvSend = contentView.findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) etComment.getLayoutParams();
        layoutParams.width = MBADimension.getScreenWith() - MBADimension.dip2px(100);
        etComment.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
        llShareMoment = contentView.findViewById(R.id.llShareMoment);
        llShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShareMoment.setActivated(!ivShareMoment.isActivated());
                if (ivShareMoment.isActivated()){
                    moment=StringFog.decrypt(new byte[]{}, new byte[]{});
                }else {
                    moment="";
                }
            }
        });
        ivShareMoment = contentView.findViewById(R.id.ivShareMoment);
        ivShareMoment.setActivated(true);
        dialog.setContentView(contentView);
        // On close the keyboard is hidden. 500 ms later, if the count label now sits higher on
        // screen than when the dialog opened, the keyboard is toggled again after a further 200
        // ms.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] locations = new int[2];
                        commentNum.getLocationOnScreen(locations);
                        if (locations[1] < locationY) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (imm != null) {
                                        if (activity.getCurrentFocus() == null) {
                                            new View(activity);
                                        }
                                        imm.toggleSoftInput(1, 0);
                                    }
                                }
                            }, 200);
                        }
                    }
                }, 500);
            }
        });
        dialog.show();
        // 200 ms after the dialog shows, imm is obtained and the keyboard is requested for the
        // input; the dismiss listener above uses the imm set here.
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) activity.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                imm.showSoftInput(etComment, 1);
            }
        }, 200);
    }

    public static KnowledgeCommentPop with(Activity activity) {
        return new KnowledgeCommentPop(activity);
    }

    /**
     * The comment bar starts a new top-level comment by clearing both ids before opening the
     * dialog. Send rejects text that is empty after trimming, but posts the untrimmed text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvComment:
                comment_id = "";
                reply_comment_id = "";
                showSendDialog();
                break;
            case R.id.tvSend:
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment.trim())) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                MBAViewUtil.hideSoftInput(activity);
                send(comment);
                break;
            case R.id.btnClose:
                // Close dismisses the popup and hides the keyboard.
                popuWindow.dismiss();
                MBAViewUtil.hideSoftInput(activity);
                break;
        }
    }

    /**
     * Stores the id and starting count, shows the count, and starts loading the list. When the
     * load succeeds, the shown count is replaced with the loaded total, while num keeps the value
     * passed here.
     */
    public KnowledgeCommentPop setKpId(String kp_id, Integer num) {
        this.kp_id = kp_id;
        this.num = num;
        commentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+NumberUtil.format1(num)+StringFog.decrypt(new byte[]{}, new byte[]{}));
        getCommentList();
        return this;
    }

    public void setOnChildItemUpdateListener(OnChildItemUpdateListener listener) {
        this.listener = listener;

    }

    public void setUpdateListener(OnupdateCommentNumListener listener) {
        this.updateListener = listener;
    }

    /**
     * Height is 60% of the screen height, so a 1920 px screen gives 1152 px. It is set on each
     * call before the popup appears at the bottom.
     */
    public KnowledgeCommentPop show(View parent) {
        popuWindow.setHeight((int) (MBADimension.getScreenHight() * 0.6));
        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }


    /**
     * Nothing is restored on close; unlike the invoice popup, this one adds no background in show.
     */
    @Override
    public void onDismiss() {

    }
}
