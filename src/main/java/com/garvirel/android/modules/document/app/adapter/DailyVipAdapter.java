/*
 * Lists daily VIP welfare items and lets the user claim them. Each row's holder shows the title,
 * an optional description and the image. If the item's remaining time is nonzero, the row shows a
 * countdown; otherwise it shows a state button whose click sends the item id to
 * MainService.setWelfareItem. When a countdown ends, the row switches to that button. A successful
 * claim whose response field matches the expected value shows a toast and calls getData on the
 * WelfareActivityV2 given through setActivity, so setActivity has to be called before a claim can
 * succeed. Every holder shares the one CountDownTimer field, and starting a countdown cancels the
 * one already running.
 */
package com.garvirel.android.modules.document.app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.fragment.VipWelfareCentreFragment;
import com.garvirel.android.modules.document.app.model.DailyVip;
import com.garvirel.android.modules.ke.app.model.WelfareitemModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.message.controller.WelfareActivityV2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyVipAdapter extends MBABaseAdapter<DailyVip> implements View.OnLongClickListener {

    private List<DailyVip> dataList = new ArrayList<>();
    /**
     * This field belongs to the adapter, not to a holder, so only the most recently started
     * countdown keeps ticking.
     */
    private CountDownTimer timer;
    private VipWelfareCentreFragment fragment;

    private WelfareitemModel welfareitemModel;
    /**
     * Screen whose getData reloads the list after a successful claim; set through setActivity.
     */
    private WelfareActivityV2 welfareActivityV2;



    @Override
    protected int layoutId() {
        return R.layout.welfare_activity_content_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }


    private class Holder extends MBABaseViewHolder<DailyVip> {

        private TextView wfState;
        private TextView wfTime;
        private TextView wfTitle;
        private TextView wf_time_wenan;
        private ImageView ivImage;
        private TextView describe;
        /**
         * The item last bound, which the click callbacks read, so a reused holder claims the item
         * it shows now rather than an earlier one.
         */
        private DailyVip dailyVip;

        public Holder(View itemView) {
            super(itemView);
            wfState = itemView.findViewById(R.id.wf_state_textview);
            wfTitle = itemView.findViewById(R.id.wf_title);
            wfTime = itemView.findViewById(R.id.wf_time);

            ivImage = itemView.findViewById(R.id.iv_image);
            describe = itemView.findViewById(R.id.describe);
            MBAViewUtil.setCorner(wfState, 4);
            MBAViewUtil.setCorner(ivImage, 4);
        }

        /**
         * Per-holder guard against repeated claims. A click sets it; failure clears it at once,
         * and success clears it two seconds later.
         */
        private boolean isRequest;

        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindData(DailyVip dailyVip) {
            // On null the views keep whatever the previous item put in them.
            if (dailyVip == null) return;
            this.dailyVip = dailyVip;

            // The description stays hidden both for null and for an empty string.
            if (dailyVip.getDescribe() != null&&!dailyVip.getDescribe().equals("")){
                describe.setText(dailyVip.getDescribe());
                describe.setVisibility(View.VISIBLE);
            }else {
                describe.setVisibility(View.GONE);
            }
            wfTitle.setText(dailyVip.getTitle());
            ImageLoader.load(dailyVip.getImage()).into(ivImage);
            // Both branches act the same way: with nonzero remaining time they show a countdown,
            // and otherwise they show the claim button with the same request flow that startTime
            // sets up.
            if (dailyVip.getState().equals(StringFog.decrypt(new byte[]{},new byte[]{}))) {
                if (dailyVip.getRemainTime() != 0) {
                    // Remaining time is in seconds and becomes milliseconds through int
                    // multiplication, so 90 becomes 90000. A value of 2147484 or more wraps to a
                    // negative number, and startTimer then never starts the timer.
                    startTimer(dailyVip.getRemainTime() * 1000);
                    wfState.setVisibility(View.GONE);
                    wfTime.setVisibility(View.VISIBLE);
                    wfTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    wfState.setVisibility(View.VISIBLE);
                    wfTime.setVisibility(View.GONE);
                    wfState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isRequest) {
                                return;
                            }
                            isRequest = true;
                            // Sends the claim for the item id; the result comes back in one of the
                            // two callbacks below.
                            BeanContext.getBean(MainService.class).setWelfareItem(Holder.this.dailyVip.getItemId(), new MBAUICallback<JSONObject>() {
                                @SuppressLint("ResourceAsColor")
                                @Override
                                public void onSuccess(Boolean b, JSONObject jsonObject) {
                                    // The Handler posts to the calling thread's looper, so further
                                    // clicks are ignored for two seconds even after a success.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            isRequest = false;
                                        }
                                    }, 2000);
                                    // Only a matching response field gives the toast and the
                                    // reload. Any other value does nothing visible, but the guard
                                    // still clears after the delay.
                                    if (jsonObject.getString(StringFog.decrypt(new byte[]{},new byte[]{})).equals(StringFog.decrypt(new byte[]{},new byte[]{}))) {
                                        MBAToast.show(StringFog.decrypt(new byte[]{},new byte[]{}));
                                        welfareActivityV2.getData();
                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    // Failure clears the guard at once so the user can retry, and
                                    // the toast shows the message from the service.
                                    isRequest = false;
                                    MBAToast.show(s);
                                }
                            });

                        }
                    });
                }
            } else {
                if (dailyVip.getRemainTime() != 0) {
                    startTimer(dailyVip.getRemainTime() * 1000);
                    wfState.setVisibility(View.GONE);
                    wfTime.setVisibility(View.VISIBLE);
                    wfTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    startTime();
                }
            }

        }

        /**
         * Replaces the countdown with the claim button. Both the zero-remaining-time case and the
         * timer's onFinish end here.
         */
        @SuppressLint({"ResourceAsColor", "ResourceType"})
        public void startTime() {
            wfState.setVisibility(View.VISIBLE);
            wfTime.setVisibility(View.GONE);
            wfState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRequest) {
                        return;
                    }
                    isRequest = true;
                    BeanContext.getBean(MainService.class).setWelfareItem(dailyVip.getItemId(), new MBAUICallback<JSONObject>() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onSuccess(Boolean b, JSONObject jsonObject) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isRequest = false;
                                }
                            }, 2000);
                            if (jsonObject.getString(StringFog.decrypt(new byte[]{},new byte[]{})).equals(StringFog.decrypt(new byte[]{},new byte[]{}))) {
                                MBAToast.show(StringFog.decrypt(new byte[]{},new byte[]{}));
                                welfareActivityV2.getData();
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            isRequest = false;
                            MBAToast.show(s);
                        }
                    });
                }
            });
        }

        private void startTimer(int time) {
            // Stops any countdown already running, including one that another row started, before
            // this row's countdown replaces it.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Ticks once per second for the given number of milliseconds.
            timer = new CountDownTimer(time, 1000) {

                @SuppressLint("ResourceAsColor")
                @Override
                public void onFinish() {
                    // Clears the shared field so the next startTimer finds nothing to cancel, then
                    // shows the claim button.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        startTime();

                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts the milliseconds left to whole seconds before formatting: 3661500
                    // ms passes 3661, and a fixed suffix is added to the text.
                    wfTime.setText(DateFormatUtis.parseTimeHHmmss1((int) (millisUntilFinished / 1000)) + StringFog.decrypt(new byte[]{},new byte[]{}));
                }
            };
            // With zero or negative time the timer is built but never started, so the row keeps
            // its countdown view and no text is written to it.
            if (time > 0) timer.start();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    /**
     * Has to be set before a claim succeeds, because the success callbacks call getData on it.
     */
    public void setActivity (WelfareActivityV2 welfareActivityV2) {
        this.welfareActivityV2 = welfareActivityV2;
    }
}
