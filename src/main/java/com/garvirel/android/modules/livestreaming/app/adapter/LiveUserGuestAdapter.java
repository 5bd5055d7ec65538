/*
 * Shows each guest of a live room as a tile with a rounded avatar, a nickname, an optional
 * seat-number video layout, an offline overlay, and camera and microphone icons. Backgrounds that
 * do not depend on the user are built once per holder in the constructor. bindData reapplies every
 * per-user state on each bind, so recycled tiles stay in step with their model. The camera and
 * microphone icons switch through the activated state.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.view.VideoGridSelectContainer;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBADimension;

public class LiveUserGuestAdapter extends MBABaseAdapter<LiveUserInfoModel> {
    @Override
    protected int layoutId() {
        return 2131493448;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    private class Holder extends MBABaseViewHolder<LiveUserInfoModel> {

        private ImageView ivHead, ivCamera, ivVoice;
        private TextView tvName;
        private ConstraintLayout clUnConnect, clCameraBg;
        private VideoGridSelectContainer videoLayout;

        public Holder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            ivCamera = view.findViewById(R.id.iv_camera);
            ivVoice = view.findViewById(R.id.iv_voice);
            tvName = view.findViewById(R.id.tv_name);
            clUnConnect = view.findViewById(R.id.cl_unconnected);
            videoLayout = view.findViewById(R.id.video_layout);
            clCameraBg = view.findViewById(R.id.cl_camera_bg);

            // The offline overlay gets a solid color with 5dp corners; this is done here because
            // it does not depend on the model.
            GradientDrawableHelper.whit(clUnConnect).setColor(2131099756).setCornerRadius(MBADimension.dip2px(5.0F));

            int[] colors = {ContextCompat.getColor(clCameraBg.getContext(), 2131100336),
                    ContextCompat.getColor(clCameraBg.getContext(), 2131100294)};

            // The camera strip gets a top-to-bottom gradient between the two colors read just
            // above, with only the last two of its four corner radii set to 5dp.
            GradientDrawableHelper.whit(clCameraBg).setGradientColor(GradientDrawable.Orientation.TOP_BOTTOM, colors).setCornerRadius(0, 0, MBADimension.dip2px(5.0F), MBADimension.dip2px(5.0F));
        }

        @Override
        protected void bindData(LiveUserInfoModel model) {
            setLinnerHorizontalMargin(itemView,10,15);
            ImageLoader.load(model.getRu_user_avatar()).placeholder(2131231373).isRoundNew(5).into(ivHead);
            if (TextUtils.isEmpty(model.getRu_user_nickname())) {
                // A null or empty nickname falls back to a fixed string rather than leaving the
                // previous row's name in place.
                tvName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvName.setText(model.getRu_user_nickname());
            }
            // A seat number of -1 hides the video layout; any other value is passed to
            // setViewNumber.
            if (-1 == model.getRu_seat_number()) {
                videoLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.setViewNumber(model.getRu_seat_number());
            }

            // Offline users get the unconnected overlay on top of their tile.
            if (!model.getRu_is_online()) {
                clUnConnect.setVisibility(View.VISIBLE);
            } else {
                clUnConnect.setVisibility(View.GONE);
            }

            // Only the exact value 1 activates the icon; 0 or any other value leaves it inactive.
            // The microphone check below follows the same rule.
            if (1 == model.getRu_can_video()) {
                ivCamera.setActivated(true);
            } else {
                ivCamera.setActivated(false);
            }

            if (1 == model.getRu_can_microphone()) {
                ivVoice.setActivated(true);
            } else {
                ivVoice.setActivated(false);
            }
        }
    }
}
