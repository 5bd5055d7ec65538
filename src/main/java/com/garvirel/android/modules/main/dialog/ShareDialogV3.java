/*
 * Builds and shows a bottom popup of share channels and carries out the one the user taps. A
 * caller starts with with(), chains the setters to fill the share, moment and poster fields, then
 * calls show(). shareItems() picks the channel list from shareType and billNoParam, and each tap
 * passes the item's icon id to onShareClick. onShareClick then opens a route, copies the link,
 * saves or shares an image, or shares the link through UmengUtil. The fields are read only at tap
 * time, and mPop is shared so that taps and the cancel row can close the popup.
 */
package com.garvirel.android.modules.main.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.modules.main.app.adapter.ShareItemAdapter;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.android.modules.wiki.app.model.RecommendModel;
import com.garvirel.framework.callback.MBAShareListener;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.UmengUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部分享弹窗：按分享类型列出渠道（微信、朋友圈、QQ…、学习圈、海报、刷新）
 */
public class ShareDialogV3 {

    /**
     * Selects the channel list built by shareItems(); for example, onlyWx yields two items and
     * WxQQ yields three.
     */
    public enum ShareType {
        /** 默认：微信、朋友圈、QQ、QQ空间、微博、复制链接 */
        normal,
        /** 网页：默认渠道加刷新 */
        web,
        /** 只分享到微信 */
        onlyWx,
        /** 微信和QQ */
        WxQQ,
        /** 海报 */
        Bill,
        /** 海报和学习圈 */
        BillAndMoment,
        /** 发布到学习圈 */
        MomentPubic
    }

    /**
     * The icon ids double as item keys: onShareClick and media() compare a tapped item's resId
     * against these constants, so the branch taken depends on each constant matching only its own
     * item.
     */
    private static final int ITEM_WECHAT = 2131232140;
    private static final int ITEM_CIRCLE = 2131232088;
    private static final int ITEM_QQ = 2131232096;
    private static final int ITEM_SAVE = 2131232112;
    private static final int ITEM_QZONE = android.R.drawable.ic_menu_share;
    private static final int ITEM_SINA = android.R.drawable.ic_menu_send;
    private static final int ITEM_COPY = android.R.drawable.ic_menu_agenda;
    private static final int ITEM_REFRESH = android.R.drawable.ic_menu_rotate;
    private static final int ITEM_MOMENT = android.R.drawable.ic_menu_edit;
    private static final int ITEM_BILL = android.R.drawable.ic_menu_gallery;

    private final Activity activity;
    private final ShareType shareType;
    /**
     * Assigned in show(); onShareClick and the cancel row dismiss it, so both depend on show()
     * having run first.
     */
    private PopupWindow mPop;

    /**
     * Read only when an item is tapped; in Bill mode with billNoParam, shareImageUrl is also the
     * image that is shared or saved.
     */
    private String shareUrl, shareImageUrl, shareTitle, shareContent;
    private String momentType, momentTitle, momentId;
    private String billId, billType;
    /**
     * Takes effect only together with ShareType.Bill, where it switches to the four-item image
     * list and to the image branch of onShareClick.
     */
    private boolean billNoParam;
    private MBAShareListener shareListener;
    /**
     * Called on the refresh item; when it is null, tapping refresh only closes the popup.
     */
    private ShareRefreshClickListener shareRefreshClickListener;

