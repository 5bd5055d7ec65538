/*
 * Shows the outcome of a wiki search passed in through the launching Intent, either opening the
 * first match as an article or listing matches for the user to pick. onCreate reads the extras,
 * stores the title in search history and hands the raw result string to resultsTask, which parses
 * it into the fields that SearchResultAdapter and onItemClick read later; every place that picks a
 * list prefers full matches and falls back to plain ones. A feedback request can be sent from the
 * help views or the list footer, and its callbacks are forwarded through MyHandler to show a toast
 * and close the screen. A night-mode broadcast repaints the header and footer and rebuilds the
 * list from the stored skin flag.
 */
package com.garvirel.android.wiki.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.FullMatchBean;
import com.garvirel.android.wiki.bean.SearchResult;
import com.garvirel.android.wiki.bean.SearchResultItem;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.bean.WFSearchRegularResult;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class ResultsActivity extends WikiCallbackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private RelativeLayout mRelaTop = null;
    private RelativeLayout mRelaNoInfo = null;
    private ImageButton mBtnBack = null;
    private TextView mTVTitle = null;
    private ListView mList = null;
    private RelativeLayout mRelaBg = null;
    private String mSearchResult;
    private String mTitle;
    private View mFoot = null;
    /**
     * Created in onCreate, before any click can start a feedback request, so it exists when the
     * callbacks below post to it.
     */
    private MyHandler myHandle = null;
    /**
     * Copied from the parsed result's redirect flag. false selects the first-match path in
     * resultsTask and the bold first-row styling in the adapter.
     */
    private boolean mNoRedirect = false;
    private SearchResultAdapter adapter = null;
    /**
     * Plain matches. The adapter and onItemClick use them only when the full-match list is null or
     * empty.
     */
    private List<SearchResultItem> mMatchesList = null;
    /**
     * Full matches. Whenever non-empty, this list alone sets the row count and the row data.
     */
    private List<SearchResultItem> mFullMatchesList = null;
    /**
     * From the searchType extra, default true. When true and the flag is false, the first plain
     * match is opened directly instead of being listed.
     */
    private boolean isAccess = false;
    private ProgressBar mProBar = null;
    /**
     * True for the day skin, false for night, read from config with a default of true. The adapter
     * and the night-mode receiver both pick colors from it.
     */
    private boolean bSkinMode;
    /**
     * Screen diagonal in inches. 7.3 or below selects the smaller text sizes and paddings in the
     * adapter.
     */
    private double mDeviceInches = 0.0;
    /**
     * False only when the full-match list exists and is empty. In that case rows show an arrow
     * icon instead of the content snippet.
     */
    private boolean isShowContent;
    private RelativeLayout mRelaResultFoot = null;
    private TextView mTvResultFootTopLine = null;
    private TextView mTvResultFootLeftLine = null;
    private ImageView mImgResultFootIco = null;
    private String mJumpToSearchPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceInches = WFCommonUtil.getDeviceInches(this);

        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_result);

        PushAgent.getInstance(this).onAppStart();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        myHandle = new MyHandler(this);

        initUI();

        // Extras are read after initUI so that mTVTitle already exists when the title is set.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("searchTitle");
        mSearchResult = intent.getStringExtra("searchResult");

        mJumpToSearchPage = intent.getStringExtra("jumpToSearch");

        isAccess = intent.getBooleanExtra("searchType", true);
        mTVTitle.setText(mTitle);

        // Registered here and unregistered in onDestroy. The two must stay paired, since
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        IntentFilter intentFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
        registerReceiver(mNightModeReceiver, intentFilter);

        // With a missing or empty result string nothing is parsed, the spinner is never shown and
        // the list stays without an adapter.
        if (!TextUtils.isEmpty(mSearchResult)) {
            initResultTask();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Closes any feedback dialog still showing so it does not outlive this activity's window.
        unregisterReceiver(mNightModeReceiver);
        DialogUtils.hideDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Shows the spinner, records the title in history, then parses and displays the result. On the
     * listing path analyMatches hides the spinner again.
     */
    public void initResultTask() {
        mProBar.setVisibility(View.VISIBLE);
        DBManager.getInstance().insert2SearchHistory(this, mTitle);
        resultsTask();
    }

    private void initUI() {
        mBtnBack = (ImageButton) findViewById(R.id.result_btn);
        mTVTitle = (TextView) findViewById(R.id.result_title);
        mRelaBg = (RelativeLayout) findViewById(R.id.result_bg);
        RelativeLayout mRelaFeedBack = (RelativeLayout) findViewById(R.id.img_search_help);
        mRelaNoInfo = (RelativeLayout) findViewById(R.id.search_rela);
        mRelaTop = (RelativeLayout) findViewById(R.id.result_top);
        TextView mTVFeedBack = (TextView) findViewById(R.id.search_help_hint);
        mList = (ListView) findViewById(R.id.search_listview);
        mFoot = getLayoutInflater().inflate(R.layout.result_listview_foot, null);
        mTvResultFootTopLine = (TextView) mFoot.findViewById(R.id.tv_result_foot);
        mTvResultFootLeftLine = (TextView) mFoot.findViewById(R.id.tv_result_foot_title);
        mImgResultFootIco = (ImageView) mFoot.findViewById(R.id.imageView1);
        mRelaResultFoot = (RelativeLayout) mFoot.findViewById(R.id.look_layoute);
        mList.addFooterView(mFoot);
        mList.setOnItemClickListener(this);
        mProBar = (ProgressBar) findViewById(R.id.search_progress);

        mRelaFeedBack.setOnClickListener(this);
        mTVFeedBack.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        // Tapping the footer sends feedback, the same as the two help views.
        mFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doSubmitFeedback();
            }
        });
    }

    /**
     * 展示列表事务
     */
    private void resultsTask() {
        // Parsing runs on the calling thread. The lists it yields replace the fields that the
        // adapter reads on each getView.
        SearchResult data = new SearchResult(mSearchResult);
        if (data != null) {
            mNoRedirect = data.getRedirect();
            mFullMatchesList = data.getFullMatches();
            mMatchesList = data.getMatches();

            // A null full-match list keeps isShowContent true; only an empty one turns it off.
            if (mFullMatchesList != null && mFullMatchesList.size() == 0) {
                isShowContent = false;
            } else {
                isShowContent = true;
            }

            // When the flag is false, the list is bound and the footer collapsed first. After
            // that, with isAccess set, the first plain match opens and this screen finishes;
            // otherwise matches are listed through analyMatches.
            if (!mNoRedirect) {
                if (adapter == null) {
                    adapter = new SearchResultAdapter();
                    mList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // A negative top padding equal to the footer's natural height, together with GONE,
                // keeps the footer from taking space. For example, a 120px footer gets a top
                // padding of -120.
                int height = getHeight(mFoot);
                mFoot.setPadding(0, -height, 0, 0);
                mFoot.setVisibility(View.GONE);

                if (isAccess) {

                    CustomEventUtil.setCustomEvent(this, "ArticleView", "from", "搜索结果");

                    CustomEventUtil.setCustomEvent(this, "Search", "from", mJumpToSearchPage, "mode", "进入条目", "redirect", "是",
                            "result", "有");
                    // With no plain matches nothing is opened and this activity stays open.
                    if (mMatchesList != null && mMatchesList.size() > 0) {
                        SearchResultItem item = mMatchesList.get(0);
                        Intent intent = new Intent();
                        intent.setClass(ResultsActivity.this, PostDetailActivity.class);
                        intent.putExtra("postDetail", item.getKey());
                        // Calling finish after startActivity removes this screen from the back
                        // stack, so Back from the article skips it.
                        startActivity(intent);
                        finish();
                    }
                } else {
                    analyMatches();
                }
            } else {
                analyMatches();
            }
        } else {
            mRelaNoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Measures the view with no size limit in either direction and returns its natural height. The
     * view does not need to be attached yet.
     */
    public static int getHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 解析semi/full解析
     */
    private void analyMatches() {
        String result = "";
        String redirect = "";

        mProBar.setVisibility(View.GONE);

        // Builds the analytics label: '是' when the flag is false, '否' otherwise.
        if (mNoRedirect == false) {
            redirect = "是";
        } else {
            redirect = "否";
        }

        // With no matches at all, the empty-state panel shows and the footer is collapsed.
        // Otherwise the panel is hidden and the adapter is bound or refreshed.
        if (mFullMatchesList.size() == 0 && mMatchesList.size() == 0) {
            mRelaNoInfo.setVisibility(View.VISIBLE);
            result = "无";
            int height = getHeight(mFoot);
            mFoot.setPadding(0, -height, 0, 0);
            mFoot.setVisibility(View.GONE);
        } else {
            result = "有";
            mRelaNoInfo.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new SearchResultAdapter();
                mList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // Logged on every call with mode '模糊搜索', together with the redirect and result labels
        // computed above.
        CustomEventUtil.setCustomEvent(this, "Search", "from", mJumpToSearchPage, "mode", "模糊搜索", "redirect", redirect,
                "result", result);
    }

    @Override
    public void onClick(View v) {
        // initUI registers this listener only on the back button and the two help views. The first
        // three ids finish the screen just like the back button does.
        switch (v.getId()) {
        case R.id.search_et:
        case R.id.relativeLayout_search:
        case R.id.sousuo_ibtn:
            this.finish();
            break;
        case R.id.result_btn:
            this.finish();
            break;
        case R.id.img_search_help:
        case R.id.search_help_hint:
            doSubmitFeedback();
            break;

        default:
            break;
        }
    }

    /**
     * 字体色彩加深
     * 
     * @param content
     * @param list
     * @return
     */
    private SpannableString textLight(String content, List<WFSearchRegularResult> list) {
        // Colors each highlight range from start to end, end exclusive. For example, start 2 and
        // end 5 colors characters 2, 3 and 4. Every range must lie within content, since setSpan
        // throws IndexOutOfBoundsException otherwise.
        SpannableString s = new SpannableString(content);
        int start = 0;
        int end = 0;

        for (int i = 0; i < list.size(); i++) {
            WFSearchRegularResult wfSearchRegularResult = list.get(i);

            start = wfSearchRegularResult.getStart();
            end = wfSearchRegularResult.getEnd();

            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_result_content_light_color)), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 提交反馈
     */
    private void doSubmitFeedback() {
        // The blocking dialog opens only when a network is connected; the success, failure and
        // timeout overrides below close it.
        if (NetworkUtil.getInstance().isNetworkConnected(this)) {
            DialogUtils.showNoTitleDialog(this, getResources().getString(R.string.result_feedback_dialog), false, true);
            submitFeedback();
        } else {
            ToastUtils.showToast(ResultsActivity.this, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        MobclickAgent.onEvent(this, "AddAdvice");
        // Only the search title is filled in; every other field is null and the trailing number is
        // zero.
        UserData userData = new UserData(mTitle, null, null, null, null, null, null, null, null, 0L);
        // Passes this activity as the callback target. Its overrides below either post to
        // MyHandler or hide the dialog.
        new WikiHttpService().accountOperate(this, 9, userData, this);
    }

    @Override
    public void operationForSuccess() {
        super.operationForSuccess();
        // The outcome is sent as a message so the toast and finish run on the handler's thread,
        // the one that ran onCreate.
        Message msg = Message.obtain();
        msg.obj = "feedbackSuccess";
        myHandle.sendMessage(msg);
    }

    @Override
    public void operationForFailed() {
        super.operationForFailed();
        // Failure only closes the dialog. The screen stays open and no toast is shown here.
        DialogUtils.hideDialog();
    }

    @Override
    public void showTimeOutUI() {
        super.showTimeOutUI();
        Message msg = Message.obtain();
        msg.obj = "timeOut";
        myHandle.sendMessage(msg);
    }

    /**
     * 处理反馈成功和超时消息
     */
    static class MyHandler extends Handler {
        /**
         * The activity used for toast strings, and the one a successful feedback finishes.
         */
        private Activity context;

        public MyHandler(Activity context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are told apart by the string in obj; every message sent above carries one.
            // Any other value is ignored.
            if (msg.obj.equals("timeOut")) {
                Log.e("login", "handler ");
                DialogUtils.hideDialog();
                ToastUtils.showToast(context, context.getResources().getString(R.string.internet_outtime));
            } else if (msg.obj.equals("feedbackSuccess")) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.search_result_feedback));
                DialogUtils.hideDialog();
                context.finish();
            }
        }
    }

    class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 3 full and 5 plain matches give 3 rows; 0 full and 5 plain give 5; both
            // empty or null give 0.
            int length = 0;
            if (mFullMatchesList != null && mFullMatchesList.size() != 0) {
                length = mFullMatchesList.size();
            } else if (mMatchesList != null && mMatchesList.size() != 0) {
                length = mMatchesList.size();
            }

            return length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            LayoutInflater inflater = null;
            View layout = null;
            inflater = getLayoutInflater();

            // Rows are recycled. A row is inflated only when ListView has none to reuse, and its
            // views are cached in a Holder tag. Because a reused row keeps its earlier styling,
            // the branches below reset visibility, boldness, padding and colors.
            if (convertView == null) {
                layout = inflater.inflate(R.layout.result_list_item, null);
                holder = new Holder();
                holder.divider = (RelativeLayout) layout.findViewById(R.id.despatch_layout);
                holder.itemLayout = (RelativeLayout) layout.findViewById(R.id.search_history_item_layout);
                holder.title = (TextView) layout.findViewById(R.id.search_history_list_title);
                holder.line = (TextView) layout.findViewById(R.id.textView3);
                holder.content = (TextView) layout.findViewById(R.id.result_item_content);
                holder.img = (ImageView) layout.findViewById(R.id.img_history_history);
                layout.setTag(holder);
            } else {
                layout = convertView;
                holder = (Holder) layout.getTag();
            }

            SearchResultItem recData = null;
            // Uses the same selection rule as getCount, so position always indexes the list whose
            // size set the row count.
            if (mFullMatchesList != null && mFullMatchesList.size() != 0) {
                recData = mFullMatchesList.get(position);
            } else if (mMatchesList != null && mMatchesList.size() != 0) {
                recData = mMatchesList.get(position);
            }

            holder.title.setText(recData.getTitle());

            if (position == 0) { // 如果是列表第一条数据，前者为重定向条目，后者为普通匹配
                // Row 0 with the flag false is styled as the redirect entry: divider shown, a
                // larger bold title, the go icon and no snippet.
                if (!mNoRedirect) {
                    holder.divider.setVisibility(View.VISIBLE);

                    // Screens of 7.3 inches or less get a 20sp title and 32px padding; larger
                    // screens get 28sp and 34px.
                    if (mDeviceInches <= 7.3) {
                        holder.title.setTextSize(20);
                        holder.itemLayout.setPadding(32, 32, 32, 32);
                    } else {
                        holder.title.setTextSize(28);
                        holder.itemLayout.setPadding(34, 34, 34, 34);
                    }

                    // 重定向条目字体加粗
                    holder.title.getPaint().setFakeBoldText(true);

                    if (bSkinMode) {
                        holder.title.setTextColor(getResources().getColor(R.color.search_text));
                        holder.itemLayout.setBackgroundResource(R.color.white);
                    } else {
                        holder.title.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
                        holder.itemLayout.setBackgroundResource(R.color.post_menu_bg_night);
                    }

                    // 重定向条目右侧的图标
                    holder.content.setVisibility(View.GONE);
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img.setImageResource(R.drawable.btn_go_redirect);
                } else {
                    // When snippets are shown, only the content view is made visible here; the
                    // icon's visibility is left as the row had it.
                    if (isShowContent) {
                        holder.content.setVisibility(View.VISIBLE);
                    } else {
                        // 设置展开图标
                        holder.img.setVisibility(View.VISIBLE);
                        holder.img.setImageResource(R.drawable.result_arraw);
                        holder.content.setVisibility(View.GONE);
                    }

                    holder.divider.setVisibility(View.GONE);
                    settingPadding(holder);
                    // 普通匹配字体不加粗
                    holder.title.getPaint().setFakeBoldText(false);

                    if (bSkinMode) {
                        holder.title.setTextColor(getResources().getColor(R.color.black));
                        holder.content.setTextColor(getResources().getColor(R.color.tv_result_content_color));
                        holder.itemLayout.setBackgroundResource(R.color.white);
                    } else {
                        holder.title.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
                        holder.content.setTextColor(getResources().getColor(R.color.tv_result_content_color_ng));
                        holder.itemLayout.setBackgroundResource(R.color.post_menu_bg_night);
                    }
                }

            } else { // 如果列表不是第一条，显示的ui为进入条目的一般情况，箭头和简清
                holder.divider.setVisibility(View.GONE);

                if (isShowContent) {
                    holder.img.setVisibility(View.GONE);
                    holder.content.setVisibility(View.VISIBLE);
                } else {
                    // 设置展开图标
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img.setImageResource(R.drawable.result_arraw);
                    holder.content.setVisibility(View.GONE);
                }

                settingPadding(holder);
                // 普通匹配字体不加粗
                holder.title.getPaint().setFakeBoldText(false);

                if (bSkinMode) {
                    holder.title.setTextColor(getResources().getColor(R.color.black));
                    holder.content.setTextColor(getResources().getColor(R.color.tv_result_content_color));
                    holder.itemLayout.setBackgroundResource(R.color.white);
                } else {
                    holder.title.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
                    holder.content.setTextColor(getResources().getColor(R.color.tv_result_content_color_ng));
                    holder.itemLayout.setBackgroundResource(R.color.post_menu_bg_night);
                }
            }

            // The divider line color follows the skin for every row, whatever its position.
            if (bSkinMode) {
                holder.line.setBackgroundResource(R.color.line_bg);
            } else {
                holder.line.setBackgroundResource(R.color.line_bg_night);
            }

            // Snippet text comes from FullMatchBean, which supplies the rewritten text and the
            // highlight ranges. When content is null the text is not set here.
            if (recData.getContent() != null) {
                FullMatchBean fullMatchBean = new FullMatchBean(recData.getContent());
                String newContent = fullMatchBean.getNewString();
                List<WFSearchRegularResult> hightList = fullMatchBean.getHightList();

                // Highlight spans are applied only when the bean reports ranges; otherwise the
                // rewritten text is shown plainly.
                if (hightList != null && hightList.size() > 0) {
                    SpannableString textLight = textLight(newContent, hightList);
                    holder.content.setText(textLight);
                } else {
                    holder.content.setText(newContent);
                }
            }

            return layout;
        }

        /**
         * 适配不同尺寸的平板，给出不同的padding
         * 
         * @param holder
         */
        private void settingPadding(Holder holder) {
            // A 7.0-inch device gets a 16sp title and 12sp content, with 10px padding when
            // snippets show or 28px when arrows show. A 10-inch device gets 24sp, 18sp and 32px
            // whatever isShowContent is.
            if (mDeviceInches <= 7.3) {

                holder.title.setTextSize(16);
                holder.content.setTextSize(12);

                if (isShowContent) {
                    holder.itemLayout.setPadding(10, 10, 10, 10);
                } else {
                    holder.itemLayout.setPadding(28, 28, 28, 28);
                }

            } else {
                holder.title.setTextSize(24);
                holder.content.setTextSize(18);
                holder.itemLayout.setPadding(32, 32, 32, 32);
            }
        }
    }

    /**
     * Caches one row's views so that recycled rows skip findViewById.
     */
    class Holder {
        public RelativeLayout outlineLayout;
        public RelativeLayout divider;
        RelativeLayout itemLayout;
        ImageView img;
        TextView title;
        TextView content;
        TextView line;
    }

    /**
     * 点击条目进入文章详情
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        SearchResultItem recData = null;
        // The size checks keep taps at positions past the chosen list, such as the footer row,
        // from selecting anything.
        if (mFullMatchesList != null && mFullMatchesList.size() != 0 && position < mFullMatchesList.size()) {
            recData = mFullMatchesList.get(position);
        } else if (mMatchesList != null && mMatchesList.size() != 0 && position < mMatchesList.size()) {
            recData = mMatchesList.get(position);
        }

        if (recData != null) {
            CustomEventUtil.setCustomEvent(this, "ArticleView", "from", "搜索结果");

            Intent intent = new Intent();
            intent.setClass(ResultsActivity.this, PostDetailActivity.class);
            intent.putExtra("postDetail", recData.getKey());
            startActivity(intent);
            // Only an exit animation is set; 0 means the incoming article screen has none.
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same slide-out exit as leaving through an item tap.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    // 夜间模式
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The skin flag is read from config rather than from the broadcast Intent, so the
            // stored value decides day or night.
            bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);

            if (bSkinMode) {
                mRelaTop.setBackgroundResource(R.color.bg_top);
                mTVTitle.setTextColor(getResources().getColor(R.color.white));
                mRelaBg.setBackgroundResource(R.color.more_divider_bg_color);

                mRelaResultFoot.setBackgroundResource(R.color.white);
                mTvResultFootTopLine.setBackgroundResource(R.color.more_divider_bg_color);
                mTvResultFootLeftLine.setBackgroundResource(R.color.tv_result_foot_left_line_color);
                mImgResultFootIco.setBackgroundResource(R.drawable.result_foof_ico);

                mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
            } else {
                mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);

                mImgResultFootIco.setBackgroundResource(R.drawable.result_foof_ico_ng);
                mTvResultFootLeftLine.setBackgroundResource(R.color.tv_result_foot_left_line_color_ng);
                mTvResultFootTopLine.setBackgroundResource(R.color.more_divider_bg_color_ng);

                mRelaTop.setBackgroundResource(R.color.bg_top_night);
                mTVTitle.setTextColor(getResources().getColor(R.color.title_night));
                mRelaBg.setBackgroundResource(R.color.more_divider_bg_color_ng);

                mRelaResultFoot.setBackgroundResource(R.color.post_menu_bg_night);
            }

            // 更新resultlist
            adapter = new SearchResultAdapter();
            // A fresh adapter makes the list rebuild its rows, so getView restyles each row with
            // the new bSkinMode.
            mList.setAdapter(adapter);
        }
    };
}
