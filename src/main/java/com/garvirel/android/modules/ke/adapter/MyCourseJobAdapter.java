/*
 * Binds job list rows: a title, a type label and a ProgressView used as a done marker. The type
 * label is one of two fixed strings, chosen by isCourse on the model's column. The ProgressView's
 * colours and text switch on the done flag.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MyCourseJobModel;
import com.garvirel.android.modules.ke.app.view.ProgressView;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;

public class MyCourseJobAdapter extends MBABaseAdapter<MyCourseJobModel.DataBean> {

    @Override
    protected int layoutId() {
        return 2131493469;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MyCourseHolder(view);
    }

    class MyCourseHolder extends MBABaseViewHolder<MyCourseJobModel.DataBean> {

        TextView tvTitle;
        TextView tvType;
        TextView tvEnable;
        ProgressView progressView;

        public MyCourseHolder(View mView) {
            super(mView);
            tvTitle = mView.findViewById(2131300061);
            tvType = mView.findViewById(2131300093);
            tvEnable = mView.findViewById(2131300096);
            progressView = mView.findViewById(2131298952);
        }

        @Override
        protected void bindData(MyCourseJobModel.DataBean mod) {
            tvTitle.setText(mod.getTitle());
            // A column that matches the fixed string in isCourse shows the first label; any other
            // value shows the second.
            if (isCourse(mod.getColumn())) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // View type and text colour are set on every bind, before the done-dependent colours,
            // so each row gets the same base setup.
            progressView.setViewType(0);
            progressView.setTextColor(2131099920);
            // Only done == 0 counts as not done; any other value takes the second branch, with the
            // other colour, shadow and text.
            if (mod.getDone() == 0) {
                progressView.setCircelColor(2131099982);
                progressView.setShadowColor(2131099982);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                progressView.setCircelColor(2131100139);
                progressView.setShadowColor(2131100139);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        private boolean isCourse(String column) {
            return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), column);
        }
    }
}
