/*
 * Base fragment that inflates the subclass's layoutId() in onCreateView, keeps the hosting
 * activity and the root view in protected fields, and then calls initView. Subclasses that set
 * isSetEventBus are registered with the default EventBus in onCreateView and unregistered in
 * onDestroy.
 */
package com.garvirel.android.modules.main.app.controller.base;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Note:无特殊情况不能在父类写返回事件
 */
public abstract class MBABaseFragment extends Fragment {

    protected FragmentActivity context;
    protected View mView;
    /**
     * Read in onCreateView and onDestroy, so a subclass must set it before the view is created.
     */
    protected boolean isSetEventBus = false;


    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        mView = LayoutInflater.from(context).inflate(layoutId(), container, false);
        // The isRegistered check keeps a recreated view from registering the same instance twice.
        if (isSetEventBus && !EventBus.getDefault().isRegistered(this)) {
        	EventBus.getDefault().register(this);
        }
        initView(mView);
        return mView;
    }
    
    public void activityResult(int requestCode, int resultCode, Intent data) {
    	
    }
    
    protected void initView(View mView) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isSetEventBus) {
        	EventBus.getDefault().unregister(this);
        }
    }

}
