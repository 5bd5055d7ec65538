/*
 * Shows a full-screen share chooser that fades in, and passes each platform button to
 * UmengUtil.shareContent with the four values stored by setParams. The expected order is
 * with(activity), then setParams(...), then show(anchor). If setParams is skipped, the share calls
 * receive null fields. The popup stays open after a share button is pressed and closes only on
 * cancel or an outside tap. isShow reports whether it is currently visible.
 */
package com.garvirel.android.modules.wiki.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.framework.utils.UmengUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * description: 游戏结果分享Pop
 */
public class GameSharePop implements View.OnClickListener
{
    private PopupWindow mPop;
    private Activity activity;
    /**
     * Root container of the inflated layout; show() animates its alpha.
     */
    private View llParent;
    private String shareUrl;
    private String shareImageUrl;
    private String shareTitle;
    private String shareContent;

    private GameSharePop(Activity activity)
    {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity)
    {
        View contentView = activity.getLayoutInflater().inflate(2131493801, null);
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Outside taps are allowed to dismiss the popup, in addition to the cancel button.
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        llParent = contentView.findViewById(R.id.ll_parent);

        contentView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.tv_sina).setOnClickListener(this);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public static GameSharePop with(Activity activity)
    {
        return new GameSharePop(activity);
    }

    public boolean isShow()
    {
        return mPop.isShowing();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 返回按钮
            case R.id.ll_parent:
            // The ll_parent label falls through to the cancel branch, so both only dismiss the
            // popup.
            case R.id.tv_cancel:
                mPop.dismiss();
                break;

            // 微信
            case R.id.tv_wechat:
                // Every share branch passes the same stored fields and differs only in the
                // SHARE_MEDIA target. The popup is left showing after sharing.
                UmengUtil.shareContent(activity, shareUrl, shareImageUrl, shareTitle, shareContent, SHARE_MEDIA.WEIXIN);
                break;

            // 朋友圈
            case R.id.tv_friend:
                UmengUtil.shareContent(activity, shareUrl, shareImageUrl, shareTitle, shareContent, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            // qq空间
            case R.id.tv_qzone:
                UmengUtil.shareContent(activity, shareUrl, shareImageUrl, shareTitle, shareContent, SHARE_MEDIA.QZONE);
                break;

            // 新浪微博
            case R.id.tv_sina:
                UmengUtil.shareContent(activity, shareUrl, shareImageUrl, shareTitle, shareContent, SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Stores the link, image link, title and body that every share button sends. It returns this
     * so the call can be chained between with() and show().
     */
    public GameSharePop setParams(String shareUrl,String shareImageUrl, String shareTitle, String shareContent)
    {
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        return this;
    }

    /**
     * 展示pop
     */
    public PopupWindow show(View anchor)
    {
        // 渐显动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

        // The value runs from 0 to 1 over 300 ms, taking the content from fully transparent to
        // opaque. With the default accelerate-decelerate curve, alpha is 0.5 at the 150 ms mark.
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // ofFloat produces boxed Float values, hence the cast. With the default
                // interpolator each value stays within 0..1.
                Float value = (Float) animation.getAnimatedValue();

                // 设置透明度
                llParent.setAlpha(value);
            }
        });

        // Starting the animation before showAtLocation is harmless, because setAlpha works on the
        // view whether or not it is attached yet.
        valueAnimator.start();

        mPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return mPop;
    }
}
