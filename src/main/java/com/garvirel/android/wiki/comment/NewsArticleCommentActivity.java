/*
 * Shows the comments of one article, whose id, title and starting comment count come from intent
 * extras, and lets the user post a comment or reply. getArticleComments does all loading, and
 * mIsRefresh picks the mode: a refresh fetches from offset 0 and replaces recInfos, while
 * load-more fetches from recInfos.size() and appends. The send button submits through commitReply
 * and doComment. The static isSuccess flag blocks a second submit while one is pending.
 * isArticleComment decides the target: the intent's id for a top-level comment, or
 * mSelectArticleId for a reply started by showReplyCommentPopup. A successful submit clears the
 * input and reloads the list from the start.
 */
package com.garvirel.android.wiki.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.NewsArticleCommentRecAdapter;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the pull-to-refresh listener (onRefresh, onLoadMore) and the click listener for the
 * back and send buttons.
 */
public class NewsArticleCommentActivity extends NewsCallbackActivity implements  LJListView.IXListViewListener ,View.OnClickListener  {
    /**
     * Read once in onCreate, and used only to choose the no-network image in setNoWebUIVisible.
     */
    private boolean bSkinMode;
    /**
     * Set by onRefresh or onLoadMore just before each request, and read again in the response
     * callback to choose between replace and append.
     */
    private boolean mIsRefresh;
    private LJListView mListView;
    private NewsArticleCommentRecAdapter mAdapter;
    private TextView mCommentCounts;
    private EditText mETReply;
    /**
     * The count from the intent, which stays in the header only until the first successful load
     * replaces it with recInfos.size().
     */
    private int comments;
    /**
     * A refresh swaps in the response list object itself; load-more appends to it, and its size
     * becomes the offset of the next page.
     */
    private ArrayList<CommentRecInfo> recInfos = new ArrayList<CommentRecInfo>();
    /**
     * The article id from the intent, used for loading comments and as the target of top-level
     * comments.
     */
    private String id;
    private View mNoWebView;
    private ImageView mNoInternetImg;
    private TextView mNoInternetTv;
    private View mLoadingView;
    /**
     * Set by showReplyCommentPopup; commitReply posts replies against this id.
     */
    private String mSelectArticleId;
    private String mSelectUserName;
    /**
     * True means the next send posts a top-level comment against id; false means it posts a reply
     * against mSelectArticleId. It starts true.
     */
    private boolean isArticleComment = true;
    private Handler mHandler;
    /**
     * The most recently created instance, handed out by getAct.
     */
    private static NewsArticleCommentActivity articleCommentActivity;
    /**
     * Static guard against double submission, shared by every instance; set true before a submit
     * and reset to false when the submit fails or a response arrives.
     */
    private static boolean isSuccess;

