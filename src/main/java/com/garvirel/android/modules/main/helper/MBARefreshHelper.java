/*
 * Connects an MBARefreshLayout to an OnMBARefreshListener to page a list in both directions.
 * Pulling down resets pageNo to 0 and asks the listener for offset 0, while loading more
 * increments pageNo and asks for offset pageNo*pageSize. The caller feeds the results back through
 * one of the setSetData variants. Each variant stops the running animation, then replaces or
 * appends the adapter data depending on which gesture came last. It also tells the layout whether
 * the batch was shorter than a page. pageSize is 15, or 20 on tablet devices.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.interfaces.OnMBARefreshListener;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.view.MBARefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * T is the item type for the single-type adapter paths; the multi-type paths take MBAMulModel or
 * untyped lists instead.
 */
public class MBARefreshHelper<T> implements OnRefreshListener, OnLoadMoreListener{

    private MBARefreshLayout smartRefreshLayout;

    /**
     * Items per page, raised to 20 in the constructor on tablets; it also decides whether a
     * returned batch counts as the last page.
     */
    private int pageSize = 15;

    private int pageNo = 0;

    private OnMBARefreshListener mOnRefreshResultListener;

    /**
     * Set by the last callback: true after onLoadMore and false after onRefresh. The setSetData
     * variants read it to decide between appending and replacing.
     */
    private boolean isLoadMore;


    /**
     * Delegates with load-more enabled.
     */
    public MBARefreshHelper(MBARefreshLayout swipeRefreshLayout, OnMBARefreshListener onRefreshResultListener){
        this(swipeRefreshLayout,onRefreshResultListener,true);
    }

    public MBARefreshHelper(MBARefreshLayout swipeRefreshLayout, OnMBARefreshListener onRefreshResultListener
            ,boolean isLoadEnable) {
        this.mOnRefreshResultListener = onRefreshResultListener;
        this.smartRefreshLayout = swipeRefreshLayout;
        if (MBAAppUtils.isTabletDevice()){
            pageSize = 20;
        }
        init(isLoadEnable);
    }


    /**
     * Resets pageNo so the next request starts at offset 0, then asks the layout to start a
     * refresh as if pulled down.
     */
    public void auroRefresh(){
        pageNo = 0;
        smartRefreshLayout.autoRefresh();        //开始自动刷新（模拟手指下拉）
    }

    /**
     * Ends only whichever of the refresh and load-more states is active. Every setSetData variant
     * calls it first, so the indicator stops before the adapter changes.
     */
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

    public void init(boolean isLoadEnable) {

        final Application context = MBAContextManager.getInstance().getApplication();
        // Header
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(Color.parseColor(StringFog.decrypt(new byte[]{},
                new byte[]{})));

        smartRefreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        smartRefreshLayout.setReboundDuration(20);//回弹动画时长（毫秒）
        smartRefreshLayout.setHeaderMaxDragRate(2);//最大显示下拉高度/Header标准高度

        smartRefreshLayout.setFooterMaxDragRate(1);//最大显示下拉高度/Footer标准高度
        smartRefreshLayout.setHeaderTriggerRate(1);     //触发刷新距离 与 HeaderHeight 的比率
        smartRefreshLayout.setFooterTriggerRate(1);   //触发加载距离 与 FooterHeight 的比率
        smartRefreshLayout.setRefreshHeader(header);  //刷新动画的样式
        smartRefreshLayout.setEnableHeaderTranslationContent(true);   //是否在下拉Header时平移内容
        smartRefreshLayout.setEnableFooterTranslationContent(true);   //是否在上拉Footer时平移内容
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);  //是否在加载完成时滚动内容显示新数据
        smartRefreshLayout.setEnableNestedScroll(false);                //是否启用嵌套滚动

        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableAutoLoadMore(true);               //自动触发加载
        smartRefreshLayout.setEnableOverScrollDrag(false);          //是否启用越界拖动
        smartRefreshLayout.setEnableOverScrollBounce(true);               //是否对越界拖动进行回弹
        smartRefreshLayout.setFooterHeight(100);

        // Without load-more, no footer is installed, and auto load-more, switched on above, is
        // switched back off. Both listeners are still registered below.
        if (isLoadEnable){
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setFinishDuration(0);
            smartRefreshLayout.setRefreshFooter(footer);
        }else {
            smartRefreshLayout.setEnableAutoLoadMore(false);
        }

        // Registering this helper routes both gestures to onRefresh and onLoadMore below.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除波纹效果
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before computing the offset: with pageSize 15, the first load-more
        // after a refresh requests (15, 15) and the next requests (30, 15).
        pageNo++;
        isLoadMore = true;
        mOnRefreshResultListener.onRefreshData(pageNo*pageSize,pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 0. It requests offset 0 and marks the next setSetData
        // call to replace rather than append.
        pageNo = 0;
        isLoadMore = false;
        mOnRefreshResultListener.onRefreshData(pageNo*pageSize,pageSize);
    }

    public void setHasMoreData(int length){
        // A batch shorter than a page is treated as the last one: with pageSize 15, a batch of 10
        // passes true to finishLoadMore, and a batch of exactly 15 passes false.
        boolean noMoreData = length < pageSize;
        smartRefreshLayout.finishLoadMore(noMoreData);
    }

    public void setLoadMoreEnable(boolean flag){
        smartRefreshLayout.setEnableLoadMore(flag);
    }

    /**
     * Only changes the offset of the next load-more, since onRefresh resets pageNo to 0 anyway.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshEnable(boolean flag){
        smartRefreshLayout.setEnableRefresh(flag);
    }

    /**
     * Always replaces the adapter contents, whatever isLoadMore holds. A null list passes true to
     * finishLoadMore instead of having its items counted.
     */
    public void setSetAllData3(MBABaseMulAdapter mAdapter, List<MBAMulModel> dataList){
        finishLoading();
        mAdapter.setDataList(dataList);
        if (dataList==null) smartRefreshLayout.finishLoadMore(true);
        else setHasMoreData(dataList.size());
    }


    public void setSetData(MBABaseAdapter<T> mAdapter, List<T> dataList){
        finishLoading();
        // Appends after a load-more and replaces after a refresh.
        if (isLoadMore) mAdapter.addDataList(dataList);
        else mAdapter.setDataList(dataList);
        if (dataList==null) smartRefreshLayout.finishLoadMore(true);
        else setHasMoreData(dataList.size());
    }

    /**
     * For a plain RecyclerView adapter backed by a caller-owned allList: the list is cleared on
     * refresh and extended on load-more, then the whole adapter is notified. dataList must be
     * non-null here, as addAll and size are called on it unchecked.
     */
    public void setSetData1(RecyclerView.Adapter mAdapter,List<T> allList,List<T> dataList){
        finishLoading();
        if (!isLoadMore) allList.clear();
        allList.addAll(dataList);

        setHasMoreData(dataList.size());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as setSetData, but for the multi-type adapter with an untyped list.
     */
    public void setSetData2(MBABaseMulAdapter mAdapter,List dataList){
        finishLoading();
        if (isLoadMore) mAdapter.addDataList(dataList);
        else mAdapter.setDataList(dataList);
        if (dataList==null) smartRefreshLayout.finishLoadMore(true);
        else setHasMoreData(dataList.size());
    }

}
