/*
 * Loads pages of home articles from WFArticleService into one list, homeItems, and shows that list
 * in an LJListView through a LoaderAdapter. loadHomeList either replaces the list on refresh or
 * appends only new articles on load-more. It creates the adapter on the first successful load,
 * reuses it afterwards, and then hands the whole list to the caller's handle. The scroll listener
 * marks the adapter busy while flinging and starts a load-more when scrolling stops at the last
 * row.
 */
package com.garvirel.android.wiki.Home;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.adapter.LoaderAdapter;
import com.garvirel.android.wiki.bean.WFArticle;
import com.garvirel.android.wiki.custom.ScrollViewPager;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;

import java.util.ArrayList;

public class ArticleList {
	/**
	 * The activity and list view this ArticleList instance uses.
	 */
	private Activity mActivity;
	private LJListView mListView;
	private LoaderAdapter mListAdapter;
	/**
	 * The one accumulated list for both load modes; this same reference goes to LoaderAdapter and
	 * to the caller's onSuccess.
	 */
	private ArrayList<WFArticle> homeItems = new ArrayList<WFArticle>();

	public ArticleList(Activity activity, LJListView listView, ScrollViewPager content) {
		mActivity = activity;
		mListView = listView;
		// The scroll listener does nothing until a successful load has set mListAdapter.
		mListView.setOnScrollListener(mScrollListener);
	}

	/**
	 * offset is passed to the service unchanged. If neither isRefreshing nor isLoading is true, a
	 * response only updates the shown count, and the adapter keeps the current list.
	 */
	public void loadHomeList(int offset, final boolean isRefreshing, final boolean isLoading, final RelativeLayout mNoNet, final WFUICallBackHandle handle) {
		WFArticleService.Article_homeList(offset, new WFUICallBackHandle() {

			@Override
			public void onFailure(Throwable t) {
				handle.onFailure(t);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object responseObject, boolean cache) {
				super.onSuccess(responseObject, cache);
                
                // A response that is not an ArrayList is dropped, and the caller's handle is not
                // called for it.
                if (responseObject != null && responseObject instanceof ArrayList<?>) {
                    ArrayList<WFArticle> data = (ArrayList<WFArticle>) responseObject;
                    if (data != null) {

                    	// The count passed is the size of this page, not of the accumulated list.
                    	mListView.setCount("" + data.size());
                    	if (isRefreshing) {
                    		homeItems.clear();
                    		homeItems.addAll(data);
                    	} else if (isLoading) {
                    		dataAdd(data);
                    	}
                    	// adapter setData
                    	if (mListAdapter == null) {
                    		mListAdapter = new LoaderAdapter(mActivity, homeItems, mNoNet);

                    		mListView.setAdapter(mListAdapter);
                    	} else {
                    		mListAdapter.setData(homeItems);
                    		mListAdapter.notifyDataSetChanged();
                    	}
                    }
                    handle.onSuccess(homeItems,cache);
				}
			}
		});
	}

	private void dataAdd(ArrayList<WFArticle> datas) {
		for (int i = 0; i < datas.size(); i++) {

			WFArticle data = datas.get(i);
			// contains relies on WFArticle's equals, so an article already present is skipped; for
			// example, a page of 10 with 3 already shown adds 7.
			if (!homeItems.contains(data)) {

				homeItems.add(data);
			}
		}
	}

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {		
	    @Override
	    
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mListAdapter == null) {
				return;
			}
			switch (scrollState) {
				// 当不滚动的时候
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					mListAdapter.setFlagBusy(false);
					
					// Stopping at the last row triggers load-more: with 20 items, a last visible
					// position of 19 meets 19 >= 20 - 1.
					if (view.getLastVisiblePosition() >= mListAdapter.getCount() - 1) {
	
	                     // 到达低端
	                    mListView.startLoadMore();
					}
					break;
				// 滚动的时候
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					mListAdapter.setFlagBusy(false);
					break;
					// 开始滚动
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					mListAdapter.setFlagBusy(true);
					break;
				default:
					break;
			}
		    // Every scroll-state change, including the ones the switch ignores, rebinds homeItems
		    // and redraws the list.
		    mListAdapter.setData(homeItems);
			mListAdapter.notifyDataSetChanged();
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
    };
	
	public void setNight() {
		if (homeItems.size() != 0 && mListAdapter != null) {
			mListAdapter.setSkinMode();
			// Setting the same adapter again makes the list rebuild its rows after the skin
			// change; this is skipped while nothing has loaded.
			mListView.setAdapter(mListAdapter);
		}
		
	}
	public void changeLanguage(){
		// Only clears the field; the list view keeps the old adapter until the next successful
		// load creates and sets a new one.
		mListAdapter = null;
	}
	
}
