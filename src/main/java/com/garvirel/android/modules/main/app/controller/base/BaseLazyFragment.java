/*
 * Runs lazyLoadData() once, the first time the fragment is both marked visible through
 * setUserVisibleHint and has a created view. Both onResume and setUserVisibleHint attempt the
 * load, because the visibility hint may arrive before or after the view exists.
 */
package com.garvirel.android.modules.main.app.controller.base;

public abstract class BaseLazyFragment extends MBABaseFragment {
    private boolean isVisible = false;//当前Fragment是否可视
    private boolean isFirstLoad = true;//是否是第一次加载

    /**
     * 是否在加载，如果不是可以加载那就加载
     */
    private void doLoadFirst() {
        // mView is set in MBABaseFragment.onCreateView, so a hint that arrives earlier waits for
        // onResume to load.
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


    /**
     * Activity回到前台时回调
     */
    @Override
    public void onResume() {
        super.onResume();
        //每当view show出来时做如下判断
        doLoadFirst();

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

        super.setUserVisibleHint(isVisibleToUser);
    }
}
