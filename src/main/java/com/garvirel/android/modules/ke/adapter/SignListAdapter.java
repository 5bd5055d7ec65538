/*
 * Builds a sign-in list with two row kinds. View type 2 binds a SigninListModel into a card with a
 * title, a type label, a streak line and a progress circle. Every other type shows a header whose
 * button only shows a toast. layoutId and getViewHolder branch on the same type value, so a type-2
 * item gets both the card layout and the card holder. The progress circle's colors and texts are
 * chosen by comparing the model's state string with fixed values; a state that matches none of
 * them leaves the circle as it was last set.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.SigninListModel;
import com.garvirel.android.modules.ke.app.view.ProgressView;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAToast;

public class SignListAdapter extends MBABaseMulAdapter {

    @Override
    protected int layoutId(int type) {
        // Type 2 uses the card layout; any other type, including the header, falls back to the
        // header layout.
        if (type == 2) {
            return 2131493469;
        }
        return 2131493700;
    }

    @Override
    protected MBABaseMulViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == 2) {
            return new SigninHolder(itemView);
        }
        return new HeaderHolder(itemView);
    }

    class SigninHolder extends MBABaseMulViewHolder<SigninListModel> {
        TextView tvTitle;
        TextView tvType;
        TextView tvSigns;
        ProgressView progressView;
        TextView tvEnable;

        public SigninHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
            tvSigns = itemView.findViewById(R.id.tv_signs);
            tvEnable = itemView.findViewById(R.id.tv_enable_sign);
            progressView = itemView.findViewById(R.id.progress_view);
        }

        @Override
        public void bindData(SigninListModel data) {
            tvTitle.setText(data.getTitle());
            if (isCourse(data.getType())) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // Joins fixed text around the consecutive-day count and the total day count into one
            // line.
            tvSigns.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    data.getContinue_days() +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    data.getDays());
            // View type and text size are reset on every bind, before the state branch sets colors
            // and texts.
            progressView.setViewType(0);
            progressView.setTextSize(12);
            // Each state branch sets the circle color, a matching shadow color and a text color by
            // resource id, plus two texts. The branches are tried in order and the first equal
            // match wins.
            if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                progressView.setCircelColor(2131099982);
                progressView.setShadowColor(2131099982);
                progressView.setProgressText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setTextColor(2131100321);
            } else if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                progressView.setCircelColor(2131100139);
                progressView.setShadowColor(2131100139);
                progressView.setProgressText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setTextColor(2131100321);
            } else if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                progressView.setCircelColor(2131100141);
                progressView.setShadowColor(2131100141);
                progressView.setProgressText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                progressView.setTextColor(2131100321);
            }
        }

        /**
         * TextUtils.equals accepts null, so a null type from the model is compared without
         * throwing.
         */
        private boolean isCourse(String type) {
            return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        }
    }

    class HeaderHolder extends MBABaseMulViewHolder<MBAMulModel> implements View.OnClickListener {
        TextView tvSignin;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvSignin = itemView.findViewById(R.id.tv_signin);
            // The holder itself is the click listener and is registered once per view, not on
            // every bind.
            tvSignin.setOnClickListener(this);
        }

        /**
         * The header shows no item data, so binding does nothing.
         */
        @Override
        public void bindData(MBAMulModel data) {
        }

        @Override
        public void onClick(View v) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
