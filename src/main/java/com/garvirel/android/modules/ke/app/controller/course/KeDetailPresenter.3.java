package com.garvirel.android.modules.ke.app.controller.course;
import callback.TabSelectCallback;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseStudentCommentAdapter;
import com.garvirel.android.modules.ke.adapter.CourseTrainingAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.ke.app.model.CourseTrainingModel;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.PackageListItemModel;
import com.garvirel.android.modules.ke.app.model.SignOptionsModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.model.PayBean;
import com.garvirel.passport.model.UserInfo2;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener,NELivePlayer.OnVideoSizeChangedListener {
    private MBABaseActivity activity;
    private ConstraintLayout clStudentComment;
    private ConstraintLayout clTraining;
    private TextView tvStudentCommentNum;
    private KeDetailView datailView;
    private String orderType, cid;
    private CoursePackageModel packageBean;
    private DistributionDataModel disModel;
    private PayBean.LogoBean activityLogo;
    private String hasGroupBookId;

    private CourseStudentCommentAdapter studentCommentAdapter;

    private CourseTrainingAdapter trainingAdapter;
    private CourseColumnBean columnBean;
    private CourseBean courseBean;

    private void getSignupOption(boolean success) {
        String cid = datailView.getCid();
        String type = getType();
        CourseService courseService = BeanContext.getBean(CourseService.class);
        courseService.getSignupOption(cid, type, new MBAUICallback<SignOptionsModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, SignOptionsModel data) {
                signUpPopShow(data, success);
            }

            @Override
            public void onFailure(int responseCode, String message) {
                goBindMobile(success, null);
            }
        });
    }

    private List<CourseSkuModel> getSkuList() {
        List<CourseSkuModel> skuList;
        if(null != courseBean) {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = courseBean.getData().getCourse_detail().getSku_gift_list();
            } else {
                skuList = courseBean.getData().getCourse_detail().getSku_list();
            }
        }else if(null != columnBean){
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = columnBean.getData().getColumn_detail().getSku_gift_list();
            } else {
                skuList = columnBean.getData().getColumn_detail().getSku_list();
            }
        } else {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(orderType)) {
                skuList = packageBean.getData().getPackage_detail().getSku_gift_list();
            } else {
                skuList = packageBean.getData().getPackage_detail().getSku_list();
            }
        }
        return skuList;
    }

    private void getStudentComment() {
        BeanContext.getBean(CourseService.class).getStudentComment(getType(), cid, StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<StudentCommentModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, StudentCommentModel data) {
                if (null != data && data.getCommentCount() != 0) {
                    clStudentComment.setVisibility(View.VISIBLE);
                    List<MBAMulModel> list = new ArrayList<>();
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getTeacherScore(), 3));
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getCourseScore(), 3));
                    list.add(new StudentCommentModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), data.getLearnScore(), 3));
                    studentCommentAdapter.setDataList(list);
                    if(data.getCommentCount()>999){
                        tvStudentCommentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+data.getCommentCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }else{
                        tvStudentCommentNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+data.getCommentCount()+StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    clStudentComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {

            }
        });
    }
    private List<ColumnDetailModel.SubscribesBean> getSubscribes(){
        return this.getDetailModel().getSubscribes();
    }

    private void getTrainingList(String cid) {
        BeanContext.getBean(CourseService.class).getTrainingList(cid, getType(), new MBAUICallback<CourseTrainingModel>() {
            @Override
            public void onFailure(int responseCode, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean isFromCache, List<CourseTrainingModel> data) {
                if (null != data && data.size() != 0) {
                    clTraining.setVisibility(View.VISIBLE);
                    trainingAdapter.setDataList(data);
                } else {
                    clTraining.setVisibility(View.GONE);
                }
            }
        });
    }

    private String getType() {
        String type = "";
        if (datailView.getType() == 1) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (datailView.getType() == 2) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (datailView.getType() == 3) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        return type;
    }

    /*VIP免费*/
    private void getVipFreeListen() {
        MBALoadingDialog.showProgressDialog(activity);
        String type = getType();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(datailView.getCid())) {
            MBALoadingDialog.hideProgressDislog();
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BeanContext.getBean(CourseService.class).vipSignUp(type, datailView.getCid(), new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isFromCache, JSONObject data) {
                MBALoadingDialog.hideProgressDislog();
                boolean isSuccess = TextUtils.equals((String) data.get(StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (isSuccess) {
                    //刷新详情页面获取最新数据
                    getDetailData(datailView.getCid());
                    showUserEditPop(false);
                }
                datailView.getCourse();
            }

            @Override
            public void onFailure(int responseCode, String message) {
                MBALoadingDialog.hideProgressDislog();
                goBindMobile(false, null);

            }
        });
    }

    private void goBindMobile(boolean isGoActivity, String amount) {
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        if (isGoActivity) {
            goGiftBindMobile(amount);
        } else if (userInfo2 != null && userInfo2.getMobileBind() != 1) {
            //跳转到绑定手机页面
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), amount);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
        }
    }

    private void goDisInvete(String amount) {
        if (TextUtils.isEmpty(amount)) {
            MBAJsonUtils.objectToString(disModel);
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
    }

    private void goGiftBindMobile(String amount) {
        UserInfo2 userInfo2 = MBAAccountHelper.getUserInfo2();
        //当前已登录,检验是否绑定手机号
        if (userInfo2 != null && userInfo2.getMobileBind() != 1) {
            //跳转到绑定手机页面
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), amount);
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
            Map<String, Object> paramMap2 = new HashMap<>();
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (null != activityLogo) {
                paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap2);
        } else {
            Map<String, Object> paramMap2 = new HashMap<>();
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderType);
            if (null != activityLogo) {
                paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityLogo.getImage());
            }
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
            paramMap2.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getType());
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap2);
        }
    }

    private void goGroupBookDetail() {
        //清空拼团付款成功通知
        datailView.setGroupBookPaySuccess(false);
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if(MBAStringUtils.isEmpty(hasGroupBookId)){
            if(null != courseBean){
                hasGroupBookId = courseBean.getData().getGb_set().getHas_gb_id();
            }else{
                hasGroupBookId = columnBean.getData().getGb_set().getHas_gb_id();
            }

        }
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), hasGroupBookId);
        MBARouterManager.getInstance().openForResult(activity,StringFog.decrypt(new byte[]{}, new byte[]{}),paramMap);
    }

    private void gotoDetail(PackageListItemModel data) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data.getCid());
        paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 3);
        if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        } else if (TextUtils.equals(data.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            paramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
        }
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), paramMap);
    }
}
