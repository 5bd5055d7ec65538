package com.garvirel.android.modules.ke.app.controller.course;

import callbacks.TabSelectCallback;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBABgaBanner;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;
import java.util.List;

public class KeDetailPresenter implements TabSelectCallback, View.OnTouchListener, PlayerGestureListener.VideoGestureListener,OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener,NELivePlayer.OnVideoSizeChangedListener {

    private MBABaseActivity activity;
    private TextView tvBuy, tvStudy, tvEndTime,tvVipListen,tvGroupBook, tvTryListen;
    private LinearLayout llBottonPay;
    private boolean isexpire;
    private boolean bottomLayoutShow;

    private ConstraintLayout constraint_layout;
    private MBABgaBanner banner;
    private List<String> bannerList;
    private ImageView ivTopImage;
    private String charge_type = StringFog.decrypt(new byte[]{}, new byte[]{});

    //顶部图片与轮播图
    private void setBanner(List<String> list, String imageUrl) {
        ImageLoader.load(imageUrl).placeholder(R.drawable.ic_placeholder).into(ivTopImage);
        if (list != null && list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            constraint_layout.setVisibility(View.VISIBLE);
            bannerList.clear();
            banner.setBannerParam(list, 0);
            ivTopImage.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            constraint_layout.setVisibility(View.GONE);
            ivTopImage.setVisibility(View.VISIBLE);
        }
    }

    //底部按钮栏显示与隐藏
    private void setBottomShow(boolean show) {
        if (show) {
            bottomLayoutShow = true;
            llBottonPay.setVisibility(View.VISIBLE);
        } else {
            bottomLayoutShow = false;
            llBottonPay.setVisibility(View.GONE);
        }
    }

    //底部按钮样式
    private void setBottomStyle(int style) {
        Paint tp = tvVipListen.getPaint();
        int cornerRadius = MBADimension.dip2px(4.0F);
        int mianColor[] = new int[]{ContextCompat.getColor(activity, R.color.main_color_light), ContextCompat.getColor(activity, R.color.main_color_dark)};
        int repairsColor[] = new int[]{ContextCompat.getColor(activity, R.color.button_color_333), ContextCompat.getColor(activity, R.color.button_color_012)};
        switch (style) {
            case 15:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(15);
                tvVipListen.setTextSize(15);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));

                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);

                break;

            case 8:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(0, 0, 0, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);

                break;
            case 7:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvVipListen.setTextSize(18);
                tp.setFakeBoldText(false);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));

                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);

                break;
            case 6:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 1:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 2:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.main_color));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_drawable_white2)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                if(canPlay()){
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.main_color)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }else{
                    //不可学习时禁用学习按钮
                    tvStudy.setEnabled(false);
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.color_gray)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }

                break;
            case 3:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                if(canPlay()){
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.main_color)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }else{
                    //不可学习时禁用学习按钮
                    tvStudy.setEnabled(false);
                    GradientDrawableHelper.whit(tvStudy)
                            .setColor(R.color.color_gray)
                            .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                }
                break;
            case 4:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 5:
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.color_red));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red_line)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 12:
                if (isexpire) {
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                } else {
                    tvEndTime.setVisibility(View.GONE);
                }
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.VISIBLE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);

                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            case 13:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvStudy.setEnabled(false);
                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.color_gray)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);

                break;
            case 9:
                tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);
                tvGroupBook.setTextSize(18);

                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 0:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvBuy.setTextSize(18);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 14:
                tvTryListen.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_yellow));
                tvBuy.setTextSize(18);
                tp.setFakeBoldText(true);
                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.button_color_select)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 16:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if(charge_type.equals( StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                }else{
                    tvEndTime.setVisibility(View.GONE);
                }

                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextSize(18);
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 17:
                tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvEndTime.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_yellow));
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.LEFT_RIGHT, repairsColor)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvStudy)
                        .setColor(R.color.main_color)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            case 18:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.GONE);
                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                GradientDrawableHelper.whit(tvBuy)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case 10:
                if (isexpire) {
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvTryListen.setVisibility(View.GONE);
                    tvBuy.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else tvEndTime.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                tvVipListen.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.VISIBLE);

                tvBuy.setTextSize(14);
                tvGroupBook.setTextSize(14);

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.color_red)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvGroupBook)
                        .setColor(R.color.color_green)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
            case 11:
                tvEndTime.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
                tvGroupBook.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvVipListen.setVisibility(View.VISIBLE);

                tvVipListen.setTextColor(ContextCompat.getColor(activity, R.color.button_color_white));
                tvVipListen.setTextSize(15);
                tp.setFakeBoldText(true);
                tvBuy.setTextColor(ContextCompat.getColor(activity, R.color.button_color_black));

                GradientDrawableHelper.whit(tvBuy)
                        .setColor(R.color.button_color_viplisten)
                        .setCornerRadius(cornerRadius, 0, cornerRadius, 0);
                GradientDrawableHelper.whit(tvVipListen)
                        .setGradientColor(GradientDrawable.Orientation.RIGHT_LEFT, mianColor)
                        .setCornerRadius(0, cornerRadius, 0, cornerRadius);
                break;
        }
    }
}
