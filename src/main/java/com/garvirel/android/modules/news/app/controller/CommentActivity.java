/*
 * Shows a paged list of comments for one item, either a news article or a wiki article depending
 * on a type read from the launch parameters, and lets a logged-in user post a comment or a reply.
 * initView reads the item id and type, builds a refresh helper and adapter for the chosen kind
 * only, then loads page zero through onRefreshData. Every load, whether it succeeds or fails, ends
 * in setEmptyLayout, which swaps the list for an empty view when the adapter holds no rows.
 * Posting goes through a bottom dialog built by showSendDialog: its commit button calls
 * sendComment, which checks the text and sends it to the news or wiki submit call, and a
 * successful result reloads the list.
 */
package com.garvirel.android.modules.news.app.controller;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.android.modules.main.helper.MBARefreshHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.adapter.NewsCommentAdapter;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.android.modules.wiki.app.adapter.WikiCommentAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiCommentModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.framework.view.MBARefreshLayout;

import java.util.List;

/**
 * Registered as an ARouter route; the item id and comment type come from the launch parameters
 * read in initView.
 */
@Route(path = "/wiki/comment")
public class CommentActivity extends MBABaseActivity implements View.OnClickListener, OnMBARefreshListener {
    /**
     * Compared against curCommentType by isNews; any type other than this one is handled by the
     * wiki branches.
     */
    public static final int COMMENT_NEWS = 2;

    public static final int COMMENT_WIKI = 1;
    /**
     * Set once in initView and never changed, so only the helper and adapter pair it selects is
     * ever created; the other pair stays null.
     */
    private int curCommentType;
    private LinearLayout llEmpty, llEdit, llShareMoment;
    private TextView tvEmptyText;
    private MBARefreshHelper<NewsArticleCommentModel> newsRefreshHelper;
    private MBARefreshHelper<WikiCommentModel> wikiRefreshHelper;
    private NewsCommentAdapter newCommentadapter;
    private WikiCommentAdapter wikiCommentAdapter;
    private RecyclerView mRecycler;
    private ImageView ivEmptyIcon, ivShareMoment,ivBack;
    private ConstraintLayout ll_edit;
    private TextView tvRightText, tvSendComment, tvCommit;
    private WikiService wikiService;
    private NewsService newsService;
    /**
     * Id of the item whose comments are listed, passed to every load and submit call.
     */
    private String mId;
    /**
     * Replaced each time showSendDialog runs, so it always refers to the field in the most
     * recently built dialog.
     */
    private EditText etComment;
    /**
     * Zero sends a top-level wiki comment; tapping a wiki row sets it to that row's cid, which
     * turns the next send into a reply.
     */
    private int replyUserId;
    /**
     * The send dialog from the latest showSendDialog call; the submit success callbacks dismiss
     * it.
     */
    private Dialog dialog;
    private InputMethodManager imm;
    private TextView etContent;

    /**
     * Sent with every comment; the share-moment row in the dialog switches it between a decoded
     * value and the empty string.
     */
    private String moment = StringFog.decrypt(new byte[]{}, new byte[]{});

    private void commentResult(CommentModel model) {

    }

