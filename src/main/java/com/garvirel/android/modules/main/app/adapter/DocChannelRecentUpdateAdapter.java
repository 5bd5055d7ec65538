/*
 * Binds VipFree entries to rows of item_doc_recent_update, showing each title and routing a tap to
 * one of two destinations. The isDark flag on the adapter is read by every holder at bind time. It
 * must be set before the list is bound or rebound for the padding to apply, and rows already on
 * screen keep their old padding until they are bound again.
 */
package com.garvirel.android.modules.main.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.VipFree;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;

import java.util.HashMap;
import java.util.Map;

public class DocChannelRecentUpdateAdapter extends MBABaseAdapter<VipFree> {
    /**
     * When true, each bound row gets a 16dp top padding. When false, the padding is reset to zero,
     * which matters because a recycled holder keeps the padding from its earlier bind.
     */
    private boolean isDark;

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new ChildHolder(view);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_doc_recent_update;
    }

    /**
     * 是否是暗色主题
     * @param isDark 是否是暗色主题
     */
    public void isDark(boolean isDark) {
        this.isDark = isDark;
    }

    public class ChildHolder extends MBABaseViewHolder<VipFree> {
        ConstraintLayout clParent;
        TextView title;

        public ChildHolder(View view) {
            super(view);

            clParent = view.findViewById(R.id.ll_parent);
            title = view.findViewById(R.id.tv_update_title);
        }

        @Override
        protected void bindData(final VipFree model) {
            // Padding is applied before the null check, so even a row with no model gets the
            // padding for the current theme.
            if (isDark) {
                int dp = MBADimension.dip2px(16);
                clParent.setPadding(0, dp, 0, 0);
            } else {
                clParent.setPadding(0, 0, 0, 0);
            }

            if (model == null) {
                return;
            }
            title.setText(model.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    // The model key is passed to the router under a parameter name produced by
                    // StringFog.decrypt.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getKey());
                    // The model type is compared with a decoded constant to choose which of the
                    // two decoded routes opens, and both routes receive the same params map.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).
                            equals(model.getType())) {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    } else {
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                    }
                }
            });
        }
    }
}
