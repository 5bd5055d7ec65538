/*
 * Backs a RecyclerView whose rows are MBAMulModel items that can use different layouts. Each
 * item's getLayoutType becomes its view type, and subclasses map that type to a layout through
 * layoutId and to a holder through getViewHolder. During binding, every row view is tagged with
 * its position, its taps and long presses are routed through this adapter to the registered
 * listeners, and the item is handed to the holder's bindData. The adapter keeps its own list,
 * which the data methods replace or extend before notifying RecyclerView. The position field
 * records the row being bound, and the margin helpers read it, so they give per-row results only
 * when called from bindData during binding.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnItemLongClickListener;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

public abstract class MBABaseMulAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, View.OnLongClickListener {

    // 推荐log日志 默认关闭
    public boolean isRecommendLog = false;

    /**
     * Position of the row most recently bound. onBindViewHolder sets it before bindData runs, and
     * every margin helper below reads it.
     */
    private int position;

    /**
     * 绘画布局资源
     */
    protected abstract int layoutId(int viewType);

    private OnItemClickListener mOnItemClickListener;

    /**
     * 点击的事件
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) return;
        // The tag is the adapter position that onBindViewHolder stored, unboxed to int. Only row
        // views bound by this adapter carry that tag.
        mOnItemClickListener.onItemClick(v, (int) v.getTag());
    }

    /**
     * 点击的事件
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 获取ViewHolder类型
     */
    protected abstract MBABaseMulViewHolder getViewHolder(View view, int viewType);

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView's entry point. The cast relies on onCreateViewHolder producing only
        // MBABaseMulViewHolder instances.
        onBindViewHolder((MBABaseMulViewHolder) holder, position);
    }

    /**
     * 绑定数据
     */
    public void onBindViewHolder(MBABaseMulViewHolder holder, int position) {
        // The position is stored as the view tag so the shared click handlers can tell which row
        // was pressed.
        holder.itemView.setTag(position);
        // Must be set before bindData below, so margin helpers called from the holder see this
        // row's position rather than the previous one.
        this.position = position;
        // This adapter is the single listener for every row, and the tag set above tells the rows
        // apart.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        // Binding is skipped on an empty list. getItemCount is then 0, so RecyclerView has no rows
        // to bind.
        if (getDataList().size() > 0) {
            holder.bindData(getDataList().get(position));
        }
    }

    /**
     * inflate布局
     */
    @Override
    public MBABaseMulViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the parent supplies RecyclerView.LayoutParams, which the
        // margin helpers cast to, while RecyclerView adds the view itself.
        View view = mLayoutInflater.inflate(layoutId(viewType), parent, false);
        MBABaseMulViewHolder holder = getViewHolder(view, viewType);
        return holder;
    }

    public int getPosition() {
        // Returns the last bound position, which need not be the row the caller is handling.
        return position;
    }

    /**
     * Assigned once here and only cleared or filled afterwards. setDataList copies into it, so
     * later edits to the caller's list do not reach the adapter.
     */
    private List<MBAMulModel> dataList = new ArrayList<>();

    /**
     * 获取数据集合
     */
    public List<MBAMulModel> getDataList() {
        return dataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<MBAMulModel> dataList) {
        // A null list keeps the current contents and sends no notification.
        if (dataList == null) return;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 添加一条数据
     */
    public void addData(MBAMulModel data) {
        if (data == null) return;
        dataList.add(data);
        // The whole data set is notified even though only one item was appended.
        notifyDataSetChanged();
    }

    /**
     * 添加数据集合
     */
    public void addDataList(List<MBAMulModel> list) {
        // Appends and notifies only the new range: with 4 items and 3 added, this calls
        // notifyItemRangeInserted(4, 3). A null list falls through to setDataList(null), which
        // returns at once, so null changes nothing.
        if (list != null) {
            int curSize = dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(curSize, list.size());
        } else
            setDataList(list);
    }

    /**
     * 删除一项
     */
    public void deleteItem(int position) {
        // position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException. The
        // range change then rebinds the rows from position onward so they get new tags and
        // margins. For example, deleting row 1 of 5 calls notifyItemRemoved(1) and then
        // notifyItemRangeChanged(1, 4).
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());
    }

    /**
     * 清空数据集合
     */
    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    /**
     * Item的数量
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's layout type becomes the viewType later passed to layoutId and getViewHolder.
        return ((MBAMulModel) getDataList().get(position)).getLayoutType();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true even with no listener, so the long press is always consumed.
        if (onItemLongClickListener == null) return true;
        onItemLongClickListener.onItemLongClick(v, (int) v.getTag());
        return true;
    }

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    /**
     * 设置每个item的margin相同的间距
     */
    protected void setLinnerNormalMargin(View itemView, int value) {
        // The margin helpers edit the existing LayoutParams object in place, and their int
        // arguments are dp values converted with MBADimension.dip2px. Here the first row gets the
        // margin on all four sides, and later rows drop the top so neighbouring rows are separated
        // by one margin. For example, with value 10, row 0 gets 10 above and below, and row 1 gets
        // 0 above and 10 below.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int valueInc = MBADimension.dip2px(value);

        if (position == 0) {
            layoutParams.setMargins(valueInc, valueInc, valueInc, valueInc);
        } else {
            layoutParams.setMargins(valueInc, 0, valueInc, valueInc);
        }
    }

    /**
     * 只给指定位置的item设置底部间距
     */
    protected void setLinnerNormalMargin(View itemView, int indext, int value) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int valueInc = MBADimension.dip2px(value);

        // Only the row at indext gets a bottom margin, and every other row is reset to zero. The
        // reset also clears margins a recycled view kept from an earlier row.
        if (position == indext) {
            layoutParams.setMargins(0, 0, 0, valueInc);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    protected void setLinnerNormalMargin5(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // Every row gets the same fixed 12 dp bottom margin, whatever its position.
        layoutParams.setMargins(0, 0, 0, MBADimension.dip2px(12));
    }

    /**
     * 只有position为1的item保留顶部间距
     */
    protected void setLinnerNormalMargin5(View itemView, int leftPx, int topPx, int rightPx, int bottomPx) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        leftPx = MBADimension.dip2px(leftPx);
        topPx = MBADimension.dip2px(topPx);
        rightPx = MBADimension.dip2px(rightPx);
        bottomPx = MBADimension.dip2px(bottomPx);

        // Only row 1, the second row, keeps the top margin. Row 0 and all later rows get a top of
        // 0.
        if (position == 1) {
            layoutParams.setMargins(leftPx, topPx, rightPx, bottomPx);
        } else {
            layoutParams.setMargins(leftPx, 0, rightPx, bottomPx);
        }
    }

    protected void setLinnerNormalMargin1(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int left = MBADimension.dip2px(15);
        int top = MBADimension.dip2px(15);
        int bottom = MBADimension.dip2px(25);

        // Row 0 gets 15 above and 25 below. Later rows get 0 above and 15 below, because the top
        // value is reused as their bottom margin.
        if (position == 0) {
            layoutParams.setMargins(left, top, left, bottom);
        } else {
            layoutParams.setMargins(left, 0, left, top);
        }
    }

    protected void setLinnerNormalMargin1(View itemView, int leftPx, int topPx, int rightPx, int bottomPx) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // The same four margins are applied to every row, whatever its position.
        layoutParams.setMargins(MBADimension.dip2px(leftPx), MBADimension.dip2px(topPx), MBADimension.dip2px(rightPx),
                MBADimension.dip2px(bottomPx));

    }

    protected void setLinnerNormalMargin(View itemView, int leftPx, int topPx, int rightPx, int bottomPx) {

        // Delegates with isLastBottomTopPx set to false.
        setLinnerNormalMargin(itemView, leftPx, topPx, rightPx, bottomPx, false);

    }

    protected void setLinnerNormalMargin(View itemView, int leftPx, int topPx, int rightPx, int bottomPx, boolean isLastBottomTopPx) {

        // Delegates with lastPosition 0, so the first row gets the top margin.
        setLinnerNormalMargin(itemView, 0, leftPx, topPx, rightPx, bottomPx, isLastBottomTopPx);

    }

    protected void setLinnerNormalMargin(View itemView, int lastPosition, int leftPx, int topPx, int rightPx, int bottomPx, boolean isLastBottomTopPx) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        leftPx = MBADimension.dip2px(leftPx);
        topPx = MBADimension.dip2px(topPx);
        rightPx = MBADimension.dip2px(rightPx);
        bottomPx = MBADimension.dip2px(bottomPx);

        // The row at lastPosition gets all four margins, and the others drop the top. When
        // isLastBottomTopPx is true, the last row uses topPx as its bottom margin. For example,
        // with topPx 20 and bottomPx 8, the last row has 20 below it.
        if (position == lastPosition) {
            layoutParams.setMargins(leftPx, topPx, rightPx, bottomPx);
        } else {
            if (isLastBottomTopPx && position == getDataList().size() - 1)
                layoutParams.setMargins(leftPx, 0, rightPx, topPx);
            else
                layoutParams.setMargins(leftPx, 0, rightPx, bottomPx);
        }
    }

    /**
     * <p>
     * 设置每个item的margin相同的间距, 并且设置最后一格margin底部的距离
     * </p>
     */
    protected void setLastMarginBottom(View itemView, int topPx, int rightPx, int leftPx, int bottomPx, int lastItemBottomPx) {
        // The parameter order is top, right, left, bottom, unlike the other helpers.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        leftPx = MBADimension.dip2px(leftPx);
        topPx = MBADimension.dip2px(topPx);
        rightPx = MBADimension.dip2px(rightPx);
        bottomPx = MBADimension.dip2px(bottomPx);
        lastItemBottomPx = MBADimension.dip2px(lastItemBottomPx);

        // The last row uses lastItemBottomPx as its bottom margin, and every other row uses
        // bottomPx.
        if (position == getDataList().size() - 1) {
            layoutParams.setMargins(leftPx, topPx, rightPx, lastItemBottomPx);
        } else {
            layoutParams.setMargins(leftPx, topPx, rightPx, bottomPx);
        }
    }


    /**
     * <p>
     * 设置每个item的margin相同的间距
     * </p>
     */
    protected void setLinnerMargin(View itemView, int leftDynamic, int rightMarginDynamic, int bottomMarginDynamic) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int leftMargin = MBADimension.dip2px(leftDynamic);
        int rightMargin = MBADimension.dip2px(rightMarginDynamic);
        int bottomMargin = MBADimension.dip2px(bottomMarginDynamic);

        // The last row gets no bottom margin, and all others get bottomMargin as the gap below
        // them.
        if (position == getDataList().size() - 1) {
            layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        } else {
            layoutParams.setMargins(leftMargin, 0, rightMargin, bottomMargin);
        }
    }

    /**
     * 设置每个item的margin相同的间距
     */
    protected void setLinnerNormalMargin3(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int left = MBADimension.dip2px(15);
        int bottom = MBADimension.dip2px(25);

        layoutParams.setMargins(left, 0, left, bottom);
    }

    /**
     * 设置每个item的margin相同的间距
     */
    protected void setLinnerNormalMargin4(View itemView, int horizontalSpace, int verticalSpace) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int leftAndRight = MBADimension.dip2px(horizontalSpace);
        int topAndBottom = MBADimension.dip2px(verticalSpace);

        layoutParams.setMargins(leftAndRight, topAndBottom, leftAndRight, topAndBottom);
        // The only helper that also reassigns the params to the view.
        itemView.setLayoutParams(layoutParams);

    }


    protected void setGridMargin(View itemView, int marginTopDynamic, int numberOfRows) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int marginTop = MBADimension.dip2px(marginTopDynamic);

        //(position/col) 除以每行的数量 小于1 之前没有数据了 当前为第一排
        if (position / numberOfRows < 1) {
            // position / numberOfRows is the row index, with numberOfRows meaning items per row.
            // With 3 per row, positions 0 to 2 get the top margin and position 3 onward get zero.
            // A numberOfRows of 0 makes the division throw ArithmeticException.
            layoutParams.setMargins(0, marginTop, 0, 0);

        } else {
            layoutParams.setMargins(0, 0, 0, 0);

        }
    }


    /**
     * <p>
     * 设置每个item的margin相同的间距 并且设置最后一格margin底部的距离
     * </p>
     */
    protected void setLastMargin(View itemView, int marginDynamic, int lastItemBottomDynamic) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int margin = MBADimension.dip2px(marginDynamic);
        int lastItemBottom = MBADimension.dip2px(lastItemBottomDynamic);

        if (position == getDataList().size() - 1) {
            // Only the last row gets lastItemBottom as its bottom margin, and all rows share the
            // same left and right margin.
            layoutParams.setMargins(margin, 0, margin, lastItemBottom);
        } else {
            layoutParams.setMargins(margin, 0, margin, 0);
        }
    }

    /**
     * <p>
     * 设置每个item的margin相同的间距 同时设置头部的间距
     * </p>
     */
    protected void setLayoutParam1(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int dense = MBADimension.dip2px(5);

        if (position == getDataList().size() - 1) {
            // With dense at 5 dp, every row gets 15 left and right and 10 on top. Only the last
            // row adds 15 below.
            layoutParams.setMargins(dense * 3, dense * 2, dense * 3, dense * 3);

        } else {
            layoutParams.setMargins(dense * 3, dense * 2, dense * 3, 0);

        }
    }

    /**
     * <p>
     * 设置每个item的width
     * </p>
     */
    protected void setLayoutParam2(View itemView, int size) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int rightDense = MBADimension.dip2px(10);
        int subjectDense = MBADimension.dip2px(15);

        /*设置RecyclerView 水平间距*/
        if (position == getDataList().size() - 1) {
            // Horizontal spacing: the first row gets 15 left and 10 right, middle rows get 10
            // right, and the last row gets only 15 right. A one-item list takes the last-row
            // branch, so it has no left margin.
            layoutParams.setMargins(0, 0, subjectDense, 0);
        } else {
            if (position == 0) {
                layoutParams.setMargins(subjectDense, 0, rightDense, 0);

            } else {
                layoutParams.setMargins(0, 0, rightDense, 0);
            }
        }

        /*设置每个RecyclerView每个item相同宽度 (总宽度 - 两边padding - item之间的间距) / m = n  n = 每个item总宽度, m = 屏幕上尽量平分位置的数量 */
        if (getDataList().size() > size)
            return;
        // The width is set only when the list has at most size items. For example, with size 3 and
        // 3 items, the width is (screen width - 2*15dp - 2*10dp) / 3. Any other size subtracts
        // 6*15dp instead of 2*15dp, and longer lists keep the inflated width.
        layoutParams.width = (MBADimension.getScreenWith() - (size == 3 ? subjectDense * 2 : subjectDense * 6) - (getDataList().size() - 1) * rightDense) / getDataList().size();
    }


    /**
     * <p>
     * 设置每个item的width
     * </p>
     */
    protected void setLayoutParam3(View itemView, int size) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int rightDense = MBADimension.dip2px(10);
        int subjectDense = MBADimension.dip2px(15);

        /*设置RecyclerView 水平间距*/
        if (position == getDataList().size() - 1) {
            layoutParams.setMargins(0, 0, subjectDense, 0);
        } else {
            if (position == 0) {
                layoutParams.setMargins(subjectDense, 0, rightDense, 0);

            } else {
                layoutParams.setMargins(0, 0, rightDense, 0);
            }
        }

        /* 设置每个RecyclerView每个item相同宽度 (总宽度 - 两边padding - item之间的间距) / m = n  n = 每个item总宽度, m = 屏幕上尽量平分位置的数量 */
        if (size == 0)
            return;

        if (getDataList().size() > size)
            return;

        // Same spacing and width rule as setLayoutParam2, except that a size of 0 returns first
        // and leaves the width untouched.
        layoutParams.width = (MBADimension.getScreenWith() - (size == 3 ? subjectDense * 2 : subjectDense * 6) - (getDataList().size() - 1) * rightDense) / getDataList().size();
    }

}
