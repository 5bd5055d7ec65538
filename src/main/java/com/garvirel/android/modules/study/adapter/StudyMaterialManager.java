/*
 * Binds one study-material row for a multi-item RecyclerView adapter. It picks the row's title
 * from the task model, the material title or the parent title, shows the tag only for task
 * materials, tints the color strip and wires a long-press on the more icon. The long-press is
 * handed to the listener installed through setLongClickListener, which is read at press time, so
 * it must be set before any row is long-pressed.
 */
package com.garvirel.android.modules.study.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.ViewHolderManager;
import com.garvirel.android.R;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class StudyMaterialManager extends ViewHolderManager<StudyMaterialModel, BaseViewHolder> {


    /**
     * Receives the holder of the row whose more icon was long-pressed, so the caller can find its
     * position or model.
     */
    public interface LongClickListener {
        void onLongClick(BaseViewHolder holder);
    }

    private LongClickListener longClickListener;


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home_study_plan_material;
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final StudyMaterialModel mode) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTag = getView(holder, R.id.tv_tag);
        ImageView ivMore = getView(holder, R.id.iv_more);

        // The tag background is rebuilt on every bind, giving it rounded corners, a translucent
        // fill and a one-unit stroke.
        GradientDrawableHelper.whit(tvTag)
                .setCornerRadius(10f)
                .setColor(R.color.colorAlphaWhite10)
                .setStroke(1, R.color.colorAlphaWhite30);


        // Task rows show the tag and prefer the task model's title; without a task model they fall
        // back like plain rows: the material title, or the parent title when the material title is
        // null or empty.
        if (mode.isTask()) {
            tvTag.setVisibility(View.VISIBLE);
            if (mode.getTaskModel() != null) {
                tvTitle.setText(mode.getTaskModel().getTitle());
            } else if (TextUtils.isEmpty(mode.getMaterial_title())) {
                tvTitle.setText(mode.getParentTitle());
            } else {
                tvTitle.setText(mode.getMaterial_title());
            }
        } else {
            tvTag.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mode.getMaterial_title())) {
                tvTitle.setText(mode.getParentTitle());
            } else {
                tvTitle.setText(mode.getMaterial_title());
            }
        }

        View viewColor = getView(holder, R.id.view_color);
        // The color string goes through Color.parseColor; when it is empty the strip keeps
        // whatever background the recycled view already had.
        if (!TextUtils.isEmpty(mode.getColor())) {
            viewColor.setBackgroundColor(Color.parseColor(mode.getColor()));
        }

        // A new listener is set on each bind so it captures this holder; returning false leaves
        // the long-press unconsumed.
        ivMore.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onLongClick(holder);
                return false;
            }
        });
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
