/*
 * Generic RecyclerView holder for the multi-layout adapter, which passes each row's MBAMulModel to
 * bindData during binding.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MBABaseMulViewHolder<T> extends RecyclerView.ViewHolder {
    public MBABaseMulViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public abstract void bindData(T model);
}
