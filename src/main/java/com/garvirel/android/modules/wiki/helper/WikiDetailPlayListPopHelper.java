/*
 * Presents the current play list as a bottom popup with a RecyclerView, a total-count label and a
 * toggle for smart-play mode. with(activity) inflates the layout, sets up the adapter and wires
 * the clicks. Callers then feed it with setData, setCurPlayId, setIsPlaying and setScrollTo, and
 * open it with show(), which dims the activity through WikiPlayHelper.addBackground. Every
 * dismissal runs the dismiss listener, which removes that dimming again. Item taps and smart-play
 * taps go to the single OnListItemClickListener, and the toggle label is re-read from
 * WikiAudioReadListModel each time the popup is shown.
 */
package com.garvirel.android.modules.wiki.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.app.adapter.WikiPlayDetailListAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.List;

/**
 * description: 播放详情列表
 */
public class WikiDetailPlayListPopHelper implements View.OnClickListener
{
    private Activity activity;
    /**
     * Created once in init and never reassigned afterwards.
     */
    private PopupWindow popuWindow;
    private View playListView;
    private TextView tvTotalNum;
    private TextView tvSmartPlay;
    private RecyclerView recyclerView;
    private WikiPlayDetailListAdapter adapter;
    private LinearLayoutManager layoutManager;

    private WikiDetailPlayListPopHelper(Activity activity)
    {
        this.activity = activity;
        init();
    }

    private void init()
    {
        // 弹窗布局，并设置宽高
        playListView = activity.getLayoutInflater().inflate(2131493854, null);
        // This popup is focusable, unlike the other popups in this package, so it receives key
        // events and the back key closes it. The height wraps the content, so the list sits at the
        // bottom instead of covering the screen.
        popuWindow = new PopupWindow(playListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        playListView.setFocusable(true);
        // measure(0, 0) passes UNSPECIFIED specs, which lets the content compute its natural size
        // before the popup is shown.
        playListView.measure(0, 0);
        // 设置点击外部自动消失
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗显示和消失的动画
        popuWindow.setAnimationStyle(2131886327);

        tvSmartPlay = playListView.findViewById(R.id.tv_smart_play);
        recyclerView = playListView.findViewById(R.id.recycler_view);
        tvTotalNum = playListView.findViewById(R.id.tv_total_num);

        // 初始化RecyclerView
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LineItemDivider());
        adapter = new WikiPlayDetailListAdapter();
        recyclerView.setAdapter(adapter);

        // 初始化按钮（智能播放状态）
        if (WikiAudioReadListModel.getIsShowSmartPlay())
        {
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231838);
        } else
        {
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231696);
        }

        // 隐藏播放列表
        playListView.findViewById(R.id.iv_hide).setOnClickListener(this);
        tvSmartPlay.setOnClickListener(this);

        // 列表点击事件
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View itemView, int position)
            {
                listener.onItemClick(position);
            }
        });

        // 隐藏的时候，取消背景渐变效果
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Runs for every dismissal, whether it comes from iv_hide, an outside tap, the
                // back key or dismiss(), so the dimming added in show() is undone each time.
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
    }


    public static WikiDetailPlayListPopHelper with(Activity activity)
    {
        return new WikiDetailPlayListPopHelper(activity);
    }

    /**
     * 获取PopupWindow实例
     */
    public PopupWindow create()
    {
        return popuWindow;
    }

    /**
     * 关闭popupWindow
     */
    public void dismiss()
    {
        // Dismisses only a popup that is showing, so this method can be called repeatedly without
        // effect.
        if (popuWindow != null && popuWindow.isShowing())
        {
            popuWindow.dismiss();
        }
    }


    /**
     * 是否显示
     */
    public boolean isShowing()
    {
        if (popuWindow == null)
        {
            return false;
        }

        return popuWindow.isShowing();
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 隐藏播放列表
            case R.id.iv_hide:
                dismiss();
                break;
            // 切换播放模式
            case R.id.tv_smart_play:
                // The view is switched to the opposite of the current flag. When smart play is on,
                // it shows the other icon and saveIsMoveSequePlay(true) records the choice.
                if (WikiAudioReadListModel.getIsShowSmartPlay())
                {
                    tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231696);

                    // 保存本地状态
                    MBAAccountHelper.saveIsMoveSequePlay(true);
                } else
                {
                    tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231838);
                }

                // The listener is notified after the view is updated, whichever way the toggle
                // went.
                if (listener != null)
                {
                    listener.smartPlayClick();
                }
                break;
        }
    }

    public interface OnListItemClickListener
    {
        void onItemClick(int position);

        void smartPlayClick();
    }

    /**
     * A single listener shared by list item taps and the smart-play toggle. A later call to the
     * setter replaces it.
     */
    private OnListItemClickListener listener;

    public void setOnListItemClickListener(OnListItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * 设置当前播放Id
     */
    public void setCurPlayId(String curPlayId)
    {
        adapter.setCurPlayId(curPlayId);
    }

    /**
     * 设置数据
     */
    public WikiDetailPlayListPopHelper setData(List<MaterialListModel> list)
    {
        adapter.setDataList(list);
        // The count label is built from a prefix, list.size() and a suffix, so a list of 12 items
        // puts 12 in the middle. A null list throws here on size().
        tvTotalNum.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size() + StringFog.decrypt(new byte[]{}, new byte[]{}));

        return this;
    }

    /**
     * 滚动到指定position
     */
    public void setScrollTo(int position)
    {
        // Offset 0 aligns the item's top with the top of the list. For example, position 3 brings
        // the fourth item to the top edge, as far as the content allows scrolling.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 设置是否正在播放
     */
    public void setIsPlaying(boolean isPlaying)
    {
        adapter.setPlaying(isPlaying);
    }

    /**
     * 刷新数据
     */
    public void setNotifyDataSetChanged()
    {
        // Rebinds every row, for example after setCurPlayId or setIsPlaying have changed what the
        // rows should show.
        adapter.notifyDataSetChanged();
    }

    /**
     * 在底部显示弹窗，并添加半透明背景
     */
    public WikiDetailPlayListPopHelper show()
    {
        // 添加半透明效果
        WikiPlayHelper.with(activity).addBackground();
        // The activity's content view is used as the anchor, so callers need no view of their own.
        // It must be attached to a window, so show() should run only after the activity's window
        // exists.
        View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 初始化按钮（智能播放状态）
        if (WikiAudioReadListModel.getIsShowSmartPlay())
        {
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231838);
        } else
        {
            tvSmartPlay.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.setDrawableLeft(tvSmartPlay, 2131231696);
        }
        return this;
    }
}
