package com.garvirel.android.modules.main.app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Pager adapter that keeps one view per position and reuses it when that page is instantiated
 * again.
 */
public abstract class MBABasePagerAdapter<T> extends PagerAdapter implements View.OnClickListener {


    private SparseArray<View> mViews;    // The Holder Buffer
    private OnItemClickListener mOnItemClickListener;   // Click listener

    protected List<T> mData;    // The Data

    public MBABasePagerAdapter(List<T> data) {   // The Constructed
        this.mData = data;
        // The data list must be non-null here, and its size only sets the initial capacity.
        this.mViews = new SparseArray<>(data.size());
    }

    /**
     * The Initialize View Holder
     *
     * @param position The Data Index
     */
    public abstract View newView(int position);



    /**
     * Destroy Item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached view is detached but kept in mViews, so the same page view is re-added later.
        container.removeView(mViews.get(position));
    }

    /**
     * Get The Data Size
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Get The Data
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Initialize Item
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mViews.get(position);   //get the holder from buffer
        if (itemView == null) {
            itemView = newView(position);  //initialize the view holder
            mViews.put(position, itemView);
        }
        // The tag carries the page index for onClick; the unboxing cast there needs it.
        itemView.setTag(position);
        container.addView(itemView);
        itemView.setOnClickListener(this);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The Click Event
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) return;
        mOnItemClickListener.onItemClick(v, (int) v.getTag());
    }

    /**
     * The Click Event
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
