package com.garvirel.android.modules.ke.app.controller.course;

import callback.TabSelectCallback;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.KeCoursListAdapter;
import com.garvirel.android.modules.ke.app.model.ColumnDetailModel;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.DistributionDataModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.interfaces.PlayerGestureListener;
import com.garvirel.android.modules.ke.player.observer.OnPlayListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.NormalWithIconPopHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.receiver.NetStateReceiver;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeDetailPresenter implements TabSelectCallback , View.OnTouchListener, PlayerGestureListener.VideoGestureListener, OnPlayListener, NELivePlayer.OnPreparedListener, NELivePlayer.OnCurrentRealTimeListener, NELivePlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NetStateReceiver.OnNetworkStateChangeListener, NELivePlayer.OnVideoSizeChangedListener {
    private CourseBean courseBean;
    private KeDetailView datailView;
    private PopupWindow morePopupWindow;
    private DistributionDataModel disModel;
    private KeCoursListAdapter keCoursListadapter;
    private MBABaseActivity activity;
    private NetStateReceiver netStateReceiver;
    private TextView tvVipListen,tvGift;
    private boolean isKeVip;
    boolean hasBuy, isSoldOut;

    /**
     * icon + title样式的弹窗
     */
    public void topPopShow() {
        String shareUrl;
        String image;
        String imageSquare;
        String title;
        String description;

        if (datailView != null && datailView.getType() == 1) {
            if(courseBean == null) return;
            shareUrl = courseBean.getData().getCourse_detail().getShare_url();
            imageSquare = courseBean.getData().getCourse_detail().getSquare_logo();
            image = MBAStringUtils.isEmpty(imageSquare)?courseBean.getData().getCourse_detail().getThumb_image():imageSquare;
            title = courseBean.getData().getCourse_detail().getTitle();
            description = courseBean.getData().getCourse_detail().getTitle_description();

        } else {
            ColumnDetailModel detailModel = getDetailModel();
            if(detailModel == null) return;
            shareUrl = detailModel.getShare_url();
            imageSquare = detailModel.getSquare_logo();
            image = MBAStringUtils.isEmpty(imageSquare)?detailModel.getThumb_image():imageSquare;
            title = detailModel.getTitle();
            description = detailModel.getTitle_description();

        }

        List<SectionModel> dataList = new ArrayList<>();

        if(disModel!=null){
            SectionModel dis =new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231388);

            dataList.add(dis);
            if (!MBAStringUtils.isEmpty(disModel.getDistribution_percent())) {
                dis.setTag(StringFog.decrypt(new byte[]{}, new byte[]{}) + disModel.getDistribution_percent());
                dis.setColorTag(2131099880);
                dis.setColorTagBg(2131099686);
            }
        }
        /**
         * 售罄时不显示
         */
        if(!isSoldOut){
            if(tvGift.getVisibility()==View.VISIBLE){
                // 能送礼物时才显示对应按钮
                dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231485));
            }
        }

        if(hasBuy()&&!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(getType())){
            dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231360));
        }

        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231815));
        dataList.add(new SectionModel(2, StringFog.decrypt(new byte[]{}, new byte[]{}), 2131231349));


        String finalShareUrl = shareUrl;
        String finalTitle = title;
        String finalImage = image;
        String finalDescription = description;
        morePopupWindow = NormalWithIconPopHelper.with(activity)
                .setTitle(image,title)
                .setDataList(dataList)
                .show()
                .setOnSectionModelClickListener(new OnSectionModelClickListener() {
            @Override
            public void click(SectionModel sectionModel) {
                String date = sectionModel.getDate();
                if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    createPlan();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    share(finalShareUrl, finalTitle, finalImage, finalDescription,datailView.getCid());
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    gift();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    doDis();
                } else if (date.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    Map<String,Object> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), datailView.getCid());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + getType());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),finalTitle);
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                }
            }
        });
    }

    /**
     * 试听模块
     */
    public void tryListen() {
        if (keCoursListadapter == null) return;
        for (ColumnListModel data : (List<ColumnListModel>) keCoursListadapter.getDataList()) {
            if (!data.isTryListen()) continue;
            List<MaterialListModel> materialListModels = data.getMaterial_list();
            if (materialListModels == null || materialListModels.isEmpty())
                break;
            datailView.goPlay(data.getId(), materialListModels.get(0).getId());
            break;
        }
    }


    public void unregisterNetReceiver() {
        if (netStateReceiver != null) activity.unregisterReceiver(netStateReceiver);
    }

    /**
     * vip免费试听
     */
    public void vipFreeListen() {
        datailView.setIsPlayVipListen(false);
        if (!MBAAccountHelper.isLogin()) {
            ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBARouterManager.getInstance().openForResult(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (tvVipListen.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            clickBuy();
            return;
        }
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isKeVip) getVipFreeListen();
        else skipToVip();
    }

}