    /**
     * Private, so instances come from the with() factories, which fix shareType for the dialog's
     * life.
     */
    private ShareDialogV3(Activity activity, ShareType shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    public static ShareDialogV3 with(Activity activity) {
        return new ShareDialogV3(activity, ShareType.normal);
    }

    public static ShareDialogV3 with(Activity activity, ShareType shareType) {
        return new ShareDialogV3(activity, shareType);
    }

    public ShareDialogV3 setParams(String shareUrl, String shareImageUrl, String shareTitle, String shareContent) {
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        return this;
    }

    /**
     * 发布到学习圈的参数
     */
    public ShareDialogV3 setMomentParams(String type, String title, String id) {
        this.momentType = type;
        this.momentTitle = title;
        this.momentId = id;
        return this;
    }

    /**
     * 生成海报的参数
     */
    public ShareDialogV3 setBillParam(String id, String type) {
        this.billId = id;
        this.billType = type;
        return this;
    }

    /**
     * 海报即分享图片本身（setParams 的图片）
     */
    public ShareDialogV3 setBillNoParam() {
        this.billNoParam = true;
        return this;
    }

    public ShareDialogV3 setShareListener(MBAShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public ShareDialogV3 setShareRefreshClickListener(ShareRefreshClickListener shareRefreshClickListener) {
        this.shareRefreshClickListener = shareRefreshClickListener;
        return this;
    }

    /**
     * List order is display order. For example, BillAndMoment gives moment, poster, then the six
     * link channels, eight items in all; web gives the six plus refresh, seven; Bill without
     * billNoParam gives the poster plus six, seven.
     */
    List<RecommendModel> shareItems() {
        List<RecommendModel> list = new ArrayList<>();
        // Image-only poster sharing returns early with its own four items, so no link channels,
        // copy or refresh item appear.
        if (shareType == ShareType.Bill && billNoParam) {
            list.add(new RecommendModel(ITEM_WECHAT, "微信"));
            list.add(new RecommendModel(ITEM_CIRCLE, "朋友圈"));
            list.add(new RecommendModel(ITEM_QQ, "QQ"));
            list.add(new RecommendModel(ITEM_SAVE, "保存图片"));
            return list;
        }
        if (shareType == ShareType.MomentPubic || shareType == ShareType.BillAndMoment) {
            list.add(new RecommendModel(ITEM_MOMENT, "学习圈", true));
        }
        if (shareType == ShareType.Bill || shareType == ShareType.BillAndMoment) {
            list.add(new RecommendModel(ITEM_BILL, "生成海报", true));
        }
        list.add(new RecommendModel(ITEM_WECHAT, "微信"));
        list.add(new RecommendModel(ITEM_CIRCLE, "朋友圈"));
        // onlyWx and WxQQ return before the copy item and the later channels are added.
        if (shareType == ShareType.onlyWx) {
            return list;
        }
        list.add(new RecommendModel(ITEM_QQ, "QQ"));
        if (shareType == ShareType.WxQQ) {
            return list;
        }
        list.add(new RecommendModel(ITEM_QZONE, "QQ空间"));
        list.add(new RecommendModel(ITEM_SINA, "微博"));
        list.add(new RecommendModel(ITEM_COPY, "复制链接"));
        if (shareType == ShareType.web) {
            list.add(new RecommendModel(ITEM_REFRESH, "刷新"));
        }
        return list;
    }

    /**
     * Builds the content in code: a horizontal RecyclerView of channels above a centered cancel
     * row, in a full-width popup that wraps its height.
     */
    public PopupWindow show() {
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ShareItemAdapter adapter = new ShareItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDataList(shareItems());
        // Looks the item up by adapter position at tap time, so the dispatched id belongs to the
        // row actually shown.
        adapter.setOnItemClickListener((view, position) -> onShareClick(adapter.getDataList().get(position).getResId()));
        contentView.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(0, MBADimension.dip2px(14), 0, MBADimension.dip2px(14));
        tvCancel.setOnClickListener(view -> mPop.dismiss());
        contentView.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Focusable, so it takes input; with outside touch enabled and a transparent background, a
        // touch outside the content closes it.
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchored to the decor view at the bottom edge, so it sits at the bottom of the whole
        // window.
        mPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return mPop;
    }

    /**
     * The checks run from specific to general. The refresh, copy, moment and poster items are
     * matched by id first, then the image-only Bill mode. Anything left is a link share whose
     * channel media() derives from the id.
     */
    void onShareClick(int resId) {
        if (resId == ITEM_REFRESH) {
            if (shareRefreshClickListener != null) {
                shareRefreshClickListener.onClickShare();
            }
        } else if (resId == ITEM_COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // shareTitle serves only as the clip label; shareUrl is the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(shareTitle, shareUrl));
            MBAToast.show("链接已复制");
        } else if (resId == ITEM_MOMENT) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", momentType);
            map.put("title", momentTitle);
            map.put("id", momentId);
            map.put("url", shareUrl);
            map.put("imageUrl", shareImageUrl);
            // Opens the moment publishing route with the moment fields plus the share URL and
            // image.
            MBARouterManager.getInstance().open("/main/moment/sub", map);
        } else if (resId == ITEM_BILL) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", billId);
            map.put("type", billType);
            map.put("shareUrl", shareUrl);
            // Opens the poster route with the poster id and type and the share URL.
            MBARouterManager.getInstance().open("/course/invite_card", map);
        } else if (shareType == ShareType.Bill && billNoParam) {
            // An empty image URL returns before dismiss, so the tap has no effect and the popup
            // stays open.
            if (TextUtils.isEmpty(shareImageUrl)) {
                return;
            }
            if (resId == ITEM_SAVE) {
                // The save item hands the image URL to the storage-permission request; the other
                // three items share it as a long image.
                MBAImageUtil.getInstance().requestSDPermission(activity, shareImageUrl);
            } else {
                UmengUtil.shareLongImage(activity, shareImageUrl, media(resId));
            }
        } else {
            UmengUtil.shareContent(activity, shareUrl, shareImageUrl, shareTitle, shareContent, media(resId), shareListener);
        }
        mPop.dismiss();
    }

    /**
     * Maps an icon id to a share channel; ids without a case, ITEM_WECHAT among them, fall back to
     * WEIXIN.
     */
    private static SHARE_MEDIA media(int resId) {
        switch (resId) {
            case ITEM_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case ITEM_QQ:
                return SHARE_MEDIA.QQ;
            case ITEM_QZONE:
                return SHARE_MEDIA.QZONE;
            case ITEM_SINA:
                return SHARE_MEDIA.SINA;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