    /**
     * initUI must run before the Handler and initData, because both touch views that initUI looks
     * up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_news_article_comment);
        // Keeps the keyboard closed on entry; the reply box opens it only after the login check.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        articleCommentActivity = this;
        initUI();
        // msg.obj must be a String: any other type fails the cast, and null fails the equals call.
        // "success" repeats doComment's success path but also switches to reply mode.
        // "setVerifyLoginsuccess" re-runs showReplyCommentPopup with the saved selection.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                String msgString = (String) msg.obj;
                if (msgString.equals("success")) {
                    mETReply.setText("");
                    if (isArticleComment) {
                        CustomEventUtil.setCustomEvent(NewsArticleCommentActivity.this, "Comment", "from", "评论页_评论");
                    } else {
                        CustomEventUtil.setCustomEvent(NewsArticleCommentActivity.this, "Comment", "from", "评论页_回复");
                    }
                    // From here on, sends take the reply path in onClick, posting against
                    // mSelectArticleId.
                    isArticleComment = false;
                    initData();
                    ToastUtils.showToast(NewsArticleCommentActivity.this, "评论成功");
                }else if (msgString.equals("setVerifyLoginsuccess")) {
                    showReplyCommentPopup(mSelectArticleId, mSelectUserName, isArticleComment);
                } else if (msgString.equals("setNoWebUIGone")) {
                    mLoadingView.setVisibility(View.GONE);
                    mNoWebView.setVisibility(View.GONE);
                }
            }
        };
        // First load, which is a refresh from offset 0.
        initData();
    }

    private void initUI() {
        Intent intent = getIntent();
        // A missing "comments" extra shows 0 until data arrives.
        comments = intent.getIntExtra("comments", 0);
        String title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");

        TextView tvTitle = (TextView) findViewById(R.id.article_title);
        mCommentCounts = (TextView) findViewById(R.id.comment_counts);
        mETReply = (EditText) findViewById(R.id.et_reply_comment);
        Button mBtnSent = (Button) findViewById(R.id.btn_reply_comment);
        mListView = (LJListView) findViewById(R.id.list_comment);
        mListView.setDividerHeight(0);

        mNoWebView = findViewById(R.id.nonet_layout);
        mNoInternetImg = (ImageView) findViewById(R.id.imageView1);
        mNoInternetTv = (TextView) findViewById(R.id.sf);
        mLoadingView = findViewById(R.id.loading_layout);

        RelativeLayout mBackRela = (RelativeLayout) findViewById(R.id.reply_comment_back_layout);
        ImageButton mBackBtn = (ImageButton) findViewById(R.id.reply_comment_btn_back);

        tvTitle.setText(title);
        mCommentCounts.setText("" + comments);

        mBtnSent.setOnClickListener(this);
        mBackRela.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        //内容文本框
        mETReply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SharePrefUtil.getInstance(NewsArticleCommentActivity.this).getTokenTime() == 0) {
                    DialogUtils.showLoginTipDialog(NewsArticleCommentActivity.this);
                } else {
                    mETReply.setFocusable(true);
                    mETReply.setFocusableInTouchMode(true);
                    mETReply.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) mETReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mETReply, 0);
                }
            }
        });
        // Returning true consumes every touch on the loading overlay, so the list beneath can't be
        // touched while a load is pending.
        mLoadingView.setOnTouchListener( new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //无网络、网络超时情况处理
        mNoWebView.setOnClickListener(new View.OnClickListener() {

            // Tapping the retry view shows the loading overlay, hides itself and refreshes from
            // offset 0.
            public void onClick(View v) {
                mLoadingView.setVisibility(View.VISIBLE);
                mNoWebView.setVisibility(View.GONE);
                initData();
            }
        });

        // Pull gestures call back into onRefresh and onLoadMore through setXListViewListener.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true, "");
        mListView.setIsAnimation(true);
        mListView.setXListViewListener(this);
        mListView.setOnScrollListener(mScrollListener);

    }

    /**
     * Loading always starts as a refresh.
     */
    private void initData(){
        onRefresh();
    }

    public void onRefresh() {
        mIsRefresh = true;

        getArticleComments();
    }

