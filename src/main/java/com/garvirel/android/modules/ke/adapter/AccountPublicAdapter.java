/*
 * Binds each AccountPublicModel.DataBean to a list row. The holder finds its three views once in
 * its constructor, and bindData fills in the name and value and sets the row's spacing from the
 * bean's separate flag.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.AccountPublicModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.utils.MBADimension;

public class AccountPublicAdapter extends MBABaseAdapter<AccountPublicModel.DataBean>{


    @Override
    protected int layoutId() {
        return 2131493305;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View parentView) {
        return new Holder(parentView);
    }

    class Holder extends MBABaseViewHolder<AccountPublicModel.DataBean>{
        TextView tvTitle;
        TextView tvDes;
        View llparent;
        @Override
        protected void bindData(AccountPublicModel.DataBean dataBean) {
            tvTitle.setText(dataBean.getName());
            // An empty or null value is replaced with a fixed fallback text, so a recycled row
            // never keeps the previous bean's description.
            tvDes.setText(TextUtils.isEmpty(dataBean.getValue()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : dataBean.getValue());
            // Only separate == 1 gets the 10dp gap; any other value resets it to 0, which matters
            // because holders are reused.
            if (dataBean.getSeparate() == 1) {
                setMaginTop(10);
            } else {
                setMaginTop(0);
            }
        }

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            llparent = itemView.findViewById(R.id.ll_parent);

        }
        private void setMaginTop(int margink) {
            // dip2px converts the dp count to pixels, and the result is applied as the bottom
            // margin. The cast needs ll_parent's layout params to be RecyclerView.LayoutParams, or
            // it throws ClassCastException.
            int margin = MBADimension.dip2px(margink);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llparent.getLayoutParams();
            params.setMargins(0, 0, 0, margin);
        }

    }
}
