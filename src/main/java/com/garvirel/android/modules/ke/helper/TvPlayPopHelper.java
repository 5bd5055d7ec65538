/*
 * Builds a bottom-anchored popup that shows either a device list, a searching panel or a
 * nothing-found panel, and moves between them on a timed search round. Construction through with()
 * inflates the layout, configures the PopupWindow, wires the close and search buttons and starts
 * the first round at once via iniData. A round shows the searching panel and posts an 8-second
 * task; if the popup is still showing when it fires, that task ends the round and shows the
 * nothing-found panel unless searchStatus is set. mUIUpdateListener turns numbered update codes
 * into empty messages on mHandler. show() dims the background through WikiPlayHelper and onDismiss
 * undoes it.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.TvPlayAdapter;
import com.garvirel.android.modules.ke.app.model.TvMessageDeatail;
import com.garvirel.android.modules.ke.listener.IUIUpdateListener;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.helper.HandlerHelper;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;

/**
 * 电视投屏设备搜索的pop窗口
 */
public class TvPlayPopHelper implements PopupWindow.OnDismissListener, View.OnClickListener, HandlerHelper.HandleMsgListener {

    /**
     * Delay in milliseconds before the task posted in iniData ends a search round, so 8000 gives 8
     * seconds.
     */
    private static final int OUT_TIME = 8000;//搜索时长
    private RecyclerView recyclerView;
    private ConstraintLayout clSearching;
    private NestedScrollView slNoSearch;
    private PopupWindow popupWindow;
    private Activity activity;
    private OnConnectSuccessListener listener;
    private TvPlayAdapter adapter;
    private TvLelinkHelper mLelinkHelper;
    /**
     * Read when a round times out; while it is false, the nothing-found panel replaces the
     * searching panel.
     */
    private boolean searchStatus = false;
    private HandlerHelper mHandler;
    /**
     * Set when a round starts and cleared only by the timeout task, which skips this when the
     * popup is no longer showing; a dismissal before 8 seconds leaves it true, and later iniData
     * calls then show the toast and return.
     */
    private boolean isSearching = false;//是否正在搜索
    private boolean isFirstBrowse = true;


    /**
     * Private, so instances come from with(); everything is built here, so a search round starts
     * as soon as the helper exists.
     */
    private TvPlayPopHelper(final Activity activity) {
        this.activity = activity;
        init(activity);
    }

    /**
     * The TvMessageDeatail argument is not read in any branch. Codes 1 and 3 both post message 1,
     * and 10 and 12 post their own code; each first drops pending messages so only the newest
     * state is queued. Code 11 posts without clearing the queue, code 2 shows a toast, and other
     * codes are ignored.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdate(int what, final TvMessageDeatail info) {
            switch (what) {
                case 1:
                    if (isFirstBrowse) {
                        isFirstBrowse = false;
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
                case 3:
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
                case 10:
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(10);
                    }
                    break;
                case 11:
                    mHandler.sendEmptyMessage(11);
                    break;
                case 12:
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(12);
                    }
                    break;
                case 2:
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    break;
            }
        }
    };


    /**
     * initView must run before iniData because setLayout touches the three panels, and popupWindow
     * must exist first because the timeout task checks isShowing().
     */
    private void init(Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.layout_tv_list, null);
        // The last argument makes the popup focusable; together with outside-touchable and a
        // non-null background, outside taps and the back key dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        popupWindow.setOnDismissListener(this);
        initView(activity, contentView);
        initListener(contentView);
        iniData();
    }

    private void initListener(View view) {
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
    }

    /**
     * The three panels share one LayoutParams object whose height is a third of the screen, e.g.
     * 1920 px gives 640 px, so they fill the same slot and any later change to that object affects
     * all three.
     */
    private void initView(Activity activity, View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        clSearching = view.findViewById(R.id.cl_searching);
        slNoSearch = view.findViewById(R.id.sl_no_search);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = MBADimension.getScreenHight() / 3;
        recyclerView.setLayoutParams(layoutParams);
        clSearching.setLayoutParams(layoutParams);
        slNoSearch.setLayoutParams(layoutParams);
        adapter = new TvPlayAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());
    }

    private void iniData() {
        // A second press during a round stops here, so each round has one pending timeout task.
        if (isSearching) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        isSearching = true;
        setLayout(View.GONE, View.VISIBLE, View.GONE);
        if (!isFirstBrowse) {

            isFirstBrowse = true;

        }
        // new Handler() binds to the calling thread's looper, so the timeout runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a dismissal the task returns here, leaving isSearching and the panels as
                // they were.
                if (!popupWindow.isShowing()) {
                    return;
                }
                isSearching = false;
                stopSearch();
                if (!searchStatus) {
                    setLayout(View.GONE, View.GONE, View.VISIBLE);
                }
            }
        }, OUT_TIME);
    }

    /**
     * Arguments are visibilities for the list, the searching panel and the nothing-found panel, in
     * that order.
     */
    private void setLayout(int rv, int cl, int sl) {
        recyclerView.setVisibility(rv);
        clSearching.setVisibility(cl);
        slNoSearch.setVisibility(sl);
    }

    /**
     * Called both by the timeout task and by onDismiss.
     */
    private void stopSearch() {
        if (mLelinkHelper != null) {
            isFirstBrowse = false;
        } else {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new popup and starts a new search round.
     */
    public static TvPlayPopHelper with(Activity activity) {
        TvPlayPopHelper helper = new TvPlayPopHelper(activity);
        return helper;
    }

    public PopupWindow create() {
        return popupWindow;
    }

    /**
     * The view only supplies the window token; the popup sits at the bottom with no offset.
     * Returns this for chaining.
     */
    public TvPlayPopHelper show(View view) {
        WikiPlayHelper.with(activity).addBackground();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * The checks make a repeated call harmless.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs for every dismissal path, including the close button, outside taps and the back key, so
     * the dimming from show() is always reversed.
     */
    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        stopSearch();
    }

    @Override
    public void handleMsg(Message msg) {

    }


    public void setOnConnectSuccessListener(OnConnectSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * tv_search starts a new round, subject to the isSearching guard in iniData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_search:
                iniData();
                break;
        }
    }

    public interface OnConnectSuccessListener {
        void success();
    }
}
