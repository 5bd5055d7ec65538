/*
 * Binds live-room chat messages into rows that show either the "my" container or the "else"
 * container, chosen by comparing the sender's user name with the room's current user name. The
 * room info given to setRoomInfo drives both that choice and the timestamp rule, so rows bind
 * nothing until it is set. Message text is scanned for a URL, which is stored on the model and
 * underlined, and tapping either bubble passes that stored URL to ScanUrlHelper. Long presses and
 * avatar taps go to the two listener interfaces with the row's adapter position read at the time
 * of the event.
 */
package com.garvirel.android.modules.livestreaming.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.helper.RegularUtil;
import com.garvirel.android.modules.main.helper.ScanUrlHelper;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAViewUtil;

public class ChatMessageAdapter extends MBABaseAdapter<MessageModel> {
    /**
     * Supplies the current user's name and the room status; bindData skips every row while it is
     * null.
     */
    private LiveRoomInfo roomInfo;

    /**
     * Invoked from both bubble containers with no null check, so it must be set before any row can
     * be long-pressed.
     */
    public void setOnMessageLongClickListener(OnMessageLongClickListener listener) {
        this.listener = listener;
    }

    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    private OnMessageLongClickListener listener;
    private OnHeadClickListener headListener;

    /**
     * Only the ivElse avatar is wired to this listener, also with no null check.
     */
    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.headListener = listener;
    }

    public interface OnMessageLongClickListener {
        void longClick(int position, View view);
    }

    public interface OnHeadClickListener {
        void headClick(int position);
    }

    @Override
    protected int layoutId() {
        return 2131493313;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    /**
     * Holds both view sets; bindData shows one container and hides the other, so a recycled row
     * never shows both.
     */
    private class Holder extends MBABaseViewHolder<MessageModel> {
        private TextView tvTime, tvName, tvRank, tvMessageElse, tvMessageMy;
        private ImageView ivElse, ivMy;
        private ConstraintLayout clElse, clMy, clElseMessage, clMyMessage;

        public Holder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvName = view.findViewById(R.id.tv_name);
            tvRank = view.findViewById(R.id.tv_rank);
            tvMessageElse = view.findViewById(R.id.tv_message_else);
            tvMessageMy = view.findViewById(R.id.tv_message_my);
            ivElse = view.findViewById(R.id.iv_else);
            ivMy = view.findViewById(R.id.iv_my);
            clElse = view.findViewById(R.id.cl_else);
            clMy = view.findViewById(R.id.cl_my);
            clElseMessage = view.findViewById(R.id.cl_else_message);
            clMyMessage = view.findViewById(R.id.cl_my_message);
        }

        @Override
        protected void bindData(MessageModel model) {
            // Returning early leaves a recycled row showing whatever it last bound, so roomInfo
            // has to be set before the list is filled.
            if (model == null || roomInfo == null) {
                return;
            }
            setLastMarginBottom(itemView, 0, 15);
            // The time is handled before the sender split, so it applies to both layouts.
            setTimeShow(model, model.getTalk_createtime());

            // Name and rank are only updated in the else branch, since the "my" container does not
            // show them.
            if (roomInfo.getUser_info().getRu_user_name().equals(model.getTalk_user_name())) {
                clElse.setVisibility(View.GONE);
                clMy.setVisibility(View.VISIBLE);
                setContent(tvMessageMy, model);
                ImageLoader.load(model.getUser_avatar()).placeholder(2131231896).isCircle().into(ivMy);
            } else {
                clElse.setVisibility(View.VISIBLE);
                clMy.setVisibility(View.GONE);
                setContent(tvMessageElse, model);
                ImageLoader.load(model.getUser_avatar()).placeholder(2131231896).isCircle().into(ivElse);
                tvName.setText(model.getUser_nickname());
                // A null or empty rank hides the badge; otherwise the badge gets a 2dp rounded
                // background.
                if (TextUtils.isEmpty(model.getTalk_user_rank())) {
                    tvRank.setVisibility(View.GONE);
                } else {
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText(model.getTalk_user_rank());
                    GradientDrawableHelper.whit(tvRank).setCornerRadius(MBADimension.dip2px(2.0F)).setColor(2131099676);
                }
            }

            // Listeners are re-created on every bind so they capture this row's model. Returning
            // false leaves the long press unconsumed, so the click handling on release can still
            // run.
            clElseMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.longClick(getAdapterPosition(), v);
                    return false;
                }
            });
            clMyMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.longClick(getAdapterPosition(), v);
                    return false;
                }
            });

            // Opens the URL that setContent stored on this same model during this bind.
            clElseMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScanUrlHelper.scanfResult(model.getTalkUrl());
                }
            });

            clMyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScanUrlHelper.scanfResult(model.getTalkUrl());
                }
            });

            ivElse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headListener.headClick(getAdapterPosition());
                }
            });

        }

        /**
         * judgeUrl returns null when no URL is found, and the plain text is shown. Otherwise the
         * URL is saved on the model for the click handlers, and the span from its first occurrence
         * is underlined: a 10-character URL found at index 4 gives the range 4 to 14.
         */
        private void setContent(TextView tv, MessageModel model) {
            String content = model.getTalk_content();
            String judgeUrl = RegularUtil.judgeUrl(content);
            if (judgeUrl == null) {
                tv.setText(content);
            } else {
                model.setTalkUrl(judgeUrl);
                int startIndex = content.indexOf(judgeUrl);
                int endIndex = startIndex + judgeUrl.length();
                tv.setText(MBAViewUtil.setTextUnderStyle(content, startIndex, endIndex));
            }
        }

        /**
         * Room status 3 hides the time outright. Otherwise, for a non-empty time, the first bind
         * of a model runs DateFormatUtis.isInOneMinute against the last time saved in
         * MBAAccountHelper and records a marker on the model through setIsShowTime. When the time
         * is shown, it is saved as the new reference. Later binds of the same model skip the check
         * and compare the stored marker instead, so scrolling back does not re-check against a
         * newer reference.
         */
        private void setTimeShow(MessageModel model, String time) {
            if (3 == roomInfo.getRoom_info().getRoom_status()) {
                tvTime.setVisibility(View.GONE);
            } else {
                // A null or empty time leaves tvTime as it was from the row's previous binding.
                if (time != null && !TextUtils.isEmpty(time)) {
                    if (model.getIsShowTime() == null) {
                        if (DateFormatUtis.isInOneMinute(1, time, MBAAccountHelper.getInOneMinuteTime())) {
                            model.setIsShowTime(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvTime.setVisibility(View.GONE);
                        } else {
                            model.setIsShowTime(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tvTime.setVisibility(View.VISIBLE);
                            // Drops the first ten characters. A time string shorter than ten
                            // characters makes substring throw StringIndexOutOfBoundsException.
                            tvTime.setText(time.substring(10, time.length()));
                            MBAAccountHelper.saveInOneMinuteTime(time);
                        }
                    } else {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(model.getIsShowTime())) {
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText(time.substring(10, time.length()));
                        } else {
                            tvTime.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }
}
