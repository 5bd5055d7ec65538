package com.garvirel.android.modules.ke.app.controller.course;

import tablayout.TabEntity;
import tablayout.TabSelectCallback;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseDetailTaskListAdapter;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseDetailTaskList;
import com.garvirel.android.modules.ke.app.model.CourseGroupBook;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.PackageListItemModel;
import com.garvirel.android.modules.ke.app.model.SignInModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.app.view.CourseSignView;
import com.garvirel.android.modules.ke.helper.InfoSettingHelper;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout;
import com.garvirel.android.modules.main.app.view.KeTagFlowLayout2;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.news.app.view.NewsWebView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.model.KeTagColorModel;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener
        , OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener
        , SeekBar.OnSeekBarChangeListener,
        NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener{
    private MBABaseActivity activity;

    private ArrayList<TabEntity> mTabEntities;  //tab集合
    private String orderType;//付款方式

    private CoursePackageModel packageBean;
    private CourseBean courseBean;
    private CourseColumnBean columnBean;



    private KeDetailView datailView;

    //章节列表
    private RecyclerView recyclerCourseList;


    //大纲列表

    private RecyclerView recyclerViewTask;

    private KeCoursListAdapter keCoursListadapter;

    private boolean isVipFreeListen;  //先vip专享  后vip试听
    private LinearLayout llBottonPay;
    private TextView tvBuy,tvPrice,tvGroupBook1;
    private ConstraintLayout llNetState;

    private LinearLayout llVipOpen;
    private TextView tvVipPrice,tvNowOpenVip;

    private KeTagFlowLayout flowActivity;  //活动标签
    private KeTagFlowLayout2 id_flowlayout; //正常标签

    private CommonTabLayout tabLayout;
    private PayBean.LogoBean activityLogo;

    private NewsWebView mWebView;
    private boolean isKeVip;
    private boolean isVipDiscount;  //vip低价购
    private boolean isClickTab;
    private boolean isEightDiscount;  //8折
    private boolean isDeposit;  //是否定金模式
    private boolean isAlreadyPlay; //是否已播放，网络改成wifi时判断使用


    private void setKeListHight(){
        int keScreenHight = MBADimension.getScreenHight();
        int keToolBarHight = ToolBarManager.with(activity).getToolbarHight();
        int keButtomHight = llBottonPay.getHeight();
        recyclerCourseList.setMinimumHeight(keScreenHight-keToolBarHight-keButtomHight- MBADimension.dip2px(350));
    }
    //底部视图赋值
    private void setPackageBottom(boolean isBuy, boolean isMarket, boolean lifetimeBuy, boolean isSubscribeBuy,CourseGroupBook book,List<CourseSkuModel> list) {
        tvGroupBook1.setVisibility(View.GONE);
        boolean isMore = (list != null && list.size() > 1);
        if (isBuy) {   //购买
            if(isMarket) {// 关闭报名
                setBottomShow(false);
            } else{
                setBottomShow(true);
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(0);
            }
        } else {
            setBottomShow(true);
            if (lifetimeBuy) {
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(6);
            } else if (isSubscribeBuy) {  //订阅
                if (isMore) tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                else tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

                if(isDeposit){//定金模式
                    setBottomStyle(16);
                } else {
                    setBottomStyle(0);
                }
            } else {
                setIsVipFreeListen(book);
            }
        }
    }

    private void setPrice(String price,int type) {
        if (MBAStringUtils.isEmpty(price)) {
            tvPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvPrice.setText(MBAViewUtil.setTextStyle(this.activity, MBAStringUtils.numFormatZero(price), type, 16, 24));

        }
    }

    //跟随滚动位置选中tab
    private void setSelectTab() {
        if (isClickTab) {//章节、简介、大纲点击
            isClickTab = false;
            return;
        }
        if (recyclerCourseList != null && MBAViewUtil.checkIsVisible(recyclerCourseList)) {
            tabLayout.setCurrentTab(1);
        } else if (mWebView != null && MBAViewUtil.checkIsVisible(mWebView)) {
            tabLayout.setCurrentTab(0);
        } else {
            if (mTabEntities.size() > 2) {
                tabLayout.setCurrentTab(2);
            }
        }
    }

    //签到
    private void setSignInData(SignInModel data) {
        new CourseSignView(this.activity).setData(data);
    }

    private void setTagColors(boolean is_already_buy) {
        List<KeTagColorModel> tags = null;
        List<KeTagColorModel> keActiveTags= null;
        if (1 == datailView.getType()) {
            tags = courseBean.getData().getCourse_detail().getContent_tags();
            keActiveTags = courseBean.getData().getCourse_detail().getActive_tags();
        } else if (2 == datailView.getType()) {
            tags = columnBean.getData().getColumn_detail().getContent_tags();
            keActiveTags = columnBean.getData().getColumn_detail().getActive_tags();
        } else if (3 == datailView.getType()) {
            tags = packageBean.getData().getPackage_detail().getContent_tags();
            keActiveTags = packageBean.getData().getPackage_detail().getActive_tags();
        }

        if (tags == null){
            id_flowlayout.setVisibility(View.GONE);
            return;
        } else {
            id_flowlayout.setVisibility(View.VISIBLE);
            id_flowlayout.setAdapter(tags);
        }
        if (keActiveTags == null){
            flowActivity.setVisibility(View.GONE);
        } else {
            flowActivity.setVisibility(View.VISIBLE);
            List<KeTagColorModel> newTags = new ArrayList<>();
            for (int i = 0; i < keActiveTags.size(); i++) {
                if (i<4)newTags.add(keActiveTags.get(i));
            }
            flowActivity.setIsDiscount(!is_already_buy);
            flowActivity.setAdapter(newTags);
        }
    }


    ///大纲列表赋值

    private void setTaskList(List<CourseDetailTaskList> taskList) {
        //如果已经加载过一次了，就可直接加载，不需要重新加载了
        if (mTabEntities.size()>0) return;
        mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));
        mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));
        if (taskList != null && taskList.size() > 0) {
            View ll_question_title = this.activity.findViewById(R.id.ll_question_title);
            TextView tv_question_title = ll_question_title.findViewById(R.id.tv_listen_seddoc_name);
            tv_question_title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ll_question_title.setVisibility(View.VISIBLE);
            recyclerViewTask = this.activity.findViewById(R.id.recycle_view_task);
            recyclerViewTask.setFocusable(false);
            recyclerViewTask.setVisibility(View.VISIBLE);
            CourseDetailTaskListAdapter taskListAdapter = new CourseDetailTaskListAdapter();
            recyclerViewTask.setLayoutManager(new LinearLayoutManager(this.activity));
            recyclerViewTask.setAdapter(taskListAdapter);
            taskListAdapter.setDataList(taskList);
            mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{}, new byte[]{}),0,0));

            taskListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Map<String,Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),taskListAdapter.getDataList().get(position).getQuestion_id());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),true);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                }
            });
        }
        //刷新Tablayout
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(this);
    }


    //活动样式
    private void setVipContent(String vip_discount) {
        if (isKeVip){
            if (isEightDiscount){
                llVipOpen.setVisibility(View.VISIBLE);
                String content = StringFog.decrypt(new byte[]{}, new byte[]{}) + vip_discount;
                int index = content.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                AbsoluteSizeSpan boldSpan = new AbsoluteSizeSpan(MBADimension.sp2px(14));
                builder.setSpan(boldSpan,0,index,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(MBADimension.sp2px(12));
                builder.setSpan(unitSpan,index,index+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(MBADimension.sp2px(18));
                builder.setSpan(absoluteSizeSpan,index+1,content.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvVipPrice.setText(builder);
                tvNowOpenVip.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                llVipOpen.setVisibility(View.GONE);
            }
        } else if (isVipFreeListen){
            llVipOpen.setVisibility(View.VISIBLE);
            tvVipPrice.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else if(isVipDiscount){
            llVipOpen.setVisibility(View.VISIBLE);
            String vip = StringFog.decrypt(new byte[]{}, new byte[]{}) + vip_discount;
            int index = vip.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
            SpannableStringBuilder builder = new SpannableStringBuilder(vip);
            AbsoluteSizeSpan boldSpan = new AbsoluteSizeSpan(MBADimension.sp2px(14));
            builder.setSpan(boldSpan,0,index,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(MBADimension.sp2px(12));
            builder.setSpan(unitSpan,index,index+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(MBADimension.sp2px(18));
            builder.setSpan(absoluteSizeSpan,index+1,vip.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVipPrice.setText(builder);
        }else{
            llVipOpen.setVisibility(View.GONE);
        }
    }






    private void showUserEditPop(boolean isPaySuccess) {
        if( isShowUserEditPop()){
            getSignupOption(isPaySuccess);
        } else {
            goBindMobile(isPaySuccess,null);
        }
    }

    private void signUpPopShow(SignOptionsModel bean,boolean isPaySuccess) {
        if (bean.getNeed_fill() == 1) {//弹出信息填写框
            InfoSettingHelper.with(this.activity).setModel(bean.getFill()).show(activity.findViewById(R.id.ll_ke_detail_bottom)).setOnPopDismissListener(new InfoSettingHelper.OnPopDismissListener() {
                @Override
                public void dismiss(String key) {
                    goBindMobile(false,key);
                }
            });
            if (!isPaySuccess) return;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (activityLogo != null) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } else {
            goBindMobile(isPaySuccess, null);
        }
    }

    //报名
    private void signupPackageCourse(final PackageListItemModel model) {
        final String subcid = model.getCid();  //赋值cid
        String type = model.getType().replace(StringFog.decrypt(new byte[]{}, new byte[]{}),"");  //赋值类型
        //报名
        BeanContext.getBean(CourseService.class).signupPackageCourse(datailView.getCid(), subcid, type,
                new MBAUICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, Boolean isNetData) {
                        gotoDetail(model);
                    }

                    @Override
                    public void onFailure(int errorStatus, String msg) {
                        MBAToast.show(msg);
                        if (errorStatus == 2021002){
                            getDetailData(datailView.getCid());
                        }
                    }
                });
    }



    /**
     * 跳转到vip开通页
     */
    private void skipToVipOpen() {
        MBAAccountHelper.setVipFromEntrance(getType(),datailView.getCid());
        Map<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    //存储课程列表目录
    private void synoLocalColumnListData(){
        if (isLocalCourse()){
            saveDataList();
        }
    }

    private void synoLocalData(){
        if (isLocalCourse()){
            KePlayDataHelper.saveCurPlayCourse(getDataBean());
        }
    }



    private String timeUtils(int time) {
        long second = time % 3600;
        long hour;
        if (time > 3600) {
            hour = time / 3600;
        } else {
            hour = 0;
        }
        long minute;
        if (time > 3600) {
            if (second == 0 || second <= 60) {
                minute = 0;
            } else {
                minute = second / 60;
            }
        } else {
            minute = time / 60;
        }
        if (hour == 0 && minute == 0) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return hour + StringFog.decrypt(new byte[]{}, new byte[]{}) + minute + StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    private void wifiConnect() {
        llNetState.setVisibility(View.GONE);
        if (!MBAAccountHelper.isKeDetailManualStopPlay() && isAlreadyPlay){
            playerStart();
        }
    }
    public boolean canPlay() {
        List<MaterialListModel> list = new ArrayList<>();

        List<ColumnListModel> datas = keCoursListadapter.getDataList();
        for (ColumnListModel columnListModel : datas) {
            List<MaterialListModel> materialList = columnListModel.getMaterial_list();
            for (MaterialListModel t: materialList) {
                if (!TextUtils.isEmpty(t.getSource())) {//有视频的时候
                    list.add(t);
                }
            }
        }
        return list.size() > 0;
    }
}