    /**
     * Example: with 20 comments loaded, load-more requests offset 20, while a refresh always
     * requests offset 0.
     */
    private void getArticleComments() {
        int offset;
        if (mIsRefresh) {
            offset = 0;
        } else {
            offset = recInfos.size();
        }
        WFArticleService.Article_newsComments(id, offset, new WFUICallBackHandle() {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                mLoadingView.setVisibility(View.GONE);
                // Both spinners are stopped because the callback doesn't know which gesture
                // started the request.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                WFErrorToast.failureToast(NewsArticleCommentActivity.this, t);
            }

            @Override
            public void onSuccess(Object responseObject, boolean cache) {
                super.onSuccess(responseObject, cache);
                if (responseObject != null){
                    // The service is expected to return a list of CommentRecInfo; a null response
                    // leaves the spinners running.
                    ArrayList<CommentRecInfo> commentRecInfos = (ArrayList<CommentRecInfo>) responseObject;
                    if (commentRecInfos != null) {
                        Log.e("","commentRecInfos.size" + commentRecInfos.size());
                        if (mIsRefresh) {
                            // A refresh replaces the whole list; an empty result shows the retry
                            // view instead of an empty list.
                            recInfos = commentRecInfos;
                            if (recInfos.size() == 0) {
                                if (recInfos.size() == 0) {
                                    Log.e("","setNoWebUIVisible");
                                    setNoWebUIVisible();
                                }
                            } else {
                                Log.e("","setNoWebUIGone");
                                setNoWebUIGone();
                            }
                            // The adapter is created on the first successful response; later
                            // responses hand it the current list and redraw.
                            if (mAdapter == null) {
                                mAdapter = new NewsArticleCommentRecAdapter(recInfos, NewsArticleCommentActivity.this,NewsArticleCommentActivity.this, 2);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.setCommentsData(recInfos);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On load-more, an empty page leaves the list untouched.
                            if (commentRecInfos.size() != 0) {
                                recInfos.addAll(commentRecInfos);

                                if (mAdapter == null) {
                                    mAdapter = new NewsArticleCommentRecAdapter(recInfos, NewsArticleCommentActivity.this,NewsArticleCommentActivity.this, 2);
                                    mListView.setAdapter(mAdapter);
                                } else {
                                    mAdapter.setCommentsData(recInfos);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            mListView.setCount("" + commentRecInfos.size());
                        }
                        // A page shorter than 10 while online counts as the last one. Example: 7
                        // items arrive, so pull-to-load is switched off.
                        if ( commentRecInfos.size() < 10 && NetworkUtil.getInstance().isNetworkConnected(NewsArticleCommentActivity.this)) {
                            mListView.setPullLoadEnable(false, "");
                        }

                        // The header now shows the number loaded so far, not the intent's total.
                        mCommentCounts.setText("" + recInfos.size());
                        onLoad();
                    }
                }
            }})
        ;
    }

    public void onLoadMore() {
        mIsRefresh = false;
        getArticleComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng统计
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng统计
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * Always hides the loading overlay and shows the retry view. The offline text, the
     * skin-dependent image and the toast are set only when there is no network, so an empty result
     * while online shows the layout's own content.
     */
    public void setNoWebUIVisible() {
        mLoadingView.setVisibility(View.GONE);
        mNoWebView.setVisibility(View.VISIBLE);

        if (!NetworkUtil.getInstance().isNetworkConnected(this)) {
            mNoInternetTv.setText("加载失败，点击重新加载 ");
            if (bSkinMode == true) {
                mNoInternetImg.setImageResource(R.drawable.internet);
            }else {
                mNoInternetImg.setImageResource(R.drawable.internet_ng);
            }
            ToastUtils.showToast(NewsArticleCommentActivity.this,
                    getResources().getString(R.string.no_internet));
        }
    }

    public void setNoWebUIGone() {
        mLoadingView.setVisibility(View.GONE);
        mNoWebView.setVisibility(View.GONE);
    }

    /**
     * Runs after every successful page. It hides the overlay, ends both pull states and stamps the
     * refresh time.
     */
    private void onLoad() {
        mLoadingView.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(getTime());
    }

    /**
     * Formats the current time as month-day hour:minute for the list's last-refreshed label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Only a refresh reacts: it shows the retry view with the bad-network toast, and the passed
     * list is not used.
     */
    @Override
    public void loadData4CommentCollect(ArrayList<CommentRecInfo> commentRecInfos,
                                        boolean isRefresh) {

        if (isRefresh) {
            mLoadingView.setVisibility(View.GONE);
            mNoWebView.setVisibility(View.VISIBLE);
            mNoInternetTv.setText("加载失败，点击重新加载 ");
            mNoInternetImg.setImageResource(R.drawable.internet);
            ToastUtils.showToast(NewsArticleCommentActivity.this,
                    getResources().getString(R.string.internet_is_bad));
        }

    }

    /**
     * Flags the adapter busy only during a fling. mAdapter is null until the first load succeeds,
     * so scrolling before that is ignored.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int
                scrollState) {

            if (mAdapter == null) {
                return;
            }
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mAdapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mAdapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mAdapter.setFlagBusy(true);
                    break;
            }

            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * The back layout and back button both close the screen and cancel any toast.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment_back_layout:
            case R.id.reply_comment_btn_back:
                finish();
                ToastUtils.cancelToast();
                break;
            case R.id.btn_reply_comment:
                // The offline check comes first, so no submit starts, and isSuccess is not set,
                // without a network.
                if (!NetworkUtil.getInstance().isNetworkConnected(this)){
                    ToastUtils.showToast(NewsArticleCommentActivity.this, getResources().getString(R.string.no_internet));
                    return;
                }

                // Whitespace-only input is rejected, because the text is trimmed before the length
                // check.
                if (mETReply.getText().toString().trim().length() > 0) {
                    // A top-level comment goes through showReplyCommentPopup(id, null, true),
                    // which records the target and commits under the isSuccess guard; a reply
                    // commits directly under the same guard.
                    if ( isArticleComment) {
                        showReplyCommentPopup(id, null, true);
                    } else if (isSuccess == false){
                        isSuccess = true;
                        commitReply();
                    }
                } else {
                    ToastUtils.showToast(this, "请输入评论内容");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DialogUtils.hideDialog();
        ToastUtils.cancelToast();
    }

    /**
     * Shows a non-cancellable progress dialog, then submits the trimmed text to id or
     * mSelectArticleId depending on isArticleComment.
     */
    private void commitReply() {
        String content = mETReply.getText().toString().trim();
        DialogUtils.showNoTitleDialog(NewsArticleCommentActivity.this, getResources()
                .getString(R.string.feedback_current_tijiao), false, true);
        if (isArticleComment) {
            doComment(id, content);
        }else {
            doComment(mSelectArticleId , content);
        }
    }

    /**
     * The parameter id shadows the field. Each of the three callbacks resets isSuccess and hides
     * the progress dialog, so the next send is allowed whatever the outcome.
     */
    private void doComment(String id, String content) {
        WFArticleService.submitNewsComment(id, content, new WFUICallBackHandle() {
            // 失败回调方法
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                isSuccess = false;
                DialogUtils.hideDialog();
                WFErrorToast.failureToast(NewsArticleCommentActivity.this, t);
            }

            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                isSuccess = false;
                DialogUtils.hideDialog();
            }

            @Override
            public void onSuccess(Object responseObject, boolean cache) {
                super.onSuccess(responseObject, cache);
                isSuccess = false;
                DialogUtils.hideDialog();
                if ( responseObject != null){
                    // Any non-empty "success" field counts as success.
                    String status = ((JSONObject) responseObject).optString("success");
                    if (!TextUtils.isEmpty(status)) {
                        isSuccess = false;
                        // Clears the input, logs the event under the current mode, and refreshes
                        // from offset 0 so the new comment appears. Unlike the Handler path, this
                        // leaves isArticleComment unchanged.
                        mETReply.setText("");
                        if (isArticleComment) {
                            CustomEventUtil.setCustomEvent(NewsArticleCommentActivity.this, "Comment", "from", "评论页_评论");
                        } else {
                            CustomEventUtil.setCustomEvent(NewsArticleCommentActivity.this, "Comment", "from", "评论页_回复");
                        }
                        initData();
                        ToastUtils.showToast(NewsArticleCommentActivity.this, "评论成功");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any progress dialog still showing from a submit that has not finished.
        DialogUtils.hideDialog();
    }

    @Override
    public void showReplyCommentPopup(String articleId, String username,boolean isArticleComment) {
        mSelectArticleId = articleId;
        if ( username != null) {
            mSelectUserName = username;
        }
        this.isArticleComment = isArticleComment;

        if (!isArticleComment) {
            getPopupWindowInstance();
        }else if (isSuccess == false){
            isSuccess = true;
            commitReply();
        }
    }

    /**
     * Returns the static instance, which is null before any onCreate.
     */
    public static NewsArticleCommentActivity getAct() {
        return articleCommentActivity != null ? articleCommentActivity : null;
    }

    private void getPopupWindowInstance() {
        mETReply.setText("@" + mSelectUserName + " ");
        CharSequence text = mETReply.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

}
