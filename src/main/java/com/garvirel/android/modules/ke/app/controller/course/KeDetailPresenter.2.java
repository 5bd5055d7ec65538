package com.garvirel.android.modules.ke.app.controller.course;

import callback.TabSelectCallback;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.CourseCouponAdapter;
import com.garvirel.android.modules.ke.app.model.CertificateModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.CoursePackageModel;
import com.garvirel.android.modules.ke.app.model.IsexpireBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.app.model.StudentCommentModel;
import com.garvirel.android.modules.ke.app.model.VoucherBean;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.app.adapter.KeGetLikeAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.KeHotRecommendModel;
import com.garvirel.android.modules.main.app.model.MBAVoucherItemModel;
import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import java.util.List;

public class KeDetailPresenter implements
        TabSelectCallback,
        View.OnTouchListener,
        PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener,
        NELivePlayer.OnCurrentRealTimeListener,
        NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
        NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {

    private KeDetailView datailView;
    private CourseBean courseBean;
    private CourseColumnBean columnBean;
    private CoursePackageModel packageBean;
    private List<VoucherBean> voucherBeanList;
    private String cid;
    private String keTitle;
    private RecyclerView recyclerViewRelatePackage;  //所属的课程包
    private RecyclerView recyclerViewRelateCourse;  //相关课程
    private View clReleatePackage;//所属课程包区域
    private View clReleateCourse;//相关课程区域
    private KeGetLikeAdapter adapterBelongsPackage;
    private KeGetLikeAdapter adapterRelateCourse;
    private CourseCouponAdapter adapterCoupon;
    private List<MBAMulModel> relateCourseList;
    private String activatePackageId;
    private boolean isVipFreeListen;//vip是否免费听
    private boolean isVipDiscount;//vip是否打折
    private boolean isEightDiscount;//是否八折
    private boolean isNeedRecord = true;
    /***最新学员留言相关****/
    private ConstraintLayout clNewComment;
    private ImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvContent;
    private CertificateModel certificateModel = new CertificateModel();
    private String normal_title;
    View aids_red;
    private MBABaseActivity activity;
    /**课程所属的课程包*/
    private void getBelongsPackage(String cid) {
        BeanContext.getBean(CourseService.class).coursePackageList(cid, getType(), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean isChange, List<KeHotRecommendModel.DataEntity> list) {
                if (list != null && list.size() > 0) { //有课程包内容
                    relateCourseList.clear();
                    relateCourseList.addAll(list);
                    adapterBelongsPackage.setDataList(relateCourseList);
                    clReleatePackage.setVisibility(View.VISIBLE);
                    recyclerViewRelatePackage.setVisibility(View.VISIBLE);
                } else {
                    clReleatePackage.setVisibility(View.GONE);
                    recyclerViewRelatePackage.setVisibility(View.GONE);
                }
            }
        });
    }

    private String getCharge_type() {
        return getDetailModel().getCharge_type();
    }

    private IsexpireBean getIsexpire() {
        return getDetailModel().getIsexpire();
    }

    private String getPayCourseType() {
        if (1 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (2 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (3 == datailView.getType())
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        return "";
    }

    /**获取专栏课程列表*/
    private void getColumnCourseList(String cid, String teacherAvatar) {
        BeanContext.getBean(CourseService.class).getColumnCourseWithTask(cid, new MBAUICallback<ColumnListModel>() {

            @Override
            public void onSuccess(Boolean isChange, ColumnListModel m) {
                //将得到的试听人key保存在本地
                KePlayDataHelper.savePreviewListenPersonKey(m.getPreviewListenPersonKey());
                //每次刷新数据都要重置播放器试听结束状态。
                MBAPlayer.get().resetPreviewListenEnded();
                for (ColumnListModel columnListModel : m.getData()) {
                    columnListModel.setTeacherAvatar(teacherAvatar);
                    columnListModel.setMaterial_list(columnListModel.getMaterial_list());
                    //类型匹配时，重新设置其下每个资料的试听标记
                    String status = columnListModel.getType();
                    if (TextUtils.equals(status, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        for (MaterialListModel model : columnListModel.getMaterial_list()) {
                            model.setIs_try_listen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                datailView.getColumnListDatas(m.getData(), "");
                synoLocalColumnListData();
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
            }

            @Override
            public void onFailure(int errortype, String message) {
                datailView.getColumnListDatas(null, message);
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
            }
        });
    }


    /**
     * 获取专栏详情
     */
    private void getColumnDetail(final String cid) {
        BeanContext.getBean(CourseService.class).getcolumndetail(cid, new MBAUICallback<CourseColumnBean>() {
            @Override
            public void onSuccess(Boolean isChange, CourseColumnBean m) {
                columnBean = m;
                activatePackageId = columnBean.getData().getColumn_detail().getActivatePackageId();
                //根据vip字段判断权益
                getHasPower(m.getData().getColumn_detail().getVip());
                //获取数据同步至本地
                synoLocalData();
                voucherBeanList = columnBean.getData().getVouchers();
                datailView.getColumnDetailDatas(m, "");
                //-----获取签到信息----start
                setSignInData(getDetailModel().getSignin());
                //-----获取签到信息----end
                //-----获取课程列表----start
                getColumnCourseList(cid, m.getData().getColumn_detail().getTeacher().getTeacher_avatar());
                //-----获取课程列表----end
                certificateModel = m.getData().getCertificate();
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(columnBean.getData().getColumn_detail().getNormal_title())) {
                    normal_title = columnBean.getData().getColumn_detail().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);
                }
                setAidsRed();
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                datailView.getColumnDetailDatas(null, message);
                activity.finish();
            }
        });
    }

    private void getCoupon(String id) {
        BeanContext.getBean(CourseService.class).getCourseCoupon(id, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean isChange, JSONObject m) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                getCouponList(cid);
            }

            @Override
            public void onFailure(int errortype, String message) {
                MBAToast.show(message);
                if (message.contains(StringFog.decrypt(new byte[]{}, new byte[]{})) || message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    getCouponList(cid);
                }
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList(String cid) {
        BeanContext.getBean(CourseService.class).getCourseCouponList(cid, getType(), new MBAUICallback<MBAVoucherItemModel>() {
            @Override
            public void onSuccess(Boolean isChange, List<MBAVoucherItemModel> list) {
                if (list == null || list.size() == 0) {
                    recyclerViewCoupon.setVisibility(View.GONE);
                } else {
                    recyclerViewCoupon.setVisibility(View.VISIBLE);
                    adapterCoupon.setDataList(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetail(final String cid) {
        BeanContext.getBean(CourseService.class).getCourseDetail(cid, new MBAUICallback<CourseBean>() {


            @Override
            public void onSuccess(Boolean isChange, CourseBean m) {
                courseBean = m;
                activatePackageId = courseBean.getData().getCourse_detail().getActivatePackageId();
                //根据vip字段判断权益
                getHasPower(m.getData().getCourse_detail().getVip());
                //获取数据同步至本地
                synoLocalData();
                voucherBeanList = courseBean.getData().getVouchers();
                //-----获取签到信息----start
                setSignInData(courseBean.getData().getCourse_detail().getSignin());
                //-----获取签到信息----end
                //-----获取课程材料----start
                getCourseMaterial();
                //-----获取课程材料----end
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                certificateModel = m.getData().getCertificate();
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(courseBean.getData().getNormal_title())) {
                    normal_title = courseBean.getData().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);

                }
                setAidsRed();
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                MBAToast.show(message);
                activity.finish();
            }
        });
    }
    /**
     * 根据vip字段设置免费听、折扣标记，并按需记录一次统计事件
     *
     * @param vip 详情中的vip字段
     */
    private void getHasPower(String vip) {
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isVipFreeListen = true;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isVipDiscount = true;
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), vip))
            isEightDiscount = true;
        if (isNeedRecord && (isVipFreeListen || isEightDiscount)) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            isNeedRecord = false;
        }
    }

    /**按课程标题搜索相关课程，最多显示5个*/
    private void getHotSearch() {
        String keyword = keTitle;
        String type = StringFog.decrypt(new byte[]{}, new byte[]{});
        BeanContext.getBean(MainService.class).hotSearch(keyword, type, 0, 10, new MBAUICallback<SearchModel1>() {
            @Override
            public void onSuccess(Boolean isChange, SearchModel1 m) {
                List<KeHotRecommendModel.DataEntity> list = m.getKe();
                List<KeHotRecommendModel.DataEntity> courseList = m.getKe();
                relateCourseList.clear();
                if (list == null || list.isEmpty()) {
                    clReleateCourse.setVisibility(View.GONE);
                    recyclerViewRelateCourse.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCid().equals(cid))
                            courseList.remove(i);
                    }
                    if (courseList.size() > 5)
                        relateCourseList.addAll(courseList.subList(0, 5));
                    else
                        relateCourseList.addAll(courseList);
                    clReleateCourse.setVisibility(View.VISIBLE);
                    recyclerViewRelateCourse.setVisibility(View.VISIBLE);
                    adapterRelateCourse.setDataList(relateCourseList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                MBAToast.show(msg);
            }
        });
    }

    /**
     * 获取最新一条学员留言
     */
    private void getNewStudentData() {
        //----等待动画显示----start
        MBALoadingDialog.showProgressDialog(activity);
        //----等待动画显示----end
        BeanContext.getBean(CourseService.class).getStudentComment(getType(), datailView.getCid(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<StudentCommentModel>() {


            @Override
            public void onSuccess(Boolean isChange, StudentCommentModel model) {
                //----等待动画关闭----start
                MBALoadingDialog.hideProgressDislog();
                //----等待动画关闭----end
                if (model.getComments().size() == 0) {
                    clNewComment.setVisibility(View.GONE);
                } else {
                    StudentCommentModel.CommentsEntity commentsEntity = (StudentCommentModel.CommentsEntity) model.getComments().get(0);
                    clNewComment.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(commentsEntity.getUser_realname()))
                        tvUserName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    else
                        tvUserName.setText(commentsEntity.getUser_realname());
                    //加载头像
                    ImageLoader.load(commentsEntity.getUser_avatar())
                            .isCircle()
                            .placeholder(2131231896)
                            .into(ivUserImage);
                    //加载留言内容
                    tvContent.setText(commentsEntity.getComment());
                }
            }

            @Override
            public void onFailure(int errortype, String message) {
                //----等待动画关闭----start
                MBALoadingDialog.hideProgressDislog();
                //----等待动画关闭----end
                MBAToast.show(message);
            }
        });
    }


    /**
     * 获取课程包详情
     */
    private void getPackageList(String pcid) {
        BeanContext.getBean(CourseService.class).getPackageDetail(pcid, new MBAUICallback<CoursePackageModel>() {
            @Override
            public void onSuccess(Boolean isChange, CoursePackageModel m) {
                packageBean = m;
                getHasPower(m.getData().getPackage_detail().getVip());
                voucherBeanList = packageBean.getData().getVouchers();
                datailView.getPackageDetailDatas(m, "");
                setSignInData(getDetailModel().getSignin());
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                certificateModel = m.getData().getCertificate();
                hasCertificate();
                //动态判断 是否有 aids
                if (!TextUtils.isEmpty(packageBean.getData().getNormal_title())) {
                    normal_title = packageBean.getData().getNormal_title();
                    aids_red.setVisibility(View.VISIBLE);
                } else {
                    aids_red.setVisibility(View.GONE);

                }
                setAidsRed();
            }

            @Override
            public void onFailure(int error, String msg) {
                datailView.getPackageDetailDatas(null, msg);
                //----隐藏加载中----start
                datailView.hideLoading();
                //----隐藏加载中----end
                activity.finish();
            }
        });
    }

    /**
     * 与课程相关的课程
     */
    private void getRelateCourses(String pcid) {
        BeanContext.getBean(CourseService.class).getRelateCourses(pcid, getType(), new MBAUICallback<KeHotRecommendModel.DataEntity>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean isChange, List<KeHotRecommendModel.DataEntity> list) {
                if (list != null && list.size() > 0) {
                    relateCourseList.clear();
                    relateCourseList.addAll(list);
                    adapterRelateCourse.setDataList(relateCourseList);
                    clReleateCourse.setVisibility(View.VISIBLE);
                    recyclerViewRelateCourse.setVisibility(View.VISIBLE);
                } else {
                    clReleateCourse.setVisibility(View.GONE);
                    recyclerViewRelateCourse.setVisibility(View.GONE);
                }
            }
        });
    }

}
