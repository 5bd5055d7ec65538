/*
 * Generic RecyclerView holder whose subclasses fill their row views from one model of type T
 * through bindData.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MBABaseViewHolder<T> extends RecyclerView.ViewHolder {
    public MBABaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    protected abstract void bindData(T model);
}
