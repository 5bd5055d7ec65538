/*
 * Wraps a full-screen popup that offers share and delete actions for a note. with(activity)
 * inflates the layout and makes a tap on the root container dismiss the popup. Callers then attach
 * their own handlers with the chained setShareClickListener and setDeleteClickListener before
 * calling show(anchor). The helper does not dismiss the popup when share or delete is tapped, so
 * the caller's listener decides whether to close it, using the PopupWindow returned by show.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;

/**
 * description: 笔记Pop
 */
public class NotePopHelper
{
    private PopupWindow mPop;
    private Activity activity;

    /**
     * These views are looked up once in init, so the setters work only after construction, which
     * with() guarantees.
     */
    private TextView tvShare;
    private TextView tvDelete;

    private NotePopHelper(Activity activity)
    {
        this.activity = activity;
        init(activity);
    }

    private void init(Activity activity)
    {
        View contentView = activity.getLayoutInflater().inflate(2131493807, null);
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Outside taps also dismiss the popup, in addition to taps on the root container below.
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());

        tvShare = contentView.findViewById(R.id.tv_share);
        tvDelete = contentView.findViewById(R.id.tv_delete);
        contentView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 点击弹出pop边界，让pop消失
                mPop.dismiss();
            }
        });
    }

    public static NotePopHelper with(Activity activity)
    {
        return new NotePopHelper(activity);
    }

    /**
     * 设置删除 监听器
     */
    public NotePopHelper setDeleteClickListener(View.OnClickListener listener)
    {
        // Replaces any listener set earlier on the delete view, because a view keeps only one
        // click handler.
        tvDelete.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置分享 监听器
     */
    public NotePopHelper setShareClickListener(View.OnClickListener listener)
    {
        tvShare.setOnClickListener(listener);
        return this;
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
