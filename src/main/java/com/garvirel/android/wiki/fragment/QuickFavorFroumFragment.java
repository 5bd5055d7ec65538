/*
 * Shows the user's favourite wiki posts as a pinyin-sorted list with a letter side bar, a category
 * filter, and a multi-select delete mode driven by two popup windows. initData starts
 * QueryFavorForumTask, which reads local favourites off the UI thread, trims and sorts them, and
 * fills the static mFavorLists and adapter in onPostExecute. Broadcasts for login, logout,
 * language and data changes either reload local data or start a sync. A sync runs judgeToken, then
 * syncFavorDataToServer, then dataDivide in batches of 30, then dataFavor; the last batch either
 * pulls from the server or broadcasts a data change. Lists, adapter, popups, isFiltratedState and
 * checkNum are static and so shared across instances, and view changes are funnelled through the
 * string-tagged handler.
 */
package com.garvirel.android.wiki.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.FiltrateActivity;
import com.garvirel.android.wiki.activity.InstructionActivity;
import com.garvirel.android.wiki.adapter.MyFavorAdapter;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.custom.MyLetterListView;
import com.garvirel.android.wiki.custom.PinyinComparator;
import com.garvirel.android.wiki.custom.PinyinUtils;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFFavorService;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.WFHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 快捷收藏论坛
 */
@SuppressLint("NewApi")
public class QuickFavorFroumFragment extends WikiCallbackFragment implements AdapterView.OnItemClickListener, View.OnClickListener, MyLetterListView.OnTouchingLetterChangedListener, LJListView.IXListViewListener {
    private ImageView mImgFavor, mImgHelp;
    private TextView mBtnDele;
    //头部线性布局
    private LinearLayout mLLfiltrate;
    private TextView mTitle, mFirstTitle, mSecondTitle, mFiltrateTitle, mTvCancelFiltrate, mFavorHint;
    private RelativeLayout mFavorHelp;
    /**
     * Static, so every instance of this fragment shares one list view reference.
     */
    private static LJListView mListView;
    private TextView mTvLetter;
    private MyLetterListView mLetterListView;
    /**
     * Static so that the static dismissPopup can reach it. It is rebuilt by setSKinMode and by
     * each non-empty local load, and any rebuild shows it with checkboxes hidden.
     */
    private static MyFavorAdapter mFavorAdapter;
    private View mLayout;
    private RelativeLayout mRela, mFavorLayout, mDeleLayout, mBarLayout, mRelaFiltrate, mRelaTop;
    private boolean bSkinMode;
    private String mToken;
    private View mHeadView;
    //标识是否需要处理登录后服务端的数据
    private boolean isFirstLogin = false, isSynClick = false;
    /**
     * pop
     */
    private static PopupWindow mPopupWindow1, mPopupWindow2;
    /**
     * Set just before dismissPopup when the selection should also be cleared; dismissPopup resets
     * it to false.
     */
    private static boolean isPopBack;
    private TextView mTvPopBack, mTvPopAll, mTvPopTitle, mTvPopDel;
    private RelativeLayout mRlPopBottom;
    /**
     * Number of rows checked in delete mode. It is compared with the size of the shown list to
     * switch the select-all label, and is reset to 0 by showPop, initData and dismissPopup.
     */
    private static int checkNum;

    //系统版本号
    private int mCurrentApiVersion;
    /**
     * Passed to each new MyFavorAdapter. It is re-read from config on language and data-change
     * broadcasts, so the next rebuilt adapter picks up the change.
     */
    private boolean mIsComplexFont;
    //当前进度
    private int mCurrentProgress;
    //收藏本地id数据
    private String mLocalFavorData;
    private SharePrefUtil mSharePrefUtil;
    /**
     * Read once by initUI during onCreateView, so it only takes effect when setIsFromPostDetail is
     * called before the view is created.
     */
    private boolean isFromPostDetail;
    /**
     * Instance flag, so a new fragment instance registers its receivers again in its own onStart.
     */
    private boolean mReceiversRegistered = false;
    /**
     * 存储从服务器拿到的所有收藏对象
     */
    private static ArrayList<FavoriteBean> mFavorLists = new ArrayList<FavoriteBean>();
    /**
     * 存储筛选后的收藏对象
     */
    private static ArrayList<FavoriteBean> mFiltrateFavorLists = new ArrayList<FavoriteBean>();
    private View popupTopView;

    /**
     * Static filter flag. While it is true, initData does nothing, loaded results are dropped,
     * pull-to-refresh stops at once, and row positions index mFiltrateFavorLists instead of
     * mFavorLists.
     */
    private static boolean isFiltratedState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // True selects the day resources in setSKinMode; the config defaults to true.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        // Inflating with a null parent drops root layout params, which is why the header gets
        // explicit AbsListView params below.
        mLayout = inflater.inflate(R.layout.fragment_mybaike, null);
        mSharePrefUtil = SharePrefUtil.getInstance(getActivity());
        mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
        mCurrentApiVersion = android.os.Build.VERSION.SDK_INT;
        mHeadView = inflater.inflate(R.layout.baike_list_head, null);

        mHeadView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

