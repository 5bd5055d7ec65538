/*
 * Shows the user's favorited questions in a pull-to-refresh list, lets the user open one, and lets
 * the user remove one from favorites. getMyFavorSubject is the only fetch path. A refresh passes
 * offset 0 and clears mFavorList on success, while load-more passes the current list size as the
 * offset and appends. The isRefreshing and isLoading flags are shared between the list callbacks
 * and the fetch callback, and a pull that arrives while either is set only closes the indicators.
 * A tap rebuilds a list of question ids and opens SubjectDetailActivity at that entry; a long
 * press asks for confirmation, calls the delete service, and removes the entry locally on success.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.HPMyErrorSubjectAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.game.bean.HPErrorSubjectBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 功能描述：我的收藏
 */
public class SubjectMyFavorActivity extends SwipeBackActivity implements View.OnClickListener,
        LJListView.IXListViewListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    private LJListView mListView;                                   // 收藏列表

    /**
     * The adapter is given this same list, and it is also the source for detail navigation, for
     * the index used when deleting, and for the load-more offset.
     */
    private ArrayList<HPErrorSubjectBean> mFavorList = new ArrayList<HPErrorSubjectBean>();   // 存放列表对象

    /**
     * Set before a fetch and cleared only inside onSuccess; while either flag is true, onRefresh
     * and onLoadMore start no new request.
     */
    private boolean isRefreshing;                                   // 是否正在刷新。
    private boolean isLoading;                                      // 是否正在加载。

    private HPMyErrorSubjectAdapter mListAdapter;                       // 列表适配器
    private RelativeLayout mNodataLayout;

    /**
     * Index into mFavorList saved by the long press (list position minus one) and read again once
     * the delete request succeeds.
     */
    private int mSelectedDeleFavorSubjectPosition;

    /**
     * Reused on each tap: cleared and refilled with one HPSubjectDetailData per favorite, carrying
     * only the question id.
     */
    private ArrayList<HPSubjectDetailData> mList = new ArrayList<HPSubjectDetailData>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.activity_subject_my_favor);
        initUI();
    }

    /**
     * UI初始化
     */
    private void initUI() {
        mNodataLayout = (RelativeLayout) findViewById(R.id.nodata_layout);

        TextView mTVTitle = (TextView) findViewById(R.id.title_title);
        mTVTitle.setText(R.string.subject_my_favor_title);

        mListView = (LJListView) findViewById(R.id.my_favor_subject_listview);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true, "");
        mListView.setIsAnimation(true);
        mListView.setXListViewListener(this);
        mListView.setDividerHeight(0);

        //第一次加载数据
        isRefreshing = true;
        // The flag is set before the first fetch so the first successful network response replaces
        // the list and stops the refresh header.
        getMyFavorSubject(0);
        mListView.setOnItemClickListener(SubjectMyFavorActivity.this);
        mListView.setOnItemLongClickListener(this);

        // Tapping the empty-state layout retries a full reload from offset 0.
        mNodataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefreshing = true;
                getMyFavorSubject(0);
            }
        });
    }

    /**
     * 获取我的收藏
     */
    public void getMyFavorSubject(int start){
        // Blocking progress dialog; both callbacks hide it.
        DialogUtils.showNoTitleDialog(this, null, false, true);
        WFGameService.Action_GetMyFavorSubject(start, new WFUICallBackHandle(){
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                DialogUtils.hideDialog();
                // Any failure, including one during load-more, hides the list and shows the
                // empty-state layout, whatever was already loaded.
                mListView.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
                // A GarviRelErrorBean shows its own message, a WFUnloginException a login prompt,
                // and anything else a network-error prompt.
                if(t!=null && t instanceof GarviRelErrorBean){
                    GarviRelErrorBean bean = (GarviRelErrorBean) t;
                    ToastUtils.showToast(SubjectMyFavorActivity.this,bean.getError());
                }else if(t!=null && t instanceof WFUnloginException){
                    ToastUtils.showToast(SubjectMyFavorActivity.this,"未登录，请重新登录");
                }else{
                    ToastUtils.showToast(SubjectMyFavorActivity.this,"网络连接出错，请重试");
                }
            }

            // The cache flag marks a cached response; only a non-cached one ends a refresh or
            // switches between list and empty view in dataAdd.
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object responseObject, boolean cache) {
                super.onSuccess(responseObject, cache);
                DialogUtils.hideDialog();
                // A response that is not an ArrayList is ignored, so the refresh or load-more
                // indicator keeps running.
                if(responseObject!=null && responseObject instanceof ArrayList){
                    ArrayList<HPErrorSubjectBean> list = (ArrayList<HPErrorSubjectBean>) responseObject;
                    if(list!=null){
                        // setCount receives the size of this page as a string, not the total held
                        // in mFavorList.
                        mListView.setCount(list.size() + "");
                        //如果正在刷新，先把原先数据清空
                        if(isRefreshing){
                            // Clearing only on refresh makes offset-0 results replace the list,
                            // while load-more results are appended.
                            mFavorList.clear();
                        }
                        dataAdd(list, cache);
                        // The adapter is created on the first successful response; after that it
                        // is handed the same list again and notified.
                        if (mListAdapter == null) {
                            mListAdapter = new HPMyErrorSubjectAdapter(SubjectMyFavorActivity.this,
                                    mFavorList);
                            mListView.setAdapter(mListAdapter);
                        } else {
                            mListAdapter.setData(mFavorList);
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                    // A cached response during a refresh leaves isRefreshing set, so a following
                    // network response still clears the list before adding.
                    if(!cache && isRefreshing){
                        isRefreshing = false;
                        mListView.stopRefresh();
                        mListView.setRefreshTime(WikiConfig.getDateFormatTime());
                    }
                    // Load-more is ended by any ArrayList response, cached or not.
                    if(isLoading){
                        isLoading = false;
                        mListView.stopLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 字段添加
     *
     * @param list
     * @param cache
     */
    private void dataAdd(ArrayList<HPErrorSubjectBean> list,boolean cache) {
        // Adds each bean that contains (equals) does not already find, so an overlapping page adds
        // no duplicates: holding A and B, a page of B and C appends only C.
        for (int i = 0; i < list.size(); i++) {
            HPErrorSubjectBean bean = list.get(i);
            if(!mFavorList.contains(bean)){
                mFavorList.add(bean);
            }
        }
        // Visibility is switched only for network results, so a cached empty page does not replace
        // the list with the empty-state layout.
        if(!cache){
            if(mFavorList.size()>0){
                mListView.setVisibility(View.VISIBLE);
                mNodataLayout.setVisibility(View.GONE);
            }else{
                mListView.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds mList from every favorite in order and opens the detail screen at position - 1, so
     * row 1 opens mFavorList index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //收藏查看题目
        if(mList!=null){
            mList.clear();
        }
        for(int i=0; i < mFavorList.size(); i++ ){
            //加入题目ID
            HPSubjectDetailData bean = new HPSubjectDetailData();
            bean.setQuestion_id(mFavorList.get(i).getQuestion_id());
            mList.add(bean);
        }
        CustomEventUtil.setCustomEvent(this, "Game_OpenSubjectDetailView", "From", "我的收藏");

        HPSubjectDetailBean data = new HPSubjectDetailBean();
        data.setSelected_position(position - 1);
        data.setList(mList);

        Intent intent = new Intent();
        intent.setClass(this, SubjectDetailActivity.class);
        // One HPSubjectDetailBean carries every favorite's question id plus the selected index
        // under the key subjectDetailList.
        intent.putExtra("subjectDetailList",data);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
    }

    /**
     * No view ids are handled; every click falls through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    /**
     * 加载完成，修改上方加载UI
     */
    private void onLoad(){
        // Used when a pull arrives while a request is in flight: both indicators are closed and
        // the refresh time updated without fetching.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(WikiConfig.getDateFormatTime());
    }

    @Override
    public void onRefresh() {
        // A second pull while busy only closes the indicators; the running request keeps its flag
        // and still finishes normally.
        if (isLoading || isRefreshing) {
            onLoad();
            return;
        }
        isRefreshing = true;
        // 先停止上拉加载，再刷新
        new Handler().post(new Runnable() {
            // Runs on a later pass of the current thread's message queue, so the load-more footer
            // is stopped before the reload begins.
            public void run() {
                mListView.stopLoadMore();
                updateData();
            }
        });
    }
    /**
     * 更新某一数据类型数据
     */
    private void updateData() {
        // Setting the flag here too means a call to updateData on its own still clears the list
        // when the response arrives.
        isRefreshing = true;
        getMyFavorSubject(0);
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoading) {
            onLoad();
            return;
        }
        isLoading = true;
        // 先停止下拉刷新，再加载更多
        new Handler().post(new Runnable() {
            public void run() {
                mListView.stopRefresh();
                // The offset is the number of favorites already held; with 20 loaded, the next
                // page is requested from 20.
                getMyFavorSubject(mFavorList.size());
            }
        });
    }
    /**
     * Returning true consumes the long press, so no item click fires after it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                                   long arg3) {
        // Same minus-one mapping as onItemClick; a result of -1 is rejected later in
        // deleFavorSubject.
        mSelectedDeleFavorSubjectPosition = position - 1;
        DialogUtils.showDeleHistoryCustomDialog(this, okLis, cancelLis, "确定取消此条目的收藏吗？", R.string.hints, true);
        return true;
    }


    /**
     * 对话框（确定删除收藏）
     */
    private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {

        // Reads the position saved by the most recent long press.
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            deleFavorSubject(mSelectedDeleFavorSubjectPosition);
        }
    };

    private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    /**
     * 删除收藏
     */
    private void deleFavorSubject(int position){
        // Returns without a request for a negative or out-of-range index.
        if(mFavorList == null || position < 0 || mFavorList.size() <= position){
            return;
        }
        DialogUtils.showNoTitleDialog(this, null, false, true);
        HPErrorSubjectBean errorSubjectBean = mFavorList.get(position);
        WFGameService.Action_DeleFavorSubject(errorSubjectBean.getQuestion_id(),new WFUICallBackHandle(){
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                DialogUtils.hideDialog();
                if(t!=null && t instanceof GarviRelErrorBean){
                    GarviRelErrorBean bean = (GarviRelErrorBean) t;
                    ToastUtils.showToast(SubjectMyFavorActivity.this,bean.getError());
                }else if(t!=null && t instanceof WFUnloginException){
                    ToastUtils.showToast(SubjectMyFavorActivity.this,"未登录，请重新登录");
                }else{
                    ToastUtils.showToast(SubjectMyFavorActivity.this,"网络连接出错，请重试");
                }
            }
            @Override
            public void onSuccess(Object responseObject) {
                super.onSuccess(responseObject);
                DialogUtils.hideDialog();
                // Success is any JSON response with a non-empty status field; the local item is
                // then removed by the saved index, not by the bean sent to the server.
                if(responseObject!=null && responseObject instanceof JSONObject){
                    JSONObject json = (JSONObject) responseObject;
                    String status = json.optString("status");
                    if(!TextUtils.isEmpty(status)){
                        ToastUtils.showToast(SubjectMyFavorActivity.this,"取消收藏成功");
                        removeItem(mSelectedDeleFavorSubjectPosition);
                    }
                }
            }
        });
    }
    /**
     * 删除点击项
     * mSelectedDeleErrorSubject 点击的位置
     */
    public void removeItem(int mSelectedDeleErrorSubject) {
        // A negative index shows a toast and leaves the list unchanged.
        if (mSelectedDeleErrorSubject < 0) {
            ToastUtils.showToast(this, "列表中并没有结果!!!");
            return;
        }
        mFavorList.remove(mSelectedDeleErrorSubject);
        // Removing the last favorite swaps in the empty-state layout.
        if (mFavorList.size() == 0) {
            mListView.setVisibility(View.GONE);
            mNodataLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
        // The same create-or-notify step as after a fetch, so the list shows the removal at once.
        if (mListAdapter == null) {
            mListAdapter = new HPMyErrorSubjectAdapter(this,
                    mFavorList);
            mListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.setData(mFavorList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page-duration tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
