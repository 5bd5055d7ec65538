/*
 * Offers share, refresh and cancel actions in a full-screen popup placed at the bottom of a given
 * view. with(activity) builds the popup, and one shared click listener dispatches by view id.
 * Share dismisses the popup and then notifies the ShareRefreshClickListener if one is set. Refresh
 * asks MBAContextManager to finish every activity except the main one, and cancel only dismisses.
 * setRefreshClickListener can be called before or after show, since the listener is read at click
 * time.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.android.modules.main.app.interfaces.ShareRefreshClickListener;
import com.garvirel.framework.context.MBAContextManager;

public class WikiSettingPop
{
    private View view;
    private PopupWindow pop;
    private ShareRefreshClickListener refreshClickListener;

    private WikiSettingPop(Activity activity)
    {
        // activity is a final field declared further down, and it must be assigned before init
        // runs because init inflates from it. The clickListener field initialiser runs before this
        // constructor body, so the listener already exists when init registers it.
        this.activity = activity;
        init();
    }

    private void init()
    {
        view = activity.getLayoutInflater().inflate(2131493814, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);

        view.findViewById(R.id.tv_wiki_share).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_refresh).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_wiki_cancel).setOnClickListener(clickListener);
    }

    /**
     * 点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.tv_wiki_share:
                    dismiss();

                    // A missing listener is tolerated: the popup has already been dismissed, and
                    // nothing else happens.
                    if (refreshClickListener == null) return;
                    refreshClickListener.onClickShare();
                    break;

                case R.id.tv_refresh:
                    // 关闭除主界面外的所有页面
                    MBAContextManager.getInstance().finishActivityExceptMain();
                    break;

                case R.id.tv_wiki_cancel:
                    dismiss();
                    break;
            }
        }
    };

    private final Activity activity;

    public static WikiSettingPop with(Activity activity)
    {
        return new WikiSettingPop(activity);
    }

    /**
     * 关闭
     */
    public void dismiss()
    {
        if (isShowing())
        {
            pop.dismiss();
        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing()
    {
        return pop.isShowing();
    }

    /**
     * 分享监听
     */
    public WikiSettingPop setRefreshClickListener(ShareRefreshClickListener refreshClickListener)
    {
        this.refreshClickListener = refreshClickListener;
        return this;
    }

    /**
     * 展示
     */
    public WikiSettingPop show(View anchor)
    {
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