        // Order matters: initUI binds the views and adds the list header, and initData then posts
        // "bar" and starts the background load. The popup text views that setSKinMode and
        // onItemClick use only exist once initPopupWindow has run.
        initUI();
        initData();
        initPopupWindow();
        return mLayout;
    }

    /**
     * 换肤更改样式
     */
    public void setSKinMode() {
        // Re-reads the skin flag and recolours every view, popups included, so initPopupWindow
        // must have run first. It ends by rebuilding the adapter with checkboxes off, which leaves
        // delete mode visually.
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        if (bSkinMode) {
            mFavorLayout.setBackgroundResource(R.color.favor_background);
            mRelaTop.setBackgroundResource(R.color.bg_top);
            mTitle.setTextColor(getResources().getColor(R.color.white));
            mImgFavor.setImageResource(R.drawable.shoucang_image);
            mFirstTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
            mSecondTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color));
            mFavorHelp.setBackgroundResource(R.drawable.btn_help_bg);
            mImgHelp.setImageResource(R.drawable.help);
            mFavorHint.setTextColor(getResources().getColor(R.color.white));
            mRelaFiltrate.setBackgroundResource(R.color.login_image_rela_bg);

            changePopTextColor(R.color.white);
            changeHeadTextColor(R.color.white);

            mTvPopDel.setTextColor(Color.parseColor("#2297e6"));
            mRlPopBottom.setBackgroundResource(R.color.tab_background);
            mLLfiltrate.setBackgroundResource(R.drawable.my_baike_head_item_bg);

        } else {
            mFavorLayout.setBackgroundResource(R.color.post_menu_bg_night);
            mRelaTop.setBackgroundResource(R.color.bg_top_night);
            mTitle.setTextColor(getResources().getColor(R.color.title_night));
            mImgFavor.setImageResource(R.drawable.shoucang_image_night);
            mFirstTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
            mSecondTitle.setTextColor(getResources().getColor(R.color.post_menu_text_color_night));
            mFavorHelp.setBackgroundResource(R.drawable.btn_help_bg_ng);
            mImgHelp.setImageResource(R.drawable.help_ng);
            mFavorHint.setTextColor(getResources().getColor(R.color.favor_help_text_color_ng));
            mRelaFiltrate.setBackgroundResource(R.color.login_image_rela_bg_ng);

            changePopTextColor(R.color.title_night);
            changeHeadTextColor(R.color.pressed);

            mTvPopDel.setTextColor(Color.parseColor("#3c3c3c"));
            mRlPopBottom.setBackgroundResource(R.color.tab_background_ng);
            mLLfiltrate.setBackgroundResource(R.drawable.my_baike_head_item_bg);
        }
        // Built on mFavorLists even while a filter is active, so the full list is shown again
        // after a skin change.
        mFavorAdapter = new MyFavorAdapter(getActivity(), mFavorLists, mBarLayout, mCurrentApiVersion, mIsComplexFont);
        mFavorAdapter.isShowCheckBox(false);
        mListView.setAdapter(mFavorAdapter);
    }

    private void changeHeadTextColor(int color) {
        mFiltrateTitle.setTextColor(getActivity().getResources().getColor(color));
        mTvCancelFiltrate.setTextColor(getActivity().getResources().getColor(color));
    }

    private void changePopTextColor(int color) {
        mTvPopBack.setTextColor(getActivity().getResources().getColor(color));
        mTvPopAll.setTextColor(getActivity().getResources().getColor(color));
        mTvPopTitle.setTextColor(getActivity().getResources().getColor(color));
        // mBtnDele lives in the main layout but takes the popup text colour.
        mBtnDele.setTextColor(getActivity().getResources().getColor(color));
    }

    @Override
    public void onStart() {
        // onStart runs on every return to the foreground. super.onStart is still called on this
        // early-exit path, so the lifecycle chain is kept.
        if (mReceiversRegistered) {
            super.onStart();
            return;
        }
        mReceiversRegistered = true;
        IntentFilter updateFromServerSuccessfilter = new IntentFilter("com.garvirel.android.wiki.update_from_server");
        getActivity().registerReceiver(mUpdateFromServerSuccessReceiver, updateFromServerSuccessfilter);
        IntentFilter updateToServerfilter = new IntentFilter("com.garvirel.android.wiki.update_to_server");
        getActivity().registerReceiver(mUpdateToServerReceiver, updateToServerfilter);
        IntentFilter favorDataChangefilter = new IntentFilter("com.garvirel.android.wiki.favor_data_change");
        getActivity().registerReceiver(mFavorDataChangeReceiver, favorDataChangefilter);
        IntentFilter offlineCompletefilter = new IntentFilter("com.garvirel.android.wiki.download.complement");
        getActivity().registerReceiver(mOfflineCompleteReceiver, offlineCompletefilter);
        IntentFilter loginModeFilter = new IntentFilter("com.garvirel.android.wiki.exit_login");
        getActivity().registerReceiver(mLoginModeReceiver, loginModeFilter);
        IntentFilter loginSuccessFilter = new IntentFilter("com.garvirel.android.wiki.login_success");
        getActivity().registerReceiver(mLoginSuccessReceiver, loginSuccessFilter);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.garvirel.android.wiki.language");
        getActivity().registerReceiver(mLanguageReceiver, mFilter);
        // Seven receivers are registered on the first start only and unregistered in onDestroy. Each
        // registration pairs with one unregister there.
        super.onStart();
    }

    /**
     * 显示登陆
     */
    private void showLoginInfo() {
        // A null token means logged out, which sets the login prompt flag. When logged in,
        // isShowSyncBtn hides the filter header if no favourites are loaded. The header is made
        // visible first, so callers that have no data hide it again afterwards.
        mToken = WFUserBean.getToken();
        mRelaFiltrate.setVisibility(View.VISIBLE);
        if (mToken == null) {
            mSharePrefUtil.setLoginIsShow(true);
        } else {
            mSharePrefUtil.setLoginIsShow(false);
            isShowSyncBtn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        // The static adapter may still hold an earlier activity, so it gets the current one and is
        // attached again.
        super.onResume();
        Log.e("favor", "onResume");
        if (mFavorAdapter != null) {
            mFavorAdapter.setContext(getActivity());
            mListView.setAdapter(mFavorAdapter);
        }
        // Skipped while filtered so that the header and the login flag set in onActivityResult are
        // not reset.
        if(!isFiltratedState) {
            showLoginInfo();
        }
        MobclickAgent.onPageStart("MainScreen");
    }

    /**
     * UI元素初始化
     */
    private void initUI() {
        ImageButton mBtnExit = (ImageButton) mLayout.findViewById(R.id.exit_btn);
        mTvCancelFiltrate = (TextView) mHeadView.findViewById(R.id.filtrate_name_tv);
        mLLfiltrate = (LinearLayout) mHeadView.findViewById(R.id.filtrate_linearLayout2);
        mRelaFiltrate = (RelativeLayout) mHeadView.findViewById(R.id.rela_filtrate);
        mFiltrateTitle = (TextView) mHeadView.findViewById(R.id.filtrate_tip_tv);
        mRelaTop = (RelativeLayout) mLayout.findViewById(R.id.favor_top);
        mLetterListView = (MyLetterListView) mLayout.findViewById(R.id.mySideBar1);
        mTvLetter = (TextView) mLayout.findViewById(R.id.overlay);
        mFavorLayout = (RelativeLayout) mLayout.findViewById(R.id.favor_layout);
        mRela = (RelativeLayout) mLayout.findViewById(R.id.mbike_rela);
        mListView = (LJListView) mLayout.findViewById(R.id.mbike_listView1);
        mDeleLayout = (RelativeLayout) mLayout.findViewById(R.id.realative_favor_delete);
        mBtnDele = (TextView) mLayout.findViewById(R.id.btn_favor_delete);
        mBarLayout = (RelativeLayout) mLayout.findViewById(R.id.favor_progress_layout);
        mFavorHint = (TextView) mLayout.findViewById(R.id.favor_help_hint);
        mImgFavor = (ImageView) mLayout.findViewById(R.id.img_favaor);
        mTitle = (TextView) mLayout.findViewById(R.id.favor_title);
        mRelaTop = (RelativeLayout) mLayout.findViewById(R.id.favor_top);
        mFirstTitle = (TextView) mLayout.findViewById(R.id.tv_favor_title);
        mSecondTitle = (TextView) mLayout.findViewById(R.id.tv_favor_subtitle);
        mFavorHelp = (RelativeLayout) mLayout.findViewById(R.id.img_favor_help);
        mImgHelp = (ImageView) mLayout.findViewById(R.id.img_help);


        // With this header in place, onItemClick treats the first data row as position 2.
        mListView.addHeaderView(mHeadView);
        mLetterListView.setOnTouchingLetterChangedListener(this);
        mLLfiltrate.setOnClickListener(this);
        mFavorHelp.setOnClickListener(this);
        mDeleLayout.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(0);
        // Pull-to-refresh is on and load-more is off, which is why onLoadMore is empty.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false, "");
        mListView.setIsAnimation(true);
        mListView.setXListViewListener(this);
        mBtnDele.setOnClickListener(this);
        mRelaFiltrate.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);
        // The side bar's top margin is the measured header height, plus the top bar height when
        // the bar is shown. For example, a 48px header and a 50px bar give y = 98.
        int y = 0;
        if (isFromPostDetail) {
            mRelaTop.setVisibility(View.GONE);
            // The popups are static and may still be showing from another instance, so they are
            // closed before the top bar is hidden.
            if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
                dismissPopup();
            }
            y = getHeight(mHeadView);
        } else {
            mRelaTop.setVisibility(View.VISIBLE);
            y = getHeight(mHeadView) + getHeight(mRelaTop);
        }
        setLayoutY(mLetterListView, y);
    }

    public static int getHeight(View view) {
        // UNSPECIFIED in both directions gives the view's natural size before any layout pass.
        // measure() also overwrites the view's current measured size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public static void setLayoutY(View view, int y) {
        // The view must already have layout params, as it does when it comes from an inflated
        // layout. The result is a fresh RelativeLayout.LayoutParams, so any earlier alignment
        // rules are replaced by ALIGN_PARENT_RIGHT alone.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view
                .getLayoutParams());

        margin.setMargins(margin.leftMargin, y, margin.rightMargin, margin.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /**
             * 筛选
             */
            case R.id.filtrate_linearLayout2:
                // When filtered, the header click clears the filter. isFiltratedState is set false
                // before initData because initData ignores calls while a filter is active.
                if (isFiltratedState) {
                    //去掉筛选
                    //假如mPopupWindow1已经显示
                    if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
                        dismissPopup();
                    }
                    isFiltratedState = false;
                    mFiltrateTitle.setText(getActivity().getString(R.string.filtrate_tip));
                    mTvCancelFiltrate.setText(getActivity().getString(R.string.filtrate_title));
                    initData();
                } else {//选择标签,得到筛选后的数据
                    //添加自定义事件
                    CustomEventUtil.setCustomEvent(getActivity(), "MyWiki", "dest", "百科筛选");

                    //筛选获得标签
                    mBarLayout.setVisibility(View.VISIBLE);
                    // The label list is built synchronously on the UI thread, between showing and
                    // hiding the progress bar in the same call.
                    filtrateLabel();
                    mBarLayout.setVisibility(View.GONE);

                    // An empty list gets a toast. A null adapter means the first load has not
                    // finished, so the same toast is shown.
                    if (mFavorLists.size() == 0) {
                        ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_toast));
                    } else if (mFavorAdapter != null) {
                        //跳转
                        Intent filtrateIntent = new Intent(getActivity(), FiltrateActivity.class);
                        //传递标签数据
                        filtrateIntent.putStringArrayListExtra("filtrate", newFiltrateLabelData);
                        // Request code 0. The chosen label comes back through onActivityResult
                        // with result code -1, which is Activity.RESULT_OK.
                        startActivityForResult(filtrateIntent, 0);
                        getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                    } else {
                        ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.favor_toast));
                    }
                }

                break;
            case R.id.exit_btn:
                // The refresh indicator is stopped before the host activity finishes.
                onLoad();
                getActivity().finish();
                break;
            case R.id.realative_favor_delete:
            case R.id.btn_favor_delete:
                Log.e("", "15");
                // Delete mode needs loaded data and an adapter. showPop then shows the popups and
                // switches rows to checkboxes.
                if (mFavorLists.size() == 0) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.favor_toast));
                } else if (mFavorAdapter != null) {
                    showPop();
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.favor_load_unFinish_toast));
                }
                break;
            case R.id.img_favor_help:
                Intent intent = new Intent(getActivity(), InstructionActivity.class);
                intent.putExtra("helpType", 0);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.tv_popup_back:
                // Setting the flag makes dismissPopup also hide the checkboxes and clear every
                // selection.
                isPopBack = true;
                dismissPopup();
                break;
        }
    }

    /**
     * 从本地缓冲的数据中筛选标签
     */
    private void filtrateLabel() {
        // Builds the distinct category labels of all loaded favourites that have a non-null title.
        // Comma-separated categories are split, and empty or literal "null" categories are
        // skipped. For example, categories "A,B" and "B" give raw [A, B, B] and distinct {A, B}.
        // Because a HashSet removes the duplicates, the label order is not kept. With no
        // favourites both lists keep their previous contents.
        int size = mFavorLists.size();
        if (size != 0) {
            if (filtraLabelteData != null && filtraLabelteData.size() != 0) {
                filtraLabelteData.clear();
            }
            for (int i = 0; i < size; i++) {
                FavoriteBean mFavoriteBean = mFavorLists.get(i);
                if (mFavoriteBean.getTitle() != null) {
                    String label = mFavoriteBean.getCategory();
                    //假如标签有内容
                    if (!TextUtils.isEmpty(label) && !label.equals("null")) {
                        //假如包含","
                        if (label.contains(",")) {
                            String[] tempLabel = label.split(",");
                            //将不同标签分开存储
                            for (int j = 0; j < tempLabel.length; j++) {
                                filtraLabelteData.add(tempLabel[j]);
                            }
                        } else {
                            filtraLabelteData.add(label);
                        }
                    }
                }
            }
            // The distinct list is cleared before refilling, so labels from the previous call are
            // not kept.
            if (newFiltrateLabelData != null && newFiltrateLabelData.size() != 0) {
                newFiltrateLabelData.clear();
            }
            //去掉重复的标签
            Set<String> set = new HashSet<String>();
            set.addAll(filtraLabelteData);
            newFiltrateLabelData.addAll(set);
        }
    }

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Hides the letter overlay; onTouchingLetterChanged posts this runnable 1s after the
            // last touch.
            mTvLetter.setVisibility(View.GONE);
        }
    };

    /**
     * 从服务器更新数据成功的通知
     */
    private BroadcastReceiver mUpdateFromServerSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The refresh stop goes through the handler after 100ms, and the local reload then
            // shows the data that was just pulled from the server.
            Message msg = Message.obtain();
            msg.obj = "stopLoad";
            handler.sendMessageDelayed(msg, 100);
            if (isRefreshing) {
                isRefreshing = false;
            }
            initData();

        }
    };

    /**
     * 加载本地数据的后台线程
     */
    class QueryFavorForumTask extends AsyncTask<Void, Void, ArrayList<FavoriteBean>> {

        @Override
        protected ArrayList<FavoriteBean> doInBackground(Void... params) {
            // Runs off the UI thread and touches no views. It returns an empty list when there are
            // no local favourites.
            ArrayList<FavoriteBean> newTempDatas = new ArrayList<FavoriteBean>();

            newTempDatas = FavoriteBean.queryFavorLists();
            //加载出最新数据后，添加到集合
            int size = newTempDatas.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    FavoriteBean mFavoriteBean = newTempDatas.get(i);
                    String mFavorTitle = mFavoriteBean.getTitle();
                    if (mFavorTitle != null) {
                        // Only the text after the last colon is kept, both as the title and as the
                        // pinyin source. For example, "Wiki:Dragon" becomes title "Dragon", with
                        // pinyin taken from "Dragon".
                        if (mFavorTitle.contains(":")) {
                            String[] titleStrm = mFavorTitle.split(":");
                            String pinyin = PinyinUtils.getAlpha(titleStrm[titleStrm.length - 1]);
                            mFavoriteBean.setPinyin(pinyin);
                            mFavoriteBean.setTitle(titleStrm[titleStrm.length - 1]);
                        } else {
                            String pinyin = PinyinUtils.getAlpha(mFavorTitle);
                            mFavoriteBean.setPinyin(pinyin);
                        }
                    }
                }
                // 根据a-z进行排序源数据
                Collections.sort(newTempDatas, new PinyinComparator());
                //将排好序的集合返回
                return newTempDatas;
            }
            return newTempDatas;
        }

        @Override
        protected void onPostExecute(ArrayList<FavoriteBean> result) {
            // Progress and refresh always stop. A result that arrives after a filter was applied
            // is then dropped, so the filtered view is kept.
            mBarLayout.setVisibility(View.GONE);
            onLoad();
            if (isFiltratedState)
                return;
            else {
                // No favourites: the shared list is cleared, the empty-state view is shown, and
                // the side bar is hidden. The filter header is hidden after showLoginInfo because
                // that call makes it visible. An existing adapter is kept and emptied.
                if (result.size() == 0) {//没有数据的时候
                    if (mFavorLists != null && mFavorLists.size() != 0) {
                        mFavorLists.clear();
                    }
                    showRecForum();
                    showLoginInfo();
                    mLetterListView.setVisibility(View.GONE);
                    mRelaFiltrate.setVisibility(View.GONE);
                    if (mFavorAdapter == null) {
                        mListView.setAdapter(null);
                    } else {
                        mFavorAdapter.setData(mFavorLists);
                        mFavorAdapter.notifyDataSetChanged();
                    }

                } else {//有数据时
                    // The shared static list is refilled in place before showLoginInfo, so
                    // isShowSyncBtn sees the new size.
                    if (mFavorLists != null && mFavorLists.size() != 0) {
                        mFavorLists.clear();
                    }
                    mFavorLists.addAll(result);
                    showLoginInfo();
                    mListView.setVisibility(View.VISIBLE);
                    mLetterListView.setVisibility(View.VISIBLE);
                    mRela.setVisibility(View.GONE);
                    // A new adapter starts with checkboxes hidden, so a completed load always
                    // leaves delete mode.
                    mFavorAdapter = new MyFavorAdapter(getActivity(), mFavorLists, mBarLayout, mCurrentApiVersion, mIsComplexFont);
                    mFavorAdapter.isShowCheckBox(false);
                    mListView.setAdapter(mFavorAdapter);
                }
            }
        }
    }

    private void syncFavorDataFromServer() {
        WikiHttpService httpService = new WikiHttpService();
        // Pulls the server's favourites with this fragment as the callback target. A successful
        // pull is followed by the update_from_server broadcast handled above.
        httpService.favorOperate(getActivity(), 5, null, null, null, true, true, this);
    }

    private void syncFavorDataToServer() {
        final ArrayList<FavoriteBean> mChangedFavorData = new ArrayList<FavoriteBean>();
        final ArrayList<FavoriteBean> queryCancelFavorFailedLists = new ArrayList<FavoriteBean>();

        // Uploads local favourites and local cancellations whose earlier upload failed, each as
        // its own batch chain. Only the favour chain ends with a server pull; the cancel chain
        // ends with a favor_data_change broadcast. If hasSyncData is true but both lists are
        // empty, no request is sent.
        if (FavoriteBean.hasSyncData()) {
            ArrayList<FavoriteBean> queryFromNoFavorFroum = FavoriteBean.queryFavorFailedLists();
            ArrayList<FavoriteBean> queryFromNoFavorFroumDelet = FavoriteBean.queryCancelFavorFailedLists();
            if (queryFromNoFavorFroum.size() > 0) {
                dataDivide(true, queryFromNoFavorFroum);
            }

            if (queryFromNoFavorFroumDelet.size() > 0) {
                dataDivide(false, queryFromNoFavorFroumDelet);
            }

        } else {
            // With nothing pending locally, it goes straight to pulling from the server.
            syncFavorDataFromServer();
        }

    }

    private void dataDivide(boolean isFavor, ArrayList<FavoriteBean> dataItemList) {
        // Splits the items into batches of at most 30. Each batch gets a comma-joined key string,
        // and items with an empty key stay in the batch but not in the string. Only the final
        // batch is marked as last, and all batches are sent at once without waiting for earlier
        // ones.
        if (dataItemList.size() <= 30) {
            StringBuffer mOperationFavorData = new StringBuffer();
            for (int i = 0; i < dataItemList.size(); i++) {
                FavoriteBean mFavoriteBean = dataItemList.get(i);
                if (!TextUtils.isEmpty(mFavoriteBean.getKey())) {
                    mOperationFavorData.append(mFavoriteBean.getKey());
                    mOperationFavorData.append(",");
                }
            }
            dataFavor(isFavor, dataItemList, true, mOperationFavorData);
            return;
        }
        // 每次最多上传30条,分批上传
        int syncNum = (int) (Math.ceil(dataItemList.size() / 30f));
        int t = syncNum;
        ArrayList<FavoriteBean> mTempFavorData;
        StringBuffer mOperationFavorData;
        for (int i = 0; i < syncNum; i++) {
            mTempFavorData = new ArrayList<FavoriteBean>();
            mOperationFavorData = new StringBuffer();
            for (int j = 0; j < 30; j++) {
                int position = i * 30 + j;
                if (dataItemList.size() > position) {
                    FavoriteBean mFavoriteBean = dataItemList.get(position);
                    mTempFavorData.add(mFavoriteBean);
                    Log.e("FavorFroum", "分次上传" + i + "次   " + String.valueOf(dataItemList.get(i * 30 + j)));
                    Log.e("FavorFroum", "分次上传   " + (i * 30 + j));
                    if (!TextUtils.isEmpty(mFavoriteBean.getKey())) {
                        mOperationFavorData.append(mFavoriteBean.getKey());
                        mOperationFavorData.append(",");
                    }
                }
            }
            // t counts down from syncNum, so it reaches 0 only on the final loop pass, and that
            // batch is the one sent with isLastSync true.
            t--;
            if (t > 0) {
                dataFavor(isFavor, mTempFavorData, false, mOperationFavorData);
            } else { //已经结束
                dataFavor(isFavor, mTempFavorData, true, mOperationFavorData);
            }
        }
    }

    private void dataFavor(final boolean isFavor, ArrayList<FavoriteBean> dataItemList, final boolean isLastSync, StringBuffer mOperationFavorData) {
        // Only the last batch acts on success. Favours go on to pull from the server, while
        // cancellations broadcast favor_data_change, which reloads local data. A failure on any
        // batch runs showTimeOutUI.
        WFUICallBackHandle callback = new WFUICallBackHandle() {

            @Override
            public void onSuccess() {
                super.onSuccess();
                if (isLastSync) {
                    if (isFavor) {
                        syncFavorDataFromServer();
                    } else {
                        Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
                        // The request may finish after the fragment has detached, when getActivity
                        // returns null, so the broadcast is skipped in that case.
                        Context context = getActivity();
                        if (context != null) {
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                showTimeOutUI();
            }

        };
        // No item in this batch has a key: nothing is sent, and the sync moves on as after a
        // successful batch.
        if (mOperationFavorData.length() == 0) {
            callback.onSuccess();
            return;
        }
        // Removes the trailing comma added after each key.
        mLocalFavorData = mOperationFavorData.substring(0, mOperationFavorData.length() - 1);
        WFFavorService.Favor_ListCollect(dataItemList, mLocalFavorData, isFavor, callback);
    }

    /**
     * 收到同步通知后从服务器拉取数据
     */
    private BroadcastReceiver mUpdateToServerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            syncFavorDataFromServer();
        }
    };

    /**
     * 刷新收藏界面Listview
     */
    private BroadcastReceiver mFavorDataChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The font flag is refreshed before reloading, so the adapter built in onPostExecute
            // uses the current language setting.
            mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
            if (isSynClick) {
                isSynClick = false;
                initData();
            }
            initData();
            Log.e("favor", "mFavorDataChangeReceiver1 " + mCurrentProgress);

        }
    };

    //离线下载完成
    private BroadcastReceiver mOfflineCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mSharePrefUtil.getOfflineItems();
        }
    };

    /**
     * 退出登录
     */
    private BroadcastReceiver mLoginModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On logout, clearing isFirstLogin sends later timeouts down the plain stopLoad path.
            showLoginInfo();
            isFirstLogin = false;
        }
    };
    /**
     * 登录成功之后的回调
     */
    private BroadcastReceiver mLoginSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter is cleared so that initData can run. isFirstLogin makes the timeout
            // handlers use their post-login messages. isRefreshing lets judgeIsLoginOverdue stop
            // the loading state when no sync starts.
            isFiltratedState = false;
            mBarLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            isFirstLogin = true;
            isRefreshing = true;
            judgeIsLoginOverdue();
        }
    };
    private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the texts that follow the language and re-reads the skin and font flags. With
            // a network, a token read earlier by showLoginInfo, and a true judgeToken result, it
            // uploads pending changes; otherwise it reloads locally.
            mBtnDele.setText(R.string.title_btn);
            mFirstTitle.setText(R.string.shoucang_1);
            mSecondTitle.setText(R.string.shoucang_2);
            //popup
            mTvPopAll.setText(R.string.popup_all_select);
            mTvPopDel.setText(R.string.popup_baike_del);
            mTvCancelFiltrate.setText(R.string.filtrate_cancel);
            bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
            mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
            if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
                if (mToken != null) {
                    // judgeToken has side effects: it may start a token refresh or a local load
                    // itself before returning false.
                    boolean isLocalTokenOverdue = judgeToken();
                    //判断登录是否过期
                    if (isLocalTokenOverdue) {
                        mBarLayout.setVisibility(View.VISIBLE);
                        syncFavorDataToServer();
                    } else {
                        initData();
                    }
                } else {
                    initData();
                }
            } else {
                initData();
            }
        }
    };
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            setSKinMode();
        }
    };
    /**
     * 标签数据
     */
    private ArrayList<String> filtraLabelteData = new ArrayList<String>();
    /**
     * 更新后的标签列表
     */
    private ArrayList<String> newFiltrateLabelData = new ArrayList<String>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj.equals("bar")) {
                mBarLayout.setVisibility(View.VISIBLE);
            } else if (msg.obj.equals("popup")) {
                int[] pos = new int[2];
                // The top popup is placed at the top bar's on-screen y, so it covers the bar. The
                // bottom popup sits at the bottom of the favourites layout.
                mRelaTop.getLocationOnScreen(pos);
                int y = pos[1];
                int offsetX = 0;
                mPopupWindow1.showAtLocation(mRelaTop, Gravity.TOP, offsetX, y);
                mPopupWindow2.showAtLocation(mFavorLayout, Gravity.BOTTOM, 0, 0);

            } else if (msg.obj.equals("closePopup")) {
                if (mPopupWindow1.isShowing()) {
                    mPopupWindow1.dismiss();
                }
                if (mPopupWindow2.isShowing()) {
                    mPopupWindow2.dismiss();
                }
            } else if (msg.obj.equals("stopLoad")) {
                //假如mPopupWindow1已经显示
                if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
                    isPopBack = true;
                    dismissPopup();
                }
                mBarLayout.setVisibility(View.GONE);
                onLoad();
            } else if (msg.obj.equals("fromServerOutTime")) {
                // Timeout after login: the empty-state view is shown and the shared list is
                // cleared, so the adapter shows nothing.
                showRecForum();
                mLetterListView.setVisibility(View.GONE);
                mRelaFiltrate.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (mFavorAdapter == null) {
                    mListView.setAdapter(null);
                } else {
                    mFavorLists.clear();
                    mFavorAdapter.setData(mFavorLists);
                    mFavorAdapter.notifyDataSetChanged();
                }
            } else if (msg.obj.equals("toServerOutTime")) {
                // Upload timeout after login: the local data is reloaded so the list still shows
                // what is stored on the device.
                mListView.setVisibility(View.VISIBLE);
                mBarLayout.setVisibility(View.GONE);
                //重新加载本地数据
                initData();
            } else if (msg.obj.equals("stopSynClick")) {
                isSynClick = false;
            }
        }
    };

    /**
     * 加载本地收藏数据
     */
    private void initData() {
        // Does nothing while filtered. Otherwise it shows the progress bar through the handler,
        // resets the selection count and starts the background load.
        if (!isFiltratedState) {
            Message msg = Message.obtain();
            msg.obj = "bar";
            handler.sendMessage(msg);
            isFiltratedState = false;
            checkNum = 0;
            QueryFavorForumTask task = new QueryFavorForumTask();
            // From API 11, execute() runs tasks one at a time on a serial executor; the thread
            // pool lets this load run alongside other tasks.
            if (Build.VERSION.SDK_INT > 10)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                task.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the seven receivers that onStart registered.
        getActivity().unregisterReceiver(mFavorDataChangeReceiver);
        getActivity().unregisterReceiver(mUpdateToServerReceiver);
        getActivity().unregisterReceiver(mOfflineCompleteReceiver);
        getActivity().unregisterReceiver(mLoginModeReceiver);
        getActivity().unregisterReceiver(mLoginSuccessReceiver);
        getActivity().unregisterReceiver(mLanguageReceiver);
        getActivity().unregisterReceiver(mUpdateFromServerSuccessReceiver);
        // The flag is static, so it is reset here to stop a later instance from starting in the
        // filtered state.
        isFiltratedState = false;
        //假如mPopupWindow1已经显示,销毁掉popup
        if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
            dismissPopup();
        }
        onLoad();
        //取消对话框
        DialogUtils.hideDialog();
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Data rows start at position 2, so position - 2 is the list index. The size guard allows
        // positions up to size + 1. For example, with 5 items position 6 maps to index 4, and
        // position 7 returns.
        if (mFavorLists != null && mFavorLists.size() != 0) {
            if(mFavorLists.size()<position-1) return;
            if (position < 2)
                return;
            boolean isCkeckBox = mFavorAdapter.getCheckBoxIsShow();
            if (isCkeckBox) {
                CheckBox chkBox = (CheckBox) view.findViewById(R.id.select_chk);
                chkBox.toggle();
                // Selection state is stored by data index in the adapter's static map, which
                // dismissPopup later clears.
                MyFavorAdapter.getIsSelected().put(position - 2, chkBox.isChecked());
                if (chkBox.isChecked()) {
                    checkNum++;
                } else {
                    checkNum--;
                }
                // The label switches to deselect-all once every row of the shown list is checked.
                // For example, a 3-row filtered list with 3 checks shows the deselect label.
                if (isFiltratedState) {
                    if (checkNum == mFiltrateFavorLists.size()) {
                        mTvPopAll.setText(R.string.popup_all_select_no);
                    } else {
                        mTvPopAll.setText(R.string.popup_all_select);
                    }
                } else {
                    if (checkNum == mFavorLists.size()) {
                        mTvPopAll.setText(R.string.popup_all_select_no);
                    } else {
                        mTvPopAll.setText(R.string.popup_all_select);
                    }
                }
            } else {
                //添加自定义事件
                CustomEventUtil.setCustomEvent(getActivity(), "ArticleView", "from", "快捷_我的百科");

                //跳转到帖子详情
                FavoriteBean mFavoriteBean = (isFiltratedState ? mFiltrateFavorLists : mFavorLists).get(position - 2);
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("postDetail", mFavoriteBean.getKey());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        mTvLetter.setVisibility(View.VISIBLE);
        mTvLetter.setText(s);
        Log.e("FavorFroumFragment", "s: " + s);
        // alphaIndexer returns 0 when no pinyin matches, so an unknown letter scrolls to the top.
        int position = alphaIndexer(s);
        mListView.setSelection(position);
        // Removing the pending runnable first means the overlay hides 1s after the last touch, not
        // after the first.
        mTvLetter.removeCallbacks(mRunnable);
        mTvLetter.postDelayed(mRunnable, 1000);
    }

    @SuppressLint("DefaultLocale")
    public int alphaIndexer(String s) {
        int position = 0;
        for (int i = 0; i < mFavorLists.size(); i++) {
            if (mFavorLists.get(i).getPinyin() != null && mFavorLists.get(i).getPinyin().startsWith(s)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 从帖子详情中得到这个参数启动收藏界面
     */
    public void setIsFromPostDetail(boolean isFromPostDetail) {
        // Call this before onCreateView, since initUI only reads the flag there.
        this.isFromPostDetail = isFromPostDetail;
    }


    // 是否正在下拉刷新
    private boolean isRefreshing;

    @Override
    public void onRefresh() {
        String token = WFUserBean.getToken();
        // When logged out, already refreshing or filtered, the indicator stops after 100ms.
        // Otherwise doRefresh is posted to the current thread's looper.
        if (token == null || isRefreshing || isFiltratedState) {
            Message msg = Message.obtain();
            msg.obj = "stopLoad";
            handler.sendMessageDelayed(msg, 100);
        } else {

            isRefreshing = true;
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    doRefresh();
                }
            });

        }

    }

    private void doRefresh() {
        // Without a network, refresh stops at once with a toast. With one, judgeIsLoginOverdue
        // decides whether a sync starts.
        if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
            judgeIsLoginOverdue();
        } else {
            Message msg = Message.obtain();
            msg.obj = "stopLoad";
            handler.sendMessageDelayed(msg, 100);
            //没有网络情况下,做停止涮新标识
            if (isRefreshing) {
                isRefreshing = false;
            }
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.home_toast_loadmore));
        }
    }


    private void judgeIsLoginOverdue() {
        // A true result starts the upload-then-pull sync, which later clears the refresh state.
        // Otherwise any refresh in progress is stopped right away.
        boolean isLocalTokenOverdue = judgeToken();
        //判断登录是否过期
        if (isLocalTokenOverdue) {
            syncFavorDataToServer();
        } else {
            if (isRefreshing) {
                Message msg = Message.obtain();
                msg.obj = "stopLoad";
                handler.sendMessage(msg);
                isRefreshing = false;
            }
        }
    }

    /**
     * 判断token是否过期
     */
    private boolean judgeToken() {
        // Returns true only when logged in with a still-valid login. An expired login starts a
        // token update whose success reruns the upload, while its failure is ignored, and any
        // refresh stops now. When logged out, local data is reloaded.
        boolean isOverdue = true;
        if (WFUserBean.isLogin()) {
            if (!WFUserBean.isLoginValid()) {
                WFBaseService.WF_updateToken(new WFHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable t) {
                    }

                    @Override
                    public void onSuccess() {
                        syncFavorDataToServer();
                    }
                });
                if (isRefreshing) {
                    Message msg = Message.obtain();
                    msg.obj = "stopLoad";
                    handler.sendMessage(msg);
                    isRefreshing = false;
                }
                isOverdue = false;
            }
        } else {
            initData();
            isOverdue = false;
        }
        return isOverdue;
    }

    @Override
    public void toServerOutTime() {
        super.toServerOutTime();
        if (isRefreshing) {
            isRefreshing = false;
        }
        Message msg = Message.obtain();
        if (isFirstLogin) {
            msg.obj = "toServerOutTime";
        } else if (isSynClick) {
            msg.obj = "stopSynClick";
        } else {
            msg.obj = "stopLoad";
        }
        handler.sendMessage(msg);
        ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.internet_outtime));
    }

    @Override
    public void showTimeOutUI() {
        super.fromServerOutTime();
        if (isRefreshing) {
            isRefreshing = false;
        }
        Message msg = Message.obtain();
        if (isFirstLogin) {
            msg.obj = "fromServerOutTime";
        } else if (isSynClick) {
            msg.obj = "stopSynClick";
        } else {
            msg.obj = "stopLoad";
        }
        handler.sendMessage(msg);
        ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.internet_outtime));
    }

    /**
     * Only ever hides the filter header when the list is empty; showLoginInfo is what makes it
     * visible.
     */
    private void isShowSyncBtn() {
        if (mFavorLists.size() == 0) {
            mRelaFiltrate.setVisibility(View.GONE);
        }
    }

    /**
     * 无数据的时候显示的画面
     */
    private void showRecForum() {
        // Swaps the progress bar for the empty-state view.
        mBarLayout.setVisibility(View.GONE);
        mRela.setVisibility(View.VISIBLE);
    }

    private void onLoad() {
        // Stops the pull-refresh indicator and stamps it with the current month, day, hour and
        // minute.
        mListView.stopRefresh();
        mListView.setRefreshTime(getTime());
    }

    /**
     * 获取时间
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onLoadMore() {

    }


    private void initPopupWindow() {
        // 获取顶部弹出布局的视图
        popupTopView = getActivity().getLayoutInflater().inflate(R.layout.popup_baike_top, null);
        // 创建PopupWindow实例
        mPopupWindow1 = new PopupWindow(popupTopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        View contentView2 = getActivity().getLayoutInflater().inflate(R.layout.popup_baike_bottom, null);
        mPopupWindow2 = new PopupWindow(contentView2,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        mTvPopBack = (TextView) popupTopView.findViewById(R.id.tv_popup_back);
        mTvPopAll = (TextView) popupTopView.findViewById(R.id.tv_popup_all_sel);
        mTvPopTitle = (TextView) popupTopView.findViewById(R.id.tv_popup_title);

        mTvPopDel = (TextView) contentView2.findViewById(R.id.tv_popup_del);
        mRlPopBottom = (RelativeLayout) contentView2.findViewById(R.id.rl_popup_bottom);

        // Back, select-all and delete are all routed to onClick, whose switch only has a case for
        // back.
        mTvPopBack.setOnClickListener(this);
        mTvPopAll.setOnClickListener(this);
        mTvPopDel.setOnClickListener(this);
    }

    /**
     * 显示popupWindow1,2
     */
    public void showPop() {
        // Clears the previous count and label, shows both popups through the handler, and switches
        // rows to checkbox mode.
        checkNum = 0;
        mTvPopAll.setText(R.string.popup_all_select);
        Message msg = Message.obtain();
        msg.obj = "popup";
        handler.sendMessage(msg);
        if (mFavorAdapter != null) {
            mFavorAdapter.isShowCheckBox(true);
            mFavorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 监听返回键和菜单键,关闭PopupWindow1,2
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or menu while the top popup is showing clears the selection and closes both popups.
        // It returns true when the key was used so the caller can skip its default handling.
        boolean isKeyDown = false;
        if (mPopupWindow1 != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && mPopupWindow1.isShowing()) {
                isPopBack = true;
                dismissPopup();
                isKeyDown = true;
            } else if ((keyCode == KeyEvent.KEYCODE_MENU) && mPopupWindow1.isShowing()) {
                isPopBack = true;
                dismissPopup();
                isKeyDown = true;
            }
        }
        return isKeyDown;
    }

    /**
     * 消除PopupWindow1,2
     */
    private static void dismissPopup() {
        // Static and needs initPopupWindow to have run. When isPopBack is set, it also leaves
        // checkbox mode and unchecks every index of the shown list. checkNum ends at 0 either way.
        mPopupWindow1.dismiss();
        mPopupWindow2.dismiss();
        //点击返回,取消所有被选中的CheckBox
        if (isPopBack) {
            isPopBack = false;
            if (mFavorAdapter != null) {
                mFavorAdapter.isShowCheckBox(false);
                mFavorAdapter.notifyDataSetChanged();
            }
            if (isFiltratedState) {
                for (int i = 0; i < mFiltrateFavorLists.size(); i++) {
                    //假如被选中
                    if (MyFavorAdapter.getIsSelected().get(i)) {
                        MyFavorAdapter.getIsSelected().put(i, false);
                        checkNum--;
                    }
                }
            } else {
                for (int i = 0; i < mFavorLists.size(); i++) {
                    //假如被选中
                    if (MyFavorAdapter.getIsSelected().get(i)) {
                        MyFavorAdapter.getIsSelected().put(i, false);
                        checkNum--;
                    }
                }
            }
        }
        //重置选中计数
        checkNum = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result -1 with data applies a filter. Any other result, or null data, leaves the
        // current state unchanged.
        if (data != null) {
            switch (resultCode) {
                case -1:
                    isFiltratedState = true;
                    mFiltrateFavorLists.clear();
                    String mFiltratedLabel = data.getStringExtra("filtratedLabel");
                    mRelaFiltrate.setVisibility(View.VISIBLE);
                    mTvCancelFiltrate.setText(getActivity().getResources().getString(R.string.filtrate_cancel));
                    mSharePrefUtil.setLoginIsShow(false);
                    mFiltrateTitle.setText("“" + mFiltratedLabel + "”" + getActivity().getResources().getString(R.string.filtrate_result));
                    // Matching uses contains, so a label matches as a substring. For example,
                    // label "A" also keeps a favourite whose category is "AB".
                    for (int i = 0; i < mFavorLists.size(); i++) {
                        FavoriteBean mFavoriteBean = mFavorLists.get(i);
                        if (mFavoriteBean.getCategory() != null && mFavoriteBean.getCategory().contains(mFiltratedLabel)) {
                            mFiltrateFavorLists.add(mFavoriteBean);
                        }
                    }
                    // The adapter exists here because onClick only opens FiltrateActivity when it
                    // is non-null. The adapter is pointed at the filtered list, so row positions
                    // now index that list.
                    mFavorAdapter.setData(mFiltrateFavorLists);
                    mListView.requestLayout();
                    mFavorAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }
}
