/*
 * Binds rows of the user's course list: logo, title, a status label, a progress text with a
 * colour, a learn-count text and a VIP badge. Every label is a fixed StringFog string, chosen from
 * the model's signup state, state, expire, listen_radio, vip, vip_cancel and user_vip values. The
 * steps run in order and later ones can override earlier ones: the VIP check runs last and may
 * replace the status label set by the signup check.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MyCourseModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;

public class MyCourseAdapter extends MBABaseAdapter<MyCourseModel.DataBean> {

    @Override
    protected int layoutId() {
        return 2131493470;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new MyCourseHolder(view);
    }

    class MyCourseHolder extends MBABaseViewHolder<MyCourseModel.DataBean> {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvState;
        TextView tvSigns;
        TextView tvEnable;
        ImageView ivVip;

        public MyCourseHolder(View mView) {
            super(mView);
            ivIcon = mView.findViewById(2131297558);
            tvTitle = mView.findViewById(2131300061);
            tvState = mView.findViewById(2131300015);
            tvSigns = mView.findViewById(2131299996);
            tvEnable = mView.findViewById(2131300096);
            ivVip = mView.findViewById(2131297590);
        }

        @Override
        protected void bindData(MyCourseModel.DataBean mod) {
            // The placeholder image is shown while the logo loads, and the image is drawn with
            // rounded corners.
            ImageLoader.load(mod.getLogo()).placeholder(2131232149).isRound().into(ivIcon);
            tvTitle.setText(mod.getTitle());
            // A signup state matching a fixed string selects one label, hidden when state also
            // matches another fixed string. Any other signup state selects a different label that
            // is always shown.
            if (TextUtils.equals(mod.getSignup_state(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvEnable.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(mod.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvEnable.setVisibility(View.GONE);
                } else {
                    tvEnable.setVisibility(View.VISIBLE);
                }
            } else {
                tvEnable.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tvEnable.setVisibility(View.VISIBLE);
            }

            // Progress text is listen_radio placed between two fixed strings.
            tvState.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + mod.getListen_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Colour priority: expire == 1 wins over progress. Otherwise a listen_radio of exactly
            // 100 gets its own colour, and any other value, including one above 100, gets the
            // default colour.
            if (mod.getExpire() == 1) {
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100141));
            } else if (mod.getListen_radio() == 100) {
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131100139));
            } else {
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099982));
            }

            tvSigns.setText(mod.getLearn_times() + StringFog.decrypt(new byte[]{}, new byte[]{}));

            int itemType = mod.getVip();
            int vipCancel = mod.getVip_cancel();

            // The badge is hidden first on every bind, so a reused row shows it only when this
            // model's vip is 2.
            ivVip.setVisibility(View.GONE);
            // Only vip == 2 changes anything here. With vip_cancel == 1 the status label is
            // overwritten and shown, replacing the signup result. Otherwise the badge is shown,
            // with one image when user_vip is 0 and another for any other value.
            if (itemType == 2) {
                if (vipCancel == 1) {
                    tvEnable.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvEnable.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                    if (mod.getUser_vip() == 0) {
                        ivVip.setImageDrawable(ContextCompat.getDrawable(ivVip.getContext(), 2131232820));
                    } else {
                        ivVip.setImageDrawable(ContextCompat.getDrawable(ivVip.getContext(), 2131232821));
                    }
                }
            }
        }

        private boolean isCourse(String column) {
            return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), column);
        }
    }
}
