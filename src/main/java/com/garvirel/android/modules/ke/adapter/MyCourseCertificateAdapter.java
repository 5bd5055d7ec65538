/*
 * Binds certificate list rows showing a course logo, a title and a status text. The status depends
 * only on whether the model's key is empty: a non-empty key selects one colour and label, an empty
 * or null key selects the other.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MyCourseCertificateModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class MyCourseCertificateAdapter extends MBABaseAdapter<MyCourseCertificateModel.DataBean> {

    @Override
    protected int layoutId() {
        return 2131493621;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MyCourseHolder(view);
    }

    class MyCourseHolder extends MBABaseViewHolder<MyCourseCertificateModel.DataBean> {
        TextView tvTitle;
        TextView tvSigns;
        TextView tvState;
        private ImageView ivIcon;

        public MyCourseHolder(View mView) {
            super(mView);
            ivIcon = mView.findViewById(2131297558);
            tvTitle = mView.findViewById(2131300061);
            tvSigns = mView.findViewById(2131299838);
            tvState = mView.findViewById(2131299784);
            // The row layout's divider is hidden once when the holder is created, so no row in
            // this list shows it.
            View divider = mView.findViewById(2131297442);
            divider.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(MyCourseCertificateModel.DataBean mod) {
            // The logo is drawn rounded; no placeholder is set for it.
            ImageLoader.load(mod.getLogo()).isRound().into(ivIcon);
            tvTitle.setText(mod.getTitle());

            // TextUtils.isEmpty treats null and an empty key alike, so both take the second
            // branch.
            if (!TextUtils.isEmpty(mod.getKey())) {
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100139));
                tvState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099982));
                tvState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        private boolean isPassed(String column) {
            return TextUtils.equals(column, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
