/*
 * Builds the user's personal tab. initView binds every widget, sizes the NPS score grid, the
 * banner and the menu cells, and wires the clicks. initDataShow runs whenever the tab becomes
 * visible, or resumes while visible, and sends the requests for ads, the NPS survey, wiki and
 * document membership, course membership and study score. Each callback writes its result into
 * views and into MBAAccountHelper. The two membership callbacks meet in initLoginBg, which
 * recolours the header only after both have arrived. Shared boolean flags stop the survey from
 * being fetched again or submitted twice, and scroll offset plus night mode pick the header icons.
 */
package com.garvirel.android.modules.main.app.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeUserInfo;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.service.CourseServiceImpl;
import com.garvirel.android.modules.ke.manager.MBACourseUrlManager;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.MyAdAdapter;
import com.garvirel.android.modules.main.app.adapter.MyfragmentKeAdapter;
import com.garvirel.android.modules.main.app.adapter.NPSScoreAdapter;
import com.garvirel.android.modules.main.app.controller.TestActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment1;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MyFragmentKeModel;
import com.garvirel.android.modules.main.app.model.MyFragmentModel;
import com.garvirel.android.modules.main.app.model.MyStudyLeaveScoreModel;
import com.garvirel.android.modules.main.app.model.NPSModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.helper.ClickDistributeHelper;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.DataType;
import com.garvirel.android.modules.main.manager.MBAUrlManager;
import com.garvirel.android.modules.main.util.AdEventUtil;
import com.garvirel.android.modules.news.app.view.NumberAddView;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.DocChannelGuard;
import com.garvirel.framework.helper.DocVipGuard;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.utils.SystemUtil;
import com.garvirel.passport.model.AdModel;
import com.garvirel.passport.model.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的tab
 */
public class MyFragmentV3 extends MBABaseFragment1 implements View.OnClickListener, WikiVipScrollView.ScrollViewListener, MyfragmentKeAdapter.OnItemKeClickListener {

    /**
     * Tags handed to the course and document adapters through setType; itemClick compares the
     * incoming type with KE to decide which adapter's list to read the tapped entry from.
     */
    private static final String KE = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String DOC = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Re-read from MBAAccountHelper on every logged-in initDataShow, then used for the avatar and
     * display name.
     */
    private UserInfo2 userInfo2;
    private Button bt_nps_submit;
    private ConstraintLayout cl_nps_parent;
    private TextView tv_nps_high;
    private TextView tv_nps_low;
    private EditText et_nps_content;
    private NPSScoreAdapter npsScoreAdapter;
    private RecyclerView scoreRecyclerView;
    private RecyclerView docRecyclerView;//文档
    private MyfragmentKeAdapter docAdapter;//文档adapter
    private PopupWindow popWindow;
    private ImageView img_nps_close;
    /**
     * Index of the tapped score in the 0..10 grid, or -1 while nothing is picked. The grid data is
     * "0" to "10" in order, so the index equals the score and is sent as a string by setNpsData.
     * For example, tapping the tenth cell gives 9.
     */
    private int npsPosition;
    private ConstraintLayout clTopBg;
    private RelativeLayout rlTop;
    private TextView tvMy;
    private TextView tvStudyLevel, tvSmartBean;
    private ImageView ivSetting;
    private ImageView ivHead;
    private TextView tvName;
    private ImageView ivKaBg;
    private ConstraintLayout clAllKaBg;
    private ConstraintLayout clWikiVip;
    private ConstraintLayout clKeVip;
    private ConstraintLayout clDocVip;
    private NumberAddView tvVoucherNumber;
    private NumberAddView tvWelfareNumber;
    private TextView tvCollect;
    private TextView tvOrder;
    private TextView tvDownload;
    private TextView tvLearnPath, tvNoLoginTip;
    private RelativeLayout rlJoinClass;
    private ImageView ivJoinClass1, ivJoinClass2, ivJoinClass3;
    private RecyclerView keRecyclerView;//课程
    private TextView tvWikiVipDate, tvDocuVipDate, tvKeVipDate;
    private MyfragmentKeAdapter keAdapter;//课程adapter
    private TextView tvDocuDevote;//文档贡献
    private TextView tvDocuColumn;//文档版块
    private TextView tvDocuBuy;//文档购买
    private TextView tvDocuBonusPoint;//文档财富值
    private WikiVipScrollView scrollView;
    private LinearLayout llLoninContent;
    /**
     * Last class list drawn by setClassView. A new list whose logo URLs match it in order is
     * skipped, so icons are not reloaded on every refresh.
     */
    private List<MyFragmentModel.Class_listEntity> classModelList = new ArrayList<>();
    private View vStatusBar;//状态栏
    /**
     * isLoadWiki and isLoadKe are raised by the two membership callbacks and cleared together by
     * initLoginBg. The three vip flags record the latest membership state for the header
     * background.
     */
    private boolean isLoadWiki, isLoadKe, isWikiVip, isKeVip, isDocuVip;
    private RelativeLayout relativelayout_my_fragment;
    /**
     * isScrollBottom becomes true once the scroll view leaves the top and picks the scrolled icon
     * set in initNightMode. isVisibleToUser caches the last visibility hint so onResume reloads
     * data just for a showing tab.
     */
    private boolean isScrollBottom, isVisibleToUser;
    private MyFragmentModel.MemberinfoEntity wikiModel;
    private MyFragmentModel.DocinfoEntity docuModel;
    private NPSModel mNpsModel;
    private boolean curNightMode;
    private AdModel bannerAdModel;
    /**
     * Set at the start of initView; setUserVisibleHint checks it to decide whether views exist to
     * load data into right away.
     */
    private boolean isCreateSuccess;
    private MyAdAdapter adAdapter;
    /**
     * True while the survey card is showing. getNpsData skips its request while this is set, and
     * changcenpsUI hides the card when it is false.
     */
    private boolean bShowNPSSection ;
    /**
     * Raised in initView and cleared on the first successful getNps reply, even an empty one, so
     * the survey is fetched at most once per fragment instance.
     */
    private boolean bRequestNPS;
    /**
     * Blocks a second submission while one is in flight. A failure clears it at once; a success
     * clears it one second later.
     */
    private boolean bRequesting;
    private CardView cardViewAd;
    private ImageView app_user_bannner;
    private ImageView ivDayAndNight;

