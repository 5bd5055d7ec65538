package com.garvirel.android.modules.ke.app.controller.course;

import callback.TabSelectCallback;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseCouponAdapter;
import com.garvirel.android.modules.ke.adapter.CourseGroupBookListAdapter;
import com.garvirel.android.modules.ke.adapter.CourseStudentCommentAdapter;
import com.garvirel.android.modules.ke.adapter.CourseTrainingAdapter;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.CertificateModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CourseGroupBookListModel;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  KeDetailPresenter implements TabSelectCallback, View.OnTouchListener,
        PlayerGestureListener.VideoGestureListener, OnPlayListener,
        NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener,
        NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {

    private KeDetailView datailView;
    private MBABaseActivity activity;

    // header
    private TextView tvBuy;
    private RecyclerView recyclerViewCoupon;
    private CourseCouponAdapter adapterCoupon;

    // kecourse list
    private RecyclerView recyclerCourseList;
    private KeCoursListAdapter keCoursListadapter;

    // about course
    private TextView tvContent;
    private TextView tvStudentCommentDetail;
    private TextView tvStudentCommentNum;
    private RecyclerView recyclerViewRelateCourse;
    private KeGetLikeAdapter adapterRelateCourse;
    private View clReleateCourse;
    private LinearLayout ll_course_hint;
    private ConstraintLayout clCertificate;
    private CertificateModel certificateModel = new CertificateModel();
    // student comment
    private ConstraintLayout constraint_layout;
    private ConstraintLayout clStudentComment;
    private List<MBAMulModel> relateCourseList;

    private ConstraintLayout clNewComment;
    private ImageView ivUserImage;// user image
    private TextView tvUserName;// user name
    private CourseStudentCommentAdapter studentCommentAdapter;

    // group book
    public CourseGroupBookListAdapter groupBookListAdapter;
    private List<CourseGroupBookListModel.ListEntity> groupBooklist;
    private RecyclerView groupBookRecycler;
    private String hasGroupBookId;
    private boolean isKeVip;
    private boolean isVipFreeListen;

    // package belongs to
    private View clReleatePackage;
    private RecyclerView recyclerViewRelatePackage;
    private KeGetLikeAdapter adapterBelongsPackage;
    boolean isSoldOut;// course is sold out

    private String activatePackageId;// activate package id
    private CourseBean courseBean;
    private CoursePackageModel packageBean;
    private CourseColumnBean columnBean;
    boolean hasBuy;
    // training
    private RecyclerView recyclerViewTraining;
    private CourseTrainingAdapter trainingAdapter;

    // banner
    private MBABgaBanner banner;
    private List<String> bannerList;

    private void groupBookPaySuccess() {
        if (datailView.isGroupBookPaySuccess()) {
            goGroupBookDetail();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }, 800);// 800 ms delay
        }
    }

    private void groupBookingItemClick(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> groupBooklist, int position) {
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (hasBuy()) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (!TextUtils.isEmpty(hasGroupBookId)) {
                // already join
                if (TextUtils.equals(hasGroupBookId, groupBooklist.get(position).getGid())) {
                    // eq with the group book id
                    if (holder.getEntity().getRemain_time() <= 0) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        // refresh group book list
                        getGroupBookList(datailView.getCid(), getType());
                    } else {
                        goGroupBookDetail();
                    }
                } else {
                    // not eq with the group book id
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else {
                // no group book joined yet, go join this one
                dealGroupBookJoin(holder, groupBooklist.get(position).getGid());
            }
        }
    }

    private boolean hasBuy() {
        String isBuy = "";
        if (1 == datailView.getType()) {
            isBuy = courseBean.getData().getSignup();
        } else if (2 == datailView.getType()) {
            isBuy = columnBean.getData().getSignup();
        } else if (3 == datailView.getType()) {
            isBuy = packageBean.getData().getSignup();
        }

        return TextUtils.equals(isBuy, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initGroupBookListView() {
        ArrayList<CourseGroupBookListModel.ListEntity> list = new ArrayList<>();
        groupBooklist = list;
        groupBookListAdapter = new CourseGroupBookListAdapter(list);
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        groupBookRecycler.setLayoutManager(linearLayoutManager);
        groupBookRecycler.setAdapter(groupBookListAdapter);
        groupBookListAdapter.setOnJoinClickListener(new CourseGroupBookListAdapter.OnJoinClickListener() {
            @Override
            public void click(CourseGroupBookListAdapter.MyHolder holder, List<CourseGroupBookListModel.ListEntity> list, int position) {
                groupBookingItemClick(holder, groupBooklist, position);
            }
        });
        groupBookListAdapter.setOnIsCountTimerFinishListener(new CourseGroupBookListAdapter.OnIsCountTimerFinishListener() {
            @Override
            public void finish() {
                // when the group booking countdown finishes,
                // refresh the detail and the group book list
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDetailData(datailView.getCid());
                        getGroupBookList(datailView.getCid(), getType());
                    }
                }, 1000);
            }
        });
    }

    private void initTrainingView() {
        trainingAdapter = new CourseTrainingAdapter();
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTraining.setLayoutManager(linearLayoutManager);
        recyclerViewTraining.setAdapter(trainingAdapter);

        trainingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), trainingAdapter.getDataList().get(position).getClass_id());

                if (MBAAccountHelper.isLogin()) {
                    CourseTrainingModel courseTrainingModel = trainingAdapter.getDataList().get(position);
                    if (courseTrainingModel.getJoin_state().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                } else {
                    // not logged in
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                }
            }
        });
    }

    private void initCouponView() {
        recyclerViewCoupon = activity.findViewById(R.id.recyclerViewCoupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewCoupon.setLayoutManager(linearLayoutManager);

        adapterCoupon = new CourseCouponAdapter();
        recyclerViewCoupon.setAdapter(adapterCoupon);
        adapterCoupon.setOnGetClickListener(new CourseCouponAdapter.OnGetClickListener() {
            @Override
            public void get(int position) {
                if (MbaApp.needLogin()) {
                    return;
                }

                MBAVoucherItemModel model = adapterCoupon.getDataList().get(position);
                getCoupon(model.getVoucher_key());
            }
        });
    }

    private void initCourseList() {
        recyclerCourseList = activity.findViewById(R.id.recyclerCourseList);
        recyclerCourseList.setFocusable(false);
        recyclerCourseList.setLayoutManager(new LinearLayoutManager(activity));
        keCoursListadapter = new KeCoursListAdapter();
        keCoursListadapter.setDetail(true);
        keCoursListadapter.setActivity(activity);
        recyclerCourseList.setAdapter(keCoursListadapter);
        keCoursListadapter.setOnItemClick(new KeCoursListAdapter.OnItemClick() {
            @Override
            public void OnItemClick(ColumnListModel model, String cid, MaterialListModel child) {
                if (child == null) {
                    return;
                }
                if (TextUtils.isEmpty(child.getSource())) {
                    //判断是否开通vip专区
                    if (activatePackageId != null) {
                        return;
                    }
                    if (isKeVip && isVipFreeListen) {
                        return;
                    }
                    //售罄不可播放
                    if (isSoldOut()) {
                        return;
                    }
                    //免费不可播放
                    if (isFree()) {
                        return;
                    }
                    //未购，吊起支付
                    if (!hasBuy() && !TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (isSoldOut()) {//售罄不可播放
                        return;
                    }
                    if (isFree()) {//免费不可播放
                        return;
                    }
                    if (isKeVip && isVipFreeListen) {
                        return;
                    }
                    if (!TextUtils.isEmpty(hasGroupBookId)) {//拼团中不可播放
                        return;
                    }
                    if (!hasBuy() && datailView.getType() != 3) {
                        String activityInfo = tvBuy.getText().toString();
                        if (!TextUtils.isEmpty(activityInfo) && activityInfo.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            showPayPop(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    //有播放地址，可播放
                    datailView.goPlay(model.getId(), cid);
                }
            }
        });
    }

    private void initStudentComment() {
        clStudentComment = activity.findViewById(R.id.clStudentComment);
        clNewComment = activity.findViewById(R.id.clNewComment);
        clNewComment.setVisibility(View.GONE);
        ivUserImage = activity.findViewById(R.id.ivUserImage);// user image
        tvUserName = activity.findViewById(R.id.tvUserName);// user name
        tvContent = activity.findViewById(R.id.tvContent);// content
        tvStudentCommentDetail = activity.findViewById(R.id.tvStudentCommentDetail);
        tvStudentCommentNum = activity.findViewById(R.id.tvStudentCommentNum);// comment num

        RecyclerView recyclerViewStudentComment = activity.findViewById(R.id.rv);
        recyclerViewStudentComment.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerViewStudentComment.addItemDecoration(new GridItemDecoration(activity, 12, R.color.mba_bg));
        studentCommentAdapter = new CourseStudentCommentAdapter();
        recyclerViewStudentComment.setAdapter(studentCommentAdapter);
    }

    private void initRelateCourse() {
        relateCourseList = new ArrayList<>();
        clReleateCourse = activity.findViewById(R.id.clReleateCourse);
        recyclerViewRelateCourse = activity.findViewById(R.id.recyclerViewRelateCourse);
        adapterRelateCourse = new KeGetLikeAdapter();
        adapterRelateCourse.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewRelateCourse.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewRelateCourse.setAdapter(adapterRelateCourse);
        adapterRelateCourse.setIsNohightLine(true);

        TextView tvTitle = clReleateCourse.findViewById(R.id.tvContent);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void initBelongsPackage() {
        relateCourseList = new ArrayList<>();
        clReleatePackage = activity.findViewById(R.id.clReleatePackage);
        recyclerViewRelatePackage = activity.findViewById(R.id.recyclerViewRelatePackage);
        adapterBelongsPackage = new KeGetLikeAdapter();
        adapterBelongsPackage.setType(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        recyclerViewRelatePackage.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewRelatePackage.setAdapter(adapterBelongsPackage);

        TextView tvTitle = clReleatePackage.findViewById(R.id.tvContent);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示认证徽章
     */
    private void hasCertificate() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_course_hint.getLayoutParams();
        if (certificateModel == null || certificateModel.getHasCertificate() != 1 || certificateModel.getUrl() == null) {
            clCertificate.setVisibility(View.GONE);
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(10), MBADimension.dip2px(15), MBADimension.dip2px(15));
        } else {
            clCertificate.setVisibility(View.VISIBLE);
            layoutParams.setMargins(MBADimension.dip2px(15), MBADimension.dip2px(10), MBADimension.dip2px(15), MBADimension.dip2px(10));
        }
        ll_course_hint.setLayoutParams(layoutParams);
    }

    /**
     * banner初始化
     */
    private void initBanner() {
        bannerList = new ArrayList<>();
        banner = (MBABgaBanner) activity.findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
        constraint_layout = activity.findViewById(R.id.constraint_layout);
    }

}
