/*
 * Drives a pull-down-only list that grows at the top. Each pull asks the listener for the next
 * page, and each returned batch is reversed and placed before the items already shown. Load-more
 * is disabled in init, and pageNo only ever increases on pulls. Once a batch comes back shorter
 * than pageSize, the pull gesture itself is turned off. pageSize is 15, or 20 on tablet devices.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Application;

import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MBARefreshHelper1<T> implements OnRefreshListener {

    private MBARefreshLayout smartRefreshLayout;

    private int pageSize = 15;

    private int pageNo = 0;

    private OnMBARefreshListener mOnRefreshResultListener;

    /**
     * Accumulates every batch passed to the MBAMulModel overload of setSetData, so it can be
     * re-appended after the newest batch.
     */
    private List<MBAMulModel> allList = new ArrayList<>();
    private List<T> allListT = new ArrayList<>();


    public void setSetData(MBABaseMulAdapter mAdapter,List<MBAMulModel> dataList){
        finishLoading();
        // Reverses the caller's list in place. For example, with allList holding [b,a] and a new
        // batch [c,d], the adapter ends as [d,c,b,a].
        Collections.reverse(dataList);
        mAdapter.clear();
        mAdapter.setDataList(dataList);

        mAdapter.addDataList(allList);
        allList.addAll(dataList);
        setHasMoreData(dataList.size());
    }

    public void setSetData(MBABaseAdapter<T> mAdapter,List<T> dataList){
        finishLoading();
        Collections.reverse(dataList);
        // Captures the current items through MBAStringUtils.deepCopy before clear() empties the
        // adapter, then appends them after the reversed batch.
        List<T> list = MBAStringUtils.deepCopy(mAdapter.getDataList());
        mAdapter.clear();
        mAdapter.setDataList(dataList);
        mAdapter.addDataList(list);

        setHasMoreData(dataList.size());
    }


    public MBARefreshHelper1(MBARefreshLayout swipeRefreshLayout, OnMBARefreshListener onRefreshResultListener) {
        this.mOnRefreshResultListener = onRefreshResultListener;
        this.smartRefreshLayout = swipeRefreshLayout;
        if (MBAAppUtils.isTabletDevice()){
            pageSize = 20;
        }
        init();
    }


    /**
     * Appends one item at the end, outside the paging flow, and records it in allListT.
     */
    public void addLastData(MBABaseAdapter<T> mAdapter, T t){
        finishLoading();
        allListT.add(t);
        mAdapter.addData(t);

    }

    /**
     * Unlike MBARefreshHelper, this does not reset pageNo, so the triggered request continues from
     * the current page.
     */
    public void auroRefresh(){
        smartRefreshLayout.autoRefresh();        //开始自动刷新（模拟手指下拉）
    }

    public void finishLoading(){
        if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore(0);
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void init() {
        final Application context = MBAContextManager.getInstance().getApplication();
        // Header
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Increments before computing the offset, so from pageNo 0 the first pull requests (15,
        // 15) with the phone page size and the second requests (30, 15). Offset 0 is never
        // requested from here.
        pageNo++;
        mOnRefreshResultListener.onRefreshData(pageNo*pageSize,pageSize);
    }

    /**
     * Stops further pulls once a batch is shorter than a page; only setRefreshEnable(true) turns
     * the gesture back on.
     */
    public void setHasMoreData(int length){
        boolean noMoreData = length < pageSize;
        if (noMoreData) setRefreshEnable(false);
    }

    public void setLoadMoreEnable(boolean flag){
        smartRefreshLayout.setEnableLoadMore(flag);
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshEnable(boolean flag){
        smartRefreshLayout.setEnableRefresh(flag);
    }

}