    /**
     * The news service fetches one page, and the refresh helper puts the rows into the news
     * adapter; a failure leaves the adapter's existing rows in place and only shows the message.
     */
    private void getNewsComment(int pageNo, int pageSize) {
        newsService.action_listCommentArticle(mId, pageNo, pageSize, new MBAUICallback<NewsArticleCommentModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                setEmptyLayout();
            }

            @Override
            public void onSuccess(Boolean ifCache, List<NewsArticleCommentModel> data) {
                newsRefreshHelper.setSetData(newCommentadapter, data);
                setEmptyLayout();
            }
        });
    }

    /**
     * Wiki counterpart of getNewsComment, filling the wiki adapter through the wiki helper.
     */
    private void getWikiComments(int pageNo, int pageSize) {
        wikiService.action_articleInfoComment(mId, pageNo, pageSize, new MBAUICallback<WikiCommentModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                setEmptyLayout();
            }

            @Override
            public void onSuccess(Boolean ifCache, List<WikiCommentModel> data) {
                wikiRefreshHelper.setSetData(wikiCommentAdapter, data);
                setEmptyLayout();
            }
        });
    }

    private boolean isNews() {
        return curCommentType == COMMENT_NEWS;
    }

    /**
     * Hides the keyboard using the fixed input view's window token, then returns result code 4372
     * to the caller before finishing.
     */
    @Override
    public void onBackPressed() {
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        setResult(4372);
        finish();
    }

    /**
     * Shared by the fixed input row, its text view, the hidden send label and the dialog's commit
     * button; the login check comes first, so while needLogin returns true no dialog is built.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llEdit:
            case R.id.etContent:
                if (MbaApp.needLogin()) {
                    return;
                }

                showSendDialog();
                break;
            case R.id.tvSendComment:
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{})
                );
                break;
            case R.id.tvCommit:
                sendComment();
                break;
        }
    }

    /**
     * Stops with a toast on text that is blank after trimming (for example, three spaces) or that
     * contains emoji, and the dialog stays open; otherwise it hides the keyboard and clears the
     * field before sending.
     */
    private void sendComment() {
        String content = etComment.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        etComment.setText("");
        // The local content was read before the field was cleared, so clearing does not change
        // what gets sent.
        if (isNews()) {
            sendNewsComment(content);
        } else {
            sendWikiComment(content);
        }

    }

    /**
     * On success the dialog and the loading indicator are closed, and the reply's success field is
     * compared with a decoded marker. On a match, any showInfo text is shown and auroRefresh
     * reloads the list; otherwise the status is shown. On failure the dialog stays open, but its
     * text is already cleared.
     */
    private void sendNewsComment(String content) {
        newsService.action_submitComment(mId, content, moment, new MBAUICallback<CommentModel>() {
            @Override
            public void onSuccess(Boolean ifCache, CommentModel data) {
                 dialog.dismiss();
                MBALoadingDialog.hideProgressDislog();
            if (data.getSuccess() != null && data.getSuccess().equals(StringFog.decrypt(new byte[]{}, new byte[]{})
            )) {
                if (!TextUtils.isEmpty(data.getShowInfo())) {
                    MBAToast.show(data.getShowInfo());
                }
                newsRefreshHelper.auroRefresh();
            } else {
                     MBAToast.show(data.getStatus());
            }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
        }
        });
    }

    /**
     * Logs one of two custom events, chosen by whether replyUserId is zero, before submitting. The
     * reply is judged by its state field instead of the success field that the news path uses.
     */
    private void sendWikiComment(String content) {
        if (replyUserId == 0) {
            CustomEventUtil.setCustomEvent(this, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            CustomEventUtil.setCustomEvent(this, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        wikiService.action_articleComment(mId, content, replyUserId, moment, new MBAUICallback<CommentModel>() {
            @Override
            public void onSuccess(Boolean ifCache, CommentModel data) {
                 dialog.dismiss();
                MBALoadingDialog.hideProgressDislog();
            if (data.getState() != null && data.getState().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(data.getShowInfo())) {
                    MBAToast.show(data.getShowInfo());
                }
                wikiRefreshHelper.auroRefresh();
            } else {
                     MBAToast.show(data.getStatus());
            }
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    /**
     * Both base-class flags are set before super.onCreate so they are already in place while the
     * base setup runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.isShowBottomFragment = false;
        this.isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the refresh helper for refresh and paging, and directly by initView for the first
     * page; it sends the request to the loader that matches the current type.
     */
    @Override
    public void onRefreshData(int pageNo, int pageSize) {
        if (isNews()) {
            getNewsComment(pageNo, pageSize);
        } else {
            getWikiComments(pageNo, pageSize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Counts only the active adapter's rows. For example, an empty first page gives a count of 0,
     * which shows the empty view and hides the list; one or more rows does the reverse.
     */
    private void setEmptyLayout() {
        int itemCount = isNews() ? newCommentadapter.getDataList().size() : wikiCommentAdapter.getDataList().size();
        if (itemCount == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new full-screen-styled dialog on every call and pins it to the bottom of the
     * window. The keyboard is requested 200 ms after show, once the dialog's field has focus.
     */
    private void showSendDialog() {
        View inflate = context.getLayoutInflater().inflate(R.layout.activity_comment_send, null);
        dialog = new Dialog(context, R.style.FullScreenDialog);
        etComment = inflate.findViewById(R.id.etComment);
        etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{})
        );
        etComment.requestFocus();
        MBAViewUtil.setCorner(etComment, 4);
        tvCommit = inflate.findViewById(R.id.tvCommit);
        tvCommit.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvCommit.setOnClickListener(this);
        ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) etComment.getLayoutParams();
        // The field's width is the screen width minus 100 dp converted to pixels; for example, a
        // 1080-pixel screen where that margin comes to 300 pixels leaves 780 pixels.
        ll.width = MBADimension.getScreenWith() - MBADimension.dip2px(100);
        etComment.setLayoutParams(ll);
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
        }
        llShareMoment = inflate.findViewById(R.id.llShareMoment);
        // The listener reads ivShareMoment when a click happens, which is after the assignment
        // below, so the field is set by then.
        llShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the icon's activated state and sets moment to match: activated
                // sends the decoded value, deactivated sends an empty string.
                ivShareMoment.setActivated(!ivShareMoment.isActivated());
                if (ivShareMoment.isActivated()) {
                    moment = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    moment = "";
                }
            }
        });
        ivShareMoment = inflate.findViewById(R.id.ivShareMoment);
        // The toggle starts activated on every new dialog.
        ivShareMoment.setActivated(true);
        dialog.setContentView(inflate);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 200);
            }
        });
        dialog.show();

        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                // imm is fetched again here, which replaces the instance stored by initView.
                imm = (InputMethodManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
                imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
            }
        },200);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        // Both values are read from the launch parameters before isNews is used below, since every
        // branch depends on curCommentType.
        mId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        curCommentType = mParameters.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Holds 0 until the chosen helper reports its page size, which is then used for the first
        // load.
        int pageSize = 0;
        imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wikiService = BeanContext.getBean(WikiService.class);
        newsService = BeanContext.getBean(NewsService.class);
        llEmpty = findViewById(R.id.llEmpty);
        MBARefreshLayout mRefresh = findViewById(R.id.mRefresh);
        mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Only the chosen kind gets a helper, an adapter and an item listener; setEmptyLayout and
        // the loaders rely on this by checking isNews first.
        if (isNews()) {
            newsRefreshHelper = new MBARefreshHelper<>(mRefresh, this, true);
            newCommentadapter = new NewsCommentAdapter();
            mRecycler.setAdapter(newCommentadapter);
            // Tapping a news row opens the send dialog and puts the row's username into the hint.
            // replyUserId is not changed, so the news submit sends only the id, the text and
            // moment.
            newCommentadapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (MbaApp.needLogin()) {
                        return;
                    }
                    showSendDialog();
                    etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{})
                    + newCommentadapter.getDataList().get(position).getUsername() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    etComment.setSelection(etComment.getText().length());
                    llShareMoment.setVisibility(View.VISIBLE);
                    imm.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                }
            });
            pageSize = newsRefreshHelper.getPageSize();
        } else {
            wikiRefreshHelper = new MBARefreshHelper<>(mRefresh, this, true);
            wikiCommentAdapter = new WikiCommentAdapter();
            mRecycler.setAdapter(wikiCommentAdapter);
            wikiCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (MbaApp.needLogin()) {
                        return;
                    }
                    showSendDialog();
                    // The reply target is taken from the tapped row's cid, so the next wiki submit
                    // goes out as a reply to that row.
                    replyUserId = wikiCommentAdapter.getDataList().get(position).getCid();
                    etComment.setHint(StringFog.decrypt(new byte[]{}, new byte[]{})
                    + wikiCommentAdapter.getDataList().get(position).getUser() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    etComment.setSelection(etComment.getText().length());
                    llShareMoment.setVisibility(View.VISIBLE);
                    imm.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
                }
            });
            pageSize = wikiRefreshHelper.getPageSize();
        }
        llEdit = findViewById(R.id.llEdit);
        etContent = findViewById(R.id.etContent);
        tvSendComment = findViewById(R.id.tvSendComment);
        // The send label is hidden; comments are posted only through the dialog's commit button.
        tvSendComment.setVisibility(View.GONE);
        tvSendComment.setOnClickListener(this);
        etContent.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        // The first load starts at page 0 with the chosen helper's page size.
        onRefreshData(0, pageSize);
    }
}
