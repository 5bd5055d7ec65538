package com.garvirel.android.modules.ke.app.controller.course;

import callback.TabSelectCallback;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.CourseGroupBook;
import com.garvirel.android.modules.ke.app.model.CourseSkuModel;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.IsexpireBean;
import com.garvirel.android.modules.ke.app.model.PlayPositionModel;
import com.garvirel.android.modules.ke.app.view.CountDownTimeView;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.ke.utils.CourseStringUtil;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import java.util.List;

public class KeDetailPresenter implements TabSelectCallback,
        View.OnTouchListener, PlayerGestureListener.VideoGestureListener,
        OnPlayListener, NELivePlayer.OnPreparedListener,
        NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener,
        NELivePlayer.OnVideoSizeChangedListener {
    // 拼团底部控件对象
    private TextView tvGroupBook1, tvGroupBook,tvVipListen, tvPrice, tvOriginalPrice, tvAutoDis, tvStudy, tvBuy, tvGift, tvTryListen, tvEndTime;
    private ImageView ivTopImage;
    private ConstraintLayout clVideoParent, clCountDownView, clDiscount;
    private CountDownTimeView countdownView;
    private MBABgaBanner banner;

    private String totalMoney;
    private String hasGroupBookId;
    private boolean isexpire;
    private boolean hasDisModel;
    private boolean isDeposit;
    private boolean isVipFreeListen,isEightDiscount,isVipDiscount,isKeVip;

    private String groupBookGid;
    private String groupBookPrice;

    private String activatePackageId;
    private String cid;
    private KeDetailView datailView;
    private DistributionDataModel disModel;
    private String promotionalVideoUrl;
    private String charge_type = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private MBABaseActivity activity;

    private void setDiscountData(final String originPrice, final String price, long cutdownTime) {
        tvOriginalPrice.setVisibility(MBAStringUtils.isEmpty(originPrice) ? View.INVISIBLE : View.VISIBLE);
        if (cutdownTime == 0) {

            clCountDownView.setVisibility(View.GONE);
            clDiscount.setBackground(null);

            setPrice(price, 2131099866);
            tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099722, 11, 13));

        } else {
            setPrice(price, 2131100321);
            tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099739, 11, 13));

            clDiscount.setBackgroundResource(2131232132);

            clCountDownView.setVisibility(View.VISIBLE);
            countdownView.start(cutdownTime * 1000);

            countdownView.setOnCountdownEndListener(new CountDownTimeView.OnCountdownEndListener() {
                @Override
                public void end() {

                    tvPrice.setText(MBAStringUtils.numFormatZero(originPrice));

                    clCountDownView.setVisibility(View.GONE);
                    clDiscount.setBackground(null);
                    setPrice(price, 2131099866);
                    tvOriginalPrice.setText(MBAViewUtil.setTextStyle1(activity, MBAStringUtils.numFormatZero(originPrice), 2131099722, 11, 13));

                }
            });
        }
    }

    private void setDisData() {
        if (disModel != null && !MBAStringUtils.isEmpty(disModel.getDistribution_percent())) {
            hasDisModel = true;
            tvAutoDis.setVisibility(View.VISIBLE);
            tvAutoDis.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}) + disModel.getDistribution_percent());
        } else {
            hasDisModel = false;
            tvAutoDis.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params;
        int screenWidth = MBADimension.getScreenWith();
        if (MBAStringUtils.isEmpty(promotionalVideoUrl)) {
            params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
            ivTopImage = (ImageView) activity.findViewById(R.id.ke_course_detail_top_image);
            clVideoParent.setVisibility(View.GONE);
        } else {
            params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 9 / 16);
            initVideoPlayer();
            banner.setVisibility(View.GONE);
            ivTopImage.setVisibility(View.VISIBLE);
        }
        ivTopImage.setLayoutParams(params);
    }

    private void setIsVipFreeListen(CourseGroupBook gb) {
        if (activatePackageId != null) {
            tvBuy.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            setBottomStyle(14);
            return;
        }
        if (gb != null && !TextUtils.isEmpty(gb.getHas_gb_id())) {
            hasGroupBookId = gb.getHas_gb_id();
            tvGroupBook.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            setBottomStyle(9);
            tvGroupBook1.setVisibility(View.GONE);
            return;
        }
        if (gb != null && gb.getConfig() != null && !TextUtils.isEmpty(gb.getConfig().getGid())) {
            groupBookPrice = gb.getConfig().getPrice();
            groupBookGid = gb.getConfig().getGid();
            hasGroupBookId = null;
            tvGroupBook1.setVisibility(View.VISIBLE);
            tvGroupBook.setText(CourseStringUtil.getMoney(groupBookPrice) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            tvBuy.setText(CourseStringUtil.getMoney(MBAStringUtils.stingToTwoPoint(totalMoney)) + StringFog.decrypt(new byte[]{},
                    new byte[]{}));

            if (isKeVip && isVipFreeListen){
                tvVipListen.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(7);
                return;
            }

            if (!isKeVip && (isVipFreeListen || isEightDiscount)){
                if (isVipFreeListen){
                    tvVipListen.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                setBottomStyle(8);
                return;
            }

            if (isKeVip && isEightDiscount) {
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setBottomStyle(12);
                return;
            }


            setBottomStyle(10);
            return;
        }

        if (!isKeVip && (isVipFreeListen || isVipDiscount)) {
            tvBuy.setText(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            if (isVipFreeListen) {
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }else{
                tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isDeposit) {
                setBottomStyle(15);
            } else {
                setBottomStyle(11);
            }
        } else if (isKeVip && isVipFreeListen) {
            tvTryListen.setVisibility(View.GONE);
            tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

            setBottomStyle(7);
        } else if (isKeVip && isEightDiscount) {
            tvVipListen.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (isDeposit) {
                setBottomStyle(16);
            }else if (isexpire){
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(4);
            } else {
                setBottomStyle(7);
            }
        }  else {
            if (isDeposit) {
                setBottomStyle(16);
            }else if (isexpire){
                tvTryListen.setVisibility(View.GONE);
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));

                setBottomStyle(4);
            } else {
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));

                setBottomStyle(0);
            }
        }
    }

    private void setCourseBottom(boolean isexpire, boolean isTemplate, boolean isBuy, boolean isdelect, CourseGroupBook gb) {
        setBottomShow(true);
        tvGroupBook1.setVisibility(View.GONE);
        if (isexpire) {
            if (isTemplate) {
                PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                if (positionModel == null){
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));

                }
                setBottomStyle(1);
            } else {
                tvStudy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                setBottomStyle(13);
            }
        } else {
            if (isFromPackage()) {
                return;
            } else if (isBuy) {
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                tvBuy.setEnabled(false);
                setBottomStyle(6);
            } else if (isdelect) {
                setBottomStyle(0);
                tvBuy.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            } else {
                setIsVipFreeListen(gb);
            }
        }
    }

    private void setColumnBottom(int activate_type, boolean isTemplate, boolean is_buy, boolean is_delect, boolean is_upper_threshold,
                                 CourseGroupBook groupBook, List<CourseSkuModel> modelList, IsexpireBean isexpire, List<CourseSkuModel> list, String activatePackageId) {

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDeposit_info() != null) {
                    isDeposit = true;
                }
                if (!TextUtils.isEmpty(list.get(i).getSku_duration())) {
                    charge_type = StringFog.decrypt(new byte[]{},
                            new byte[]{});
                }
            }
        }
        tvGroupBook1.setVisibility(View.GONE);
        setBottomShow(true);
        boolean isSkuList = list != null && list.size() > 1;
        if (!is_delect && modelList != null && modelList.size() > 0) {
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvGift.setVisibility(View.GONE);
        }
        if (isexpire != null && !MBAStringUtils.isEmpty(isexpire.getExpire())) {
            if (isFromPackage()) return;

            this.isexpire = true;
            tvEndTime.setText(isexpire.getExpire() + StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // 有过期时间
            if (isexpire.getIsexpire() == 1) {
                tvEndTime.setText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(5);
                } else {
                    setIsVipFreeListen(groupBook);
                }
            } else {
                PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                if (positionModel == null){
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(3);
                } else {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(true);
                    if (isDeposit) {
                        setBottomStyle(17);
                    } else {
                        setBottomStyle(2);
                    }
                }
            }
        } else {
            if (isTemplate) {
                if (is_buy) {
                    PlayPositionModel positionModel = PlayPositionModel.queryCourseById(datailView.getCid());
                    if (positionModel == null) {
                        tvStudy.setText(StringFog.decrypt(new byte[]{},
                                new byte[]{}));
                    } else {
                        tvStudy.setText(StringFog.decrypt(new byte[]{},
                                new byte[]{}));

                    }
                    if (canPlay()) {
                        setBottomStyle(1);
                    } else {
                        setBottomStyle(13);
                    }

                } else {
                    tvStudy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(13);
                }
            } else {
                if (isFromPackage()) return;
                if (is_delect) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    tvBuy.setEnabled(false);
                    setBottomStyle(6);
                } else if (activatePackageId != null) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(14);
                } else if (activate_type == 1) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    setBottomStyle(18);
                } else if (is_upper_threshold && !isSkuList && activate_type != 1) {
                    tvBuy.setText(StringFog.decrypt(new byte[]{},
                            new byte[]{}));

                    setBottomStyle(0);
                } else {
                    setIsVipFreeListen(groupBook);
                }
            }
        }

        // 记录当前课程已显示过开始学习
        if (isTemplate) {
            if (canPlay()) {
                isShowStartStudy();

                String studyText = tvStudy.getText().toString();
                String showStartStudy = MBAAccountHelper.getShowStartStudy();
                if (studyText.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{})) && showStartStudy.indexOf(cid) == -1) {
                    MBAAccountHelper.setShowStartStudy(MBAAccountHelper.getShowStartStudy()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + cid);
                }
            }
        }
    }

}