    public static MyFragmentV3 newInstance() {
        return new MyFragmentV3();
    }

    @Override
    protected int layoutId() {
        return 2131493279;
    }

    @Override
    protected void initView(View view) {
        // Raised before anything else so that a later visibility hint loads data immediately
        // instead of through the delayed path. bRequestNPS lets the first logged-in load ask for
        // the survey.
        isCreateSuccess = true;
        bRequestNPS = true;
        llLoninContent = view.findViewById(2131298028);
        vStatusBar = view.findViewById(2131300231);
        rlTop = view.findViewById(2131298678);
        scrollView = view.findViewById(2131298752);
        clTopBg = view.findViewById(2131296711);
        tvMy = view.findViewById(2131299810);
        ivDayAndNight = view.findViewById(2131297628);
        // The day/night toggle starts hidden. initNightMode and onScrollChanged still keep its
        // icon in step with mode and scroll position.
        ivDayAndNight.setVisibility(View.GONE);
        ivSetting = view.findViewById(2131297630);
        ivHead = view.findViewById(2131297629);
        tvName = view.findViewById(2131299808);
        clAllKaBg = view.findViewById(2131296615);
        ivKaBg = view.findViewById(2131297597);
        clWikiVip = view.findViewById(2131296700);
        clKeVip = view.findViewById(2131296699);
        clDocVip = view.findViewById(2131296698);
        tvWikiVipDate = view.findViewById(2131299813);
        tvDocuVipDate = view.findViewById(2131299811);
        tvKeVipDate = view.findViewById(2131299812);
        tvVoucherNumber = view.findViewById(2131300120);
        tvWelfareNumber = view.findViewById(2131300124);
        tvCollect = view.findViewById(2131299801);
        tvOrder = view.findViewById(2131299809);
        tvDownload = view.findViewById(2131299806);
        tvLearnPath = view.findViewById(2131299807);
        rlJoinClass = view.findViewById(2131298679);
        ivJoinClass1 = view.findViewById(2131297625);
        ivJoinClass2 = view.findViewById(2131297626);
        ivJoinClass3 = view.findViewById(2131297627);
        keRecyclerView = view.findViewById(2131298544);
        docRecyclerView = view.findViewById(2131298526);
        tvDocuDevote = view.findViewById(2131299805);
        tvDocuColumn = view.findViewById(2131299804);
        tvDocuBuy = view.findViewById(2131299803);
        tvDocuBonusPoint = view.findViewById(2131299802);
        LinearLayout llMenu1 = view.findViewById(2131298026);
        LinearLayout llMenu2 = view.findViewById(2131298025);
        LinearLayout llMenu3 = view.findViewById(2131298024);
        LinearLayout llMenu4 = view.findViewById(2131298027);
        tvStudyLevel = view.findViewById(2131300024);
        tvSmartBean = view.findViewById(2131300001);
        tvNoLoginTip = view.findViewById(2131299826);
        // Rounds the level and bean labels with a corner value of 11; their fill colour is set
        // further down.
        MBAViewUtil.setCorner(tvStudyLevel, 11);
        MBAViewUtil.setCorner(tvSmartBean, 11);
        llMenu1.setOnClickListener(this);
        llMenu2.setOnClickListener(this);
        llMenu3.setOnClickListener(this);
        llMenu4.setOnClickListener(this);

        View rlDoc = view.findViewById(2131298677);
        // Hands the document section to DocChannelGuard.hideIfClosed, which may hide it. The same
        // guard is applied to the document vip card in initClick.
        DocChannelGuard.hideIfClosed(rlDoc);

        cl_nps_parent = view.findViewById(2131296724);
        tv_nps_title = view.findViewById(2131299837);
        img_nps_close = view.findViewById(2131297338);
        scoreRecyclerView = view.findViewById(2131298739);
        tv_nps_low = view.findViewById(2131299835);
        tv_nps_high = view.findViewById(2131299834);
        et_nps_content = view.findViewById(2131297127);
        // When the feedback box has more text than fits, the touch asks its ancestors to stop
        // intercepting, so the box scrolls instead of the outer scroll view. The hold is released
        // on ACTION_UP. Returning false lets the EditText still handle the event itself, for
        // example for cursor placement.
        et_nps_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == 2131297127){
                    //解决et与外层scrollview的滑动冲突问题
                    if (canVerticalScroll(et_nps_content)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        bt_nps_submit = view.findViewById(2131296500);
        // Starts with no score picked. bShowNPSSection is still false here, so changcenpsUI only
        // hides the card.
        npsPosition = -1;
        changcenpsUI();
        npsScoreAdapter = new NPSScoreAdapter();
        scoreRecyclerView.setAdapter(npsScoreAdapter);
        // Eleven columns, one per score from 0 to 10, keep the whole scale on a single row.
        scoreRecyclerView.setLayoutManager(new GridLayoutManager(context, 11));
        // Spacing uses the screen width in dp minus 304 dp, split over the 10 gaps between 11
        // cells, less 2 dp (20 on tablets). The division is integer division before the float
        // conversion. For example, a 360 dp phone gives 56 / 10 = 5, minus 2, for 3 dp. An 800 dp
        // tablet gives 496 / 10 = 49, minus 20, for 29.
        int getAvailableWidth = MBADimension.px2dip(MBADimension.getScreenWith()) - 304;
        float currencySpacing = getAvailableWidth / 10 - 2;
        if (MBAAppUtils.isTabletDevice()) {
            currencySpacing = getAvailableWidth / 10 - 20;
        }
        scoreRecyclerView.addItemDecoration(new GridItemDecoration(context, currencySpacing, 2131100387));
        // No cell is highlighted until the user taps one.
        npsScoreAdapter.setCurPosition(-1);
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            dataList.add(String.valueOf(i));
        }
        npsScoreAdapter.setDataList(dataList);

        // A tap stores the index, highlights that cell and redraws the card. The comment box and
        // submit button then appear, and the hint switches between the high and low question.
        npsScoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                npsPosition = pos;
                npsScoreAdapter.setCurPosition(npsPosition);
                changcenpsUI();
            }
        });

        // Leaves 40 units on the right of the title for the close icon. changcenpsUI narrows this
        // to 16 once a score is picked and the icon is hidden.
        MBAViewUtil.setRightMargin(tv_nps_title, 40);
        // Gives the feedback box a filled background with 5 dp rounded corners.
        GradientDrawableHelper.whit(et_nps_content).setColor(2131099863).setCornerRadius(MBADimension.dip2px(5));

        MBAViewUtil.setCorner(bt_nps_submit, 4);


        app_user_bannner = view.findViewById(2131297733);

        // Banner width is the screen less 30 dp, and its height is one fifth of that. For example,
        // a 1080 px screen at density 3 gives 1080 − 90 = 990 px wide and 198 px high. The cast
        // requires the banner's parent to be a LinearLayout.
        int width = MBADimension.getScreenWith() - MBADimension.dip2px(30);
        int height = width / 5;
        ViewGroup.LayoutParams layoutParams = app_user_bannner.getLayoutParams();
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        bannerLayoutParams.width = width;
        bannerLayoutParams.height = height;
        app_user_bannner.setLayoutParams(bannerLayoutParams);
        // Until getBannerAd replaces this listener with the ad click handler, a tap reaches
        // onClick's default branch, where no inner case matches this view.
        app_user_bannner.setOnClickListener(this);

        // These helpers run after all fields above are bound, because they read them. initClick
        // and initAdAdapter look up extra views through mView.
        initTable();
        initKeAdapter();
        initDocAdapter();
        initClick();
        initAdAdapter();

        //设置状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        vStatusBar.setLayoutParams(params);

        //设置每个控件的宽度
        int docuTvWidth = (MBADimension.getScreenWith() - MBADimension.dip2px(20)) / 4;
        LinearLayout.LayoutParams docuLayoutParams = (LinearLayout.LayoutParams) llMenu1.getLayoutParams();
        docuLayoutParams.width = docuTvWidth;
        tvDocuDevote.setLayoutParams(docuLayoutParams);
        tvDocuBuy.setLayoutParams(docuLayoutParams);
        tvDocuBonusPoint.setLayoutParams(docuLayoutParams);
        tvDocuColumn.setLayoutParams(docuLayoutParams);
        GradientDrawableHelper.whit(tvStudyLevel)
                .setColor(2131099697);
        GradientDrawableHelper.whit(tvSmartBean)
                .setColor(2131099697);

        // Tapping the title opens the test screen when MBAAppUtils.isDebug returns true, and does
        // nothing otherwise.
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MBAAppUtils.isDebug()) {
                    startActivity(TestActivity.newInstance(context));
                }
            }
        });
    }

    /**
     * Decides whether the feedback box should keep the touch for itself. It compares the laid-out
     * text height with the visible height inside the compound padding. For a positive difference,
     * either clause below is true at every scroll offset from 0 to the difference. A negative
     * difference, where the text fits, fails both clauses at offset 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text that exactly fills the box has nothing to scroll, so the outer scroll view keeps
        // the gesture.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: 300 px of text in a 200 px area gives a difference of 100. At scrollY 0, 0 < 99
        // holds; at scrollY 100, 100 > 0 holds. Either way the box keeps the touch.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Called by the pager as the tab is shown or hidden. The flag is cached for onResume. Data
     * loads only on becoming visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (isCreateSuccess) {
                initDataShow();
            } else {
                // Views are not ready yet, so the load is posted 1000 ms later on a Handler tied
                // to the calling thread's looper. It also makes the status bar translucent before
                // loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YCAppBar.translucentStatusBar(context, true);
                        initDataShow();

                    }
                }, 1000);
            }
        }
    }

    /**
     * On tablets, adjusts the bottom margin of the vip card block, the height of the card
     * background image, and the left and bottom margins of the three expiry labels. Phones keep
     * the layout values.
     */
    private void initTable() {
        //ipad等平板做适配
        if (MBAAppUtils.isTabletDevice()) {
            //顶部kvip、wvip、dvip卡片区域
            MBADimension.setViewBottomMargin(clAllKaBg, 8);
            MBADimension.setViewHeigh(ivKaBg, 21);


            MBADimension.setViewLeftMargin(tvWikiVipDate, 10);
            MBADimension.setViewLeftMargin(tvKeVipDate, 10);
            MBADimension.setViewLeftMargin(tvDocuVipDate, 10);

            MBADimension.setViewBottomMargin(tvWikiVipDate, 6);
            MBADimension.setViewBottomMargin(tvKeVipDate, 6);
            MBADimension.setViewBottomMargin(tvDocuVipDate, 6);
        }
    }

    /**
     * Ad requests run whether or not the user is logged in. When logged in, four requests are sent
     * and their callbacks fill the views asynchronously. When logged out, every view those
     * callbacks would fill is reset to its default text, colour or background, and the survey card
     * is hidden. Both paths end by refreshing the night-mode icon.
     */
    private void initDataShow() {
        getBannerAd();//请求广告banner ，头部
        getBannerList();//广告列表
        if (MBAAccountHelper.isLogin()) {
            // getNpsData returns early when the card is already showing or the survey has already
            // been fetched, so repeated loads do not request it again.
            getNpsData();
            //请求我的wiki和我的文档接口
            getMyUserInfo();
            getKeUserInfo();
            getStudyLeave();
            userInfo2 = MBAAccountHelper.getUserInfo2();
            // Loads the avatar as a circle, showing the default head image until it arrives.
            ImageLoader.load(userInfo2.getAvatar()).isCircle().placeholder(2131231896).into(ivHead);
            // TextUtils.isEmpty treats both null and "" as empty, so either falls back to a fixed
            // label.
            if (TextUtils.isEmpty(userInfo2.getShowname())) {
                tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvName.setText(userInfo2.getShowname());
            }
            tvNoLoginTip.setVisibility(View.GONE);
            tvStudyLevel.setVisibility(View.VISIBLE);
            tvSmartBean.setVisibility(View.VISIBLE);
        } else {
            // Hides the survey after logout. bRequestNPS is not raised again here, so a later
            // login in the same instance does not refetch a survey that has already been answered
            // by the server.
            bShowNPSSection = false;
            changcenpsUI();
            tvNoLoginTip.setVisibility(View.VISIBLE);
            //个人信息未登录初始化
            tvStudyLevel.setVisibility(View.GONE);
            tvSmartBean.setVisibility(View.GONE);
            ivHead.setImageResource(2131231896);
            clTopBg.setBackground(ContextCompat.getDrawable(context, 2131231147));
            tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ivJoinClass1.setVisibility(View.GONE);
            ivJoinClass2.setVisibility(View.GONE);
            ivJoinClass3.setVisibility(View.GONE);
            // Emptying the cached class list makes compareList report a change on the next login,
            // so the class icons are drawn again.
            classModelList.clear();
            tvDocuDevote.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDocuColumn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDocuBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDocuBonusPoint.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            clWikiVip.setBackgroundResource(2131231607);
            clDocVip.setBackgroundResource(2131231601);
            clKeVip.setBackgroundResource(2131231603);
            tvWikiVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvKeVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvDocuVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvWikiVipDate.setTextColor(getResources().getColor(2131099745));
            tvKeVipDate.setTextColor(getResources().getColor(2131099743));
            tvDocuVipDate.setTextColor(getResources().getColor(2131099744));
            tvWelfareNumber.setVisibility(View.GONE);
            tvVoucherNumber.setVisibility(View.GONE);
        }
        // Re-reads the stored mode on every load, so the icon follows mode changes made elsewhere
        // in the app.
        curNightMode = MBANightModeUtil.getCurMode();
        initNightMode();
    }

    /**
     * 初始化课程Adapter
     */
    private void initKeAdapter() {
        // Four fixed course entries in a 4-column grid form one row. itemClick matches taps by
        // entry name, so renaming an entry here needs the matching branch there changed too.
        keAdapter = new MyfragmentKeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        keRecyclerView.setLayoutManager(gridLayoutManager);
        keRecyclerView.setAdapter(keAdapter);
        List<MyFragmentKeModel> dataKeList = new ArrayList<>();
        dataKeList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231617));
        dataKeList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231630));
        dataKeList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231624));
        dataKeList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231621));
        keAdapter.setType(KE);
        keAdapter.setDataList(dataKeList);
        keAdapter.setOnItemKeClickListener(this);
    }

    /**
     * 初始化文档Adapter
     */
    private void initDocAdapter() {
        // Six fixed document entries in a 4-column grid lay out as a row of four and a row of two.
        // Like the course grid, taps are matched by name in itemClick.
        docAdapter = new MyfragmentKeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        docRecyclerView.setLayoutManager(gridLayoutManager);
        docRecyclerView.setAdapter(docAdapter);
        List<MyFragmentKeModel> dataDocList = new ArrayList<>();
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231634));
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231736));
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231636));
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231633));
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231613));
        dataDocList.add(new MyFragmentKeModel(StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231626));
        docAdapter.setType(DOC);
        docAdapter.setDataList(dataDocList);
        docAdapter.setOnItemKeClickListener(this);
    }

    /**
     * Routes nearly every tappable view to onClick, which dispatches by view id. The two views
     * found through mView have no fields but are handled in onClick's inner switch.
     */
    private void initClick() {
        ivSetting.setOnClickListener(this);
        ivDayAndNight.setOnClickListener(this);
        tvName.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        mView.findViewById(2131299814).setOnClickListener(this);
        mView.findViewById(2131299815).setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        tvLearnPath.setOnClickListener(this);
        rlJoinClass.setOnClickListener(this);
        clWikiVip.setOnClickListener(this);
        clDocVip.setOnClickListener(this);
        clKeVip.setOnClickListener(this);
        // The guard runs after the listener is attached, so the document vip card keeps its
        // listener even if the guard hides it.
        DocChannelGuard.hideIfClosed(clDocVip);
        tvDocuBonusPoint.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        tvStudyLevel.setOnClickListener(this);
        tvSmartBean.setOnClickListener(this);
        img_nps_close.setOnClickListener(this);
        bt_nps_submit.setOnClickListener(this);
    }

    /**
     * Nothing changes until getMyUserInfo has stored a wiki model.
     */
    private void initWikiContent() {
        if (wikiModel == null) {
            return;
        }
        // A member is recognised when is_member equals a fixed string. Members get the vip
        // background, their expiry date formatted by changeDateContent, and a light text colour.
        // Others get the plain background and a fixed label chosen by whether an expiry value
        // exists.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiModel.getIs_member())) {
            isWikiVip = true;
            clWikiVip.setBackgroundResource(2131231605);
            tvWikiVipDate.setText(changeDateContent(wikiModel.getMember_expire()));
            tvWikiVipDate.setTextColor(getResources().getColor(2131099873));
        } else {
            isWikiVip = false;
            clWikiVip.setBackgroundResource(2131231607);
            if (TextUtils.isEmpty(wikiModel.getMember_expire())) {
                tvWikiVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvWikiVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            tvWikiVipDate.setTextColor(getResources().getColor(2131099745));
        }

        // Saves the membership state as a one-field JSON object, and the whole wiki model as a
        // JSON string, in MBAAccountHelper for other screens to read.
        try {
            JSONObject vipObject = new JSONObject();
            vipObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), wikiModel.getIs_member());
            MBAAccountHelper.setVip(vipObject.toString());
            MBAAccountHelper.setWikiModel(MBAJsonUtils.objectToString(wikiModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing changes until getMyUserInfo has stored a document model.
     */
    private void initDocContent() {
        if (docuModel == null) {
            return;
        }
        // The model is saved before the level check, so it is stored whether or not the user is a
        // member.
        MBAAccountHelper.setDocModel(MBAJsonUtils.objectToString(docuModel));
        // The check is negated: any user_level other than one fixed value counts as membership.
        // That state is also pushed into MBAAccountHelper.setDocVip for other screens.
        if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), docuModel.getUser_level())) {
            isDocuVip = true;
            clDocVip.setBackgroundResource(2131231600);
            tvDocuVipDate.setText(changeDateContent(docuModel.getUser_level_time()));
            tvDocuVipDate.setTextColor(getResources().getColor(2131099873));
            MBAAccountHelper.setDocVip(true);
        } else {
            isDocuVip = false;
            clDocVip.setBackgroundResource(2131231601);
            MBAAccountHelper.setDocVip(false);
            if (TextUtils.isEmpty(docuModel.getUser_level_time())) {
                tvDocuVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvDocuVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            tvDocuVipDate.setTextColor(getResources().getColor(2131099744));
        }
        // The four counters are filled in both membership branches. Three of them are numbers
        // converted with String.valueOf; the topic value is set as returned.
        tvDocuDevote.setText(String.valueOf(docuModel.getFile_count()));
        tvDocuBuy.setText(String.valueOf(docuModel.getUser_buy()));
        tvDocuBonusPoint.setText(String.valueOf(docuModel.getUser_wealth()));
        tvDocuColumn.setText(docuModel.getUser_topic());
    }

    /**
     * Recolours the header once both the course callback and the wiki/document callback have
     * reported. If the course reply lands first, the call returns; the later wiki reply calls
     * again and passes. Both flags are then cleared, so the next refresh waits for both again. If
     * either request fails, its flag never rises and the header keeps its previous background.
     */
    private void initLoginBg() {
        if (!isLoadWiki || !isLoadKe) {
            return;
        }
        isLoadKe = false;
        isLoadWiki = false;
        // Membership of any of the three kinds gives a solid colour; none restores the default
        // drawable.
        if (isWikiVip || isKeVip || isDocuVip) {
            clTopBg.setBackgroundColor(ContextCompat.getColor(context, 2131099815));
        } else {
            clTopBg.setBackground(ContextCompat.getDrawable(context, 2131231147));
        }
    }

    /**
     * 请求我的UserInfo信息
     */
    private void getKeUserInfo() {
        // Fetches course membership. The vip value and the whole model are stored in
        // MBAAccountHelper before the card is updated. A user_vip value of 1 means member; any
        // other value shows the non-member card with a fixed label.
        CourseServiceImpl.getInstance().getuserinfo(new MBAUICallback<KeUserInfo>() {
            @Override
            public void onSuccess(Boolean finished, KeUserInfo data) {
                MBAAccountHelper.setKeVip(data.getUser_vip());
                MBAAccountHelper.setKeModel(MBAJsonUtils.objectToString(data));
                isKeVip = data.getUser_vip() == 1;
                if (isKeVip) {
                    clKeVip.setBackgroundResource(2131231602);
                    tvKeVipDate.setText(changeDateContent(data.getUser_vip_expire_time()));
                    tvKeVipDate.setTextColor(getResources().getColor(2131099873));
                } else {
                    clKeVip.setBackgroundResource(2131231603);
                    if (TextUtils.isEmpty(data.getUser_vip_expire_time())) {
                        tvKeVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        tvKeVipDate.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    tvKeVipDate.setTextColor(getResources().getColor(2131099743));

                }
                // Marks the course half of the header check as done and tries initLoginBg.
                // Failures are ignored, so the header then waits until a later refresh succeeds.
                isLoadKe = true;
                initLoginBg();
            }
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 请求我的文档和我的Wiki信息接口
     */
    private void getMyUserInfo() {
        // A single reply carries wiki and document membership, the class list and two badge
        // counts.
        BeanContext.getBean(MainService.class).myWikiAndDocu(new MBAUICallback<MyFragmentModel>() {
            @Override
            public void onSuccess(Boolean finished, MyFragmentModel data) {
                docuModel = data.getDocinfo();
                wikiModel = data.getMemberinfo();
                // Wiki and document content run first because they set isWikiVip and isDocuVip.
                // initLoginBg must see those values when isLoadWiki rises below.
                initWikiContent();
                initDocContent();
                setClassView(data.getClass_list());
                isLoadWiki = true;
                initLoginBg();
                // A count of zero hides the voucher badge; any other count is shown as text.
                if (data.getVoucherNouseNum() == 0) {
                    tvVoucherNumber.setVisibility(View.GONE);
                } else {
                    tvVoucherNumber.setVisibility(View.VISIBLE);
                    tvVoucherNumber.setText(data.getVoucherNouseNum() + "");
                }
                // The welfare badge follows the same rule: hidden at zero, otherwise showing the
                // count.
                if (data.getWelfareNum() == 0) {
                    tvWelfareNumber.setVisibility(View.GONE);
                } else {
                    tvWelfareNumber.setVisibility(View.VISIBLE);
                    tvWelfareNumber.setText(data.getWelfareNum() + "");
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Fills the level and bean labels with a fixed prefix followed by the returned values. A null
     * reply leaves them as they were. A failure shows the server message as a toast.
     */
    private void getStudyLeave() {
        BeanContext.getBean(MainService.class).getMyStudyLeaveScore(new MBAUICallback<MyStudyLeaveScoreModel>() {
            @Override
            public void onSuccess(Boolean finished, MyStudyLeaveScoreModel data) {
                if (data == null) {
                    return;
                }
                tvStudyLevel.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getLearning());
                tvSmartBean.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getUb_wealth());
            }
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }
        });
    }

    /**
     * Each click first records an entrance value, then dispatches on view id. The ids match the
     * fields bound in initView. Settings, the toggle, profile, the three vip cards and the two
     * survey buttons are handled without a login check. Every other view goes through the default
     * branch, which requires login. One params map is filled per click and passed to the router.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Runs for every tap before dispatch. The wiki vip card overwrites this value with its own
        // entrance below.
        MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case 2131297630:
                //跳转设置页面
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
            case 2131297628:
                //日夜间切换
                setNightMode();
                break;
            case 2131297629:
            case 2131299808:
                //个人资料详情;
                if (!MbaApp.needLogin()) {
                    ClickEventHelper.clickToPersonal(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case 2131296700:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                MBAAccountHelper.setFromEntrance(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case 2131296699:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickGoKeVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;
            case 2131296698:
                // If DocVipGuard.interceptOpen returns true, the tap ends here before any event is
                // logged or page opened.
                if (DocVipGuard.interceptOpen()) {
                    return;
                }
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                ClickEventHelper.clickGoDocVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                break;

            // Closing the survey resets the score to -1 and then submits. The request carries "-1"
            // and whatever text is in the box, and on success the card is hidden like a normal
            // submit.
            case 2131297338:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                npsPosition = -1;
                setNpsData();
                break;

            case 2131296500:
                //NPS评分提交按钮
                setNpsData();
                break;
            default:
                // When needLogin returns true, every destination in the inner switch is skipped.
                if (MbaApp.needLogin()) {
                    return;
                }
                switch (view.getId()) {
                    case 2131298024:
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        break;
                    case 2131298025:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131298026:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131298027:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131298679:
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        break;
                    case 2131299801:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131299806:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131299807:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131299809:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131299814:
                        // The voucher page URL from MBAUrlManager is passed to the opened route as
                        // a parameter.
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.getWebUserVouchers());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        break;
                    case 2131299815:
                        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.welfareCenter());
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        break;
                    case 2131300001:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                    case 2131300024:
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        break;
                }
                break;
        }
    }

    /**
     * 改变块布局，切换日间和夜间模式
     */
    private void setNightMode() {
        // Flips the mode, stores it through MBANightModeUtil and applies it to the current
        // activity. That activity must be an MBABaseActivity or the cast throws. The toggle icon
        // is refreshed afterwards.
        curNightMode = !curNightMode;
        MBABaseActivity baseActivity = (MBABaseActivity) MBAContextManager.getInstance().getCurActivity();
        MBANightModeUtil.setModeState(curNightMode);
        if (curNightMode) {
            baseActivity.night();
        } else {
            baseActivity.day();
        }
        initNightMode();
    }

    /**
     * 初始化日夜间模式切换的资源
     */
    private void initNightMode() {
        // Picks one of four toggle icons from mode and scroll state. The same four ids are used by
        // onScrollChanged, so both places must change together.
        if (curNightMode) {
            int resId;
            if (isScrollBottom) {
                resId = 2131231067;
            } else {
                resId = 2131231069;
            }
            ivDayAndNight.setImageDrawable(getResources().getDrawable(resId));
        } else {
            int resId;
            if (isScrollBottom) {
                resId = 2131231071;
            } else {
                resId = 2131231073;
            }
            ivDayAndNight.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * Shows up to three class logos as circular bordered icons. An unchanged list returns at once.
     * Entries past the third are ignored, and an entry that is null or has no logo URL hides its
     * slot. An empty list hides all three slots.
     */
    private void setClassView(List<MyFragmentModel.Class_listEntity> list) {
        ImageView[] imageViews = {ivJoinClass1, ivJoinClass2, ivJoinClass3};
        if(compareList(list,classModelList)){
            return;
        }
        classModelList.clear();
        classModelList.addAll(list);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    MyFragmentModel.Class_listEntity class_listEntity = list.get(i);
                    // TextUtils.isEmpty already covers a null URL, so the separate null check only
                    // repeats it.
                    if (class_listEntity == null || class_listEntity.getClass_logo_url() == null || TextUtils.isEmpty(class_listEntity.getClass_logo_url())) {
                        imageViews[i].setVisibility(View.GONE);
                        continue;
                    }
                    ImageLoader.load(class_listEntity.getClass_logo_url())
                            .isCircle()
                            .placeholder(2131231896).setBorder(1,ContextCompat.getColor(context, 2131100321))
                            .into(imageViews[i]);
                    imageViews[i].setVisibility(View.VISIBLE);
                }
            }
        }else {
            ivJoinClass1.setVisibility(View.GONE);
            ivJoinClass2.setVisibility(View.GONE);
            ivJoinClass3.setVisibility(View.GONE);
        }
    }

    /**
     * Reports two lists as equal when they have the same size and their logo URLs match pairwise
     * by TextUtils.equals, under which two nulls are equal. A null new list is never equal. For
     * example, old [a, b] with new [a, c] fails at index 1, while new [a, b] returns true and
     * setClassView skips the redraw.
     */
    private boolean compareList( List<MyFragmentModel.Class_listEntity> newList,  List<MyFragmentModel.Class_listEntity> listOld) {
        if (newList==null){
            return false;
        }
        if (newList.size()!=listOld.size()){
            return false;
        }
        for (int i = 0; i < newList.size(); i++) {
            if (!TextUtils.equals(newList.get(i).getClass_logo_url(), listOld.get(i).getClass_logo_url())){
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads on returning to the screen, but only when the last visibility hint said this tab is
     * showing, so a hidden tab sends no requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            initDataShow();
        }
    }

    /**
     * Adds nothing beyond the superclass; all view setup happens in initView.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Formats the raw expiry value with DateFormatUtis.formatFormate and appends a fixed suffix.
     * Used by all three vip cards.
     */
    public String changeDateContent(String content) {
        String date = DateFormatUtis.formatFormate(content);
        String dates = StringFog.decrypt(new byte[]{}, new byte[]{});
        return date + dates;
    }

    /**
     * Bound in initView and filled from the survey reply in getNpsData.
     */
    private TextView tv_nps_title;

    /**
     * Sends the survey id, the score as a string and the typed comment. The card is hidden as soon
     * as the reply succeeds. One second later the lock is released, and a score above 8 opens the
     * rating popup: 9 or 10 shows it, while 8 or the -1 sent by the close button does not. On
     * failure the lock is released at once and the card stays visible.
     */
    private void setNpsData() {
        if (bRequesting) {
            return;
        }

        bRequesting = true;
        BeanContext.getBean(MainService.class).setNps(mNpsModel.nps_id, String.valueOf(npsPosition), et_nps_content.getText()
                .toString(), new MBAUICallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(Boolean finished, com.alibaba.fastjson.JSONObject data) {
                // The one-second delay also keeps the lock held, so taps during that time are
                // ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bRequesting =  false;
                        if (npsPosition > 8) {
                            showEvaluationPop();
                        }
                    }
                }, 1000);

                bShowNPSSection = false;
                changcenpsUI();
            }

            @Override
            public void onFailure(int code, String message) {
                 bRequesting =  false;

            }
        });
    }

    /**
     * Requests the survey once. bRequestNPS is cleared on any successful reply, so an empty reply
     * also ends further requests.
     */
    private void getNpsData() {
        if (bShowNPSSection) {
            return;
        }
        if (!bRequestNPS) {
            return;
        }

        BeanContext.getBean(MainService.class).getNps(StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<NPSModel>() {
            @Override
            public void onSuccess(Boolean finished, NPSModel data) {
                bRequestNPS = false;
                mNpsModel = data;
                // The card is shown only when the reply carries a non-empty survey id. This keeps
                // mNpsModel non-null whenever bShowNPSSection is true, which changcenpsUI relies
                // on when reading the question hints.
                if (mNpsModel == null || MBAStringUtils.isEmpty(data.nps_id)) {
                    return;
                }
                tv_nps_low.setText(mNpsModel.nps_low_score_tip);
                tv_nps_high.setText(mNpsModel.nps_high_score_tip);
                tv_nps_title.setText(mNpsModel.nps_title);
                bShowNPSSection = true;
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                changcenpsUI();
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 给用户弹窗评价推荐页
     */
    private void showEvaluationPop() {
        // Builds a full-size, focusable popup anchored under the header. Two controls just dismiss
        // it; the third calls SystemUtil.evaluateApp and then dismisses. Each call creates a new
        // PopupWindow and replaces the stored one.
        View popView = LayoutInflater.from(context).inflate(2131492922, null, false);
        popWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //设置点击弹窗外部，其他布局不响应
        popWindow.setOutsideTouchable(true);
        //设置弹窗获取焦点
        popWindow.setFocusable(true);
        //在rlTop下方显示弹框
        popWindow.showAsDropDown(rlTop, 0, 0, 0);
        TextView tvClse = popView.findViewById(2131298241);
        TextView tvEvaluate = popView.findViewById(2131296390);
        popView.findViewById(2131296310).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        tvClse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtil.evaluateApp();
                popWindow.dismiss();
            }
        });
    }

    /**
     * Applies the survey state to the card. With no score picked, only the scale is shown. Once a
     * score is picked, the comment box and submit button appear, the close icon is hidden and the
     * title margin narrows. The close icon is not shown again in this method. The hint uses the
     * high question for scores above 8 and the low question otherwise, including -1.
     */
    private void changcenpsUI() {
        if (bShowNPSSection) {
            cl_nps_parent.setVisibility(View.VISIBLE);
            if (npsPosition >= 0) {
                MBAViewUtil.setRightMargin(tv_nps_title, 16);
                img_nps_close.setVisibility(View.GONE);
                et_nps_content.setVisibility(View.VISIBLE);
                bt_nps_submit.setVisibility(View.VISIBLE);
            } else {
                et_nps_content.setVisibility(View.GONE);
                bt_nps_submit.setVisibility(View.GONE);

            }
            if (npsPosition > 8) {
                et_nps_content.setHint(mNpsModel.nps_high_question);
            } else {
                et_nps_content.setHint(mNpsModel.nps_low_question);

            }
        } else {
            cl_nps_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the header from the vertical offset t. At the top it is transparent with light
     * icons and no title. From 1 to 50 it fades in. Past 50 it is fully opaque with dark icons and
     * the title shown. The last band leaves isScrollBottom as it was.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            isScrollBottom = false;
            rlTop.setBackgroundColor(0);
            vStatusBar.setBackgroundColor(0);
            ivSetting.setImageDrawable(getResources().getDrawable(2131231077));
            int resId;
            if (curNightMode) {
                resId = 2131231069;
            } else {
                resId = 2131231073;
            }
            ivDayAndNight.setImageDrawable(getResources().getDrawable(resId));
            tvMy.setVisibility(View.GONE);
        } else if (t > 0 && t <= 50) {
            isScrollBottom = true;
            rlTop.setBackgroundColor(getResources().getColor(2131100387));
            vStatusBar.setBackgroundColor(getResources().getColor(2131100134));
            // Opacity grows linearly with the offset. For example, t = 20 gives 20 / 50 = 0.4 and
            // 0.4 × 255 = 102, and t = 50 gives 255. Each setBackgroundColor call above creates
            // the drawable whose alpha is then set here.
            float alpha = t / 50f;
            int px = (int) (alpha * 255);
            Drawable vStatusBarBackground = vStatusBar.getBackground();
            vStatusBarBackground.setAlpha(px);
            Drawable rlTopBackground = rlTop.getBackground();
            rlTopBackground.setAlpha(px);
            tvMy.setVisibility(View.VISIBLE);
            ivSetting.setImageDrawable(getResources().getDrawable(2131231076));
            int resId;
            if (curNightMode) {
                resId = 2131231067;
            } else {
                resId = 2131231071;
            }
            ivDayAndNight.setImageDrawable(getResources().getDrawable(resId));
        } else {
            rlTop.setBackgroundColor(getResources().getColor(2131100387));
            vStatusBar.setBackgroundColor(getResources().getColor(2131100134));
            ivSetting.setImageDrawable(getResources().getDrawable(2131231076));
            int resId;
            if (curNightMode) {
                resId = 2131231067;
            } else {
                resId = 2131231071;
            }
            ivDayAndNight.setImageDrawable(getResources().getDrawable(resId));
            tvMy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap from either grid by looking up the entry's name and matching it against fixed
     * strings. The first two matches open without a login check. For the rest, when needLogin
     * returns true only a menu click event is recorded. A name matching no branch does nothing.
     * The position must be a valid index into the chosen list.
     */
    @Override
    public void itemClick(String type, int position) {
        String nameTemp;
        if (type.equals(KE)) {
            nameTemp = keAdapter.getDataList().get(position).getName();
        } else {
            nameTemp = docAdapter.getDataList().get(position).getName();
        }

        if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        //未登录不能跳
        if (MbaApp.needLogin()) {
            ClickEventHelper.clickMenu(nameTemp);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // The first three login-only entries put 1, 2 and 3 into params before opening; each
            // logs its own click event.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            ClickEventHelper.clickToCourse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
            ClickEventHelper.clickToHomework(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
            ClickEventHelper.clickToCertificatePage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBACourseUrlManager.gift());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.getWebUserVouchers());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAUrlManager.signUpProjectList());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (nameTemp.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Two-column ad grid with 0.5-wide dividers. It starts empty and getBannerList fills it later.
     */
    private void initAdAdapter() {
        cardViewAd = mView.findViewById(2131296554);
        RecyclerView adRecycleView = mView.findViewById(2131298510);
        adAdapter = new MyAdAdapter();
        adRecycleView.setLayoutManager(new GridLayoutManager(context, 2));
        adRecycleView.addItemDecoration(new GridItemDecoration(context, 0.5, 2131100033));

        adRecycleView.setAdapter(adAdapter);
    }

    /**
     * Reads the inner list of the first returned AdModel. A non-empty list shows the card with a
     * top margin of 10. A missing or empty list hides it and zeroes the margin. Failures leave the
     * card unchanged.
     */
    public void getBannerList() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean finished, List<AdModel> data) {
                if (data != null && data.size() > 0) {
                    List<AdModel> list = data.get(0).getList();
                    adAdapter.setDataList(list);
                    if (list != null && list.size() > 0) {
                        cardViewAd.setVisibility(View.VISIBLE);
                        MBAViewUtil.setTopMargin(cardViewAd, 10);
                        return;
                    }
                }
                cardViewAd.setVisibility(View.GONE);
                MBAViewUtil.setTopMargin(cardViewAd, 0);

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    /**
     * Shows the first ad of the first returned group as a banner with rounded corners of 8. Its
     * click listener replaces the fragment one: it passes the ad, serialised as AD_DATA, to
     * ClickDistributeHelper and logs an ad event under its key. An empty ad list hides the banner.
     */
    public void getBannerAd() {
        BeanContext.getBean(CourseService.class).getAd(new MBAUICallback<AdModel>() {
            @Override
            public void onSuccess(Boolean finished, List<AdModel> data) {
                // An empty reply leaves the banner's visibility as it was.
                if (data.size() > 0) {
                    //banner 列表位置，顶部位置
                    if (data.get(0).getList() == null || data.get(0).getList().isEmpty()) {
                        app_user_bannner.setVisibility(View.GONE);
                        return;
                    }
                    if (data.get(0).getList().size() > 0) {
                        AdModel adModel = data.get(0).getList().get(0);
                        ImageLoader.load(adModel.getImage()).isRoundNew(8).into(app_user_bannner);// 设置圆角值;
                        int height = app_user_bannner.getHeight();
                        int width = app_user_bannner.getWidth();
                        app_user_bannner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClickDistributeHelper.getInstance().setDataType(DataType.AD_DATA).setDataModel(MBAJsonUtils.objectToString(adModel)).click();
                                AdEventUtil.setAdEvent(adModel.getAd_key(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        });

                    }
                    //延迟500毫秒显示banner
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            app_user_bannner.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        }, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
