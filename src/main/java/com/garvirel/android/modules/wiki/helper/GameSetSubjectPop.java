/*
 * Builds a full-screen, non-focusable popup from an inflated layout and registers this object as
 * the click listener for its two buttons. Callers get an instance through with(activity), which
 * inflates and configures the popup at once, then call show(anchor) to place it at the bottom of
 * the anchor's window. Both buttons finish the host activity. The continue button first opens a
 * router target, and the exit button dismisses the popup before finishing.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.router.MBARouterManager;

/**
 * description: 游戏结果设置
 */
public class GameSetSubjectPop implements View.OnClickListener
{
    private PopupWindow mPop;
    private Activity activity;

    private GameSetSubjectPop(Activity activity)
    {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity)
    {
        View contentView = activity.getLayoutInflater().inflate(2131493205, null);
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Taps outside the content do not dismiss the popup, so the two buttons below are the
        // intended way to leave it.
        mPop.setOutsideTouchable(false);
        mPop.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.tv_continue).setOnClickListener(this);
        contentView.findViewById(R.id.tv_out).setOnClickListener(this);
    }

    public static GameSetSubjectPop with(Activity activity)
    {
        return new GameSetSubjectPop(activity);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 继续闯关
            case R.id.tv_continue:
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                activity.finish();
                break;
            // 退出游戏
            case R.id.tv_out:
                mPop.dismiss();
                activity.finish();
                break;
        }
    }

    /**
     * 展示pop
     */
    public PopupWindow show(View anchor)
    {
        mPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return mPop;
    }
}
