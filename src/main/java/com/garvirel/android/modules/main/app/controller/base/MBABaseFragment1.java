/*
 * Extends the base fragment with an optional shared frame layout, one-time lazy loading and a mini
 * player child fragment shown or hidden on each resume. onCreateView either inflates activity_base
 * and places layoutId() inside its frame_layout, or inflates layoutId() directly. onResume runs
 * the lazy load, decides from MBAPlayer and KePlayDataHelper whether the mini player should show
 * and, unless isNoClearUrlParams is set, clears MBAAccountHelper's params. setUserVisibleHint does
 * the same load and clear. showMessagePush adds a MessagePushFragment while the static
 * isShowPushFragment flag is on.
 */
package com.garvirel.android.modules.main.app.controller.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.app.fragment.MiniPlayFragment;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.app.fragment.MessagePushFragment;
import com.garvirel.framework.helper.MBAAccountHelper;

import java.util.List;

/**
 * Note:无特殊情况不能在父类写返回事件
 */
public abstract class MBABaseFragment1 extends MBABaseFragment {


    /**
     * Static, so one value is shared by every instance; showMessagePush reads it.
     */
    public static boolean isShowPushFragment;
    /**
     * These fields are declared again in this class, and the methods here, including onCreateView
     * and doLoadFirst, use these copies.
     */
    protected FragmentActivity context;
    protected View mView;
    //正在播放
    private MiniPlayFragment miniPlayFragment;
    //盘古推送
    private MessagePushFragment messagePushFragment;


    private boolean isVisible = false;//当前Fragment是否可视
    private boolean isFirstLoad = true;//是否是第一次加载
    /**
     * Subclasses change these flags before onCreateView or onResume reads them.
     */
    protected boolean isUseBaseLayout = true;//是否使用Base页面
    protected boolean isShowBottomFragment = true;//是否显示播放悬浮窗
    /**
     * When true, neither onResume nor setUserVisibleHint clears MBAAccountHelper params.
     */
    public boolean isNoClearUrlParams = false; // 是否不清除urlParams

    @Override
    protected abstract int layoutId();

    /**
     * 是否在加载，如果不是可以加载那就加载
     */
    private void doLoadFirst() {
        if (isVisible && isFirstLoad && mView != null) {
            lazyLoadData();
            isFirstLoad = false;
        }
    }


    /**
     * 懒加载的抽象方法，页面可视（这里要注意什么时候才回去触发该方法）并且处于第一次加载时。
     * 覆写该方法，进行耗时任务
     */
    protected void lazyLoadData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (isUseBaseLayout) {
            //设置填充布局
            mView = LayoutInflater.from(context).inflate(R.layout.activity_base, container, false);
            // If layoutId() is 0, the base layout is returned with an empty frame_layout.
            setContent(mView);
        } else if (layoutId() != 0) {
            mView = LayoutInflater.from(context).inflate(layoutId(), container, false);
        }
        //初始化View

        initView(mView);
        return mView;
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
    }

    /**
     * 设置填充布局
     */
    private void setContent(View mView) {
        FrameLayout contentLayout = mView.findViewById(R.id.frame_layout);//填充界面
        // Checked after the lookup, so a zero layout id leaves the frame empty instead of
        // inflating.
        if (layoutId() == 0) return;
        //填充的布局
        View content = getLayoutInflater().inflate(layoutId(), null, false);
        contentLayout.addView(content);

    }

    /**
     * Hides the mini player in every MBABaseFragment1 held by the activity's fragment manager;
     * fragments nested deeper are not visited.
     */
    public void hideFragment1() {
        List<Fragment> fragmentList = context.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof MBABaseFragment1) {
                ((MBABaseFragment1) fragment).hideFragment();
            }
        }
    }

    /**
     * 显示播放悬浮窗
     */
    private void showFragment() {
        // Prefers a MiniPlayFragment already attached to the child manager; if none is found, the
        // cached field is used or a new one is made.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof MiniPlayFragment) {
                miniPlayFragment = (MiniPlayFragment) fragment;
                break;
            }
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Only a new instance is added to frame_fragment; an existing one is just shown, so it is
        // never added twice.
        if (miniPlayFragment == null) {
            miniPlayFragment = MiniPlayFragment.newInstance();
            transaction.add(R.id.frame_fragment, miniPlayFragment);
        }
        transaction.show(miniPlayFragment);
        transaction.commit();
    }

    public void hideFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Nothing is hidden until showFragment has created or found the child.
        if (transaction != null && miniPlayFragment != null) {
            transaction.hide(miniPlayFragment);
            transaction.commit();
        }
    }

    /**
     * 盘古推送
     */
    private void showMessagePush() {
        // Each call adds a new MessagePushFragment to fl_pangu_push while the flag is on.
        if (isShowPushFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            messagePushFragment = MessagePushFragment.newInstance();
            transaction.add(R.id.fl_pangu_push, messagePushFragment);
            transaction.show(messagePushFragment);
            transaction.commit();
        }
    }

    /**
     * 显示针对播放状态的悬浮窗
     */
    private void showOrHideFragment() {
        if (isShowBottomFragment) {
            //是否是系统行为
            boolean isSystemAction = KePlayDataHelper.getPlayStatus() != 4;

            MBAPlayer player = MBAPlayer.get();
            //当前数据记录
            MaterialListModel model = KePlayDataHelper.getCurPlayMaterial();

            // Example: not playing, a current material and status 2 show the player through the
            // second branch; status 4 while not playing hides it; no current material always hides
            // it.
            if (player.isPlaying() && model != null) {
                showFragment();
            } else if (isSystemAction && model != null) {
                showFragment();
            } else {
                hideFragment();
            }
        } else {
            hideFragment();
        }
    }


    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onResume() {
        super.onResume();
        //每当view show出来时做如下判断
        doLoadFirst();
        // Runs on every resume, so the player's visibility follows playback changes made while
        // this page was away.
        showOrHideFragment();
        if (!isNoClearUrlParams) {
            MBAAccountHelper.clearParam();
        }
    }


    /**
     * 该方法在onCreateView之前调用
     * view是否可视的状态发生变化时调用
     * setUserVisibleHint:为true时表示可视
     * aetUserVisibleHint false表示不可视
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        //每当view show出来时做如下判断
        doLoadFirst();
        // Cleared on every hint change, whether visible or not, unless the flag is set.
        if (!isNoClearUrlParams) {
            MBAAccountHelper.clearParam();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
