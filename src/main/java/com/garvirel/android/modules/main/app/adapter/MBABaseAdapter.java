/*
 * Adapts a list of items of type T to a RecyclerView that inflates one layout for every row,
 * forwards row clicks and long clicks to optional listeners, and offers many margin and width
 * helpers for item views. onCreateViewHolder inflates the row and makes the adapter its click
 * handler. onBindViewHolder stores the bound index both in the row's tag and in the shared
 * position field, then calls the holder's bindData. The margin helpers and setLayoutParam variants
 * read that position field, so they describe the item being bound only if they run before the next
 * bind. The data methods change the adapter's own list and then issue the matching notify call so
 * RecyclerView rebinds the affected rows.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.android.modules.main.helper.AnimHelper;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

public abstract class MBABaseAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Index of the most recent onBindViewHolder call, shared by every layout helper below; it is
     * not the clicked row or the adapter position of an arbitrary holder.
     */
    private int position;
    /**
     * Owned by the adapter: setDataList and addDataList copy elements in rather than keeping the
     * caller's list.
     */
    private List<T> dataList;
    public boolean isRecommendLog;
    private boolean mShowAnim ;  // 是否使用动画
    /**
     * Highest adapter position already animated by startAnimator; starting at -1 lets position 0
     * animate.
     */
    private int mLastPosition = -1;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public MBABaseAdapter() {
        this.dataList = new ArrayList<>();
        mShowAnim = true;
    }

    /**
     * Subclasses wrap the inflated row in their holder; the same layoutId() is used for every
     * viewType, so this adapter produces a single row type.
     */
    protected abstract MBABaseViewHolder getViewHolder(View view);
    protected abstract int layoutId();
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
    @Override
    public MBABaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the root view LayoutParams generated by
        // the RecyclerView, which the margin helpers cast to RecyclerView.LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false);
        // Registering this adapter on every row routes all taps through onClick and onLongClick,
        // which read the position from the row's tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return getViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MBABaseViewHolder instances from
        // getViewHolder.
        onBindViewHolder((MBABaseViewHolder) holder, position);
    }
    public void onBindViewHolder(MBABaseViewHolder viewHolder, int position){
        // The tag is the index onClick and onLongClick report, so it reflects the position at the
        // last bind, not necessarily the current one.
        viewHolder.itemView.setTag(position);
        this.position = position;
        // With an empty list the row is tagged but bindData is skipped.
        if(getDataList().size()>0){
            viewHolder.bindData(getDataList().get(position));
        }
    }
    /**
     * Returns the last bound index, not the index of a clicked item.
     */
    public int getPosition() {
        return position;
    }
    /**
     * Appends and reports only the new range; for example 3 existing items plus 2 new gives
     * notifyItemRangeInserted(3, 2). A null list goes to setDataList, which returns without
     * change.
     */
    public void addDataList(List<T> list){
        if (list != null){
            int oldDataSize = dataList.size();
            dataList.addAll(list);
            int newDataSize = list.size();
            notifyItemRangeInserted(oldDataSize, newDataSize);
        }else {
            setDataList(list);
        }
    }
    /**
     * Replaces the contents in place and redraws everything; a null list leaves the current data
     * and display untouched.
     */
    public void setDataList(List<T> list) {
        if (list == null) return;
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Null items are ignored; otherwise the item goes to the end and only that row is inserted.
     */
    public void addData(T data){
        if (data == null) return;
        dataList.add(data);
        notifyItemInserted(dataList.size() - 1);
    }
    /**
     * Rows after the insertion point shift by one, so notifyItemRangeChanged rebinds them to
     * refresh their tags and position-based margins. An index outside 0..size throws from
     * List.add.
     */
    public void addData(int position, T data){
        dataList.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, dataList.size() - position);
    }
    /**
     * Inserting at 0 shifts every row, so the whole list is rebound to update tags.
     */
    public void addDataZero(T data) {
        dataList.add(0, data);
        notifyItemInserted(0);
        notifyItemRangeChanged(0, dataList.size());
    }
    /**
     * Returns the live list; callers that change it directly must notify the adapter themselves.
     */
    public List<T> getDataList() {
        return dataList;
    }
    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) return;
        mOnItemClickListener.onItemClick(v,(int)v.getTag());
    }
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press even without a listener, so a normal click is not
        // also delivered.
        if (onItemLongClickListener == null) return true;
        onItemLongClickListener.onItemLongClick(v,(int)v.getTag());
        return true;
    }
    public void clear(){
        getDataList().clear();
        notifyDataSetChanged();
    }
    public void deleteItem(int index) {
        // Throws IndexOutOfBoundsException for a bad index; the range change afterwards rebinds
        // shifted rows so their tags match their new indices.
        dataList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, dataList.size());
    }
    /**
     * Vertical stacking: the first row gets three units of top space, later rows get a negative
     * top of one and a half units so they overlap the one above, and the last row also gets bottom
     * space. A unit is 5dp; at 10px per unit the top is 30 for the first row and -15 for the rest.
     * A single item takes the first-row branch, so it gets no bottom space.
     */
    protected void setLayoutParam(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginWidth = MBADimension.dip2px(5f);
        if(position==0){
            lp.setMargins(marginWidth, marginWidth * 3, marginWidth, 0);
        }else if(position==getDataList().size()-1){
            lp.setMargins(marginWidth, -marginWidth * 3 / 2, marginWidth, marginWidth);
        }else {
            lp.setMargins(marginWidth, -marginWidth * 3 / 2, marginWidth, 0);
        }
    }
    /**
     * Clears all sides and sets only a bottom margin of the given dp.
     */
    protected void setLayoutParam3(View view,int bottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.setMargins(0,0,0,MBADimension.dip2px(bottom));
    }
    /**
     * Sides of 15dp and a top of 10dp for every row; only the last row, including a lone item,
     * gets a 15dp bottom.
     */
    protected void setLayoutParam1(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginWidth = MBADimension.dip2px(5f);
        if(position==getDataList().size()-1){
            lp.setMargins(marginWidth*3, marginWidth * 2, marginWidth*3, marginWidth*3);
        }else {
            lp.setMargins(marginWidth*3, marginWidth * 2, marginWidth*3, 0);
        }
    }
    /**
     * Up to maxCount items share the screen width: at 1080px wide with a 45px inset and 3 items,
     * each row is (1080 - 90) / 3 = 330px, the first row gets the left inset and the last the
     * right inset. With more items widths are untouched, the first row gets 20dp on both sides and
     * every other row 20dp on the right only.
     */
    protected void setLayoutParam2(View view,int maxCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int start = MBADimension.dip2px(15f);
        int marginWidth = MBADimension.dip2px(20f);
        int screenWidth = MBADimension.getScreenWith();
        int size = getDataList().size();
        if (size <= maxCount) {
            // Checked before position 0, so a lone item gets only the right inset.
            if (position == size - 1) {
                lp.setMargins(0, 0, start, 0);
            } else if (position == 0) {
                lp.setMargins(start, 0, 0, 0);
            }
            // 数量不超过maxCount时平分屏幕宽度
            lp.width = (screenWidth - start * 2) / size;
        } else {
            if (position == size - 1) {
                lp.setMargins(0, 0, marginWidth, 0);
            } else if (position == 0) {
                lp.setMargins(marginWidth, 0, marginWidth, 0);
            } else {
                lp.setMargins(0, 0, marginWidth, 0);
            }
        }
    }
    /**
     * Right-margin-only spacing for horizontal lists, with a separate dp value for the last row.
     */
    protected void setLayoutParam2(View view,int end,int lastEnd) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginWidth = MBADimension.dip2px(end);
        int lastMarginWidth = MBADimension.dip2px(lastEnd);
        if(position==getDataList().size()-1){
            lp.setMargins(0, 0, lastMarginWidth, 0);
        }else {
            lp.setMargins(0, 0, marginWidth, 0);
        }
    }
    /**
     * The start argument always becomes the left margin; the end argument becomes the right margin
     * of the last row only.
     */
    protected void setHorizontalParam2(View view,int start,int end) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginWidthEnd = MBADimension.dip2px(start);
        int marginWidthStart = MBADimension.dip2px(end);
        if(position==getDataList().size()-1){
            lp.setMargins(marginWidthEnd, 0, marginWidthStart, 0);
        }else {
            lp.setMargins(marginWidthEnd, 0,0, 0);
        }
    }
    /**
     * Arguments come in top, end, start, bottom order but map to setMargins left (start), top,
     * right (end), bottom.
     */
    protected void setLastMargin(View view, int top, int end, int start, int bottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginTop = MBADimension.dip2px(top);
        int marginEnd = MBADimension.dip2px(end);
        int marginBottom = MBADimension.dip2px(bottom);
        int marginStart = MBADimension.dip2px(start);
        lp.setMargins(marginStart,marginTop,marginEnd,marginBottom);
    }
    /**
     * Same result as setLayoutParam2(view, end, lastEnd): right margin only, using lastEnd for the
     * last row.
     */
    protected void setLastMarginRitht(View view, int end, int lastEnd) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginEnd = MBADimension.dip2px(end);
        int lastMarginEnd = MBADimension.dip2px(lastEnd);
        if(position==getDataList().size()-1){
            lp.setMargins(0, 0, lastMarginEnd, 0);
        }else {
            lp.setMargins(0, 0, marginEnd, 0);
        }
    }
    /**
     * The marginTop argument is used as the fixed item width in dp when there are several items.
     * Gaps are 12dp: with two items the second gets 12dp on its left, with three the middle row
     * gets 12dp on both sides; outer edges get 16dp. A single item fills the screen minus 32dp
     * with 16dp each side.
     */
    protected void setLinnerHorizontalWidth(View view,int marginTop) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int size = getDataList().size();
        if (size>1){
            lp.width = MBADimension.dip2px(marginTop);
            if (position==0) {
                lp.setMargins(MBADimension.dip2px(16), 0, 0, 0);
            }else if (position==size-1){
                if (position==1){
                    lp.setMargins(MBADimension.dip2px(12), 0, MBADimension.dip2px(16), 0);
                }else {
                    lp.setMargins(0, 0, MBADimension.dip2px(16), 0);
                }
            }else {
                lp.setMargins(MBADimension.dip2px(12), 0, MBADimension.dip2px(12), 0);
            }
        }else {
            lp.width = MBADimension.getScreenWith()-MBADimension.dip2px(32);
            lp.setMargins(MBADimension.dip2px(16), 0, MBADimension.dip2px(16), 0);
        }
    }
    /**
     * Two-column grid: even positions (left column) get half the gap on the right, odd positions
     * half on the left, so adjacent cells are one full gap apart; 24px gives 12 each side. The
     * items at size-1 and size-2 get no bottom margin and the rest get one full gap below.
     */
    protected void setGridMargin(View view, int horizontalGridSpace) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int horizontalSpace = MBADimension.dip2px(horizontalGridSpace);
        if (this.position % 2 == 0) {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(0, 0, horizontalSpace / 2, 0);
            } else {
                lp.setMargins(0, 0, horizontalSpace / 2, horizontalSpace);
            }
        } else {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(horizontalSpace / 2, 0, 0, 0);
            } else {
                lp.setMargins(horizontalSpace / 2, 0, 0, horizontalSpace);
            }
        }

    }

    protected void setGridMargin(View view, int horizontalGridSpace, int spanCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int horizontalSpace = MBADimension.dip2px(horizontalGridSpace);
        if (this.position % spanCount < spanCount) {
            lp.setMargins(0, 0, horizontalSpace, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }

    }

    /**
     * Even positions get half the value as a right margin and odd positions half as a left margin;
     * no row gets vertical spacing.
     */
    protected void setGridMarginBottom(View view, int topSpace) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int horizontalSpace = MBADimension.dip2px(topSpace);

        if (this.position % 2 == 0) {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(0, 0, horizontalSpace / 2, 0);
            } else {
                lp.setMargins(0, 0, horizontalSpace / 2, 0);
            }
        } else {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(horizontalSpace / 2, 0, 0, 0);
            } else {
                lp.setMargins(horizontalSpace / 2, 0, 0, 0);
            }
        }

    }
    /**
     * Every row gets half of topSpace on the left and half of horizontalGridSpace on the right;
     * all but the items at size-1 and size-2 also get a full horizontalGridSpace bottom margin.
     */
    protected void setGridMarginTheme(View view, int horizontalGridSpace,int topSpace) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int horizontalSpace = MBADimension.dip2px(horizontalGridSpace);
        int topSpaces = MBADimension.dip2px(topSpace);
        if (this.position % 2 == 0) {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(topSpaces/2,0, horizontalSpace / 2, 0);
            } else {
                lp.setMargins(topSpaces/2, 0, horizontalSpace / 2, horizontalSpace);
            }
        } else {
            if (this.position == getDataList().size()-1 || this.position == getDataList().size()-2) {
                lp.setMargins(topSpaces/2, 0, horizontalSpace / 2, 0);
            } else {
                lp.setMargins(topSpaces/2, 0, horizontalSpace / 2, horizontalSpace);
            }
        }

    }

    /**
     * Bottom margin only: the end argument sizes the gap under every row except the last, which
     * uses bottom.
     */
    protected void setLastMarginBottom(View view, int end, int bottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(end);
        int marginBottom = MBADimension.dip2px(bottom);
        if(position==getDataList().size()-1){
            lp.setMargins(0, 0, 0, marginBottom);
        }else {
            lp.setMargins(0, 0, 0, marginStart);
        }
    }
    /**
     * All rows share the left, top and right margins; only the last row swaps bottom for
     * lastBottom.
     */
    protected void setLastMarginBottom(View view, int top,int end,int start, int bottom, int lastBottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(start);
        int marginTop = MBADimension.dip2px(top);
        int marginEnd = MBADimension.dip2px(end);
        int marginBottom = MBADimension.dip2px(bottom);
        int marginLastBottom = MBADimension.dip2px(lastBottom);
        if(position==getDataList().size()-1){
            lp.setMargins(marginStart, marginTop,marginEnd, marginLastBottom);
        }else {
            lp.setMargins(marginStart, marginTop,marginEnd, marginBottom);
        }
    }
    /**
     * When isLessThree is set the gap is a quarter of the dp value, so 48px becomes 12px. The
     * first row gets it on both sides and later rows only on the right, giving equal gaps between
     * items and at both edges.
     */
    protected void setLinnerHorizontalMargin(View view, int start,boolean isLessThree) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(start);
        if (isLessThree == true) {
            marginStart = marginStart / 4;
        }
        if (this.position == 0) {
            lp.setMargins(marginStart, 0, marginStart, 0);
        } else {
            lp.setMargins(0, 0, marginStart, 0);
        }
    }
    /**
     * Right margin only, with lastEnd replacing end on the final row to set the trailing edge.
     */
    protected void setLinnerHorizontalMargin(View view, int end, int lastEnd) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginEnd = MBADimension.dip2px(end);
        int lastMarginEnd = MBADimension.dip2px(lastEnd);
        if (this.position == getDataList().size() - 1) {
            lp.setMargins(0, 0, lastMarginEnd, 0);
        } else {
            lp.setMargins(0, 0, marginEnd, 0);
        }
    }
    /**
     * Only the first row gets a top margin. When isLessThree is set, the last row uses the top
     * value as its bottom margin instead of bottom.
     */
    protected void setLinnerNormalMargin(View view, int left, int top, int right, int bottom, boolean isLessThree) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginLeft = MBADimension.dip2px(left);
        int marginRight = MBADimension.dip2px(right);
        int marginTop = MBADimension.dip2px(top);
        int marginBottom = MBADimension.dip2px(bottom);
        if (this.position == 0) {
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        } else {
            if (isLessThree == true && this.position == getDataList().size() - 1) {
                lp.setMargins(marginLeft, 0, marginRight, marginTop);
            }else{
                lp.setMargins(marginLeft, 0, marginRight, marginBottom);
            }

        }
    }
    /**
     * Top space only on the first row, so later rows are separated by the bottom margin alone.
     */
    protected void setLinnerNormalMargin(View view, int left, int top, int right, int bottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginLeft = MBADimension.dip2px(left);
        int marginRight = MBADimension.dip2px(right);
        int marginTop = MBADimension.dip2px(top);
        int marginBottom = MBADimension.dip2px(bottom);
        if (this.position == 0) {
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        } else {
            lp.setMargins(marginLeft, 0, marginRight, marginBottom);
        }
    }
    /**
     * The first row gets left and right margins; the last row uses the left value as its right
     * margin, which makes the trailing edge match the leading one; middle rows get right only.
     */
    protected void setLinnerNormalMargin(View view, int left, int right) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(left);
        int marginEnd = MBADimension.dip2px(right);
        if (this.position == 0) {
            lp.setMargins(marginStart, 0, marginEnd, 0);
        } else if(this.position == getDataList().size()-1){
            lp.setMargins(0, 0, marginStart, 0);
        }else {
            lp.setMargins(0, 0, marginEnd, 0);
        }
    }
    /**
     * Equal space on all sides of the first row and no top on later rows, so gaps between rows are
     * one space rather than two.
     */
    protected void setLinnerNormalMargin(View view, int space) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginSpace = MBADimension.dip2px(space);
        if (this.position == 0) {
            lp.setMargins(marginSpace, marginSpace, marginSpace, marginSpace);
        } else {
            lp.setMargins(marginSpace, 0, marginSpace, marginSpace);
        }
    }
    /**
     * Same margin on all four sides for every row, independent of position.
     */
    protected void setLinnerNormalMargin1(View view, int space) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginSpace = MBADimension.dip2px(space);
        lp.setMargins(marginSpace, marginSpace, marginSpace, marginSpace);
    }
    /**
     * Leading edge and trailing edge use left; gaps between rows use right, applied as each later
     * row's left margin.
     */
    protected void setLinnerNormalMargins(View view, int left, int right) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(left);
        int marginEnd = MBADimension.dip2px(right);
        if (this.position == 0) {
            lp.setMargins(marginStart, 0,0, 0);
        } else if(this.position == getDataList().size()-1){
            lp.setMargins(marginEnd, 0, marginStart, 0);
        }else {
            lp.setMargins(marginEnd, 0, 0, 0);
        }
    }
    /**
     * Same pattern as setLinnerNormalMargins except the last row's right margin is the literal 4,
     * applied as pixels without dip2px.
     */
    protected void setLinnerNormalMargins1(View view, int left, int right) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(left);
        int marginEnd = MBADimension.dip2px(right);
        if (this.position == 0) {
            lp.setMargins(marginStart, 0,0, 0);
        } else if(this.position == getDataList().size()-1){
            lp.setMargins(marginEnd, 0, 4, 0);
        }else {
            lp.setMargins(marginEnd, 0, 0, 0);
        }
    }

    /**
     * Animates only rows whose adapter position exceeds mLastPosition, so rows shown again while
     * scrolling back do not replay. getAdapterPosition returns -1 for a holder without a position,
     * which never exceeds mLastPosition and leads to clearing.
     */
    protected void startAnimator(final MBABaseViewHolder holder) {
        if (!mShowAnim) return; // 如果不使用动画，那么return
        int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition > mLastPosition) {
            // 如果当前位置大于最后一个显示的位置，那么播放动画
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), 2130772049);
            holder.itemView.setAnimation(animation);  // 给我们的item添加动画
            mLastPosition = adapterPosition;  // 记录当前最新的位置
        } else {
            AnimHelper.clear(holder.itemView);  // 不是新出现的item，清除动画
        }
    }

    /**
     * The first row gets the top value above it; every row gets the space value on the left, right
     * and bottom.
     */
    protected void setLinnerNormalMargin1(View view, int top, int space) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginTop = MBADimension.dip2px(top);
        int marginSpace = MBADimension.dip2px(space);
        if (this.position == 0) {
            lp.setMargins(marginSpace, marginTop,marginSpace, marginSpace);
        }  else {
                lp.setMargins(marginSpace, 0, marginSpace, marginSpace);
        }
    }
    /**
     * The first row gets the top margin and the last row gets lastBottom; a single item takes the
     * first-row branch, so it uses bottom rather than lastBottom.
     */
    protected void setLastMarginBottom1(View view, int top, int end, int start, int bottom, int lastBottom) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int marginStart = MBADimension.dip2px(start);
        int marginTop = MBADimension.dip2px(top);
        int marginEnd = MBADimension.dip2px(end);
        int marginBottom = MBADimension.dip2px(bottom);
        int marginLastBottom = MBADimension.dip2px(lastBottom);
        if (this.position == 0) {
            lp.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        }else if(this.position == getDataList().size()-1) {
            lp.setMargins(marginStart, 0, marginEnd, marginLastBottom);
        } else {
            lp.setMargins(marginStart, 0, marginEnd, marginBottom);
        }
    }
}
